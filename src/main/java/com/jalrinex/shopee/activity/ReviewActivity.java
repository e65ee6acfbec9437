/*
 * Shows one product's details and a four-tab pager for an item identified by the item id, shop id
 * and link passed in the launching intent. onCreate reads the extras and shows a searching state.
 * If a shop name is present, mappingUsername first resolves the shop id; otherwise the presenter
 * is asked directly. The presenter calls back getItemDetail, which fills the header, stores the
 * product as "recent" and builds the tabs in initTabs. EventBus events reload the detail after
 * login, close the screen, or fill the comparison tab, which works only once the tabs exist. A
 * clipboard listener fills the search field, and a search parses the link and replaces this screen
 * with a new one for the parsed product.
 */
package com.jalrinex.shopee.activity;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.ReviewPagerAdapter;
import com.jalrinex.shopee.base.BaseActivity;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.CompareData;
import com.jalrinex.shopee.model.CompareProduct;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ParamsProduct;
import com.jalrinex.shopee.model.ParseUrl;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.presenter.DetailActivityPresenter;
import com.jalrinex.shopee.presenterimpl.DetailActivityPresenterImpl;
import com.jalrinex.shopee.tracking.GATracking;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.view.DetailActivityView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReviewActivity extends BaseActivity implements DetailActivityView {
  /**
   * Returned by initTag.
   */
  private String TAG = ReviewActivity.class.getSimpleName();
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.viewPager) ViewPager mViewPager;
  @BindView(R.id.tabLayout) TabLayout tabLayout;

  @BindView(R.id.ivProduct) ImageView ivProduct;
  @BindView(R.id.tvProductName) TextView tvProductName;
  @BindView(R.id.tvPrice) TextView tvPrice;
  @BindView(R.id.tvCurrency) TextView tvCurrency;
  @BindView(R.id.tvPriceBeforeDiscount) TextView tvPriceBeforeDiscount;
  @BindView(R.id.tvSold) TextView tvSold;
  @BindView(R.id.tvDiscount) TextView tvDiscount;
  @BindView(R.id.tvCommentCount) TextView tvCommentCount;
  @BindView(R.id.tvStock) TextView tvStock;
  @BindView(R.id.ratingBar) RatingBar ratingBar;
  @BindView(R.id.btnLike) Button btnLike;
  @BindView(R.id.viewDiscount) LinearLayout viewDiscount;
  @BindView(R.id.viewProduct) LinearLayout viewProduct;
  @BindView(R.id.viewBeeSearching) RelativeLayout viewBeeSearching;

  @BindView(R.id.edtSearch) EditText edtSearch;
  @BindView(R.id.btnSearch) ImageButton btnSearch;
  @BindView(R.id.btnShopee) Button btnShopee;

  DiverseRecyclerAdapter adapter;
  LocalProductHelper db;
  /**
   * Created in createPresenter. onCreate and onLoginSuccess call getItemDetail on it, so it must
   * already be set when they run.
   */
  private DetailActivityPresenter itemDetailActivityPresenter;
  private String itemid;
  private String shopid;
  private String shopName;
  private String urlShopee;
  /**
   * Set only by a successful getUrlItemShopee response and stays null until then.
   */
  private String urlShopeeControl;
  /**
   * Index of the page shown once the tabs are built: 0 by default, taken from the "open_tab"
   * extra, and set to 1 by onLoginSuccess.
   */
  private int openTab = 0;

  private ReviewPagerAdapter reviewPagerAdapter;
  private ClipboardManager.OnPrimaryClipChangedListener clipListener;
  /**
   * Four labels whose order must match custom_tab_0..3 and the indices handled in onPageSelected.
   * The array length is also the tab count passed to initTabs.
   */
  private String[] tabTitles = { "Lịch sử giá", "Chờ giảm giá", "So sánh giá", "Đánh giá shop" };

  /**
   * Assigned only in initTabs, so these stay null until a detail has loaded, and the setColorTab
   * methods and onLoadCompareProduct depend on that order.
   */
  TextView tab0Label, tab0SubLabel, tab1Label, tab1SubLabel, tab2Label, tab2SubLabel, tab3Label,
      tab3SubLabel;
  ProgressBar progressBarTab2;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binding must come before any use of the @BindView fields, including initToolbar.
    ButterKnife.bind(this);
    EventBus.getDefault().register(this);
    initToolbar();

    Intent intent = getIntent();
    itemid = intent.getStringExtra("item_id");
    shopid = intent.getStringExtra("shop_id");
    urlShopee = intent.getStringExtra("url_shopee");
    shopName = intent.getStringExtra("shop_name");

    openTab = intent.getIntExtra("open_tab", 0);

    // Searching state: only the searching view is visible until getItemDetail swaps the
    // visibilities.
    viewBeeSearching.setVisibility(View.VISIBLE);
    mViewPager.setVisibility(View.GONE);
    viewProduct.setVisibility(View.GONE);
    tabLayout.setVisibility(View.GONE);

    EventBus.getDefault().register(this);

    // With a shop name, the shop id is resolved first and the detail request is sent from its
    // callback; without one, the shop id from the intent is used as is.
    if (!TextUtils.isEmpty(shopName)) {
      mappingUsername(shopName);
    } else {
      itemDetailActivityPresenter.getItemDetail(itemid, shopid);
    }

    // Runs alongside the detail request, and its result only sets urlShopeeControl.
    getUrlItemShopee();

    db = new LocalProductHelper(this);
    // check Link url exist on clipboard
    if (!Util.getUrlShopeeFromClipBoard(Util.getLastStringOnClipboard(this)).equals("")) {
      edtSearch.setText(Util.getUrlShopeeFromClipBoard(Util.getLastStringOnClipboard(this)));
    }
    // Add Listener When Copy Text
    final ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    // While this listener is registered (until onDestroy), every later copy of a recognised link
    // replaces the search text.
    clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
      @Override public void onPrimaryClipChanged() {
        final String clipText = Util.getLastStringOnClipboard(ReviewActivity.this);
        if (!Util.getUrlShopeeFromClipBoard(clipText).equals("")) {
          edtSearch.setText(Util.getUrlShopeeFromClipBoard(clipText));
        }
      }
    };
    clipboard.addPrimaryClipChangedListener(clipListener);

    GATracking.trackScreen(mTracker, "Review Screen");
    GATracking.trackEvent(mTracker, "View", "ViewProductShopee", urlShopee, 1L);
    GATracking.trackEvent(mTracker, "View_ReviewProduct", "View_ReviewProduct", "View", 1L);
  }

  @Override public void onDestroy() {
    // The listener is removed here because otherwise the clipboard service would keep calling into
    // the destroyed activity.
    super.onDestroy();
    ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).removePrimaryClipChangedListener(clipListener);
  }

  /**
   * Reloads the detail; getItemDetail then rebuilds the tabs and opens tab 1 through openTab. The
   * isSuccess value is not read.
   */
  @Subscriber(tag = "LoginSuccess") private void onLoginSuccess(boolean isSuccess) {
    openTab = 1;
    if (!TextUtils.isEmpty(shopName)) {
      mappingUsername(shopName);
    } else {
      itemDetailActivityPresenter.getItemDetail(itemid, shopid);
    }
  }

  @Subscriber(tag = "Finish") private void onFinish(Boolean isSuccess) {
    finish();
  }

  /**
   * Fills tab 2 with the seller count and lowest price. The tab views are created only in
   * initTabs, so this event must arrive after the detail has loaded. Prices are parsed as
   * doubles and the minimum is truncated to a long, e.g. 120000 and 99000.5 give 99000. An empty
   * list shows a count of 0 and "0 đ".
   */
  @Subscriber(tag = "LoadCompareProduct") private void onLoadCompareProduct(CompareData data) {
    ArrayList<CompareProduct> products = data.getProduct_confident();
    List<Double> prices = new ArrayList<Double>();
    String price_min = "0 đ";
    // Collections.min needs a non-empty list, so the empty case keeps the default text.
    if (products.size() > 0) {
      for (CompareProduct product : products) {
        // A price that is not numeric makes Double.valueOf throw NumberFormatException.
        prices.add(Double.valueOf(product.getPrice()));
      }
      price_min = Util.format(Collections.min(prices).longValue());
    }
    progressBarTab2.setVisibility(View.GONE);
    tab2Label.setText(String.format("Có %d nơi bán", products.size()));
    tab2SubLabel.setVisibility(View.VISIBLE);
    tab2SubLabel.setText(String.format("Min: %s", price_min));
  }

  /**
   * Builds the pager from a ParamsProduct holding the ids, link, name and price. tabCount must be
   * 4, because custom views are attached to tabs 0 to 3 and getTabAt returns null for an index
   * that does not exist.
   */
  private void initTabs(int tabCount, String productName, String price,
      ItemDetail detail) {

    GATracking.trackEvent(mTracker, "Slide_HistoryProduct", "Slide_HistoryProduct", "Slide", 1L);

    ParamsProduct params = new ParamsProduct();
    params.setItemid(itemid);
    params.setShopid(shopid);
    params.setUrlShopee(urlShopee);
    params.setProductName(productName);
    params.setPrice(price);

    reviewPagerAdapter =
        new ReviewPagerAdapter(getSupportFragmentManager(), tabCount, tabTitles, params, detail);
    // A new adapter replaces any earlier one, so a reload after login rebuilds every page.
    mViewPager.setAdapter(reviewPagerAdapter);
    // With the tab count (4) as the limit, every page stays within the offscreen limit and stays
    // created while the user switches tabs.
    mViewPager.setOffscreenPageLimit(tabCount);

    mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      // Page 0 logs the history event and every other page logs the shop-review event. The
      // selected tab's labels turn white and the rest use the primary colour; for example, i = 2
      // makes only tab 2 white.
      @Override public void onPageSelected(int i) {
        if (i == 0) {
          GATracking.trackEvent(mTracker, "Slide_HistoryProduct", "Slide_HistoryProduct", "Slide",
              1L);
        } else {
          GATracking.trackEvent(mTracker, "Slide_ReviewShop", "Slide_ReviewShop", "Slide", 1L);
        }
        if (i == 0) {
          setColorTab0(R.color.colorWhite);
          setColorTab1(R.color.colorPrimary);
          setColorTab2(R.color.colorPrimary);
          setColorTab3(R.color.colorPrimary);
        } else if (i == 1) {
          setColorTab0(R.color.colorPrimary);
          setColorTab1(R.color.colorWhite);
          setColorTab2(R.color.colorPrimary);
          setColorTab3(R.color.colorPrimary);
        } else if (i == 2) {
          setColorTab0(R.color.colorPrimary);
          setColorTab1(R.color.colorPrimary);
          setColorTab2(R.color.colorWhite);
          setColorTab3(R.color.colorPrimary);
        } else if (i == 3) {
          setColorTab0(R.color.colorPrimary);
          setColorTab1(R.color.colorPrimary);
          setColorTab2(R.color.colorPrimary);
          setColorTab3(R.color.colorWhite);
        }
      }

      @Override public void onPageScrollStateChanged(int i) {
      }
    });
    // setupWithViewPager creates the tabs from the adapter, so the custom views can be attached
    // only after this call.
    tabLayout.setupWithViewPager(mViewPager);

    View tabOne = getLayoutInflater().inflate(R.layout.custom_tab_0, null, false);
    View tabTwo = getLayoutInflater().inflate(R.layout.custom_tab_1, null, false);
    View tabThree = getLayoutInflater().inflate(R.layout.custom_tab_2, null, false);
    View tabFour = getLayoutInflater().inflate(R.layout.custom_tab_3, null, false);

    tab0Label = tabOne.findViewById(R.id.tab0Label);
    tab0SubLabel = tabOne.findViewById(R.id.tab0SubLabel);
    tabLayout.getTabAt(0).setCustomView(tabOne);
    // Tab 0 starts highlighted. If openTab is not 0, the jump at the end fires onPageSelected,
    // which recolours the tabs; if it is 0, this highlight stays.
    setColorTab0(R.color.colorWhite);

    tab1Label = tabTwo.findViewById(R.id.tab1Label);
    tab1SubLabel = tabTwo.findViewById(R.id.tab1SubLabel);
    tabLayout.getTabAt(1).setCustomView(tabTwo);

    tab2Label = tabThree.findViewById(R.id.tab2Label);
    tab2SubLabel = tabThree.findViewById(R.id.tab2SubLabel);
    progressBarTab2 = tabThree.findViewById(R.id.progressBarTab2);
    // Tab 2 shows a loading label and spinner until onLoadCompareProduct replaces them.
    tab2Label.setText("Đang tải dữ liệu");
    progressBarTab2.setVisibility(View.VISIBLE);
    tab2SubLabel.setVisibility(View.GONE);
    tabLayout.getTabAt(2).setCustomView(tabThree);

    tab3Label = tabFour.findViewById(R.id.tab3Label);
    tab3SubLabel = tabFour.findViewById(R.id.tab3SubLabel);
    tabLayout.getTabAt(3).setCustomView(tabFour);

    // Jumps without animation to the tab chosen by the intent or by onLoginSuccess.
    mViewPager.setCurrentItem(openTab, false);
  }

  /**
   * Each setColorTab method colours the label and sub-label of one tab and throws
   * NullPointerException if called before initTabs has assigned them.
   */
  private void setColorTab0(@ColorRes int color) {
    tab0Label.setTextColor(ContextCompat.getColor(context, color));
    tab0SubLabel.setTextColor(ContextCompat.getColor(context, color));
  }

  private void setColorTab1(@ColorRes int color) {
    tab1Label.setTextColor(ContextCompat.getColor(context, color));
    tab1SubLabel.setTextColor(ContextCompat.getColor(context, color));
  }

  private void setColorTab2(@ColorRes int color) {
    tab2Label.setTextColor(ContextCompat.getColor(context, color));
    tab2SubLabel.setTextColor(ContextCompat.getColor(context, color));
  }

  private void setColorTab3(@ColorRes int color) {
    tab3Label.setTextColor(ContextCompat.getColor(context, color));
    tab3SubLabel.setTextColor(ContextCompat.getColor(context, color));
  }

  /**
   * Reads the search text and parses it. On "noError" it opens a new review screen for the parsed
   * product and finishes this one; on any other error it keeps the screen and marks the field.
   */
  private void followProduct() {
    urlShopee = edtSearch.getText().toString();
    ParseUrl parseUrl = Util.parseUrl(urlShopee);
    if (parseUrl.getError().equals("noError")) {
      urlShopee = parseUrl.getUrl();
      itemid = parseUrl.getItemid();
      shopid = parseUrl.getShopid();
      shopName = parseUrl.getShopName();
      Util.openReview(context, itemid, shopid, urlShopee, shopName);
      finish();
    } else {
      // Focusable in touch mode lets requestFocus move focus to the field, so the error shows on
      // it.
      edtSearch.setFocusableInTouchMode(true);
      edtSearch.requestFocus();
      edtSearch.setError("Không tìm thấy thông tin. Hãy copy link sản phẩm ạ.");
    }
  }

  private void initToolbar() {
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setTitle("Lịch sử giá");
  }

  /**
   * Resolves the shop id from the shop name on an io thread, then requests the detail on the main
   * thread. On error the error message shows and the screen stays in the searching state.
   */
  private void mappingUsername(String shopName) {
    APIRequests.mappingUsername(this, shopName)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            responseBody -> {
              String s = responseBody.toString();
              JSONObject jsonObject = new JSONObject(s);
              // A missing "shop_id" makes getString throw, and RxJava passes that exception to the
              // error handler below, which shows the error message.
              shopid = jsonObject.getString("shop_id");
              itemDetailActivityPresenter.getItemDetail(itemid, shopid);
            },
            throwable -> {
              throwable.printStackTrace();
              Util.errorMessage(context);
            }
        );
  }

  /**
   * Its failure is only printed, so urlShopeeControl stays null and nothing else on the screen
   * changes.
   */
  private void getUrlItemShopee() {
    APIRequests.getUrlItemShopee(context, urlShopee, "default")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            responseBody -> {
              LogUtils.d("url_success" + responseBody);
              String s = responseBody.toString();
              JSONObject jsonObject = new JSONObject(s);
              urlShopeeControl = jsonObject.getString("url");
            },
            throwable -> {
              throwable.printStackTrace();
            }
        );
  }

  @OnClick(R.id.btnSearch) void onSearch() {
    followProduct();
  }

  @OnClick(R.id.btnShopee) void onClickShopee() {
    openShopee();
  }

  private void openShopee() {
    // Opens urlShopee, which is either the intent link or the one parsed by the last search.
    GATracking.trackEvent(mTracker, "Open", "OpenProductShopee", urlShopee, 1L);
    GATracking.trackEvent(mTracker, "Button_BuyOnShopee", "Button_ReviewProduct_ShopeeItemScreen",
        "Button", 1L);
    Util.openBrowser(context, urlShopee);
    Util.saveLastClickTime(context);
  }

  @Override public String initTag() {
    return TAG;
  }

  @Override public int initLayout() {
    return R.layout.activity_review;
  }

  /**
   * The remaining overrides are hooks of BaseActivity that this screen leaves empty.
   */
  @Override public void getExtraData() {
  }

  @Override public void createPresenter() {
    itemDetailActivityPresenter = new DetailActivityPresenterImpl(ReviewActivity.this, this);
  }

  @Override public void createAdapter() {

  }

  @Override public void loadData() {

  }

  /**
   * Presenter callback: it reveals the product and tabs, fills the header, saves the product, then
   * builds the tabs. The price is normalised by Util.getStandardPrice and parsed as a double; a
   * non-numeric price throws NumberFormatException.
   */
  @Override public void getItemDetail(ItemDetail data) {
    mViewPager.setVisibility(View.VISIBLE);
    viewBeeSearching.setVisibility(View.GONE);
    viewProduct.setVisibility(View.VISIBLE);
    tabLayout.setVisibility(View.VISIBLE);
    String imageUrl = String.format("https://cf.shopee.vn/file/%s", data.getImage());
    // The image is loaded only when a name is present, and the placeholder shows while it loads
    // and if it fails.
    if (!TextUtils.isEmpty(data.getImage())) {
      Picasso.with(context)
          .load(imageUrl)
          .fit()
          .placeholder(R.drawable.ic_placeholder)
          .error(R.drawable.ic_placeholder)
          .into(ivProduct);
    }
    tvProductName.setText(data.getName());
    String standardPrice = Util.getStandardPrice(data.getPrice());
    tvPrice.setText(Util.priceFormat(Double.parseDouble(standardPrice)) + " đ");
    // Only the exact string "0" hides the old price; any other value is wrapped in <s> so that
    // Html.fromHtml draws it struck through.
    if (data.getPrice_before_discount().equals("0")) {
      tvPriceBeforeDiscount.setVisibility(View.GONE);
    } else {
      String priceBeforeDiscount = Util.getStandardPrice(data.getPrice_before_discount());
      String strike = "<s>" + Util.priceFormat(Double.parseDouble(priceBeforeDiscount)) + "</s> đ";
      tvPriceBeforeDiscount.setText(Html.fromHtml(strike));
    }
    tvCurrency.setText(data.getCurrency());
    String text = String.format(" | %s Đã bán", data.getHistorical_sold());
    tvSold.setText(text);
    if (TextUtils.isEmpty(data.getDiscount())) {
      viewDiscount.setVisibility(View.GONE);
    } else {
      viewDiscount.setVisibility(View.VISIBLE);
    }
    // The discount text is set even when its container is hidden.
    text = String.format("Giảm %s", data.getDiscount());
    tvDiscount.setText(text);
    // The star rating is parsed as a float, so a non-numeric value throws here.
    ratingBar.setRating(Float.parseFloat(data.getItem_rating().getRating_star()));
    text = String.format("%s Đánh giá", data.getCmt_count());
    tvCommentCount.setText(text);
    btnLike.setText(data.getLiked_count());
    text = String.format("%s Sản phẩm có sẵn", data.getStock());
    tvStock.setText(text);
    // Records the product under "recent" with subscription id 0 before the tabs are built.
    saveLocalProduct(data, "recent", 0);
    // Passes the normalised price string, not the raw one, to the tabs.
    initTabs(tabTitles.length, data.getName(), standardPrice, data);
  }

  /**
   * Errors from the presenter are ignored, so the screen stays in the searching state.
   */
  @Override public void getError(String error) {

  }

  /**
   * Updates the row if one exists for this item id and tag, and creates it otherwise. Both paths
   * first store the rating as JSON, the link and a timestamp. db is set in onCreate, so this needs
   * the detail callback to arrive after that point. Afterwards "refreshRecent" is posted so that
   * subscribers can reload the recent list.
   */
  private void saveLocalProduct(ItemDetail detail, String tag, int subscriptionId) {
    if (db.isProductExist(itemid, tag)) {
      detail.setItem_rating_json(new Gson().toJson(detail.getItem_rating()));
      detail.setUrl_product(urlShopee);
      detail.setTime(Util.getTimeStamp());
      db.update(detail, tag, subscriptionId, 0, 0);
    } else {
      detail.setItem_rating_json(new Gson().toJson(detail.getItem_rating()));
      detail.setUrl_product(urlShopee);
      detail.setTime(Util.getTimeStamp());
      db.create(detail, tag, subscriptionId, 0, 0);
    }
    EventBus.getDefault().post(true, "refreshRecent");
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's up button behaves like back, and super is still called for every item.
    if (id == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }
}
