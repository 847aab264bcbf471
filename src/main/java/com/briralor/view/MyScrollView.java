/*
 * A plain ScrollView, adding only the constructor that layout inflation calls.
 */
package com.briralor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The product screen's scroll view.
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
