/*
 * Presents a full-width picker of three payment channels and reports the chosen one back to the
 * caller as an activity result. The caller passes a preselected index under the DEFAULTRB extra.
 * onCreate stretches the window, reads that index, builds the radio list in index order and wires
 * the rows. Tapping a row returns RESULT_OK with the matching constant under the same key, while
 * the cancel icon or an unconsumed touch returns RESULT_CANCELED, and each of these paths finishes
 * the activity.
 */
package com.briralor.ui.mineactivity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AccountPayChannelActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "AccountPayChannelActivity";
	/**
	 * Extra key used both for the incoming preselection and the outgoing choice; the three
	 * constants below double as indexes into radioButtons.
	 */
	public static final String checkedrb = "DEFAULTRB";
	public static final int checkedrb_alipay = 0x00;
	public static final int checkedrb_wechat = 0x01;
	public static final int checkedrb_nainiu = 0x02;

	private ImageView iv_cancle;
	private RelativeLayout rl_alipay, rl_wechat, rl_nainiupay;
	private RadioButton rb_alipay, rb_wechat, rb_nainiupay;
	private List<RadioButton> radioButtons;
	/**
	 * -1 means no preselection; values 0 to 2 select a button, and anything larger makes
	 * radioButtons.get throw in setupRadioButton.
	 */
	private int defaultrb = -1;
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_pay_channel);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
		// Width is copied from the default display so the window spans the screen width.
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		defaultrb = getIntent().getIntExtra(checkedrb, -1);
		radioButtons = new ArrayList<RadioButton>();
		initView();
		setupListener();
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
	
	private void initView() {
		iv_cancle = (ImageView) findViewById(R.id.account_pay_channel_cancle);
		rl_alipay = (RelativeLayout) findViewById(R.id.account_pay_channel_alipay);
		rl_wechat = (RelativeLayout) findViewById(R.id.account_pay_channel_wechat);
		rl_nainiupay = (RelativeLayout) findViewById(R.id.account_pay_channel_nainiupay);
		rb_alipay = (RadioButton) findViewById(R.id.account_pay_channel_alipay_rb);
		rb_wechat = (RadioButton) findViewById(R.id.account_pay_channel_wechat_rb);
		rb_nainiupay = (RadioButton) findViewById(R.id.account_pay_channel_nainiupay_rb);
		// Adding order must match the checkedrb_ constants, since setupRadioButton indexes this
		// list with the passed value.
		radioButtons.add(rb_alipay);
		radioButtons.add(rb_wechat);
		radioButtons.add(rb_nainiupay);
		setupRadioButton();
	}

	private void setupRadioButton() {
		if (defaultrb > -1) {
			radioButtons.get(defaultrb).setChecked(true);
		}
		// Buttons are disabled so they only show state; taps are handled by the surrounding rows,
		// whose listeners set the result.
		rb_alipay.setEnabled(false);
		rb_wechat.setEnabled(false);
		rb_nainiupay.setEnabled(false);
	}

	private void setupListener() {
		iv_cancle.setOnClickListener(this);
		rl_alipay.setOnClickListener(this);
		rl_wechat.setOnClickListener(this);
		rl_nainiupay.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 0 is RESULT_CANCELED, so a touch event that no view in the window consumes closes the
		// picker as a cancel.
		setResult(0);
		finish();
		return true;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.account_pay_channel_cancle:
			setResult(0);
			finish();
			break;
		case R.id.account_pay_channel_alipay:
			intent.putExtra(checkedrb, checkedrb_alipay);
			// -1 is RESULT_OK; for example, tapping the wechat row returns DEFAULTRB = 1.
			setResult(-1, intent);
			break;
		case R.id.account_pay_channel_wechat:
			intent.putExtra(checkedrb, checkedrb_wechat);
			setResult(-1, intent);
			break;
		case R.id.account_pay_channel_nainiupay:
			intent.putExtra(checkedrb, checkedrb_nainiu);
			setResult(-1, intent);
			break;
		default:
			break;
		}
		// The shared finish means a click from an unlisted id also closes the screen, with
		// whatever result was last set.
		finish();
	}
}
