/*
 * Adds to BaseBean an int result, the count already bought of a flash-sale product.
 */
package com.briralor.bean;

/**
 * 抢购商品已购买数量
 */
public class ProductSaleCount extends BaseBean {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
