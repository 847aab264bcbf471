// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework.PlatformDb): the signed-in account of a
// platform. No one signs in here, so only the platform name is known.
package cn.sharesdk.framework;

public class PlatformDb {
	private final String platformName;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	public String getUserIcon() {
		return null;
	}

	public String getUserGender() {
		return null;
	}

	public String getPlatformNname() {
		return platformName;
	}
}
