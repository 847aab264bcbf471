package com.briralor.ui.strollactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * The one popup of the product screen: init gives it to a new screen, showPopListView shows a
 * content view under an anchor, dismiss closes it.
 */
public class PopupWindowHelper {
	private static PopupWindowHelper instance;
	private final PopupWindow mPopupWindow;

	private PopupWindowHelper(Context context) {
		mPopupWindow = new PopupWindow(context);
		mPopupWindow.setFocusable(true);
		// With a background, a touch outside closes the popup.
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public static void init(Context context) {
		instance = new PopupWindowHelper(context);
	}

	public static PopupWindowHelper getInstance() {
		return instance;
	}

	public void showPopListView(View anchor, int width, int height, View view) {
		mPopupWindow.dismiss();
		mPopupWindow.setContentView(view);
		mPopupWindow.setWidth(width);
		mPopupWindow.setHeight(height);
		mPopupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}
}
