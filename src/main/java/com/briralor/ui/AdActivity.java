/*
 * Shows the splash ad whose URL Jump stored under ADIMAGEKEY. It then counts down on the skip
 * button before opening MainActivity with this intent's extras and finishing. A daemon Timer ticks
 * once a second off the main thread and posts to CurrHandler, which updates the button or
 * navigates on the main thread. With no stored URL, or if the load fails, it navigates at once.
 * Pausing cancels the timer, and an image that loaded while paused starts its countdown on resume.
 */
package com.briralor.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.SharedPreferencesUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

public class AdActivity extends BaseActivity {

	private int[] screenSize;
	private SharedPreferencesUtil sharedPreferencesUtil;
	private Context context;
	private ImageView imageView;
	private Button button;
	private static final String TAG = "AdActivity";

	/**
	 * Seconds left. Each tick decrements before testing, so from 5 the button shows 4s, 3s, 2s and
	 * 1s, and the fifth tick navigates. Because the first tick runs at delay 0, that is about 4 s
	 * after the image loads.
	 */
	private int deayTime = 5;

	private boolean paused;
	/**
	 * Set when the image loads while paused, so onResume knows to start the countdown that
	 * onSuccess skipped.
	 */
	private boolean countdownPending;

	private TimerTask timerTask = new TimerTask() {

		@Override
		public void run() {
			deayTime--;
			if (deayTime == 0) {
				CurrHandler.sendEmptyMessage(0);
				// Cancelling the task after the navigate message stops any further ticks from
				// posting.
				this.cancel();
			} else {
				CurrHandler.sendEmptyMessage(1);
			}

		}
	};

	@SuppressLint("handlerleak")
	private Handler CurrHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Intent intentMain = new Intent(AdActivity.this,
						MainActivity.class);
				// Copies this activity's intent extras so whatever started the splash reaches
				// MainActivity unchanged.
				intentMain.putExtras(getIntent());
				startActivity(intentMain);
				finish();
				break;
			case 1:
				AdActivity.this.button.setText(deayTime + "s");
				break;
			default:
				break;
			}
		}

	};

	private Timer timer = new Timer(true);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		sharedPreferencesUtil = SharedPreferencesUtil.getInstance(this, "NNJSP");
		context = this;
		screenSize = DeviceUtility.getScreenSize(this);
		initView();
		String adPicUrl = sharedPreferencesUtil.getString(Jump.ADIMAGEKEY, "");
		if (TextUtils.isEmpty(adPicUrl)) {
			CurrHandler.sendEmptyMessage(0);
		} else {
			// The image is scaled to the screen size with centerInside. Only a successful load
			// starts the countdown, at delay 0.
			Picasso.with(this).load(adPicUrl).resize(screenSize[0], screenSize[1]).centerInside().into(imageView, new Callback() {
				
				@Override
				public void onSuccess() {
					if (paused) {
						countdownPending = true;
					} else {
						timer.schedule(timerTask, 0, 1000);
					}
					// Clearing the key means the next launch shows no ad unless Jump stores a new
					// URL first.
					sharedPreferencesUtil.setString(Jump.ADIMAGEKEY, "");
				}
				
				@Override
				public void onError() {
					CurrHandler.sendEmptyMessage(0);
					timer.cancel();
				}
			});
			
			
			
			// The skip button is wired only when an ad URL exists. It navigates at once and stops
			// the timer.
			setupListener();
		}

	}

	private void initView() {
		imageView = (ImageView) findViewById(R.id.activity_ad_iv);
		button = (Button) findViewById(R.id.activity_ad_jump_but);

	}

	private void setupListener() {
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CurrHandler.sendEmptyMessage(0);
				timer.cancel();
			}
		});

	}

	/**
	 * Every key, not only Back, is consumed here, so the screen can be left only by countdown,
	 * skip or load failure.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return true;
	}

	/**
	 * 友盟统计 统计起始页
	 */
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		paused = true;
		timer.cancel();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		paused = false;
		if (countdownPending) {
			countdownPending = false;
			// A cancelled Timer rejects new schedules, so a fresh daemon Timer is built before
			// restarting the countdown.
			timer = new Timer(true);
			timer.schedule(timerTask, 0, 1000);
		}
	}

}
