/*
 * Hands QR scanning to an external app through the scan action and relays its result. The scanned
 * text comes back as the TOKEN extra with RESULT_OK. A missing scanner, a cancelled scan or an
 * empty result all end in RESULT_CANCELED. The activity never shows a layout of its own and
 * finishes on every path.
 */
package com.torrerio.pre5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Reads the activation key from a QR code. The camera work is handed to a barcode scanner app;
 * the scanned text goes back to the caller as TOKEN.
 */
public class QRCodeActivity extends AppCompatActivity {
    static final String SCAN_ACTION = "com.google.zxing.client.android.SCAN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent scan = new Intent(SCAN_ACTION);
        scan.putExtra("SCAN_MODE", "QR_CODE_MODE");
        // resolveActivity is null when no installed app handles the action; checking first avoids
        // the ActivityNotFoundException that startActivityForResult would throw.
        if (scan.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(getApplicationContext(), "No barcode scanner app found. Install one to scan the activation key.", Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(scan, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, since 1 is the only request this screen starts.
        if (resultCode == RESULT_OK && data != null && data.getStringExtra("SCAN_RESULT") != null) {
            Intent result = new Intent();
            result.putExtra("TOKEN", data.getStringExtra("SCAN_RESULT"));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
