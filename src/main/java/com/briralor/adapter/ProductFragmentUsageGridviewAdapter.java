/*
 * Fills a grid with cells from a label array and a parallel drawable id array, inflating
 * fragment_recipe_gridview_item and setting each cell's image and label from the same position.
 * Cell count follows text.length, so image needs at least as many entries.
 */
package com.briralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;

public class ProductFragmentUsageGridviewAdapter extends BaseAdapter {
	Context mContext;
	int[] image;
	String[] text;

	public ProductFragmentUsageGridviewAdapter(Context mcontext, int[] image,
			String[] text) {
		super();
		this.mContext = mcontext;
		this.image = image;
		this.text = text;
	}

	private class ViewHold {
		ImageView iv;
		TextView tv;
	}

	@Override
	public int getCount() {
		return text.length;
	}

	@Override
	public Object getItem(int position) {
		return text[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells reuse the holder from their tag, but the image and label views are still
		// looked up on every call.
		ViewHold vh = new ViewHold();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fragment_recipe_gridview_item, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.iv = (ImageView) convertView.findViewById(R.id.usage_gridview_img);
		vh.tv = (TextView) convertView.findViewById(R.id.usage_gridview_tv);
		vh.iv.setImageResource(image[position]);
		vh.tv.setText(text[position]);
		return convertView;
	}

}
