/*
 * Lazy singleton: newInstance builds the single instance on its first call, keeping that call's
 * Context and storing a Picasso LruCache built from it in a static field. Later calls return that
 * instance and ignore their argument.
 */
package com.briralor.nnjimageload;

import android.content.Context;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/**
 * 图片缓存与加载
 */
public class NNjImageLoad {
	private static Picasso mPicasso;
	private Context mContext;
	private static NNjImageLoad mNNJImageLoad;
	private static LruCache mLruCache;

	public static NNjImageLoad newInstance(Context context) {
		return mNNJImageLoad != null ? mNNJImageLoad
				: (mNNJImageLoad = new NNjImageLoad(context));

	}

	private NNjImageLoad(Context context) {
		mContext = context;
		mLruCache = new LruCache(mContext);
	}

}
