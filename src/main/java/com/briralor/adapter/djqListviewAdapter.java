/*
 * Lists vouchers, with each row showing an expiry date from the text list and a picture from the
 * pic list at the same index. Pictures load through a Volley ImageLoader on the NetContext request
 * queue, using the LoadImage cache. Rows are recycled through a holder kept in the view tag.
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
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;

public class djqListviewAdapter extends BaseAdapter {

	List<String> text;
	List<String> pic;
	Context Mcontext;
	NetContext netContext;



	private ImageLoader mImageLoader;
	private List<String> content;

	public djqListviewAdapter(Context mcontext, List<String> text, List<String> pic ) {
		super();
		this.Mcontext = mcontext;
		this.text = text;
		this.pic = pic;
		this.netContext = NetContext.getInstance(Mcontext);
		RequestQueue mQueue = NetContext.getInstance(mcontext)
				.getJsonRequestQueue();
		mImageLoader = new ImageLoader(mQueue,
				LoadImage.loadImageByVolley(mcontext));
	}

	@Override
	public int getCount() {
		// The row count comes from text alone, so pic needs at least as many entries.
		return text.size();
	}

	@Override
	public Object getItem(int position) {
		return text.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHold vh = new ViewHold();

		if (convertView == null) {
			convertView = LayoutInflater.from(Mcontext).inflate(R.layout.djq_list_item, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.tv_djq_01 = (TextView) convertView.findViewById(R.id.tv_djq_01);
		vh.iv_djq = (ImageView) convertView.findViewById(R.id.iv_djq);

		// Each text entry is an epoch-millisecond value stored as a string, and a non-numeric
		// entry throws NumberFormatException. The date is formatted as year-month-day in the
		// device's default time zone.
		Date date = new Date(Long.valueOf(text.get(position)));
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		vh.tv_djq_01.setText("有效期:\n"+formatter.format(date));
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				vh.iv_djq, R.drawable.product_picture,
				R.drawable.product_picture);

		// Cancels any load still running for the recycled row's previous picture so that it cannot
		// land in this row.
		if (vh.imageContainer != null) {
			vh.imageContainer.cancelRequest();
		}
		vh.imageContainer = mImageLoader.get(Utils.getPicUrl(pic.get(position)), listener);
		return convertView;
	}

	private class ViewHold {

		TextView tv_djq_01;
		ImageView iv_djq;
		ImageLoader.ImageContainer imageContainer;
	}

}
