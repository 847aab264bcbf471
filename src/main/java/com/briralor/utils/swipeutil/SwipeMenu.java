package com.briralor.utils.swipeutil;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The row of menu items that a swipe to the left uncovers at the end of a list row.
 */
public class SwipeMenu extends LinearLayout {

	public SwipeMenu(Context context) {
		super(context);
	}

	public void addMenuItem(SwipeMenuItem item) {
		addView(item);
	}
}
