/*
 * Leaves pages at or left of centre unmoved and shifts pages to the right back by their width
 * times their offset.
 */
package com.briralor.utils.imageSliderutil.Transformers;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class StackTransformer extends BaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        ViewHelper.setTranslationX(view, position < 0 ? 0 : -view.getWidth() * position);
    }
}
