/*
 * Groups the fields of a subscription request, namely a base product id, a direct URL, a current
 * price, a SubscriptionRule and an expiry string. The single constructor fills all of them, and
 * each can later be read or replaced on its own.
 */
package com.jalrinex.shopee.network.Body;

public class SubscriptionPushBody {
    private String base_product_id;
    private String url_direct;
    /**
     * The price is held as an int, so a fractional amount cannot be represented in this body.
     */
    private int current_price;
    /**
     * The constructor and setRule store the given object by reference, so later changes to that
     * rule object show through here.
     */
    private SubscriptionRule rule;
    /**
     * The expiry is a plain string; no format is checked or parsed here.
     */
    private String expired_at;

    public SubscriptionPushBody(String base_product_id, String url_direct, int current_price, SubscriptionRule rule, String expired_at) {
        this.base_product_id = base_product_id;
        this.url_direct = url_direct;
        this.current_price = current_price;
        this.rule = rule;
        this.expired_at = expired_at;
    }

    public String getBase_product_id() {
        return base_product_id;
    }

    public void setBase_product_id(String base_product_id) {
        this.base_product_id = base_product_id;
    }

    public String getUrl_direct() {
        return url_direct;
    }

    public void setUrl_direct(String url_direct) {
        this.url_direct = url_direct;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    public SubscriptionRule getRule() {
        return rule;
    }

    public void setRule(SubscriptionRule rule) {
        this.rule = rule;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }
}
