/*
 * Collects a commission withdrawal request. The ceiling and payout account arrive as intent
 * extras, and the session's request_id comes from the app-wide temp data map. All three are loaded
 * once in onCreate, after the views are found. The confirm button checks the typed amount and
 * password in order and only then calls getApplyComession, which posts the request and turns the
 * returned ret_code into a toast, closing the screen on success. The close button finishes without
 * sending anything.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AgentApplyPay extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "AgentApplyPay";
	private TextView tv_maxMoney;
	private TextView tc_account;
	private TextView tv_comfirm;
	private ImageButton but_cancel;
	private EditText et_applyMoney;
	private EditText et_applyPwd;
	private String maxMoney_str;
	private String request_id;
	private String pay_account;

	/*
	 * 代理人申请提取佣金
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The lookups in initView depend on this layout, so it must be set before initView and
		// initDate run.
		setContentView(R.layout.super_dialog);
		initView();
		initDate();
		setupLisntener();

	}

	private void initView() {
		tv_maxMoney = (TextView) findViewById(R.id.super_dialog_commission_money);
		tc_account = (TextView) findViewById(R.id.super_dialog_commission_account);
		et_applyMoney = (EditText) findViewById(R.id.et_super_dialog_commission_money);
		et_applyPwd = (EditText) findViewById(R.id.et_super_dialog_commission_pwd);
		tv_comfirm = (TextView) findViewById(R.id.agent_commision_next);
		but_cancel = (ImageButton) findViewById(R.id.agent_commssion_goback);
	}

	private void initDate() {
		// Read from shared app state, not from the intent; it identifies the session for the post
		// in getApplyComession.
		request_id = App.getApp().getTempDataMap().get("request_id");
		maxMoney_str = getIntent().getStringExtra("MaxMoney");
		pay_account = getIntent().getStringExtra("pay_account");
		tv_maxMoney.setText("" + maxMoney_str);
		tc_account.setText("" + pay_account);

	}

	private void setupLisntener() {
		tv_comfirm.setOnClickListener(this);
		but_cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.agent_commssion_goback:
			AgentApplyPay.this.finish();
			break;
		case R.id.agent_commision_next:
			String extra_apply = et_applyMoney.getText().toString();
			String passwd = et_applyPwd.getText().toString();
			// The checks run in a fixed order and stop at the first failure, so each tap shows at
			// most one toast: empty or unparsable amount, then a non-positive amount, then an
			// amount above the ceiling, then an empty password. For example, with MaxMoney "50" an
			// input of "60" stops at the ceiling check, and the password is never examined.
			if (TextUtils.isEmpty(extra_apply)) {
				showToast("请输入提取金额");
				return;
			}
			double extra_apply_f;
			try {
				extra_apply_f = Double.parseDouble(extra_apply);
			} catch (NumberFormatException e) {
				showToast("请输入提取金额");
				return;
			}
			double maxMoney = Double.parseDouble(maxMoney_str);

			if (extra_apply_f <= 0) {
				showToast("请输入您要转入的金额");
				return;
			}
			if (extra_apply_f > maxMoney) {
				showToast("没有足够可提现的金额");
				return;
			}
			if (TextUtils.isEmpty(passwd)) {
				showToast("请输入账号密码");
				return;
			}
			getApplyComession(extra_apply_f, passwd);
			break;
		default:
			break;
		}
	}

	/**
	 * 佣金提取申请
	 * 
	 * @param extract_money
	 * @param passwd 
	 */
	public void getApplyComession(final double extract_money, String passwd) {
		// The amount is sent as Java's text for a double, so 20 becomes "20.0" and 12.5 stays
		// "12.5".
		CommonPost.PostApplyExtract(this, request_id, "" + extract_money, passwd,
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						Log.i(TAG, response);
						BaseBean basebean = JSON.parseObject(response,BaseBean.class
								);
						// The three codes are checked independently; any other code gives no toast
						// and leaves the screen open for another try.
						if (basebean.getRet_code().equals("0")) {
							showToast("申请成功");
							AgentApplyPay.this.finish();
						}
						if(basebean.getRet_code().equals("101")){
							showToast("密码错误...");
						}
						if(basebean.getRet_code().equals("100")){
							showToast("用户没有登录...");
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, "" + error);
						showToast("网络异常，请稍后重试...");
					}
				});

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page timer keyed by TAG is closed here and reopened in onResume, so each visible
		// period is counted once.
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
