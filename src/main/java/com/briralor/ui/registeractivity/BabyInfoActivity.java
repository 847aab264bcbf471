/*
 * Collects a baby's birth date and sex. It then either submits them to the server as a
 * registration step or saves them locally for a visitor, and opens MainActivity. The register_ok
 * extra selects the mode: 0 means registration, using request_id from the same extras, and any
 * other value means visitor. The date lives as the text of babyDate in unpadded year-month-day
 * form. The hidden DatePicker is shown on tap, and pickDatepicker copies its value back only when
 * it is not in the future.
 */
package com.briralor.ui.registeractivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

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
import com.briralor.ui.initclass.RecordLogin;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 宝宝的信息界面
 */
public class BabyInfoActivity extends BaseActivity implements View.OnClickListener,DatePicker.OnDateChangedListener {
	Button button_pickdate;
	DatePicker dp;
	TextView babyDate;
	Button babyinfo_top_ok;
	//生男生女的标识  0为女，1为男
	private String child_sex="0";
	ImageButton back;
	
	private Integer register_ok;
	
	//用户的唯一标识
	private String request_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.baby_info);
		
		back = (ImageButton) findViewById(R.id.babyinfo_top_back);
		button_pickdate = (Button) findViewById(R.id.Pregnantmother_button_pickdate3);
		babyinfo_top_ok = (Button) findViewById(R.id.babyinfo_top_ok);
		dp = (DatePicker) findViewById(R.id.Pregnantmother_datePicker3);
		babyDate = (TextView) findViewById(R.id.babyinfo_babydate_textview);
		
		back.setOnClickListener(this);
		babyDate.setOnClickListener(this);
		babyinfo_top_ok.setOnClickListener(this);
		
		//直接显示默认日期的代码
		Calendar calendar = Calendar.getInstance();
    	//实例date对象
    	Date d = new Date();
    	//用于设置当前日期
    	calendar.setTime(d);
		int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH) + 1 ;
        //这里需要注意的是monthOfYear必须+1
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // No zero padding, so this matches the form pickDatepicker writes and toHomepage sends.
        String riqitext = year + "-" + monthOfYear + "-" + dayOfMonth;
        babyDate.setText(riqitext);
        Intent intent = getIntent();
        Bundle build = intent.getExtras();
        if(build!=null){
        	// getInt returns 0 when the key is absent, so an intent with extras but no register_ok
        	// is treated as registration; visitor mode (1) applies only when there are no extras
        	// at all.
        	register_ok = build.getInt("register_ok");
        }else{
        	register_ok = 1;
        }
        switch (register_ok) {
		case 0:
			// Only registration mode reads request_id. A value other than 0 or 1 leaves it null,
			// but toHomepage then takes the visitor path, which does not use it.
			request_id = build.getString("request_id");
			break;
		case 1:
			request_id = "";
			break;
		default:
			break;
		}
	}

	/**
	 * 这个事件选择宝宝的性别的
	 * @param v
	 */
	public void takeMex(View v){
		// The cast assumes the clicked view is a ToggleButton. Checked maps to "1" (boy) and
		// unchecked to "0" (girl).
		ToggleButton tb= (ToggleButton) v;
		if(tb.isChecked()){
			Toast.makeText(this, "你选了男孩", Toast.LENGTH_SHORT).show();
			child_sex="1";
			
		}else{
			Toast.makeText(this, "你选了女孩", Toast.LENGTH_SHORT).show();
			child_sex="0";
		}
	}
	
	/**
	 * 完成按钮事件
	 */
	public void toHomepage(){
		//从注册流程进入时提交宝宝信息
		if(register_ok == 0){
			//设置孕产期的状态值
			String mother_state="1";
			//宝宝的生日
			String child_birthdate=babyDate.getText().toString();
			//双胞胎或三胞胎
			String twin_birthdate="";
			// 0是女孩 1是男
			String child_sex=this.child_sex;
			// Sends the birth date exactly as displayed, with an empty twin date and mother_state
			// "1".
			CommonPost.registerDetails(BabyInfoActivity.this, request_id, child_birthdate, twin_birthdate, mother_state, child_sex, new RequestListener() {
				@Override
				public void onResponse(String response) {
					System.out.println("3、注册详细信息 response==="+response);
					RegisterDetailsbean detailsbean=JSON.parseObject(response, RegisterDetailsbean.class);
					// Any ret_code other than "0" shows the server message and keeps the user on
					// this screen.
					if(!detailsbean.getRet_code().equals("0")){
						showToast(detailsbean.getRet_msg());
					}else {
						//注册成功，设置登录的标识符
						BaseConstants.IS_LONGIN=true;
						
						App app = App.getApp();
						Map<String, String> tempDataMap = new HashMap<String, String>();
						tempDataMap.put("head_pic", "");
						tempDataMap.put("request_id", request_id);
						app.setTempDataMap(tempDataMap);
						
						//跳转到主页
						Intent intent = new Intent(BabyInfoActivity.this,MainActivity.class);
						intent.putExtra("birth_date", child_birthdate);
						intent.putExtra("request_id", request_id);
						startActivity(intent);
						finish();
					}
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					showToast("当前网络不给力，请重试!");
					System.out.println("3、注册详细信息 error==="+error);
				}
			});
			
		}else{
			//游客登录
			RecordLogin recordLogin = RecordLogin.newInstance(this);
			// The visitor path stores the date locally and opens the main screen without a
			// request_id.
			recordLogin.saveVisitor(babyDate.getText().toString());
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("birth_date", babyDate.getText().toString());
			startActivity(intent);
			finish();
		}
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//返回按钮
		case R.id.babyinfo_top_back:
			finish();
			break;
		case R.id.babyinfo_top_ok:
			toHomepage();
			break;
		//点击弹出日期选择器
		case R.id.babyinfo_babydate_textview:
			Calendar calendar = Calendar.getInstance();
	    	//实例date对象
	    	Date d = new Date();
	    	//用于设置当前日期
	    	calendar.setTime(d);
			int year = calendar.get(Calendar.YEAR);
	        // DatePicker.init takes a zero-based month, so no +1 is added here, unlike the
	        // displayed text. The picker is always reset to today rather than to the current text.
	        int monthOfYear = calendar.get(Calendar.MONTH) - 0 ;
	        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	        dp.init(year, monthOfYear, dayOfMonth, this);
			dp.setVisibility(View.VISIBLE);
			button_pickdate.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	/**
	 * 选定日期单击事件
	 * @param v
	 */
	public void pickDatepicker(View v){
		 //获得日历实例
		Calendar c = Calendar.getInstance();
		
		//实例date对象
		Date d = new Date();
		//用于设置当前日期
		c.setTime(d);
		//currTime返回当前系统时间的long值
		long currTime = c.getTimeInMillis();
		//设置年、月、日 
		c.set(Calendar.YEAR, dp.getYear());
        // Only the date fields change; the time of day stays that of currTime. Picking today
        // therefore gives selectTime equal to currTime and is accepted; later dates are rejected.
        c.set(Calendar.MONTH, dp.getMonth());
        c.set(Calendar.DAY_OF_MONTH, dp.getDayOfMonth());
        //selectTime返回当前日历值的long值
        long selectTime = c.getTimeInMillis();
        //如果选定的时间不晚于当前时间，将日历值写入babyDate
		if(selectTime<=currTime){
			// The picker's month is zero-based, so 1 is added to match the displayed format.
			babyDate.setText(dp.getYear()+"-"+(dp.getMonth()+1)+"-"+dp.getDayOfMonth());
			
			dp.setVisibility(View.INVISIBLE);
			button_pickdate.setVisibility(View.INVISIBLE);
		}else{
			
			showToast("请设置正确的宝宝出生日期！");
		}
			
		
	}

	/**
	 * Left empty; the picker is read only when the confirm button calls pickDatepicker.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BabyInfoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BabyInfoActivity");
		MobclickAgent.onPause(this);
	}
}
