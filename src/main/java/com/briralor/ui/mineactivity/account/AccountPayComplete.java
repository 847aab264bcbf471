/*
 * Shows the outcome of a payment as a success or failure icon and closes on touch. onCreate reads
 * the result and pay-type extras and shows exactly one of the two icons. onTouchEvent uses the pay
 * type to decide how to close. For the WeChat type it first broadcasts the result under the
 * WechatPayment_RESULT action to any receiver registered for it.
 */
package com.briralor.ui.mineactivity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AccountPayComplete extends BaseActivity{

	private static final String TAG = "AccountPayComplete";
	public static final String ACCOUNTPAYRESULT = "result";
	public static final String PAYTYPE = "NNJTYPE";
	public static final int ACCOUNTPAYRESULT_SUCCESS = 0;
	public static final int ACCOUNTPAYRESULT_FAIL = -1;
	public static final int PAYTYPE_AliPay = 1;
	public static final int PAYTYPE_WeChat = 2;
	public static final int PAYTYPE_NNJ = 3;
	private int result = 0;
	private int paytype = 0;
	@InjectView(R.id.account_paycomplete_success_iv)
	ImageView accountPaycompleteSuccessIv;
	@InjectView(R.id.account_paycomplete_failure_iv)
	ImageView accountPaycompleteFailureIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_paycomplete);
		ButterKnife.inject(this);
		// A missing result defaults to 1, which matches neither constant and so shows the failure
		// icon.
		result = getIntent().getIntExtra(ACCOUNTPAYRESULT, 1);
		// A missing type defaults to 0, which matches no PAYTYPE_ constant, so onTouchEvent then
		// finishes nothing and only consumes the touch.
		paytype = getIntent().getIntExtra(PAYTYPE, 0);
		if (result == ACCOUNTPAYRESULT_SUCCESS) {
			accountPaycompleteSuccessIv.setVisibility(View.VISIBLE);
			accountPaycompleteFailureIv.setVisibility(View.GONE);
		} else {
			accountPaycompleteSuccessIv.setVisibility(View.GONE);
			accountPaycompleteFailureIv.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (paytype == PAYTYPE_AliPay) {
			if (result == ACCOUNTPAYRESULT_SUCCESS) {
			}
			finish();
		}

		// The branches are independent ifs, but the pay types are distinct values, so at most one
		// of them runs per touch.
		if (paytype == PAYTYPE_WeChat) {
			Intent wechatResult = new Intent();
			wechatResult
					.setAction("com.briralor.WechatPayment_RESULT");
			if (result == ACCOUNTPAYRESULT_SUCCESS) {
				// Any non-success result, including the default 1, is normalised to
				// ACCOUNTPAYRESULT_FAIL (-1) in the broadcast.
				wechatResult.putExtra(ACCOUNTPAYRESULT,
						ACCOUNTPAYRESULT_SUCCESS);
			} else {
				wechatResult.putExtra(ACCOUNTPAYRESULT,
						ACCOUNTPAYRESULT_FAIL);
			}
			// The broadcast is sent before finish so the receiver learns the outcome even though
			// this screen closes right after.
			this.sendBroadcast(wechatResult);
			finish();
		}

		if (paytype == PAYTYPE_NNJ) {
			if (result == ACCOUNTPAYRESULT_SUCCESS) {
			}
			finish();

		}
		return true;
	}
}
