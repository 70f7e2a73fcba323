/* Stand-in for Google Mobile Ads' full-screen ad (see MobileAds): it never loads, so it never shows. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here, even after loadAd.
        return false;
    }

    public void show() {
    }
}
