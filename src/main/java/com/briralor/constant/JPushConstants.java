/*
 * Holds four string keys and seven int codes numbered 1 through 7, all compile-time constants that
 * are copied into callers when they compile.
 */
package com.briralor.constant;

public class JPushConstants {
    public static final String NNJ_Notification_TYPE = "msg_type";
    public static final String NNJ_Notification_TITLE = "title";
    public static final String NNJ_Notification_CONTENT = "content";
    public static final String NNJ_Notification_ProductId = "product_id";
    /**
     * The seven codes are distinct, so a switch on them has no overlapping cases.
     */
    public static final int NNJ_Notification_Commision = 1;
    public static final int NNJ_Notification_NewCustomer = 2;
    public static final int NNJ_Notification_NewSuperuser = 3;
    public static final int NNJ_Notification_System = 4;
    public static final int NNJ_Notification_Recharge = 5;
    public static final int NNJ_Notification_Comsume = 6;
    public static final int NNJ_Notification_Recommend = 7;
}
