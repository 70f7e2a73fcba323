/*
 * Stores and reads single strings in the default SharedPreferences, a file other code of the app
 * can share, so keys must not collide.
 */
package com.torrerio.pre5.common;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Plain string values in the app's default preferences.
 */
public final class PreferenceHelper {

    public static void savePreference(Context context, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a getPreference
        // call right after sees the value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * Null when nothing was saved under the key.
     */
    public static String getPreference(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
