package com.briralor.bean;

import com.briralor.bean.product.ProductPrice;

/**
 * 抢购商品的价格（含各级佣金）
 */
public class ProductPromotiomPrice extends ProductPrice {
}
