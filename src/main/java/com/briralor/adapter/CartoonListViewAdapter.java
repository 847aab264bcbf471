/*
 * Binds home-page cartoon entries to rows showing an icon, a title and a creation date, using the
 * item_cartoon_listview layout. The constructor builds a Volley ImageLoader on the JSON request
 * queue of NetContext with the LoadImage cache. Each row's holder keeps its last ImageContainer so
 * that rebinding cancels the earlier load before requesting the new icon. The create time is shown
 * as a yyyy-MM-dd date.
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
import com.briralor.bean.HomePageCartoonBean;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 
 * 首页 漫画列表的ListView适配器
 *
 */
public class CartoonListViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<HomePageCartoonBean.ReaultListBean.CartoonBean> mCartoonBeanList;
	private ImageLoader mImageLoader;

	public CartoonListViewAdapter(Context context,
			List<HomePageCartoonBean.ReaultListBean.CartoonBean> cartoonBeanList) {
		mContext = context;
		mCartoonBeanList = cartoonBeanList;
		NetContext.getInstance(mContext);
		RequestQueue mQueue = NetContext.getInstance(mContext).getJsonRequestQueue();
		mImageLoader = new ImageLoader(mQueue, LoadImage.loadImageByVolley(mContext));
	}

	@Override
	public int getCount() {
		return mCartoonBeanList.size();
	}

	@Override
	public Object getItem(int index) {
		return mCartoonBeanList.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Uses the position as the row id.
		return index;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The new holder is used only for a freshly inflated row; recycled rows return their
		// tagged holder with its previous image request.
		ViewHold vh = new ViewHold();

		HomePageCartoonBean.ReaultListBean.CartoonBean cartoonBean = mCartoonBeanList.get(position);

		if (convertView == null) {
			// Inflating with a null root means the layout's own root params are ignored.
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_cartoon_listview, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.iv_cartoon = (ImageView) convertView.findViewById(R.id.manhua_item_photo);
		vh.tv_cartoon_title = (TextView) convertView.findViewById(R.id.manhua_item_title);
		vh.tv_cartoon_date = (TextView) convertView.findViewById(R.id.manhua_item_date);
		
		

		// With both ids 0, Volley leaves the view as it is while loading and on error.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(vh.iv_cartoon, 0, 0);
		String pic_url = Utils.getPicUrl(cartoonBean.getIcon_url());
		System.out.println(pic_url);
		// A recycled row may still be loading another entry's icon, so that request is cancelled
		// first.
		if (vh.imageContainer != null) {
			vh.imageContainer.cancelRequest();
		}
		// The loader can answer from cache at once; the container is saved for the next rebind.
		vh.imageContainer = mImageLoader.get(pic_url, listener);
		
		// The default time zone decides the day, e.g. create_time 86400000 (epoch milliseconds)
		// shows "1970-01-02" in UTC.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
		
		vh.tv_cartoon_title.setText(cartoonBean.getTitle());
		vh.tv_cartoon_date.setText(formater.format(new Date(cartoonBean.getCreate_time())));

		return convertView;
	}

	private class ViewHold {
		ImageView iv_cartoon;
		TextView tv_cartoon_title;
		TextView tv_cartoon_date;
		ImageLoader.ImageContainer imageContainer;
	}

}
