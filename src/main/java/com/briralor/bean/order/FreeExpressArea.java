/*
 * Describes one area with its own free-shipping rule: its name, the amount that earns free
 * shipping and the fee charged otherwise.
 */
package com.briralor.bean.order;

/**
 * 
 * @ClassName: FreeExpressArea
 * @Description: 特殊包邮地区
 */
public class FreeExpressArea {
  private String area_name;// 地区名称
  /**
   * postage is a double but fare is a float, so any sum or comparison of the two mixes precisions.
   */
  private double postage;// 包邮金额
  private float fare;// 运费

  public String getArea_name() {
    return area_name;
  }

  public void setArea_name(String area_name) {
    this.area_name = area_name;
  }

  public double getPostage() {
    return postage;
  }

  public void setPostage(double postage) {
    this.postage = postage;
  }

  public float getFare() {
    return fare;
  }

  public void setFare(float fare) {
    this.fare = fare;
  }
}
