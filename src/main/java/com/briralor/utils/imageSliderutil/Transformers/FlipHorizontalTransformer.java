/*
 * Flips each page around its vertical centre line by 180 degrees per page of offset.
 */
package com.briralor.utils.imageSliderutil.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FlipHorizontalTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        float rotation = 180f * position;
        // Pages turned past 90 degrees are hidden, so position 0.6, which gives 108 degrees, shows
        // alpha 0.
        ViewHelper.setAlpha(view,rotation > 90f || rotation < -90f ? 0 : 1);
        ViewHelper.setPivotY(view,view.getHeight() * 0.5f);
        ViewHelper.setPivotX(view, view.getWidth() * 0.5f);
        ViewHelper.setRotationY(view,rotation);
    }
}
