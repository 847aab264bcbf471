/*
 * Holds the result code and message that the response beans extending it share; being
 * Serializable, it lets a subclass with serializable fields travel in an Intent or Bundle.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分：ret_code 为 "0" 表示成功，ret_msg 为提示信息
 */
public class BaseBean implements Serializable {

    private String ret_code;
    private String ret_msg;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRet_msg() {
        return ret_msg;
    }

    public void setRet_msg(String ret_msg) {
        this.ret_msg = ret_msg;
    }
}
