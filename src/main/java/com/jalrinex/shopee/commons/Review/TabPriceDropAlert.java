/*
 * Shows and manages a price-drop alert for one product inside a review screen: the user picks a
 * target price, toggles a switch, and the choice is sent to the server and mirrored in a local
 * table keyed by item id and the "price-alert" type. initCreate must run before initCreateView,
 * because the latter reads the context, database helper, adapter and product that initCreate
 * stores. The price field, the two-entry spinner and the switch keep each other in step through
 * listeners. After each successful server reply the local row is written or deleted, the controls
 * are re-read from that row, and a "refreshPriceDropAlert" event is posted on the event bus.
 */
package com.jalrinex.shopee.commons.Review;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.adapter.PriceDropAlertRecyclerItem;
import com.jalrinex.shopee.commons.UserCommon;
import com.jalrinex.shopee.helper.database.LocalProductHelper;
import com.jalrinex.shopee.model.ItemDetail;
import com.jalrinex.shopee.model.ParamsProduct;
import com.jalrinex.shopee.network.APIRequests;
import com.jalrinex.shopee.network.Body.SubscriptionRule;
import com.jalrinex.shopee.util.JalrinexPreferences;
import com.jalrinex.shopee.util.Util;
import com.jalrinex.shopee.widget.EqualSpacingItemDecoration;
import com.google.gson.Gson;
import com.trading212.diverserecycleradapter.DiverseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;

public class TabPriceDropAlert {


	Context context;
	JalrinexPreferences jalrinexPreferences;
	LocalProductHelper db;
	@BindView(R.id.PriceAlert_RecyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.PriceAlert_Spinner)
	Spinner spinner;
	@BindView(R.id.PriceAlert_LayoutEmpty)
	LinearLayout layoutEmpty;
	@BindView(R.id.PriceAlert_LayoutLogin)
	LinearLayout layoutLogin;
	DiverseRecyclerAdapter adapter;
	ArrayList<ItemDetail> items = new ArrayList<>();
	/**
	 * Price of the shown product as a whole number, parsed once in initCreateView; every typed
	 * target is compared against it.
	 */
	private int currentPrice;
	@BindView(R.id.PriceAlert_BtnUpdate)
	Button btnUpdate;
	@BindView(R.id.PriceAlert_SwitchSubscribe)
	SwitchCompat switchSubscribe;
	@BindView(R.id.PriceAlert_EdtPrice)
	EditText edtPrice;
	private String itemid;
	private ParamsProduct paramsProduct;
	private String shopid;
	private String shopName;
	private String urlShopee;
	private ItemDetail itemProduct;

