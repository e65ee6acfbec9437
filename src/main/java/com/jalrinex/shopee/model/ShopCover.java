/*
 * Carries one image URL between Android components as a Parcelable. writeToParcel writes that
 * single string, and the protected constructor, reached through CREATOR, reads it back, so the two
 * must change together if fields are added.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCover implements Parcelable {
    private String image_url;

    protected ShopCover(Parcel in) {
        image_url = in.readString();
    }

    public static final Creator<ShopCover> CREATOR = new Creator<ShopCover>() {
        @Override
        public ShopCover createFromParcel(Parcel in) {
            return new ShopCover(in);
        }

        @Override
        public ShopCover[] newArray(int size) {
            return new ShopCover[size];
        }
    };

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null URL is written as null and comes back null from readString.
        parcel.writeString(image_url);
    }
}
