/*
 * Lets the user change their own status among three options. Each radio choice swaps the preview
 * image and sets selectNumState to 0, 1 or 2. Confirm sends that number with the request id from
 * the App temp data map and finishes on success. Cancel finishes at once. The screen consumes
 * touch events and key presses.
 */
package com.briralor.ui.registeractivity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ReqBase;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 
 * @function 修改用户自己的状态（孕妈、宝妈、其他）
 * 
 */
public class MotherStateActivity extends BaseActivity {
	private static final String TAG = "MotherStateActivity";
	@InjectView(R.id.user_prive_image)
	ImageView userPriveImage;
	@InjectView(R.id.user_rg)
	RadioGroup userRg;
	@InjectView(R.id.user_confirm_bt)
	Button userConfirmBt;
	/**
	 * Used both to index mun_image_pre and as the value sent to the server. It stays 0 until the
	 * radio group changes it.
	 */
	private int selectNumState = 0;
	private Dialog loadDialog;// loaded dialog
	/**
	 * The order must match selectNumState: 0 for the baby-mum option, 1 for mum, 2 for other.
	 */
	private int[] mun_image_pre = {R.drawable.user_baby_mun_pic,R.drawable.user_mum,R.drawable.user_outher_pic};
	private String request_id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mother_state);
		ButterKnife.inject(this);
		//获取registerId用于更改孕妇或者是婴宝信息
		request_id = App.getApp().getTempDataMap().get("request_id");
		loadDialog = DialogUtil.getLoadProcessDialog(MotherStateActivity.this);
		userConfirmBt.setEnabled(true);
		userRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.user_baby_num_rb:
					userPriveImage.setBackground(getResources().getDrawable(mun_image_pre[0]));
					selectNumState = 0;
					break;
				case R.id.user_num_rb:
					userPriveImage.setBackground(getResources().getDrawable(mun_image_pre[1]));
					selectNumState = 1;
					break;
				case R.id.user_other_rb:
					userPriveImage.setBackground(getResources().getDrawable(mun_image_pre[2]));
					selectNumState = 2;
					break;
				default:
					break;
				}
			}
		});
	}
	/**
	 * 更新数据
	 */
	@OnClick(R.id.user_confirm_bt)
	public void updateUserDetails(){
		loadDialog.show();
		// The other detail fields are sent as empty strings, and the state as its decimal text;
		// for example, selectNumState 2 is sent as "2".
		if(!TextUtils.isEmpty(request_id)){
			CommonPost.registerDetails(MotherStateActivity.this, request_id,
					"", "", selectNumState+"", "", new RequestListener() {

						@Override
						public void onResponse(String response) {
							// The loading dialog is closed before the response is parsed, on both
							// the success and error paths.
							loadDialog.cancel();
							ReqBase reqBase = JSON.parseObject(response, ReqBase.class);
							// Only ret_code "0" closes the screen. Any other code shows a
							// save-failure toast and leaves it open.
							if(reqBase.getRet_code().equals("0")){
								finish();
							}else{
								showToast("状态保存失败");
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							loadDialog.cancel();
							showToast("状态保存失败");
							
						}
					});
		}
	}
	
	
	@OnClick(R.id.user_cancal_ib)
	public void canale(){
		finish();
	}
	
	
	
	/**
	 * 
	 *拦截所有触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Returning true marks every touch event that reaches the activity as handled.
		return true;
	}

	
	/**
	 * 屏蔽所有按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true for every key without calling super keeps key presses from the superclass
		// handling.
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume using the same TAG, so each visit is tracked as one
		// page.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); //统计页面
		MobclickAgent.onResume(this); //统计时长
	}

	
}
