/*
 * Adds to BaseBean a boolean result for a password change; it reads false until set.
 */
package com.briralor.bean;

/**
 * 修改密码
 */
public class UpdatePasswordBean extends BaseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
