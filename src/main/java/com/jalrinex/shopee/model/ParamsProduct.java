/*
 * Parcelable holder for a product's ids, link, name, price and shop name. The Parcel constructor
 * reads the six strings in the same order that writeToParcel writes them. Android uses CREATOR to
 * rebuild the object from an Intent or a Bundle.
 */
package com.jalrinex.shopee.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product handed to the review tabs. shopName is carried through the Parcel but never set
 * here, so getShopName gives null unless a Parcel held one.
 */
public class ParamsProduct implements Parcelable {
    private String itemid;
    private String shopid;
    private String urlShopee;
    private String productName;
    private String price;
    private String shopName;

    public ParamsProduct() {
    }

    /**
     * The read order must match writeToParcel field for field. Adding or moving a field in only
     * one of the two places shifts every later value into the wrong field.
     */
    protected ParamsProduct(Parcel in) {
        itemid = in.readString();
        shopid = in.readString();
        urlShopee = in.readString();
        productName = in.readString();
        price = in.readString();
        shopName = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when unparcelling, so renaming it breaks
     * reading the object back.
     */
    public static final Creator<ParamsProduct> CREATOR = new Creator<ParamsProduct>() {
        @Override
        public ParamsProduct createFromParcel(Parcel in) {
            return new ParamsProduct(in);
        }

        @Override
        public ParamsProduct[] newArray(int size) {
            return new ParamsProduct[size];
        }
    };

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

    public String getUrlShopee() {
        return urlShopee;
    }

    public void setUrlShopee(String urlShopee) {
        this.urlShopee = urlShopee;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public int describeContents() {
        // The value is 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here: writeString records a null, and readString gives it back
        // as null.
        dest.writeString(itemid);
        dest.writeString(shopid);
        dest.writeString(urlShopee);
        dest.writeString(productName);
        dest.writeString(price);
        dest.writeString(shopName);
    }
}
