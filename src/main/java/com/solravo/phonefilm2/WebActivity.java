/*
 * Builds a WebView in code inside the bound container during initView, and loads url into it
 * during initData. initData uses that WebView, so initView must run first, and url must already be
 * filled from the h5_xieyi extra by WebActivity$$ARouter$$Autowired. Page titles replace the title
 * bar text, back walks the page history, and onDestroy takes the WebView down.
 */
package com.solravo.phonefilm2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.utils.LogUtil;
import com.zh.common.view.TitleBarView;

/**
 * Shows a web page, the user agreement and privacy policy during registration. The address comes
 * in the "h5_xieyi" extra. Back goes back inside the page first; the title bar's back closes it.
 */
@Route(path = "/app/Web")
public class WebActivity extends BaseActivity {

    /**
     * Parent for the WebView, which is added in code rather than declared in the layout.
     */
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Stays null when the extra is missing; initData then logs and loads nothing.
     */
    @Autowired(name = "h5_xieyi")
    String url;

    /**
     * Created in initView and set to null in onDestroy, which is why the back and destroy paths
     * check it for null.
     */
    private WebView webView;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_web;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(Bundle savedInstanceState) {
        TitleBarView title = findViewById(R.id.title);

        // Built with the activity as its context, so onDestroy has to stop, detach and destroy it.
        webView = new WebView(this);
        container.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the next line this lays a wide page out at its viewport width and starts
        // it zoomed out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // links open inside this screen, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // Keeps the current bar text when the page has no title or reports text starting
                // with http, which is usually its address rather than a real title.
                if (title != null && !TextUtils.isEmpty(pageTitle) && !pageTitle.startsWith("http")) {
                    title.setCenterText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // isEmpty covers both a null and an empty url.
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("WebActivity", "no address in h5_xieyi");
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history; only when there is none left does the activity
        // close.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // before super: the base class unbinds the views there
        if (webView != null) {
            webView.stopLoading();
            // The WebView is taken out of its parent before destroy() is called on it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            // Cleared so a later onBackPressed sees no WebView and falls through to the default
            // back.
            webView = null;
        }
        super.onDestroy();
    }
}
