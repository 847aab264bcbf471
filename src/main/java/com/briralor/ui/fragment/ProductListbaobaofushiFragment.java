/*
 * Shows the products of one topic in a GridView, built from a single service request made each
 * time the view is created. The topic id comes from the arguments, while the type filter is sent
 * empty. On success the callback turns each result into three parallel arrays: id, price label and
 * image URL. Only the URL array is handed to the grid's adapter. Failures show a toast and leave
 * the grid as it was.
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

public class ProductListbaobaofushiFragment extends Fragment {
	private String type_code = "";
	private String request_id;
	GridView gv;
	private String product_id;
	private String list_topicid;
	String[] productTxt;
	String[] productUrl;
	String[] productId;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments bundle must be set before onCreate, since both keys are read from it
		// without a null check.
		type_code = getArguments().getString("type_code");
		list_topicid = getArguments().getString("list_topicid");
		
        // The stored request_id is sent only while the login flag is set; otherwise an empty id
        // goes out.
        if (BaseConstants.IS_LONGIN) {
            request_id = App.getApp().getTempDataMap().get("request_id");
        } else {
            request_id = "";
        }
      
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductListbaobaofushiFragment"); 
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductListbaobaofushiFragment"); 
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.baobaofushi_fragment, null);
		gv=(GridView) v.findViewById(R.id.baobaofushi_gridview);
		// A fresh request is made for every new view, with nothing cached between views.
		postDate(getActivity(), v);
		return v;
	}
	private void postDate(final Context context, final View v) {
		// The topic id read in onCreate is the only filter that narrows this request.
		String product_topic=list_topicid;
		String product_name="";
		// products are selected by topic only, so the type filter stays empty
		String type_code="";
		// Always page 1 with up to 100 items, so no more products than that are shown.
		String page_num="1";
		String page_size="100";
		
		CommonPost.listProduct(context,request_id,type_code,product_topic,product_name,page_num,page_size, new RequestListener() {
			@Override
			public void onResponse(String response) {
				System.out.println("15、查询产品列表 response==" + response);
				ListProductbean listProductbean= JSON.parseObject(response, ListProductbean.class);
				// Any ret_code other than "0" counts as failure and its ret_msg is shown.
				if(!listProductbean.getRet_code().equals("0")){
					DialogUtil.showToast(context,listProductbean.getRet_msg());
				}else {	
					// All three arrays share one index per result item. For three results, each
					// array has slots 0 to 2.
					productTxt = new String[listProductbean.getResult_list().size()];
					productUrl=new String[listProductbean.getResult_list().size()];
					productId=new String[listProductbean.getResult_list().size()];
					 // An empty result makes zero-length arrays and skips the loop, so no adapter
					 // is set and the grid keeps its earlier content.
					 for (int j = 0; j < listProductbean.getResult_list().size(); j++) {
					    	product_id =""+listProductbean.getResult_list().get(j).getId();
					    	product_id =""+listProductbean.getResult_list().get(j).getId();
					    	
						 	productId[j]=product_id;
					    	// The price label is the fixed prefix followed by the item's sales
					    	// price.
					    	productTxt[j]="原价：￥"+listProductbean.getResult_list().get(j).getSales_price();
							// The image URL is a fixed host prefix joined to the item's image
							// path.
							productUrl[j]= "http://img.store.example"+listProductbean.getResult_list().get(j).getProduct_image();
							 ProductListFragmentAdapter plf = new ProductListFragmentAdapter(context,productUrl);
							 // A new adapter replaces the old one on each pass. The one set on the
							 // last pass stays, over the fully filled URL array.
							 gv.setAdapter(plf);
					 }
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// On network failure the toast is shown and the error is printed to standard
				// output.
				DialogUtil.showToast(context,"当前网络不给力，请重试！");
				System.out.println("15、查询产品列表 error==" + error);
			}
		});
		
	}

	
}
