/*
 * Holds one SKU attribute: a title, a scene code and the option names listed under it, as plain
 * fields with no checks.
 */
package com.briralor.bean.sku;

import java.util.List;

/**
 * 商品的SKU名称 例如：颜色 ：红色， 蓝色，紫色
 *
 */
public class SKUName {
	/**
	 * 颜色名称的列表 例如：红色，蓝色
	 */
	private List<String> name_list;
	/**
	 * SKU场景代码
	 */
	private String sku_code;
	/**
	 * SKU名称 例如：颜色
	 */
	private String sku_title;
	public List<String> getName_list() {
		return name_list;
	}
	public String getSku_code() {
		return sku_code;
	}
	public String getSku_title() {
		return sku_title;
	}
	/**
	 * Stores the caller's list reference as given, so later changes to that list show through
	 * getName_list.
	 */
	public void setName_list(List<String> name_list) {
		this.name_list = name_list;
	}
	public void setSku_code(String sku_code) {
		this.sku_code = sku_code;
	}
	public void setSku_title(String sku_title) {
		this.sku_title = sku_title;
	}
	
}
