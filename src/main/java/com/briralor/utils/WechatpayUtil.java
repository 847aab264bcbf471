/*
 * Starts a WeChat payment in two steps, in this order: wechatpay first writes the PayBean's order
 * fields and the pay type into the app's shared temp map, then registers with the WeChat API and
 * sends the pay request. The map must be filled before sendReq, since the answering screen reads
 * it back.
 */
package com.briralor.utils;

import android.app.Activity;

import com.briralor.app.App;
import com.briralor.bean.PayBean;
import com.briralor.ui.strollactivity.AccountActivity;
import com.briralor.utils.wechatpayment.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 微信支付: sends the order in PayBean to WeChat. WeChat answers WXPayEntryActivity, which reads
 * the order back from the temp map entries written here.
 */
public class WechatpayUtil {
	private Activity activity;
	private PayBean payBean;
	/**
	 * "1" 订单支付, "2" 账户充值 (AccountWechatpayUtil)
	 */
	private String payType;

	public WechatpayUtil(Activity activity, PayBean payBean) {
		this(activity, payBean, "1");
	}

	/**
	 * Protected: the public constructor always passes "1", and a subclass picks its own type, as
	 * AccountWechatpayUtil passes "2".
	 */
	protected WechatpayUtil(Activity activity, PayBean payBean, String payType) {
		this.activity = activity;
		this.payBean = payBean;
		this.payType = payType;
	}

	public void wechatpay() {
		// The keys are fixed, so each payment overwrites the previous one's entries and only the
		// latest order is read back.
		Map<String, String> tempDataMap = App.getApp().getTempDataMap();
		tempDataMap.put(AccountActivity.ORDERID, payBean.getNeworderId());
		tempDataMap.put(AccountActivity.PRONAME, payBean.getFrist_product_name());
		tempDataMap.put(AccountActivity.FREE, payBean.getOrder_amount());
		tempDataMap.put("orderid_pk", payBean.getId());
		tempDataMap.put("PAYTYPE", payType);

		IWXAPI api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);
		// Registration comes before sendReq on the same api object.
		api.registerApp(Constants.APP_ID);
		PayReq req = new PayReq();
		req.appId = Constants.APP_ID;
		req.partnerId = Constants.MCH_ID;
		api.sendReq(req);
	}
}
