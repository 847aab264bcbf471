/*
 * Tilts each page about its top centre by minus fifteen degrees per page of offset and resets any
 * horizontal translation to zero.
 */
package com.briralor.utils.imageSliderutil.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class RotateUpTransformer extends BaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        // For example, position 1 rotates by -15 degrees and position -0.5 rotates by 7.5 degrees.
        final float rotation = ROT_MOD * position;
        ViewHelper.setPivotX(view,width * 0.5f);
        ViewHelper.setPivotY(view,0);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setRotation(view,rotation);
    }
    /**
     * Reports paging as enabled for this transformer.
     */
    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
