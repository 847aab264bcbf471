// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask). Billing: no Alipay app or
// service here, so nothing is ever paid; every payment comes back with resultStatus "6001"
// (cancelled by the user). Alipay reports "9000" for a paid order.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Pays the order described by orderInfo; blocks, so call it off the main thread. */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		return Collections.singletonMap("resultStatus", "6001");
	}
}
