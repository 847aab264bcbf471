/*
 * Shows a parcel's tracking entries as a vertical timeline in a ListView, one row per item of the
 * list given at construction. getView inflates item_listview_express only when no recycled view is
 * passed in, and stores a ViewHold in the view's tag so later calls reuse the looked-up children.
 * The first row gets its own marker, a hidden upper line and a highlight colour. Every other row
 * is reset to the look the layout had when it was first inflated.
 */
package com.briralor.adapter.mine;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.order.OrderExpressBean;

import java.util.List;

public class ExpressDetailsAdapter extends BaseAdapter {
	/**
	 * Must not be null, because getCount calls size() on it directly.
	 */
	private List<OrderExpressBean.OrderExpressResultBean.OrderExpress> mExpressDetailsList;
	private Context mContext;

	public ExpressDetailsAdapter(Context mContext,
			List<OrderExpressBean.OrderExpressResultBean.OrderExpress> expressDetailsList) {
		super();
		this.mExpressDetailsList = expressDetailsList;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return mExpressDetailsList.size();
	}

	@Override
	public Object getItem(int position) {
		return mExpressDetailsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold vh;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_listview_express, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}

		// Both branches set all four properties because a recycled view may last have shown row 0.
		// Restoring the captured defaults on the other rows keeps the first row's highlight from
		// carrying over to later entries.
		if (position == 0) {
			vh.iv_point.setImageResource(R.drawable.time_line);
			vh.i_line_top.setVisibility(View.INVISIBLE);
			vh.tv_content.setTextColor(Color.parseColor("#88ABDA"));
			vh.tv_time.setTextColor(Color.parseColor("#88ABDA"));
		} else {
			vh.iv_point.setImageDrawable(vh.defaultPoint);
			vh.i_line_top.setVisibility(vh.defaultTopVisibility);
			vh.tv_content.setTextColor(vh.defaultContentColors);
			vh.tv_time.setTextColor(vh.defaultTimeColors);
		}
		vh.tv_content.setText(mExpressDetailsList.get(position).getContent());
		vh.tv_time.setText(mExpressDetailsList.get(position).getTime());
		return convertView;
	}

	public class ViewHold {
		TextView tv_content;
		TextView tv_time;
		View i_line_top;
		View i_line_bottom;
		ImageView iv_point;
		Drawable defaultPoint;
		int defaultTopVisibility;
		ColorStateList defaultContentColors;
		ColorStateList defaultTimeColors;

		public ViewHold(View view) {
			this.tv_content = (TextView) view
					.findViewById(R.id.tv_express_details);
			this.tv_time = (TextView) view
					.findViewById(R.id.tv_express_time);
			this.i_line_top = view
					.findViewById(R.id.express_detail_top);
			this.i_line_bottom = view
					.findViewById(R.id.express_detail_bottom);
			this.iv_point = (ImageView) view
					.findViewById(R.id.express_details_point);
			// These are captured once, right after inflation and before any row styling. They hold
			// the layout's own marker, top-line visibility and text colours, which getView
			// restores for every row after the first.
			this.defaultPoint = iv_point.getDrawable();
			this.defaultTopVisibility = i_line_top.getVisibility();
			this.defaultContentColors = tv_content.getTextColors();
			this.defaultTimeColors = tv_time.getTextColors();
		}

	}
}
