/*
 * Wraps the account and balance endpoints. Each static method copies its arguments into a new
 * HashMap under fixed parameter names. It then passes that map, a URL literal written inline, and
 * the caller's RequestListener to the inherited sendMapRequest. The URLs are not read from
 * BaseConstants or LoadUrls. The methods hold no state and return nothing, so the caller gets
 * nothing back from the call itself.
 */
package com.briralor.getdate.nnjopenapi;

import android.content.Context;
import android.util.Log;

import com.briralor.getdate.BaseApi;
import com.briralor.getdate.RequestListener;

import java.util.HashMap;
import java.util.Map;

/*
 * 用户账户管理接口
 */
public class AccountApi extends BaseApi {
	/*
	 * 获取用户账户信息
	 */
	public static void getAccountInfo(Context context, String request_id,
			RequestListener requestListener) {
		// Each call builds its own map, so calls never share parameter state.
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/balance_info",
				map, requestListener);
	}

	/*
	 * 获取用户账户记录
	 */
	public static void getAccountRecord(Context context, String request_id,
		String type,
		String page_size, String page_num,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("type", type);
		map.put("page_num", page_num);
		// HashMap keeps no insertion order, so these entries reach sendMapRequest in hash order;
		// paging values stay strings as given.
		map.put("page_size", page_size);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/balance_record",
				map, requestListener);
	}
	
	/*
	 * 验证充值卡
	 */
	public static void verfiyNNJCard(Context context, String card_num,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		
		// Only card_num is sent; every other method in this class also sends request_id.
		map.put("card_num", card_num);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/nnjcard_verify",
				map, requestListener);
	}

	/*
	 * 账户充值
	 */
	public static void depositNNJ(Context context, String request_id,
		String deposit_type,String money_amount,String card_num,String card_password,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		// All entries are put whatever deposit_type is; a null argument stays as a null-valued
		// entry, which HashMap accepts.
		map.put("deposit_type", deposit_type);
		map.put("money_amount", money_amount);
		map.put("card_num", card_num);
		map.put("card_password", card_password);
		// Logs only the endpoint URL under the tag depositNNJ; no map value, including the card
		// password, reaches the log.
		Log.d("depositNNJ", "http://api.store.example/openapi-server/rest/balance/deposit");
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/deposit",
				map, requestListener);
	}
	
	/*
	 * 设置账户的支付密码
	 */
	public static void setAccountPwd(Context context, String request_id,
		String password,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("password", password);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/set_paypassword",
				map, requestListener);
	}

	/*
	 * 获取账户余额
	 */
	public static void getAccountBalance(Context context, String request_id,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/user_balance",
				map, requestListener);
	}

	/*
	 * 用户账户余额的支付
	 */
	public static void payAccount(Context context, String request_id,
	String order_id,  String pay_password,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		map.put("order_id", order_id);
		// pay_password travels in the same map as order_id, unchanged.
		map.put("pay_password", pay_password);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/balance_pay",
				map, requestListener);
	}

	/*
	 * 账户佣金转换为账户余额
	 */
	public static void ComessiomToAccount(Context context, String request_id,
		String money_amount,
			RequestListener requestListener) {
		Map<String , String> map = new HashMap<String, String>();
		map.put("request_id", request_id);
		// money_amount is forwarded as the caller's string with no parsing or range check here.
		map.put("money_amount", money_amount);
		sendMapRequest(context, "http://api.store.example/openapi-server/rest/balance/commission_balance",
				map, requestListener);
	}

}