	/**
	 * Stores the product and its ids, opens the local alert store and builds the list adapter;
	 * touching a row in that list opens the review screen for the saved product the row holds.
	 */
	public void initCreate(Context context, ParamsProduct paramsProduct, ItemDetail itemProduct) {
		this.context = context;
		this.paramsProduct = paramsProduct;
		this.itemProduct = itemProduct;
		itemid = paramsProduct.getItemid();
		shopid = paramsProduct.getShopid();
		urlShopee = paramsProduct.getUrlShopee();
		shopName = paramsProduct.getShopName();
		db = new LocalProductHelper(context);
		adapter = new DiverseRecyclerAdapter();
		adapter.setOnItemClickListener(new DiverseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClicked(View clickedView, int position) {
				// Only rows built by getPriceDropList carry a saved product, so other row types
				// are ignored.
				if (adapter.getItem(position) instanceof PriceDropAlertRecyclerItem) {
					PriceDropAlertRecyclerItem item = (PriceDropAlertRecyclerItem) adapter.getItem(position);
					Util.openReview(context, item.getData().getItemid(), item.getData().getShopid(), item.getData().getUrl_product(), "");
				}
			}
		});
		jalrinexPreferences = JalrinexPreferences.getInstance().init(context);
	}


	/**
	 * Binds views and registers with the event bus, then fills the UI in a set order: login or
	 * empty state, spinner choices, saved alert list (first 100 rows), current price, listeners,
	 * and finally the stored subscription state.
	 */
	public void initCreateView(View rootView) {
		ButterKnife.bind(this, rootView);
		EventBus.getDefault().register(this);
		initLayoutLogin();
		initSpiner();
		initRecyclerView();
		getPriceDropList(100, 0);
		// get current price
		currentPrice = Integer.parseInt(Util.getStandardPrice(itemProduct.getPrice()));
		edtPrice.setText(String.valueOf(currentPrice));
		// event editext
		edtPrice.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				Log.e("txt_be", s.toString());
				// Empty text is skipped before parsing. With a current price of 150000, typing
				// 120000 selects the second spinner choice, typing 150000 selects the first, and
				// larger values leave the spinner as it is.
				if (s.toString().length() > 0) {
					double vl = Double.parseDouble(s.toString());
					if (vl < currentPrice) {
						spinner.setSelection(1);
					} else if (vl == currentPrice) {
						spinner.setSelection(0);
					}
				}
			}
			public void  beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
		});
		// check subscribed
		checkSubcribed("price-alert");
		// subscribe price
		switchSubscribe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Logged-out users are sent to login and the switch is pushed back off.
				if (UserCommon.isLogged(context)) {
					checkedUI(isChecked);
					handleSubcriber(isChecked);
				} else {
					Util.openLogin(context);
					switchSubscribe.setChecked(false);
				}

			}
		});
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Only acts once an alert is stored: the first choice shows the current price, the
				// second shows the stored target.
				if (db.isProductExist(itemid, "price-alert")) {
					if (position == 0) {
						edtPrice.setText(String.valueOf(currentPrice));
					} else {
						edtPrice.setText(String.valueOf(db.getItem(itemid, "price-alert").getPrice_drop()));
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}



	private void initRecyclerView() {
		recyclerView.setVisibility(View.VISIBLE);
		recyclerView.setHasFixedSize(true);
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new EqualSpacingItemDecoration(5, EqualSpacingItemDecoration.HORIZONTAL));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Appends rows without clearing the adapter, so callers that refresh call adapter.removeAll
	 * first. When logged out nothing changes and the visibility set by initLayoutLogin stays.
	 */
	private void getPriceDropList(int limit, int offset) {
		if(UserCommon.isLogged(context)){
			if (db.getRecents(offset, limit, "price-alert").size() > 0) {
				items = db.getRecents(offset, limit, "price-alert");
				for (ItemDetail model : items) {
					adapter.addItem(new PriceDropAlertRecyclerItem(model, context));
				}
				recyclerView.setVisibility(View.VISIBLE);
				layoutEmpty.setVisibility(View.GONE);
			} else {
				recyclerView.setVisibility(View.GONE);
				layoutEmpty.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Chooses between the login prompt and the list or empty area by whether a user token is
	 * stored.
	 */
	private void initLayoutLogin() {
		if (!jalrinexPreferences.getUserToken().isEmpty()) {
			layoutEmpty.setVisibility(View.VISIBLE);
			layoutLogin.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		} else {
			layoutLogin.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
			layoutEmpty.setVisibility(View.GONE);
		}
	}

	/**
	 * The order of the two choices matters: their index is used as the price-drop type by
	 * handleSubcriber, checkSubcribed and the price watcher.
	 */
	private void initSpiner() {
		List<String> list = new ArrayList<String>();
		list.add("Thấp hơn");
		list.add("Giảm tới");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(dataAdapter);
	}

	@OnClick(R.id.btnLogin)
	void onLogin() {
		Util.openLogin(context);
	}


	/**
	 * Moves focus to the price field and shows the message on it.
	 */
	private void editTextError(String message) {
		edtPrice.setFocusableInTouchMode(true);
		edtPrice.requestFocus();
		edtPrice.setError(message);
	}

	/**
	 * On check, validates the typed price against 0 and currentPrice, works out the target and
	 * sends the subscription; on uncheck, cancels using the subscription id stored in the local
	 * row.
	 */
	private void handleSubcriber(Boolean isChecked) {
		if (isChecked) {
			if (edtPrice.getText().toString().length() == 0) {
				editTextError("Bạn phải nhập giá trị mong muốn giảm");
				return;
			} else {
				double vl = Double.parseDouble(edtPrice.getText().toString());
				if (vl > currentPrice) {
					editTextError("Giá mong muốn giảm không được lớn hơn giá trị hiện tại!");
					return;
				} else {
					if (vl < 0) {
						editTextError("Giá mong muốn giảm không được nhỏ hơn 0!");
						return;
					}
				}
			}
			// Example with currentPrice 150000: choice 0 gives a target of 149000, choice 1 with
			// 120000 typed gives 120000. The spinner index is sent as the price-drop type and the
			// target as a "value" rule.
			int priceDrop = 0;
			if (db.isProductExist(itemid, "price-alert")) {
				if (spinner.getSelectedItemPosition() == 0) {
					priceDrop = currentPrice - 1000;
				} else {
					priceDrop = Integer.parseInt(edtPrice.getText().toString());
				}
			} else {
				if (spinner.getSelectedItemPosition() == 0) {
					priceDrop = currentPrice - 1000;
				} else {
					priceDrop = Integer.parseInt(edtPrice.getText().toString());
				}
			}
			Log.e("base_product_id",itemProduct.getProduct_base_id() +"|"+urlShopee);
			subscriptionPush(itemProduct.getProduct_base_id(), urlShopee, currentPrice, priceDrop, spinner.getSelectedItemPosition(), new SubscriptionRule("value", priceDrop), "");
		} else {
			String subscription_id = String.valueOf(db.getItem(itemid, "price-alert").getSubscription_id());
			unSubscriptionPush(subscription_id);
		}
	}

	/**
	 * Switches the update button and price field between active and inactive looks; while active,
	 * the button resends the subscription with the field's current value.
	 */
	private void checkedUI(Boolean isChecked) {
		if (isChecked) {
			btnUpdate.setBackground(context.getResources().getDrawable(R.drawable.bg_button_price_alert));
			btnUpdate.setTextColor(context.getResources().getColor(R.color.colorPrimary));
			btnUpdate.setEnabled(true);
			edtPrice.setEnabled(true);
			switchSubscribe.setChecked(true);
			btnUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleSubcriber(true);
				}
			});


		} else {
			btnUpdate.setBackground(context.getResources().getDrawable(R.drawable.bg_button_price_alert_disable));
			btnUpdate.setTextColor(context.getResources().getColor(R.color.colorBtnUpdate));
			btnUpdate.setEnabled(false);
			edtPrice.setEnabled(false);
			switchSubscribe.setChecked(false);
		}
	}

	/**
	 * Restores the controls from the local row: with a stored alert the spinner takes the stored
	 * type, and the field shows the stored target for type 1 or the current price for type 0.
	 * Logged out or no row gives the inactive look.
	 */
	private void checkSubcribed(String typeAlert) {
		if (UserCommon.isLogged(context)) {
			if (db.isProductExist(itemid, typeAlert)) {
				checkedUI(true);
				spinner.setSelection(db.getItem(itemid, typeAlert).getPrice_drop_type());
				if (db.getItem(itemid, typeAlert).getPrice_drop_type() == 1) {
					edtPrice.setText(String.valueOf(db.getItem(itemid, typeAlert).getPrice_drop()));
				} else {
					edtPrice.setText(String.valueOf(currentPrice));
				}
			} else {
				checkedUI(false);
			}
		} else {
			checkedUI(false);
		}
	}


	/**
	 * The request runs on the IO scheduler and its result is handled on the main thread, so the UI
	 * changes inside run there. On success the local row is deleted, the controls and list are
	 * rebuilt from the table and other listeners are told to refresh; a false "success" or an
	 * error shows a generic message.
	 */
	public void unSubscriptionPush(String subscriptionId) {
		APIRequests.unSubscriptionPush(context, subscriptionId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
			LogUtils.d("unsubscription_success" + result);
			String responseText = result.toString();
			JSONObject response = new JSONObject(responseText);
			Boolean status = response.getBoolean("success");
			if (status) {
				db.delete(itemid, "price-alert");
				checkSubcribed("price-alert");
				adapter.removeAll();
				getPriceDropList(100, 0);
				EventBus.getDefault().post(true, "refreshPriceDropAlert");
			} else {
				Util.errorMessage(context);
			}

		}, throwable -> {
			throwable.printStackTrace();
			Util.errorMessage(context);
		});
	}

	/**
	 * On success the "subscription" field is read as text and parsed again to get its numeric id,
	 * which is stored with the target and type before the list is rebuilt. A false "success" shows
	 * a message and returns the controls to the inactive look.
	 */
	public void subscriptionPush(String productBaseId, String urlProduct, int currentPrice, int priceDrop, int priceDropType, SubscriptionRule subscriptionRule, String expiredAt) {
		APIRequests.subscriptionPush(context, productBaseId, urlProduct, currentPrice, subscriptionRule, expiredAt).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
			LogUtils.d("subscription_success" + result);
			String responseText = result.toString();
			JSONObject response = new JSONObject(responseText);
			Boolean status = response.getBoolean("success");
			if (status) {
				String subscription = response.getString("subscription");
				JSONObject subscriptionJson = new JSONObject(subscription);
				int subscriptionId = subscriptionJson.getInt("id");
				saveLocalProductPriceAlert(itemProduct, "price-alert", subscriptionId, priceDrop, priceDropType);
				checkSubcribed("price-alert");
				adapter.removeAll();
				getPriceDropList(100, 0);
			} else {
				Util.errorMessage(context);
				checkedUI(false);
			}

		}, throwable -> {
			throwable.printStackTrace();
			Util.errorMessage(context);
		});
	}


	/**
	 * Updates the existing row or creates one for this item and alert type; either way the rating
	 * is first serialised to JSON with Gson and the product URL and current timestamp are set on
	 * the model. The refresh event is posted after the write.
	 */
	private void saveLocalProductPriceAlert(ItemDetail itemDetailModel, String typeAlert, int subscription_id, int priceDrop, int priceDropType) {
		if (db.isProductExist(itemid, typeAlert)) {
			itemDetailModel.setItem_rating_json(new Gson().toJson((itemDetailModel.getItem_rating())));
			itemDetailModel.setUrl_product(urlShopee);
			itemDetailModel.setTime(Util.getTimeStamp());
			db.update(itemDetailModel, typeAlert, subscription_id, priceDrop, priceDropType);
		} else {
			itemDetailModel.setItem_rating_json(new Gson().toJson((itemDetailModel.getItem_rating())));
			itemDetailModel.setUrl_product(urlShopee);
			itemDetailModel.setTime(Util.getTimeStamp());
			db.create(itemDetailModel, typeAlert, subscription_id, priceDrop, priceDropType);
		}
		EventBus.getDefault().post(true, "refreshPriceDropAlert");
	}
}
