/*
 * Lets a newly registered user choose between two identities before entering profile details. The
 * registration state and request id come from the launching intent's extras. Next starts one of
 * two info screens and passes on request_id, register_ok and first_login "true". It also stores
 * "mother_state" in the App temp data map: "0" for the first radio button and "1" for the second.
 * Back returns to the login screen and closes this one.
 */
package com.briralor.ui.registeractivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Toast;

import com.briralor.R;
import com.briralor.app.App;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 身份选择界面
 */
public class IdentitySelectActivity extends BaseActivity implements
		View.OnClickListener {

	RadioButton rb1, rb2;
	Button buttonNext;// 下一步
	Button login;// 去登陆
	ImageButton back;

	/**
	 * Starts at 1 and is raised only by the finish(int) overload.
	 */
	private int count = 1;
	private int register_ok;
	private String request_id, first_login;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.identity_select);

		rb1 = (RadioButton) findViewById(R.id.identityselect_radio1);
		rb2 = (RadioButton) findViewById(R.id.identityselect_radio2);
		rb1.setChecked(true);// 默认选中孕妇
		buttonNext = (Button) findViewById(R.id.identityselect_next_button);
		login = (Button) findViewById(R.id.identityselect_tologin);
		back = (ImageButton) findViewById(R.id.identityselect_top_back);
		login.setOnClickListener(this);
		back.setOnClickListener(this);
		buttonNext.setOnClickListener(this);

		// 接收注册状态和request_id
		Intent intent = getIntent();
		// The launching intent must carry extras, since build is used without a null check.
		Bundle build = intent.getExtras();
		register_ok = build.getInt("register_ok");
		// 0 takes request_id from the extras and 1 sets it to empty, and both show the login
		// button. Any other value leaves request_id null until Next replaces it with "".
		switch (register_ok) {
		case 0:
			login.setVisibility(View.VISIBLE);
			request_id = build.getString("request_id");
			break;
		case 1:
			login.setVisibility(View.VISIBLE);
			request_id = "";
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.identityselect_top_back:
			// 返回登录界面
			Intent intent_back = new Intent(this, LoginActivity.class);
			startActivity(intent_back);
			finish();
			break;
		case R.id.identityselect_next_button:
			// Makes sure the next screen always gets a string extra, never null.
			if (request_id == null) {
				request_id = "";
			}
			// rb1 is checked in onCreate. If neither button is checked, Next does nothing.
			if (rb1.isChecked()) {
				showToast("你好，怀孕妈妈");
				intent = new Intent(this, MotherToBeInfoActivity.class);
				intent.putExtra("request_id", request_id);
				intent.putExtra("register_ok", register_ok);
				intent.putExtra("first_login", "true");
				// The selection is also stored in the shared temp map held by App, as well as in
				// the intent extras.
				App.getApp().getTempDataMap().put("mother_state", "0");
				startActivity(intent);
			} else if (rb2.isChecked()) {
				showToast("你好，妈妈");
				intent = new Intent(this, BabyInfoActivity.class);
				intent.putExtra("request_id", request_id);
				intent.putExtra("register_ok", register_ok);
				intent.putExtra("first_login", "true");
				App.getApp().getTempDataMap().put("mother_state", "1");
				startActivity(intent);
			}
			break;
		case R.id.identityselect_tologin:
			Intent intent_back_login = new Intent(this, LoginActivity.class);
			startActivity(intent_back_login);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("IdentitySelectActivity"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("IdentitySelectActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Compares the argument, not the count field. finish(2) closes the screen. Any other value
	 * shows the "press again to exit" toast and adds one to the field, so finish(1) leaves count
	 * at 2.
	 */
	public void finish(int count) {
		if (count == 2) {
			super.finish();
		} else {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
			this.count++;
		}
	}
}
