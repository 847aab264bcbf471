package com.briralor.utils.httputil;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * The memory cache for Volley's ImageLoader. Every loader gets the same cache, an eighth of the
 * heap, so a picture loaded on one screen is not fetched again on the next.
 */
public class LoadImage {

	private static ImageLoader.ImageCache imageCache;

	public static synchronized ImageLoader.ImageCache loadImageByVolley(Context context) {
		if (imageCache == null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
					(int) (Runtime.getRuntime().maxMemory() / 8)) {
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					return bitmap.getRowBytes() * bitmap.getHeight();
				}
			};
			imageCache = new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			};
		}
		return imageCache;
	}
}
