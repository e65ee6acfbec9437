/*
 * Holds a url together with a shop id, an item id, a shop name and an error text, and moves all
 * five through a Parcel in one fixed order.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ParseUrl implements Parcelable {

  private String url;

  private String shopid;

  private String itemid;

  private String shopName;

  /**
   * Not set by either public constructor; it stays null unless setError is called or a Parcel
   * supplies it.
   */
  private String error;

  protected ParseUrl(Parcel in) {
    url = in.readString();
    shopid = in.readString();
    itemid = in.readString();
    shopName = in.readString();
    error = in.readString();
  }


  /**
   * Leaves all five fields null for setters to fill.
   */
  public ParseUrl() {

  }

  /**
   * Argument order is url, shopid, itemid, shopName; all are strings, so swapped arguments compile
   * without warning.
   */
  public ParseUrl(String url, String shopid, String itemid, String shopName) {
    this.url = url;
    this.shopid = shopid;
    this.itemid = itemid;
    this.shopName = shopName;
  }

  public static final Creator<ParseUrl> CREATOR = new Creator<ParseUrl>() {
    @Override
    public ParseUrl createFromParcel(Parcel in) {
      return new ParseUrl(in);
    }

    @Override
    public ParseUrl[] newArray(int size) {
      return new ParseUrl[size];
    }
  };

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public String getShopid() {
    return shopid;
  }

  public void setShopid(String shopid) {
    this.shopid = shopid;
  }

  public String getItemid() {
    return itemid;
  }

  public void setItemid(String itemid) {
    this.itemid = itemid;
  }

  public String getShopName() {
    return shopName;
  }

  public void setShopName(String shopName) {
    this.shopName = shopName;
  }

  public String getError() {
    return error;
  }

  public void setError(String error) {
    this.error = error;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes error last, matching the Parcel constructor, so the error text is carried along with
   * the ids.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(url);
    dest.writeString(shopid);
    dest.writeString(itemid);
    dest.writeString(shopName);
    dest.writeString(error);
  }
}
