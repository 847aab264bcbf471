/*
 * Shows a header tip bar that slides in and, unless told to stay, hides itself after a given
 * number of milliseconds. showTips stores the remaining time in the shared duration field and
 * starts a countdown thread. The thread decrements that field in 500 ms steps, then posts
 * HIDE_TIPS to mHandler, whose handleMessage calls hideTips on the handler's thread. Both threads
 * read and write duration under this view's lock, and hideTips zeroes it, which ends a running
 * countdown early.
 */
package com.briralor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.briralor.R;

public class TipsView extends RelativeLayout {
	private final int HIDE_TIPS = 101;
	public static final int SHOW_ALWAYS = -1;
	Timer timerThread;
	Animation showAnim;
	Animation hideAnim;
	RelativeLayout vTipsContainer;
	/**
	 * Milliseconds left before the bar auto-hides; -1 (SHOW_ALWAYS) suppresses hiding, and any
	 * value of 0 or less ends the countdown loop.
	 */
	volatile long duration = 0;
	ProgressBar progressBar;
	Context mContext;

	public TipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initUI();

	}

	public TipsView(Context context) {
		super(context);
		mContext = context;
		initUI();
	}

	private void initUI() {
		vTipsContainer = (RelativeLayout) (LayoutInflater.from(mContext)
				.inflate(R.layout.base_header_tips, null));
		progressBar = (ProgressBar) (vTipsContainer
				.findViewById(R.id.footprogress));
		addView(vTipsContainer);
		showAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_in);
		hideAnim = AnimationUtils.loadAnimation(mContext, R.anim.anim_top_out);

	}

	/**
	 * 显示 头部提示栏
	 * 
	 * @param text
	 *            提示文字（未使用）
	 * @param showProgressBar
	 *            是否显示进度条
	 * @param duration
	 *            持续时间,单位毫秒,-1表示一直显示，不会自动隐藏
	 */
	public void showTips(String text, boolean showProgressBar, long duration) {

		synchronized (this) {
			this.duration = duration;
		}
		// A live timer means the bar is already shown, so only the new duration is taken over;
		// this restarts the countdown without replaying the slide-in.
		if (null == timerThread || !timerThread.isAlive()) {
			vTipsContainer.startAnimation(showAnim);
			vTipsContainer.setVisibility(View.VISIBLE);

			// With -1 no timer starts, and the bar stays until hideTips is called.
			if (duration != -1) {
				timerThread = new Timer();
				timerThread.start();
			}
		}
		// 是否显示进度条
		if (showProgressBar) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}

	}

	/**
	 * 隐藏 头部提示栏
	 */
	public void hideTips() {

		synchronized (this) {
			duration = 0;
		}
		vTipsContainer.startAnimation(hideAnim);
		hideAnim.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				vTipsContainer.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 倒计时线程，时间到后通知隐藏提示栏
	 */
	class Timer extends Thread {
		@Override
		public void run() {
			// The wait is rounded up to 500 ms steps: a duration of 1200 goes to 700, 200, then
			// -300, so the loop exits after about 1500 ms. A duration of 0 exits at once and posts
			// the hide message immediately.
			while (duration > 0) {
				try {
					sleep(500);
					synchronized (TipsView.this) {
						if (duration > 0) {
							duration = duration - 500L;
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Posting to the Handler moves the hide onto the thread that created the view, so the
			// animation and visibility change do not run on this thread.
			mHandler.obtainMessage(HIDE_TIPS).sendToTarget();
			super.run();
		}

	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case HIDE_TIPS:

				// If showTips switched duration to -1 while a countdown was running, the loop
				// exits anyway, and this check keeps the bar up.
				if (duration != SHOW_ALWAYS) {
					hideTips();
				}

				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

}
