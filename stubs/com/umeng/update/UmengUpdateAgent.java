// Stand-in for Umeng's update service (com.umeng.update.UmengUpdateAgent): it has nothing to offer,
// so update() never finds an update.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	/** Checks for a newer version: there is none, so nothing is shown. */
	public static void update(Context context) {
	}
}
