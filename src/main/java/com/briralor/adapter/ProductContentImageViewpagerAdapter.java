/*
 * Shows a pager of product images, inflating item_product_content_image_viewpager for each page
 * and loading the picture into its SimpleDraweeView from the URL that Utils.getPicUrl builds from
 * the ProductImage's pic_url. Pages are added to the container on creation and removed on
 * destruction, and no page views are kept between those calls. Tapping a page opens DialogUtil's
 * image dialog with the same URL.
 */
package com.briralor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.briralor.R;
import com.briralor.bean.product.ProductImage;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;

import java.util.List;

public class ProductContentImageViewpagerAdapter extends PagerAdapter {
	private List<ProductImage> imageslist;
	int screen_width = 0;
	private SparseArray<View> mViews = new SparseArray<View>();
	private LayoutInflater layoutInflater;
	private Context context;

	public ProductContentImageViewpagerAdapter(
			List<ProductImage> imageslist2, Context context) {
				this.imageslist = imageslist2;
				this.context = context;
				layoutInflater = LayoutInflater.from(context);
				screen_width = DeviceUtility.getScreenSize(context)[0];
	}

	@Override
	public int getCount() {
		return imageslist.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);

	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// url is final so the click listener below reuses the exact string given to the image
		// view.
		final String url = Utils.getPicUrl(imageslist.get(position).getPic_url());
		Uri imageUri = Uri.parse(url);
		// Inflated without a parent; the root is attached by container.addView below, and that
		// same view is returned as the page key that isViewFromObject compares by identity.
		View rootView = layoutInflater.inflate(
				R.layout.item_product_content_image_viewpager, null);
		SimpleDraweeView imageView = (SimpleDraweeView) rootView
				.findViewById(R.id.item_product_content_image_vi);
		imageView.setImageURI(imageUri);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogUtil.showImageDialog(context, url);
			}
		});
		container.addView(rootView);
		return rootView;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
