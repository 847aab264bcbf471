/*
 * Adds to BaseBean a boolean logout result, which reads false until setResult stores a value.
 */
package com.briralor.bean;

/**
 * 退出登录
 */
public class Logoutbean extends BaseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
