/*
 * Fetches the commission rules once, in onCreate, using the request_id stored in the app's
 * temporary data map, and puts them into a single TextView. If the answer has no result, the
 * server's ret_msg is shown instead. A network error shows a retry toast.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ReqExtract_Info;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 佣金说明, opened from MyCommissionActivity: shows the commission rules (ruel_desc of
 * super/extract_info).
 */
public class MyCommissionInfoActivity extends BaseActivity {
	private static final String TAG = "MyCommissionInfoActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_commission_info);
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// final so that the anonymous listener can write into it.
		final TextView tv_rule = (TextView) findViewById(R.id.commission_info_rule);
		// The request runs only in onCreate, not in onResume, so coming back to this page does not
		// reload the rules.
		CommonPost.getSuperExtract_Info(this, App.getApp().getTempDataMap().get("request_id"), new RequestListener() {

			@Override
			public void onResponse(String response) {
				// The body is expected to be JSON shaped like ReqExtract_Info. A null result
				// counts as failure, and ret_msg then carries the reason.
				ReqExtract_Info reqExtract_info = JSON.parseObject(response, ReqExtract_Info.class);
				if (reqExtract_info.getResult() != null) {
					tv_rule.setText(reqExtract_info.getResult().getRuel_desc());
				} else {
					showToast(reqExtract_info.getRet_msg());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("当前网络不给力，请重试！");
			}
		});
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
}
