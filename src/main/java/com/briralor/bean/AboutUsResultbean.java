/*
 * Serializable holder for contact details (WeChat ID, QQ number and phone number), each a string
 * with a plain getter and setter; the id field has no accessor here.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 关于我们
 */
public class AboutUsResultbean implements Serializable {

    private Integer id;
    private String weixin_num; //微信号
    private String qq_num; //QQ号
    private String tel_num; //电话

    public String getWeixin_num() {
        return weixin_num;
    }
    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }
    public String getQq_num() {
        return qq_num;
    }
    public void setQq_num(String qq_num) {
        this.qq_num = qq_num;
    }
    public String getTel_num() {
        return tel_num;
    }
    public void setTel_num(String tel_num) {
        this.tel_num = tel_num;
    }
}
