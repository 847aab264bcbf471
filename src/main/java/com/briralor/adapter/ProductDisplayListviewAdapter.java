/*
 * Fills a list with rows built from four parallel int arrays: two drawable resource ids for the
 * images and two string resource ids for the texts, all read at the row's position. Row count
 * comes from image1.length, so the other three arrays need at least that many entries.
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

public class ProductDisplayListviewAdapter extends BaseAdapter {
	Context mContext;
	int[] image1;
	int[] image2;
	int[] text1;
	int[] text2;

	public ProductDisplayListviewAdapter(Context mcontext, int[] image1,
										 int[] image2, int[] text1, int[] text2) {
		super();
		this.mContext = mcontext;
		this.image1 = image1;
		this.image2 = image2;
		this.text1 = text1;
		this.text2 = text2;
	}

	private class ViewHold {
		ImageView iv1;
		ImageView iv2;
		TextView tv1;
		TextView tv2;
	}

	@Override
	public int getCount() {
		return image1.length;
	}

	@Override
	public Object getItem(int position) {
		return image1[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row stores this holder as its tag and a recycled row takes its stored holder
		// instead; in both cases the four views are looked up again on every call.
		ViewHold vh = new ViewHold();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.product_display_listview_item, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.iv1 = (ImageView) convertView
				.findViewById(R.id.product_display_listview_item_img1);
		vh.iv2 = (ImageView) convertView
				.findViewById(R.id.product_display_listview_item_img2);
		vh.tv1 = (TextView) convertView
				.findViewById(R.id.product_display_listview_item_tv1);
		vh.tv2 = (TextView) convertView
				.findViewById(R.id.product_display_listview_item_tv2);
		vh.iv1.setImageResource(image1[position]);
		vh.iv2.setImageResource(image2[position]);
		// text1 and text2 hold string resource ids, so setText(int) resolves them from resources.
		vh.tv1.setText(text1[position]);
		vh.tv2.setText(text2[position]);
		return convertView;
	}

}
