/*
 * A screen with a toolbar titled from the bundle's "title" and a WebView that loads a search page
 * for that title; the "type" int picks which page. Links open inside the WebView, and Back steps
 * through its history before leaving the screen.
 */
package com.talvalia.scanimg.universalscanner.ui;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.braredor.common.bean.BaseConstant;
import com.braredor.common.view.MyToolbar;
import com.qxq.utils.QxqHttpUtil;
import com.talvalia.scan.common.base.BaseActivity;
import com.talvalia.scanimg.universalscanner.R;

/** Looks up a recognised name on the web: a search for it, or with "type" 1 its price. */
public class WebActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isImmersionBarEnabled = false;
        Bundle bundle = getIntent().getBundleExtra(BaseConstant.BUNDLE);
        String title = bundle.getString("title", "");
        setToolbarUp((MyToolbar) findViewById(R.id.toolbar), title);
        webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing "type" reads as 0 and picks the plain search. The title is URI-encoded before
        // it is appended, so spaces and non-ASCII text arrive as one query value.
        String page = bundle.getInt("type") == 1 ? "https://search.example/price?wd=" : "https://search.example/s?wd=";
        webView.loadUrl(QxqHttpUtil.resolve(page + Uri.encode(title)));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
