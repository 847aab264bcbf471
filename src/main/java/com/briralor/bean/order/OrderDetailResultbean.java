/*
 * Serializable order-detail view holding order identity, state, amounts, a message, the creation
 * time, the consignee, a product list and an identity record. It is filled either field by field
 * through setters or partly through transportFromOrderItem, then read back through getters. One
 * getter, getCreate_time_value, formats the stored timestamp for display.
 */
package com.briralor.bean.order;

import com.briralor.bean.ConsigneeResultbean;
import com.briralor.bean.OrderItembean;
import com.briralor.bean.Productbean;
import com.briralor.bean.identity.UserIdentityBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * @ClassName: OrderDetailResultbean
 * @Description: 订单详情
 */
public class OrderDetailResultbean implements Serializable {
  private int id;
  private String order_id;
  private int user_id;
  private int state;
  private double order_amount;


  /**
   * The voucher amount and fare are ints while order_amount is a double, so arithmetic that mixes
   * them is widened to double.
   */
  private int voucher_money;// 优惠劵
  private int fare;// 运费
  private String message;
  private long create_time;
  private ConsigneeResultbean consignee_dto;
  private List<Productbean> product_list;
  private UserIdentityBean authenticate_dto;



  public UserIdentityBean getAuthenticate_dto() {
    return authenticate_dto;
  }

  public void setAuthenticate_dto(UserIdentityBean authenticate_dto) {
    this.authenticate_dto = authenticate_dto;
  }

  /**
   * Copies only the product list and the order id from the item; every other field keeps its
   * default (0 or null), so callers that need state, amounts or the consignee must set them
   * afterwards. The list reference the item's getter returns is stored without copying it here. A
   * null argument throws NullPointerException at the first getter call.
   */
  public static OrderDetailResultbean transportFromOrderItem(OrderItembean orderItembean) {
    OrderDetailResultbean orderDetailResultbean = new OrderDetailResultbean();
    orderDetailResultbean.setProduct_list(orderItembean.getProduct_list());
    orderDetailResultbean.setOrder_id(orderItembean.getOrder_id());
    return orderDetailResultbean;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getOrder_id() {
    return order_id;
  }

  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }

  public int getUser_id() {
    return user_id;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public double getOrder_amount() {
    return order_amount;
  }

  public void setOrder_amount(double order_amount) {
    this.order_amount = order_amount;
  }

  public int getVoucher_money() {
    return voucher_money;
  }

  public void setVoucher_money(int voucher_money) {
    this.voucher_money = voucher_money;
  }

  public int getFare() {
    return fare;
  }

  public void setFare(int fare) {
    this.fare = fare;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public long getCreate_time() {
    return create_time;
  }

  /**
   * Treats create_time as milliseconds since the epoch and formats it in the default time zone
   * using the pattern yyyy-MM-dd HH:mm:ss. A value of 0, or any negative value, yields null
   * instead. A new SimpleDateFormat is built on each call because instances of that class keep
   * mutable state.
   */
  public String getCreate_time_value() {
    if (create_time > 0) {
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      String date = sdf.format(new Date(create_time));
      return date;
    }
    return null;
  }

  public void setCreate_time(long create_time) {
    this.create_time = create_time;
  }

  public ConsigneeResultbean getConsignee_dto() {
    return consignee_dto;
  }

  public void setConsignee_dto(ConsigneeResultbean consignee_dto) {
    this.consignee_dto = consignee_dto;
  }

  public List<Productbean> getProduct_list() {
    return product_list;
  }

  public void setProduct_list(List<Productbean> product_list) {
    this.product_list = product_list;
  }


}
