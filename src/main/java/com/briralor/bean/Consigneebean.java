/*
 * Extends BaseBean with result_list, a list of ConsigneeResultbean entries; the setter stores the
 * given list reference.
 */
package com.briralor.bean;

import java.util.List;

public class Consigneebean extends BaseBean{

    private static final long serialVersionUID = -2885715343754945820L;
    private List<ConsigneeResultbean> result_list;

    public List<ConsigneeResultbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ConsigneeResultbean> result_list) {
        this.result_list = result_list;
    }
}
