/*
 * Carries the reply to placing an order: BaseBean plus one nested NewOrderResultbean holding a
 * record id, the order number and the order amount. The outer result is null until setResult
 * stores one.
 */
package com.briralor.bean;

/**
 * 下单返回
 */
public class NewOrderbean extends BaseBean {

    private NewOrderResultbean result;

    public NewOrderResultbean getResult() {
        return result;
    }

    public void setResult(NewOrderResultbean result) {
        this.result = result;
    }

    /**
     * All three fields, the amount included, are strings, so any arithmetic on the amount needs
     * parsing first.
     */
    public static class NewOrderResultbean {
        private String id;
        private String order_id;      //订单号
        private String order_amount;  //订单金额

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }
    }
}
