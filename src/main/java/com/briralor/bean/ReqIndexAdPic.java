/*
 * Adds to BaseBean a string result holding the launch-page ad picture address.
 */
package com.briralor.bean;

/**
 * 启动页广告图片地址
 */
public class ReqIndexAdPic extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
