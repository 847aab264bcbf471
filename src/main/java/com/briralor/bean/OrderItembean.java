package com.briralor.bean;

import com.briralor.bean.order.OrderDetailResultbean;

/**
 * 订单列表中的一项，字段同订单详情
 */
public class OrderItembean extends OrderDetailResultbean {
}
