/*
 * A page view holding one NetworkImageView that is centred and sized from the screen height. Its
 * picture is fetched only when loadImage is called and is dropped by
 * removeImageFromThemeProductImageView, which lets a pager control how many bitmaps stay in
 * memory. Clicking the image opens ProductDisplay_1Activity with the two strings given to the
 * constructor as extras.
 */
package com.briralor.ui.strollactivity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.briralor.R;
import com.briralor.utils.DeviceUtility;

public class ThemeProductView extends RelativeLayout  {

	private NetworkImageView themeProductImageView;
	private ImageLoader imageLoader;
	private String imageUrl;
	@SuppressWarnings("unused")
	private TextView themeProductTextView;

	@SuppressWarnings("deprecation")
	public ThemeProductView(final Context context, final String topicList, final String topicDescList,
			String imageUrl, ImageLoader imageLoader) {
		super(context);
		this.imageUrl = imageUrl;
		this.imageLoader = imageLoader;
		themeProductImageView = new NetworkImageView(context);
		themeProductImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		themeProductImageView.setId(1000);
		themeProductImageView.setDefaultImageResId(R.drawable.product_display_bg);
		themeProductImageView.setErrorImageResId(R.drawable.product_display_bg);
		themeProductImageView.setBackgroundResource(R.drawable.round_corner);
		double wHProportion = 0.5630630630630631;
		// Screen height minus 120 dp converted to pixels with rounding; on a 1920 px tall screen
		// at density 3 that is 1920 - 360 = 1560 px.
		int height = DeviceUtility.getScreenSize(context)[1] - (int) (120 * context.getResources().getDisplayMetrics().density + 0.5);
		LayoutParams rLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// -1 equals RelativeLayout.TRUE, which turns centring on.
		rLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
		rLayoutParams.setMargins(0, 30, 0, 30);
		// Width and height replace the FILL_PARENT values; a 1560 px height gives (int)(1560 ×
		// 0.5630…) = 878 px width.
		rLayoutParams.width = (int) (height * wHProportion);
		rLayoutParams.height = height;
		themeProductImageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDisplay_1Activity.class);
				intent.putExtra("topicList", topicList);
				intent.putExtra("topicDescList", topicDescList);
				context.startActivity(intent);
			}
		});	
		addView(themeProductImageView, rLayoutParams);
	}
	public void removeImageFromThemeProductImageView() {
		// Drops the bitmap so pages away from the selection stop holding it; loadImage brings it
		// back.
		themeProductImageView.setImageBitmap(null);
	
	}

	public void loadImage() {
		// Binding the URL fetches through the shared loader, and the default image shows until the
		// fetch succeeds or when it fails.
		themeProductImageView.setImageUrl(imageUrl, imageLoader);
	}

}
