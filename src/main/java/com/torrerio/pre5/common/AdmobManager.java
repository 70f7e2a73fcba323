/*
 * Loads one interstitial ad up front for devices that are not activated and shows it through
 * showInterstitial. The next ad is requested right after each show.
 */
package com.torrerio.pre5.common;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Full-screen ads between screens, for devices that are not activated only.
 */
public final class AdmobManager {
    private final Activity activity;
    private final InterstitialAd interstitialAd;
    private int calls = 0;

    public AdmobManager(Activity activity) {
        this.activity = activity;
        interstitialAd = new InterstitialAd(activity);
        if (!ActivationHelper.isDeviceActivated(activity)) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * With sometimes set, only every third call shows the ad; a loaded ad is shown once, then the
     * next one is requested.
     */
    public void showInterstitial(boolean sometimes) {
        // Counted before the checks, so calls with sometimes false also advance it: a call with
        // false, then two with true, shows on the third call.
        calls++;
        if (ActivationHelper.isDeviceActivated(activity) || (sometimes && calls % 3 != 0)) {
            return;
        }
        // An ad that is still loading is skipped, not queued.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
