/*
 * Runs the app's main screen: a toolbar, a side drawer and a four-page pager driven by a bottom
 * tab bar, plus a search box that turns a pasted product link into a review screen. onCreate wires
 * the views in a fixed order, watches the clipboard for links, and opens an install-referrer
 * connection whose callback only logs what it reads. Event-bus subscribers connect it to other
 * screens: login and logout events refresh the drawer header, view-more events switch tabs, and an
 * activation event sends the user to the overlay and usage-access settings screens, whose returns
 * are handled in onActivityResult. The background detection service is started only when two
 * permission flags and switch setting 2 are all true in preferences.
 */
package com.jalrinex.shopee.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.apkfuns.logutils.LogUtils;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.base.BaseActivity;
import com.jalrinex.shopee.fragment.HistoryFragment;
import com.jalrinex.shopee.fragment.HomeFragment;
import com.jalrinex.shopee.fragment.SettingFragment;
import com.jalrinex.shopee.fragment.WaitDiscountFragment;
import com.jalrinex.shopee.model.ParseUrl;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.service.FloatingHeadService;
import com.jalrinex.shopee.tracking.GATracking;
import com.jalrinex.shopee.util.JalrinexPreferences;
import com.jalrinex.shopee.util.PreferencesHelper;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.widget.LockedViewPager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as its own drawer-menu listener and install-referrer listener; every field bound with
 * BindView stays null until ButterKnife.bind runs in onCreate.
 */
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
                InstallReferrerStateListener {

    /**
     * Request codes for the two settings screens opened with startActivityForResult;
     * onActivityResult tells the returns apart by them, so the two values must stay different.
     */
    private static final int DRAW_OVER_OTHER_APP_PERMISSION = 123;
    private static final int USAGE_ACCESS_PERMISSION = 124;
    /**
     * Also handed back by initTag for the base activity.
     */
    private String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.view_pager) LockedViewPager viewPager;
    @BindView(R.id.bottom_navigation) AHBottomNavigation bottomNavigation;
    @BindView(R.id.edtSearch) EditText edtSearch;
    @BindView(R.id.btnSearch) ImageButton btnSearch;
    @BindView(R.id.btnAbout) Button btnAbout;
    @BindView(R.id.btnPolicy) Button btnPolicy;

    /**
     * First header view of the drawer; the login and profile widgets below are looked up from it
     * in initNavBar.
     */
    private View headerLayout;
    /**
     * Built non-cancelable in onCreate and shown only while a logout request is running.
     */
    private ProgressDialog progressDialog;

    /**
     * Login prompt widgets, shown only when no user token is stored.
     */
    TextView tvLogin;
    TextView tvLoginSub;
    Button btnLogin;

    /**
     * Profile widgets, shown only when a user token is stored; loggedOrLogin switches between
     * these and the prompt.
     */
    LinearLayout viewInfo;
    TextView tvName;
    TextView tvEmail;
    /**
     * Connected at the end of onCreate and closed again after a successful read in
     * onInstallReferrerSetupFinished.
     */
    InstallReferrerClient referrerClient;

    @Override
    public int initLayout() {
        // Layout whose views ButterKnife binds in onCreate.
        return R.layout.activity_main;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void createPresenter() {

    }

    @Override
    public void createAdapter() {

    }

    @Override
    public void getExtraData() {

    }

    /**
     * Set only when startServiceDetectShopee actually starts the service, so
     * onActiveWithShopee(false) can only stop a service that this activity started.
     */
    private Intent detectShopee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is set up before any other setup, so failures in the steps below are
        // reported.
        Fabric.with(this, new Crashlytics());
        // Must run before the init methods below, because each of them uses bound views.
        ButterKnife.bind(this);
        // Registers the private @Subscriber methods; without it, none of the tagged events posted
        // elsewhere reach this activity.
        EventBus.getDefault().register(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // The toolbar has to be the action bar before initNavBar attaches the drawer toggle to it.
        initToolbar();
        initBottomNavigation();
        initNavBar();
        // May do nothing on first launch, because the permission flags start unset;
        // onActivityResult and onActiveWithShopee call it again later.
        startServiceDetectShopee();
        GATracking.trackScreen(mTracker, "Home Screen");
        GATracking.trackEvent(mTracker, "View_Home", "View_Home", "View", 1L);

        // A stored value of 0 means no click time has been saved yet, so one is saved now on first
        // run.
        if (PreferencesHelper.getInstance().init(context).getLastClickTime() == 0) {
            Util.saveLastClickTime(context);
        }

        if (!JalrinexPreferences.getInstance().init(MainActivity.this).getFirebaseToken().isEmpty()) {
            Log.e("firebaseToken", "available");
            Log.e("userToken", String.valueOf(!JalrinexPreferences.getInstance().init(MainActivity.this).getUserToken().isEmpty()));
        }
        initClipboardManager();
        // startConnection returns at once; the outcome arrives later in
        // onInstallReferrerSetupFinished.
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(this);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // On OK, reads the referrer details and logs the referrer, click time and install-begin
        // time joined by "|", then ends the connection. Every other code is only logged.
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established.
                try {
                    Log.v(TAG, "InstallReferrer conneceted");
                    // getInstallReferrer can throw RemoteException; the catch only prints it.
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    Log.e("trackng_x", response.getInstallReferrer() + "|" + response.getReferrerClickTimestampSeconds() + "|" + response.getInstallBeginTimestampSeconds());
                    referrerClient.endConnection();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                Log.w(TAG, "InstallReferrer not supported");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                Log.w(TAG, "Unable to connect to the service");
                break;
            default:
                Log.w(TAG, "responseCode not found.");
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

    }

    @OnClick(R.id.btnSearch)
    void onSearch() {
        followProduct();
    }

    /**
     * Filled by followProduct from the parsed link and overwritten on each successful search.
     */
    private String itemid, shopid, shopName;
    private String urlShopee;

    /**
     * Parses the search box text. Only the exact error marker "noError" counts as success; in that
     * case the parsed, normalised URL and its ids are stored and the review screen is opened. Any
     * other result focuses the box and shows an inline error, so the user sees why nothing opened.
     */
    private void followProduct() {
        urlShopee = edtSearch.getText().toString();
        ParseUrl parseUrl = Util.parseUrl(urlShopee);
        if (parseUrl.getError().equals("noError")) {
            urlShopee = parseUrl.getUrl();
            itemid = parseUrl.getItemid();
            shopid = parseUrl.getShopid();
            shopName = parseUrl.getShopName();

            Util.openReview(context,itemid, shopid, urlShopee, shopName);
        } else {
            edtSearch.setFocusableInTouchMode(true);
            edtSearch.requestFocus();
            edtSearch.setError("Không tìm thấy thông tin. Hãy copy link sản phẩm ạ.");
        }
    }

    /**
     * Held in a field so that onDestroy can remove this same listener instance.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipListener;

    private void initClipboardManager() {
        // Pre-fills the search box at start when the clipboard already holds a link; a non-empty
        // result from getUrlShopeeFromClipBoard is treated as a found link.
        if (!Util.getUrlShopeeFromClipBoard(Util.getLastStringOnClipboard(this)).equals("")) {
            edtSearch.setText(Util.getUrlShopeeFromClipBoard(Util.getLastStringOnClipboard(this)));
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // While registered (until onDestroy), any new clipboard content that contains a Shopee
        // link replaces the search box text.
        clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                String urlShopee = Util.getLastStringOnClipboard(MainActivity.this);
                if (!Util.getUrlShopeeFromClipBoard(urlShopee).equals("")) {
                    edtSearch.setText(Util.getUrlShopeeFromClipBoard(urlShopee));
                }
            }
        };
        clipboard.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
    }

    private void initNavBar() {

        // The toggle ties the drawer to the toolbar's navigation icon; syncState then draws the
        // icon to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        headerLayout = navigationView.getHeaderView(0);

        tvLogin = headerLayout.findViewById(R.id.tvLogin);
        tvLoginSub = headerLayout.findViewById(R.id.tvLoginSub);
        btnLogin = headerLayout.findViewById(R.id.btnLogin);
        viewInfo = headerLayout.findViewById(R.id.viewInfo);
        tvName = headerLayout.findViewById(R.id.tvName);
        tvEmail = headerLayout.findViewById(R.id.tvEmail);
        // Only opens LoginActivity; the header is refreshed through the LoginSuccess subscriber,
        // not from here.
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });

        // Sets the header state right away so it matches whatever token is already stored.
        loggedOrLogin();
    }

    /**
     * A non-empty user token counts as logged in: the prompt is hidden, the name is shown as first
     * and last name with one space between them (first "A", last "B" gives "A B"), the email is
     * filled in, and the logout menu item is shown. Otherwise the prompt is shown and the logout
     * item is hidden.
     */
    private void loggedOrLogin() {
        if (!JalrinexPreferences.getInstance().init(this).getUserToken().isEmpty()) {
            tvLogin.setVisibility(View.GONE);
            tvLoginSub.setVisibility(View.GONE);
            btnLogin.setVisibility(View.GONE);
            viewInfo.setVisibility(View.VISIBLE);
            String first_name = JalrinexPreferences.getInstance().init(this).getUserInfo().getFirst_name();
            String last_name = JalrinexPreferences.getInstance().init(this).getUserInfo().getLast_name();
            tvName.setText(first_name + " " + last_name);
            tvEmail.setText(JalrinexPreferences.getInstance().init(this).getUserInfo().getEmail());
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(true);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvLoginSub.setVisibility(View.VISIBLE);
            btnLogin.setVisibility(View.VISIBLE);
            viewInfo.setVisibility(View.GONE);
            navigationView.getMenu().findItem(R.id.nav_logout).setVisible(false);
        }
    }

    /**
     * Posted by logout() after the token is cleared; the drawer is closed because logout was
     * started from it.
     */
    @Subscriber(tag = "LogoutSuccess")
    private void onLogoutSuccess(boolean islogout) {
        loggedOrLogin();
        drawer.closeDrawers();
    }

    /**
     * Refreshes the header, then registers this device for push with its "manufacturer - model"
     * label, the stored Firebase token and the device id.
     */
    @Subscriber(tag = "LoginSuccess")
    private void onLoginSuccess(boolean isLogin) {
        loggedOrLogin();
        String token = JalrinexPreferences.getInstance().init(this).getFirebaseToken();
        String device = Build.MANUFACTURER + " - " + Build.MODEL;
        String uuid = Util.getDeviceId(PreferencesHelper.getInstance().init(this));
        registerPush(device, token, uuid);
    }

    /**
     * Tab index 1 is the wait-discount page, the same position MainPagerAdapter uses for it.
     */
    @Subscriber(tag = "ViewMoreWaitDiscount")
    private void onViewMoreWaitDiscount(boolean isMore) {
        bottomNavigation.setCurrentItem(1);
    }

    /**
     * Tab index 2 is the history page in both the tab bar and the adapter.
     */
    @Subscriber(tag = "ViewMoreHistory")
    private void onViewMoreHistory(boolean isMore) {
        bottomNavigation.setCurrentItem(2);
    }

    /**
     * The isShowing check keeps a second logout confirmation from re-showing a dialog that is
     * already up.
     */
    private void showDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("Đang đăng xuất...");
            progressDialog.show();
        }
    }

    private void dimissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public String initTag() {
        return TAG;
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setTitle("ShopMate Trợ lý Mua Sắm");
    }

    /**
     * Four pages with an offscreen limit of 4 means no page is ever destroyed while switching,
     * since at most three other pages exist. The tabs are added in the same order as the adapter
     * positions 0 to 3, so a tab index can be passed straight to the pager.
     */
    private void initBottomNavigation() {
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), 4));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar title and the analytics view event in line with the page; case
                // 0 repeats the title set in initToolbar.
                switch (position) {
                    case 0:
                        getSupportActionBar().setTitle("ShopMate Trợ lý Mua Sắm");
                        GATracking.trackEvent(mTracker, "View_Home", "View_Home", "View", 1L);
                        break;
                    case 1:
                        getSupportActionBar().setTitle("Chờ giá");
                        GATracking.trackEvent(mTracker, "View_WaitDiscount", "View_WaitDiscount", "View", 1L);
                        break;
                    case 2:
                        getSupportActionBar().setTitle("Lịch sử");
                        GATracking.trackEvent(mTracker, "View_History", "View_History", "View", 1L);
                        break;
                    case 3:
                        getSupportActionBar().setTitle("Cài đặt");
                        GATracking.trackEvent(mTracker, "View_Setting", "View_Setting", "View", 1L);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        AHBottomNavigationItem itemHome = new AHBottomNavigationItem(
                "Home", R.drawable.ic_home, R.color.colorTabDefault);
        AHBottomNavigationItem itemWaitPrice = new AHBottomNavigationItem(
                "Chờ giá", R.drawable.ic_wait_price, R.color.colorTabDefault);
        AHBottomNavigationItem itemHistory = new AHBottomNavigationItem(
                "Lịch sử", R.drawable.ic_follow, R.color.colorTabDefault);
        AHBottomNavigationItem itemSetting = new AHBottomNavigationItem(
                "Cài đặt", R.drawable.ic_settings, R.color.colorTabDefault);

        bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.colorWhite));
        bottomNavigation.setBehaviorTranslationEnabled(false);

        bottomNavigation.setInactiveColor(ContextCompat.getColor(context, R.color.colorTabDefault));
        bottomNavigation.setAccentColor(ContextCompat.getColor(context, R.color.colorTabSelected));

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);

        bottomNavigation.addItem(itemHome);
        bottomNavigation.addItem(itemWaitPrice);
        bottomNavigation.addItem(itemHistory);
        bottomNavigation.addItem(itemSetting);

        bottomNavigation.setCurrentItem(0);

        // Tapping the tab that is already selected does nothing; any other tap animates the pager
        // to the matching page.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {

            if (wasSelected) {
                return true;
            }
            viewPager.setCurrentItem(position, true);
            return true;
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_help) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=uWDaVsjGw7c"));
            startActivity(myIntent);
        }

        if (id == R.id.nav_share) {
            shareAction();
        }

        if (id == R.id.nav_about_us) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shopmate.example"));
            startActivity(intent);
        }

        if (id == R.id.nav_policy) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shopmate.example/policy"));
            startActivity(intent);
        }

        if (id == R.id.nav_logout) {
            // One listener serves both dialog buttons and tells them apart by which; only the
            // positive button starts logout.
            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            //Yes button clicked
                            showDialog();
                            logout();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            //No button clicked
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false);
            builder.setMessage("Bạn có muốn đăng xuất không?").setPositiveButton("Có", dialogClickListener)
                    .setNegativeButton("Không", dialogClickListener).show();
        }
        return false;
    }

    /**
     * Sends the logout request on the io scheduler and handles the reply on the main thread, where
     * the dialog and views may be touched. On success the stored token is cleared and
     * LogoutSuccess is posted, so onLogoutSuccess refreshes the header. On error the dialog is
     * closed and a toast is shown, and the token stays stored, so the app still shows the user as
     * logged in.
     */
    private void logout() {
        APIRequests.logout(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> {
                            LogUtils.d("logout_success" + resp);
                            dimissDialog();
                            if (!JalrinexPreferences.getInstance().init(this).getUserToken().isEmpty()) {
                                JalrinexPreferences.getInstance().init(this).clearUserToken();
                            }
                            EventBus.getDefault().post(true, "LogoutSuccess");
                        },
                        error -> {
                            error.printStackTrace();
                            dimissDialog();
                            Toast.makeText(this, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
                        });
    }

    /**
     * Shares a plain-text message that includes the store URL from resources; createChooser makes
     * the system always show an app picker.
     */
    private void shareAction() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String shareBody = "Theo dõi giá Shopee cùng ShopMate App on Google Play: " + getString(R.string.url_google_play);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Theo dõi giá Shopee cùng ShopMate");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sendIntent, "Shearing Option"));
    }

    /**
     * Opens the same page as the drawer's about item.
     */
    @OnClick(R.id.btnAbout)
    void onClickAbout() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shopmate.example"));
        startActivity(intent);
    }

    /**
     * Opens the same page as the drawer's policy item.
     */
    @OnClick(R.id.btnPolicy)
    void onClickPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shopmate.example/policy"));
        startActivity(intent);
    }

    /**
     * Builds a new fragment for each position; getCount returns the count passed in (4 here), so
     * only positions 0 to 3 are asked for.
     */
    private class MainPagerAdapter extends FragmentStatePagerAdapter {
        private int mNumOfTabs;

        MainPagerAdapter(FragmentManager fm, int numOfTabs) {
            super(fm);
            this.mNumOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new HomeFragment();
                case 1:
                    return new WaitDiscountFragment();
                case 2:
                    return new HistoryFragment();
                case 3:
                    return new SettingFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == DRAW_OVER_OTHER_APP_PERMISSION) {
            Log.e("perm_shopmate", "draw");
            // Below Android M the overlay return is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Util.canDrawOverlays(this)) {
                    Log.e("perm_shopmate", "draw ok");
                    PreferencesHelper.getInstance().init(this).setSecondRequestPermission(true);
                    startServiceDetectShopee();
                } else {
                    settingPermission();
                }
            }


        } else if (requestCode == USAGE_ACCESS_PERMISSION) {
            Log.e("perm_shopmate", "USAGE");
            if (Util.hasPermissionUsageStats(this)) {
                if (Util.shouldAskForPermissions()) {
                    Log.e("perm_shopmate", "android > 5");
                    PreferencesHelper.getInstance().init(this).setFisrtRequestPermission(true);
                } else {
                    Log.e("perm_shopmate", "android <= 5");
                    PreferencesHelper.getInstance().init(this).setFisrtRequestPermission(true);
                    PreferencesHelper.getInstance().init(this).setSecondRequestPermission(true);
                }
                startServiceDetectShopee();
            } else {
                settingPermission();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * Turns switch setting 2 off, which alone keeps startServiceDetectShopee from starting
     * anything, and posts NoPermission for subscribers elsewhere.
     */
    private void settingPermission() {
        PreferencesHelper.getInstance().init(this).setSwitchSetting(2, false);
        EventBus.getDefault().post(true, "NoPermission");
    }

    /**
     * Fire-and-forget: success is only logged and failure only printed, and nothing is retried.
     */
    private void registerPush(String device, String token, String uuid) {
        APIRequests.registerPush(context, device, token, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        resp -> {
                            LogUtils.d("register_success" + resp);
                        },
                        error -> {
                            error.printStackTrace();
                        });
    }

    @Subscriber(tag = "activeWithShopee")
    private void onActiveWithShopee(boolean isActive) {
        if (isActive) {
            if (PreferencesHelper.getInstance().init(this).getFisrtRequestPermission()
                    && PreferencesHelper.getInstance().init(this).getSecondRequestPermission()) {
                startServiceDetectShopee();
            } else {
                if (Util.askForSystemOverlayPermission(context)) {
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName())),
                            DRAW_OVER_OTHER_APP_PERMISSION);
                }
                if (!Util.hasPermissionUsageStats(MainActivity.this)) {
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                            USAGE_ACCESS_PERMISSION);
                }
            }
        } else if (detectShopee != null) {
            stopService(detectShopee);
        }
    }

    private void startServiceDetectShopee() {
        // All three stored conditions must hold; the intent is kept so the service can be stopped
        // later.
        if (PreferencesHelper.getInstance().init(this).getFisrtRequestPermission()
                && PreferencesHelper.getInstance().init(this).getSecondRequestPermission()
                && PreferencesHelper.getInstance().init(this).getSwitchSetting(2)) {
            detectShopee = new Intent(getApplicationContext(), FloatingHeadService.class);
            startService(detectShopee);
        }
    }

    @Override
    public void onBackPressed() {
        bottomNavigation.restoreBottomNavigation();
        if (bottomNavigation.getCurrentItem() != 0) {
            bottomNavigation.setCurrentItem(0, true);
        } else {
            if (doubleBackToExitPressedOnce)
                finish();

            if (!doubleBackToExitPressedOnce)
                Toast.makeText(this, "Nhấn 1 lần nữa để thoát app !", Toast.LENGTH_SHORT).show();

            doubleBackToExitPressedOnce = true;
        }
    }

    /**
     * Set by the first back press on the Home tab.
     */
    private boolean doubleBackToExitPressedOnce = false;
}
