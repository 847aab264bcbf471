/*
 * Wraps the inherited result code and message with a list of activity entries, which stays null
 * until set.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 活动列表
 */
public class Activitybean extends BaseBean {

    private List<ActivityResultbean> result_list;

    public List<ActivityResultbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ActivityResultbean> result_list) {
        this.result_list = result_list;
    }
}
