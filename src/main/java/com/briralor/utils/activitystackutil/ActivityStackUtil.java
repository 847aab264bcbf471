/*
 * Keeps one shared, push-ordered record of open Activity instances so callers can find the newest
 * one, or finish one, the newest or all of them. getInstance creates the single instance lazily,
 * but the stack itself is created only by the first pushActivity, so every pop and currentActivity
 * call needs at least one earlier push.
 */
package com.briralor.utils.activitystackutil;

import android.app.Activity;

import com.briralor.utils.LogUtil;

import java.util.Stack;

/**
 * Activity栈管理 
 */
public class ActivityStackUtil {
	private static ActivityStackUtil instance = null;
	private Stack<Activity> stack = null;

	public static ActivityStackUtil getInstance() {
		if (instance == null)
			instance = new ActivityStackUtil();
		return instance;
	}

	public Stack<Activity> getStack() {
		return stack;
	}

	/**
	 * 销毁Activity 
	 */
	public void popActivity(Activity activity) {
		if (activity != null) {
			LogUtil.logi("销毁：" + activity.getLocalClassName());
			activity.finish();
			stack.remove(activity);
		}
	}

	/**
	 * 获取当前Activity(堆栈中最后一个压入的)
	 */
	public Activity currentActivity() {
		Activity activity = stack.lastElement();
		return activity;
	}

	/**
	 * 销毁当前的Activity(堆栈中最后一个)
	 */
	public void popCurrentActivity() {
		Activity activity = stack.lastElement();
		popActivity(activity);
	}

	/**
	 * 将Activity添加到堆栈
	 */
	public void pushActivity(Activity activity) {
		if (stack == null) {
			stack = new Stack<Activity>();
		}
		stack.add(activity);
	}

	/**
	 * 销毁所有的Activity
	 */
	public void popAllActivity() {
		// Each activity is finished during the loop and the stack is cleared only afterwards, so
		// nothing is removed from the stack while it is being iterated.
		for (Activity activity : stack) {
			LogUtil.logd("关闭Activity:" + activity.getClass().getName());
			activity.finish();
		}
		stack.clear();
	}
}
