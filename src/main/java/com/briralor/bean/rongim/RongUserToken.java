/*
 * Adds one string result field, with its getter and setter, to whatever ReqBase already carries.
 */
package com.briralor.bean.rongim;

import com.briralor.bean.ReqBase;

public class RongUserToken extends ReqBase{

    String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
