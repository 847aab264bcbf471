/*
 * Callback pair for one request: a response string or a Volley error.
 */
package com.briralor.getdate;

import com.android.volley.VolleyError;

// 数据监听
public interface RequestListener {
	void onResponse(String results);

	void onErrorResponse(VolleyError error);
}
