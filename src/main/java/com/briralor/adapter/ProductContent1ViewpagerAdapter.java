/*
 * Pages through a list of image URLs, creating one NetworkImageView per page that shows a
 * placeholder drawable until Volley's ImageLoader fetches that page's picture. The constructor
 * builds the loader from the NetContext JSON request queue and the cache returned by LoadImage, so
 * every page loads through the same queue and cache. instantiateItem and destroyItem keep the
 * views list and the container in step. Tapping a page opens DialogUtil's image dialog for that
 * page's URL.
 */
package com.briralor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.briralor.R;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.util.ArrayList;
import java.util.List;

public class ProductContent1ViewpagerAdapter extends PagerAdapter {
	/**
	 * Page count comes from this list's size, so each entry becomes one page.
	 */
	private List<String> urlList;
	List<NetworkImageView> views = new ArrayList<NetworkImageView>();
	private NetContext netContext;
	private ImageLoader imageLoader;
	private Context context;

	public ProductContent1ViewpagerAdapter(List<String> imageslist2,
			Context context) {
		this.urlList = imageslist2;
		this.context = context;
		netContext = NetContext.getInstance(context);
		RequestQueue mRequestQueue = NetContext.getInstance(context)
				.getJsonRequestQueue();
		ImageLoader.ImageCache imageCache = LoadImage.loadImageByVolley(context);
		imageLoader = new ImageLoader(mRequestQueue, imageCache);
	}

	/**
	 * Holds the index passed to the most recent instantiateItem call, which getPosition returns.
	 */
	int position = 0;

	public int getPosition() {
		return position;
	}

	@Override
	public int getCount() {
		return urlList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
		views.remove(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		NetworkImageView product_content_image = new NetworkImageView(context);
		// The placeholder is set before the URL so the page is not blank while the picture loads.
		product_content_image.setImageResource(R.drawable.product_display_bg);
		product_content_image.setImageUrl(urlList.get(position), imageLoader);
		product_content_image.setId(position);
		views.add(product_content_image);
		container.addView(product_content_image, 0);
		Log.d("position", "" + position);
		this.position = position;
		// The listener captures the method's position parameter, not the field, so each page opens
		// the URL at its own index.
		product_content_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.showImageDialog(context, urlList.get(position));
			}
		});
		return product_content_image;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
