package com.raldanex.main;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.raldanex.model.AdItem;

// Opened by the ad notification: shows the page of the "adentity" ad
public class MangoWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(((AdItem) getIntent().getSerializableExtra("adentity")).getUrl());
    }
}
