/*
 * Models a super account's order list: BaseBean plus result_list of nested SuperOrderBean entries.
 * Each entry carries the order number, state and channel codes, the amount, the commission, a
 * creation time, a user name and account, and its products as Product_Order items. Product_Order
 * adds nothing to Productbean, so every product line has the same fields and is Serializable.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 超级账号（代理）的订单列表
 */
public class ReqSuperOrderBean extends BaseBean {

    private List<SuperOrderBean> result_list;

    public List<SuperOrderBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<SuperOrderBean> result_list) {
        this.result_list = result_list;
    }

    public static class SuperOrderBean {
        private int id;
        private String order_id;        //订单号
        /**
         * state and order_type are int codes with no values defined in this class, and an unset
         * entry reads 0 for both.
         */
        private int state;              //订单状态
        private int order_type;         //订单渠道
        /**
         * Amount and commission are doubles, unlike the string amount in NewOrderResultbean, so
         * the two order models need different handling when shown.
         */
        private double order_amount;    //订单金额
        private double commission;      //佣金
        /**
         * create_time is a long with no unit stated here.
         */
        private long create_time;
        private String user_name;
        private String account;
        /**
         * The product list is null until setProduct_list stores one, and it can hold several
         * products per order.
         */
        private List<Product_Order> product_list;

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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public List<Product_Order> getProduct_list() {
            return product_list;
        }

        public void setProduct_list(List<Product_Order> product_list) {
            this.product_list = product_list;
        }

        /**
         * 订单中的商品
         */
        public static class Product_Order extends Productbean {
        }
    }
}
