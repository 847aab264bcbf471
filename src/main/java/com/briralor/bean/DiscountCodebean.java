package com.briralor.bean;

/**
 * 兑换优惠码
 */
public class DiscountCodebean extends BaseBean {
}
