/*
 * Shows the user's account balance and links to the record, top-up and password screens. onCreate
 * inflates the layout, binds views through ButterKnife and reads request_id once from the app's
 * temp data map. onResume then requests account info with that id on every resume, so the balance
 * is fetched again after returning from another screen. The response is parsed into
 * ReqAccountInfo, and tv_allAmount is updated only when ret_code is "0". Page start and end and
 * resume and pause are reported to MobclickAgent.
 */
package com.briralor.ui.mineactivity.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.account.ReqAccountInfo;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AccountHomeActivity extends BaseActivity {
	private static final String TAG = "AccountHomeActivity";
	@InjectView(R.id.account_home_allamount_tv)
	TextView tv_allAmount;
	private String request_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_home);
		ButterKnife.inject(this);
		// This is read only here, so a request_id placed in the temp map later is not seen until
		// the activity is created again.
		request_id = App.getApp().getTempDataMap().get("request_id");
	}

	@Override
	protected void onResume() {
		// The request is asynchronous, so the balance keeps its previous text until onResponse
		// runs.
		getUserAccount(request_id);
		super.onResume();
		MobclickAgent.onPageStart("AccountHomeActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AccountHomeActivity");
		MobclickAgent.onPause(this);
	}

	@OnClick(R.id.accout_home_back_imgbuton)
	public void goback() {
		finish();
	}

	@OnClick(R.id.account_money_layout)
	public void goRecord() {
		Intent myCollectIntent = new Intent(AccountHomeActivity.this, AccountRerordActivity.class);
		startActivity(myCollectIntent);
	}

	@OnClick(R.id.account_money_add_layout)
	public void goAddMoney() {
		Intent myCollectIntent = new Intent(AccountHomeActivity.this, AccountPayActivity.class);
		startActivity(myCollectIntent);
	}

	@OnClick(R.id.account_passwd_layout)
	public void modifyPwd() {
		Intent myCollectIntent = new Intent(AccountHomeActivity.this, AccountPwd.class);
		startActivity(myCollectIntent);
	}

	private void getUserAccount(String request_id) {
		AccountApi.getAccountInfo(AccountHomeActivity.this, request_id, new RequestListener() {

			@Override
			public void onResponse(String response) {
				ReqAccountInfo reqAccountInfo = JSON.parseObject(response, ReqAccountInfo.class);
				if (reqAccountInfo.getRet_code().equals("0")) {
					ReqAccountInfo.ResultEntity resultEntity = reqAccountInfo.getResult();
					// Example: a balance of "12.5" is parsed as a double and shown as "12.50元".
					tv_allAmount.setText(String.format("%.2f", Double.valueOf(resultEntity.getBalance())) + "元");
				}
			}

			// Errors are ignored, which leaves the last balance on screen.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}

}
