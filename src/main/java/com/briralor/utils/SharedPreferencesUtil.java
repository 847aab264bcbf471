/*
 * Opens one app-private SharedPreferences file by name and passes each read and write straight
 * through to it. Nothing is cached here: each getInstance call builds a new wrapper.
 */
package com.briralor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One private SharedPreferences file, by name. Each write is committed at once.
 */
public class SharedPreferencesUtil {

	private SharedPreferences sp;

	private SharedPreferencesUtil(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * Two wrappers made with the same name work on the same file, so a value written through one
	 * is read back through the other.
	 */
	public static SharedPreferencesUtil getInstance(Context context, String name) {
		return new SharedPreferencesUtil(context, name);
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public void setString(String key, String value) {
		// commit writes synchronously on the calling thread, so the value is on disk when this
		// returns.
		sp.edit().putString(key, value).commit();
	}

	public void setInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public void delete(String key) {
		sp.edit().remove(key).commit();
	}

	/** Empties the whole file. */
	public void deleteAll() {
		sp.edit().clear().commit();
	}
}
