package com.jalrinex.shopee.widget;

/**
 * Placeholder type for BaseActivity's floating button field; the head itself is drawn by
 * FloatingHeadService.
 */
public class FloatingHeadWidget {
}
