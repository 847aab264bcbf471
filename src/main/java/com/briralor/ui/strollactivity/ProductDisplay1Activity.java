/*
 * Shows a product's images in a swipeable pager, with the price of the product on the current
 * page. In onCreate, if the login flag is set, the activity reads product_id from the intent
 * extras and request_id from the app's temp data map. It then calls postDate, which requests the
 * product list and builds one image page per result. A page-change listener keeps the price text
 * in step with the selected page. The collect button sends a favorite request with the same two
 * ids, and back finishes the screen. Each instance is pushed onto the activity stack in onCreate
 * and popped in onDestroy.
 */
package com.briralor.ui.strollactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.briralor.R;
import com.briralor.adapter.ProductDisplayViewpagerAdapter;
import com.briralor.app.App;
import com.briralor.bean.ListProductbean;
import com.briralor.bean.ProductCollectbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品陈列
 */
@Deprecated
public class ProductDisplay1Activity extends BaseActivity implements View.OnClickListener {
	ViewPager vp;
	TextView pictureBottomText;
	ImageButton back;
	private TextView shoppingbar_cost1;
	private ImageButton shoppingbar_collect;
	/**
	 * Pages handed to the pager adapter. The list is filled only in the list response, one page
	 * per result and in result order, so page index equals result index.
	 */
	private List<View> viewList;
	View view1, view2, view3;
	/**
	 * Assigned only when the login flag is set. Otherwise both stay null, and toProductContent
	 * still puts product_id into its intent as it stands.
	 */
	private String request_id, product_id;
	/**
	 * Runs parallel to viewList: entry j is the full image URL of result j, and page j reads it
	 * back by that index.
	 */
	private List<String> imageUrl;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.product_display);
		imageUrl = new ArrayList<>();
		ActivityStackUtil.getInstance().pushActivity(this);
		pictureBottomText = (TextView) findViewById(R.id.product_display_tv1);
		vp = (ViewPager) findViewById(R.id.produvt_display_viewpager);
		shoppingbar_cost1 = (TextView) findViewById(R.id.shoppingbar_cost1);
		back = (ImageButton) findViewById(R.id.nainiujia_top2_img1);
		
		shoppingbar_collect = (ImageButton) findViewById(R.id.shoppingbar_collect);
		view1 =  findViewById(R.layout.product_display_view1);
		view2 =  findViewById(R.layout.product_display_view2);
		view3 = findViewById(R.layout.product_display_view3); 
		LayoutInflater lf = LayoutInflater.from(this);
		view1 = lf.inflate(R.layout.product_display_view1, null);
		view2 = lf.inflate(R.layout.product_display_view2, null);
		view3 = lf.inflate(R.layout.product_display_view3, null);
		viewList = new ArrayList<View>();
		// Without the login flag no ids are read and no request is sent, so the pager gets no
		// adapter and stays empty.
		if (BaseConstants.IS_LONGIN) {
			Intent intent = getIntent();
			// The launching intent must carry extras, because getExtras() returns null when there
			// are none.
			product_id = intent.getExtras().getString("product_id");
			request_id = App.getApp().getTempDataMap()
					.get("request_id");
			postDate(this);
		}
		back.setOnClickListener(this);
		shoppingbar_collect.setOnClickListener(this);
	}

	/**
	 * Sends empty type, topic and name filters with page 1 and size 100, so at most one page of up
	 * to 100 products is shown.
	 */
	private void postDate(final Context context) {

		String type_code = "";
		String product_topic = "";
		String product_name = "";
		String page_num = "1";
		String page_size = "100";
		CommonPost.listProduct(context, request_id, type_code, product_topic, product_name, page_num,
				page_size, new RequestListener() {

					@Override
					public void onResponse(String response) {
						System.out.println("15、查询产品列表 response==" + response);
						final ListProductbean listProductbean = JSON.parseObject(response, ListProductbean.class);
						// Any ret_code other than "0" is dropped silently, with no message and no
						// pages.
						if (listProductbean.getRet_code().equals("0")) {
							NetContext.getInstance(context);
							for (int j = 0; j < listProductbean.getResult_list().size(); j++) {
								if (j == 0) {
									// The price shown before any swipe comes from the first
									// result. With three results, the text shows result 0's sales
									// price until page 1 or 2 is selected.
									shoppingbar_cost1.setText("原价：" +listProductbean.getResult_list().get(j).getSales_price());
								}
								// The server's image path is appended to a fixed host prefix.
								imageUrl.add("http://shop.example" + listProductbean.getResult_list().get(j).getProduct_image());
								View view = LayoutInflater.from(context).inflate(
										R.layout.product_display_view, null);
								NetworkImageView product_image = (NetworkImageView) view
										.findViewById(R.id.product_image);
								// A new ImageLoader is built for each page over the shared JSON
								// request queue from NetContext.
								product_image.setImageUrl(imageUrl.get(j), new ImageLoader(
										NetContext.getInstance(context).getJsonRequestQueue(),
										LoadImage.loadImageByVolley(context)));
								viewList.add(view);
							}
							ProductDisplayViewpagerAdapter pdva = new ProductDisplayViewpagerAdapter(
									viewList);
							vp.setAdapter(pdva);
							// The listener captures the final parsed bean. Because there is one
							// page per result, the selected position is always a valid index into
							// the result list.
							vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
								@Override
								public void onPageSelected(int position) {
									shoppingbar_cost1.setText("原价：" + listProductbean.getResult_list().get(position).getSales_price());
								}
							});
						}
						}

					@Override
					public void onErrorResponse(VolleyError error) {
						System.out.println("15、查询产品列表 error==" + error);
					}
				});
	}

	/**
	 * 跳到产品内容
	 */
	public void toProductContent(View v) {
		// The signature, public with a single View parameter, matches what Android requires of a
		// click handler named in a layout.
		Intent intent = new Intent(ProductDisplay1Activity.this, ProductContentActivity.class);
		intent.putExtra("product_id", product_id);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nainiujia_top2_img1:
			finish();
			break;
		case R.id.shoppingbar_collect:
			// A collect click is ignored when not logged in. Type "1" is sent together with
			// request_id and product_id.
			if (BaseConstants.IS_LONGIN) {
				String type = "1";
				CommonPost.productCollect(this, request_id, product_id, type,
						new RequestListener() {

							@Override
							public void onResponse(String response) {
								System.out.println("19、收藏操作response==" + response);
								ProductCollectbean collectbean = JSON.parseObject(response, ProductCollectbean.class);
								// A false result shows the failure toast. A network error gets the
								// generic retry toast instead.
								if (!collectbean.isResult()) {
									showToast("收藏失败！");
								}
								else {
									showToast("收藏成功！");
								}
							}

							@Override
							public void onErrorResponse(VolleyError error) {
								showToast("当前网络不给力，请重试！");
							}
						});
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start here is paired with page end in onPause so the analytics library can time the
		// screen.
		MobclickAgent.onPageStart("ProductDisplay1Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductDisplay1Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the entry pushed onto the activity stack in onCreate.
		ActivityStackUtil.getInstance().popActivity(this);
	}
}
