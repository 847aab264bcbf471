// Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK), the share and third-party sign-in service:
// no network; see Platform for what a share or a sign-in answers.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	/** Nothing to set up: no service is reached. */
	public static void initSDK(Context context) {
	}

	/** The platform of that name, e.g. Wechat.NAME. */
	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
