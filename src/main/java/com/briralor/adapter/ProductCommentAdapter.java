/*
 * Shows product comments from four parallel lists (names, dates, contents and avatar image URLs),
 * all matched by index, with the count taken from the contents list. Each row falls back to a
 * fixed visitor label when its name is null. It loads the avatar through a Volley ImageLoader,
 * using a default head drawable while loading and on error.
 */
package com.briralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.util.List;

public class ProductCommentAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> image;
	private List<String> date;
	private List<String> name;
	private List<String> content;
	private NetContext netContext;
	private ImageLoader mImageLoader;

	/**
	 * Lists are kept by reference. Names and dates need as many entries as contents, and images
	 * must hold either none or as many.
	 */
	public ProductCommentAdapter(Context mContext, List<String> Names, List<String> Date, List<String> Content,
			List<String> images) {
		this.mContext = mContext;
		this.name = Names;
		this.date = Date;
		this.content = Content;
		this.image = images;

		netContext = NetContext.getInstance(mContext);
		RequestQueue mQueue = NetContext.getInstance(mContext).getJsonRequestQueue();
		ImageLoader.ImageCache imageCache = LoadImage.loadImageByVolley(mContext);
		mImageLoader = new ImageLoader(mQueue, imageCache);
	}
	@Override
	public int getCount() {
		return content.size();
	}
	@Override
	public Object getItem(int position) {
		return content.get(position);
	}
	@Override
	public long getItemId(int i) {
		return i;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder and its views are set up only on first inflation; recycled rows reuse the
		// tagged holder along with its last image request.
		ViewHold vh  = new ViewHold();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.product_comment_fragment_item, null);
			vh.name = (TextView) convertView.findViewById(R.id.comment_name);
			vh.date = (TextView) convertView.findViewById(R.id.comment_date);
			vh.content = (TextView) convertView.findViewById(R.id.comment_content);
			vh.head = (ImageView) convertView.findViewById(R.id.comment_head_img);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold) convertView.getTag();
		}
		if(name.get(position) != null){
			vh.name.setText(name.get(position));
		}else{
			vh.name.setText("游客");
		}
		vh.date.setText(date.get(position));
		vh.content.setText(content.get(position));
		// Cancelled before anything else so a late avatar from the row's previous comment cannot
		// arrive here.
		if (vh.imageContainer != null) {
			vh.imageContainer.cancelRequest();
		}
		// An empty image list skips avatar loading. Any non-empty list is indexed by position;
		// with three contents and three images, row 2 loads image 2.
		if (image.size() > 0) {
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(vh.head, R.drawable.comment_head, R.drawable.comment_head);
			vh.imageContainer = mImageLoader.get(image.get(position), listener);
		}
		return convertView;
	}

	/**
	 * Per-row views plus the pending avatar request, kept in the row's tag.
	 */
	private class ViewHold {
		ImageView head;
		TextView name;
		TextView date;
		TextView content;
		ImageLoader.ImageContainer imageContainer;
	}
}
