package com.briralor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per ability section: its title (a string resource), its picture and its text. The three
 * lists are read at the same index.
 */
public class BabyplanListviewAdapter extends CommonAdapter<String> {
	private int[] mTitles;
	private List<String> mImageUrls;

	public BabyplanListviewAdapter(Context context, int[] titles,
			List<String> contents, List<String> imageUrls) {
		super(context, contents, R.layout.babyplan_listview_item);
		this.mTitles = titles;
		this.mImageUrls = imageUrls;
	}

	@Override
	public void convert(ViewHolder holder, String content) {
		int position = holder.getPosition();
		((TextView) holder.getView(R.id.babyplan_listview_item_title))
				.setText(mTitles[position]);
		((TextView) holder.getView(R.id.babyplan_listview_item_content))
				.setText(content);
		String url = mImageUrls.get(position);
		// A null path loads nothing and clears a picture left from the row's earlier item.
		Picasso.with(mContext).load(TextUtils.isEmpty(url) ? null : url)
				.into((ImageView) holder.getView(R.id.babyplan_listview_item_img));
	}
}
