/*
 * Wraps the home-page endpoints. Each static method fills a new HashMap with its arguments under
 * fixed keys. It hands that map, an address from BaseConstants and the caller's RequestListener to
 * the inherited sendMapRequest. The @SuppressWarnings("unused") annotation only silences
 * unused-member warnings and has no effect at run time.
 */
package com.briralor.getdate.nnjopenapi;

import android.content.Context;

import com.briralor.constant.BaseConstants;
import com.briralor.getdate.BaseApi;
import com.briralor.getdate.RequestListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 首页相关接口
 */
@SuppressWarnings("unused")
public class HomeApi extends BaseApi {
	/**
	 * 获取首页特卖商品列表
	 * */
	public static void getHomePromotion(Context context,
			RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		// The map is left empty because this request carries no parameters, not even request_id,
		// but an empty map is still passed rather than null.
		sendMapRequest(context, BaseConstants.HOME_PROMOTION_LIST, map,
				requestListener);
	}

	/**
	 * 获取商品列表的特惠时段
	 * */
	public static void getPromotionTime(Context context, String request_id,
			RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		sendMapRequest(context, BaseConstants.PROMOTION_TIME, map,
				requestListener);
	}

	/**
	 * 获取首页特惠时段
	 * */
	public static void getPromotionByTime(Context context, String request_id,
			String start_time, RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		// start_time is forwarded as the raw string; its format is set by the caller.
		map.put("start_time", start_time);
		map.put("request_id", request_id);
		sendMapRequest(context, BaseConstants.GET_PROMORION, map,
				requestListener);
	}

	/**
	 * 设置特惠提醒
	 * */
	public static void setPromotonAlter(Context context, String request_id,
			String promotion_id, RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("promotion_id", promotion_id);
		sendMapRequest(context, BaseConstants.SET_PROMOTION_ALTER, map,
				requestListener);
	}

	/**
	 * 获取首页精选内容列表
	 * */
	public static void getHomeAngleWords(Context context, String page_num,String page_size,
			RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		// This method, getAngleWordsDetails and getHomePromotion send no request_id, only paging
		// values, the item id or nothing.
		map.put("page_num", page_num);
		map.put("page_size", page_size);
		sendMapRequest(context, BaseConstants.HOME_ANGLE_WORDS, map,
				requestListener);
	}

	/**
	 * 获取精选内容团购的商品详情
	 * */
	public static void getAngleWordsDetails(Context context, String id,
			RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		map.put("id", id);
		sendMapRequest(context, BaseConstants.HOME_ANGLE_DETAILS, map,
				requestListener);
	}
	
	/**
	 * 获得轮播图信息
	 * */
	public static void getHomeBanner(Context context, String device_type,
			RequestListener requestListener) {
		// 生成key = value
		Map<String , String> map = new HashMap<String, String>();
		// device_type is forwarded as a string; nothing here limits it to the two noted values.
		map.put("device_type", device_type);//1.安卓 2.IOS
		sendMapRequest(context, BaseConstants.HOME_BANNER_URL, map,
				requestListener);
	}

}
