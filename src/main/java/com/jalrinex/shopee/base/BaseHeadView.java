/*
 * Runs a floating head that stays on screen over other apps and, when a product link is on the
 * clipboard, opens overlay windows with that product's details, price history, price-drop alert,
 * price comparison and shop ratings. A timer polls the foreground package to show or hide the
 * head. Touches on the head drag it, snap it to a side, save its position and treat short taps as
 * clicks. A click parses the clipboard link and then opens the review activity, the full content
 * window, or a popup of sentences once a usage quota is reached. The content window sends several
 * requests whose results arrive on the main thread and fill views bound by ButterKnife; these
 * callbacks share the item, shop and URL fields set from the parsed link. Every overlay window is
 * attached through one WindowManager and removed by null-guarded destroy methods, and destroyView
 * tears them all down and unregisters from the event bus.
 */
package com.jalrinex.shopee.base;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.activity.MainActivity;
import com.jalrinex.shopee.activity.ReviewActivity;
import com.jalrinex.shopee.adapter.CompareRecyclerItem;
import com.jalrinex.shopee.adapter.ReviewRecyclerItem;
import com.jalrinex.shopee.adapter.ReviewShopRecyclerItem;
import com.jalrinex.shopee.commons.Review.TabPriceDropAlert;
import com.jalrinex.shopee.helper.chart.ChartReviewShop;
import com.jalrinex.shopee.helper.chart.PriceHistory;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.helper.review.ReviewShopText;
import com.jalrinex.shopee.model.CompareData;
import com.jalrinex.shopee.model.CompareProduct;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ParamsProduct;
import com.jalrinex.shopee.model.ParseUrl;
import com.jalrinex.shopee.model.ReviewShop;
import com.jalrinex.shopee.model.ShopDetail;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.tracking.GATracking;
import com.jalrinex.shopee.util.PreferencesHelper;
import com.jalrinex.shopee.util.TimeAgo;
import com.jalrinex.shopee.util.Util;
import com.facebook.FacebookSdk;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * One instance owns at most one head, one content, one browser and one popup window at a time.
 * Each activity start inside this class sets FLAG_ACTIVITY_NEW_TASK, so the Context does not need
 * to be an Activity.
 */
public class BaseHeadView {

    private ClipboardManager clipboard;

    /**
     * Each of these four roots is non-null only while its window is attached. The start methods
     * create one only when it is null, and the destroy methods remove it and reset it to null, so
     * at most one of each exists.
     */
    private View floatingView;
    private View contentView;
    private View browserView;
    private View beeView;

