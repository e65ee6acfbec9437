/*
 * Wraps a list of ItemDetail objects so the list can pass through a Parcel as a single object.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ItemRecommend implements Parcelable {

  private ArrayList<ItemDetail> items;

  protected ItemRecommend(Parcel in) {
    // Each element is rebuilt by ItemDetail.CREATOR, so an element's item_rating_json does not
    // survive; a null list written by writeTypedList comes back null.
    items = in.createTypedArrayList(ItemDetail.CREATOR);
  }

  public static final Creator<ItemRecommend> CREATOR = new Creator<ItemRecommend>() {
    @Override
    public ItemRecommend createFromParcel(Parcel in) {
      return new ItemRecommend(in);
    }

    @Override
    public ItemRecommend[] newArray(int size) {
      return new ItemRecommend[size];
    }
  };

  public ArrayList<ItemDetail> getItems() {
    return items;
  }

  public void setItems(ArrayList<ItemDetail> items) {
    this.items = items;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(items);
  }
}
