package com.briralor.getdate;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.briralor.utils.httputil.HttpUtil;
import com.briralor.utils.httputil.NetContext;

import java.util.Map;

/**
 * Sends the API calls: each is a POST of the map as form fields to the URL as written, on the
 * app's one request queue. Volley hands the answer to the listener on the main thread.
 */
public class BaseApi {

	public static void sendMapRequest(Context context, String url, Map<String, String> map,
			RequestListener listener) {
		sendMapRequest(context, url, map, listener, null);
	}

	/**
	 * The tag lets HttpUtil.cancelRequestByTag drop the request when its screen closes.
	 */
	public static void sendMapRequest(Context context, String url, final Map<String, String> map,
			final RequestListener listener, String tag) {
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						listener.onResponse(response);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onErrorResponse(error);
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				return map;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				return HttpUtil.parseUtf8(response);
			}
		};
		// No retry: a form that places an order or pays must not be sent twice.
		request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, 0, 1f));
		// The answer depends on the form fields, which Volley's cache key leaves out.
		request.setShouldCache(false);
		request.setTag(tag);
		NetContext.getInstance(context).getJsonRequestQueue().add(request);
	}
}
