/*
 * Shared constants. NotificationHandle posts under NOTIFICATION_ID_BIG_IMAGE, so each new
 * notification replaces the last.
 */
package com.jalrinex.shopee.commons;

public class Common {

    //1 ngày
    public final static int TIME_APP_ECOMMERCE = 86400 ;
    //4 ngày
    public final static int TIME_INAPP = 345600;

    public static final int NOTIFICATION_ID = 1000;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 1001;
}
