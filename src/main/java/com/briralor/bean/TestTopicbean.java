/*
 * Adds to BaseBean the test questions as TestTopicResultListbean items, null until setResult_list
 * stores one.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 测试题目列表
 */
public class TestTopicbean extends BaseBean {

    private List<TestTopicResultListbean> result_list;

    public List<TestTopicResultListbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<TestTopicResultListbean> result_list) {
        this.result_list = result_list;
    }
}
