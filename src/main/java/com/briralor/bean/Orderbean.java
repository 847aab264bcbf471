/*
 * Order-list response: the fields inherited from BaseBean plus result_list of OrderItembean
 * entries.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 订单
 */
public class Orderbean extends BaseBean {

    /**
     * Status codes: 0 unpaid, 1 paid, 2 UNSIGN, 3 complete, and -1 for deleted.
     */
    public static final int ORDER_STATUS_UNPAID = 0;
    public static final int ORDER_STATUS_PAID = 1;
    public static final int ORDER_STATUS_UNSIGN = 2;
    public static final int ORDER_STATUS_COMPLETE = 3;
    public static final int ORDER_STATUS_DELET = -1;
    private List<OrderItembean> result_list;

    public List<OrderItembean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<OrderItembean> result_list) {
        this.result_list = result_list;
    }
}
