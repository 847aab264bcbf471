/*
 * Collects an expected due date and a pregnancy count, then either posts them as registration
 * details or saves the date as a visitor record, and in both cases opens MainActivity. onCreate
 * prefills the due date with today and reads the register_ok flag from the intent, and mtoHomepage
 * branches on that flag when the confirm button is tapped. The date comes either from the inline
 * DatePicker, which a date tap shows and pickDatepicker confirms, or from CalculatorActivity
 * through onActivityResult. The count is picked from a popup menu whose item title becomes the
 * taishu text, and mtoHomepage maps that text back to "1" to "5".
 */
package com.briralor.ui.registeractivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.RegisterDetailsResultbean;
import com.briralor.bean.RegisterDetailsbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.initclass.RecordLogin;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MotherToBeInfoActivity extends BaseActivity implements
		View.OnClickListener, PopupMenu.OnMenuItemClickListener,
		DatePicker.OnDateChangedListener {

	/**
	 * taishu holds the chosen menu title and yuchanqi holds the due date as year-month-day text
	 * with a one-based month; mtoHomepage reads both back as strings.
	 */
	TextView taishu, yuchanqi;
	Button queren, button_pickdate;
	ImageButton back;
	DatePicker dp;
	/**
	 * Nothing in this class assigns child_sex, so the empty string is what gets stored locally and
	 * posted.
	 */
	private String child_sex = "";
	private String request_id;
	/**
	 * 0 selects the registration branch, which uses request_id from the intent; 1 selects the
	 * visitor branch. It is unboxed in switch and comparisons, so it must be set before
	 * mtoHomepage runs.
	 */
	private Integer register_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws once the content
		// has been set.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.mother_tobe_info);
		taishu = (TextView) findViewById(R.id.Pregnantmother_taishu);
		yuchanqi = (TextView) findViewById(R.id.Pregnantmother_yuchanqi);
		queren = (Button) findViewById(R.id.mother_tobe_info_top_ok);
		button_pickdate = (Button) findViewById(R.id.Pregnantmother_button_pickdate1);
		back = (ImageButton) findViewById(R.id.Pregnantmother_back_button);
		dp = (DatePicker) findViewById(R.id.Pregnantmother_datePicker1);
		Calendar calendar = Calendar.getInstance();
		Date d = new Date();
		calendar.setTime(d);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so March reads 2 and is shown as 2 + 1 = 3, with no zero
		// padding in the text.
		int monthOfYear = calendar.get(Calendar.MONTH) + 1;
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		String riqitext = year + "-" + monthOfYear + "-" + dayOfMonth;
		yuchanqi.setText(riqitext);

		yuchanqi.setOnClickListener(this);
		taishu.setOnClickListener(this);
		back.setOnClickListener(this);
		queren.setOnClickListener(this);

		Intent intent = getIntent();
		Bundle build = intent.getExtras();
		if (build != null) {
			// Bundle.getInt returns 0 when the key is missing, so extras without "register_ok"
			// take the registration branch.
			register_ok = build.getInt("register_ok");
		} else {
			register_ok = 1; // 没注册
		}
		// Any value other than 0 or 1 leaves request_id null.
		switch (register_ok) {
		case 0:
			// This case is reached only with non-null extras, because null extras force
			// register_ok to 1.
			request_id = build.getString("request_id");
			break;
		case 1:
			request_id = "";
			break;

		default:
			break;
		}
	}

	public void mtoHomepage() {
		String mother_state = "0";
		String child_birthdate = yuchanqi.getText().toString();
		String fetus_count = null;
		// fetus_count stays null when the label matches none of the five menu texts, for example
		// if no menu item was ever picked.
		if (taishu.getText().toString().equals("第一胎")) {
			fetus_count = "1";
		} else if (taishu.getText().toString().equals("第二胎")) {
			fetus_count = "2";
		} else if (taishu.getText().toString().equals("第三胎")) {
			fetus_count = "3";
		} else if (taishu.getText().toString().equals("第四胎")) {
			fetus_count = "4";
		} else if (taishu.getText().toString().equals("第五胎")) {
			fetus_count = "5";
		}
		if (register_ok == 0) {
			// The background save starts before the post and runs whatever the server replies.
			ThreadRecordLogin(this, request_id, child_birthdate, fetus_count,
					mother_state, child_sex);
			CommonPost.registerDetails(this, request_id, child_birthdate,
					fetus_count, mother_state, child_sex, new RequestListener() {

						@Override
						public void onResponse(String response) {
							System.out.println("3、注册详细信息 response===" + response);
							RegisterDetailsbean detailsbean = JSON
									.parseObject(response,
											RegisterDetailsbean.class);
							// A ret_code of "0" means success; any other code shows the server's
							// ret_msg and stays on this screen.
							if (!detailsbean.getRet_code().equals("0")) {
								showToast(detailsbean.getRet_msg());
							} else {
								// 注册成功改变isLongin
								BaseConstants.IS_LONGIN = true;
								RegisterDetailsResultbean regDetails = detailsbean
										.getResult();
								App app = App.getApp();
								// The global temp map is replaced by these five entries, so keys
								// held there earlier are dropped.
								Map<String, String> tempDataMap = new HashMap<String, String>();
								tempDataMap.put("head_pic",
										regDetails.getHead_pic());
								tempDataMap.put("proper_code",
										regDetails.getProper_code());
								tempDataMap.put("mother_state",
										regDetails.getMother_state() + "");
								tempDataMap.put("nick_name",
										regDetails.getNick_name());
								tempDataMap.put("request_id", request_id);
								// 放入全局变量 这个值保留过最近登陆地
								app.setTempDataMap(tempDataMap);
								Intent intent = new Intent(
										MotherToBeInfoActivity.this,
										MainActivity.class);
								intent.putExtra("birth_date", yuchanqi.getText()
										.toString());
								intent.putExtra("request_id", request_id);
								startActivity(intent);
								finish();
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							showToast("当前网络不给力，请重试!");
							System.out.println("3、注册详细信息 error===" + error);
						}
					});
		} else {
			// 不注册跳过，保存预产期
			RecordLogin recordLogin = RecordLogin.newInstance(this);
			// A visitor keeps only the trimmed due date; count and sex are not stored on this
			// path.
			recordLogin.saveVisitor(yuchanqi.getText().toString().trim());
			Intent intent = new Intent(MotherToBeInfoActivity.this,
					MainActivity.class);
			intent.putExtra("birth_date", yuchanqi.getText().toString());
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Pregnantmother_back_button:
			// The picker and its confirm button are hidden before the screen closes.
			dp.setVisibility(View.GONE);
			button_pickdate.setVisibility(View.GONE);
			finish();
			break;
		case R.id.mother_tobe_info_top_ok:
			mtoHomepage();
			break;
		case R.id.Pregnantmother_yuchanqi:
			Calendar calendar = Calendar.getInstance();
			Date curDate = new Date();
			calendar.setTime(curDate);
			int year = calendar.get(Calendar.YEAR);
			// No +1 here, because DatePicker.init takes the zero-based month.
			int monthOfYear = calendar.get(Calendar.MONTH);
			int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
			// onDateChanged is empty, so moving the wheels changes nothing until pickDatepicker
			// reads the picker.
			dp.init(year, monthOfYear, dayOfMonth, this);
			dp.setVisibility(View.VISIBLE);
			button_pickdate.setVisibility(View.VISIBLE);
			break;
		case R.id.Pregnantmother_taishu:
			PopupMenu pm = new PopupMenu(MotherToBeInfoActivity.this, v);
			MenuInflater mif = pm.getMenuInflater();
			// The menu items' titles must match the five labels mtoHomepage compares against, or
			// the count posts as null.
			mif.inflate(R.menu.main1, pm.getMenu());
			pm.show();
			pm.setOnMenuItemClickListener(this);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.taishu_item1:
			String text1 = item.getTitle().toString();
			taishu.setText(text1);
			break;
		case R.id.taishu_item2:
			String text2 = item.getTitle().toString();
			taishu.setText(text2);
			break;
		case R.id.taishu_item3:
			String text3 = item.getTitle().toString();
			taishu.setText(text3);
			break;
		case R.id.taishu_item4:
			String text4 = item.getTitle().toString();
			taishu.setText(text4);
			break;
		case R.id.taishu_item5:
			String text5 = item.getTitle().toString();
			taishu.setText(text5);
			break;
		default:
			break;
		}
		// Returning false reports the click as not consumed; the label has already been updated by
		// then.
		return false;
	}

	/**
	 * Writes each registration field into RecordLogin on a new thread, so the writes stay off the
	 * UI thread and finish at no fixed point relative to the network reply.
	 */
	private void ThreadRecordLogin(final Context mContext,
			final String request_id, final String child_birthdate,
			final String fetus_count, final String mother_state,
			final String child_sex) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				RecordLogin recordLogin = RecordLogin.newInstance(mContext);
				recordLogin.isRequest_id(request_id);
				recordLogin.isChild_birthdate(child_birthdate);
				recordLogin.isFetus_count(fetus_count);
				recordLogin.isMother_state(mother_state);
				recordLogin.isChild_sex(child_sex);
			}
		}).start();
	}

	// 跳转预产期计算工具
	public void toCalculator(View v) {
		dp.setVisibility(View.GONE);
		button_pickdate.setVisibility(View.GONE);
		Intent intent = new Intent(MotherToBeInfoActivity.this,
				CalculatorActivity.class);
		// Request code 1 is the one onActivityResult checks.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			// Only result code 15 is taken as a date; any other result leaves the shown date
			// unchanged.
			if (resultCode == 15) {
				String dateForResult = data.getStringExtra("dateForResult");
				yuchanqi.setText(dateForResult);
			}
			break;
		}
	}

	public void pickDatepicker(View v) {
		Calendar c = Calendar.getInstance();
		Date d = new Date();
		c.setTime(d);
		c.get(Calendar.YEAR);
		c.get(Calendar.MONTH);
		c.get(Calendar.DAY_OF_MONTH);
		// 当前时间
		long currTime = c.getTimeInMillis();
		// The calendar moves to ten months after now to give the exclusive upper bound.
		c.add(Calendar.MONTH, +10);
		// 10个月后的时间
		long after10Time = c.getTimeInMillis();
		// 设置时间为dp日期时间
		c.set(Calendar.YEAR, dp.getYear());
		// Only year, month and day are overwritten, so the time of day matches currTime, and
		// picking today gives selectTime equal to currTime.
		c.set(Calendar.MONTH, dp.getMonth());
		c.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
		// dp设置的时间
		long selectTime = c.getTimeInMillis();

		// Accepts today up to, but not including, the same day ten months ahead; a past date or
		// one further out only shows a toast.
		if ((selectTime >= currTime) && (selectTime < after10Time)) {
			yuchanqi.setText(dp.getYear() + "-" + (dp.getMonth() + 1) + "-"
					+ dp.getDayOfMonth());
			dp.setVisibility(View.INVISIBLE);
			button_pickdate.setVisibility(View.INVISIBLE);
		} else {
			showToast("请设置正确的宝宝预产期！");
		}

	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng page and session tracking; each start here is paired with the end in onPause.
		MobclickAgent.onPageStart("MotherToBeInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MotherToBeInfoActivity");
		MobclickAgent.onPause(this);
	}
}
