package com.briralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list of items, one row of layout itemLayoutId each. Rows are reused through their
 * ViewHolder, and subclasses only fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mDatas;
	protected final int mItemLayoutId;

	public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
		this.mContext = context;
		this.mDatas = mDatas;
		this.mItemLayoutId = itemLayoutId;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = convertView == null ? createViewHolder(parent)
				: (ViewHolder) convertView.getTag();
		holder.mPosition = position;
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	/**
	 * Makes the holder of a new row; the photo adapter makes its own kind.
	 */
	protected ViewHolder createViewHolder(ViewGroup parent) {
		return new ViewHolder(mContext, parent, mItemLayoutId);
	}

	public abstract void convert(ViewHolder holder, T item);
}
