/*
 * Shows the privacy policy page inside a WebView.
 */
package com.valdero.hebaaddas.valdero;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdero.valdero.R;

public class PrivacyPolicyActivity extends Activity{
    WebView web;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        web = findViewById(R.id.webView_policy);
        // A plain WebViewClient makes links load inside this WebView instead of being handed to an
        // external browser.
        web.setWebViewClient(new WebViewClient());
        web.loadUrl("https://www.carmarket.example/privacy/privacy_policy.html");
    }
}
