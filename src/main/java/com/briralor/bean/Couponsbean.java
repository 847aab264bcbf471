package com.briralor.bean;

/**
 * 领取代金券
 */
public class Couponsbean extends BaseBean {
}
