/*
 * Adds to BaseBean a string result, the id of the next test unlocked by sharing.
 */
package com.briralor.bean;

/**
 * 分享解锁测试，result 为下一个测试的 id
 */
public class TestSharebean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
