/*
 * Shows a two-column grid of products belonging to one topic, loaded page by page. onCreate calls
 * initView, initData and setupListener in that order, because initData uses views found by
 * initView. When the PagingGridView asks for more items, postDate requests page pageNum of
 * pageSize for the topic. On success it passes the results to the grid and advances pageNum while
 * the adapter holds fewer items than the server total. The adapter calls back through
 * onCallBackSwitchMask to toggle a mask view.
 */
package com.briralor.ui.strollactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.product.ProductTopicListAdapter;
import com.briralor.app.App;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ListProductbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.product.ProductListTypeActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.dialogutil.DialogUtil;
import com.galvovik.gridview.PagingGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ProductTopicList extends BaseActivity{
	
	/**产品专题ID*/
	public static final String PRODUCT_TOPIC_ID="product_topic_id";
	/**产品专题image*/
	public static final String PRODUCT_TOPIC_IMAGE="product_topic_image";
	/**产品专题name*/
	public static final String PRODUCT_TOPIC_NAME="product_topic_name";
	private static final String TAG="ProductTopicList";
	private ImageButton top_goback;
	private ImageButton top_gosort;
	private View mast_view;
	private View achor;
	private ProductTopicListAdapter productTopicListAdapter;
	private List<ListProductListbean> listbeans;
	private PagingGridView pagingGridView;
	private ProgressDialog progressDialog;
	/**
	 * 1-based page number sent with each request. It advances only after a response that still
	 * leaves items to load.
	 */
	private int pageNum=1;
	/**
	 * Items per page, sent as a string.
	 */
	private String pageSize="10";
	private String topic_id;
	private String	topic_desc;
	private String topic_image;
	/**
	 * Set in initData from login state and sent with every page request.
	 */
	private String request_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitty_producttopiclist);
		initView();
		initData();
		setupListener();
	}
	@Override
	protected void onPause() {
		super.onPause();
		 MobclickAgent.onPageEnd ("ProductTopicList"); 
		MobclickAgent.onPause(this); 
	}
	@Override
	protected void onResume() {
		super.onResume();
		 MobclickAgent.onPageStart ("ProductTopicList"); 
		MobclickAgent.onResume(this);
	}
	private void initData() {
		// Logged in: the id comes from the App temp data map. Otherwise it is an empty string.
		if(BaseConstants.IS_LONGIN){
			 request_id=App.getApp().getTempDataMap().get("request_id");
		 }else{
			 request_id="";
		 }
		// The activity must be started with extras; topic_id is sent with every page request.
		Bundle bundle=getIntent().getExtras();
		topic_id=bundle.getString(PRODUCT_TOPIC_ID);
		topic_desc=bundle.getString(PRODUCT_TOPIC_NAME);
		topic_image=bundle.getString(PRODUCT_TOPIC_IMAGE);
		listbeans=new ArrayList<ListProductListbean>();
		// achor and pagingGridView come from initView, which must run first.
		productTopicListAdapter=new ProductTopicListAdapter(ProductTopicList.this, achor);
		productTopicListAdapter.setOnCallBackToSwitchMask(new onCallBackSwitchMask());
		pagingGridView.setAdapter(productTopicListAdapter);
		// No first request is made here; the first page also loads through the paging listener
		// below.
		pagingGridView.setHasMoreItems(true);
		int width = DeviceUtility.getScreenSize(this)[0];
		// Each column is half the screen width minus 20 px; for example, a 1080-px-wide screen
		// gives 520.
		pagingGridView.setColumnWidth(width/2-20);
		pagingGridView.setPagingableListener(new PagingGridView.Pagingable() {
			
			@Override
			public void onLoadMoreItems() {
				postDate();
			}
		});
	}
	
	private void initView() {
		progressDialog=DialogUtil.getLoadProcessDialog(this);
		top_goback=(ImageButton) findViewById(R.id.nainiujia_top2_img1);
		top_gosort=(ImageButton) findViewById(R.id.nainiujia_top2_img2);
		pagingGridView=(PagingGridView) findViewById(R.id.paging_grid_view);
		achor = findViewById(R.id.main_layout);
		mast_view=findViewById(R.id.mast_view);
	}
	private void setupListener() {
		top_goback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ProductTopicList.this.finish();
			}
		});
		top_gosort.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The sort button opens ProductListTypeActivity.
				Intent ProductListIntent=new Intent(ProductTopicList.this, ProductListTypeActivity.class);
				startActivity(ProductListIntent);
			}
		});
	}
	
	/**
	 * 接口回调
	 */
	private class onCallBackSwitchMask implements ProductTopicListAdapter.onCallBackToSwitchMask{

		/**
		 * Forwards the adapter's callback to switchMask.
		 */
		@Override
		public void onSwitchMask() {
			switchMask();
		}
	}
 	/**
 	 * 实现方法,异步获取产品信息
 	 */
	private void postDate() {
		// Only the topic id filters the query; type code and product name are sent empty.
		String	type_code="";
		String	product_topic_id=topic_id;
		String	product_name="";		
		CommonPost.listProduct(this,request_id, type_code, product_topic_id, product_name, pageNum+"", pageSize, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				// The adapter count is read before this page is added. With a total of 25 and 20
				// items loaded, pageNum advances and the page is appended. Once the count reaches
				// the total, onFinishLoading(false, null) stops paging.
				ListProductbean listProductbean=JSON.parseObject(response, ListProductbean.class);
				//请求数据成功，判断是否有值返回
				if(listProductbean.getRet_code().equals("0")){
					//成功
					// 已加载的数据少于总数据时继续加载下一页，否则结束加载
					if(productTopicListAdapter.getCount()<listProductbean.getTotal_count()){
						ProductTopicList.this.pageNum++;
						// Reattaches the adapter if the grid has none.
						if (pagingGridView.getAdapter()==null) {
							pagingGridView.setAdapter(productTopicListAdapter);
						}
						pagingGridView.onFinishLoading(true, listProductbean.getResult_list());
					}else{
						// Passes no items, and the false flag ends paging.
						pagingGridView.onFinishLoading(false, null);
					}
				}else{
					showToast("查询产品列表失败·");
					// A non-"0" ret_code leaves paging enabled without advancing pageNum, so the
					// next load asks for the same page.
					pagingGridView.onFinishLoading(true, null);
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("当前网络不给力，请重试！");
				// Network errors also keep paging enabled at the same page.
				pagingGridView.onFinishLoading(true, null);
				
			}
		});
	
	}
	/**
	 * 切换popwindow背景蒙板的显示
	 */
	public void switchMask(){
		// Switches only between GONE and VISIBLE; an INVISIBLE mask is left unchanged.
		int intvisibility = mast_view.getVisibility();
		if(intvisibility == View.GONE){
			mast_view.setVisibility(View.VISIBLE);
		}else if(intvisibility == View.VISIBLE){
			mast_view.setVisibility(View.GONE);
		}
	}
}
