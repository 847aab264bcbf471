/*
 * Builds a product category pager with one tab and one list page per product type fetched from the
 * server. onCreateView binds the views and sets up the empty adapter and the listeners. It then
 * requests the types while a progress dialog shows. The response callback fills
 * mProductTypeListData and signals mHandler, which closes the dialog and, on success, adds a tab,
 * a ProductListTypeFragment and a name for each type. Selecting a tab scrolls the strip and
 * switches the page. The all-types button hands the names and current index to ProductTypeAll and
 * jumps to the index it returns.
 */
package com.briralor.ui.fragment.index;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.bean.ProductTypeListbean;
import com.briralor.bean.ProductTypebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.fragment.ProductListTypeFragment;
import com.briralor.ui.product.ProductTypeAll;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.DepthPageTransformer;

import java.util.ArrayList;
import java.util.List;

public class ClassFragemnt extends Fragment implements View.OnClickListener {


	/**
	 * Start-mode constants; start_type is compared against the tab value to decide whether the
	 * back button shows.
	 */
	public static final String Extra_TYPE_KEY = "Extra_TYPE_KEY";
	public static final int Extra_TYPE_VALUE_TAB = 1;
	public static final int Extra_TYPE_VALUE_STORE = 2;
	private int start_type = 0;
	HorizontalScrollView horizontalScrollView;

	TabLayout topTabLayout;

	ViewPager viewPager;
	/**
	 * Shared by reference with the adapter, so pages added here appear in the pager after
	 * notifyDataSetChanged.
	 */
	private List<ProductListTypeFragment> fragmentListDates;
	private ProductTypeViewPagerAdapter productTypeViewPagerAdapter;
	ImageButton imageButton_alltype;
	ImageButton imageButton_goback;

