// Stand-in for ShareSDK's text message (SMS) platform (cn.sharesdk.system.text.ShortMessage):
// its name for ShareSDK.getPlatform.
package cn.sharesdk.system.text;

public class ShortMessage {
	public static final String NAME = "ShortMessage";
}
