package com.briralor.bean;

/**
 * 加入购物车
 */
public class AddCartbean extends BaseBean {
}
