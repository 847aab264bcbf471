/*
 * Fills the payment result screen from the intent extras and offers two ways out. Both of them
 * close this screen.
 */
package com.briralor.ui.strollactivity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.mineactivity.MyOrderActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 支付结果: extra "flag" 0 = paid, -1 = not paid (the default), with the order's "neworderId",
 * "order_amount" and "frist_product_name". The order can then be viewed in the order list or the
 * user goes back to the store home.
 */
public class PayCompleteActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "PayCompleteActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_complete);
		Intent intent = getIntent();
		// A flag other than 0 means not paid, and so does a missing extra. AlipayUtil sends 0 only
		// when resultStatus is "9000", and -1 otherwise.
		boolean paid = intent.getIntExtra("flag", -1) == 0;
		((TextView) findViewById(R.id.paycomplete_result)).setText(paid ? "支付成功" : "支付未完成，可在我的订单中继续支付");
		((TextView) findViewById(R.id.paycomplete_orderid)).setText("订单号：" + intent.getStringExtra("neworderId"));
		((TextView) findViewById(R.id.paycomplete_product)).setText("商品：" + intent.getStringExtra("frist_product_name"));
		((TextView) findViewById(R.id.paycomplete_amount)).setText("金额：￥" + intent.getStringExtra("order_amount"));
		findViewById(R.id.paycomplete_order).setOnClickListener(this);
		findViewById(R.id.paycomplete_home).setOnClickListener(this);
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.paycomplete_order:
			startActivity(new Intent(this, MyOrderActivity.class));
			break;
		case R.id.paycomplete_home:
			// tab_num is put as the String "1", so the receiving screen has to read it as a string
			// extra.
			startActivity(new Intent(this, MainActivity.class).putExtra("tab_num", "1"));
			break;
		}
		// finish runs after either button, so Back from the next screen skips this result page.
		finish();
	}
}
