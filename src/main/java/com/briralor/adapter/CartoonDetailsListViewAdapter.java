/*
 * Shows each cartoon detail entry as a single full-width image row. The image URL comes from
 * Utils.getPicUrl and is loaded with Picasso using a placeholder. The constructor also builds a
 * Volley ImageLoader on the JSON request queue of NetContext with the cache from LoadImage.
 */
package com.briralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.bean.CartoonDetailsBean;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 
 * 漫画详情界面ListView适配器
 *
 */
public class CartoonDetailsListViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<CartoonDetailsBean.ResultBean_CartoonDetial> mCartoonBeanDetailsList;
	private ImageLoader mImageLoader;

	public CartoonDetailsListViewAdapter(
			Context context,
			List<CartoonDetailsBean.ResultBean_CartoonDetial> listitem) {
		this.mCartoonBeanDetailsList = listitem;
		mContext = context;

		NetContext.getInstance(mContext);
		RequestQueue mQueue = NetContext.getInstance(mContext)
				.getJsonRequestQueue();

		mImageLoader = new ImageLoader(mQueue,LoadImage.loadImageByVolley(mContext));
	}

	@Override
	public int getCount() {
		return mCartoonBeanDetailsList.size();
	}

	@Override
	public Object getItem(int location) {
		return mCartoonBeanDetailsList.get(location);
	}

	@Override
	public long getItemId(int index) {
		// Uses the position as the row id.
		return index;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parents) {
		// A fresh holder is made each call; for a recycled row it is replaced by the one stored in
		// the tag.
		ViewHold vh = new ViewHold();
		
		if(convertView == null){
			// Inflating with a null root ignores the layout params declared on the layout's root
			// element.
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_cartoondetails_listview, null);
			convertView.setTag(vh);
		}else{
			vh = (ViewHold) convertView.getTag();
		}
		
		CartoonDetailsBean.ResultBean_CartoonDetial bean = mCartoonBeanDetailsList.get(index);
		// The image view is looked up again on every bind rather than kept from holder creation.
		vh.im_contend = (ImageView) convertView.findViewById(R.id.item_cartoon_image);
		
		ImageLoader.getImageListener(vh.im_contend, 0, 0);

		String pic_url = Utils.getPicUrl(bean.getPic_url());
		System.out.println("pic_url="+pic_url);
		
		// 图片适应屏幕的宽高
		int[] screen_width = DeviceUtility.getScreenSize(mContext);
		vh.im_contend.setMinimumWidth(screen_width[0]);
		vh.im_contend.setMinimumHeight(screen_width[0]);
		
		Picasso.with(mContext).load(pic_url).placeholder(R.drawable.product_picture).into(vh.im_contend);

		return convertView;
	}
	
	private class ViewHold{
		ImageView im_contend;
	}
}
