/*
 * Wraps the push-message endpoints for unread count, paged list, detail, mark-read, delete and
 * mark-all-read. Each method builds a new HashMap that always includes request_id and adds any
 * paging values or message id. It passes that map, with a URL literal and the caller's listener,
 * to the inherited sendMapRequest. The URLs are written inline, not taken from BaseConstants.
 */
package com.briralor.getdate.nnjopenapi;

import android.content.Context;

import com.briralor.getdate.BaseApi;
import com.briralor.getdate.RequestListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 用户通知管理接口
 */
public class UserNoticeApi extends BaseApi {
	/*
	 * 查询未读条数
	 */
	public static void getJpushAmount(Context context, String request_id,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/jpush/user_notread_message",
				map, requestListener);
	}

	/*
	 * 获取用户推送列表
	 */
	public static void getJpushList(Context context, String request_id,
		String page_num,
			String page_size, RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		// Paging values are strings forwarded unchanged; no defaults or bounds are applied here.
		map.put("page_num", page_num);
		map.put("page_size", page_size);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/jpush/list_user_message",
				map, requestListener);
	}

	/*
	 * 获取推送详情
	 */
	public static void getJpushDetails(Context context, String request_id,
			 String push_id, RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("push_id", push_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/jpush/get_user_message",
				map, requestListener);
	}

	/*
	 * 标记推送为已读
	 */
	public static void getJpushUpdate(Context context, String request_id,
			 String push_id, RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		// Same parameters as getJpushDetails; only the update_message endpoint differs, despite
		// the get prefix in the name.
		map.put("push_id", push_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/jpush/update_message",
				map, requestListener);
	}

	/*
	 * 删除用户消息
	 */
	public static void deleteJpushMsg(Context context, String request_id,
			String msg_id,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		// The parameter is named msg_id but is sent under the key message_id, not push_id as in
		// the detail and update calls.
		map.put("message_id", msg_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest//jpush/remove_message",
				map, requestListener);
	}

	/*
	 * 全部已读
	 */
	public static void deleteAllJpushMsg(Context context, String request_id,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		// Sends only request_id to the all_read endpoint; no message id is included.
		map.put("request_id", request_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest//jpush/all_read",
				map, requestListener);
	}
}
