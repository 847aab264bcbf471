// Stand-in for the WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay.PayReq): a WeChat Pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public String appId;
	public String partnerId;

	/** 5: 微信支付 */
	@Override
	public int getType() {
		return 5;
	}
}
