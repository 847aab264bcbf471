// Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi.WXAPIFactory). Billing: no
// WeChat app is installed here, so nothing is ever paid. A request is answered at once, as WeChat
// answers a payment: it starts the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent
// gives its onResp a response of the request's type with errCode -2 (cancelled).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
	private static final String EXTRA_RESP_TYPE = "wxapi_resp_type";
	private static final int ERR_USER_CANCEL = -2;

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				Intent intent = new Intent().setClassName(context,
						context.getPackageName() + ".wxapi.WXPayEntryActivity");
				intent.putExtra(EXTRA_RESP_TYPE, req.getType());
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(EXTRA_RESP_TYPE)) {
					return false;
				}
				final int type = intent.getIntExtra(EXTRA_RESP_TYPE, 0);
				BaseResp resp = new BaseResp() {
					@Override
					public int getType() {
						return type;
					}
				};
				resp.errCode = ERR_USER_CANCEL;
				handler.onResp(resp);
				return true;
			}
		};
	}
}
