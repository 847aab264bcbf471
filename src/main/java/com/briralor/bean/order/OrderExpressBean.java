/*
 * Serializable response for order shipment tracking, holding a list of per-order results. Each
 * result names an order, its tracking number, courier code, name and icon, origin and destination
 * regions, its products, and a list of timestamped tracking entries. The outer class adds only the
 * result list to what it inherits from ReqBase. The two static nested classes hold the per-order
 * and per-entry data.
 */
package com.briralor.bean.order;

import com.briralor.bean.Productbean;
import com.briralor.bean.ReqBase;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: OrderExpressBean
 * @Description: 订单快递
 */
public class OrderExpressBean extends ReqBase implements Serializable {
  private List<OrderExpressResultBean> result_list;

  public List<OrderExpressResultBean> getResult_list() {
    return result_list;
  }

  public void setResult_list(List<OrderExpressResultBean> result_list) {
    this.result_list = result_list;
  }

  /**
   * Static nested, so instances exist without an enclosing OrderExpressBean and can be serialized
   * on their own.
   */
  public static class OrderExpressResultBean implements Serializable {
    private String order_id;
    private String express_num;// 快递单号
    private String com_code;// 快递公司编号
    /**
     * A String here, unlike the int state fields of ExpressComp and OrderDetailResultbean.
     */
    private String state;
    private String com_name;
    private String com_icon;


    private String from_region;
    private String target_region;


    /**
     * Entries keep whatever order the setter received them in; nothing here sorts them by time.
     */
    private List<OrderExpress> express_list;
    private List<Productbean> product_list;

    public List<Productbean> getProduct_list() {
      return product_list;
    }

    public void setProduct_list(List<Productbean> product_list) {
      this.product_list = product_list;
    }

    public List<OrderExpress> getExpress_list() {
      return express_list;
    }

    public void setExpress_list(List<OrderExpress> express_list) {
      this.express_list = express_list;
    }

    public String getOrder_id() {
      return order_id;
    }

    public void setOrder_id(String order_id) {
      this.order_id = order_id;
    }

    public String getExpress_num() {
      return express_num;
    }

    public void setExpress_num(String express_num) {
      this.express_num = express_num;
    }

    public String getCom_code() {
      return com_code;
    }

    public void setCom_code(String com_code) {
      this.com_code = com_code;
    }

    public String getState() {
      return state;
    }

    public void setState(String state) {
      this.state = state;
    }

    public String getCom_name() {
      return com_name;
    }

    public void setCom_name(String com_name) {
      this.com_name = com_name;
    }

    public String getCom_icon() {
      return com_icon;
    }

    public void setCom_icon(String com_icon) {
      this.com_icon = com_icon;
    }

    public String getFrom_region() {
      return from_region;
    }

    public void setFrom_region(String from_region) {
      this.from_region = from_region;
    }

    public String getTarget_region() {
      return target_region;
    }

    public void setTarget_region(String target_region) {
      this.target_region = target_region;
    }

    /**
     * One tracking entry. The time is stored as free text rather than a long, so it is never
     * parsed or compared here.
     */
    public static class OrderExpress implements Serializable {
      private String content;// 物流内容
      private String time;// 时间


      public void setTime(String time) {
        this.time = time;
      }

      public void setContent(String content) {
        this.content = content;
      }

      public String getTime() {
        return time;
      }

      public String getContent() {
        return content;
      }
    }
  }

}
