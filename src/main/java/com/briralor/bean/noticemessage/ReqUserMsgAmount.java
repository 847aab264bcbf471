/*
 * Holds the unread-message count in result, and an unset value reads as 0.
 */
package com.briralor.bean.noticemessage;

import com.briralor.bean.BaseBean;

/**
 * 未读消息数
 */
public class ReqUserMsgAmount extends BaseBean {

    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
