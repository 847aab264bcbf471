package com.briralor.bean.order;

import java.io.Serializable;

/**
 * 
 * @ClassName: ExpressTime
 * @Description: 包邮时间
 */

public class ExpressTime implements Serializable {
  /**
   * Like its siblings this class is Serializable, so a FreeExpress whose
   * express_time_list holds entries can be serialized.
   */
  private long create_time;
  /**
   * express_time is kept as text and never parsed here.
   */
  private String express_time;
  private int id;
  private int is_default;//是否是默认
  private int state;//状态

  public void setId(int id) {
    this.id = id;
  }

  public void setExpress_time(String express_time) {
    this.express_time = express_time;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setIs_default(int is_default) {
    this.is_default = is_default;
  }

  public void setCreate_time(long create_time) {
    this.create_time = create_time;
  }

  public int getId() {
    return id;
  }

  public String getExpress_time() {
    return express_time;
  }

  public int getState() {
    return state;
  }

  public int getIs_default() {
    return is_default;
  }

  public long getCreate_time() {
    return create_time;
  }

}
