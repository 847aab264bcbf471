/*
 * Adds to BaseBean a boolean result for a flash-sale reminder request; it reads false until set.
 */
package com.briralor.bean.home;

import com.briralor.bean.BaseBean;

/**
 * 抢购提醒
 */
public class ReqPromotionAlter extends BaseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
