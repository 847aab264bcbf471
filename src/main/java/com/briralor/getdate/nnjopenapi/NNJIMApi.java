/*
 * Wraps one endpoint: getUserToken sends request_id to the BaseConstants.RONG_GET_TOKEN address
 * through the inherited sendMapRequest, passing the caller's listener along.
 */
package com.briralor.getdate.nnjopenapi;

import android.content.Context;

import com.briralor.constant.BaseConstants;
import com.briralor.getdate.BaseApi;
import com.briralor.getdate.RequestListener;

import java.util.HashMap;
import java.util.Map;

public class NNJIMApi  extends BaseApi{
	// 获取即时通讯的用户token
	public static void getUserToken(Context context, String request_id,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		sendMapRequest(context, BaseConstants.RONG_GET_TOKEN, map, requestListener);
	}
}
