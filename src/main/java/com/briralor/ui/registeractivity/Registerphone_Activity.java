/*
 * Shows the phone-number registration screen; its public View handler opens
 * RegisterPwSms_Activity, and Umeng tracks the page while it is visible.
 */
package com.briralor.ui.registeractivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/*
 * 注册
 */
public class Registerphone_Activity extends BaseActivity {



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.register_phone);


	}

	/**
	 * No extras are added, so RegisterPwSms_Activity gets null phone and sms and skips its
	 * registration post.
	 */
	public void toRegisterPwSms(View v) {
		Intent intent = new Intent(this, RegisterPwSms_Activity.class);
		startActivity(intent);
	}

	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("Registerphone_Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("Registerphone_Activity");
		MobclickAgent.onPause(this);
	}
}
