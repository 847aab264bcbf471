/*
 * Shows category names passed in the intent as a grid and returns the tapped position to the
 * caller. The position comes back through setResult with RESULT_OK under InitKey; the cancel
 * button returns RESULT_CANCELED with no data. The entry at the InitKey index received from the
 * caller is drawn in the highlight colour. The inner adapter reads the activity's list and
 * initIndex directly.
 */
package com.briralor.ui.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ProductTypeAll extends BaseActivity {
	public static final String productTypeAllKey = "productTypeAll";
	public static final String InitKey = "InitIndex";
	private static final String TAG = "ProductTypeAll";
	private TextView tv_title;
	private GridView gridView;
	private List<CharSequence> productTypeModuleList;
	private ImageButton imageButtonCancle;
	private GridViewAdapter gridViewAdapter;
	private int initIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_type_all);
		productTypeModuleList = getIntent().getCharSequenceArrayListExtra(
				productTypeAllKey);
		// Defaults to 0, so the first category is highlighted when the caller sends no index.
		initIndex = getIntent().getIntExtra(InitKey, 0);
		tv_title = (TextView) findViewById(R.id.product_type_all_title);
		tv_title.getPaint().setFakeBoldText(true);
		gridView = (GridView) findViewById(R.id.product_type_all_gv);
		imageButtonCancle = (ImageButton) findViewById(R.id.product_type_all_cancle);
		imageButtonCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
		gridViewAdapter = new GridViewAdapter(this);
		gridView.setAdapter(gridViewAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				LogUtil.logi("position", position+"");
				// The tapped grid position becomes the result, e.g. tapping the third cell returns
				// 2 under InitKey.
				initIndex = position;
				Intent intent = new Intent();
				intent.putExtra(InitKey, initIndex);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Backs the grid with the activity's category list; item ids are simply positions.
	 */
	private class GridViewAdapter extends BaseAdapter {

		private LayoutInflater layoutInflater;
		@SuppressWarnings("unused")
		private Context context;

		public GridViewAdapter(Context context) {
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return productTypeModuleList.size();
		}

		@Override
		public Object getItem(int position) {
			return productTypeModuleList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated for every position and convertView is not reused, so each
			// cell's colour is set fresh from initIndex.
			TextView textView = (TextView) layoutInflater.inflate(
					R.layout.item_product_type_all_gv, null);
			if (position == initIndex) {
				textView.setTextColor(Color.parseColor("#ec6859"));
			} else {
				textView.setTextColor(Color.parseColor("#333333"));
			}
			textView.setText(productTypeModuleList.get(position));
			return textView;
		}

	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductTypeAll");
		MobclickAgent.onPause(ProductTypeAll.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductTypeAll");
		MobclickAgent.onResume(ProductTypeAll.this);
	}

}
