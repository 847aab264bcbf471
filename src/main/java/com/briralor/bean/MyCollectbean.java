/*
 * Adds to BaseBean the list of collected products as MyCollectResultListbean items; the list stays
 * null until setResult_list stores one.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectbean extends BaseBean {

    private List<MyCollectResultListbean> result_list;

    public List<MyCollectResultListbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<MyCollectResultListbean> result_list) {
        this.result_list = result_list;
    }
}
