/*
 * Adds to BaseBean a string result holding the outcome of saving a test.
 */
package com.briralor.bean;

/**
 * 保存测试，result 为测试结果
 */
public class SaveUserTestbean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
