/*
 * Shows a six-page introductory slideshow: each page is inflated from its own layout, gathered
 * into a list, passed to TitleViewpagerAdapter, and a CirclePageIndicator is bound to the
 * ViewPager to mark the current page. On creation it also writes the app's version code into the
 * getCountlogin preferences. The activity finishes itself in onStop, so leaving it removes it from
 * the back stack.
 */
package com.briralor.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.briralor.R;
import com.briralor.adapter.TitleViewpagerAdapter;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能：过渡的图片
 */
public class Titles extends BaseActivity {

	View view1;
	View view2;
	View view3;
	View view4;
	View view5;
	View view6;
	ViewPager vp;

	List<View> views;
	CirclePageIndicator titlePageIndicator;

	/**
	 * Preference key, trailing space included; code reading the stored version must use this
	 * constant to match.
	 */
	public final static String Version = "Version ";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titles);
		views = new ArrayList<View>();

		titlePageIndicator = (CirclePageIndicator) findViewById(R.id.titles);
		vp = (ViewPager) findViewById(R.id.titles_viewpager);

		view1 = LayoutInflater.from(this).inflate(R.layout.title_item1, null);
		view2 = LayoutInflater.from(this).inflate(R.layout.title_item2, null);
		view3 = LayoutInflater.from(this).inflate(R.layout.title_item3, null);
		view4 = LayoutInflater.from(this).inflate(R.layout.title_item4, null);
		view5 = LayoutInflater.from(this).inflate(R.layout.title_item5, null);
		view6 = LayoutInflater.from(this).inflate(R.layout.title_item6, null);
		// The order of adding sets the page order in the pager.
		views.add(view1);
		views.add(view2);
		views.add(view3);
		views.add(view4);
		views.add(view5);
		views.add(view6);

		TitleViewpagerAdapter tva = new TitleViewpagerAdapter(views, Titles.this);
		vp.setAdapter(tva);
		// The indicator is bound after the adapter is set, because CirclePageIndicator throws when
		// the pager has no adapter.
		titlePageIndicator.setViewPager(vp);
		saveVersion2Sp();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Finishing on stop means the slides are not shown again when the user navigates back.
		this.finish();
	}

	private void saveVersion2Sp() {
		SharedPreferences preferences = getSharedPreferences("getCountlogin",
				Context.MODE_PRIVATE);
		int vercode = Utils.getVersionCode(this);
		// commit writes synchronously; the version code comes from Utils.getVersionCode.
		preferences.edit().putInt(Version, vercode).commit();
	}

}
