/*
 * Wraps a list of UserIdentityBean results on top of the fields inherited from BaseBean.
 */
package com.briralor.bean.identity;

import com.briralor.bean.BaseBean;

import java.util.List;

public class UserAuthorList extends BaseBean {

    /**
     * Package-private rather than private, so classes in the identity package can read it
     * directly.
     */
    List<UserIdentityBean> result_list;

    public List<UserIdentityBean> getResult_list() {
        return result_list;
    }

    public void setResult_list(List<UserIdentityBean> result_list) {
        this.result_list = result_list;
    }
}
