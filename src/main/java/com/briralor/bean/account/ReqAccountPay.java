/*
 * Adds to BaseBean an int result holding the payment codes listed in the class comment; an unset
 * field reads 0, the same value as success.
 */
package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 余额支付，result 0 成功，1 支付密码错误，2 余额不足，-1 失败
 */
public class ReqAccountPay extends BaseBean {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
