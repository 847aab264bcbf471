/*
 * IntentService that downloads the image at the URL passed under PIC_URL_KEY into the app-private
 * file ad.jpg. Requests run one at a time on the service's worker thread. An empty or missing URL
 * does nothing. Any failure is only logged, leaving ad.jpg with whatever bytes were written before
 * it.
 */
package com.briralor.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@Deprecated
public class AdPicDownIntentService extends IntentService {
	public static final String PIC_URL_KEY = "PICURL";
	public static final String PIC_FILE_NAME = "ad.jpg";

	private String picUrl;

	public AdPicDownIntentService() {
		super("AdPicDownIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		picUrl = intent.getStringExtra(PIC_URL_KEY);
		if (!TextUtils.isEmpty(picUrl)) {
			downLoadFileByUrl(picUrl);
		}

	}

	private void downLoadFileByUrl(String picUrl) {
		HttpURLConnection conn = null;
		InputStream is = null;
		FileOutputStream outputStream = null;
		try {
			URL myFileURL;
			myFileURL = new URL(picUrl);
			Log.i("AdPic=====>", picUrl);
			conn = (HttpURLConnection) myFileURL
					.openConnection();
			// A connect timeout of 0 means no limit, so the worker thread waits on the connection
			// for as long as it takes.
			conn.setConnectTimeout(0);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			is = conn.getInputStream();
			DataInputStream inputStream = new DataInputStream(is);
			// MODE_PRIVATE truncates any existing ad.jpg, so each download replaces the previous
			// image.
			outputStream = openFileOutput(PIC_FILE_NAME,
					Context.MODE_PRIVATE);

			// available() may be 0 before data arrives, so never read into an empty buffer
			int length = Math.max(inputStream.available(), 1024);
			byte[] buffer = new byte[length];
			int len = 0;
			// Chunks are copied until read returns -1, writing only len bytes of each. For
			// example, with available() at 0 the buffer is 1024 bytes, and a 300-byte last read
			// writes 300.
			while ((len = inputStream.read(buffer, 0, length)) != -1) {
				outputStream.write(buffer, 0, len);
			}
			// On success the streams and connection are closed here and again in finally.
			// closeQuietly ignores any IOException from the repeat close.
			conn.disconnect();
			is.close();
			inputStream.close();
			outputStream.flush();
			outputStream.close();
			Log.i("file", "file downed.........");
		} catch (Exception e) {
			Log.e("error", String.valueOf(e.getMessage()));
		} finally {
			closeQuietly(outputStream);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
