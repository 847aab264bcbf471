/*
 * Serializable price set for a product, with sales, original and another price stored as doubles
 * and three commission values stored as strings, each with a plain getter and setter.
 * ProductContent holds one instance in product_price_dto.
 */
package com.briralor.bean.product;

import java.io.Serializable;

/**
 * 
 * @ClassName: ProductPrice
 * @Description: 商品价格
 */
public class ProductPrice implements Serializable {
  /**
   * Unlike ProductContent's string prices, these are doubles that default to 0.0 when never set,
   * and no getter here formats them.
   */
  private double sales_price;
  private double discount;// 原价
  private double wx_business_price;// 微商价

  /**
   * The commissions are strings that stay null when unset; nothing here parses them.
   */
  private String gold_commision;// 金卡佣金

  private String copper_commision;// 铜卡佣金

  private String silver_commision;// 银卡佣金

  public double getSales_price() {
    return sales_price;
  }

  public void setSales_price(double sales_price) {
    this.sales_price = sales_price;
  }

  public double getDiscount() {
    return discount;
  }

  public void setDiscount(double discount) {
    this.discount = discount;
  }

  public double getWx_business_price() {
    return wx_business_price;
  }

  public void setWx_business_price(double wx_business_price) {
    this.wx_business_price = wx_business_price;
  }

  public String getGold_commision() {
    return gold_commision;
  }

  public void setGold_commision(String gold_commision) {
    this.gold_commision = gold_commision;
  }

  public String getCopper_commision() {
    return copper_commision;
  }

  public void setCopper_commision(String copper_commision) {
    this.copper_commision = copper_commision;
  }

  public String getSilver_commision() {
    return silver_commision;
  }

  public void setSilver_commision(String silver_commision) {
    this.silver_commision = silver_commision;
  }

}
