/*
 * Builds a slide as a FrameLayout holding the image first and a white description TextView second,
 * pinned full width to the bottom; the base class then wires the click and loads the image.
 */
package com.briralor.utils.imageSliderutil.SliderTypes;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A slide with its image and, over the image's bottom edge, a description line.
 */
public class TextSliderView extends BaseSliderView {

    public TextSliderView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        FrameLayout view = new FrameLayout(mContext);
        ImageView target = new ImageView(mContext);
        // Child order matters: DescriptionAnimation takes child 1 as the description, so the image
        // must stay at index 0.
        view.addView(target);
        TextView description = new TextView(mContext);
        description.setTextColor(Color.WHITE);
        view.addView(description, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        bindEventAndShow(view, target);
        return view;
    }
}
