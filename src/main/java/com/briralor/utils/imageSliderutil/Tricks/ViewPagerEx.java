/*
 * A plain ViewPager subclass; its nested listener interface declares nothing beyond ViewPager's
 * own.
 */
package com.briralor.utils.imageSliderutil.Tricks;

import android.content.Context;
import android.support.v4.view.ViewPager;

/**
 * The pager of a SliderLayout.
 */
public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context) {
        super(context);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }
}
