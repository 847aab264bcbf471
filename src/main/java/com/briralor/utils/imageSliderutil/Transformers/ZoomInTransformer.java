/*
 * Scales each page about its centre according to its distance from the current position.
 */
package com.briralor.utils.imageSliderutil.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomInTransformer extends BaseTransformer {
    @ Override
    protected void onTransform(View view, float position) {
        // For example, position -0.3 and position 0.3 both give scale 0.7, and position 1.5 gives
        // 0.5.
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        ViewHelper.setScaleX(view,scale);
        ViewHelper.setScaleY(view,scale);
        ViewHelper.setPivotX(view,view.getWidth() * 0.5f);
        ViewHelper.setPivotY(view,view.getHeight() * 0.5f);
        // Pages more than one page away get alpha 0; closer pages get alpha 2 minus scale.
        ViewHelper.setAlpha(view,position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
