/*
 * Computes an expected due date as the last period date plus 280 days. It returns the result to
 * the caller with result code 15 under "dateForResult", formatted as yyyy-MM-dd. The last period
 * date is kept as the text of lastMonth and defaults to today. It is changed through the
 * DatePicker, which is shown on tap and confirmed by pickDatepicker.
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

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * 计算预产期的界面
 */
public class CalculatorActivity extends BaseActivity implements View.OnClickListener,DatePicker.OnDateChangedListener {

    //最后一次来月经的时间的文本视图
    TextView lastMonth;
    //日期选择器
	DatePicker dp;
	Button button_pickdate;
	//计算按钮
	Button button_getresult;
	//返回按钮
	ImageButton back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.calculator);
		
		back = (ImageButton) findViewById(R.id.login_back_button);
		button_pickdate = (Button) findViewById(R.id.Pregnantmother_button_pickdate2);
		button_getresult = (Button) findViewById(R.id.take_result_button);
		lastMonth = (TextView) findViewById(R.id.choicce2_last_tv);
		dp = (DatePicker) findViewById(R.id.Pregnantmother_datePicker2);
		
		//设置监听事件
		back.setOnClickListener(this);
		button_getresult.setOnClickListener(this);
		lastMonth.setOnClickListener(this);
		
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
        String riqitext = year + "-" + monthOfYear + "-" + dayOfMonth;
        lastMonth.setText(riqitext);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//点击进行返回操作
		case R.id.login_back_button:
			// Back opens MotherToBeInfoActivity instead of finishing, so this screen stays on the
			// back stack.
			Intent backIntent = new Intent(this,MotherToBeInfoActivity.class);
			startActivity(backIntent);
			break;
		//点击弹出日期选择器
		case R.id.choicce2_last_tv:
			Calendar calendar = Calendar.getInstance();
        	//实例date对象
        	Date d = new Date();
        	//用于设置当前日期
        	calendar.setTime(d);
			int year = calendar.get(Calendar.YEAR);
            int monthOfYear = calendar.get(Calendar.MONTH) - 0 ;
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            dp.init(year, monthOfYear, dayOfMonth, this);
			dp.setVisibility(View.VISIBLE);
			button_pickdate.setVisibility(View.VISIBLE);
			break;
		//计算孕产期
		case R.id.take_result_button:
			String dateForResult = lastMonth .getText().toString();
			
			// Parsing accepts the unpadded month and day written by pickDatepicker, such as "3"
			// for MM, while formatting the result always pads to two digits.
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");

			// If parsing fails, this stays as the current time, so the result becomes today plus
			// 280 days.
			Date  date = new Date();
			try {
				date=dateformat.parse(dateForResult);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar ca = Calendar.getInstance();
			ca.setTime(date);
			// 280 days is 40 weeks; Calendar.add rolls over month and year boundaries, e.g. day 1
			// of a year becomes day 281.
			ca.add(Calendar.DATE, 280);
			Date dd = ca.getTime();
			dateForResult = dateformat.format(dd);
			Intent intent = new Intent();  
			intent.putExtra("dateForResult", dateForResult);
			// 15 is a custom result code that the caller has to check for to read dateForResult.
			setResult(15, intent); 
			finish();
			break;
		}
	}
	
	/**
	 * 
	 * 将选定的日期显示到末次月经时间文本中
	 * @param v
	 */
	public void pickDatepicker(View v){
		// The picker's month is zero-based, so 1 is added to match the default text set in
		// onCreate.
		lastMonth.setText(dp.getYear()+"-"+(dp.getMonth()+1)+"-"+dp.getDayOfMonth());
			dp.setVisibility(View.INVISIBLE);
			button_pickdate.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CalculatorActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CalculatorActivity");
		MobclickAgent.onPause(this);
	}
}
