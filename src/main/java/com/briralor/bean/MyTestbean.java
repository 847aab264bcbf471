/*
 * Adds to BaseBean the user's test entries as MyTestResultListbean items, null until
 * setResult_list is called.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 我的测试列表
 */
public class MyTestbean extends BaseBean {

    private List<MyTestResultListbean> result_list;

    public List<MyTestResultListbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<MyTestResultListbean> result_list) {
        this.result_list = result_list;
    }
}
