/*
 * Adds to BaseBean a result map of string keys to string values holding user info; the map is null
 * until setResult stores one.
 */
package com.briralor.bean;

import java.util.Map;

/**
 * 登录（注册、获取用户信息）返回，result 为用户信息
 */
public class Loginbean extends BaseBean {

    private Map<String, String> result;

    public Map<String, String> getResult() {
        return result;
    }

    public void setResult(Map<String, String> result) {
        this.result = result;
    }
}
