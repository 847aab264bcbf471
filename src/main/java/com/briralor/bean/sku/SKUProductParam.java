/*
 * Describes one SKU of a product: picture, name, current and market price, stock and a list of
 * sender methods. Prices are kept as the strings received and reformatted to two decimals only
 * when read.
 */
package com.briralor.bean.sku;

import java.io.Serializable;
import java.util.List;

/**
 * 商品单品的sku的参数
 * 
 * 
 */
public class SKUProductParam implements Serializable{
	/**
	 * 产品的id
	 */
	private String id;
	/**
	 * 产品的图片
	 */
	private String pic_url;
	/**
	 * 产品的名称
	 */
	private String Product_name;
	/**
	 * 产品的当前价格（元）
	 */
	private String curr_price;
	/**
	 * 产品的市场价格（元）
	 */
	private String mall_price;
	/**
	 * 产品的id
	 */
	private String product_id;
	/**
	 * 在预约的时候需要传递的参数
	 */
	private List<String> senderMethod;
	private String stock;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public List<String> getSenderMethod() {
		return senderMethod;
	}
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Neither constructor sets id, so it stays null until setId is called.
	 */
	public SKUProductParam(String pic_url, String product_name,
			String curr_price, String mall_price, String product_id,
			List<String> senderMethod,String stock) {
		super();
		this.pic_url = pic_url;
		Product_name = product_name;
		this.curr_price = curr_price;
		this.mall_price = mall_price;
		this.product_id = product_id;
		this.senderMethod = senderMethod;
		this.stock = stock;
	}
	/**
	 * Leaves stock null, so getStock returns null for objects built this way until setStock is
	 * called.
	 */
	public SKUProductParam(String pic_url, String product_name,
			String curr_price, String mall_price, String product_id,
			List<String> senderMethod) {
		super();
		this.pic_url = pic_url;
		Product_name = product_name;
		this.curr_price = curr_price;
		this.mall_price = mall_price;
		this.product_id = product_id;
		this.senderMethod = senderMethod;
	}
	
	
	/**
	 * Parses the string on every call. A null field throws NullPointerException and non-numeric
	 * text throws NumberFormatException. For example, "12.5" becomes "12.50" and "3" becomes
	 * "3.00". String.format uses the default locale, which may print a comma as the decimal mark.
	 */
	public String getCurr_price() {
		float price = Float.parseFloat(curr_price);
		return String.format("%.2f", price);
	}
	
	/**
	 * Uses the same parsing, exceptions and two-decimal formatting as getCurr_price, applied to
	 * mall_price.
	 */
	public String getMall_price() {
		float price = Float.parseFloat(mall_price);
		return  String.format("%.2f", price);
	}
	
	public String getPic_url() {
		return pic_url;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getProduct_name() {
		return Product_name;
	}
	public void setCurr_price(String curr_price) {
		this.curr_price = curr_price;
	}
	public void setMall_price(String mall_price) {
		this.mall_price = mall_price;
	}
	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setProduct_name(String product_name) {
		Product_name = product_name;
	}
	
	
}
