/*
 * Base activity for screens built around a WebView. onCreate sets up the layout, the views, the
 * tracker and the subclass hooks, and subclasses then call initWebView to load a URL or an HTML
 * string. Links to a shop's host or URL scheme are sent to that shop's installed app. Play Store
 * links go to the store, and all other pages stay in the WebView. The isAppInstalled flag carries
 * state between the WebView callbacks, so a store redirect is skipped once an app has been
 * launched.
 */
package com.jalrinex.shopee.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.util.Util;
import com.google.android.gms.analytics.Tracker;

public abstract class BaseWebviewActivity extends AppCompatActivity {
    protected Context context;
    private Dialog mDialog;
    public String TAG;
    public Tracker mTracker;
    /**
     * Set by openAppFromScheme on each shop-app attempt and read before opening market links. True
     * means an app was started and this activity is already finishing.
     */
    Boolean isAppInstalled = false;

    @BindView(R.id.webview)
    protected WebView mWebView;
    @BindView(R.id.progressBar)
    protected ProgressBar mProgressBar;
    @BindView(R.id.progress_bar_view)
    protected RelativeLayout progressBarView;
    @BindView(R.id.edtInput)
    protected EditText edtInput;
    @BindView(R.id.btnGotoPage)
    protected Button btnGotoPage;

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        // Binding earlier would leave the view fields unset.
        setContentView(initLayout());
        context = this;
        mTracker = ((BaseApplication) getApplication()).getDefaultTracker();
        unbinder = ButterKnife.bind(this);
        TAG = initTag();
        // The subclass hooks run in this fixed order, after the views, context, tracker and TAG
        // are ready, so any of them may use those fields.
        getExtraData();
        createPresenter();
        createAdapter();
        loadData();
    }

    public abstract int initLayout();


    public abstract String initTag();

    public abstract void getExtraData();


    public abstract void createPresenter();

    public abstract void createAdapter();

    public abstract void loadData();

    /**
     * Shows a dialog with no title, full width and 400 pixels high. Tapping the banner or the
     * button opens url with ACTION_VIEW and dismisses the dialog.
     */
    private void doShowPopup(String url) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.popup_dialog);
        WindowManager.LayoutParams WMLP = new WindowManager.LayoutParams();
        WMLP.copyFrom(mDialog.getWindow().getAttributes());
        WMLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
        WMLP.height = 400;
        WMLP.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(WMLP);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        ImageView banner = mDialog.findViewById(R.id.banner);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                mDialog.dismiss();
            }
        });

        Button btnShopee = mDialog.findViewById(R.id.btnShopee);
        btnShopee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
                mDialog.dismiss();
            }
        });

        mDialog.show();
    }


    /**
     * Needs mWebView to be bound by onCreate first. The clients and settings are installed before
     * the load call, so they apply to the first page. isHtmlData selects loadData for an HTML
     * string; otherwise urlOrData is treated as a URL.
     */
    protected void initWebView(boolean isHtmlData, String urlOrData, String typeofdata) {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every intercepted navigation shows the overlay and the go-to-page button.
                // onPageFinished or openAppFromScheme hides the overlay again.
                mProgressBar.setVisibility(View.GONE);
                progressBarView.setVisibility(View.VISIBLE);
                btnGotoPage.setVisibility(View.VISIBLE);

                Log.e("bee_url", url);
                // Returning false lets the WebView load http and https itself. Every other branch
                // returns true, so the WebView never tries to load a raw app scheme.
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                String mScheme = Uri.parse(url).getScheme();
                Log.e("bee_scheme", mScheme);
                if (mScheme.equals("shopeevn")) {
                    isAppInstalled = openAppFromScheme(url, "com.shopee.vn", progressBarView);
                } else if (mScheme.equals("lazada")) {
                    isAppInstalled = openAppFromScheme(url, "com.lazada.android", progressBarView);
                } else if (mScheme.equals("adayroi")) {
                    isAppInstalled = openAppFromScheme(url, "com.vincommerce.adayroi", progressBarView);
                } else if (mScheme.equals("market")) {
                    // A market: link is opened only if no shop app was started, because a
                    // successful launch has already finished this activity.
                    if (!isAppInstalled) {
                        openMarket(url);
                    }
                } else {
                    // Unknown schemes are passed back to the same WebView.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webview, String uri, Bitmap favicon) {
                mProgressBar.setVisibility(View.GONE);
            }


            @Override
            public void onPageFinished(WebView view, final String url) {

                mProgressBar.setVisibility(View.GONE);
                progressBarView.setVisibility(View.GONE);
                // The WebView is shown first, and the checks below hide it again for a shop host
                // whose app is installed.
                mWebView.setVisibility(View.VISIBLE);
                // null for URLs without a host, e.g. data: pages loaded via loadData
                String mHost = Uri.parse(url).getHost();

                checkDisplayWebview(mWebView, mHost, "shopee.vn", "com.shopee.vn");
                checkDisplayWebview(mWebView, mHost, "www.adayroi.com", "com.vincommerce.adayroi");
                checkDisplayWebview(mWebView, mHost, "www.lazada.vn", "com.lazada.android");


                if ("details".equals(mHost)) {
                    if (!isAppInstalled) {
                        openMarket(url);
                    }
                } else if ("shopee.vn".equals(mHost)) {
                    isAppInstalled = openAppFromScheme(url, "com.shopee.vn", progressBarView);
                }

                // The listener is rebound after every finished page, so the button opens the
                // latest URL outside the WebView in a new task and closes this screen.
                btnGotoPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(myIntent);
                        finish();
                    }
                });
            }
        });


        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
            }

        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled only on key release. With no WebView history it returns false,
                // so the activity's normal back handling runs.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        Util.webviewSetting(mWebView);

        if (isHtmlData) {
            // The charset is already given in the MIME type, so the encoding argument is null.
            mWebView.loadData(urlOrData, "text/html; charset=utf-8", null);
        } else {
            mWebView.loadUrl(urlOrData);
        }
    }

    /**
     * Hides the webview and the go-to-page button when the host matches and the
     * corresponding app is installed, shows them otherwise.
     */
    private void checkDisplayWebview(WebView mWebView, String mHost, String shopHost, String shopApp) {
        // Hosts other than shopHost, including a null host, leave visibility unchanged.
        if (shopHost.equals(mHost)) {
            if (Util.checkAppInstalled(context, shopApp)) {
                mWebView.setVisibility(View.GONE);
                btnGotoPage.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                btnGotoPage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hands url to an external ACTION_VIEW handler, then finishes this screen.
     */
    private void openMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
        finish();
    }

    /**
     * Returns false and leaves the activity open when packageName is not installed. When it is
     * installed, the URL is started only if some activity resolves it, but the method still
     * finishes and returns true even if none does.
     */
    private Boolean openAppFromScheme(String url, String packageName, RelativeLayout progressBarView) {
        progressBarView.setVisibility(View.GONE);
        if (Util.checkAppInstalled(context, packageName)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            // Querying first avoids the exception startActivity throws when no activity accepts
            // the URI.
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                startActivity(intent);
            }
            finish();
            return true;
        }
        return false;
    }
}
