/*
 * Holds the cart item count as a String result, next to the inherited code and message.
 */
package com.briralor.bean;

/**
 * 购物车商品数量
 */
public class CartCountbean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
