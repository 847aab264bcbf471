/*
 * Pairs the inherited result code and message with one HomePageResultbean, which holds the baby's
 * growth information.
 */
package com.briralor.bean;

/**
 * 首页宝宝生长信息
 */
public class HomePagebean extends BaseBean {

    private HomePageResultbean result;

    public HomePageResultbean getResult() {
        return result;
    }

    public void setResult(HomePageResultbean result) {
        this.result = result;
    }
}
