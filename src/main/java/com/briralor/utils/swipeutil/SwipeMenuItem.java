package com.briralor.utils.swipeutil;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * One item of a SwipeMenu: an icon centred on its background, as tall as the row.
 */
public class SwipeMenuItem extends ImageView {

	public SwipeMenuItem(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER);
	}

	public void setIcon(int resId) {
		setImageResource(resId);
	}

	public void setWidth(int width) {
		setLayoutParams(new LinearLayout.LayoutParams(width,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
