/*
 * Adds to BaseBean a RegisterDetailsResultbean result, null until setResult stores one.
 */
package com.briralor.bean;

/**
 * 完善注册信息
 */
public class RegisterDetailsbean extends BaseBean {

    private RegisterDetailsResultbean result;

    public RegisterDetailsResultbean getResult() {
        return result;
    }

    public void setResult(RegisterDetailsResultbean result) {
        this.result = result;
    }
}
