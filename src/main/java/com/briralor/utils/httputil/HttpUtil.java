/*
 * Builds multipart/form-data POSTs by hand on Volley. addPostUploadFileRequest fills a private
 * MultiPartStringRequest with text fields and files, tags it and queues it. Volley then calls
 * getBody, which writes each field and file as a part between boundary lines, and
 * parseNetworkResponse, which turns the reply into text through parseUtf8. The tag lets
 * cancelRequestByTag drop every request that shares it.
 */
package com.briralor.utils.httputil;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.briralor.utils.httputil.uploadfile.MultiPartRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * File uploads and cancelling, on NetContext's request queue.
 */
public class HttpUtil {

	/**
	 * POSTs the fields and files as multipart/form-data; the answer's text reaches listener.
	 */
	public static void addPostUploadFileRequest(Context context, String url,
			Map<String, File> files, Map<String, String> params,
			Response.Listener<String> listener, Response.ErrorListener errorListener, Object tag) {
		MultiPartStringRequest request = new MultiPartStringRequest(url, listener, errorListener);
		// Parts sit in HashMaps, so a repeated key keeps only its last value and parts go out in
		// no set order, though fields always precede files.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			request.addStringUpload(entry.getKey(), entry.getValue());
		}
		for (Map.Entry<String, File> entry : files.entrySet()) {
			request.addFileUpload(entry.getKey(), entry.getValue());
		}
		// 30 s timeout and 0 retries, so a timed-out upload is not sent again; the backoff
		// multiplier has no effect with no retries.
		request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 1f));
		request.setShouldCache(false);
		request.setTag(tag);
		NetContext.getInstance(context).getJsonRequestQueue().add(request);
	}

	/**
	 * Cancels every request sent with this tag; their listeners are not called.
	 */
	public static void cancelRequestByTag(Context context, String tag) {
		NetContext.getInstance(context).getJsonRequestQueue().cancelAll(tag);
	}

	/**
	 * The answer's text; the server's JSON is UTF-8 when its headers name no charset.
	 */
	public static Response<String> parseUtf8(NetworkResponse response) {
		// parseCharset falls back to UTF-8 only when Content-Type names no charset; a charset name
		// Java does not know ends in the error branch.
		try {
			return Response.success(new String(response.data,
					HttpHeaderParser.parseCharset(response.headers, "UTF-8")),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new VolleyError(e));
		}
	}

	private static class MultiPartStringRequest extends Request<String> implements MultiPartRequest {

		/**
		 * Fixed once per request, so the Content-Type header and every delimiter in the body use
		 * the same value.
		 */
		private final String boundary = "----" + System.currentTimeMillis();
		private final Response.Listener<String> mListener;
		private final Map<String, String> stringUploads = new HashMap<String, String>();
		private final Map<String, File> fileUploads = new HashMap<String, File>();

		MultiPartStringRequest(String url, Response.Listener<String> listener,
				Response.ErrorListener errorListener) {
			super(Method.POST, url, errorListener);
			mListener = listener;
		}

		@Override
		public void addStringUpload(String key, String value) {
			stringUploads.put(key, value);
		}

		@Override
		public void addFileUpload(String param, File file) {
			fileUploads.put(param, file);
		}

		@Override
		public Map<String, String> getStringUploads() {
			return stringUploads;
		}

		@Override
		public Map<String, File> getFileUploads() {
			return fileUploads;
		}

		@Override
		public String getBodyContentType() {
			return "multipart/form-data; boundary=" + boundary;
		}

		@Override
		public byte[] getBody() throws AuthFailureError {
			// The whole body, file bytes included, is built in memory each time Volley asks for
			// it.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				for (Map.Entry<String, String> entry : stringUploads.entrySet()) {
					writePart(out, "name=\"" + entry.getKey() + "\"\r\n",
							entry.getValue().getBytes("UTF-8"));
				}
				for (Map.Entry<String, File> entry : fileUploads.entrySet()) {
					File file = entry.getValue();
					writePart(out, "name=\"" + entry.getKey() + "\"; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n", readFile(file));
				}
				// The boundary with two trailing dashes closes the multipart body.
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			} catch (IOException e) {
				// AuthFailureError is the only checked exception getBody may throw, so a file that
				// cannot be read is reported as that type.
				throw new AuthFailureError("cannot read the upload", e);
			}
			return out.toByteArray();
		}

		private void writePart(ByteArrayOutputStream out, String header, byte[] data)
				throws IOException {
			// Example: a field "a" with value "x" and boundary B gives "--B", CRLF,
			// "Content-Disposition: form-data; name=\"a\"", CRLF, an empty line, "x", CRLF.
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; " + header + "\r\n")
					.getBytes("UTF-8"));
			out.write(data);
			out.write("\r\n".getBytes("UTF-8"));
		}

		/**
		 * Reads the file whole in 8 KB chunks; the finally closes the stream even when a read
		 * throws.
		 */
		private static byte[] readFile(File file) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			return out.toByteArray();
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			return parseUtf8(response);
		}

		@Override
		protected void deliverResponse(String response) {
			// Only the success path reaches the listener; errors go to the ErrorListener given to
			// the superclass.
			mListener.onResponse(response);
		}
	}
}
