/*
 * Shows product search results in a two-column paging grid. The first filters come from the
 * "typecode" and "prodname" extras. An embedded FragmentSearch reports new searches through
 * dosearch, which clears the grid and reloads from page one. Each load-more request from the grid
 * calls getProductBySearch, which advances page_num only while the adapter holds fewer items than
 * the server's total. An adapter callback toggles a mask view over the layout.
 */
package com.briralor.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.product.ProductTopicListAdapter;
import com.briralor.bean.ListProductbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.FragmentSearch;
import com.briralor.ui.product.ProductListTypeActivity;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.utils.DeviceUtility;
import com.galvovik.gridview.PagingGridView;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends BaseActivity implements
		FragmentSearch.SearchCallBack {

	private PagingGridView pagingGridView;

	/**
	 * One-based page index sent to the server; dosearch resets it to 1, and it goes up after each
	 * page that adds items.
	 */
	private int page_num = 1;

	/**
	 * Page size is sent as a string, eight items per request.
	 */
	private String page_size = "8";
	// 回調檢索產品類型code
	private String typecode;
	// 回調檢產品名字
	private String prodname;
	
	private final String TAG = "SearchActivity";

	private View mask_view;
	
	private  View achor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_layout);
		initView();
		initData();
	}

	private SKUPopupWindow skuWindow;

	private ProductTopicListAdapter productTopicListAdapter;

	private LinearLayout empty_layout;

	/**
	 * Must run after initView, because it wires up the grid and the anchor view found there.
	 */
	private void initData() {

		/** 產品搜索界面 */
		// 获取参数
		typecode = getIntent().getExtras().getString("typecode", "");
		prodname = getIntent().getExtras().getString("prodname", "");
		
		// 搜索框
		mFragmentSearch = FragmentSearch.newInstance(FragmentSearch.FLAG_res, prodname);
		mFragmentSearch.setSearchCallBack(this);
		initSearchFragment();

		// 产品适配器
		productTopicListAdapter = new ProductTopicListAdapter(this,achor);
		productTopicListAdapter.setOnCallBackToSwitchMask(new onCallBackSwitchMask());
		pagingGridView.setAdapter(productTopicListAdapter);
		pagingGridView.setHasMoreItems(true);

		// 两列布局的列宽
		int width = DeviceUtility.getScreenSize(this)[0];
		// Half the first value from getScreenSize, less 20: a width of 1080 gives columns of 520.
		pagingGridView.setColumnWidth(width / 2 - 20);

		// Page loads after setup come through this listener; initData itself makes no request.
		pagingGridView.setPagingableListener(new PagingGridView.Pagingable() {
			@Override
			public void onLoadMoreItems() {

				getProductBySearch(typecode, prodname);
			}

		});
	}

	private void initView() {
		empty_layout = (LinearLayout) findViewById(R.id.search_empty_layout);
		mask_view = findViewById(R.id.mask_view);
		achor = findViewById(R.id.main_layout);
		pagingGridView = (PagingGridView) findViewById(R.id.search_paging_grid_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	private void getProductBySearch(String typecode, String prodname) {

		String str_type;
		// The all-categories label maps to an empty type filter; any other value is sent
		// unchanged.
		if (typecode.equals("所有类别")) {
			str_type = "";
		} else {
			str_type = typecode;
		}
		CommonPost.listProduct(this, "", str_type, "", prodname, page_num + "",
				page_size, new RequestListener() {
					@Override
					public void onResponse(String response) {
						ListProductbean listProductbean = JSON.parseObject(
								response, ListProductbean.class);
						String ret_code = listProductbean.getRet_code();
						if (ret_code.equals("0")) {

							int count = productTopicListAdapter.getCount();
							// Example with a total of 20: when 16 items are already shown, the
							// page-3 response is added and page_num becomes 4; once 20 are shown,
							// the next response ends paging without adding items.
							if (count < listProductbean.getTotal_count()) {
								page_num++;
								// Reattaches the adapter if the grid has lost it before handing
								// over the page.
								if (pagingGridView.getAdapter() == null) {
									pagingGridView
											.setAdapter(productTopicListAdapter);
								}
								pagingGridView.onFinishLoading(true,
										listProductbean.getResult_list());
							} else {
								pagingGridView.onFinishLoading(false, null);
							}
						} else {
							showToast("查询产品列表失败·");
							// On a server or network failure page_num is unchanged and the
							// has-more flag stays true, so the same page is requested on the next
							// load.
							pagingGridView.onFinishLoading(true, null);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("查询产品列表失败·");
						pagingGridView.onFinishLoading(true, null);
					}
				});
	}

	private void initSearchFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.activity_search_frame, mFragmentSearch);
		fragmentTransaction.commit();
	}

	private FragmentSearch mFragmentSearch;

	public void onGoback(View view) {
		finish();
	}


	
	//选择类型时候回调
	private class onCallBackSwitchMask implements ProductTopicListAdapter.onCallBackToSwitchMask{
		@Override
		public void onSwitchMask() {
			switchMaskView();
		}
	}
	
	private void switchMaskView() {
		// Toggles only between GONE and VISIBLE; an INVISIBLE mask is left as it is.
		int mask_visible = mask_view.getVisibility();
		if (mask_visible == View.GONE) {
			mask_view.setVisibility(View.VISIBLE);
		} else if (mask_visible == View.VISIBLE) {
			mask_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void gotoStore() {
		Intent intent = new Intent(this, ProductListTypeActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void gotoIndex() {
		// Reads the saved birth_date from "recordlogin" preferences (empty if absent) and passes
		// it to the main screen before closing this one.
		String birth_date = getSharedPreferences("recordlogin",
				Context.MODE_PRIVATE).getString("birth_date", "");
		Bundle b = new Bundle();
		b.putString("birth_date", birth_date);
		Intent intentMain = new Intent(this, MainActivity.class);
		intentMain.putExtras(b);
		startActivity(intentMain);
		finish();
	}

	@Override
	public void dosearch(String typecode, String prodname) {
		// 先清空
		productTopicListAdapter.removeAllItems();
		productTopicListAdapter.notifyDataSetChanged();
		pagingGridView.setHasMoreItems(true);
		this.typecode = typecode;
		this.prodname = prodname;
		page_num = 1;
		getProductBySearch(typecode, prodname);
	}

}
