/*
 * Holds the WeChat Pay identifiers; AppRegister reads APP_ID when registering with the WeChat SDK.
 */
package com.briralor.utils.wechatpayment;

public class Constants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String API_KEY = "YOUR_WECHAT_API_KEY";
	/**
	 * 微信支付商户号
	 */
	public static final String MCH_ID = "YOUR_WECHAT_MCH_ID";
}
