/*
 * Feeds a gallery one plain ImageView per drawable id; setSelectItem picks the index drawn at full
 * scale, and every other index is drawn at 0.8.
 */
package com.briralor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Gallery of the tests, one drawable each. The selected test is shown at full size, the others
 * smaller.
 */
public class TestImageAdapter extends BaseAdapter {
	private Context mContext;
	private int[] mImages;
	private int mSelectItem;

	public TestImageAdapter(Context context, int[] images) {
		this.mContext = context;
		this.mImages = images;
	}

	public void setSelectItem(int selectItem) {
		// Redraws only on a real change, so passing the current index again costs nothing.
		if (mSelectItem != selectItem) {
			mSelectItem = selectItem;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mImages.length;
	}

	@Override
	public Object getItem(int position) {
		return mImages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView iv = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		iv.setImageResource(mImages[position]);
		// Both axes are set on every call because a reused view keeps its old scale; with item 2
		// selected, position 2 gets 1 and position 3 gets 0.8.
		float scale = position == mSelectItem ? 1f : 0.8f;
		iv.setScaleX(scale);
		iv.setScaleY(scale);
		return iv;
	}
}
