package com.jalrinex.shopee.network.Body;

/**
 * The "rule" object of a subscription request, e.g. type "value" with the wanted price.
 */
public class SubscriptionRule {
    private String type;
    private int value;

    public SubscriptionRule(String type, int value) {
        this.type = type;
        this.value = value;
    }
}
