/*
 * Shows a baby's developmental abilities for a chosen month of age. When logged in, onCreate takes
 * request_id from App's temp data; otherwise it takes birth_date from the intent extras. Either
 * way it loads month 1. getInfo reads a month number from a view's tag, checks the matching radio
 * button and loads that month. getAbility posts the request, and when the reply has ret_code "0"
 * and a result, it fills the summary and builds a ListView adapter from three parallel lists of
 * titles, texts and picture URLs.
 */
package com.briralor.ui.indexactivity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.BabyplanListviewAdapter;
import com.briralor.app.App;
import com.briralor.bean.GetAbilitybean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BabyPlanActivity extends BaseActivity implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener {
	ImageButton back;
	ListView lv;
	/**
	 * The five section titles. Their order must match the order in which getAbility fills
	 * contentList and imageUrlList.
	 */
	int[] contentTitle = new int[] { R.string.babyplan_title1,
			R.string.babyplan_title2, R.string.babyplan_title3,
			R.string.babyplan_title4, R.string.babyplan_title5 };
	private String request_id;
	/**
	 * Sent as an empty string with every request; nothing here changes it.
	 */
	private String child_id = "";
	private String birth_date;
	ImageButton takeDate;
	private TextView tv_babyplan_topcontent;
	private final String TAG = "BabyPlanActivity";
	/**
	 * Twelve radio buttons, one per month; month n maps to index n-1, so month 12 is
	 * RadioButtons[11].
	 */
	private int[] RadioButtons = { R.id.baby_plan_1, R.id.baby_plan_2,
			R.id.baby_plan_3, R.id.baby_plan_4, R.id.baby_plan_5,
			R.id.baby_plan_6, R.id.baby_plan_7, R.id.baby_plan_8,
			R.id.baby_plan_9, R.id.baby_plan_10, R.id.baby_plan_11,
			R.id.baby_plan_12 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this line has to stay above
		// it.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.baby_plan);
		lv = (ListView) findViewById(R.id.babyplan_listview);
		back = (ImageButton) findViewById(R.id.baby_plan_back_img);
		tv_babyplan_topcontent = (TextView) findViewById(R.id.babyplan_topcontent_tv);
		// Exactly one of request_id and birth_date carries a value; the other is sent as an empty
		// string.
		if (BaseConstants.IS_LONGIN) {

			request_id = App.getApp().getTempDataMap()
					.get("request_id");

			birth_date = "";
			getAbility("1");
		} else {
			request_id = "";

			birth_date = getIntent().getExtras().getString("birth_date");
			getAbility("1");
		}

		back.setOnClickListener(this);
	}

	/**
	 * 获取该月龄的baby发育情况
	 * 
	 * @param month
	 *            月龄
	 */
	private void getAbility(String month) {
		// The month goes out as the same string that came in, for example the tag text "3".
		CommonPost.getAbility(this, request_id, child_id, birth_date, month,
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						System.out.println("获取动作能力 response===" + response);
						GetAbilitybean abilitybean = JSON.parseObject(response,
								GetAbilitybean.class);

						if (abilitybean.getRet_code().equals("0")) {
							// Checks the raw reply text for "result" before getResult() is used
							// below.
							if (response.contains("result")) {
								tv_babyplan_topcontent.setText(abilitybean
										.getResult().getSummary());
								List<String> contentList = new ArrayList<String>();
								List<String> imageUrlList = new ArrayList<String>();
								contentList.add(abilitybean.getResult()
										.getBig_movement());
								contentList.add(abilitybean.getResult()
										.getFine_movement());
								contentList.add(abilitybean.getResult()
										.getAdaptive_ability());
								contentList.add(abilitybean.getResult()
										.getLanguage_ability());
								contentList.add(abilitybean.getResult()
										.getDiffuse_ability());
								// Picture URLs are added in the same order as the texts above, so
								// row i pairs contentTitle[i], contentList.get(i) and
								// imageUrlList.get(i).
								imageUrlList.add(Utils
										.getPicUrl(abilitybean.getResult()
												.getBig_movement_pic()));

								imageUrlList.add(Utils.getPicUrl(abilitybean
										.getResult().getFine_movement_pic()));
								imageUrlList.add(Utils.getPicUrl(abilitybean
										.getResult().getAdaptive_ability_pic()));

								imageUrlList.add(Utils.getPicUrl(abilitybean
										.getResult().getLanguage_ability_pic()));

								imageUrlList.add(Utils.getPicUrl(abilitybean
										.getResult().getDiffuse_ability_pic()));
								// Each successful reply builds a new adapter, which replaces the
								// previous month's rows.
								BabyplanListviewAdapter bla=new BabyplanListviewAdapter(BabyPlanActivity.this, contentTitle, contentList, imageUrlList);
								lv.setAdapter(bla);
							}

						} else {
							showToast(abilitybean.getRet_msg());
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error only a toast appears, and the list keeps whatever it
						// showed before.
						showToast("当前网络不给力，请重试！");

					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baby_plan_back_img:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * The tag must parse as an integer from 1 to 12. For example, tag "3" checks baby_plan_3 and
	 * requests month 3, while a non-numeric tag makes Integer.valueOf throw.
	 */
	public void getInfo(View view) {
		String tag = view.getTag().toString();
		Log.i(TAG, tag);
		int index = Integer.valueOf(tag);
		((RadioButton) findViewById(RadioButtons[index - 1])).setChecked(true);
		getAbility(tag);
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same Umeng page timing as elsewhere, with the page named by a literal string.
		MobclickAgent.onPageStart("BabyPlanActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BabyPlanActivity"); // 保证onPageEnd在onPause之前调用
		MobclickAgent.onPause(this);
	}
}
