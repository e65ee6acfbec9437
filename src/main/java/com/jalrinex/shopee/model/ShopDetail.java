/*
 * Carries a shop's profile between Android components as a Parcelable: eleven strings, a list of
 * ShopCover and a nested ShopAccount. writeToParcel emits the fields in a fixed order, and the
 * protected constructor, reached through CREATOR, reads them back in exactly that order, because a
 * Parcel stores no field names. Counts, rating and times are held as strings, so callers parse
 * them themselves.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShopDetail implements Parcelable {
    private String name;
    private String place;
    private String description;
    private String follower_count;
    private String item_count;
    private String rating_star;
    private String last_active_time;
    private String ctime;
    private String response_rate;

    private String response_time;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Its slot in the parcel order is after response_time and before the cover list; that order
     * matters, not where the field sits in the source.
     */
    private String cover;
    private ArrayList<ShopCover> shop_covers;
    private ShopAccount account;

    /**
     * Reads must mirror writeToParcel field for field. Swapping two string reads would not fail;
     * it would silently put one value in the other's field.
     */
    protected ShopDetail(Parcel in) {
        name = in.readString();
        place = in.readString();
        description = in.readString();
        follower_count = in.readString();
        item_count = in.readString();
        rating_star = in.readString();
        last_active_time = in.readString();
        ctime = in.readString();
        response_rate = in.readString();
        response_time = in.readString();
        cover = in.readString();
        // Rebuilds the list through ShopCover.CREATOR. A list written as null comes back null
        // rather than empty.
        shop_covers = in.createTypedArrayList(ShopCover.CREATOR);
        // Resolves the class name stored in the parcel with ShopAccount's class loader. A null
        // account round-trips as null.
        account = in.readParcelable(ShopAccount.class.getClassLoader());
    }

    public static final Creator<ShopDetail> CREATOR = new Creator<ShopDetail>() {
        @Override
        public ShopDetail createFromParcel(Parcel in) {
            return new ShopDetail(in);
        }

        @Override
        public ShopDetail[] newArray(int size) {
            return new ShopDetail[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public String getRating_star() {
        return rating_star;
    }

    public void setRating_star(String rating_star) {
        this.rating_star = rating_star;
    }

    public String getLast_active_time() {
        return last_active_time;
    }

    public void setLast_active_time(String last_active_time) {
        this.last_active_time = last_active_time;
    }

    public String getResponse_rate() {
        return response_rate;
    }

    public void setResponse_rate(String response_rate) {
        this.response_rate = response_rate;
    }

    public String getResponse_time() {
        return response_time;
    }

    public void setResponse_time(String response_time) {
        this.response_time = response_time;
    }

    public ArrayList<ShopCover> getShop_covers() {
        return shop_covers;
    }

    public void setShop_covers(ArrayList<ShopCover> shop_covers) {
        this.shop_covers = shop_covers;
    }

    public ShopAccount getAccount() {
        return account;
    }

    public void setAccount(ShopAccount account) {
        this.account = account;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    /**
     * Returns the same shared instance as the static CREATOR field.
     */
    public static Creator<ShopDetail> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(place);
        parcel.writeString(description);
        parcel.writeString(follower_count);
        parcel.writeString(item_count);
        parcel.writeString(rating_star);
        parcel.writeString(last_active_time);
        parcel.writeString(ctime);
        parcel.writeString(response_rate);
        parcel.writeString(response_time);
        parcel.writeString(cover);
        // Writes the element count, followed by each cover's own writeToParcel output.
        parcel.writeTypedList(shop_covers);
        // Passes the caller's flags on to the nested account.
        parcel.writeParcelable(account, i);
    }
}
