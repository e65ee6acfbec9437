/*
 * Holds one compared product offer as eight text fields (name, link, shop, merchant, platform id,
 * price, domain and logo link) and moves them through a Parcel. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order, and that order is the only thing that
 * ties a written value to the field it is read back into.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CompareProduct implements Parcelable {
  private String product_name;

  private String url_direct;

  private String shop_name;

  private String merchant;

  private String platform_id;

  /**
   * Kept as text, so any number formatting comes from the source and no arithmetic is done here.
   */
  private String price;

  private String platform_domain;

  private String url_shop_logo;

  /**
   * Reads the eight strings in exactly the order writeToParcel wrote them; because all are strings
   * and nothing checks them, swapping two lines on either side would put, say, the price into the
   * merchant field.
   */
  protected CompareProduct(Parcel in) {
    product_name = in.readString();
    url_direct = in.readString();
    shop_name = in.readString();
    merchant = in.readString();
    platform_id = in.readString();
    price = in.readString();
    platform_domain = in.readString();
    url_shop_logo = in.readString();
  }

  public static final Creator<CompareProduct> CREATOR = new Creator<CompareProduct>() {
    @Override
    public CompareProduct createFromParcel(Parcel in) {
      return new CompareProduct(in);
    }

    @Override
    public CompareProduct[] newArray(int size) {
      return new CompareProduct[size];
    }
  };

  public String getProduct_name() {
    return product_name;
  }

  public void setProduct_name(String product_name) {
    this.product_name = product_name;
  }

  public String getUrl_direct() {
    return url_direct;
  }

  public void setUrl_direct(String url_direct) {
    this.url_direct = url_direct;
  }

  public String getPlatform_id() {
    return platform_id;
  }

  public void setPlatform_id(String platform_id) {
    this.platform_id = platform_id;
  }

  public String getPrice() {
    return price;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getShop_name() {
    return shop_name;
  }

  public void setShop_name(String shop_name) {
    this.shop_name = shop_name;
  }

  public String getMerchant() {
    return merchant;
  }

  public void setMerchant(String merchant) {
    this.merchant = merchant;
  }

  public String getUrl_shop_logo() {
    return url_shop_logo;
  }

  public void setUrl_shop_logo(String url_shop_logo) {
    this.url_shop_logo = url_shop_logo;
  }

  public String getPlatform_domain() {
    return platform_domain;
  }

  public void setPlatform_domain(String platform_domain) {
    this.platform_domain = platform_domain;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Adding a field means adding it at the same position here and in the Parcel constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(product_name);
    dest.writeString(url_direct);
    dest.writeString(shop_name);
    dest.writeString(merchant);
    dest.writeString(platform_id);
    dest.writeString(price);
    dest.writeString(platform_domain);
    dest.writeString(url_shop_logo);
  }
}
