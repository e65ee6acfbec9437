/*
 * Base for tab fragments. onCreate stores the activity and the shared analytics Tracker, then
 * calls initVariables; onViewCreated binds views with ButterKnife, marks the fragment retained,
 * and calls loadData. Subclasses can call initWebView to set up a WebView that shows either an
 * HTML string or a URL. The WebView runs with JavaScript on, file-URL cross access off, mixed
 * content blocked, and an application cache under the app's data directory.
 */
package com.jalrinex.shopee.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.google.android.gms.analytics.Tracker;

public abstract class BaseTabFragment extends Fragment {
    protected Context mContext;
    protected View mParent;
    public Tracker mTracker;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A retained fragment skips onCreate when its activity is recreated, so each attach
        // takes the new activity.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The activity's Application must be a BaseApplication for this cast. getActivity is
        // non-null here because onCreate follows onAttach.
        mTracker = ((BaseApplication) getActivity().getApplication()).getDefaultTracker();
        initVariables();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A retained instance survives activity recreation, yet onViewCreated still reruns for
        // each new view, so binding and loadData repeat.
        setRetainInstance(true);
        loadData();
    }



    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView, boolean isHtml, String data) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app has handled the navigation, so tapped
                // links do not open inside this WebView. The first page given to loadUrl or
                // loadData still loads.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        //Webview setting
        webviewSetting(webView);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        if (isHtml) {
            // With a null encoding the HTML is read as percent-encoded text rather than base64, so
            // callers must escape characters such as '#' and '%'.
            webView.loadData(data, "text/html; charset=utf-8", null);
        } else {
            webView.loadUrl(data);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void webviewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Built-in zoom is off, along with its on-screen controls. The wide viewport and overview
        // mode fit the page width to the screen.
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // File URLs may not read other files or other origins, while setAllowFileAccess below
        // still lets the WebView open file URLs.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed content mode exists only from API 21, so older devices skip it. A secure page may
        // not load plain HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(true);
        // 1024 * 1024 * 8 bytes is an 8 MB cap on the application cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // The cache path is built from the package name, so getActivity must be non-null when this
        // runs.
        String appCachePath = "/data/data/" + getActivity().getPackageName() + "/cache";
        settings.setAppCachePath(appCachePath);
        // LOAD_CACHE_ELSE_NETWORK uses any cached copy even when stale and goes to the network
        // only on a miss, so a page can show old content.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }
    public abstract void initVariables();

    public abstract void loadData();
}
