/*
 * Shows one category's products in a grid. onCreate reads type_code and list_topicid from the
 * arguments. It also picks request_id from the app's temp data map only when
 * BaseConstants.IS_LONGIN is true. onCreateView finds the GridView and calls postDate, which asks
 * CommonPost.listProduct for one page of products and fills the grid from the parsed
 * ListProductbean. MobclickAgent is told when the page starts in onResume and when it ends in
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
 * 商品列表-美丽妈妈
 * 
 */
public class ProductListmeilimamaFragment extends Fragment {

	/**
	 * Starts empty but is overwritten in onCreate by the "type_code" argument.
	 */
	private String type_code = "";
	private String list_topicid;
	/**
	 * Parallel arrays filled by the same index j, so slot j of each array belongs to the same
	 * product.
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
		// The same page name is used in onResume, so the analytics library can pair the start and
		// end calls.
		MobclickAgent.onPageEnd("ProductListmeilimamaFragment");
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductListmeilimamaFragment");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		type_code = getArguments().getString("type_code");
		list_topicid = getArguments().getString("list_topicid");
		if (BaseConstants.IS_LONGIN==true) {
			request_id = App.getApp().getTempDataMap().get("request_id");
		} else {
			// Logged-out users send an empty string as request_id rather than null.
			request_id = "";
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.meilimama_fragment, null);
		gv = (GridView) v.findViewById(R.id.meilimama_gridview);
		// gv must be assigned before postDate runs, because the response callback writes the
		// adapter into it.
		postDate(getActivity(), v);

		return v;
	}

	private void postDate(final Context context, View v) {
		String product_topic = list_topicid;
		String product_name = "";
		// One request only: page "1" with up to "100" items, and product_name sent empty.
		String page_num = "1";
		String page_size = "100";
		CommonPost.listProduct(context, request_id, type_code, product_topic,
				product_name, page_num, page_size, new RequestListener() {

					@Override
					public void onResponse(String response) {

						System.out.println("15、查询产品列表 response==" + response);
						ListProductbean listProductbean = JSON.parseObject(
								response, ListProductbean.class);
						// A ret_code of "1", or an answer without a result list, means failure and
						// the server message is toasted. Any other answer is read as success.
						if (listProductbean.getRet_code().equals("1") || listProductbean.getResult_list() == null) {
							DialogUtil.showToast(context,
									listProductbean.getRet_msg());
						} else {
							// Sized to the result list, so a response with 3 products gives 3
							// slots in each array.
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
								// For example, a sales_price of 59 becomes the label "原价：￥59".
								productTxt[j] = "原价：￥"
										+ listProductbean.getResult_list().get(j)
												.getSales_price();
								// A fixed host prefix is joined to the product_image path from the
								// response.
								productUrl[j] = "http://shop.example"
										+ listProductbean.getResult_list().get(j)
												.getProduct_image();
								// The adapter is given only productUrl and is rebuilt on every
								// pass, so the grid keeps the one from the last pass, when every
								// URL is filled.
								ProductListFragmentAdapter plf = new ProductListFragmentAdapter(
										context, productUrl);
								gv.setAdapter(plf);
							}

						}

					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures show a fixed retry message and print the Volley error.
						DialogUtil.showToast(context, "当前网络不给力，请重试！");
						System.out.println("15、查询产品列表 error==" + error);
					}
				});
	}
}