    /**
     * Fetched from the context whenever a window is created, and used by every update and removal.
     */
    private WindowManager mWindowManager;
    Context context;
    CircleImageView ibWidget;
    @BindView(R.id.viewMain)
    RelativeLayout viewMain;
    @BindView(R.id.viewProduct)
    NestedScrollView viewProduct;
    @BindView(R.id.viewBeeSearching)
    RelativeLayout viewBeeSearching;
    @BindView(R.id.tvProductName)
    TextView tvProductName;
    @BindView(R.id.ivProduct)
    ImageView ivProduct;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPriceBeforeDiscount)
    TextView tvPriceBeforeDiscount;
    @BindView(R.id.tvCurrency)
    TextView tvCurrency;
    @BindView(R.id.tvSold)
    TextView tvSold;
    @BindView(R.id.viewDiscount)
    LinearLayout viewDiscount;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.btnLike)
    Button btnLike;
    @BindView(R.id.btnViewAll2)
    Button btnViewAll2;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvStock)
    TextView tvStock;
    @BindView(R.id.btnViewAll)
    Button btnViewAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewReview)
    LinearLayout viewReview;
    @BindView(R.id.ivShop)
    ImageView ivShop;
    @BindView(R.id.tvIndexShop)
    TextView tvIndexShop;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.btnLocation)
    Button btnLocation;
    @BindView(R.id.btnFollowCount)
    Button btnFollowCount;
    @BindView(R.id.tvProductCount)
    TextView tvProductCount;
    @BindView(R.id.tvRatingCount)
    TextView tvRatingCount;
    @BindView(R.id.tvResponeChatCount)
    TextView tvResponeChatCount;
    @BindView(R.id.tvLastActiveTime)
    Button tvLastActiveTime;
    @BindView(R.id.tvTimeCreate)
    Button tvTimeCreate;
    @BindView(R.id.recyclerViewCompare)
    RecyclerView recyclerViewCompare;
    @BindView(R.id.recyclerViewShop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.tabViewPriceAlert)
    LinearLayout tabViewPriceAlert;
    @BindView(R.id.viewShop)
    LinearLayout viewShop;
    @BindView(R.id.progressBarShop)
    ProgressBar progressBarShop;
    @BindView(R.id.chart1)
    BarChart chart;
    @BindView(R.id.tvPriceMax)
    TextView tvPriceMax;
    @BindView(R.id.tvPriceMin)
    TextView tvPriceMin;
    @BindView(R.id.viewProductHistory)
    LinearLayout viewProductHistory;
    @BindView(R.id.progressBarHistory)
    ProgressBar progressBarHistory;
    @BindView(R.id.chartShop)
    HorizontalBarChart chartShop;
    @BindView(R.id.btnShopee)
    Button btnShopee;
    @BindView(R.id.btnShopee2)
    Button btnShopee2;
    @BindView(R.id.btnShopee3)
    Button btnShopee3;
    @BindView(R.id.btnBackProduct)
    Button btnBackProduct;
    @BindView(R.id.btnOpenShop)
    Button btnOpenShop;
    @BindView(R.id.layoutErrorCompare)
    LinearLayout layoutErrorCompare;
    @BindView(R.id.layoutErrorCompareShopee)
    LinearLayout layoutErrorCompareShopee;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabViewHistory)
    LinearLayout tabViewHistory;
    /**
     * Touchable child of the head window; the drag listener and the edge snapping move this view.
     */
    RelativeLayout floatButtonHeadView;
    @BindView(R.id.tabViewCompare)
    LinearLayout tabViewCompare;
    @BindView(R.id.tvOldPrice)
    TextView tvOldPrice;
    @BindView(R.id.tvCurrentPrice)
    TextView tvCurrentPrice;
    @BindView(R.id.viewChart)
    LinearLayout viewChart;
    @BindView(R.id.tabViewShop)
    LinearLayout tabViewShop;

    /**
     * Edge flags for the detectShopee poll. After a transition exactly one of them is set, so
     * showing or hiding runs once per change and not on every tick. Both start false.
     */
    Boolean isShopeeRuning = false;
    Boolean isShopeeNotActive = false;
    /**
     * Layout of the head window, built in startFloatingView and later kept in step by
     * onFloatingButtonMove.
     */
    WindowManager.LayoutParams params;
    /**
     * Working list for getShopRanking, cleared and refilled on each response.
     */
    ArrayList<ReviewShop> reviewShops = new ArrayList<>();
    TextView tab0Label;
    TextView tab0SubLabel;
    TextView tab1Label;
    TextView tab1SubLabel;
    TextView tab2Label;
    TextView tab2SubLabel;
    TextView tab3Label;
    TextView tab3SubLabel;
    /**
     * Titles in the order initTab adds the tabs; the tab position picks the panel in the selection
     * listener.
     */
    private String[] tabTitles = {"Lịch sử giá", "Chờ giảm giá", "So sánh giá", "Đánh giá shop"};
    /**
     * One adapter per list: review sentences, shop ranking rows, comparison results and the popup
     * sentences.
     */
    DiverseRecyclerAdapter adapter, adapterShop, adapterCompare, adapterPopup;
    /**
     * Lives in the compare tab's custom view, assigned in initTab, and hidden once searchByUrl
     * finishes either way.
     */
    ProgressBar progressBarTab2;
    private Timer timer;
    private TimerTask timerTask;

    private LinearLayout viewBrowserAff;
    @BindView(R.id.progressBarCompare)
    ProgressBar progressBarCompare;
    /**
     * Result of the last openAppFromScheme call. An app store link is opened only while this is
     * false.
     */
    Boolean isAppInstalled = false;
    private boolean isLeft = true;
    private String urlShopee, itemid, shopid, shopName;
    /**
     * Finger position and window offset captured on ACTION_DOWN; ACTION_MOVE and ACTION_UP measure
     * against them.
     */
    private int x_init_cord, y_init_cord, x_init_margin, y_init_margin;
    private float alpha;
    AnimationDrawable frameAnimation;
    private int screenW, screenH;
    /**
     * Also selects the window type on Android O and later, the click path in handleHeadClick and
     * the quota in floatHeadClick.
     */
    Boolean isService = false;//Biến check phân biệt là bật từ service
    /**
     * Display size in pixels, filled in startFloatingView; drag clamping and edge snapping use it.
     */
    private Point szWindow = new Point();
    private PreferencesHelper preferencesHelper;
    private Tracker mTracker;
    /**
     * Local product store that saveLocalProduct writes to.
     */
    LocalProductHelper db;

    /**
     * Registering on EventBus here is what lets the "FloatingButtonMove" and
     * "OpenBrowserAffiliate" subscribers in this class receive events, until destroyView.
     */
    public BaseHeadView(Context context, Boolean isService, Tracker tracker) {
        this.context = context;
        // Loaded here because startFloatingView reads the saved head position from these
        // preferences.
        preferencesHelper = PreferencesHelper.getInstance().init(context);
        // screenW and screenH must be set before any window is built, since the first head
        // position and every overlay height use them.
        getScreenSize();
        db = new LocalProductHelper(context);
        this.isService = isService;
        this.mTracker = tracker;
        EventBus.getDefault().register(this);
    }

    public void detectShopee() {
        // Polls the foreground package every 10 ms, starting at once, on the Timer's own
        // background thread. For that reason view work is posted to the main looper.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Marketplace package in front: the head is shown once per transition. Example:
                // three ticks in a row reporting that package show the head on the first tick
                // only, because isShopeeRuning is then true.
                if (Util.getAppRunningForceground(context).equals("com.shopee.vn")) {
                    if (!isShopeeRuning) {
                        isShopeeRuning = true;
                        isShopeeNotActive = false;
                        setVisibilityFloat(View.VISIBLE);
                    }
                } else {
                    // A tick that returns this value leaves both flags and every window as they
                    // are. Only a different package hides the head and closes the overlays, again
                    // once per transition.
                    if (!Util.getAppRunningForceground(context).equals("MOVE_TO_FOREGROUND")) {
                        if (!isShopeeNotActive) {
                            isShopeeRuning = false;
                            isShopeeNotActive = true;
                            setVisibilityFloat(View.GONE);
                            // Windows may only be removed on the main thread, as in
                            // setVisibilityFloat.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                destroyContentView();
                                destroyBrowserView();
                                destroyBeeView();
                            });
                        }
                    }
                }
            }
        };
        timer.schedule(timerTask, 0l, 10);
    }

    public void setVisibilityFloat(int value) {
        // Posted to the main looper because the timer thread calls this. The null check covers a
        // head that was removed before the post ran.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (floatingView != null)
                    floatingView.setVisibility(value);
            }
        });
    }

    public void stopTimerTask() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
            //timer will be no longer valid
            //because we cancelled it
            timerTask.cancel();//cancel the actual task !
            // Clearing both flags makes a later detectShopee treat its first check as a fresh
            // transition, so it shows or hides the head again.
            isShopeeRuning = false;
            isShopeeNotActive = false;
        }
    }

    private void getScreenSize() {
        // Pixel sizes from the resources' display metrics, used for the first head position and
        // for overlay sizes.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenW = displayMetrics.widthPixels;
        screenH = displayMetrics.heightPixels;
    }

    private void initClipboard() {
        clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        clipboard.addPrimaryClipChangedListener(new ClipboardManager.OnPrimaryClipChangedListener() {
            public void onPrimaryClipChanged() {
                String url = Util.getUrlShopeeFromClipBoard(Util.getLastStringOnClipboard(context));
                if (url.equals("")) {
                    return;
                }
                floatHeadClick();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public void startFloatingView() {
        // Creates the head only once; later calls while it exists do nothing. It is added hidden,
        // so it appears only when setVisibilityFloat makes it visible.
        if (floatingView == null) {
            floatingView = LayoutInflater.from(context).inflate(R.layout.floating_widget_layout, null);
            int LAYOUT_FLAG;
            // Window type: an application overlay on Android O and later when run from the
            // service, a panel otherwise, and the phone type before O. createHeadView chooses in
            // the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isService)
                    LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                else
                    LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, and the window wraps
            // the head's own size.
            params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.LEFT;
            // Restores the position saved by saveLastPosition after the first snap. Before that,
            // the head starts at x = screenW and y = 200.
            if (preferencesHelper.getUsedFloating()) {
                params.x = preferencesHelper.getLastPositionXFloatingButton();
                params.y = preferencesHelper.getLastPositionYFloatingButton();
            } else {
                params.x = screenW;
                params.y = 200;
            }
            //Add the view to the window.
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mWindowManager.addView(floatingView, params);

            ibWidget = floatingView.findViewById(R.id.ibWidget);
            floatButtonHeadView = floatingView.findViewById(R.id.layoutWidget);

            alpha = ViewCompat.getAlpha(floatingView);

            alphaFloatingWidget();
            floatingView.setVisibility(View.GONE);
            //Motion data
            // Calculate window size
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                mWindowManager.getDefaultDisplay().getSize(szWindow);
            } else {
                int w = mWindowManager.getDefaultDisplay().getWidth();
                int h = mWindowManager.getDefaultDisplay().getHeight();
                szWindow.set(w, h);
            }
            floatButtonHeadView.setOnTouchListener(new View.OnTouchListener() {
                //cờ tín hiệu long click
                boolean isLongclick = false;
                //cờ tín hiệu kéo xuống
                boolean inBounded = false;
                //Xử lý longClick
                Handler handler_longClick = new Handler();
                // Sets isLongclick if the delayed post is still pending 600 ms after ACTION_DOWN;
                // the move handling checks this flag.
                Runnable runnable_longClick = new Runnable() {
                    public void run() {
                        //kích hoạt longclickable
                        isLongclick = true;
                    }
                };

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    WindowManager.LayoutParams paramsT = (WindowManager.LayoutParams) floatButtonHeadView.getLayoutParams();
                    //tọa độ chạm  hiện tại
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();
                    int x_cord_Destination, y_cord_Destination;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // The long-press delay starts with each touch. The start point and
                            // window offset are stored so that later events work from deltas and
                            // not from absolute positions.
                            handler_longClick.postDelayed(runnable_longClick, 600);
                            x_init_cord = x_cord;
                            y_init_cord = y_cord;
                            //View margin
                            x_init_margin = paramsT.x;
                            y_init_margin = paramsT.y;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            //alpha transparent
                            ViewCompat.setAlpha(floatingView, alpha);
                            // The new position is the start offset plus the finger's travel.
                            // Example: offset x 930 and a finger going from 1000 to 700 give 930 +
                            // (700 − 1000) = 630.
                            x_cord_Destination = x_init_margin + (x_cord - x_init_cord);
                            y_cord_Destination = y_init_margin + (y_cord - y_init_cord);
                            if (isLongclick) {
                                int x_bound_left = szWindow.x / 2;
                                int x_bound_right = szWindow.x / 2;
                                int y_bound_top = szWindow.y;
                                //x.y trong tầm xóa
                                if ((x_cord >= x_bound_left && x_cord <= x_bound_right) && y_cord >= y_bound_top) {
                                    inBounded = true;
                                } else {
                                    inBounded = false;
                                }
                            }
                            if (isLongclick) {
                                int x_cord_remove = szWindow.x / 2;
                                int y_cord_remove = szWindow.y + getStatusBarHeight();
                                if (inBounded) {
                                    x_cord_Destination = x_cord_remove + Math.abs(floatButtonHeadView.getWidth()) / 2;
                                    y_cord_Destination = y_cord_remove + Math.abs(floatButtonHeadView.getHeight()) / 2;
                                }
                            }
                            paramsT.x = x_cord_Destination;
                            paramsT.y = y_cord_Destination;
                            //Update the layout with new X & Y coordinate
                            mWindowManager.updateViewLayout(floatButtonHeadView, paramsT);
                            break;
                        case MotionEvent.ACTION_UP:
                            isLongclick = false;
                            // A release within 10 px of the press on both axes counts as a tap.
                            // Example: press at (500, 800) and release at (506, 795) give diffs 6
                            // and −5, so floatHeadClick runs, and the snap below still follows.
                            int x_Diff = x_cord - x_init_cord;
                            int y_Diff = y_cord - y_init_cord;
                            //chạm nhẹ thì coi là click
                            if (Math.abs(x_Diff) < 10 && Math.abs(y_Diff) < 10) {
                                floatHeadClick();
                            }
                            //giữ head trong màn hình theo chiều dọc
                            int y = y_init_margin + y_Diff;
                            int offsetY = getStatusBarHeight();
                            if (y < 0) {
                                y = 0;
                            } else if (y + (floatButtonHeadView.getHeight() + offsetY) > szWindow.y) {
                                y = szWindow.y - (floatButtonHeadView.getHeight() + offsetY);
                            }
                            // paramsT is the same object that resetPosition reads back through
                            // getLayoutParams, so its window update applies this y together with
                            // the snapped x.
                            paramsT.y = y;
                            inBounded = false;
                            resetPosition(x_cord);
                            break;
                    }
                    // Returning true consumes every event so the head receives the whole gesture.
                    // Taps are detected here, not by a click listener.
                    return true;
                }

            });
        }
    }

    private void handleHeadClick() {
        // Service mode opens the content overlay. Otherwise, with a network connection, the
        // clipboard link is parsed, the review activity is opened with its ids and "Finish" is
        // posted on the event bus. A link that does not parse shows a toast, and with no network
        // nothing happens.
        if (isService) {
            startContentHeadView();
        } else {
            if (Util.isNetworkConnected(context)) {
                urlShopee = Util.getLastStringOnClipboard(context);
                ParseUrl parseUrl = Util.parseUrl(urlShopee);
                urlShopee = parseUrl.getUrl();
                itemid = parseUrl.getItemid();
                shopid = parseUrl.getShopid();
                shopName = parseUrl.getShopName();
                if (parseUrl.getError().equals("noError")) {
                    Util.openReview(context, itemid, shopid, urlShopee, shopName);
                    EventBus.getDefault().post(true, "Finish");
                } else {
                    toastNotClipBoard();
                }
            }
        }
    }

    //reset position of collapsed view
    private void resetPosition(int x_cord_now) {
        // Snaps to the side where the finger was released. Example: with a window width of 1080, a
        // release at x 540 goes left because 540 ≤ 540, and x 541 goes right.
        if (x_cord_now <= szWindow.x / 2) {
            isLeft = true;
            moveToLeft(x_cord_now);
        } else {
            isLeft = false;
            moveToRight(x_cord_now);
        }
    }

    //metod to move the View to left
    private void moveToLeft(final int current_x_cord) {
        WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) floatButtonHeadView.getLayoutParams();
        mParams.x = 0;
        mWindowManager.updateViewLayout(floatButtonHeadView, mParams);
        saveLastPosition(mParams);
    }

    //metod to move the View to right
    private void moveToRight(final int current_x_cord) {
        WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) floatButtonHeadView.getLayoutParams();
        // Right-aligned x is the window width minus the head width, e.g. 1080 − 150 = 930.
        mParams.x = szWindow.x - floatButtonHeadView.getWidth();
        //adding widget view to window manager
        mWindowManager.updateViewLayout(floatButtonHeadView, mParams);
        saveLastPosition(mParams);
    }

    private void saveLastPosition(WindowManager.LayoutParams mParams) {
        alphaFloatingWidget();
        // Stores the snapped position and marks the head as used, so the next startFloatingView
        // restores it. The "FloatingButtonMove" post reaches onFloatingButtonMove of every
        // registered instance, this one included.
        preferencesHelper.setLastPositionXFloatingButton(mParams.x);
        preferencesHelper.setLastPositionYFloatingButton(mParams.y);
        preferencesHelper.setUsedFloating(true);
        EventBus.getDefault().post(mParams, "FloatingButtonMove");
    }

    //velocity on ACTION_UP
    private double bounceValue(long step, long scale) {
        return scale * Math.exp(-0.055 * step) * Math.cos(0.08 * step);
    }

    //get status bar height
    private int getStatusBarHeight() {
        // Takes the status bar as 25 dp rounded up to pixels, with the density read through
        // FacebookSdk's application context. Example: density 2.75 gives ceil(68.75) = 69.
        return (int) Math.ceil(25 * FacebookSdk.getApplicationContext().getResources().getDisplayMetrics().density);
    }

    @Subscriber(tag = "FloatingButtonMove")
    private void onFloatingButtonMove(WindowManager.LayoutParams mParams) {
        // Keeps the stored params of the floating head window in step with the last saved
        // position, so later layout updates start from it. A head whose window is gone has nothing
        // to update.
        if (floatingView == null) return;
        params.x = mParams.x;
        params.y = mParams.y;
        mWindowManager.updateViewLayout(floatingView, params);
    }

    private void alphaFloatingWidget() {
        if (floatingView != null) {
            Handler handler = new Handler();
            Runnable run = new Runnable() {
                @Override
                public void run() {
                }
            };
            handler.postDelayed(run, 2000);
        }
    }

    private void toastNotClipBoard() {
        // Shown whenever the clipboard text does not parse to a product link.
        Toast.makeText(context, "Không tìm thấy thông tin. Hãy copy link sản phẩm ạ.", Toast.LENGTH_LONG).show();
    }

    @Subscriber(tag = "OpenBrowserAffiliate")
    private void onOpenBrowserAffiliate(String url) {
        startBrowserHeadView(url);
    }

    private void startBrowserHeadView(String url) {
        // Opens only when no browser window exists, so a second request while one is shown is
        // ignored. The window is 50 dp narrower than the screen and its inner area is 500 dp
        // shorter. Example: screenW 1080 at density 3 gives 1080 − 150 = 930 px.
        if (browserView == null) {
            int width = screenW - Util.convertDPToPixels(context, 50);
            browserView = createHeadView(R.layout.content_floating_affiliate, true, width);
            viewBrowserAff = browserView.findViewById(R.id.viewBrowserAff);

            ViewGroup.LayoutParams layoutParamsShadow = viewBrowserAff.getLayoutParams();
            layoutParamsShadow.height = screenH - Util.convertDPToPixels(context, 500);
            viewBrowserAff.setLayoutParams(layoutParamsShadow);


            RelativeLayout viewMainBrowserAff = browserView.findViewById(R.id.viewMainBrowserAff);
            viewMainBrowserAff.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            // Tapping the transparent backdrop closes the browser window.
            viewMainBrowserAff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    destroyBrowserView();
                }
            });
            WebView mWebView = browserView.findViewById(R.id.webViewBrowserAff);
            RelativeLayout mProgressBar = browserView.findViewById(R.id.progressBarBrowserAff);
            Button btnGotoPage = browserView.findViewById(R.id.btnGotoPage);
            //webView
            String query = Util.createLinkAffiliate(context, url);
            String mimeType = "normal";
            boolean loadFromData = false;
            initWebView(loadFromData, query, mimeType, mWebView, mProgressBar, btnGotoPage);
        }
    }

    protected void initWebView(boolean loadFromData, String query, String mimeType, WebView mWebView, RelativeLayout mProgressBar, Button btnGotoPage) {
        // The WebView is kept hidden. The user sees the progress view and the go-to-page button,
        // and onPageFinished decides whether the button appears.
        mWebView.setVisibility(View.GONE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mProgressBar.setVisibility(View.VISIBLE);
                //Load url using webview parts that can be loaded
                Log.e("bee_url", url);
                // http and https links stay in the WebView, since returning false lets it load
                // them. Three marketplace schemes try to open their app. The app store scheme
                // opens the store only when the last app attempt found no app. Any other scheme
                // goes back to loadUrl, and returning true marks all of these as handled.
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                //Get the url scheme (prefix) of the url, decide whether to call the external app to open
                String scheme = Uri.parse(url).getScheme();
                Log.e("bee_scheme", scheme);
                if (scheme.equals("shopeevn")) {
                    isAppInstalled = openAppFromScheme(url, "com.shopee.vn", mProgressBar);
                } else if (scheme.equals("lazada")) {
                    isAppInstalled = openAppFromScheme(url, "com.lazada.android", mProgressBar);
                } else if (scheme.equals("adayroi")) {
                    isAppInstalled = openAppFromScheme(url, "com.vincommerce.adayroi", mProgressBar);
                } else if (scheme.equals("market")) {
                    if (!isAppInstalled) {
                        openMarket(url);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mProgressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                btnGotoPage.setVisibility(View.GONE);
                // The host of the finished page is checked against three shop hosts, and only a
                // matching check changes visibility. A host of "details", as in an app store link,
                // opens the store unless an app was just opened. The marketplace host also tries
                // its app.
                String host = Uri.parse(url).getHost();
                Log.e("bee_host", host);
                checkDisplayWebview(mWebView, btnGotoPage, host, "shopee.vn", "com.shopee.vn");
                checkDisplayWebview(mWebView, btnGotoPage, host, "www.adayroi.com", "com.vincommerce.adayroi");
                checkDisplayWebview(mWebView, btnGotoPage, host, "www.lazada.vn", "com.lazada.android");

                if (host.equals("details")) {
                    if (!isAppInstalled) {
                        openMarket(url);
                    }
                } else if (host.equals("shopee.vn")) {
                    isAppInstalled = openAppFromScheme(url, "com.shopee.vn", mProgressBar);
                }
                // The button opens the finished page's URL outside the overlay and closes both the
                // browser and content windows.
                btnGotoPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(i);
                        destroyBrowserView();
                        destroyContentView();
                    }
                });

            }
        });

        // Settings are applied before the load so they hold for the first page.
        Util.webviewSetting(mWebView);
        if (loadFromData) {
            // load data
            mWebView.loadData(query, "text/html; charset=utf-8", null);
        } else {
            // load url
            mWebView.loadUrl(query);
        }
    }

    private void checkDisplayWebview(WebView webView, Button btnGotoPage, String host, String shopHost, String shopApp) {
        // Acts only when host matches shopHost. The WebView is hidden in both cases, and the
        // visibility of the button depends on whether shopApp is installed.
        if (host.equals(shopHost)) {
            if (Util.checkAppInstalled(context, shopApp)) {
                webView.setVisibility(View.GONE);
                btnGotoPage.setVisibility(View.GONE);
            } else {
                // Without the shop's app the user goes on to the page in the browser.
                webView.setVisibility(View.GONE);
                btnGotoPage.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openMarket(String url) {
        //Open the local Google Play and jump to corresponding app
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // The service context is not an Activity, so the store opens in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The store opens on top, so both overlay windows are closed and stop covering it.
        destroyBrowserView();
        destroyContentView();
    }

    private Boolean openAppFromScheme(String url, String packageName, RelativeLayout mProgressBar) {
        Boolean openApp = false;
        // The windows are torn down before the install check, so they close whether or not the app
        // opens. Outside service mode the head is removed as well, which posts
        // "DestroyFloatingView".
        mProgressBar.setVisibility(View.GONE);
        destroyBrowserView();
        destroyContentView();
        if (!isService) {
            destroyFloatingView();
        }
        //Check if the app is installed
        if (Util.checkAppInstalled(context, packageName)) {
            openApp = true;
            Uri myUri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, myUri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager manager = context.getPackageManager();
            // The intent starts only if at least one activity resolves it. The return value
            // reports installation, not whether an activity was started.
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, 0);
            if (infos.size() > 0) {
                //Then there is an Application can handle your url
                context.startActivity(intent);
            }
        } else {
            openApp = false;
        }
        return openApp;
    }

    private void startContentHeadView() {
        // When a content window already exists, only the link fields are refreshed and the current
        // window stays.
        if (Util.isNetworkConnected(context)) {
            urlShopee = Util.getLastStringOnClipboard(context);
            ParseUrl parseUrl = Util.parseUrl(urlShopee);
            if (parseUrl.getError().equals("noError")) {
                urlShopee = parseUrl.getUrl();
                itemid = parseUrl.getItemid();
                shopid = parseUrl.getShopid();
                shopName = parseUrl.getShopName();
                if (contentView == null) {
                    //gửi sự kiện track google analystics
                    GATracking.trackEvent(mTracker, "ViewFloat", "ViewProductShopeeFloat", urlShopee, 1l);
                    GATracking.trackEvent(mTracker, "View_ReviewProductFloat", "View_ReviewProductFloat", "View", 1l);
                    contentView = createHeadView(R.layout.content_heading_view, false, 0);
                    //reference all views
                    ButterKnife.bind(this, contentView);
                    btnShopee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openShopee();
                        }
                    });
                    btnShopee2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openShopee();
                        }
                    });
                    btnShopee3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openShopee();
                        }
                    });
                    btnBackProduct.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openShopee();
                        }
                    });
                    //Events for landing view
                    viewMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            destroyContentView();
                        }
                    });
                    // Adapters and tabs are set up during the same main-thread call that sends the
                    // requests. Because results are observed on the main thread, handleData,
                    // searchByUrl and the other callbacks will find the adapters and tab labels
                    // ready.
                    initRecyclerViewShop();
                    viewBeeSearching.setVisibility(View.VISIBLE);
                    viewProduct.setVisibility(View.GONE);
                    // The product panel is the screen height less 200 dp, e.g. 1920 − 600 = 1320
                    // px at density 3.
                    ViewGroup.LayoutParams layoutParams = viewProduct.getLayoutParams();
                    layoutParams.height = screenH - Util.convertDPToPixels(context, 200);
                    viewProduct.setLayoutParams(layoutParams);
                    initRecyclerView();// set adapter recycler
                    viewMain.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));

                    //Nếu có tên shop thì tìm mã shop trước, nếu không thì lấy thẳng dữ liệu hàng
                    if (!TextUtils.isEmpty(shopName)) {
                        mappingUsername(shopName);
                    } else {
                        getItemDetail(itemid, shopid);
                        getItemReview();
                        hideShowChart(View.GONE);
                        viewProductHistory.setVisibility(View.GONE);
                        progressBarHistory.setVisibility(View.VISIBLE);
                        getItemHistory(itemid, shopid);
                        getShopDetail(shopid);
                        viewShop.setVisibility(View.GONE);
                        progressBarShop.setVisibility(View.VISIBLE);
                        chartShop.setVisibility(View.GONE);
                        getShopRanking(shopid);
                    }
                    initTab();
                    initRecyclerViewCompare();
                }
            } else {
                toastNotClipBoard();
            }
        } else {
            Toast.makeText(context, "Lỗi kết nối mạng! Vui lòng thử lại.", Toast.LENGTH_LONG).show();
        }
    }

    public void searchByUrl(String url, String name, String price, String thumb) {
        // Network work runs on the io scheduler and results arrive on the main thread, as with
        // every request in this class.
        APIRequests.searchByUrl(context, url, name, price, thumb).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    LogUtils.d("compare_success" + jsonObject);
                    // Only the "data" member of the response is mapped to CompareData.
                    CompareData compareData = new Gson().fromJson(jsonObject.getAsJsonObject().get("data"), new TypeToken<CompareData>() {
                    }.getType());
                    ArrayList<CompareProduct> compareProduct = compareData.getProduct_confident();
                    // A non-empty list fills the compare tab. An empty one hides the list and
                    // shows the general error layout with a count of zero.
                    if (compareProduct.size() > 0) {
                        progressBarCompare.setVisibility(View.GONE);
                        recyclerViewCompare.setVisibility(View.VISIBLE);
                        layoutErrorCompare.setVisibility(View.GONE);
                        layoutErrorCompareShopee.setVisibility(View.GONE);
                        //sort by price
                        Collections.sort(compareProduct, new Comparator<CompareProduct>() {
                            public int compare(CompareProduct o1, CompareProduct o2) {
                                Double price1 = new Double(o1.getPrice());
                                Double price2 = new Double(o2.getPrice());
                                return price1.compareTo(price2);
                            }
                        });
                        List<Double> prices = new ArrayList<>();
                        int countShopee = 0;
                        // Every product counts toward the total and the minimum price, but only
                        // those whose platform domain equals the marketplace domain become rows.
                        // Example: prices 300, 100 and 200 with one matching product give one row,
                        // a label of 3 sellers and a minimum of 100.
                        for (CompareProduct product : compareProduct) {
                            if (product.getPlatform_domain().equals("shopee.vn")) {
                                countShopee++;
                                adapterCompare.addItem(new CompareRecyclerItem(product, context, "floating"));
                            }
                            prices.add(Double.valueOf(product.getPrice()));
                        }
                        // With no matching row the marketplace-specific error shows and the second
                        // view-all button is hidden.
                        if (countShopee == 0) {
                            layoutErrorCompareShopee.setVisibility(View.VISIBLE);
                            btnViewAll2.setVisibility(View.GONE);
                        } else {
                            layoutErrorCompareShopee.setVisibility(View.GONE);
                            btnViewAll2.setVisibility(View.VISIBLE);
                        }
                        btnViewAll.setText(String.format("Xem tất cả %d nơi bán", compareProduct.size()));
                        btnViewAll2.setText(String.format("Xem tất cả %d nơi bán", compareProduct.size()));

                        progressBarTab2.setVisibility(View.GONE);
                        tab2Label.setText(String.format("Có %d nơi bán", compareProduct.size()));
                        tab2SubLabel.setVisibility(View.VISIBLE);
                        String minPrice = Util.format(Collections.min(prices).longValue());
                        tab2SubLabel.setText(String.format("Min: %s", minPrice));
                    } else {
                        progressBarCompare.setVisibility(View.GONE);
                        recyclerViewCompare.setVisibility(View.GONE);
                        layoutErrorCompareShopee.setVisibility(View.GONE);
                        layoutErrorCompare.setVisibility(View.VISIBLE);

                        progressBarTab2.setVisibility(View.GONE);
                        tab2Label.setText(String.format("Có %d nơi bán", 0));
                        tab2SubLabel.setVisibility(View.VISIBLE);
                        tab2SubLabel.setText(String.format("Min:%s", "0 đ"));
                    }
                }, e -> {
                    // On failure the spinners stop and a generic error message is shown. The list
                    // views keep their previous visibility.
                    e.printStackTrace();
                    progressBarCompare.setVisibility(View.GONE);
                    progressBarTab2.setVisibility(View.GONE);
                    Util.errorMessage(context);
                });
    }

    @OnClick(R.id.btnViewAll)
    void onViewAll() {
        viewProductInApp();
    }

    @OnClick(R.id.btnViewAll2)
    void onViewAll2() {
        viewProductInApp();
    }

    private void viewProductInApp() {
        Uri uri = Uri.parse(urlShopee);
        shopName = "";
        String lastSegment = uri.getLastPathSegment();
        // Two URL shapes are read. With a numeric last segment, as in /product/123/456, the shop
        // id is the second segment (123) and the item id the last (456); a /<username>/456 link
        // keeps the shop id resolved from the username. Otherwise the path is split on dots, as in
        // /name-i.123.456, giving shop 123 and item 456. shopName is cleared before the activity
        // is opened.
        if (Util.isNumber(lastSegment)) {// Mã sản phẩm
            if (uri.getPathSegments().size() > 2) shopid = uri.getPathSegments().get(1);
            itemid = uri.getLastPathSegment();
        } else {
            String path = uri.getPath();
            String[] segments = path.split("\\.");
            shopid = segments[segments.length - 2];
            itemid = segments[segments.length - 1];
        }
        // open_tab 2 is passed to ReviewActivity, and the content window closes once the activity
        // is started.
        Intent intent = new Intent(context, ReviewActivity.class);
        intent.putExtra("item_id", itemid);
        intent.putExtra("shop_id", shopid);
        intent.putExtra("url_shopee", urlShopee);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("open_tab", 2);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        destroyContentView();
    }

    private void initRecyclerViewCompare() {
        adapterCompare = new DiverseRecyclerAdapter();
        adapterCompare.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(@NotNull View view, int position) {
                // A click on a comparison row opens its direct URL in the browser overlay and
                // records the click time that the quota in floatHeadClick reads.
                if (adapterCompare.getItem(position) instanceof CompareRecyclerItem) {
                    CompareRecyclerItem item = (CompareRecyclerItem) adapterCompare.getItem(position);
                    startBrowserHeadView(item.getData().getUrl_direct());
                    Util.saveLastClickTime(context);
                }
            }
        });

        LinearLayoutManager mLayoutManagerCompare = new LinearLayoutManager(context);
        recyclerViewCompare.setHasFixedSize(true);
        recyclerViewCompare.setLayoutManager(mLayoutManagerCompare);
        recyclerViewCompare.setAdapter(adapterCompare);

        recyclerViewCompare.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void initTab() {
        // Only the history panel starts visible. The price-alert panel keeps its layout visibility
        // until a tab is selected.
        tabViewHistory.setVisibility(View.VISIBLE);
        tabViewCompare.setVisibility(View.GONE);
        tabViewShop.setVisibility(View.GONE);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[2]));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[3]));
        // Tabs are added before this listener, so the automatic selection of the first added tab
        // does not reach it. This matters because the color setters it calls need the tab label
        // fields assigned further down.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Each position shows its own panel and hides the other three. Its labels turn
                // white and the rest take the primary color.
                if (position == 0) {
                    tabViewHistory.setVisibility(View.VISIBLE);
                    tabViewPriceAlert.setVisibility(View.GONE);
                    tabViewCompare.setVisibility(View.GONE);
                    tabViewShop.setVisibility(View.GONE);
                    setColorTab0(R.color.colorWhite);
                    setColorTab1(R.color.colorPrimary);
                    setColorTab2(R.color.colorPrimary);
                    setColorTab3(R.color.colorPrimary);
                } else if (position == 1) {
                    tabViewHistory.setVisibility(View.GONE);
                    tabViewPriceAlert.setVisibility(View.VISIBLE);
                    tabViewCompare.setVisibility(View.GONE);
                    tabViewShop.setVisibility(View.GONE);
                    setColorTab0(R.color.colorPrimary);
                    setColorTab1(R.color.colorWhite);
                    setColorTab2(R.color.colorPrimary);
                    setColorTab3(R.color.colorPrimary);
                } else if (position == 2) {
                    tabViewHistory.setVisibility(View.GONE);
                    tabViewPriceAlert.setVisibility(View.GONE);
                    tabViewCompare.setVisibility(View.VISIBLE);
                    tabViewShop.setVisibility(View.GONE);
                    setColorTab0(R.color.colorPrimary);
                    setColorTab1(R.color.colorPrimary);
                    setColorTab2(R.color.colorWhite);
                    setColorTab3(R.color.colorPrimary);
                } else if (position == 3) {
                    tabViewHistory.setVisibility(View.GONE);
                    tabViewPriceAlert.setVisibility(View.GONE);
                    tabViewCompare.setVisibility(View.GONE);
                    tabViewShop.setVisibility(View.VISIBLE);
                    setColorTab0(R.color.colorPrimary);
                    setColorTab1(R.color.colorPrimary);
                    setColorTab2(R.color.colorPrimary);
                    setColorTab3(R.color.colorWhite);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Custom tab views replace the plain titles. Tab 0 gets the selected color at once because
        // it starts selected, and tab 2 shows a spinner until searchByUrl fills in its count and
        // minimum price.
        View custom_tab0 = LayoutInflater.from(context).inflate(R.layout.custom_tab_0, null, false);
        View custom_tab1 = LayoutInflater.from(context).inflate(R.layout.custom_tab_1, null, false);
        View custom_tab2 = LayoutInflater.from(context).inflate(R.layout.custom_tab_2, null, false);
        View custom_tab3 = LayoutInflater.from(context).inflate(R.layout.custom_tab_3, null, false);

        tab0Label = custom_tab0.findViewById(R.id.tab0Label);
        tab0SubLabel = custom_tab0.findViewById(R.id.tab0SubLabel);
        tabLayout.getTabAt(0).setCustomView(custom_tab0);
        setColorTab0(R.color.colorWhite);

        tab1Label = custom_tab1.findViewById(R.id.tab1Label);
        tab1SubLabel = custom_tab1.findViewById(R.id.tab1SubLabel);
        tabLayout.getTabAt(1).setCustomView(custom_tab1);

        tab2Label = custom_tab2.findViewById(R.id.tab2Label);
        tab2SubLabel = custom_tab2.findViewById(R.id.tab2SubLabel);
        progressBarTab2 = custom_tab2.findViewById(R.id.progressBarTab2);
        tab2Label.setText("Đang tải dữ liệu");
        progressBarTab2.setVisibility(View.VISIBLE);
        tab2SubLabel.setVisibility(View.GONE);
        tabLayout.getTabAt(2).setCustomView(custom_tab2);

        tab3Label = custom_tab3.findViewById(R.id.tab3Label);
        tab3SubLabel = custom_tab3.findViewById(R.id.tab3SubLabel);
        tabLayout.getTabAt(3).setCustomView(custom_tab3);
    }

    private void setColorTab0(@ColorRes int id) {
        // Needs tab0Label and tab0SubLabel, which initTab assigns.
        tab0Label.setTextColor(ContextCompat.getColor(context, id));
        tab0SubLabel.setTextColor(ContextCompat.getColor(context, id));
    }

    private void setColorTab1(@ColorRes int id) {
        tab1Label.setTextColor(ContextCompat.getColor(context, id));
        tab1SubLabel.setTextColor(ContextCompat.getColor(context, id));
    }

    private void setColorTab2(@ColorRes int id) {
        tab2Label.setTextColor(ContextCompat.getColor(context, id));
        tab2SubLabel.setTextColor(ContextCompat.getColor(context, id));
    }

    private void setColorTab3(@ColorRes int id) {
        tab3Label.setTextColor(ContextCompat.getColor(context, id));
        tab3SubLabel.setTextColor(ContextCompat.getColor(context, id));
    }

    /**
     * Fills the shop card; both the direct path in startContentHeadView and mappingUsername call
     * it.
     */
    public void getShopDetail(String shopId) {
        APIRequests.shopDetail(context, shopId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    LogUtils.d("shop_success" + jsonObject);
                    ShopDetail shopDetail = new Gson().fromJson(jsonObject.getAsJsonObject().get("data"), new TypeToken<ShopDetail>() {
                    }.getType());
                    // Timestamps are parsed as long and turned into relative text by TimeAgo. A
                    // value that is not a number throws inside the lambda and goes to the error
                    // consumer.
                    String lastTimeActive = TimeAgo.getTimeAgo(Long.parseLong(shopDetail.getLast_active_time()));
                    tvLastActiveTime.setText("Online: " + lastTimeActive);
                    tvTimeCreate.setText("Tham gia: " + TimeAgo.getTimeAgo(Long.parseLong(shopDetail.getCtime())));

                    // Only the first cover image is used, and only when the list is non-empty and
                    // its file name is not empty.
                    if (shopDetail.getShop_covers() != null && shopDetail.getShop_covers().size() > 0) {
                        String imageUrl = String.format("https://cf.shopee.vn/file/%s", shopDetail.getShop_covers().get(0).getImage_url());
                        if (!TextUtils.isEmpty(shopDetail.getShop_covers().get(0).getImage_url()))
                            Picasso.with(context).load(imageUrl).fit()
                                    .placeholder(R.drawable.ic_placeholder)
                                    .error(R.drawable.ic_placeholder)
                                    .into(ivShop);
                    }
                    tvIndexShop.setText("Chỉ số shop " + shopDetail.getName());
                    tvShopName.setText(shopDetail.getName());
                    btnLocation.setText(shopDetail.getPlace());
                    btnFollowCount.setText("Theo dõi: " + shopDetail.getFollower_count());
                    tvProductCount.setText(shopDetail.getItem_count());
                    // Two decimals, with any comma turned into a dot, so 4.8 shows as 4.80 even in
                    // locales that would print 4,80.
                    tvRatingCount.setText(String.format("%.2f", shopDetail.getAccount().getTotal_avg_star()).replace(",", "."));
                    tvResponeChatCount.setText(shopDetail.getResponse_rate() + "%");
                    // Opens the shop page built from the account username in an external app or
                    // browser, then closes the content window.
                    btnOpenShop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String urlShop = String.format("https://shopee.vn/%s", shopDetail.getAccount().getUsername());
                            //gửi sự kiện track google analystics
                            GATracking.trackEvent(mTracker, "Open", "OpenShopShopee", urlShop, 1l);
                            GATracking.trackEvent(mTracker, "Button_ViewShop", "Button_ReviewProduct_ShopeeShopScreen", "Button", 1l);
                            Intent intentOutside = new Intent(Intent.ACTION_VIEW, Uri.parse(urlShop));
                            intentOutside.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentOutside);
                            destroyContentView();
                        }
                    });
                }, e -> e.printStackTrace());
    }

    //destroy contentview when received signal
    private void destroyContentView() {
        // The null check means repeated calls do nothing and each window is removed at most once.
        if (contentView != null) {
            mWindowManager.removeView(contentView);
            contentView = null;
        }
    }

    //destroy browser view when received signal
    private void destroyBrowserView() {
        if (browserView != null) {
            mWindowManager.removeView(browserView);
            browserView = null;
        }
    }

    /**
     * Public so callers can dismiss the popup; detectShopee also calls it when the marketplace
     * leaves the foreground.
     */
    public void destroyBeeView() {
        if (beeView != null) {
            mWindowManager.removeView(beeView);
            beeView = null;
        }
    }

    //destroy floatView view when received signal
    private void destroyFloatingView() {
        if (floatingView != null) {
            mWindowManager.removeView(floatingView);
            floatingView = null;
            // "DestroyFloatingView" is posted only when a head was actually removed.
            EventBus.getDefault().post(true, "DestroyFloatingView");
        }
    }

    /**
     * Resolves the shop id from the shop name in the link, then sends the same product, review,
     * history, shop and ranking requests as the direct path.
     */
    private void mappingUsername(String username) {
        APIRequests.mappingUsername(context, username).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // The response is turned back into text and read with org.json. A missing
                    // "shop_id" throws, and the error consumer shows the network toast.
                    String result = jsonObject.toString();
                    JSONObject obj = new JSONObject(result);
                    shopid = obj.getString("shop_id");
                    getItemDetail(itemid, shopid);
                    getItemReview();
                    hideShowChart(View.GONE);
                    viewProductHistory.setVisibility(View.GONE);
                    progressBarHistory.setVisibility(View.VISIBLE);
                    getItemHistory(itemid, shopid);
                    getShopDetail(shopid);
                    getShopRanking(shopid);
                }, e -> {
                    e.printStackTrace();
                    Toast.makeText(context, "Lỗi kết nối mạng! Vui lòng thử lại.", Toast.LENGTH_LONG).show();
                });
    }

    private void getItemReview() {
        // Reads the shared itemid and shopid fields, so it must run after they are set from the
        // link or by mappingUsername.
        APIRequests.itemReview(context, itemid, shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    String result = jsonObject.toString();
                    JSONObject obj = new JSONObject(result);
                    // auto_content and review_price are JSON documents stored as strings, so each
                    // level is parsed again. Each sentence becomes one row, and an empty array
                    // hides the review section.
                    String auto_content = obj.getString("auto_content");
                    JSONObject autoContent = new JSONObject(auto_content);
                    String resultReviewPrice = autoContent.getString("review_price");
                    JSONObject reviewPrice = new JSONObject(resultReviewPrice);
                    JSONArray sentencesArray = reviewPrice.getJSONArray("sentences");
                    if (sentencesArray.length() > 0) {
                        for (int i = 0; i < sentencesArray.length(); i++) {
                            adapter.addItem(new ReviewRecyclerItem(sentencesArray.get(i).toString(), context));
                            recyclerView.setVisibility(View.VISIBLE);
                            viewReview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        viewReview.setVisibility(View.GONE);
                    }
                }, e -> e.printStackTrace());
    }

    public void getItemDetail(String itemid, String shopid) {
        APIRequests.itemDetail(context, itemid, shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    LogUtils.d("detail_success" + jsonObject);
                    // The item comes from "item" but product_base_id sits at the top level. It is
                    // read from a second, org.json parse and copied onto the item before
                    // handleData.
                    JsonElement itemDetail = jsonObject.getAsJsonObject().get("item");
                    ItemDetail item = new Gson().fromJson(itemDetail, new TypeToken<ItemDetail>() {
                    }.getType());
                    String body = jsonObject.toString();
                    JSONObject innerObject = new JSONObject(body);
                    item.setProduct_base_id(innerObject.getString("product_base_id"));
                    handleData(item);
                }, e -> {
                    // Any failure, including a parse error thrown in the success lambda, shows a
                    // toast and closes the content window.
                    e.printStackTrace();
                    Toast.makeText(context, "Đã có lỗi xảy ra! Vui lòng thử lại.", Toast.LENGTH_LONG).show();
                    destroyContentView();
                });
    }

    private void handleData(ItemDetail item) {
        // Swaps the searching view for the product view and darkens the backdrop now that the data
        // has arrived.
        viewBeeSearching.setVisibility(View.GONE);
        viewProduct.setVisibility(View.VISIBLE);
        viewMain.setBackgroundColor(context.getResources().getColor(R.color.transparent_black_35));
        //Binding data
        String imageUrl = String.format("https://cf.shopee.vn/file/%s", item.getImage());
        if (!TextUtils.isEmpty(item.getImage()))
            Picasso.with(context).load(imageUrl).fit()
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(ivProduct);
        tvProductName.setText(item.getName());
        // The price string loses its last five characters before parsing. For example,
        // "1500000000" becomes "15000", which is shown through Util.priceFormat followed by the đ
        // sign.
        String priceBeforeProcess = item.getPrice().substring(0, item.getPrice().length() - 5);
        tvPrice.setText(Util.priceFormat(Double.parseDouble(priceBeforeProcess)) + " đ");
        // A before-discount price of exactly "0" hides the struck-through price. Otherwise it is
        // trimmed in the same way and wrapped in <s> for Html.fromHtml.
        if (item.getPrice_before_discount().equals("0")) {
            tvPriceBeforeDiscount.setVisibility(View.GONE);
        } else {
            String priceFinal = "<s>" + Util.priceFormat(Double.parseDouble(item.getPrice_before_discount().substring(0, item.getPrice_before_discount().length() - 5))) + "</s> đ";
            tvPriceBeforeDiscount.setText(Html.fromHtml(priceFinal));
        }
        tvCurrency.setText(item.getCurrency());
        String sold = String.format(" | %s Đã bán", item.getHistorical_sold());
        tvSold.setText(sold);
        // The discount view is hidden for an empty discount, though its text is set in both cases.
        if (TextUtils.isEmpty(item.getDiscount())) {
            viewDiscount.setVisibility(View.GONE);
        } else {
            viewDiscount.setVisibility(View.VISIBLE);
        }
        String discount = String.format("Giảm %s", item.getDiscount());
        tvDiscount.setText(discount);
        ratingBar.setRating(Float.parseFloat(item.getItem_rating().getRating_star()));
        String cmtCount = String.format("%s Đánh giá", item.getCmt_count());
        tvCommentCount.setText(cmtCount);
        btnLike.setText(item.getLiked_count());
        tvDescription.setText(item.getDescription());
        String stock = String.format("%s Sản phẩm có sẵn", item.getStock());
        tvStock.setText(stock);

        // The product is stored as "recent" with subscription id 0 before the compare search
        // starts. The search is sent with the stripped price and an empty thumbnail.
        saveLocalProduct(item, "recent", 0);
        searchByUrl(urlShopee, item.getName(), priceBeforeProcess, "");
        setupTabPriceAlert(item);
    }

    private void setupTabPriceAlert(ItemDetail item) {
        // Combines the shared itemid, shopid and urlShopee with the item's name and a price from
        // Util.getStandardPrice. TabPriceDropAlert then builds its views inside the current
        // content window.
        ParamsProduct paramsProduct = new ParamsProduct();
        paramsProduct.setItemid(itemid);
        paramsProduct.setShopid(shopid);
        paramsProduct.setUrlShopee(urlShopee);
        paramsProduct.setProductName(item.getName());
        paramsProduct.setPrice(Util.getStandardPrice(item.getPrice()));
        TabPriceDropAlert tabPriceDropAlert = new TabPriceDropAlert();
        tabPriceDropAlert.initCreate(context, paramsProduct, item);
        tabPriceDropAlert.initCreateView(contentView);
    }

    private void openApp() {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (contentView != null) {
            mWindowManager.removeView(contentView);
            contentView = null;
        }
    }

    private void openShopee() {
        //gửi sự kiện track google analystics
        GATracking.trackEvent(mTracker, "Open", "OpenProductShopee", urlShopee, 1l);
        GATracking.trackEvent(mTracker, "Button_BuyOnShopeeFloat", "Button_ReviewProductFloat_ShopeeItemScreen", "Button", 1l);
        startBrowserHeadView(urlShopee);//mở app thông qua url
        Util.saveLastClickTime(context);
    }

    private void floatHeadClick() {
        //kiểm tra kết nối mang
        if (Util.isNetworkConnected(context)) {
            urlShopee = Util.getLastStringOnClipboard(context);
            ParseUrl parseUrl = Util.parseUrl(urlShopee);
            if (parseUrl.getError().equals("noError")) {
                // Every valid tap raises the view count before the quota check.
                Util.saveViewCount(context);
                // With no saved click time the quota is skipped. Otherwise the popup replaces the
                // normal click once the period after the last click has passed and enough views
                // are counted: 86400 and 5 views in service mode, 86400 × 4 = 345600 and 10 views
                // otherwise. Example: last click 1000 in service mode and now 87500 give quota
                // 87400 and remain −100, so with 5 views startBeeView runs.
                if (PreferencesHelper.getInstance().init(context).getLastClickTime() != 0) {
                    long quota = 0;
                    Boolean checkCount = false;
                    if (isService) {
                        quota = PreferencesHelper.getInstance().init(context).getLastClickTime() + 86400;
                        if (PreferencesHelper.getInstance().init(context).getViewCount() >= 5)
                            checkCount = true;
                    } else {
                        quota = PreferencesHelper.getInstance().init(context).getLastClickTime() + 86400 * 4;
                        if (PreferencesHelper.getInstance().init(context).getViewCount() >= 10)
                            checkCount = true;
                    }
                    //Remaing time click float
                    long remain = quota - Util.getTimeStamp();
                    Log.e("beex2_remain", String.valueOf(remain));
                    Log.e("beex2_count", String.valueOf(PreferencesHelper.getInstance().init(context).getViewCount()));
                    if (remain <= 0 && checkCount) {
                        startBeeView();
                    } else {
                        handleHeadClick();
                    }
                } else {
                    handleHeadClick();
                }
            } else {
                toastNotClipBoard();
            }
        } else {
            Toast.makeText(context, "Lỗi kết nối mạng! Vui lòng thử lại.", Toast.LENGTH_LONG).show();
        }
    }

    //save product to local than insert in to recent bookmark
    private void saveLocalProduct(ItemDetail item_data, String type, int subscriptionId) {
        // Updates or inserts by itemid and type. Both paths store the rating as JSON along with
        // the current URL and timestamp, and then "refreshRecent" is posted on the event bus.
        if (db.isProductExist(itemid, type)) {
            // item already existed update it
            item_data.setItem_rating_json(new Gson().toJson(item_data.getItem_rating()));
            item_data.setUrl_product(urlShopee);
            item_data.setTime(Util.getTimeStamp());
            db.update(item_data, type, subscriptionId, 0, 0);
        } else {
            // item not existed create it
            item_data.setItem_rating_json(new Gson().toJson(item_data.getItem_rating()));
            item_data.setUrl_product(urlShopee);
            item_data.setTime(Util.getTimeStamp());
            db.create(item_data, type, subscriptionId, 0, 0);
        }
        EventBus.getDefault().post(true, "refreshRecent");
    }

    //metod for recyclerview
    private void initRecyclerView() {
        // Receives the review sentences added by getItemReview.
        adapter = new DiverseRecyclerAdapter();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public void destroyView() {
        // Removes every window this instance may own, then unregisters. The constructor is the
        // only place that registers, so afterwards the instance receives no more event bus events.
        destroyFloatingView();
        destroyContentView();
        destroyBrowserView();
        destroyBeeView();
        EventBus.getDefault().unregister(this);
    }

    private void hideShowChart(int visibility) {
        chart.setVisibility(visibility);
        tvPriceMax.setVisibility(visibility);
        tvPriceMin.setVisibility(visibility);
    }

    private void getItemHistory(String itemid, String shopid) {
        APIRequests.itemHistory(context, itemid, shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    LogUtils.d("ItemHistory_success" + jsonObject);
                    // On success the chart and price labels are shown before PriceHistory.show
                    // fills them from the whole response. On failure only the spinner is hidden.
                    hideShowChart(View.VISIBLE);
                    viewProductHistory.setVisibility(View.VISIBLE);
                    progressBarHistory.setVisibility(View.GONE);
                    String result = jsonObject.toString();
                    JSONObject obj = new JSONObject(result);
                    PriceHistory.show(context, chart, obj, tvPriceMax, tvPriceMin, tvOldPrice, tvCurrentPrice);
                }, e -> {
                    e.printStackTrace();
                    progressBarHistory.setVisibility(View.GONE);
                    Util.errorMessage(context);
                });
    }

    private void initRecyclerViewShop() {
        adapterShop = new DiverseRecyclerAdapter();
        recyclerViewShop.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerViewShop.setLayoutManager(mLayoutManager);
        recyclerViewShop.setAdapter(adapterShop);

        recyclerViewShop.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    private void getShopRanking(String shopid) {
        APIRequests.shopRanking(context, shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    // On success the shop section is revealed. shop_rank is a JSON string that is
                    // parsed again and read for six metrics, one ReviewShop each.
                    viewShop.setVisibility(View.VISIBLE);
                    progressBarShop.setVisibility(View.GONE);
                    chartShop.setVisibility(View.VISIBLE);
                    LogUtils.d("shop_ranking" + jsonObject);
                    String result = jsonObject.toString();
                    JSONObject obj = new JSONObject(result);
                    String shopRanking = obj.getString("shop_rank");
                    JSONObject shop_rank = new JSONObject(shopRanking);
                    reviewShops.clear();
                    ReviewShopText reviewShopText = new ReviewShopText(context);
                    reviewShops.add(reviewShopText.create(shop_rank, "cancellation_rate"));
                    reviewShops.add(reviewShopText.create(shop_rank, "ctime"));
                    reviewShops.add(reviewShopText.create(shop_rank, "preparation_time"));
                    reviewShops.add(reviewShopText.create(shop_rank, "rating_star"));
                    reviewShops.add(reviewShopText.create(shop_rank, "response_rate"));
                    reviewShops.add(reviewShopText.create(shop_rank, "response_time"));
                    // Sorted by ranking, highest first; e.g. 0.2, 0.9 and 0.5 become 0.9, 0.5 and
                    // 0.2. reviewShops was cleared just before, so it holds only this response.
                    if (reviewShops.size() > 0) {
                        Collections.sort(reviewShops, new Comparator<ReviewShop>() {
                            public int compare(ReviewShop o1, ReviewShop o2) {
                                Double ranking1 = o1.getRanking();
                                Double ranking2 = o2.getRanking();
                                return ranking2.compareTo(ranking1);
                            }
                        });
                        for (ReviewShop reviewShop : reviewShops) {
                            adapterShop.addItem(new ReviewShopRecyclerItem(reviewShop, context));
                            recyclerViewShop.setVisibility(View.VISIBLE);
                        }
                    } else {
                        recyclerViewShop.setVisibility(View.GONE);
                    }
                    // The chart reads shop_rank directly, not the sorted list.
                    ChartReviewShop.show(context, chartShop, reviewShopText, shop_rank);
                }, e -> {
                    e.printStackTrace();
                    progressBarShop.setVisibility(View.GONE);
                    Util.errorMessage(context);
                });
    }

    /**
     * create loading view (Float)
     */
    private View createHeadView(@LayoutRes int layout, Boolean isCustomWidth, int widthPx) {
        View layoutView;
        layoutView = LayoutInflater.from(context).inflate(layout, null);
        //show view, add to window manager
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (isService)
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            else
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Full width and centered, with the height set to screenH below. FLAG_NOT_TOUCH_MODAL
        // passes touches outside the window to what lies behind, and FLAG_LAYOUT_IN_SCREEN lets
        // the window be placed across the whole screen.
        WindowManager.LayoutParams mlayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        mlayoutParams.gravity = Gravity.CENTER;
        //set custom width
        if (isCustomWidth) mlayoutParams.width = widthPx;
        mlayoutParams.height = screenH;
        //set animation
        mlayoutParams.windowAnimations = android.R.style.Animation_Activity;
        // mWindowManager is refreshed here so the destroy methods can remove this window even if
        // the head was never started.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(layoutView, mlayoutParams);
        return layoutView;
    }

    private void startBeeView() {
        // Parses the clipboard link again into the shared fields and opens the popup once. The
        // backdrop and close button dismiss it, and the shopping button dismisses it and opens the
        // product through openShopee.
        if (Util.isNetworkConnected(context)) {
            urlShopee = Util.getLastStringOnClipboard(context);
            ParseUrl parseUrl = Util.parseUrl(urlShopee);
            if (parseUrl.getError().equals("noError")) {
                urlShopee = parseUrl.getUrl();
                itemid = parseUrl.getItemid();
                shopid = parseUrl.getShopid();
                shopName = parseUrl.getShopName();
                if (beeView == null) {
                    beeView = createHeadView(R.layout.bee_view, false, 0);
                    RelativeLayout viewMainBee = beeView.findViewById(R.id.viewMainBee);
                    viewMainBee.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            destroyBeeView();
                        }
                    });
                    RecyclerView recyclerViewBee = beeView.findViewById(R.id.recyclerView);
                    LinearLayout progressBarView = beeView.findViewById(R.id.progressBarView);
                    Button btnClose = beeView.findViewById(R.id.btnClose);
                    Button btnOkShopping = beeView.findViewById(R.id.btnOkShopping);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            destroyBeeView();
                        }
                    });
                    btnOkShopping.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            destroyBeeView();
                            openShopee();
                        }
                    });
                    adapterPopup = new DiverseRecyclerAdapter();
                    recyclerViewBee.setHasFixedSize(true);
                    LinearLayoutManager mLayoutManagerBee = new LinearLayoutManager(context);
                    recyclerViewBee.setLayoutManager(mLayoutManagerBee);
                    recyclerViewBee.setAdapter(adapterPopup);
                    // The list stays empty until getSentences fills it.
                    getSentences(itemid, shopid, recyclerViewBee, progressBarView);
                }
            } else {
                toastNotClipBoard();
            }
        } else {
            Toast.makeText(context, "Lỗi kết nối mạng! Vui lòng thử lại.", Toast.LENGTH_LONG).show();
        }
    }

    private void getSentences(String itemid, String shopid, RecyclerView recyclerViewBee, LinearLayout progressBarView) {
        // Reads a "value_message" JSON string from the response, parses it and adds each of its
        // sentences as a row. Adding rows hides the spinner, and any failure hides it as well.
        progressBarView.setVisibility(View.VISIBLE);
        APIRequests.itemHistory(context, itemid, shopid).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(jsonObject -> {
                    String result = jsonObject.toString();
                    JSONObject obj = new JSONObject(result);
                    String value_message = obj.getString("value_message");
                    JSONObject values = new JSONObject(value_message);
                    JSONArray sentences = values.getJSONArray("sentences");
                    if (sentences.length() > 0) {
                        for (int i = 0; i < sentences.length(); i++) {
                            adapterPopup.addItem(new ReviewRecyclerItem(sentences.get(i).toString(), context));
                            recyclerViewBee.setVisibility(View.VISIBLE);
                            progressBarView.setVisibility(View.GONE);
                        }
                    } else {
                        recyclerViewBee.setVisibility(View.GONE);
                        progressBarView.setVisibility(View.VISIBLE);
                    }
                }, e -> {
                    e.printStackTrace();
                    progressBarView.setVisibility(View.GONE);
                    Util.errorMessage(context);
                });
    }

}
