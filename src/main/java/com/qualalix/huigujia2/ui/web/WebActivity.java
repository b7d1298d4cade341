/*
 * A screen that shows one web page in a WebView, taking the URL and an optional toolbar title from
 * the launching Intent. initExtra stores the URL, then initView sets up the toolbar and the
 * WebView before loading it. The WebViewClient and WebChromeClient drive the progress bar and the
 * title while pages load. The back key and the toolbar's left button step back through page
 * history and close the screen at the first page; a second close button finishes at once.
 */
package com.qualalix.huigujia2.ui.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.qualalix.huigujia2.R;
import com.qualalix.huigujia2.base.BaseActivity;

public class WebActivity extends BaseActivity {
    /**
     * Intent extra key for the toolbar title; the URL uses the literal key "extra_url" instead.
     */
    public static final String EXTRA_TITLE = "extra_title";
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.web_progress)
    ProgressBar web_progress;

    private String mUrl;

    @Override
    public String getToolBarTitle() {
        String text = getIntent().getStringExtra(EXTRA_TITLE);
        // Without a title extra the toolbar shows "加载中..." ("Loading..."), for example when opened
        // from gotoServiceAgreement, which passes no title.
        return TextUtils.isEmpty(text) ? "加载中..." : text;
    }

    @Override
    protected void initExtra(@NonNull Intent bundle) {
        super.initExtra(bundle);
        // The key must match what callers put in the Bundle, as AgreementUtils does; if it is
        // missing, mUrl stays null and initView loads nothing.
        mUrl = bundle.getStringExtra("extra_url");
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initView() {
        initToolBar();
        // Settings and clients are applied before loadUrl so that the first load already uses
        // them.
        initWebView();
        if (!TextUtils.isEmpty(mUrl)) {
            web_view.loadUrl(mUrl);
        }
    }

    @Override
    protected void onToolBarLeftClick() {
        // Routes the left toolbar button through the history-aware back logic instead of closing
        // outright.
        onBackPressed();
    }

    private void initToolBar() {
        ImageView left2 = getToolBarLeft2();
        left2.setImageResource(R.drawable.ic_close);
        left2.setVisibility(View.VISIBLE);
        left2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button always ends the screen, whatever the page history holds.
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        // The wide viewport and overview mode together scale the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        web_view.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress field can be null after the view binding's unbind, so each callback
                // checks it before use.
                if (web_progress != null) {
                    web_progress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (web_progress != null) {
                    web_progress.setVisibility(View.GONE);
                }
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Passes the page's own title to setTitle once it arrives.
                setTitle(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (web_progress != null) {
                    web_progress.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: with history [A, B] and B showing, the current URL differs from A's original
        // URL, so the view goes back to A; pressing back again on A falls through to finish().
        if (web_view.canGoBack()) {
            WebBackForwardList webBackForwardList = web_view.copyBackForwardList();
            if (webBackForwardList.getSize() > 0) {
                String url = web_view.getUrl();
                WebHistoryItem item = webBackForwardList.getItemAtIndex(0);
                String initUrl = item.getOriginalUrl();
                // go back only while not on the first loaded page
                if (!url.equals(initUrl)) {
                    web_view.goBack();
                    return;
                }
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        web_view.stopLoading();
        // Detaching the chrome client keeps late title and progress callbacks from reaching the
        // activity; the view is destroyed before super.onDestroy runs.
        web_view.setWebChromeClient(null);
        web_view.clearHistory();
        web_view.removeAllViews();
        web_view.destroy();
        super.onDestroy();
    }
}
