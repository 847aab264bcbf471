/*
 * Wraps the free-shipping answer, and result stays null until it is set.
 */
package com.briralor.bean.order;

import com.briralor.bean.BaseBean;

/**
 * 包邮信息
 */
public class ReqFreeExpress extends BaseBean {

    private FreeExpress result;

    public FreeExpress getResult() {
        return result;
    }

    public void setResult(FreeExpress result) {
        this.result = result;
    }
}
