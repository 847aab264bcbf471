/*
 * Holds two constant token strings for the chat platform.
 */
package com.briralor.ui.rongim;

/** 融云平台信息 */
public interface RongIMConstant {

	public static  final String Jimmy338Token="YOUR_RONGCLOUD_TOKEN_1";

	public static  final String Jimmy339Token="YOUR_RONGCLOUD_TOKEN_2";
	
}
