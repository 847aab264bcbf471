/*
 * Adds to BaseBean a single AboutUsResultbean result, null until setResult stores one.
 */
package com.briralor.bean;

/**
 * 关于我们
 */
public class aboutusbean extends BaseBean {

    private AboutUsResultbean result;

    public AboutUsResultbean getResult() {
        return result;
    }

    public void setResult(AboutUsResultbean result) {
        this.result = result;
    }
}
