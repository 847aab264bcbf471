/*
 * Keeps login and visitor data in the private "recordlogin" preferences and sends app start to
 * AdActivity either as a logged-in user or as a visitor. One shared instance holds the latest
 * Context passed to newInstance, and every method that navigates casts it to Activity and finishes
 * it, so callers must pass an Activity. saveLoginBean stores a Loginbean with Java serialization
 * plus Base64. getLoginBean reads it back, checks it with the server and falls back to getVisitor.
 * The int in "getCountlogin" is set to 3 on login save, 4 on visitor save and 2 on either logout.
 */
package com.briralor.ui.initclass;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.app.App;
import com.briralor.bean.Loginbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.AdActivity;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.utils.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

// 记录登陆
public class RecordLogin {

	/**
	 * Created on the first newInstance call and then reused for the rest of the process.
	 */
	private static RecordLogin recordLogin;
	Context mContext;
	/**
	 * Bound to the context given at construction and never rebound; the is* setters below write
	 * through it.
	 */
	SharedPreferences preference;

	private RecordLogin(Context context) {
		mContext = context;
		preference = context.getSharedPreferences("recordlogin",
				Context.MODE_PRIVATE);
	}

	public static RecordLogin newInstance(Context context) {
		if (recordLogin == null) {
			recordLogin = new RecordLogin(context);
		}
		// Replaced on every call, so startActivity and the Activity cast in later methods act on
		// the most recent caller, not the one that built the instance.
		recordLogin.mContext = context;
		return recordLogin;
	}


