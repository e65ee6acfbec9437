/*
 * Describes one shop item in detail, mostly as text: name, description, price variants, discount,
 * counts, stock, ids, link and product base id, plus four ints and a nested ItemRating. The
 * no-argument constructor leaves everything for setters to fill, while the three-int constructor
 * sets only subscription_id, price_drop and price_drop_type. writeToParcel and the Parcel
 * constructor share one fixed order of twenty-three strings, four ints and then the nested rating;
 * item_rating_json is outside that order, so it exists only in memory.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemDetail implements Parcelable {

  private String currency;

  private String description;

  private String name;

  private String preview_info;

  /**
   * Prices, counts and stock are all strings, so parsing and number formatting happen wherever
   * they are used, not in this class.
   */
  private String price;

  private String price_before_discount;

  private String price_max;

  private String price_max_before_discount;

  private String price_min;

  private String price_min_before_discount;

  private String raw_discount;

  private String image;

  private String sold;

  private String recommendation_info;

  private String discount;

  private String cmt_count;

  private String liked_count;

  private String historical_sold;

  private String stock;

  private String itemid;

  private String shopid;

  private String url_product;

  /**
   * The three int fields default to 0 when no constructor or setter sets them, and a Parcel round
   * trip then carries that 0 unchanged.
   */
  private int subscription_id;

  private int price_drop;

  private int price_drop_type;

  /**
   * Nested Parcelable that may be null; writeParcelable records the null and readParcelable
   * returns null for it.
   */
  private ItemRating item_rating;

  /**
   * Primitive int parceled ahead of subscription_id, even though it is declared after item_rating.
   */
  private int time;

  /**
   * Not written to or read from a Parcel, so an ItemDetail rebuilt from a Parcel has this field
   * null whatever the sender held.
   */
  private String item_rating_json;

  private String product_base_id;

  /**
   * Used when the object is filled field by field through setters; every field stays null or 0
   * until then.
   */
  public ItemDetail() {
  }

  /**
   * Sets only the three int fields; all strings and item_rating remain null.
   */
  public ItemDetail(int subscription_id, int price_drop, int price_drop_type) {
    this.subscription_id = subscription_id;
    this.price_drop = price_drop;
    this.price_drop_type = price_drop_type;
  }

  /**
   * Read order must match writeToParcel exactly: the twenty-three strings (product_base_id last,
   * after url_product), then time, subscription_id, price_drop and price_drop_type, then the
   * rating. Reading an int where a string was written would shift every later value.
   */
  protected ItemDetail(Parcel in) {
    currency = in.readString();
    description = in.readString();
    name = in.readString();
    preview_info = in.readString();
    price = in.readString();
    price_before_discount = in.readString();
    price_max = in.readString();
    price_max_before_discount = in.readString();
    price_min = in.readString();
    price_min_before_discount = in.readString();
    raw_discount = in.readString();
    image = in.readString();
    sold = in.readString();
    recommendation_info = in.readString();
    discount = in.readString();
    cmt_count = in.readString();
    liked_count = in.readString();
    historical_sold = in.readString();
    stock = in.readString();
    itemid = in.readString();
    shopid = in.readString();
    url_product = in.readString();
    product_base_id = in.readString();
    time = in.readInt();
    // The four ints follow the strings directly; subscription_id comes second because time is
    // written first.
    subscription_id = in.readInt();
    price_drop = in.readInt();
    price_drop_type = in.readInt();
    // ItemRating's class loader is passed so the Parcel can instantiate the nested object from its
    // written class name.
    item_rating = in.readParcelable(ItemRating.class.getClassLoader());
  }

  public static final Creator<ItemDetail> CREATOR = new Creator<ItemDetail>() {
    @Override
    public ItemDetail createFromParcel(Parcel in) {
      return new ItemDetail(in);
    }

    @Override
    public ItemDetail[] newArray(int size) {
      return new ItemDetail[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(currency);
    dest.writeString(description);
    dest.writeString(name);
    dest.writeString(preview_info);
    dest.writeString(price);
    dest.writeString(price_before_discount);
    dest.writeString(price_max);
    dest.writeString(price_max_before_discount);
    dest.writeString(price_min);
    dest.writeString(price_min_before_discount);
    dest.writeString(raw_discount);
    dest.writeString(image);
    dest.writeString(sold);
    dest.writeString(recommendation_info);
    dest.writeString(discount);
    dest.writeString(cmt_count);
    dest.writeString(liked_count);
    dest.writeString(historical_sold);
    dest.writeString(stock);
    dest.writeString(itemid);
    dest.writeString(shopid);
    dest.writeString(url_product);
    // product_base_id is written here, at the end of the strings rather than next to its
    // declaration, and the Parcel constructor reads it at the same point.
    dest.writeString(product_base_id);
    dest.writeInt(time);
    dest.writeInt(subscription_id);
    dest.writeInt(price_drop);
    dest.writeInt(price_drop_type);
    // Passes the same flags on to the nested rating; ItemRating.writeToParcel then writes its
    // three strings after the class name.
    dest.writeParcelable(item_rating, flags);
  }

  public String getCurrency() {
    return currency;
  }

  public void setCurrency(String currency) {
    this.currency = currency;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPreview_info() {
    return preview_info;
  }

  public void setPreview_info(String preview_info) {
    this.preview_info = preview_info;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getPrice_before_discount() {
    return price_before_discount;
  }

  public void setPrice_before_discount(String price_before_discount) {
    this.price_before_discount = price_before_discount;
  }

  public String getPrice_max() {
    return price_max;
  }

  public void setPrice_max(String price_max) {
    this.price_max = price_max;
  }

  public String getPrice_max_before_discount() {
    return price_max_before_discount;
  }

  public void setPrice_max_before_discount(String price_max_before_discount) {
    this.price_max_before_discount = price_max_before_discount;
  }

  public String getPrice_min() {
    return price_min;
  }

  public void setPrice_min(String price_min) {
    this.price_min = price_min;
  }

  public String getPrice_min_before_discount() {
    return price_min_before_discount;
  }

  public void setPrice_min_before_discount(String price_min_before_discount) {
    this.price_min_before_discount = price_min_before_discount;
  }

  public String getRaw_discount() {
    return raw_discount;
  }

  public void setRaw_discount(String raw_discount) {
    this.raw_discount = raw_discount;
  }

  public String getImage() {
    return image;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getSold() {
    return sold;
  }

  public void setSold(String sold) {
    this.sold = sold;
  }

  public String getRecommendation_info() {
    return recommendation_info;
  }

  public void setRecommendation_info(String recommendation_info) {
    this.recommendation_info = recommendation_info;
  }

  public String getDiscount() {
    return discount;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public String getCmt_count() {
    return cmt_count;
  }

  public void setCmt_count(String cmt_count) {
    this.cmt_count = cmt_count;
  }

  public ItemRating getItem_rating() {
    return item_rating;
  }

  public void setItem_rating(ItemRating item_rating) {
    this.item_rating = item_rating;
  }

  public String getLiked_count() {
    return liked_count;
  }

  public void setLiked_count(String liked_count) {
    this.liked_count = liked_count;
  }

  public String getHistorical_sold() {
    return historical_sold;
  }

  public void setHistorical_sold(String historical_sold) {
    this.historical_sold = historical_sold;
  }

  public String getStock() {
    return stock;
  }

  public void setStock(String stock) {
    this.stock = stock;
  }

  public String getItemid() {
    return itemid;
  }

  public void setItemid(String itemid) {
    this.itemid = itemid;
  }

  public String getShopid() {
    return shopid;
  }

  public void setShopid(String shopid) {
    this.shopid = shopid;
  }

  public String getUrl_product() {
    return url_product;
  }

  public void setUrl_product(String url_product) {
    this.url_product = url_product;
  }

  public int getTime() {
    return time;
  }

  public void setTime(int time) {
    this.time = time;
  }

  public String getItem_rating_json() {
    return item_rating_json;
  }

  public void setItem_rating_json(String item_rating_json) {
    this.item_rating_json = item_rating_json;
  }

  public String getProduct_base_id() {
    return product_base_id;
  }

  public void setProduct_base_id(String product_base_id) {
    this.product_base_id = product_base_id;
  }

  public int getSubscription_id() {
    return subscription_id;
  }

  public void setSubscription_id(int subscription_id) {
    this.subscription_id = subscription_id;
  }

  public int getPrice_drop() {
    return price_drop;
  }

  public void setPrice_drop(int price_drop) {
    this.price_drop = price_drop;
  }

  public int getPrice_drop_type() {
    return price_drop_type;
  }

  public void setPrice_drop_type(int price_drop_type) {
    this.price_drop_type = price_drop_type;
  }

}
