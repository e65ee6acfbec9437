package com.jalrinex.shopee.network.Body;

/**
 * Field names mirror the request keys of the compare search. All four are set only through the
 * constructor.
 */
public class SearchPostBody {
    private String url;
    private String name;
    private String price;
    private String thumb;

    public SearchPostBody(String url, String name, String price, String thumb) {
        this.url = url;
        this.name = name;
        this.price = price;
        this.thumb = thumb;
    }
}
