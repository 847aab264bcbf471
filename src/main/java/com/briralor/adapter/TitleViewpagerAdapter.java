package com.briralor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briralor.ui.LoginActivity;

import java.util.List;

/**
 * The first-run intro pages. A tap on the last page opens the login in its first-run mode, whose
 * skip row goes on as a visitor.
 */
public class TitleViewpagerAdapter extends ProductDisplayViewpagerAdapter {

	public TitleViewpagerAdapter(List<View> views, final Activity activity) {
		super(views);
		views.get(views.size() - 1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra(LoginActivity.ENTER_TYPE, LoginActivity.TYPE_INIT);
				activity.startActivity(intent);
			}
		});
	}
}
