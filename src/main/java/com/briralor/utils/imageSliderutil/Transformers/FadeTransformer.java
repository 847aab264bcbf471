/*
 * Fades slider pages by their offset: pages more than one page away get alpha 0.6, and closer
 * pages fade linearly towards the edges.
 */
package com.briralor.utils.imageSliderutil.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class FadeTransformer extends BaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        if (position < -1 || position > 1) {
            ViewHelper.setAlpha(view,0.6f);
        } else if (position <= 0 || position <= 1) {
            // For example, position -0.25 gives alpha 0.75 and position 0.4 gives alpha 0.6.
            float alpha = position <= 0 ? position + 1 : 1 - position;
            ViewHelper.setAlpha(view,alpha);
        } else if (position == 0) {
            ViewHelper.setAlpha(view,1f);
        }
    }

}
