/*
 * Adds to BaseBean a string result holding the address of the uploaded avatar.
 */
package com.briralor.bean;

/**
 * 上传头像，result 为头像地址
 */
public class UploadHeadpicbean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
