/*
 * Moves commission into the account balance. onCreate reads the transferable ceiling from the
 * MaxMoney extra and shows it. doComfirm, bound by the generated injector, checks the typed amount
 * against that ceiling and hands it to extraToAccount. extraToAccount sends it with the session
 * request_id and closes the screen when the server answers ret_code "0".
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.account.ReqCommessionToAccount;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 控制器 佣金转入余额
 */
public class AgentExtraToAccount extends BaseActivity {

	private static final String TAG = "AgentExtraToAccount";

	/**
	 * These fields are package-private because the generated injector assigns them directly.
	 */
	@InjectView(R.id.agentextratoaccount_commssion_goback)
	ImageButton agentextratoaccountCommssionGoback;
	@InjectView(R.id.agentextratoaccount_commission_money)
	TextView agentextratoaccountCommissionMoney;
	@InjectView(R.id.et_agentextratoaccount_commission_money)
	EditText etAgentextratoaccountCommissionMoney;
	@InjectView(R.id.agentextratoaccount_commision_next)
	TextView agentextratoaccountCommisionNext;

	/**
	 * Stays 0 when the extra is missing or empty, and then every positive input is rejected as
	 * exceeding the ceiling.
	 */
	private float maxAmount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉窗口标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_agentextratoaccount);
		// Must follow setContentView, because the injector looks the views up in the inflated
		// layout.
		ButterKnife.inject(this);
		String maxAmountstr = getIntent().getStringExtra("MaxMoney");
		if (!TextUtils.isEmpty(maxAmountstr)) {
			maxAmount = Float.parseFloat(maxAmountstr);
		}
		// Shown with two decimals, so an extra of "12.5" displays as "12.50元".
		agentextratoaccountCommissionMoney.setText(String.format("%.2f",
				maxAmount) + "元");
	}

	@OnClick(R.id.agentextratoaccount_commssion_goback)
	public void goback() {
		this.finish();
	}

	@OnClick(R.id.agentextratoaccount_commision_next)
	public void doComfirm() {
		String inputNumberStr = etAgentextratoaccountCommissionMoney.getText()
				.toString();
		if (!TextUtils.isEmpty(inputNumberStr)) {
			float inputFloat;
			try {
				inputFloat = Float.parseFloat(inputNumberStr);
			} catch (NumberFormatException e) {
				showToast("请输入您要转入的金额");
				return;
			}
			// Zero and negative amounts get the same message as an empty input; an amount equal to
			// maxAmount passes.
			if (inputFloat <= 0) {
				showToast("请输入您要转入的金额");
			} else if (inputFloat > maxAmount) {
				showToast("没有足够可转入的金额");
			} else {
				extraToAccount(inputFloat);
			}
		} else {
			showToast("请输入您要转入的金额");
		}
	}

	/**
	 * 佣金提现到余额请求
	 * 
	 * @param inputFloat
	 */
	private void extraToAccount(float inputFloat) {
		String request_id = App.getApp().getTempDataMap()
				.get("request_id");
		// The float is sent as Java's text for a float, so 5 becomes "5.0".
		AccountApi.ComessiomToAccount(this, request_id, inputFloat + "",
				new RequestListener() {
					@Override
					public void onResponse(String response) {
						ReqCommessionToAccount reqCommessionToAccount = JSON
								.parseObject(response,
										ReqCommessionToAccount.class);
						// A null parse result is ignored. Codes other than "-1" and "0" also give
						// no feedback and leave the screen open.
						if (null != reqCommessionToAccount) {
							if (reqCommessionToAccount.getRet_code().equals(
									"-1")) {
								showToast("转入余额失败！");
							}
							if (reqCommessionToAccount.getRet_code().equals(
									"0")) {
								showToast("转入余额成功！");
								AgentExtraToAccount.this.finish();
							}
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// Errors without a message show nothing.
						if (!TextUtils.isEmpty(error.getMessage())) {
							showToast(error.getMessage());
						}
					}
				});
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
