/*
 * Carries one flash-sale product listing: identifiers, a platform int, name, prices, link, stock
 * and order counts, thumbnail and start and end times, all packed into and out of a Parcel. The
 * Double fields may be null, so each is sent as a marker byte followed by the value only when
 * present. writeToParcel and the Parcel constructor must keep the same field order and the same
 * marker rule, or every later field is read from the wrong place.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FlashSale implements Parcelable {

  /**
   * Six identifiers kept as strings; they are parceled first, in the order declared here.
   */
  private String product_platform_id, product_seller_platform_id, product_base_id, sku, shop_base, shop_platform_id;

  /**
   * Primitive int, so it defaults to 0 and is parceled without a null marker.
   */
  private int platform;

  private String product_name;

  /**
   * Boxed so that a missing value can be told apart from zero; see the marker bytes in
   * writeToParcel.
   */
  private Double price, price_before_discount;

  private String url_direct;

  /**
   * Also boxed Doubles, so they follow the same null-marker encoding as the prices.
   */
  private Double flash_sale_stock, flash_sale_order_count;

  /**
   * The start and end times are kept as plain strings; nothing here parses or compares them.
   */
  private String url_thumbnail, flash_sale_start_at, flash_sale_end_at;

  protected FlashSale(Parcel in) {
    product_platform_id = in.readString();
    product_seller_platform_id = in.readString();
    product_base_id = in.readString();
    sku = in.readString();
    shop_base = in.readString();
    shop_platform_id = in.readString();
    platform = in.readInt();
    product_name = in.readString();
    // A marker of 0 means no double follows and the field stays null; any other value means the
    // next item is the double. Example: a price of 15000.0 was written as marker 1 then 15000.0,
    // so this branch reads 15000.0 and the next marker belongs to price_before_discount.
    if (in.readByte() == 0) {
      price = null;
    } else {
      price = in.readDouble();
    }
    if (in.readByte() == 0) {
      price_before_discount = null;
    } else {
      price_before_discount = in.readDouble();
    }
    // Read between the two Double pairs because writeToParcel puts url_direct there; it must not
    // be moved past the stock fields.
    url_direct = in.readString();
    if (in.readByte() == 0) {
      flash_sale_stock = null;
    } else {
      flash_sale_stock = in.readDouble();
    }
    if (in.readByte() == 0) {
      flash_sale_order_count = null;
    } else {
      flash_sale_order_count = in.readDouble();
    }
    url_thumbnail = in.readString();
    flash_sale_start_at = in.readString();
    flash_sale_end_at = in.readString();
  }

  public static final Creator<FlashSale> CREATOR = new Creator<FlashSale>() {
    @Override
    public FlashSale createFromParcel(Parcel in) {
      return new FlashSale(in);
    }

    @Override
    public FlashSale[] newArray(int size) {
      return new FlashSale[size];
    }
  };

  public String getProduct_platform_id() {
    return product_platform_id;
  }

  public void setProduct_platform_id(String product_platform_id) {
    this.product_platform_id = product_platform_id;
  }

  public String getProduct_seller_platform_id() {
    return product_seller_platform_id;
  }

  public void setProduct_seller_platform_id(String product_seller_platform_id) {
    this.product_seller_platform_id = product_seller_platform_id;
  }

  public String getProduct_base_id() {
    return product_base_id;
  }

  public void setProduct_base_id(String product_base_id) {
    this.product_base_id = product_base_id;
  }

  public String getSku() {
    return sku;
  }

  public void setSku(String sku) {
    this.sku = sku;
  }

  public String getShop_base() {
    return shop_base;
  }

  public void setShop_base(String shop_base) {
    this.shop_base = shop_base;
  }

  public String getShop_platform_id() {
    return shop_platform_id;
  }

  public void setShop_platform_id(String shop_platform_id) {
    this.shop_platform_id = shop_platform_id;
  }

  public int getPlatform() {
    return platform;
  }

  public void setPlatform(int platform) {
    this.platform = platform;
  }

  public String getProduct_name() {
    return product_name;
  }

  public void setProduct_name(String product_name) {
    this.product_name = product_name;
  }

  public Double getPrice() {
    return price;
  }

  public void setPrice(Double price) {
    this.price = price;
  }

  public Double getPrice_before_discount() {
    return price_before_discount;
  }

  public void setPrice_before_discount(Double price_before_discount) {
    this.price_before_discount = price_before_discount;
  }

  public String getUrl_direct() {
    return url_direct;
  }

  public void setUrl_direct(String url_direct) {
    this.url_direct = url_direct;
  }

  public Double getFlash_sale_stock() {
    return flash_sale_stock;
  }

  public void setFlash_sale_stock(Double flash_sale_stock) {
    this.flash_sale_stock = flash_sale_stock;
  }

  public Double getFlash_sale_order_count() {
    return flash_sale_order_count;
  }

  public void setFlash_sale_order_count(Double flash_sale_order_count) {
    this.flash_sale_order_count = flash_sale_order_count;
  }

  public String getUrl_thumbnail() {
    return url_thumbnail;
  }

  public void setUrl_thumbnail(String url_thumbnail) {
    this.url_thumbnail = url_thumbnail;
  }

  public String getFlash_sale_start_at() {
    return flash_sale_start_at;
  }

  public void setFlash_sale_start_at(String flash_sale_start_at) {
    this.flash_sale_start_at = flash_sale_start_at;
  }

  public String getFlash_sale_end_at() {
    return flash_sale_end_at;
  }

  public void setFlash_sale_end_at(String flash_sale_end_at) {
    this.flash_sale_end_at = flash_sale_end_at;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(product_platform_id);
    dest.writeString(product_seller_platform_id);
    dest.writeString(product_base_id);
    dest.writeString(sku);
    dest.writeString(shop_base);
    dest.writeString(shop_platform_id);
    dest.writeInt(platform);
    dest.writeString(product_name);
    // Writes 0 alone for null, or 1 followed by the value; unboxing a null Double into writeDouble
    // would throw a NullPointerException, which this check avoids.
    if (price == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(price);
    }
    if (price_before_discount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(price_before_discount);
    }
    dest.writeString(url_direct);
    if (flash_sale_stock == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(flash_sale_stock);
    }
    if (flash_sale_order_count == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeDouble(flash_sale_order_count);
    }
    // The three trailing strings close the layout; new fields go at the same position here and in
    // the Parcel constructor.
    dest.writeString(url_thumbnail);
    dest.writeString(flash_sale_start_at);
    dest.writeString(flash_sale_end_at);
  }
}
