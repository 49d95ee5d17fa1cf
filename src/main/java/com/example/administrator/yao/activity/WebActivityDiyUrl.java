package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.example.administrator.yao.R;

/**
 * Web page opened from a banner link: loads the url of the "WebUrl" extra under the "title"
 * extra, in the layout WebActivity uses.
 */
public class WebActivityDiyUrl extends GBaseActivity {
    private WebView webView;
    private ProgressBar bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is GBaseActivity's setContentView, so the page sits under the top bar.
        setContentView(R.layout.web_activity);
        setTopTitle(getIntent().getStringExtra("title"));
        // Found only after setContentView, since the views exist once the layout is inflated.
        webView = (WebView) findViewById(R.id.webview);
        bar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links inside the page open in this WebView rather than in a browser.
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 means loaded. INVISIBLE hides the bar but keeps its space, so the page does
                // not shift.
                if (newProgress == 100) {
                    bar.setVisibility(View.INVISIBLE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Loaded after both clients are set, so progress and links of the first page are handled.
        webView.loadUrl(getIntent().getStringExtra("WebUrl"));
    }

    /**
     * Back first walks the WebView history; with no history left it closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys, and back with no history, go to the default handling, which closes the
        // screen on back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
