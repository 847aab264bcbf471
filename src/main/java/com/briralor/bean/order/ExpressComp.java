/*
 * Plain serializable holder for one courier company record: each field has a matching getter and
 * setter that store and return the value unchanged, with no validation. Instances are listed in
 * FreeExpress.express_com_list.
 */
package com.briralor.bean.order;

import java.io.Serializable;

/**
 * 
 * @ClassName: ExpressComp
 * @Description: 快递公司
 */
public class ExpressComp implements Serializable {
  /**
   * A code string, distinct from the int id below; stays null until set.
   */
  private String com_code;// 快递编号
  private long create_time;// 创建时间
  private int id;// 主键
  private String com_icon;// 快递公司icon
  private String com_name;// 快递名称
  /**
   * A plain int; no allowed values are checked here.
   */
  private int state;// 快递公司状态

  public void setId(int id) {
    this.id = id;
  }

  public void setCom_code(String com_code) {
    this.com_code = com_code;
  }

  public void setCom_name(String com_name) {
    this.com_name = com_name;
  }

  public void setCreate_time(long create_time) {
    this.create_time = create_time;
  }

  public void setCom_icon(String com_icon) {
    this.com_icon = com_icon;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getId() {
    return id;
  }

  public String getCom_code() {
    return com_code;
  }

  public String getCom_name() {
    return com_name;
  }

  public long getCreate_time() {
    return create_time;
  }

  public String getCom_icon() {
    return com_icon;
  }

  public int getState() {
    return state;
  }

}
