/*
 * Verifies a phone number by SMS code, then forwards to the next screen. Tapping the get-code
 * button first asks the server whether the number has an account. The registration path then
 * starts a countdown at once, while the other path requests a separate code through
 * doGetVerifyCode. Both keep the server's code in verify_code, which the next button compares with
 * the typed code before passing phone and code on as extras. A background thread counts down and
 * posts each second to MHandler, which updates the button; onDestroy stops that thread and drops
 * pending messages.
 */
package com.briralor.ui.registeractivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.bean.ReqVerifyCode;
import com.briralor.bean.Verify_Codebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.rgex.CheckUtil;

/**
 * 验证码确认页面
 */
public class VerifyCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText et_phoneNum;

	private EditText et_verifycode;

	private Button but_getVerify;

	private Button but_gonext;

	/**
	 * Last code returned by the server; it stays null until a request succeeds, so the next button
	 * rejects any input before then.
	 */
	private String verify_code;

	/**
	 * Server answer about the account; both flows treat true as the number having no account yet.
	 */
	private boolean account_flag;

	private ImageButton ib_goback;

	private static final String account_type = "1";

	/**
	 * Chooses the flow: LoginActivity.FLAG_Reg means registration and any other value takes the
	 * password path; it is read from the "flag" extra, with 0 as the default.
	 */
	private int flag = 0;

	/**
	 * Set in onDestroy and read by the countdown thread; volatile lets the worker see the change
	 * and leave its loop.
	 */
	private volatile boolean countdownStopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verifycode);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Countdown threads exit at their next loop check, and the next line discards already
		// queued messages so the destroyed screen's button is not touched.
		countdownStopped = true;
		MHandler.removeCallbacksAndMessages(null);
		
	}

	private void init() {
		ib_goback = (ImageButton) findViewById(R.id.verify_back_button);
		but_gonext = (Button) findViewById(R.id.verify_top_next);
		but_getVerify = (Button) findViewById(R.id.verify_securitycode);

		et_phoneNum = (EditText) findViewById(R.id.verify_phone_edittext);
		et_verifycode = (EditText) findViewById(R.id.verify_sms_edittext);

		ib_goback.setOnClickListener(this);
		but_gonext.setOnClickListener(this);
		but_getVerify.setOnClickListener(this);
		// 注册或者找回密码
		flag = getIntent().getIntExtra("flag", 0);
	}

	/** 倒计时 */
	private Handler MHandler = new Handler() {
		// msg.what carries the seconds left; 0 restores the original label and re-enables the
		// button that was disabled when the countdown began, while any other value is shown in the
		// label.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int second = msg.what;
			if (second == 0) {
				but_getVerify.setText("获取验证码");
				but_getVerify.setEnabled(true);
			} else {
				but_getVerify.setText("重新获取(" + second + ")");
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.verify_back_button:
			finish();
			break;

		case R.id.verify_top_next:
			// Both fields are trimmed; if either is empty the tap does nothing and shows no
			// message.
			String phoneNumber = et_phoneNum.getText().toString().trim();
			String sms = et_verifycode.getText().toString().trim();
			if (!TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(sms)) {
				// The typed code must equal the stored server code exactly; while no code has been
				// fetched this check always fails and shows the toast.
				if ((!TextUtils.isEmpty(verify_code)) && sms.equals(verify_code)) {
					switch (flag) {
					case LoginActivity.FLAG_Reg:
						// 注册
						Intent intent_reg = new Intent(VerifyCodeActivity.this,
								RegisterPwSms_Activity.class);
						intent_reg.putExtra("verifycode", verify_code);
						intent_reg.putExtra("phone", phoneNumber);
						intent_reg.putExtra("sms", sms);
						startActivity(intent_reg);
						break;
					case LoginActivity.FLAG_GetPWD:
						// 修改密码
						Intent intent_Getpwd = new Intent(
								VerifyCodeActivity.this, ForgotPwActivity.class);
						intent_Getpwd.putExtra("verifycode", verify_code);
						intent_Getpwd.putExtra("phone", phoneNumber);
						intent_Getpwd.putExtra("sms", sms);
						startActivity(intent_Getpwd);
						break;
					}
					// Runs after the switch for any flag, so a flag matching neither constant just
					// closes this screen.
					finish();
				}else {    
					showToast("请输入正确的验证码");
				}
			}
			break;

		/** 获取验证码 */
		case R.id.verify_securitycode:
			// Registration expects the number to be new; every other flag expects it to exist.
			if (flag == LoginActivity.FLAG_Reg) {
				doCheckVerifyCoed();
			} else {
				doGetPwd();
			}
			break;
		}
	}

	/**
	 * 修改密码的验证码
	 */
	private void doGetPwd() {

		// An empty number does nothing, and an invalid one shows a toast without any request.
		final String phone = et_phoneNum.getText().toString();
		if (!TextUtils.isEmpty(phone)) {

			if (!CheckUtil.checkPhone(phone)) {

				showToast("请输入正确的手机号码！");

			} else {
				// 验证手机号是否注册了
				CommonPost.verify_account(VerifyCodeActivity.this, phone,
						account_type, new RequestListener() {

							@Override
							public void onResponse(String response) {
								Verify_Codebean verifycodebean = JSON
										.parseObject(response,
												Verify_Codebean.class);
								String code = verifycodebean.getRet_code();
								if (code.equals("0")) {

									Verify_Codebean.VerifyCodeResultBean verifyCodeResultbean = verifycodebean
											.getResult();
									// The code from the account check is stored first, then
									// replaced by doGetVerifyCode's result if that request
									// succeeds.
									verify_code = verifyCodeResultbean
											.getVerify_code();
									account_flag = verifyCodeResultbean
											.getAccount_flag();
									// 该用户没有注册
									if (account_flag == true) {
										showToast("用户未注册");
									} else {
										doGetVerifyCode(phone);
									}

								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								showToast("当前网络不给力，请重试！");
							}

						});
			}
		}
	}

	/**
	 * Requests an SMS code for the number; on ret_code "0" it stores the returned code and starts
	 * the countdown, and other codes or network errors only show a toast.
	 */
	private void doGetVerifyCode(String phonenumber) {

		CommonPost.verify_code(VerifyCodeActivity.this, phonenumber,
				account_type, new RequestListener() {
					@SuppressLint("HandlerLeak")
					@Override
					public void onResponse(String response) {
						ReqVerifyCode verifycodebean = JSON.parseObject(
								response, ReqVerifyCode.class);
						String retcode = verifycodebean.getRet_code();
						if (retcode.equals("0")) {
							verify_code = verifycodebean.getResult();
							showToast("验证码已经发送");
							new Thread(new Runnable() {
								// Trace: messages carry 60, 59, ..., 1; at 0 isRunning is cleared
								// but 0 is still sent, so 61 messages go out about a second apart
								// and the last re-enables the button.
								private int maxSeconds = 60;
								private boolean isRunning = true;

								@Override
								public void run() {
									while (isRunning && !countdownStopped) {
										if (maxSeconds <= 0) {
											isRunning = false;
										}
										// 通过定时器进行倒计时,将当前时间传递给handler
										Message msg = MHandler
												.obtainMessage();
										msg.what = maxSeconds;
										MHandler.sendMessage(msg);
										// 倒计时
										maxSeconds--;
										try {
											Thread.sleep(1000);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}
							}).start();
							// Re-enabled only by the handler when a countdown message carries 0.
							but_getVerify.setEnabled(false); 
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

	/**
	 * 注册的验证码
	 */
	private void doCheckVerifyCoed() {

		// Same validation as doGetPwd, but here a true account_flag means the number is free, so
		// the code from the account check is kept and the countdown starts with no second request.
		final String phone = et_phoneNum.getText().toString();
		if (!TextUtils.isEmpty(phone)) {

			if (!CheckUtil.checkPhone(phone)) {

				showToast("请输入正确的手机号码！");

			} else {
				// 验证手机号是否注册了
				CommonPost.verify_account(VerifyCodeActivity.this, phone,
						account_type, new RequestListener() {
							@Override
							public void onResponse(String response) {
								Verify_Codebean verifycodebean = JSON
										.parseObject(response,
												Verify_Codebean.class);
								String code = verifycodebean.getRet_code();
								if (code.equals("0")) {

									Verify_Codebean.VerifyCodeResultBean verifyCodeResultbean = verifycodebean
											.getResult();
									verify_code = verifyCodeResultbean
											.getVerify_code();
									account_flag = verifyCodeResultbean
											.getAccount_flag();
									// 该手机号已经注册
									if (account_flag == false) {
										showToast("手机号码已经注册了");
									} else {
										// 获取验证码
										showToast("验证码已经发送");
										// 启动定时器，发送验证码成功重发验证码
										new Thread(new Runnable() {
											private int maxSeconds = 60;
											private boolean isRunning = true;

											@Override
											public void run() {
												// Ends after sending 0, or earlier once onDestroy
												// sets countdownStopped.
												while (isRunning && !countdownStopped) {
													if (maxSeconds <= 0) {
														isRunning = false;
													}
													// 通过定时器进行倒计时,将当前时间传递给handler
													Message msg = MHandler
															.obtainMessage();
													msg.what = maxSeconds;
													MHandler.sendMessage(msg);
													// 倒计时
													maxSeconds--;
													try {
														Thread.sleep(1000);
													} catch (InterruptedException e) {
														e.printStackTrace();
													}
												}
											}
										}).start();
										// 设置此按钮不能点击
										but_getVerify.setEnabled(false);
									}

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
	}

}
