package com.briralor.utils.imageSliderutil.Transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Page transformer of the slider. Each page starts from its plain state, hidden once it is a whole
 * page away; unless paging is enabled it is also held in place, so that onTransform alone moves it.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View view, float position);

    @Override
    public void transformPage(View view, float position) {
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setPivotY(view, 0);
        ViewHelper.setTranslationX(view, isPagingEnabled() ? 0 : -view.getWidth() * position);
        ViewHelper.setAlpha(view, position <= -1 || position >= 1 ? 0 : 1);
        onTransform(view, position);
    }

    /**
     * Whether pages move with the pager's own scrolling.
     */
    protected boolean isPagingEnabled() {
        return false;
    }
}
