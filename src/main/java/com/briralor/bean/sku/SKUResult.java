/*
 * Groups a product's int id with two lists, its SKU entries and its SKUName attributes. Setters
 * store the lists as given, without copying or checks, so a list that was never set reads back as
 * null.
 */
package com.briralor.bean.sku;

import java.util.List;

/**
 * 获得商品SKU的bean
 */
public class SKUResult {
	/**
	 * 商品的Id
	 */
	private int product_id;
	/**
	 * sku列表
	 */
	private List<SKUBean> sku_list;
	/**
	 * sku名称列表
	 */
	private List<SKUName> sku_name_list;

	public int getProduct_id() {
		return product_id;
	}

	public List<SKUBean> getSku_list() {
		return sku_list;
	}

	public List<SKUName> getSku_name_list() {
		return sku_name_list;
	}

	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}

	public void setSku_list(List<SKUBean> sku_list) {
		this.sku_list = sku_list;
	}

	public void setSku_name_list(List<SKUName> sku_name_list) {
		this.sku_name_list = sku_name_list;
	}

}
