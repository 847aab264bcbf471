/*
 * Changes the account's payment password in two steps: request an SMS verification code, then
 * submit a new password. getVerfyCoede takes the phone number from the app's temporary data map
 * and calls doGetVerifyCode. On a "0" return code that method stores the server-returned code and
 * starts a 60-second countdown thread, which posts each remaining second to MHandler to relabel
 * the button. modifyPassword checks the typed code, the matching of both password fields and
 * CheckUtil.checkPayPassword, then modifyAccountPayPwd sends request_id from the same map and
 * finishes on success. The destroyed flag and onDestroy's message removal keep the countdown from
 * reaching views after the screen is gone.
 */
package com.briralor.ui.mineactivity.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ReqVerifyCode;
import com.briralor.bean.account.ReqSetPwd;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.rgex.CheckUtil;
import com.umeng.analytics.MobclickAgent;

public class AccountPwd extends BaseActivity {
	private static final String TAG = "AccountPwd";
	@InjectView(R.id.accout_pwd_back_imgbuton)
	ImageButton accoutPwdBackImgbuton;
	@InjectView(R.id.account_passwd_top)
	RelativeLayout accountPasswdTop;
	@InjectView(R.id.accout_pwd_msm_et)
	EditText accoutPwdMsmEt;
	@InjectView(R.id.accout_pwd_msm_but)
	Button accoutPwdMsmBut;
	@InjectView(R.id.accout_pwd_msm_error_layout)
	LinearLayout accoutPwdMsmErrorLayout;
	@InjectView(R.id.accout_pwd_password_et)
	EditText accoutPwdPasswordEt;
	@InjectView(R.id.accout_pwd_password_rep_et)
	EditText accoutPwdPasswordRepEt;
	@InjectView(R.id.accout_pwd_password_error_layout)
	LinearLayout accoutPwdPasswordErrorLayout;
	@InjectView(R.id.accout_pwd_but)
	Button accoutPwdBut;
	/**
	 * Sent as the code type with every verification-code request from this screen.
	 */
	private static final String account_type = "1";
	/**
	 * Null until a code request succeeds; because the trimmed typed text is never null,
	 * modifyPassword rejects every submit before that.
	 */
	private String verify_code;
	/**
	 * Written on the main thread in onDestroy and read by the countdown thread, hence volatile so
	 * the loop sees the change.
	 */
	private volatile boolean destroyed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_modifypwd);
		ButterKnife.inject(this);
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
	protected void onDestroy() {
		destroyed = true;
		// Passing null removes every pending countdown message, so none is handled after the views
		// are torn down.
		MHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@OnClick(R.id.accout_pwd_back_imgbuton)
	public void goback() {
		finish();
	}

	@OnClick(R.id.accout_pwd_msm_but)
	public void getVerfyCoede() {
		String phone = App.getApp().getTempDataMap().get("account");
		doGetVerifyCode(phone);
	}

	@OnClick(R.id.accout_pwd_but)
	public void modifyPassword() {
		String vercode_edit = accoutPwdMsmEt.getText().toString().trim();
		String passwd = accoutPwdPasswordEt.getText().toString().trim();
		String passwdRp = accoutPwdPasswordRepEt.getText().toString().trim();
		// Checks run in the order code, match, format, and only the first failing one reports; for
		// example, a wrong code hides a password mismatch.
		if (TextUtils.equals(vercode_edit, verify_code)) {
			if (TextUtils.equals(passwd, passwdRp)) {
				if (CheckUtil.checkPayPassword(passwd)) {
					modifyAccountPayPwd(passwd);
				} else {
					showToast("输入6位数字");
				}
			} else {
				// This layout is hidden again in doGetVerifyCode.
				accoutPwdPasswordErrorLayout.setVisibility(View.VISIBLE);
			}
		} else {
			showToast("验证码错误，请输入短信接收的验证码!");
		}

	}

	private void modifyAccountPayPwd(String passwd) {
		String request_id = App.getApp().getTempDataMap()
				.get("request_id");
		AccountApi.setAccountPwd(AccountPwd.this, request_id, passwd,
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						ReqSetPwd reqSetPwd = JSON.parseObject(response,
								ReqSetPwd.class);
						// A "0" ret_code means the password was set; any other code shows the
						// server's message and keeps the screen open.
						if (TextUtils.equals(reqSetPwd.getRet_code(), "0")) {
							finish();
						} else {
							showToast(reqSetPwd.getRet_msg());
						}

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast(error.getMessage());
					}
				});
	}

	private Handler MHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// what carries the seconds left, from 60 down to 0; at 0 the original label returns
			// and the button is re-enabled.
			int second = msg.what;
			if (second == 0) {
				accoutPwdMsmBut.setText("获取验证码");
				accoutPwdMsmBut.setEnabled(true);
			} else {
				accoutPwdMsmBut.setText("重新获取(" + second + ")");
			}
		}
	};

	private void doGetVerifyCode(String phonenumber) {
		accoutPwdMsmErrorLayout.setVisibility(View.INVISIBLE);
		CommonPost.verify_code(AccountPwd.this, phonenumber, account_type, new RequestListener() {
			@SuppressLint("HandlerLeak")
			@Override
			public void onResponse(String response) {
				ReqVerifyCode verifycodebean = JSON.parseObject(response,
						ReqVerifyCode.class);
				if (verifycodebean.getRet_code().equals("0")) {
					// 获取验证码成功
					verify_code = verifycodebean.getResult();
					showToast("验证码已经发送");
					// 倒计时
					new Thread(new Runnable() {
						private int maxSeconds = 60;
						private boolean isRunning = true;

						@Override
						public void run() {
							// Trace: messages carry 60, 59, ..., 1; at 0 isRunning is cleared but
							// 0 is still sent, so 61 messages arrive about one second apart and
							// the loop exits after the next sleep.
							while (isRunning && !destroyed) {
								if (maxSeconds <= 0) {
									isRunning = false;
								}
								Message message = MHandler.obtainMessage();
								message.what = maxSeconds;
								MHandler.sendMessage(message);
								maxSeconds--;
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}
					}).start();
					// The button stays disabled until the countdown posts 0, so no second code
					// request or countdown thread can start meanwhile.
					accoutPwdMsmBut.setEnabled(false);
					accoutPwdMsmErrorLayout.setVisibility(View.VISIBLE);
					accoutPwdPasswordErrorLayout.setVisibility(View.INVISIBLE);
					accoutPwdBut.setEnabled(true);
				} else {
					showToast("获取验证码失败！");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("当前网络不给力，请重试！");
			}
		});

	}
}
