/*
 * Final registration step: checks the password, its confirmation and an invite code, posts a
 * registration for the phone number passed in the intent, and on success stores the login result
 * and opens MainActivity. The phone, sms and verifycode values arrive as intent extras, and the
 * request is sent only when the sms extra is non-empty. The role type comes from the global temp
 * map's "mother_state" entry, falling back to "2", and the success handler replaces that map with
 * the server's result.
 */
package com.briralor.ui.registeractivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.Loginbean;
import com.briralor.bean.Registerbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.initclass.RecordLogin;
import com.umeng.analytics.MobclickAgent;

/*
 * 注册
 */
public class RegisterPwSms_Activity extends BaseActivity implements
		View.OnClickListener {

	private Button next;
	private EditText register_sms_edittext, register_pw_edittext,
			register_confirmpw_edittext, register_phone_edittext,
			register_invite_code_edittext;

	private String phoneNumber;
	private String sms;
	private String verifycode;
	private ImageButton back;
	/**
	 * onClick declares local variables with these same names, so the values it sends come from
	 * those locals, not from these fields.
	 */
	String account_type = "1";
	String role_type = "2";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.register_passwordandsms);
		back = (ImageButton) findViewById(R.id.register_back_button);
		next = (Button) findViewById(R.id.register_top_next);
		findViewById(R.id.register_securitycode);
		back.setOnClickListener(this);
		next.setOnClickListener(this);
		register_phone_edittext = (EditText) findViewById(R.id.register_phone_edittext);
		register_sms_edittext = (EditText) findViewById(R.id.register_sms_edittext);
		// Uses a phone-style keypad for entering the SMS code.
		register_sms_edittext.setInputType(InputType.TYPE_CLASS_PHONE);
		register_pw_edittext = (EditText) findViewById(R.id.register_pw_edittext);
		register_confirmpw_edittext = (EditText) findViewById(R.id.register_confirmpw_edittext);
		register_invite_code_edittext = (EditText) findViewById(R.id.register_invite_code);
		verifycode = getIntent().getStringExtra("verifycode");
		phoneNumber = getIntent().getStringExtra("phone");
		// An empty or missing sms extra makes the next button do nothing after validation passes.
		sms = getIntent().getStringExtra("sms");

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.register_back_button:
			finish();
			break;
		case R.id.register_top_next:
			String password = register_pw_edittext.getText().toString().trim();
			String confirmPassword = register_confirmpw_edittext.getText()
					.toString().trim();
			String invite_code = register_invite_code_edittext.getText().toString()
					.trim();
			if (invite_code == null) {
				invite_code = "";
			}
			// Checks run in order and stop at the first failure, so an empty password and an empty
			// invite code show only the password message.
			if (password.length() == 0) {
				showToast("请输入密码！");
				return;
			} else if (invite_code.length() == 0) {
				showToast("请输入邀请码！");
				return;
			} else if (confirmPassword.length() == 0) {
				showToast("请输入确认密码！");
				return;
			} else if (!confirmPassword.equals(password)) {
				showToast("两次密码输入不一致，请重新输入！");
				return;
			}
			if (!TextUtils.isEmpty(sms)) {
				if (!TextUtils.isEmpty(sms)) {
					String account_type = "1";
					// The role follows the mother_state stored in the global map by the earlier
					// flow; "2" is used when that key is absent.
					String role_type = App.getApp().getTempDataMap()
							.get("mother_state");
					if (role_type == null)
						role_type = "2";

					CommonPost.register(this, phoneNumber, password,
							account_type, role_type, invite_code,
							new RequestListener() {

								@Override
								public void onResponse(final String response) {
									Registerbean registerbean = JSON
											.parseObject(response,
													Registerbean.class);
									System.out.println("注册response=="
											+ response);
									System.out.println(" registerbean.getRet_msg()=="
											+ registerbean.getRet_msg());
									// ret_code "0" means success; anything else shows the server
									// message and keeps the form open.
									if (!registerbean.getRet_code()
											.equals("0")) {
										showToast(registerbean.getRet_msg());
									} else {
										// 设置登录成功标记
										BaseConstants.IS_LONGIN = true;
										// 注册返回参数解析
										Loginbean loginbean = JSON
												.parseObject(response,
														Loginbean.class);
										// 注册信息保存
										RecordLogin recordLogin = RecordLogin
												.newInstance(RegisterPwSms_Activity.this);
										// The same response is parsed a second time as a
										// Loginbean, so that its result map can be saved locally
										// and made global.
										recordLogin.saveLoginBean(loginbean);

										/*
										 * 放入全局变量 这个值保留过最近登陆地
										 */
										App app = App.getApp();
										// MainActivity's request_id is read from this same result
										// map on the next lines.
										app.setTempDataMap(loginbean
												.getResult());

										Intent intent = new Intent(
												RegisterPwSms_Activity.this,
												MainActivity.class);
										// The registration path has no due date, so an empty
										// birth_date is passed.
										intent.putExtra("birth_date", "");
										intent.putExtra("request_id",
												loginbean.getResult().get(
														"request_id"));
										startActivity(intent);
										finish();
									}
								}

								@Override
								public void onErrorResponse(VolleyError error) {
									showToast("当前网络不给力，请重试！");
								}
							});
				}
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterPwSms_Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterPwSms_Activity");
		MobclickAgent.onPause(this);
	}
}
