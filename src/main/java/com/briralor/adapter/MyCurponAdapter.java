/*
 * Backs a coupon list inside MyCurponActivity: each row shows a coupon picture fetched through a
 * Volley ImageLoader, plus a button. Tapping the button hands the row's voucher amount and id back
 * to the activity as a RESULT_OK intent and closes it, so the activity's caller receives the
 * chosen coupon.
 */
package com.briralor.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.bean.YhqResultbean;
import com.briralor.ui.mineactivity.MyCurponActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.util.List;

public class MyCurponAdapter extends BaseAdapter{
	MyCurponActivity mContext;
	List<YhqResultbean> data;
	NetContext netContext;
	private ImageLoader mImageLoader;
	/**
	 * Builds one ImageLoader per adapter over NetContext's JSON request queue and the cache from
	 * LoadImage. The list is kept by reference, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public MyCurponAdapter(MyCurponActivity mContext,List<YhqResultbean> bean){
		this.mContext=mContext;
		data=bean;
		netContext = NetContext.getInstance(mContext);
		RequestQueue mQueue = NetContext.getInstance(mContext).getJsonRequestQueue();
		ImageLoader.ImageCache imageCache = LoadImage.loadImageByVolley(mContext);
		mImageLoader = new ImageLoader(mQueue, imageCache);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh holder is made on every call but kept only when a row is first inflated. A
		// recycled row swaps it for the holder stored in its tag, which still carries the previous
		// image request.
		ViewHold vh = new ViewHold();
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.my_curpon_item, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.curponImg = (ImageView) convertView.findViewById(R.id.curpon_img);
		vh.curponBtn = (ImageView) convertView.findViewById(R.id.curpon_btn);
		
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(vh.curponImg, R.drawable.product_display_bg,
				R.drawable.product_display_bg);
		// Cancelling the recycled row's pending request stops a slow earlier image from landing in
		// this row after it has moved on to another coupon.
		if (vh.imageContainer != null) {
			vh.imageContainer.cancelRequest();
		}
		// The bill picture path goes through Utils.getPicUrl. The placeholder drawable shows while
		// loading and also on error.
		vh.imageContainer = mImageLoader.get(Utils.getPicUrl((data.get(position).getBill_pic())), listener);
		
		// A new listener is attached on every bind; a recycled button would otherwise report the
		// position it was first bound to.
		vh.curponBtn.setOnClickListener(new MyOnclick(position));
		return convertView;
	}
	private class ViewHold {
		ImageView curponImg;
		ImageView curponBtn;
		ImageLoader.ImageContainer imageContainer;
	}
	class MyOnclick implements View.OnClickListener{
		/**
		 * Position captured at bind time and read against data only when clicked, so the list must
		 * not shrink in between.
		 */
		final int pos;
		public MyOnclick(int position){
			pos=position;
		}
		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.putExtra("djq_money", data.get(pos).getVoucher_money());
			intent.putExtra("coupon_id", data.get(pos).getId());
			// Result extras are djq_money for the voucher amount and coupon_id. finish() right
			// after returns control to the caller.
			mContext.setResult(MyCurponActivity.RESULT_OK, intent);
			mContext.finish();
		}
		
	}
}
