/*
 * Adds to BaseBean a result_list of YhqResultbean entries, null until setResult_list stores one.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 优惠券列表
 */
public class Yhqbean extends BaseBean {

    private List<YhqResultbean> result_list;

    public List<YhqResultbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<YhqResultbean> result_list) {
        this.result_list = result_list;
    }
}
