/*
 * Holds a shop account's username and average star value and carries both through a Parcel,
 * username first.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopAccount implements Parcelable {

  private String username;

  /**
   * Primitive float, so an unset value reads as 0.0 and is parceled as 0.0 rather than null.
   */
  private float total_avg_star;

  /**
   * Reads the string before the float, the order writeToParcel uses.
   */
  protected ShopAccount(Parcel in) {
    username = in.readString();
    total_avg_star = in.readFloat();
  }

  public static final Creator<ShopAccount> CREATOR = new Creator<ShopAccount>() {
    @Override
    public ShopAccount createFromParcel(Parcel in) {
      return new ShopAccount(in);
    }

    @Override
    public ShopAccount[] newArray(int size) {
      return new ShopAccount[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(username);
    dest.writeFloat(total_avg_star);
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public float getTotal_avg_star() {
    return total_avg_star;
  }

  public void setTotal_avg_star(float total_avg_star) {
    this.total_avg_star = total_avg_star;
  }

  /**
   * Static accessor returning the same CREATOR instance as the public field.
   */
  public static Creator<ShopAccount> getCREATOR() {
    return CREATOR;
  }
}
