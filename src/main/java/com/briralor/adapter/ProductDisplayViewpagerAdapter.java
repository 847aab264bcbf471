/*
 * Serves a fixed list of prebuilt views as pager pages, adding the view at a position when the
 * pager asks for it and removing it on destroy; each view is its own page key.
 */
package com.briralor.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ProductDisplayViewpagerAdapter extends PagerAdapter {
	List<View> views;

	public ProductDisplayViewpagerAdapter(List<View> views2) {
		this.views = views2;
	}

	/**
	 * Holds the last position passed to instantiateItem.
	 */
	int position = 0;

	public int getPosition() {
		return position;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// addView needs a view without a parent, so a page view must be removed before it is
		// instantiated again.
		container.addView(views.get(position));
		Log.d("position", "" + position);
		this.position = position;
		return views.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
