/*
 * Small device helpers: reading the ANDROID_ID that activation compares against, and closing the
 * soft keyboard.
 */
package com.torrerio.pre5.common;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class Utils {

    /**
     * This device's ANDROID_ID, the id the servers and the stored activation know it by.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to close the keyboard for, so nothing
        // happens; flag 0 asks for no special hiding behavior.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
