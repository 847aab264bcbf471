/*
 * Shows a product's description: text from the "product_desc" argument goes into a TextView, and
 * image URLs from "desc_urlList" feed a list adapter. Both arguments are optional, and each field
 * stays null when its key is absent. Resume and pause report page start and end to the analytics
 * agent.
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

public class FragmentDescription extends Fragment {
	private MyListView lv_product_desc;
	private ScrollView sv_desc;
	private TextView fproduct_desc1;
    private TextView product_note;
	private ArrayList<String> desc_urlList = null;
	private String product_desc;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments itself must be non-null here; only the values inside it may be missing.
		if (getArguments().getStringArrayList("desc_urlList") != null) {
			desc_urlList = getArguments()
					.getStringArrayList("desc_urlList");

		}
		if (getArguments().getString("product_desc") != null) {
			product_desc = getArguments()
					.getString("product_desc");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_description, null);
		
		lv_product_desc = (MyListView) v.findViewById(R.id.product_desc_listview);
	
		
		// The description text goes into the view with id product_note.
		fproduct_desc1=(TextView) v.findViewById(R.id.product_note);
		fproduct_desc1.setText(product_desc);
			
		// The adapter receives desc_urlList as read in onCreate, which is null when that argument
		// was not supplied.
		ProductListviewAdapter bla = new ProductListviewAdapter(
				v.getContext(), desc_urlList);
		lv_product_desc.setAdapter(bla);
		return v;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("FragmentDescription");  
	}
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FragmentDescription");
    }
}
