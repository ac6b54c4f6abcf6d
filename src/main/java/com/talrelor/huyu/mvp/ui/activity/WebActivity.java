package com.talrelor.huyu.mvp.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrelor.huyu.R;

/**
 * Shows the page of the "url" extra under the "title" extra (agreements, service center). Links
 * stay inside this WebView.
 */
public class WebActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.imageView3).setOnClickListener(view -> finish());
        TextView title = findViewById(R.id.textView3);
        // A missing extra leaves the title empty.
        title.setText(getIntent().getStringExtra("title"));

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link taps are handed to an outside browser. An empty client
        // keeps them loading in this view.
        webView.setWebViewClient(new WebViewClient());
        // LoginActivity can start this screen without a url; the page then stays empty.
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
