package com.briralor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.briralor.ui.registeractivity.IdentitySelectActivity;

import java.util.List;

/**
 * The first-run intro pages. A tap on the last page opens the identity choice as a visitor
 * (register_ok 1), which leads on to the due date or the baby's birth date, or to the login.
 */
public class TitleViewpagerAdapter extends ProductDisplayViewpagerAdapter {

	public TitleViewpagerAdapter(List<View> views, final Activity activity) {
		super(views);
		views.get(views.size() - 1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, IdentitySelectActivity.class);
				intent.putExtra("register_ok", 1);
				activity.startActivity(intent);
			}
		});
	}
}
