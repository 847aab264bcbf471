/*
 * Launch screen. With a connection, it requests the ad image URL, stores it under ADIMAGEKEY and
 * prefetches the image for AdActivity. It then calls doJump no sooner than two seconds after the
 * request began. Without a connection, it opens ExceptionActivity and finishes. doJump picks the
 * next step from a counter in the "getCountlogin" preferences: state 1 shows Titles, and other
 * states call RecordLogin's getVisitor or getLoginBean. Both request callbacks feed currHandler,
 * with what 0 carrying the parsed response and -1 signalling an error.
 */
package com.briralor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.bean.ReqIndexAdPic;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.UntilApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.excepiton.ExceptionActivity;
import com.briralor.ui.initclass.RecordLogin;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.LogUtil;
import com.briralor.utils.SharedPreferencesUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.wheelutil.NetWorkUtils;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

public class Jump extends BaseActivity {
	/**
	 * Minimum time this screen stays up, measured from when getIndexAdPic sends the request.
	 */
	private static final int delay_time_ms = 2000;// ms
	private static final String TAG = "Jump";
	private int[] screenSize;
	private Context context;
	private SharedPreferencesUtil sharedPreferencesUtil;
	public static final String ADIMAGEKEY = "adpic";
	/**
	 * start_time is set when the request is sent and end_time when currHandler receives the
	 * result; their difference drives the delay.
	 */
	private long start_time = 0;
	private long end_time = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jump);
		screenSize = DeviceUtility.getScreenSize(this);
		context = this;
		sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this,
				"NNJSP");
		if (NetWorkUtils.isConn(this)) {
			getIndexAdPic();
		} else {
			Intent intentError = new Intent(this, ExceptionActivity.class);
			startActivity(intentError);
			finish();
		}
	}

	protected void onResume() {
		super.onResume();
		// 极光推送
		JPushInterface.onResume(this);
		// 友盟统计
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		// 极光推送
		JPushInterface.onPause(this);
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	private void doJump() {
		int currVersionCode = Utils.getVersionCode(this);
		SharedPreferences preferences = getSharedPreferences("getCountlogin",
				Context.MODE_PRIVATE);// 获取实例对象的SharedPreferences对象;
		int spVresionCode = preferences.getInt("Version ", 0);// 设置起始值为0;
		int getCountlogin = preferences.getInt("getCountlogin", 1);// 设置起始值为1，保存登录状态;
		// A stored version code of 0 by default means any positive current version resets the
		// state to 1, so Titles shows again.
		if (currVersionCode > spVresionCode) {
			getCountlogin = 1;
		}
		RecordLogin recordLogin = RecordLogin.newInstance(this);
		// State 1 shows Titles, moves the state to 2 and finishes. States 2 and 4 call getVisitor,
		// and 3 calls getLoginBean. Any other value does nothing and leaves this activity open.
		switch (getCountlogin) {
		case 1:
			Intent intent = new Intent(Jump.this, Titles.class);
			startActivity(intent);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putInt("getCountlogin", 2);
			// 将状态写入SharedPreferences
			editor.commit();
			finish();
			break;
		case 2:
			// 获取游客身份信息
			recordLogin.getVisitor();
			break;
		case 3:
			recordLogin.getLoginBean();// 登录过
			break;
		case 4:
			recordLogin.getVisitor();// 游客
			break;
		default:
			break;
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return true;
	}

	@SuppressLint("Handlerleak")
	private Handler currHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			end_time = System.currentTimeMillis();
			LogUtil.logi(TAG, "getIndexAdPic=======handleMessage");
			switch (msg.what) {
			// A network error skips the ad handling and jumps at once, without the two-second
			// minimum.
			case -1:
				doJump();
				break;
			case 0:
				// Example: a response after 600 ms posts doJump 1400 ms later, while one after
				// 2500 ms calls it immediately. The Math.abs argument is positive whenever it is
				// used.
				long subTime = end_time - start_time;
				ReqIndexAdPic reqIndexAdPic = (ReqIndexAdPic) msg.obj;
				// A null response from a parse failure leaves the stored ad URL unchanged. An
				// empty result clears it, so AdActivity moves straight on.
				if (reqIndexAdPic != null) {
					String indexPic = reqIndexAdPic.getResult();
					if (!TextUtils.isEmpty(indexPic)) {
						String indexPic_url = Utils.getPicUrl(indexPic);
						sharedPreferencesUtil.setString(ADIMAGEKEY,
								indexPic_url);
						// fetch loads the image into Picasso's cache without a target. It uses the
						// same resize and centerInside that AdActivity later applies to this URL.
						Picasso.with(context).load(indexPic_url)
								.resize(screenSize[0], screenSize[1])
								.centerInside()
								.fetch();
					} else {
						sharedPreferencesUtil.setString(ADIMAGEKEY, "");
					}
				}
				if (subTime < delay_time_ms) {
					postDelayed(new Runnable() {
						@Override
						public void run() {
							doJump();
						}
					}, Math.abs(delay_time_ms - subTime));
				} else {
					doJump();
				}
				break;
			default:
				break;
			}

		};
	};

	private void getIndexAdPic() {
		start_time = System.currentTimeMillis();
		UntilApi.getAdPic(this, new RequestListener() {

			@Override
			public void onResponse(String response) {
				ReqIndexAdPic reqIndexAdPic = null;
				try {
					// A parse failure is only logged, and a null object is still sent as what 0,
					// so the jump still happens after the delay.
					reqIndexAdPic = JSON.parseObject(response,
							ReqIndexAdPic.class);
				} catch (RuntimeException e) {
					LogUtil.logi(TAG, "getIndexAdPic parse failed");
				}
				Message message = currHandler.obtainMessage();
				message.obj = reqIndexAdPic;
				message.what = 0;
				currHandler.sendMessage(message);
				LogUtil.logi(TAG, "getIndexAdPic");
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				currHandler.sendEmptyMessage(-1);
			}
		});
	}
}
