/*
 * Test screen for the user. For a logged-in user it fetches page 1 (size 10) of the user's tests
 * and keeps the id of the first entry. Tapping the result frame posts a save-test call for that id
 * with fixed topic data and score, then opens a result dialog without waiting for the reply.
 * Analytics page timing is reported in onResume and onPause.
 */
package com.briralor.ui.mineactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.MyTestbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * @Description: 检测
 */

public class AboutTest extends BaseActivity implements View.OnClickListener {
	ImageButton back;
	FrameLayout textResult1;
	private ImageView totext_img1;
	private String request_id;
	private String test_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.about_text);
		back = (ImageButton) this.findViewById(R.id.totext_back_imgbton);
		totext_img1 = (ImageView) this.findViewById(R.id.totext_img1);
		textResult1 = (FrameLayout)findViewById(R.id.framelayout_text_result1);
		back.setOnClickListener(this);
		textResult1.setOnClickListener(this);
		
	
		// Without login, request_id and test_id stay null, and a later tap sends nulls to the save
		// call.
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap().get("request_id");
		postDate(this);
		}
		
	}

	private void postDate(Context context) {
		String page_num = "1";
		// Page size 10 is fetched, but only the first entry is used.
		String page_size = "10";
		CommonPost.myTest(context, request_id, page_num, page_size,
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						System.out.println("25、我的测评列表 response==" + response);

						MyTestbean testbean = JSON.parseObject(response,
								MyTestbean.class);
						// The one result frame saves the first test of the list.
						if (testbean.getResult_list() != null && !testbean.getResult_list().isEmpty()) {
							// If the list is null or empty, test_id keeps its previous value.
							test_id = testbean.getResult_list().get(0).getId();
						}

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println("25、我的测评列表 error==" + error);
					}
				});
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.totext_back_imgbton:
			// Opens MainActivity without finishing this activity, so this screen stays on the back
			// stack.
			Intent backIntent = new Intent(AboutTest.this, MainActivity.class);
			startActivity(backIntent);
			break;
		case R.id.framelayout_text_result1:
			String topic_data = "1";
			String score = "50";
			// Uses test_id as it is at tap time; if the list request has not answered yet, it is
			// still null.
			CommonPost.saveUserTest(this, request_id, test_id, topic_data, score, new RequestListener() {
				
				@Override
				public void onResponse(String response) {
					System.out.println("27、保存测评信息，返回测评结果 response" +response);
				}
				
				@Override
				public void onErrorResponse(VolleyError error) {
					System.out.println("27、保存测评信息，返回测评结果 error" +error);
					
				}
			});
			AlertDialog.Builder builder = new AlertDialog.Builder(AboutTest.this);
			
			// The dialog is shown before its window content is replaced, so the custom text_result
			// layout is installed into an already created dialog window.
			final AlertDialog show = builder.create();
			show.show();
			Window window = show.getWindow();
			window.setContentView(R.layout.text_result);
			ImageButton imageButton_close = (ImageButton)window.findViewById(R.id.text_result_dialog_close);
			TextView textResult = (TextView)window.findViewById(R.id.test_result);
			
			textResult.setText("ffff");
			imageButton_close.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					show.dismiss();
				}
			});

			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd and onPause below so the analytics page time covers only the
		// visible period.
		MobclickAgent.onPageStart("AboutTest"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AboutTest");
		MobclickAgent.onPause(this);
	}
}