	public static final int RE_PRODUCTTYPE_CODE = 1;
	/**
	 * Type names in the same order as the tabs and pages, passed to ProductTypeAll so that an
	 * index chosen there maps to the same page.
	 */
	private ArrayList<CharSequence> productTypeModuleList;
	/**
	 * Position of the selected tab, sent as InitIndex when ProductTypeAll is opened.
	 */
	private int currIndex = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_product_type_list, null);
		imageButton_goback = (ImageButton) v.findViewById(R.id.top_back);
		imageButton_alltype = (ImageButton) v.findViewById(R.id.product_type_all_but);
		horizontalScrollView = (HorizontalScrollView) v.findViewById(R.id.product_list_horizontalScrollView);
		topTabLayout = (TabLayout) v.findViewById(R.id.product_list_tablayout);
		viewPager = (ViewPager) v.findViewById(R.id.product_list_viewPager);
		productTypeModuleList = new ArrayList<>();
		// start_type is set to the tab value just before the check, so in this fragment the back
		// button is hidden.
		start_type = Extra_TYPE_VALUE_TAB;
		if(start_type == Extra_TYPE_VALUE_TAB){
			imageButton_goback.setVisibility(View.GONE);
		}else {
			imageButton_goback.setVisibility(View.VISIBLE);
		}
		// initViewDate must run before setupListener and getProductTypeList, because it creates
		// the dialog, the lists, perPosx and the adapter that those two use.
		initViewDate();
		setupListener();
		getProductTypeList();
		return v;
	}

	private static final int LoadDataType = 0;
	private static final int LoadDataType_Product = 1;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message closes the dialog, but only LoadDataType builds the tabs, so
			// LoadDataType_Product just ends the loading state.
			progressDialog.cancel();
			switch (msg.what) {
				case LoadDataType:
					setupTabLayoutDate();
					break;
			}
		}
	};


	private List<ProductTypeListbean> mProductTypeListData;
	private ProgressDialog progressDialog;

	private void setupListener() {
		imageButton_goback.setOnClickListener(this);
		imageButton_alltype.setOnClickListener(this);
		// With autoRefresh false, the TabLayout does not rebuild its tabs from the adapter;
		// setupTabLayoutDate adds them by hand with their type codes as tags.
		topTabLayout.setupWithViewPager(viewPager, false);

		topTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int postion = tab.getPosition();
				// Scrolls the tab strip by a fixed 100 dp per position: with perPosx at 200 px,
				// tab 3 scrolls to x = 600.
				horizontalScrollView.smoothScrollTo(perPosx * postion, 0);
				String type_code = tab.getTag().toString();
				Log.i("position", "" + postion);
				Log.i("Tag", type_code);
				viewPager.setCurrentItem(postion);
				currIndex = postion;
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	private void initViewDate() {
		progressDialog = DialogUtil.getLoadProcessDialog(getActivity());

		mProductTypeListData = new ArrayList<>();
		perPosx = DensityUtil.dip2px(getActivity(), 100);
		fragmentListDates = new ArrayList<>();
		productTypeViewPagerAdapter = new ProductTypeViewPagerAdapter(getChildFragmentManager(), fragmentListDates);
		viewPager.setAdapter(productTypeViewPagerAdapter);

	}

	private void setupTabLayoutDate() {
		// Keeps every type page alive offscreen, so switching tabs does not re-create them.
		viewPager.setOffscreenPageLimit(mProductTypeListData.size());
		// 设置翻页时的动画
		viewPager.setPageTransformer(true, new DepthPageTransformer());
		// Each pass adds the tab, the page and the name at the same index, which keeps the three
		// in step for tab selection and for the index ProductTypeAll returns.
		for (ProductTypeListbean productTypeListbean : mProductTypeListData) {
			TabLayout.Tab tab = topTabLayout.newTab().setText(productTypeListbean.getType_name());
			String type_code = productTypeListbean.getType_code();
			tab.setTag(type_code);
			topTabLayout.addTab(tab);
			fragmentListDates.add(ProductListTypeFragment.newIntance(type_code));
			productTypeModuleList.add(productTypeListbean.getType_name());

		}
		// Needed because the adapter's list grew in place.
		productTypeViewPagerAdapter.notifyDataSetChanged();
	}

	private void getProductTypeList() {
		progressDialog.show();
		// The dialog shows before the request; the handler closes it after a response, and
		// onErrorResponse closes it on failure.
		CommonPost.productType(getActivity(), "", new RequestListener() {
			@Override
			public void onResponse(String response) {

				ProductTypebean productTypebean = JSON.parseObject(response, ProductTypebean.class);
				// Types are added and the tabs are built only when the response holds
				// "result_list" with at least one entry. Otherwise the handler only closes the dialog.
				if (response.contains("result_list") && productTypebean.getResult_list().size() > 0) {
					mProductTypeListData.addAll(productTypebean.getResult_list());
					mHandler.sendEmptyMessage(LoadDataType);
				} else {
					mHandler.sendEmptyMessage(LoadDataType_Product);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
				System.out.println("获取产品分error==" + error);
			}
		});
	}

	private int perPosx = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.top_back:
				getActivity().finish();
				break;
			case R.id.product_type_all_but:

				Intent intent = new Intent(getActivity(), ProductTypeAll.class);
				intent.putCharSequenceArrayListExtra("productTypeAll", productTypeModuleList);
				intent.putExtra("InitIndex", currIndex);
				startActivityForResult(intent, RE_PRODUCTTYPE_CODE);
				break;
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case RE_PRODUCTTYPE_CODE:
				switch (resultCode) {

					case Activity.RESULT_OK:
						// The returned index defaults to 0 if absent; moving the pager also moves
						// the tab selection linked by setupWithViewPager.
						int index = data.getIntExtra("InitIndex", 0);//获取数据
						viewPager.setCurrentItem(index);
						break;
					case Activity.RESULT_CANCELED:

						break;
				}
				break;
			default:

				break;
		}
	}

	private long lastBackTime = 0;

	private class ProductTypeViewPagerAdapter extends FragmentPagerAdapter {

		private List<ProductListTypeFragment> fragmentList;

		public ProductTypeViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public ProductTypeViewPagerAdapter(FragmentManager fm, List<ProductListTypeFragment> fragmentList) {
			super(fm);
			this.fragmentList = fragmentList;
		}

		@Override
		public Fragment getItem(int position) {
			// Fragments come from the shared list, so positions line up with the tabs added in the
			// same loop.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}
}
