/*
 * Android Application subclass that, on creation, publishes itself as a static singleton, creates
 * a string scratch map, then installs the crash handler, starts JPush and initializes Fresco, in
 * that order. Other code reaches the instance through getApp, which returns null until onCreate
 * has run, and shares values through getTempValue and setTempValue. getCurProcessName finds the
 * name of the process the caller runs in.
 */
package com.briralor.app;

import android.app.ActivityManager;
import android.content.Context;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.briralor.utils.crashutils.CrashHandler;

import java.util.HashMap;
import java.util.Map;

public class App extends MultiDexApplication {
	private Map<String, String> tempDataMap;
	private Map<String, Object> tempDataMapObj;
	private static final String TAG = App.class
			.getName();

	private static App app;

	public static App getApp() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so that getApp already returns this instance to any code run by the later
		// startup steps.
		app = this;
		// The map exists only from here on; getTempValue and setTempValue throw
		// NullPointerException before onCreate or after setTempDataMap(null).
		tempDataMap = new HashMap<String, String>();
		crashHandlerInit();
		setupJPush();
		Fresco.initialize(this);
	}

	/**
	 * 初始化 RongIM
	 */
	private void initRongIM() {
        if (!getApplicationInfo().packageName.equals(getCurProcessName(getApplicationContext())) &&
				"io.rong.push".equals(getCurProcessName(getApplicationContext()))) {

        }
    }

    private void setupJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // If push was stopped earlier, resume it so every app start re-enables delivery.
        if (JPushInterface.isPushStopped(this)) {
            JPushInterface.resumePush(this);
        }
    }

    /**
     * 异常收集
     */
    private void crashHandlerInit() {
        CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
    }

	/**
	 * Walks the running app processes and returns the name of the entry whose pid equals this
	 * process's pid, or null when none matches.
	 */
	public static String getCurProcessName(Context context) {

		int pid = android.os.Process.myPid();

		ActivityManager activityManager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}
		return null;
	}

	public Map<String, String> getTempDataMap() {
		return tempDataMap;
	}

	public void setTempDataMap(Map<String, String> tempDataMap) {
		this.tempDataMap = tempDataMap;
	}

	/**
	 * 根据KEY来获取value
	 */
	public String getTempValue(String key) {
		return tempDataMap.get(key);
	}

	/**
	 * 存key和value
	 */
	public void setTempValue(String key, String value) {
		tempDataMap.put(key, value);
	}
}
