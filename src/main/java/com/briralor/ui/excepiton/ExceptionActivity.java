/*
 * Reports this page's start and end to the analytics agent in onResume and onPause, and sends both
 * buttons through one click handler that switches on the view id.
 */
package com.briralor.ui.excepiton;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.briralor.R;
import com.briralor.ui.Jump;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.wheelutil.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * No-connection page that Jump opens instead of the launch flow. 重新加载 starts Jump again once a
 * network is connected; 设置网络 opens the system's network settings.
 */
public class ExceptionActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ExceptionActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exception);
		findViewById(R.id.exception_reload).setOnClickListener(this);
		findViewById(R.id.exception_settings).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onPageStart and onPageEnd use the same TAG, so the analytics agent can pair this page's
		// start with its end.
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.exception_reload:
			// The check runs at the moment of the tap, so a connection made in the settings screen
			// counts. If there is still no connection, the page stays open.
			if (NetWorkUtils.isConn(this)) {
				startActivity(new Intent(this, Jump.class));
				// Finishing removes this page, so Back from the relaunched flow does not return to
				// it.
				finish();
			} else {
				showToast("网络未连接，请检查网络设置");
			}
			break;
		case R.id.exception_settings:
			// This page stays open under the settings screen, so on return the user can tap
			// reload.
			startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
			break;
		}
	}
}
