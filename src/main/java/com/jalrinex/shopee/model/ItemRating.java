/*
 * Holds an item's rating summary as three strings, a star value and two review counts, and carries
 * it through a Parcel, as ItemDetail does with writeParcelable.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemRating implements Parcelable {

  /**
   * Kept as a string, so any numeric comparison of ratings needs parsing by the caller.
   */
  private String rating_star;

  private String rcount_with_context;

  private String rcount_with_image;

  /**
   * The only constructor; the three strings are read in the same order writeToParcel writes them.
   */
  protected ItemRating(Parcel in) {
    rating_star = in.readString();
    rcount_with_context = in.readString();
    rcount_with_image = in.readString();
  }

  public static final Creator<ItemRating> CREATOR = new Creator<ItemRating>() {
    @Override
    public ItemRating createFromParcel(Parcel in) {
      return new ItemRating(in);
    }

    @Override
    public ItemRating[] newArray(int size) {
      return new ItemRating[size];
    }
  };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(rating_star);
    dest.writeString(rcount_with_context);
    dest.writeString(rcount_with_image);
  }

  public String getRating_star() {
    return rating_star;
  }

  public void setRating_star(String rating_star) {
    this.rating_star = rating_star;
  }

  public String getRcount_with_context() {
    return rcount_with_context;
  }

  public void setRcount_with_context(String rcount_with_context) {
    this.rcount_with_context = rcount_with_context;
  }

  public String getRcount_with_image() {
    return rcount_with_image;
  }

  public void setRcount_with_image(String rcount_with_image) {
    this.rcount_with_image = rcount_with_image;
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }
}
