/*
 * Feeds a grid of images, one cell per URL string in the array passed in. Each cell's picture
 * loads through a Volley ImageLoader built on the shared NetContext request queue and the cache
 * from LoadImage. getView reuses inflated cells through a holder stored as the view tag, and it
 * cancels the previous load before starting a new one.
 */
package com.briralor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

public class ProductListFragmentAdapter extends BaseAdapter  {
	String[] image;
	Context mContext;
	String tv;
	private ImageLoader mImageLoader;

	public ProductListFragmentAdapter(Context mContext, String[] image) {
		super();
		this.mContext = mContext;
		this.tv = tv;
		this.image = image;
		NetContext.getInstance(mContext);
		RequestQueue mQueue = NetContext.getInstance(mContext)
				.getJsonRequestQueue();
		mImageLoader = new ImageLoader(mQueue,
				LoadImage.loadImageByVolley(mContext));
	}

	@Override
	public int getCount() {
		// The row count is the array length, so a null array throws here.
		return image.length;
	}

	@Override
	public Object getItem(int position) {
		return image[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHold vh = new ViewHold();

		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.product_list_fragment_gridview_item, null);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.iv = (ImageView) convertView
				.findViewById(R.id.product_list_fragment_gridview_item_img);
		vh.tv = (TextView) convertView
				.findViewById(R.id.product_display_gridview_item_tv);



		// The loading image and the error image are the same background drawable.
		ImageLoader.ImageListener listener = mImageLoader.getImageListener(vh.iv, 
				R.drawable.product_display_bg,R.drawable.product_display_bg);
		
		// A recycled cell may still be loading an earlier URL. Cancelling that request keeps a
		// late response from overwriting this cell's image.
		if (vh.imageContainer != null) {
			vh.imageContainer.cancelRequest();
		}
		vh.imageContainer = mImageLoader.get(image[position], listener);

		return convertView;
	}

	private class ViewHold {
		ImageView iv;
		Button b;
		TextView tv;
		ImageLoader.ImageContainer imageContainer;

	}
}
