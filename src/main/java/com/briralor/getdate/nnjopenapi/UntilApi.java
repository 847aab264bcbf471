/*
 * Holds one parameterless request: getAdPic passes an empty HashMap, a URL literal and the
 * caller's listener to the inherited sendMapRequest.
 */
package com.briralor.getdate.nnjopenapi;

import android.content.Context;

import com.briralor.getdate.BaseApi;
import com.briralor.getdate.RequestListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 公共接口
 */
public class UntilApi extends BaseApi {
	
	/**
	 * 获取开屏广告页地址
	 * */
	public static void getAdPic( Context context,RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		// No parameters are needed, so the map stays empty.
		sendMapRequest(context,
				"http://api.store.example/openapi-server/rest/index/ad_pic_url"
				, map, requestListener);
	}
}
