package com.briralor.bean;

import com.briralor.bean.product.ProductImage;

/**
 * 商品图片
 */
public class GetProductResultListbean extends ProductImage {
}
