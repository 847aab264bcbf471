/*
 * Lets a user set a new password. Typing a phone number and tapping the code button sends an
 * account check, then a code request, and starts a 60-second countdown on the button. A background
 * thread posts the button labels to a Handler on the main thread. Next checks the new password and
 * its confirmation on the device, then sends the update with the phone number from the launching
 * intent. On success it opens the login screen and closes this one. onDestroy stops the countdown
 * thread and drops its queued messages.
 */
package com.briralor.ui.registeractivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.bean.ReqVerifyCode;
import com.briralor.bean.UpdatePasswordBean;
import com.briralor.bean.Verify_Codebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.rgex.CheckUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 忘记密码界面
 */
public class ForgotPwActivity extends BaseActivity implements View.OnClickListener {
	ImageButton back;
	Button next;// 下一步
	private EditText register_phone_edittext, register_sms_edittext,
			register_pw_edittext, register_confirmpw_edittext;
	private String verifycode = "";// 验证码
	/**
	 * Sent as the account type with both code requests.
	 */
	String account_type = "1";
	String role_type = "2";
	private String phoneNumber;
	/**
	 * Set from the account-check response. When false a toast is shown, but the code request and
	 * countdown still go ahead.
	 */
	private boolean account_flag;
	/**
	 * The countdown thread and Handler are kept in fields only so onDestroy can stop them.
	 */
	private Thread countdownThread;
	private Handler countdownHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.pw_forgot);

		back = (ImageButton) findViewById(R.id.register_back_button);
		next = (Button) findViewById(R.id.register_top_next);// 下一步
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		register_phone_edittext = (EditText) findViewById(R.id.forgot_phone_edittext);
		register_sms_edittext = (EditText) findViewById(R.id.forgot_sms_edittext);
		// The code field uses the phone input type, so it shows a numeric keypad.
		register_sms_edittext.setInputType(InputType.TYPE_CLASS_PHONE);// 设置输入类型为电话号码
		register_pw_edittext = (EditText) findViewById(R.id.forgot_pw_edittext);
		register_confirmpw_edittext = (EditText) findViewById(R.id.forgot_confirmpw_edittext);

		// The password update sends this extra, not the number typed into the phone field.
		phoneNumber = getIntent().getStringExtra("phone"); // 获取电话号码;

		/********* 获取验证码 *************/
		// 用于控制验证码的显示和倒计时
		final Button register_securitycode = (Button) findViewById(R.id.forgot_securitycode);// 获取验证码
		register_securitycode.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("HandlerLeak")
			@Override
			public void onClick(View v) {
				final String account = register_phone_edittext.getText()
						.toString();
				register_securitycode.setClickable(true);
				// An empty field gets a toast asking for a number. A number that fails
				// CheckUtil.checkPhone gets a format toast. Only a number that passes reaches the
				// network.
				if (!TextUtils.isEmpty(account)) {
					if (!CheckUtil.checkPhone(account)) {
						showToast("请输入正确的手机号码！");
					} else {
						/********** 接口 *************/
						CommonPost.verify_account(ForgotPwActivity.this,
								account, account_type, new RequestListener() {
									@SuppressLint("HandlerLeak")
									@Override
									public void onResponse(String response) {
										Verify_Codebean verifycodebean = JSON
												.parseObject(response,
														Verify_Codebean.class);
										// Only ret_code "0" goes on to the code request and
										// countdown. Any other code ends the click with no
										// message.
										if (verifycodebean.getRet_code()
												.equals("0")) {
											Verify_Codebean.VerifyCodeResultBean verifyCodeResultbean = verifycodebean
													.getResult();
											verifycode = verifyCodeResultbean
													.getVerify_code();
											account_flag = verifyCodeResultbean
													.getAccount_flag();
											if (!account_flag) {
												showToast("手机号码已经注册了");
											}

											/********** 接口 *************/
											CommonPost.verify_code(
													ForgotPwActivity.this,
													account,
													account_type,
													new RequestListener() {
														@SuppressLint("HandlerLeak")
														@Override
														public void onResponse(
																String response) {
															ReqVerifyCode verifycodebean = JSON
																	.parseObject(
																			response,
																			ReqVerifyCode.class);
															// On "0", verifycode takes the ret_code string
															// itself. Any other code shows a failure toast, but
															// the countdown is already running.
															if (verifycodebean
																	.getRet_code()
																	.equals("0")) {
																verifycode = verifycodebean
																		.getRet_code();
															} else {
																showToast("获取验证码失败！");
															}
														}

														@Override
														public void onErrorResponse(
																VolleyError error) {
															showToast("当前网络不给力，请重试！");
														}
													});

											// The countdown is set up right after the code request
											// is sent, not in its callback, so it runs whether
											// that request succeeds or not. The Handler is built
											// inside a Volley response callback, which runs on the
											// main thread, so handleMessage may update the button.
											final Handler mHandler = new Handler() {
												// 创建消息处理器对象
												@Override
												public void handleMessage(
														Message msg) {
													// 在这里可以进行UI操作

													String str = String.valueOf(msg.obj);
													register_securitycode
															.setText(str);
													// Only the final message sets what to 1. Countdown
													// messages keep the default 0, so the button stays
													// unclickable until the end.
													if (msg.what == 1) {
														register_securitycode
																.setClickable(true);
													}
												}
											};
											countdownHandler = mHandler;
											// Blocking clicks keeps repeat taps from starting more
											// requests and more countdown threads.
											register_securitycode
													.setClickable(false);
											countdownThread = new Thread(new Runnable() {
												@Override
												public void run() {
													// 60秒倒计时
													Log.d("xxx", "xxx00");
													// Counts from 60 down to 0 inclusive, so the label
													// goes through 61 values, "(60)" to "(0)", one per
													// second, before the reset message.
													for (int i = 60; i >= 0; i--) {
														Log.d("xxx01", "xxx01");
														Message m = new Message();
														m.obj = "获取验证码(" + i
																+ ")";
														mHandler.sendMessage(m);
														try {
															Thread.sleep(1000);
														} catch (InterruptedException e) {
															e.printStackTrace();
															// When interrupted, the thread returns without
															// posting the reset message. This happens when
															// onDestroy interrupts it.
															return;
														}
													}
													Message m = new Message();
													m.obj = "点击获取验证码";
													m.what = 1;
													mHandler.sendMessage(m);
												}
											});
											countdownThread.start();
										}
									}

									@Override
									public void onErrorResponse(
											VolleyError error) {
										showToast("当前网络不给力，请重试！");
									}
								});
					}
				} else {
					showToast("请输入手机号码！");
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_back_button:
			this.finish();
			break;
		case R.id.register_top_next:
			String password = register_pw_edittext.getText().toString();
			String confirmPassword = register_confirmpw_edittext.getText()
					.toString();
			// Checks run in order: empty password, CheckUtil.checkPassword, empty confirmation,
			// mismatch. Only the first failure is shown.
			if (password.length() == 0) {
				showToast("请输入密码！");
			} else if (!CheckUtil.checkPassword(password)) {
				showToast("请输入6-20位字母数字密码");
			} else if (confirmPassword.length() == 0) {
				showToast("请输入确认密码！");
			} else if (!confirmPassword.equals(password)) {
				showToast("两次密码输入不一致，请重新输入！");
			} else {
				
				// Next stays disabled while the request is pending so it can't be sent twice. A
				// failed result or a network error turns it back on.
				next.setEnabled(false);
				CommonPost.updatePassword(ForgotPwActivity.this, phoneNumber,
						password, new RequestListener(){//修改密码

							@Override
							public void onResponse(String response) {
								UpdatePasswordBean upPasswordBean = JSON.parseObject(response, UpdatePasswordBean.class);
								System.out.println(" upPasswordBean.getRet_msg()=="+upPasswordBean.getRet_msg());
								// isResult() false means the update failed. True opens
								// LoginActivity and finishes this screen.
								if(!upPasswordBean.isResult()){
									next.setEnabled(true);
									showToast("密码修改失败！请重试");
								}else{
									showToast("密码修改成功！");
									Intent nextIntent = new Intent(
											ForgotPwActivity.this, LoginActivity.class);
									startActivity(nextIntent);
									ForgotPwActivity.this.finish();
								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								next.setEnabled(true);
								System.out.println("修改密码error=="+error);
								showToast("当前网络不给力，请重试！");
							}
							
						});
			}

			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The interrupt wakes the thread from sleep so it ends. Removing all Handler messages
		// drops labels already queued, so nothing updates the button after destruction.
		if (countdownThread != null) {
			countdownThread.interrupt();
		}
		if (countdownHandler != null) {
			countdownHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause use the same page name, so each visit is timed
		// as one page view.
		MobclickAgent.onPageStart("ForgotPwActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ForgotPwActivity");
		MobclickAgent.onPause(this);
	}
}
