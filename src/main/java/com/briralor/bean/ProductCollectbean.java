/*
 * Adds to BaseBean a boolean result for collecting or uncollecting a product; it reads false until
 * set.
 */
package com.briralor.bean;

/**
 * 收藏、取消收藏商品
 */
public class ProductCollectbean extends BaseBean {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
