package com.briralor.utils.httputil;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**JsonArray post方式
 * 
 *  用法：
 *   String TAG = "xxxxxx";
 *   Map<String, String> params = new HashMap<String, String>();
 *   JsonArrayPostRequestMap request = new JsonArrayPostRequestMap
 *   (MainUrl.URL_STORE, params, successListener, errorListener){
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			Map<String, String> heraders = new HashMap<String, String>();
			heraders.put("Content-Type", "application/x-www-form-urlencoded");
			return heraders;
		}
	};
	//设置接口超时时间
	request.setRetryPolicy(new DefaultRetryPolicy(10 * 1000, DefaultRetryPolicy.SOCKET_TIMEOUT_RETRY_COUNT, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	 //给接口设置TAG
    request.setTag(TAG);
    //取消请求
    AppContext.getHttpRequestQueue().cancelAll(TAG);
    //准备请求
	AppContext.getHttpRequestQueue().add(request);
 *
 */
    @SuppressWarnings("rawtypes")
    public class JsonArrayPostRequestMap extends Request<JSONArray> {

	  private Response.Listener<JSONArray> mListener;
	  private Map<String, String> mMap;

	 
	  /**
	   * The map is kept by reference, so getParams returns whatever it holds when the request is
	   * sent.
	   */
	  public JsonArrayPostRequestMap(String url, Map<String, String> Map,
	      Response.Listener<JSONArray> reponseListener, Response.ErrorListener errorListener) {
	    super(Method.POST, url, errorListener);
	    this.mListener = reponseListener;
	    this.mMap = Map;
	  }

	  /**
	   * For POST, Volley form-encodes these params into the request body.
	   */
	  @Override
	  protected Map<String, String> getParams() throws AuthFailureError {
	 
		return mMap;
	  }

	  @Override
	  protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
	    Response<JSONArray> result;
	    try {
	      // Uses the charset named in the response headers, or Volley's default when none is
	      // given.
	      String jsonString = new String(response.data,
		  HttpHeaderParser.parseCharset(response.headers));
	      // Cache headers are parsed so the queue can cache the array like any other response.
	      result = Response.success(new JSONArray(jsonString),
		  HttpHeaderParser.parseCacheHeaders(response));
	    } catch (UnsupportedEncodingException e) {
	      // Both encoding and JSON failures become ParseError, so they reach errorListener rather
	      // than mListener.
	      result = Response.error(new ParseError(e));
	    } catch (JSONException je) {
	      result = Response.error(new ParseError(je));
	    }
	    return result;
	  }

	  @Override
	  protected void deliverResponse(JSONArray response) {
	    // mListener must be non-null, as it is called without a check.
	    mListener.onResponse(response);
	  }
    }
