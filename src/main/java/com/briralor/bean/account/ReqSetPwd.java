package com.briralor.bean.account;

import com.briralor.bean.BaseBean;

/**
 * 设置支付密码
 */
public class ReqSetPwd extends BaseBean {
}
