/*
 * Base screen for the app: each instance is pushed onto ActivityStackUtil when created and popped
 * when destroyed. It offers a single progress dialog, a loading overlay added on top of the
 * content, centred custom toasts, and a Handler that turns TOAST_MSG messages into toasts.
 * onSaveInstanceState stores 1 under TEXTVIEW_STATE_KEY, and an activity recreated from such a
 * bundle calls popAllActivity from onCreate.
 */
package com.briralor.ui.baseactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.briralor.R;
import com.briralor.utils.activitystackutil.ActivityStackUtil;

public class BaseActivity extends FragmentActivity {
	public ProgressDialog mProgressDialog;
	private Animation anim;
	View loadingView;
	ImageView img;
	TextView tv;
	FrameLayout.LayoutParams lpWW = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The push happens before the restore check, so the new instance is itself on the stack
		// when popAllActivity runs.
		ActivityStackUtil.getInstance().pushActivity(this);
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(TEXTVIEW_STATE_KEY)) {
			// Stays 0 on a fresh start; a bundle written by onSaveInstanceState gives 1.
			isLostFocus = savedInstanceState.getInt(TEXTVIEW_STATE_KEY);
		}
		// Only the value 1 triggers clearing the stack; 0 does nothing.
		switch (isLostFocus) {
		case 1:
			Log.e("异常退出", "异常退出");
			ActivityStackUtil.getInstance().popAllActivity();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Popped before super.onDestroy so the stack does not keep a finished activity.
		ActivityStackUtil.getInstance().popActivity(this);
		super.onDestroy();
	}

	private static final String TEXTVIEW_STATE_KEY = "TEXTVIEW_STATE_KEY";
	private Integer isLostFocus = 0;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The field is set on this instance too, but it is only read again in onCreate of a
		// recreated instance.
		isLostFocus = 1;
		outState.putInt(TEXTVIEW_STATE_KEY, isLostFocus);
	}

	// ===================ProgressDialog显示方法=================================================
	/**
	 * 显示ProgressDialog
	 */
	public void showProgressDialog(String s) {
		// Only one dialog is kept; a visible one is dismissed before a new one replaces it.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog = new ProgressDialog(this, R.style.NobackDialog);
		mProgressDialog.setMessage(s);
		// Back can cancel the dialog, while touches outside it cannot.
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	public void showProgressDialog() {
		dismissProgressDialog();
		mProgressDialog = new ProgressDialog(this, R.style.NobackDialog);
		mProgressDialog.setMessage("请等候...");
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();
	}

	/**
	 * 隐藏ProgressDialog
	 */
	public void dismissProgressDialog() {
		// Does nothing when no dialog exists or it is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 增加loading view到根视图
	 * 
	 */
	private void addLoadingView(String msg) {
		// Inflated once and layered over the content, centred via lpWW.
		loadingView = LayoutInflater.from(this).inflate(R.layout.view_loading,
				null);
		img = (ImageView) loadingView.findViewById(R.id.iv_loading);
		tv = (TextView) loadingView.findViewById(R.id.tv_loading);
		tv.setText(msg);
		anim = AnimationUtils.loadAnimation(this, R.anim.rotate);
		img.startAnimation(anim);
		lpWW.gravity = Gravity.CENTER;
		addContentView(loadingView, lpWW);
	}

	public void showLoadingView(String msg) {
		// Built lazily on the first call; later calls reuse it and ignore msg, so
		// showLoadingView("A") then showLoadingView("B") still shows "A".
		if (loadingView == null) {
			addLoadingView(msg);
		}
		// The rotation restarts on every show, including after dismissLoadingView hid the view.
		img.startAnimation(anim);
		loadingView.setVisibility(View.VISIBLE);
		isLoading = true;
	}

	public void dismissLoadingView() {
		if (loadingView != null) {
			loadingView.setVisibility(View.GONE);
		}
		isLoading = false;
	}

	public static final int TOAST_MSG = 0;

	public void showToast(String msg) {
		// A null or empty message shows no toast.
		if (!TextUtils.isEmpty(msg)) {
			View view = LayoutInflater.from(this).inflate(R.layout.dialog_toast,
					null);
			TextView msg_tv = (TextView) view.findViewById(R.id.message);
			msg_tv.setText(msg);
			Toast toast = new Toast(this);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}

	@SuppressLint("Handlerleak")
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TOAST_MSG:
				String msgstr = (String) msg.obj;
				showToast(msgstr);
				break;
			}
		};
	};

	private boolean isLoading = false;

}
