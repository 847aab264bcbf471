package com.briralor.utils;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.briralor.bean.PayBean;
import com.briralor.ui.strollactivity.pay.PayCompleteActivity;

import java.util.Map;

/**
 * 支付宝支付: pays the order in PayBean through Alipay, then opens PayCompleteActivity with the
 * result and closes the calling screen.
 */
public class AlipayUtil {
	/**
	 * resultStatus of a paid order; anything else (6001 用户取消, 4000 支付失败 ...) is unpaid.
	 */
	private static final String PAY_SUCCESS = "9000";
	protected Activity activity;
	protected PayBean payBean;

	public AlipayUtil(Activity activity, PayBean payBean) {
		this.activity = activity;
		this.payBean = payBean;
	}

	public void pay() {
		final String orderInfo = "out_trade_no=" + payBean.getNeworderId() + "&subject="
				+ payBean.getFrist_product_name() + "&total_amount=" + payBean.getOrder_amount();
		// PayTask waits for Alipay, so it runs off the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
				final boolean paid = PAY_SUCCESS.equals(result.get("resultStatus"));
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResult(paid);
					}
				});
			}
		}).start();
	}

	protected void showResult(boolean paid) {
		Intent intent = new Intent(activity, PayCompleteActivity.class);
		intent.putExtra("flag", paid ? 0 : -1); // 支付结果
		intent.putExtra("order_amount", payBean.getOrder_amount());
		intent.putExtra("neworderId", payBean.getNeworderId());
		intent.putExtra("id", payBean.getId());
		intent.putExtra("frist_product_name", payBean.getFrist_product_name());
		activity.startActivity(intent);
		activity.finish();
	}
}
