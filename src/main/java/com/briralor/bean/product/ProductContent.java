/*
 * Serializable product record. Most fields are plain stored values, but the price getters format
 * instead of returning the raw value. getDiscount and getSales_price parse their stored strings
 * and render them with two decimals, and getBargin_num derives a ratio from those two formatted
 * strings on every call. Nested objects and lists are returned as the same references that were
 * set.
 */
package com.briralor.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */
public class ProductContent implements Serializable {
	private String bargin_num;// 砍价折数
	private String brand_name;// 品牌
	private boolean collect_flag;// 收藏状态
	private long create_time;// 创建时间
	private int id;// 商品id
	private String discount;// 原价
	private String product_code;// 商品编号
	private String product_desc;// 商品描述
	private ProductDetails product_details;// 商品详情
	private String product_image;// 商品图片
	private String product_name;// 商品名称
	private String sales_price;// 售价

	/**
	 * Kept as an unformatted string, unlike the two price fields.
	 */
	private String commission_per;

  private int stock;// 库存

  /**
   * A separate double-valued price object, independent of the string prices used by getBargin_num.
   */
  private ProductPrice product_price_dto;
  private List<ProductExt> product_ext_list;// 商品扩展数据

  private List<ProductImage> product_pic_dto_list;

	public ProductPrice getProduct_price_dto() {
    return product_price_dto;
  }

  public void setProduct_price_dto(ProductPrice product_price_dto) {
    this.product_price_dto = product_price_dto;
  }

  public int getStock() {
		return stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	/**
	 * The result is the sales price divided by the original price, times ten, to two decimals. For
	 * example, discount "100" and sales_price "85" become "100.00" and "85.00", then 85/100*10 =
	 * 8.5, which is returned as "8.50". If either stored price is null, its getter returns an
	 * empty string and parseFloat throws NumberFormatException.
	 */
	public String getBargin_num() {
		// 计算砍价折数
		float orgin = Float.parseFloat(getDiscount().replace(',', '.'));
		// The getters format with the default locale, which may write a comma as the decimal
		// separator; it is turned back into a dot before parsing.
		float now = Float.parseFloat(getSales_price().replace(',', '.'));
		// A zero original price makes this division produce Infinity or NaN, which String.format
		// renders as text instead of failing.
		float rate = now / orgin * 10;
		return String.format("%.2f", rate);
	}

	public String getCommission_per() {
		return commission_per;
	}

	public void setCommission_per(String commission_per) {
		this.commission_per = commission_per;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public long getCreate_time() {
		return create_time;
	}

	/**
	 * A null field yields an empty string; otherwise the value is parsed as a float and printed
	 * with two decimals, so "12.5" becomes "12.50". Text that is not a number throws
	 * NumberFormatException.
	 */
	public String getDiscount() {
		String result = "";
		if (discount == null) {
			result = "";
		} else {
			float price = Float.parseFloat(discount);
			result = String.format("%.2f", price);
		}
		return result;
	}

	public int getId() {
		return id;
	}

	public String getProduct_code() {
		return product_code;
	}

	public String getProduct_desc() {
		return product_desc;
	}

	public ProductDetails getProduct_details() {
		return product_details;
	}

	public String getProduct_image() {
		return product_image;
	}

	public String getProduct_name() {
		return product_name;
	}

	/**
	 * Uses the same null handling, parsing and two-decimal formatting as getDiscount, applied to
	 * sales_price.
	 */
	public String getSales_price() {
		String result = "";
		if (sales_price == null) {
			result = "";
		} else {
			float price = Float.parseFloat(sales_price);
			result = String.format("%.2f", price);
		}
		return result;
	}

	public boolean isCollect_flag() {
		return collect_flag;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setCollect_flag(boolean collect_flag) {
		this.collect_flag = collect_flag;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setProduct_desc(String product_desc) {
		this.product_desc = product_desc;
	}

	public void setProduct_details(ProductDetails product_details) {
		this.product_details = product_details;
	}

	public List<ProductExt> getProduct_ext_list() {
		return product_ext_list;
	}

	public void setProduct_ext_list(List<ProductExt> product_ext_list) {
		this.product_ext_list = product_ext_list;
	}

  public List<ProductImage> getProduct_pic_dto_list() {
    return product_pic_dto_list;
  }

  public void setProduct_pic_dto_list(List<ProductImage> product_pic_dto_list) {
    this.product_pic_dto_list = product_pic_dto_list;
  }

  public void setProduct_image(String product_image) {
		this.product_image = product_image;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setSales_price(String sales_price) {
		this.sales_price = sales_price;
	}

	private static final long serialVersionUID = 1L;
}
