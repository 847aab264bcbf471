/*
 * Lets the user pick a start date and an end date for an order query and returns both as formatted
 * strings. Both fields share one TimePopupWindow. Tapping a field swaps in a listener that writes
 * that field's Date and text, then shows the popup anchored to the background view. Confirm checks
 * that both dates were chosen and are in order, then sets RESULT_OK with the two strings under the
 * public keys.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePopupWindow;
import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class AgentOrderDataPickActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Callers read the result extras with these keys, so their values are the contract with the
	 * launching screen.
	 */
	public static String BUNDLE_SRART_DATE = "SRART_DATE";
	public static String BUNDLE_END_DATE = "END_DATE";
	private static final String TAG = "AgentOrderDataPickActivity";
	private ImageButton ib_goback;
	private TextView tv_confirm;
	private TextView et_start_time;
	private TextView et_end_time;
	private DatePicker dp_start_time;
	private DatePicker dp_end_time;
	private String  start_date_str;
	private String end_date_str;
	/**
	 * Kept beside the strings because checking the order needs the full Date; each pair is set
	 * together in the same listener.
	 */
	private Date start_date;
	private Date end_date;
	private TimePopupWindow timePopupWindow;
	private View achor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agent_order_datepick);
		timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
		// setCyclic lets the wheels wrap around at their ends.
		timePopupWindow.setCyclic(true);
		timePopupWindow.setRange(2010, 2020);// 设置年份范围
		initView();
		setupListener();
	}

	private void setupListener() {
		ib_goback.setOnClickListener(this);
		tv_confirm.setOnClickListener(this);
		et_start_time.setOnClickListener(this);
		et_end_time.setOnClickListener(this);
	}

	private void initView() {
		ib_goback = (ImageButton) findViewById(R.id.agent_order_datepack_goback);
		tv_confirm = (TextView) findViewById(R.id.agent_order_datapick_next);
		et_start_time = (TextView) findViewById(R.id.agent_order_datepack_start_time);
		et_end_time = (TextView) findViewById(R.id.agent_order_datepack_end_time);
		dp_start_time = (DatePicker) findViewById(R.id.agent_order_start_time_datepick);
		dp_end_time = (DatePicker) findViewById(R.id.agent_order_end_time_datepick);
		achor = findViewById(R.id.activity_agent_order_datepick_bg);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.agent_order_datepack_goback:
			// Returned with no data.
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.agent_order_datepack_start_time:
			// The listener is replaced on every tap, so a selection goes to the field that was
			// tapped last.
			timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					start_date = date;
					start_date_str = Utils
							.getFormatDateYYMMDD(date);
					et_start_time.setText(start_date_str);
				}
			});
			timePopupWindow.showAtLocation(achor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
			break;
		case R.id.agent_order_datepack_end_time:
			timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					end_date = date;
					 end_date_str = Utils
							.getFormatDateYYMMDD(date);
					et_end_time.setText(end_date_str);
				}
			});
			timePopupWindow.showAtLocation(achor, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
			break;
		case R.id.agent_order_datapick_next:
			// Because each Date is assigned together with its string, non-empty strings mean both
			// Date fields are set before the comparison below.
			if (TextUtils.isEmpty(end_date_str)
					|| TextUtils.isEmpty(start_date_str)) {
				showToast("请选择查询时间段........");
				return;
			}
			// Equal instants pass; only a start later than the end is refused, for example a start
			// one day after the end.
			if (start_date.getTime() > end_date.getTime()) {
				showToast("开始时间大于截止时间啦.....");
				return;
			}
			Intent intent = new Intent();
			// Only the strings are returned; the Date objects stay inside this activity.
			intent.putExtra(BUNDLE_SRART_DATE, start_date_str);
			intent.putExtra(BUNDLE_END_DATE, end_date_str);
			// Both dates travel in the YYMMDD format produced by Utils.
			setResult(RESULT_OK, intent);
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the page timer keyed by TAG, which is reopened in onResume.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
