/*
 * Adds to BaseBean a string result carrying the verification code.
 */
package com.briralor.bean;

/**
 * 获取验证码，result 为验证码
 */
public class ReqVerifyCode extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
