package com.briralor.utils.httputil;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue, made on the application context. Requests and images
 * all go through it.
 */
public class NetContext {

	private static NetContext netContext;
	private RequestQueue jsonRequestQueue;

	private NetContext(Context context) {
		jsonRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized NetContext getInstance(Context context) {
		if (netContext == null) {
			netContext = new NetContext(context);
		}
		return netContext;
	}

	public RequestQueue getJsonRequestQueue() {
		return jsonRequestQueue;
	}
}
