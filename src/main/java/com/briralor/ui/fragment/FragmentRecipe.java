/*
 * Shows a product's usage images from the "usage_urlList" argument in a list, or a fixed text
 * message when there are none. Resume and pause report page start and end to the analytics agent.
 */
package com.briralor.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.ProductListviewAdapter;
import com.briralor.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FragmentRecipe extends Fragment {

	private MyListView lv_productrecipe;
	private ScrollView sv_desc;
	private ArrayList<String> usage_urlList = null;
	private String product_id, request_id;
	private TextView tv_userage_desc;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// usage_urlList stays null when the argument is absent, which onCreateView treats the same
		// as an empty list.
		if (getArguments().getStringArrayList("usage_urlList") != null) {
			usage_urlList = getArguments()
					.getStringArrayList("usage_urlList");
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_recipe, null);

		// Null and empty lists take the same path: the list view gets no adapter, and the note
		// text is set and made visible instead.
		if (usage_urlList != null && usage_urlList.size() != 0) {
			lv_productrecipe = (MyListView) v
					.findViewById(R.id.productrecipe_listview);
			ProductListviewAdapter bla = new ProductListviewAdapter(
					v.getContext(), usage_urlList);
			lv_productrecipe.setAdapter(bla);
		} else {
			tv_userage_desc = (TextView) v.findViewById(R.id.product_use_note);
			tv_userage_desc.setText("该产品没有用法");
			tv_userage_desc.setVisibility(View.VISIBLE);
		}

		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FragmentRecipe");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("FragmentRecipe");
	}

}
