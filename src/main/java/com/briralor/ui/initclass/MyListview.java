package com.briralor.ui.initclass;

import android.content.Context;
import android.util.AttributeSet;

import com.briralor.view.MyListView;

/**
 * The full-height list of the express and comment rows; the same as MyListView.
 */
public class MyListview extends MyListView {

	public MyListview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
