/*
 * Serializable container for free-shipping information: explanatory texts, a fare, and three lists
 * tying in ExpressTime, ExpressComp and FreeExpressArea entries. Getters return the stored
 * references, so a caller that changes a returned list changes this object's list too. Every field
 * stays null or zero until its setter is called.
 */
package com.briralor.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: FreeExpress
 * @Description: 包邮信息
 */
public class FreeExpress implements Serializable {
  private String fare_explanation;// 包邮说明
  private List<ExpressTime> express_time_list;// 包邮时间列表
  private List<ExpressComp> express_com_list;// 快递列表
  private String express_explanation;// 快递说明

  /**
   * Its element type is FreeExpressArea. It is held and returned like the other two lists, with no
   * copying or null check.
   */
  private List<FreeExpressArea> fare_area_list;

  /**
   * A float here, while OrderDetailResultbean keeps its fare as an int, so values moved between
   * them need a conversion.
   */
  private float fare;
  private String fare_area_title;
  /**
   * Held as a String rather than a boolean or number; this class does not interpret it.
   */
  private String eight_free;


  public List<ExpressTime> getExpress_time_list() {
    return express_time_list;
  }

  public void setExpress_time_list(List<ExpressTime> express_time_list) {
    this.express_time_list = express_time_list;
  }

  public List<ExpressComp> getExpress_com_list() {
    return express_com_list;
  }

  public void setExpress_com_list(List<ExpressComp> express_com_list) {
    this.express_com_list = express_com_list;
  }

  public float getFare() {
    return fare;
  }

  public void setFare(float fare) {
    this.fare = fare;
  }

  public String getFare_area_title() {
    return fare_area_title;
  }

  public void setFare_area_title(String fare_area_title) {
    this.fare_area_title = fare_area_title;
  }

  public String getEight_free() {
    return eight_free;
  }

  public void setEight_free(String eight_free) {
    this.eight_free = eight_free;
  }

  public String getFare_explanation() {
    return fare_explanation;
  }

  public void setFare_explanation(String fare_explanation) {
    this.fare_explanation = fare_explanation;
  }

  public String getExpress_explanation() {
    return express_explanation;
  }

  public void setExpress_explanation(String express_explanation) {
    this.express_explanation = express_explanation;
  }

  public List<FreeExpressArea> getFare_area_list() {
    return fare_area_list;
  }

  public void setFare_area_list(List<FreeExpressArea> fare_area_list) {
    this.fare_area_list = fare_area_list;
  }

}
