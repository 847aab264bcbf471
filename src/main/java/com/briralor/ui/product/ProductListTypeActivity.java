/*
 * Shows product categories as tabs over a ViewPager, with one ProductListTypeFragment per
 * category. onCreate binds the views, hides the back button for the tab launch type, builds an
 * adapter over the empty fragmentListDates, and requests the category list. A successful response
 * fills mProductTypeListData and posts to mHandler, which closes the progress dialog and adds one
 * tab, one fragment and one name per category. The list of all categories opens with these names
 * and the current index, and it can return an index to jump to.
 */
package com.briralor.ui.product;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.bean.ProductTypeListbean;
import com.briralor.bean.ProductTypebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.ProductListTypeFragment;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.DepthPageTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 产品分类界面
 *
 */
public class ProductListTypeActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * ButterKnife.inject fills these fields in onCreate; they are package-private so the injector
	 * class can assign them.
	 */
	@InjectView(R.id.top_back)
	ImageButton imageButton_goback;
	@InjectView(R.id.product_type_all_but)
	ImageButton imageButton_alltype;
	
	@InjectView(R.id.product_list_horizontalScrollView)
	HorizontalScrollView horizontalScrollView;
	@InjectView(R.id.product_list_tablayout)
	TabLayout topTabLayout;
	@InjectView(R.id.product_list_viewPager)
	ViewPager viewPager;
	

	/**
	 * Tab names kept in the same order as the tabs, handed to ProductTypeAll so its positions
	 * match pager indexes.
	 */
	private ArrayList<CharSequence> productTypeModuleList;

	public static final int RE_PRODUCTTYPE_CODE = 1;

	// 说明这个Activity是第一启动
	public static final String Extra_TYPE_KEY = "Extra_TYPE_KEY";
	/**
	 * Only Extra_TYPE_VALUE_TAB changes behaviour here. Any other value, including 0 when the
	 * extra is absent, shows the back button and leaves the back key at its default.
	 */
	public static final int Extra_TYPE_VALUE_TAB = 1;
	public static final int Extra_TYPE_VALUE_STORE = 2;

	private ProductTypeViewPagerAdapter productTypeViewPagerAdapter;

	private ProgressDialog progressDialog;
	private List<ProductTypeListbean> mProductTypeListData;
	
	private static final int LoadDataType=0;
	private static final int LoadDataType_Product=1;
	

	//标记是从哪个画面跳转过来的
	private int start_type = 0;

	/**
	 * The adapter holds this same list, so adding fragments here and then calling
	 * notifyDataSetChanged is what adds pages.
	 */
	private List<ProductListTypeFragment> fragmentListDates;

	//用来标记当前打开那个
	private int currIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_type_list);
		ButterKnife.inject(this);
		productTypeModuleList = new ArrayList<CharSequence>();
		start_type = getIntent().getIntExtra(Extra_TYPE_KEY, 0);
		if(start_type==Extra_TYPE_VALUE_TAB){
			imageButton_goback.setVisibility(View.GONE);
		}else{
			imageButton_goback.setVisibility(View.VISIBLE);
		}
		initViewDate();
		setupListener();
		//请求产品分类前端类目数据网络
		getProductTypeList();

	}

	private void setupListener() {
		imageButton_goback.setOnClickListener(this);
		imageButton_alltype.setOnClickListener(this);
		
		
		// With false, the TabLayout does not rebuild its tabs from the adapter on
		// notifyDataSetChanged, so the tabs added by hand in setupTabLayoutDate keep their
		// type-code tags. The adapter is still empty here, so no tabs come from it.
		topTabLayout.setupWithViewPager(viewPager, false);
		topTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}
			
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int postion=tab.getPosition();
				// Scrolls the strip by a fixed step per tab; for example, tab 3 scrolls to 3 *
				// perPosx.
				horizontalScrollView.smoothScrollTo(postion*perPosx, 0);
				// Every tab added in setupTabLayoutDate carries its type code as its tag; a tab
				// without a tag would throw a NullPointerException here.
				String type_code=tab.getTag().toString();
				Log.i("position", postion+"");
				Log.i("Tag", type_code);
				viewPager.setCurrentItem(postion);
				currIndex = postion;
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		
		
	
	}

	/**
	 * perPosx stays 0 until initViewDate runs, which onCreate calls before setupListener, so
	 * scrolling always uses the converted value.
	 */
	private int perPosx=0;
	private void initViewDate() {
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		mProductTypeListData = new ArrayList<ProductTypeListbean>();
		 perPosx=DensityUtil.dip2px(this, 100);
		 fragmentListDates=new ArrayList<>();
		 productTypeViewPagerAdapter=new ProductTypeViewPagerAdapter(getSupportFragmentManager(), fragmentListDates);
		 viewPager.setAdapter(productTypeViewPagerAdapter);
	}

	private class ProductTypeViewPagerAdapter extends FragmentPagerAdapter  {

		private List<ProductListTypeFragment> fragmentList;
		

		public ProductTypeViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public ProductTypeViewPagerAdapter(FragmentManager fm ,List<ProductListTypeFragment> fragmentList) {
			super(fm);
			this.fragmentList=fragmentList;
		}
		
		/**
		 * Because super is not called, each fragment stays attached once it is created, and pages
		 * keep their views when swiped far away.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}
		

		@Override
		public Fragment getItem(int position) {
			// Returns the instance already built in setupTabLayoutDate instead of creating a new
			// fragment.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

	}

	/**
	 * 通过网络获取界面上方的分类
	 */
	private void getProductTypeList() {
		// The dialog is closed by mHandler on success, by cancel when the list is empty, and by
		// dismissProgressDialog on error.
		progressDialog.show();
		CommonPost.productType(this, "", new RequestListener() {

			@Override
			public void onResponse(String response) {
				ProductTypebean typebean = JSON.parseObject(response,ProductTypebean.class);
				// The contains check short-circuits, so getResult_list is called only when the
				// response mentions the field. An empty list closes the dialog and adds no tabs.
				if (response.contains("result_list")
						&& typebean.getResult_list().size() > 0) {
					mProductTypeListData.addAll(typebean.getResult_list());
					mHandler.sendEmptyMessage(LoadDataType);
				} else {
					progressDialog.cancel();
				}

			}

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				System.out.println("获取产品分error==" + error);
			}
		});
	}

	
	
	private void setupTabLayoutDate(){
		// Keeps up to five pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setPageTransformer(true, new DepthPageTransformer());   
		// Builds the tabs, fragments and names in one pass, so index i means the same category in
		// all three. For example, two categories give two tabs, two pages and two names.
		for (ProductTypeListbean productTypeListbean : mProductTypeListData) {
			TabLayout.Tab tab=topTabLayout.newTab().setText(productTypeListbean.getType_name());
			String type_code=productTypeListbean.getType_code();
			tab.setTag(type_code);
			topTabLayout.addTab(tab);
			fragmentListDates.add(ProductListTypeFragment.newIntance(type_code));
			productTypeModuleList.add(productTypeListbean.getType_name());
		}
		productTypeViewPagerAdapter.notifyDataSetChanged();
	}

	//更新UI的Handler
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is cancelled for every message before the switch runs.
			progressDialog.cancel();
			switch (msg.what) {
			case LoadDataType://加载顶部导航数据
				setupTabLayoutDate();
				break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.product_type_all_but:
			// ProductTypeAll receives the tab names and current index; its answer comes back
			// through onActivityResult under RE_PRODUCTTYPE_CODE.
			Intent intent = new Intent(this, ProductTypeAll.class);
			intent.putCharSequenceArrayListExtra("productTypeAll",
					productTypeModuleList);
			intent.putExtra("InitIndex", currIndex);
			startActivityForResult(intent, RE_PRODUCTTYPE_CODE);
			break;
		}
	}
	// 记录第一次物理上按键的时间
	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(start_type==Extra_TYPE_VALUE_TAB){
			Long currentTime = new Date().getTime();
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				// For example, a press at 0 ms shows the toast, a press at 1500 ms exits, and a
				// press at 2500 ms shows the toast again and restarts the window.
				if (lastBackTime == 0 || currentTime - lastBackTime > 2000) {
					showToast("再按一下退出程序");
					lastBackTime = new Date().getTime();
				} else {
					// 退出程序的方法
					ActivityStackUtil.getInstance().popAllActivity();
				}
				// Back is consumed in both branches, so the tab-type screen never finishes through
				// the default back handling.
				return true;
			}
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RE_PRODUCTTYPE_CODE:
			if (resultCode == RESULT_OK) {
				// Uses the index chosen in ProductTypeAll, or 0 if none was returned.
				int index = data.getIntExtra("InitIndex", 0);
				viewPager.setCurrentItem(index);
			}
			break;
		}
	}

}
