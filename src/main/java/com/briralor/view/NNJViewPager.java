/*
 * A ViewPager subclass whose constructors pass straight through to ViewPager; its OnTouch method
 * has an empty body.
 */
package com.briralor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class NNJViewPager extends ViewPager {
    public NNJViewPager(Context context) {
        this(context,null);
    }

    public NNJViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void OnTouch(){
    }
}
