/*
 * Wraps one UserIdentityBean result on top of the fields inherited from ReqBase.
 */
package com.briralor.bean.identity;

import com.briralor.bean.ReqBase;

public class UserIdentity extends ReqBase {
    private UserIdentityBean result;

    public UserIdentityBean getResult() {
        return result;
    }

    public void setResult(UserIdentityBean result) {
        this.result = result;
    }
}
