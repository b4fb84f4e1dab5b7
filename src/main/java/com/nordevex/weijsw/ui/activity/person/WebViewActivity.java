/*
 * Creates a WebView in code, puts it in the host layout's content frame, and loads the url extra
 * under an action bar titled from the title extra.
 */
package com.nordevex.weijsw.ui.activity.person;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.nordevex.weijsw.R;
import com.nordevex.weijsw.common.ActionBarView;
import com.nordevex.weijsw.ui.BaseActivity;

/**
 * 网页（extras: title, url）
 */
public class WebViewActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host);
        ((ActionBarView) findViewById(R.id.action_bar)).setTitle(getIntent().getStringExtra("title"));
        mWebView = new WebView(this);
        // With a plain WebViewClient, links clicked in the page load inside this WebView instead
        // of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mWebView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown to release its resources; it
        // must not be used after this.
        mWebView.destroy();
        super.onDestroy();
    }
}
