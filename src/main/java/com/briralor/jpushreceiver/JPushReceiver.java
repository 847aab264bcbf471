/*
 * Handles JPush SDK broadcasts. A registration id is only logged. A received notification has its
 * title, alert text and extras JSON read, and msg_type and product_id are pulled from the JSON.
 * When this app is in front, UmengPushActivity is opened eight seconds later with those values,
 * after a raw sound when msg_type is 1. Otherwise the values go into the "NNJSP" preferences and a
 * local notification that opens Jump is posted. The opened action reaches this receiver but does
 * nothing.
 */
package com.briralor.jpushreceiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briralor.R;
import com.briralor.ui.Jump;
import com.briralor.ui.umengpush.UmengPushActivity;
import com.briralor.utils.LogUtil;
import com.briralor.utils.SharedPreferencesUtil;

public class JPushReceiver extends BroadcastReceiver {
	private static final String TAG = "JPushReceiver";

	@Override
	public void onReceive(final Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "onReceive----------->" + intent.getAction());
		String action = intent.getAction();
		if (action.equals(JPushInterface.ACTION_REGISTRATION_ID)) {
			String regId = JPushInterface.getRegistrationID(context);
			Log.d(TAG, "RegId----------->" + regId);
		} else if (action.equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
			// Every received SDK notification is cleared at once, in both branches. The user then
			// sees only what this receiver shows itself: the delayed activity or its own local
			// notification.
			JPushInterface.clearAllNotifications(context);
			String title = bundle
					.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			String extJsonStr = bundle.getString(JPushInterface.EXTRA_EXTRA);
			// When parsing yields null, both values below fall back to 0 and the
			// local-notification branch is skipped entirely.
			JSONObject extJson = JSON.parseObject(extJsonStr);
			// Only msg_type 1 selects the custom sound. Any other value, including 0 from a
			// missing key or null JSON, takes the default path.
			final int msg_type = extJson == null ? 0 : extJson.getIntValue("msg_type");
			final int productId = extJson == null ? 0 : extJson.getIntValue("product_id");
			LogUtil.logi("msg_type", msg_type + "");
			LogUtil.logi("title", title);
			LogUtil.logi("content", content);
			int notificationId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			// The choice between in-app display and a system notification rests only on
			// isRunningForeground.
			if (isRunningForeground(context)) {
				JPushInterface.clearNotificationById(context, notificationId);
				// The intent is built now and captured by the delayed runnable.
				// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver's
				// context, not an activity.
				final Intent intent_open = new Intent(context,
						UmengPushActivity.class);
				intent_open.putExtra("msg_type", msg_type);
				intent_open.putExtra("title", title);
				intent_open.putExtra("content", content);
				intent_open.putExtra("product_id", productId);
				intent_open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The Handler binds to the looper of onReceive's thread, the main thread. The
				// runnable therefore runs 8000 ms after onReceive has already returned.
				Handler delayHandler = new Handler();
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (msg_type==1) {
							try {
								// The player releases itself in its completion listener. Any
								// exception while creating or starting it is only printed, and the
								// activity is still started below.
								MediaPlayer mediaPlayer = MediaPlayer
										.create(context, R.raw.nnjsound);
								mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.release();
									}
								});
								mediaPlayer.start();
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						context.startActivity(intent_open);
					}
				}, 8000);
			} else {
				Log.d(TAG, "build Notification");
				if (extJson != null) {
					Intent intent_home = new Intent(context, Jump.class);
					// Jump is started with no extras, so msg_type and product_id are kept only in
					// these preference keys, with TYPE set to 1 beside them.
					SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil
							.getInstance(context, "NNJSP");
					sharedPreferencesUtil.setInt("TYPE", 1);
					sharedPreferencesUtil.setInt("msg_type", msg_type);
					sharedPreferencesUtil.setInt("product_id", productId);
					PendingIntent pIntent = PendingIntent.getActivity(context,
							0, intent_home, Intent.FLAG_ACTIVITY_NEW_TASK);
					Notification notification = new Notification.Builder(context)
							.setWhen(System.currentTimeMillis())
							.setSmallIcon(R.drawable.icon).setContentText(content)
							.setContentTitle(title).setAutoCancel(true)
							.setContentIntent(pIntent).getNotification();
					// Lights and vibration are added for every local notification; only the sound
					// depends on msg_type.
					notification.defaults |= Notification.DEFAULT_LIGHTS;
					notification.defaults |= Notification.DEFAULT_VIBRATE;
					// msg_type 1 uses the packaged nnjsound resource by URI, and others get the
					// default sound. Both notify with id 1, so a new push replaces the previous
					// notification rather than stacking.
					if (msg_type==1) {
						Uri sound = Uri
								.parse("android.resource://com.briralor/raw/nnjsound");
						notification.sound = sound;
						NotificationManager notificationManager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.notify(1, notification);
					}else {
						notification.defaults |= Notification.DEFAULT_SOUND;
						NotificationManager notificationManager = (NotificationManager) context
								.getSystemService(Context.NOTIFICATION_SERVICE);
						notificationManager.notify(1, notification);
					}
				}
			}
		} else if (action.equals(JPushInterface.ACTION_NOTIFICATION_OPENED)) {

		}
	}

	/**
	 * Returns true only when this package's process is running at foreground importance and the
	 * top activity of the front task belongs to this package. Newer platforms list only the
	 * app's own tasks, so the task alone does not tell.
	 */
	private boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			String currentPackageName = info.processName;
			if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
					&& !TextUtils.isEmpty(currentPackageName)
					&& currentPackageName.equals(context.getPackageName())) {
				// Reached only for this package's foreground process. The loop returns on the
				// first such match, and getRunningTasks(1) yields just the front task.
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
				return currentPackageName.equals(cn.getPackageName());
			}
		}
		return false;
	}
}
