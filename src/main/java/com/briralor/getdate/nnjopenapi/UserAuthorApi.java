/*
 * Wraps the user authorization endpoints, which add, list, modify, delete and set as default a
 * record made of a real name and an ID card number. Every method sends request_id, plus id for the
 * calls that target one record. Each builds a new HashMap and passes it to an address from
 * BaseConstants through the inherited sendMapRequest.
 */
package com.briralor.getdate.nnjopenapi;

import android.content.Context;

import com.briralor.constant.BaseConstants;
import com.briralor.getdate.BaseApi;
import com.briralor.getdate.RequestListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 用户授权管理接口
 */
public class UserAuthorApi extends BaseApi {
	/**
	 * 添加用户授权信息
	 * */
	public static void addUserAuthor(Context context, String request_id,
			String real_name, String id_card, RequestListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("real_name", real_name);
		map.put("id_card", id_card);
		sendMapRequest(context, BaseConstants.AUTHOR_ADD_URL, map,
				requestListener);
	}

	/**
	 * 查询用户授权信息
	 * */
	public static void listUseAuthor(Context context, String request_id,
			RequestListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		sendMapRequest(context, BaseConstants.AUTHOR_LIST_URL, map,
				requestListener);
	}

	/**
	 * 修改用户授权信息
	 * */
	public static void modifyUserAuthor(Context context, String request_id,
			String id, String real_name, String id_card,
			RequestListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		// id picks which record to change; apart from it, this sends the same three fields as
		// addUserAuthor.
		map.put("id", id);
		map.put("real_name", real_name);
		map.put("id_card", id_card);
		sendMapRequest(context, BaseConstants.AUTHOR_MODIFY_URL, map,
				requestListener);
	}

	/**
	 * 删除用户授权信息
	 * */
	public static void deleteUserAuthor(Context context, String request_id,
			String id, RequestListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("id", id);
		sendMapRequest(context, BaseConstants.AUTHOR_DELE_URL, map,
				requestListener);
	}

	/**
	 * 默认用户授权信息
	 * */
	public static void defaultUserAuthor(Context context, String request_id,
			String id, RequestListener requestListener) {
		Map<String, String> map = new HashMap<String, String>();
		// Delete and default send the identical pair request_id and id; only the BaseConstants
		// address tells them apart.
		map.put("request_id", request_id);
		map.put("id", id);
		sendMapRequest(context, BaseConstants.AUTHOR_DEFAULT_URL, map,
				requestListener);
	}

}
