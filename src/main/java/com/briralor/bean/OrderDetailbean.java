/*
 * Wraps a single OrderDetailResultbean under result, alongside the fields inherited from BaseBean.
 */
package com.briralor.bean;

import com.briralor.bean.order.OrderDetailResultbean;

import java.io.Serializable;

/**
 * 订单详情
 */
public class OrderDetailbean extends BaseBean implements Serializable{

    private OrderDetailResultbean result;

    public OrderDetailResultbean getResult() {
        return result;
    }

    public void setResult(OrderDetailResultbean result) {
        this.result = result;
    }
}
