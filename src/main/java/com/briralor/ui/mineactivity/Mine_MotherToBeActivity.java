/*
 * Lets an expectant mother pick an expected due date and submit it as registration details. The
 * date is shown as "year-month-day" text in a TextView, which starts at today and is updated by
 * the DatePicker through onDateChanged and pickDatepicker. onClick sends that text through
 * CommonPost.registerDetails. On success it sets the login flag, stores the request id and opens
 * MainActivity with the date.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.RegisterDetailsbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// 选取怀孕作为初始的页面设置时候用到的类
public class Mine_MotherToBeActivity extends BaseActivity implements
		View.OnClickListener, DatePicker.OnDateChangedListener {
	// 用于选择预计日期
	private RelativeLayout dp_layout;
	// 用户显示日期
	private TextView yunchangqi;
	// 确认按钮
	private Button queren;
	// 添加一个DatePicker
	private DatePicker dp;
	/**
	 * Not read or written in this class.
	 */
	private int child_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine__mother_to_be);
		// 预计日期
		dp = (DatePicker) findViewById(R.id.mine_Pregnantmother_datePicker1);
		// 显示日期
		yunchangqi = (TextView) findViewById(R.id.mine_Pregnantmother_yuchanqi);
		// 确认--设定预计生产日期
		queren = (Button) findViewById(R.id.mine_mother_tobe_info_top_ok);
		// 预计日期的相关信息
		dp_layout = (RelativeLayout) findViewById(R.id.mine_Pregnantmother_datepicker_layout);
		Calendar calendar = Calendar.getInstance();
		Date now = new Date();
		calendar.setTime(now);
		int year = calendar.get(Calendar.YEAR); // 获取当前年份
		// 获取当前月份--比实际少1个月
		int monthOfYear = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);// 获取日
		// Parts are not zero-padded, so the fifth of March of year Y shows as "Y-3-5".
		String riqitext = year + "-" + monthOfYear + "-" + dayOfMonth;
		yunchangqi.setText(riqitext);
		// 添加监听器
		queren.setOnClickListener(this);
	}

	// 退出按钮设置
	public void onClickGoBack(View view) {
		// 调用finsh()方法
		finish();
	}

	// 预计日期按钮设置
	public void onClickYuChanQi(View view) {
		// 用于获取当前时间
		Calendar calender_temp = Calendar.getInstance();
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		calender_temp.setTime(curDate);
		int year = calender_temp.get(Calendar.YEAR);
		int monthOfYear = calender_temp.get(Calendar.MONTH);
		int dayOfMonth = calender_temp.get(Calendar.DAY_OF_MONTH);

		// DatePicker also counts months from 0, so the raw Calendar month is passed unchanged;
		// registering this class as the listener makes each change update the text through
		// onDateChanged.
		dp.init(year, monthOfYear, dayOfMonth, this);
		dp_layout.setVisibility(View.VISIBLE);
	}

	// 确认按钮：提交预计生产日期
	@Override
	public void onClick(View v) {
		String mother_state = "0";// 0代表是怀孕的妈妈
		// The request carries whatever the text shows: today's date by default, or the date last
		// chosen in the picker.
		String child_birthdate = yunchangqi.getText().toString();
		String request_id = App.getApp().getTempDataMap().get("request_id");
		CommonPost.registerDetails(Mine_MotherToBeActivity.this, request_id,
				child_birthdate, "0", mother_state, "", new RequestListener() {
					@Override
					public void onResponse(String response) {
						System.out.println("3、注册详细信息 response===" + response);
						RegisterDetailsbean detailsbean = JSON.parseObject(
								response, RegisterDetailsbean.class);
						// Only ret_code "0" counts as success; any other code shows the server
						// message and keeps this screen open.
						if (detailsbean.getRet_code().equals("0")) {
							// 进行首页的跳转操作
							BaseConstants.IS_LONGIN = true;
							App app = new App();
							Map<String, String> tempDataMap = new HashMap<String, String>();
							tempDataMap.put("head_pic", "");
							tempDataMap.put("request_id", request_id);
							app.setTempDataMap(tempDataMap);
							Intent intent = new Intent(
									Mine_MotherToBeActivity.this,
									MainActivity.class);
							// The date is read again from the TextView at the moment of success,
							// not from child_birthdate.
							intent.putExtra("birth_date",
									yunchangqi.getText().toString());
							// 数据请求id
							intent.putExtra("request_id", request_id);
							startActivity(intent);
							// Finishing removes this screen, so going back from MainActivity does
							// not return here.
							finish();
						} else {
							showToast(detailsbean.getRet_msg());
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("当前网络不给力，请重试!");
						System.out.println("3、注册详细信息 error===" + error);
					}
				});

	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker的月份从0开始
		String riqitext = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
		yunchangqi.setText(riqitext);
	}

	// 选择日期按钮设置
	public void pickDatepicker(View v) {
		String riqitext = dp.getYear() + "-" + (dp.getMonth() + 1) + "-"
				+ dp.getDayOfMonth();
		yunchangqi.setText(riqitext);
		// INVISIBLE hides the picker but keeps its layout space.
		dp_layout.setVisibility(View.INVISIBLE);
	}

}
