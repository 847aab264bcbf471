package com.briralor.bean;

/**
 * 删除购物车商品
 */
public class DelCartbean extends BaseBean {
}
