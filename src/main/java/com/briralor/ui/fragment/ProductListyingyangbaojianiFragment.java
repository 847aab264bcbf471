/*
 * Fills a grid with products of one category from the server. The category and topic come from the
 * fragment arguments in onCreate. The request_id is taken from the app's temp data map only while
 * BaseConstants.IS_LONGIN is true. onCreateView binds the GridView and starts postDate, whose
 * listener parses the reply with fastjson and builds image addresses for
 * ProductListFragmentAdapter. Page visits are reported to MobclickAgent between onResume and
 * onPause.
 */
package com.briralor.ui.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.ProductListFragmentAdapter;
import com.briralor.app.App;
import com.briralor.bean.ListProductbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 商品列表-营养保健
 * 
 */
public class ProductListyingyangbaojianiFragment extends Fragment {

	/**
	 * Null until onCreate copies the "type_code" argument into it.
	 */
	private String type_code;
	private String list_topicid;
	/**
	 * Index j of these three arrays always refers to the same entry of the result list.
	 */
	String[] productId;
	String[] productTxt;
	String[] productUrl;
	GridView gv;
	private String product_id;// 产品ID
	private String request_id;

	@Override
	public void onPause() {
		super.onPause();
		// Matches the name passed to onPageStart, so the analytics start and end calls pair up.
		MobclickAgent.onPageEnd("ProductListyingyangbaojianiFragment");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductListyingyangbaojianiFragment");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type_code = getArguments().getString("type_code");
		list_topicid = getArguments().getString("list_topicid");
		if (BaseConstants.IS_LONGIN==true) {
			request_id = App.getApp().getTempDataMap().get("request_id");
		} else {
			// Without a login, the request carries an empty request_id.
			request_id = "";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.yingyangbaojian_fragment, null);
		gv = (GridView) v.findViewById(R.id.yingyangbaojian_gridview);
		// The grid must exist before the request starts, because onResponse sets its adapter.
		postDate(getActivity(), v);

		return v;
	}

	private void postDate(final Context context, View v) {
		String product_topic = list_topicid;
		String product_name = "";
		// Asks for page "1" with up to "100" items and no product name.
		String page_num = "1";
		String page_size = "100";
		CommonPost.listProduct(context, request_id, type_code, product_topic,
				product_name, page_num, page_size, new RequestListener() {

					@Override
					public void onResponse(String response) {

						System.out.println("15、查询产品列表 response==" + response);
						ListProductbean listProductbean = JSON.parseObject(
								response, ListProductbean.class);
						// "1", or an answer without a result list, is a failure and shows the
						// server's message. Every other answer is handled as success.
						if (listProductbean.getRet_code().equals("1") || listProductbean.getResult_list() == null) {
							DialogUtil.showToast(context,
									listProductbean.getRet_msg());
						} else {
							// One slot per returned product; an empty list gives zero-length
							// arrays and leaves the grid without an adapter.
							productTxt = new String[listProductbean
									.getResult_list().size()];
							productUrl = new String[listProductbean
									.getResult_list().size()];
							productId = new String[listProductbean
									.getResult_list().size()];
							for (int j = 0; j < listProductbean.getResult_list()
									.size(); j++) {
								product_id = ""
										+ listProductbean.getResult_list()
												.get(j).getId();

								product_id = ""
										+ listProductbean.getResult_list()
												.get(j).getId();
								productId[j] = product_id;
								// A sales_price of 128, for example, gives "原价：￥128".
								productTxt[j] = "原价：￥"
										+ listProductbean.getResult_list().get(j)
												.getSales_price();
								// The image path from the response is appended to a fixed host
								// prefix.
								productUrl[j] = "http://shop.example"
										+ listProductbean.getResult_list().get(j)
												.getProduct_image();
								// Only the URL array reaches the adapter. Because one is set on
								// each pass, the final adapter holds every URL.
								ProductListFragmentAdapter plf = new ProductListFragmentAdapter(
										context, productUrl);
								gv.setAdapter(plf);
							}

						}

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the user sees a fixed retry toast.
						DialogUtil.showToast(context, "当前网络不给力，请重试！");
						System.out.println("15、查询产品列表 error==" + error);
					}
				});
	}
}
