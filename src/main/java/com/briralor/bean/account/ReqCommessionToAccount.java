package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 佣金转入余额
 */
public class ReqCommessionToAccount extends BaseBean {
}
