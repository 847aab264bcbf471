/*
 * Collects the account payment password for an order passed in as the "PayBean" extra and submits
 * it. When the grid password view reaches its maximum length, the listener calls charegByNNJ. That
 * method shows a progress dialog, sends the request id, order id and password through
 * AccountApi.payAccount, and turns the returned result code into a toast. A code of 0 opens
 * PayCompleteActivity with the order details and finishes this page; any other code, or a network
 * error, leaves the page open.
 */
package com.briralor.ui.nnjpay;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.jungly.gridpasswordview.GridPasswordView;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.PayBean;
import com.briralor.bean.account.ReqAccountPay;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.strollactivity.pay.PayCompleteActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NNJPaymentPage extends BaseActivity {

	private static final String TAG = "NNJPaymentPage";
	@InjectView(R.id.pswView)
	GridPasswordView pswView;

	private ProgressDialog progressDialog;
	private PayBean payBean;
	/**
	 * Messages keyed by the server's result code; a code outside -1 to 2 makes get return null,
	 * and that null is what reaches showToast.
	 */
	private static Map<Integer, String> errormsg = new HashMap<Integer, String>() {
		{
			put(-1, "支付失败");
			put(0, "支付成功");
			put(1, "支付密码错误");
			put(2, "余额不足");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_nnjpament);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		// Stretches the window to the display's pixel width so the page spans the full screen
		// width.
		p.width = (int) (d.getWidth()); //宽度设置为全屏
		getWindow().setAttributes(p);     //设置生效
		// Fills pswView from the layout set above; it has to run before the listener is attached
		// below, or pswView is still null there.
		ButterKnife.inject(this);
		progressDialog=DialogUtil.getLoadProcessDialog(this);
		payBean = (PayBean) getIntent().getSerializableExtra("PayBean");

		pswView.setOnPasswordChangedListener(new MyOnPasswordChangedListener());
	}

	/**
	 * 自定义输入密码Listener
	 *
	 */
	private class MyOnPasswordChangedListener implements GridPasswordView.OnPasswordChangedListener {

		@Override
		public void onChanged(String psw) {

		}

		@Override
		public void onMaxLength(String psw) {
			charegByNNJ(psw);
		}
	}

	/**
	 * 通过乃牛价支付
	 */
	private void charegByNNJ(String passwd) {
		progressDialog.show();
		// Read from the app-wide temporary data map, the same source PaymentUtils uses for its
		// balance query.
		String request_id = (String) App.getApp().getTempDataMap()
				.get("request_id");
		String order_id=payBean.getNeworderId();
		AccountApi.payAccount(this, request_id, order_id,passwd, new RequestListener() {

			@Override
			public void onResponse(String response) {
				// Cancelled before parsing so the spinner closes whatever the result code turns
				// out to be.
				progressDialog.cancel();
				ReqAccountPay reqAccountPay = JSON.parseObject(response, ReqAccountPay.class);
				int resoultCode = reqAccountPay.getResult();
				if (resoultCode == 0) {
					showToast(errormsg.get(resoultCode));
					nnjPaymentResult(true);
				} else {
					showToast(errormsg.get(resoultCode));
					nnjPaymentResult(false);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("请求失败,请重试......");
			}
		});

	}

	/**
	 * @param isSucccess
	 *            支付结果
	 */
	private void nnjPaymentResult(Boolean isSucccess) {
		// Only success navigates; false does nothing, so the password page stays open for another
		// attempt.
		if (isSucccess) {
			// 支付成功 跳转支付完成页面
			Intent intent = new Intent(this,
					PayCompleteActivity.class);
			intent.putExtra("flag", 0);//0:乃牛价支付
			intent.putExtra("order_amount", payBean.getOrder_amount());
			intent.putExtra("neworderId", payBean.getNeworderId());
			intent.putExtra("frist_product_name", payBean.getFrist_product_name());
			intent.putExtra("id", payBean.getId());
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
