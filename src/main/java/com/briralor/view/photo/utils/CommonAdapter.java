/*
 * Narrows the shared adapter to the photo picker's ViewHolder: createViewHolder builds that
 * subclass, and the two-argument convert casts the holder back to it and passes it, with the
 * holder's position, to the three-argument convert that subclasses implement.
 */
package com.briralor.view.photo.utils;

import android.content.Context;
import android.view.ViewGroup;

import java.util.List;

/**
 * The common adapter for the photo picker, whose rows also need their position.
 */
public abstract class CommonAdapter<T> extends com.briralor.adapter.CommonAdapter<T> {

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		super(context, mDatas, itemLayoutId);
	}

	@Override
	protected ViewHolder createViewHolder(ViewGroup parent) {
		return new ViewHolder(mContext, parent, mItemLayoutId);
	}

	@Override
	public void convert(com.briralor.adapter.ViewHolder holder, T item) {
		convert((ViewHolder) holder, item, holder.getPosition());
	}

	public abstract void convert(ViewHolder helper, T item, int position);
}
