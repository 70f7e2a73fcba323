/*
 * Loads the payment page for the register_token extra in a full-screen WebView and checks every
 * finished page for an order_number query parameter. The first page that has one ends the screen
 * with RESULT_OK. Leaving any other way returns RESULT_CANCELED, the activity default.
 */
package com.torrerio.pre5.webviews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The local card payment page for register_token. When the page that finishes carries the order
 * number, it goes back to the caller with order_number and payment_status.
 */
public class PaymentWebview extends AppCompatActivity {
    static final String PAYMENT_URL = "https://www.learnapp.example/web/payment?register_token=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Pay by local card");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Uri page = Uri.parse(url);
                String orderNumber = page.getQueryParameter("order_number");
                if (orderNumber != null) {
                    Intent result = new Intent();
                    result.putExtra("order_number", orderNumber);
                    // Boolean.parseBoolean is true only for "true" in any case, so a missing or
                    // other status reads as false; e.g. order_number=42&payment_status=TRUE gives
                    // 42 and true.
                    result.putExtra("payment_status", Boolean.parseBoolean(page.getQueryParameter("payment_status")));
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
        // The token is percent-encoded so its characters cannot break the query string.
        webView.loadUrl(PAYMENT_URL + Uri.encode(getIntent().getStringExtra("register_token")));
    }
}
