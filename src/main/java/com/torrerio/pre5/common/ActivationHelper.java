/*
 * Decides whether this device counts as activated, from the activation pair in the Realm store. It
 * also keeps the registration data as Gson JSON in the default preferences. Screens and
 * AdmobManager call isDeviceActivated at each decision, so a newly stored pair takes effect
 * without restarting them.
 */
package com.torrerio.pre5.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.torrerio.pre5.RegisterActivity;
import com.torrerio.pre5.data.DataManager;
import com.torrerio.pre5.records.ClientRegisterInfo;
import com.torrerio.pre5.records.PairEntry;

/**
 * The activation state and the registration kept for it.
 */
public final class ActivationHelper {
    // The same key RegisterActivity saves the registration under.
    static final String CLIENT_INFO_KEY = "CLIENT_REGISTER_CACHE_INFO";

    /**
     * Activated when the store holds the activation pair: a 64-character token and this device's
     * id, the rule RegisterActivity applies.
     */
    public static boolean isDeviceActivated(Context context) {
        PairEntry registration = DataManager.getInstance(context).getClientRegistration();
        // All three parts must hold: a stored pair, a first value of exactly 64 characters, and a
        // second value equal to the device id regardless of case. A 63-character token, or a pair
        // saved on another device, fails.
        return registration != null && registration.getFirst() != null && registration.getFirst().length() == 64
                && Utils.getAndroidId(context).equalsIgnoreCase(registration.getSecond());
    }

    /**
     * Tells the user that the full version is needed and offers the activation screen.
     */
    public static void showActivationRequired(final Activity activity) {
        // NOT NOW has no listener, so it only closes the dialog; ACTIVATE also closes it after
        // starting RegisterActivity.
        new AlertDialog.Builder(activity)
                .setTitle("Activation required")
                .setMessage("This part is open in the full version only. Activate the app to use it.")
                .setPositiveButton("ACTIVATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, RegisterActivity.class));
                    }
                })
                .setNegativeButton("NOT NOW", null)
                .show();
    }

    public static void saveClientInfo(Context context, Gson gson, ClientRegisterInfo info) {
        // Overwrites any earlier registration; PreferenceHelper writes it asynchronously.
        PreferenceHelper.savePreference(context, CLIENT_INFO_KEY, gson.toJson(info, ClientRegisterInfo.class));
    }

    /**
     * Never null: an empty registration when none was saved.
     */
    public static ClientRegisterInfo loadClientInfo(Context context, Gson gson) {
        String json = PreferenceHelper.getPreference(context, CLIENT_INFO_KEY);
        // Malformed JSON makes Gson throw rather than yield a default; a parse that yields null
        // falls through to the empty record.
        ClientRegisterInfo info = json == null ? null : gson.fromJson(json, ClientRegisterInfo.class);
        return info == null ? new ClientRegisterInfo() : info;
    }
}
