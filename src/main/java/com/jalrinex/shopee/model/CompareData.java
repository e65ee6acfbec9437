/*
 * Wraps one list of CompareProduct entries so the whole list can travel in a Parcel, written by
 * writeToParcel and rebuilt by the Parcel constructor through CREATOR.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CompareData implements Parcelable {
  private ArrayList<CompareProduct> product_confident;

  protected CompareData(Parcel in) {
    // Mirrors writeTypedList in writeToParcel; a list written as null comes back null, not empty.
    product_confident = in.createTypedArrayList(CompareProduct.CREATOR);
  }

  public static final Creator<CompareData> CREATOR = new Creator<CompareData>() {
    @Override
    public CompareData createFromParcel(Parcel in) {
      return new CompareData(in);
    }

    @Override
    public CompareData[] newArray(int size) {
      return new CompareData[size];
    }
  };

  public ArrayList<CompareProduct> getProduct_confident() {
    return product_confident;
  }

  public void setProduct_confident(ArrayList<CompareProduct> product_confident) {
    this.product_confident = product_confident;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the list size, then each entry through CompareProduct.writeToParcel.
    dest.writeTypedList(product_confident);
  }
}
