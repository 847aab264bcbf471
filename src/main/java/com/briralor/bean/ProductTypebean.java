/*
 * Adds to BaseBean the category list as ProductTypeListbean items, null until setResult_list
 * stores one.
 */
package com.briralor.bean;

import java.util.List;

/**
 * 商品分类列表
 */
public class ProductTypebean extends BaseBean {

    private List<ProductTypeListbean> result_list;

    public List<ProductTypeListbean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<ProductTypeListbean> result_list) {
        this.result_list = result_list;
    }
}
