/*
 * Holds one SKU of a product: its option combination as JSON text, its stock and a preview
 * picture. It is Serializable, so it can travel in an Intent.
 */
package com.briralor.bean.sku;

import java.io.Serializable;

/**
 * 商品的一个 SKU
 */
public class SKUBean implements Serializable {

	/**
	 * An unset id reads as 0.
	 */
	private int id;
	/**
	 * SKU 组合，JSON 文本
	 */
	private String sku_info;
	/**
	 * 库存
	 */
	private int stock;
	/**
	 * 预览图片
	 */
	private String preview_pic;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSku_info() {
		return sku_info;
	}

	public void setSku_info(String sku_info) {
		this.sku_info = sku_info;
	}

	public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public String getPreview_pic() {
		return preview_pic;
	}

	public void setPreview_pic(String preview_pic) {
		this.preview_pic = preview_pic;
	}
}
