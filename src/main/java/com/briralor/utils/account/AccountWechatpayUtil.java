package com.briralor.utils.account;

import android.app.Activity;

import com.briralor.bean.PayBean;
import com.briralor.utils.WechatpayUtil;

/**
 * 微信充值: sends the top-up in PayBean to WeChat; WXPayEntryActivity then opens AccountPayComplete.
 */
public class AccountWechatpayUtil extends WechatpayUtil {

	public AccountWechatpayUtil(Activity activity, PayBean payBean) {
		super(activity, payBean, "2");
	}
}
