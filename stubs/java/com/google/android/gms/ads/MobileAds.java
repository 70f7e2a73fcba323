/* Stand-in for Google Mobile Ads (an ad service, not to be had here): nothing is fetched or shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