	public void getLoginBean() {
		// Set before the outcome is known; each fallback path goes through getVisitor, which sets
		// it back to false.
		BaseConstants.IS_LONGIN = true;
		SharedPreferences p = mContext.getSharedPreferences(
				"recordlogin", Context.MODE_PRIVATE);
		Loginbean loginbean = null;
		String oLoginbean_Base64 = p.getString("loginbean", "");

		byte[] base64 = Base64.decode(oLoginbean_Base64);
		ByteArrayInputStream bais = new ByteArrayInputStream(base64);
		// A stream, class or cast failure is only printed and leaves loginbean null, which routes
		// to visitor mode below.
		try {
			ObjectInputStream bis = new ObjectInputStream(bais);
			try {
				loginbean = (Loginbean) bis.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (loginbean == null) {
			getVisitor();
			return;
		}
		// The saved bean's result map must hold "request_id", because the user-info request is
		// keyed by it.
		final String request_id = loginbean.getResult().get(
				"request_id");

		CommonPost.getUserInfo(mContext, request_id, new RequestListener() {

			@Override
			public void onResponse(String response) {

				Loginbean userInfoBean = JSON.parseObject(response,
						Loginbean.class);
				// Success needs ret_code "0" and a non-null result. The fresh result map replaces
				// the app-wide temp data, and request_id is stored as a separate temp value.
				if (userInfoBean.getRet_code().equals("0")
						&& userInfoBean.getResult() != null) {

					App.getApp().setTempDataMap(userInfoBean.getResult());
					App.getApp().setTempValue("request_id",request_id);
					Intent intent = new Intent(mContext, AdActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).finish();
				} else {
					getVisitor();
				}

			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// The message is logged only when it is non-empty; the visitor fallback runs
				// either way.
				if (!TextUtils.isEmpty(error.getMessage()))
					Log.i("error", error.getMessage());
				getVisitor();
			}
		});

	}

	/**
	 * Visitor path: it clears the login flag and passes the stored birth_date (empty when
	 * saveVisitor never ran) to AdActivity as an extra.
	 */
	public void getVisitor() {
		BaseConstants.IS_LONGIN = false;
		SharedPreferences p = mContext.getSharedPreferences(
				"recordlogin", Context.MODE_PRIVATE);
		String birth_date = p.getString("birth_date", "");
		Bundle bundle = new Bundle();
		bundle.putString("birth_date", birth_date);
		Intent intent = new Intent(mContext, AdActivity.class);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
		((Activity) mContext).finish();
	}

	/**
	 * The counter is set to 3 before serializing. If an IOException occurs, the counter is still 3
	 * but the earlier "loginbean" value is left as it was.
	 */
	public void saveLoginBean(Loginbean loginbean) {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"recordlogin", Context.MODE_PRIVATE);

		SharedPreferences pLoginCounts = mContext.getSharedPreferences(
				"getCountlogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor eLoginCounts = pLoginCounts.edit();

		eLoginCounts.putInt("getCountlogin", 3);
		eLoginCounts.commit();

		// ** 以对象的形式 存储 **//

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// 用于包装组件流
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// 写入对象
			oos.writeObject(loginbean);

			// 将字节流编码成base64的字符窜;
			String oLoginbean_Base64 = new String(Base64.encode(baos
					.toByteArray()));

			// 保存到 SharedPreferences
			SharedPreferences.Editor editor1 = preferences.edit();
			// This key must match the one getLoginBean reads.
			editor1.putString("loginbean", oLoginbean_Base64);
			editor1.commit();
		} catch (IOException e) {

		}
		Log.i("loginbean", "存储登陆loginbean成功");
	}

	/**
	 * Clears temp data, sets the counter to 2 and returns to MainActivity. The saved "loginbean"
	 * entry is left in the preferences.
	 */
	public void logout() {
		// 清空全局变量
		App.getApp().getTempDataMap().clear();
		SharedPreferences pLoginCounts = mContext.getSharedPreferences(
				"getCountlogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor eLoginCounts = pLoginCounts.edit();

		eLoginCounts.putInt("getCountlogin", 2);
		eLoginCounts.commit();
		BaseConstants.IS_LONGIN = false;
		Intent intentMain = new Intent(mContext, MainActivity.class);
		mContext.startActivity(intentMain);
		// 退出页面
		((Activity) mContext).finish();
	}
	
	/**
	 * Same reset as logout, but it also stops JPush and opens LoginActivity with the TYPE_INIT
	 * entry type instead of MainActivity.
	 */
	public void forcelogout() {
		// 清空全局变量
		App.getApp().getTempDataMap().clear();
		SharedPreferences pLoginCounts = mContext.getSharedPreferences(
				"getCountlogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor eLoginCounts = pLoginCounts.edit();

		eLoginCounts.putInt("getCountlogin", 2);
		eLoginCounts.commit();
		
		
		 //停止推送
		JPushInterface.stopPush(mContext.getApplicationContext());
		BaseConstants.IS_LONGIN = false;
		Intent intentMain = new Intent(mContext, LoginActivity.class);
		 intentMain.putExtra(LoginActivity.ENTER_TYPE,LoginActivity.TYPE_INIT);
		mContext.startActivity(intentMain);
		// 退出页面
		((Activity) mContext).finish();
	}

	/**
	 * Counter 4 marks visitor mode; the birth_date stored here is what getVisitor later forwards
	 * to AdActivity.
	 */
	public void saveVisitor(String birth_date) {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"recordlogin", Context.MODE_PRIVATE);

		SharedPreferences pLoginCounts = mContext.getSharedPreferences(
				"getCountlogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor eLoginCounts = pLoginCounts.edit();

		eLoginCounts.putInt("getCountlogin", 4);
		eLoginCounts.commit();

		SharedPreferences.Editor editor1 = preferences.edit();
		editor1.putString("birth_date", birth_date);
		editor1.commit();
	}

	/**
	 * 记录登录状态
	 */
	public boolean isLogin() {
		// Writes login=true and returns true on every call.
		SharedPreferences.Editor edit = preference.edit();
		edit.putBoolean("login", true);
		edit.commit();
		return true;
	}

	/**
	 * 记录用户 request_id
	 */
	public boolean isRequest_id(String request_id) {
		// Like each is* method after it, this stores its argument under a fixed key with a
		// synchronous commit and returns false on every call.
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("request_id", request_id);
		edit.commit();
		return false;
	}

	/**
	 * 密码
	 */
	public boolean isPw(String pw) {
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("pw", pw);
		edit.commit();
		return false;
	}

	/**
	 * 手机号
	 */
	public boolean isNum(String num) {
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("num", num);
		edit.commit();
		return false;
	}

	/**
	 * 母亲所在状态 孕期和哺乳期
	 */
	public boolean isMother_state(String mother_state) {
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("mother_state", mother_state);
		edit.commit();
		return false;
	}

	/**
	 * 宝宝生日
	 */
	public boolean isChild_birthdate(String child_birthdate) {
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("child_birthdate", child_birthdate);
		edit.commit();
		return false;
	}

	/**
	 * 孩子性别
	 */
	public boolean isChild_sex(String child_sex) {
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("child_sex", child_sex);
		edit.commit();
		return false;
	}

	/**
	 * 胎儿数
	 */
	public boolean isFetus_count(String fetus_count) {
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("fetus_count", fetus_count);
		edit.commit();
		return false;
	}

}
