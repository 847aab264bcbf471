/*
 * Pairs the inherited result code and message with one BabyInfoResultbean result object.
 */
package com.briralor.bean;

/**
 * 宝宝信息
 */
public class BabyInfobean extends BaseBean {

    private BabyInfoResultbean result;

    public BabyInfoResultbean getResult() {
        return result;
    }

    public void setResult(BabyInfoResultbean result) {
        this.result = result;
    }
}
