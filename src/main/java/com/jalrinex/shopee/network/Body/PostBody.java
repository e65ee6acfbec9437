/*
 * Holds two strings, an origin URL and a redirect mode, set together in the constructor; only the
 * URL can be read or replaced afterwards.
 */
package com.jalrinex.shopee.network.Body;

public class PostBody {
    private String url_origin_shopee;
    private String mode_redirect;

    public PostBody(String url_origin_shopee, String mode_redirect) {
        this.url_origin_shopee = url_origin_shopee;
        this.mode_redirect = mode_redirect;
    }

    public String getUrl_origin_shopee() {
        return url_origin_shopee;
    }

    public void setUrl_origin_shopee(String url_origin_shopee) {
        this.url_origin_shopee = url_origin_shopee;
    }
}
