/*
 * Shows the user's collected products in a grid, or sends a logged-out user to LoginActivity.
 * onCreate wires the back button. When BaseConstants.IS_LONGIN is set, it reads request_id from
 * App's temp data map and calls postDate, which fetches page 1 with up to 100 items via
 * CommonPost.myCollect. The reply is parsed with fastjson, and text, image and productIdList are
 * filled in step so each index describes one product. Those lists then back a
 * MycollectGridviewAdapter. onResume and onPause report the page to Umeng analytics.
 */
package com.briralor.ui.mineactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.MycollectGridviewAdapter;
import com.briralor.app.App;
import com.briralor.bean.MyCollectbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCollection2 extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	ImageButton back;
	GridView gv;
	private MycollectGridviewAdapter adapter;
	private String request_id;
	private List<String> text,image, productIdList;
	List<String> text2 = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.my_collect1);
		back = (ImageButton) findViewById(R.id.mycollect_back_imgbton);
		gv = (GridView) findViewById(R.id.mycollect_gridview);

		// This list is created once per activity, while text and image are recreated inside each
		// response.
		productIdList = new ArrayList<String>();

		// Only the back button gets a listener here; unlike MyCollect, onCreate sets no item click
		// listener on the grid.
		back.setOnClickListener(this);
		// When logged out, LoginActivity is started without finishing this activity, and no
		// request is made.
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap()
					.get("request_id");
			postDate(this);
		} else {
			Intent ProductListIntent = new Intent(MyCollection2.this,
					LoginActivity.class);
			startActivity(ProductListIntent);
		}

	}

	private void postDate(Context context) {
		String page_num = "1";
		// Page 1 with a page size of 100, and no later page is requested, so at most the first 100
		// entries can be shown.
		String page_size = "100";
		CommonPost.myCollect(context, request_id, page_num, page_size,
				new RequestListener() {
 
					@Override
					public void onResponse(String response) {

						System.out.println("17、我收藏的产品列表response==" + response);
						MyCollectbean collectbean = JSON
								.parseObject(response, MyCollectbean.class);
						// Any ret_code other than "0" toasts ret_msg, yet the grid is still filled
						// from result_list afterwards.
						if (!collectbean.getRet_code().equals("0")) {
							DialogUtil.showToast(MyCollection2.this,
									collectbean.getRet_msg());
						}
						text = new ArrayList<String>();
						image = new ArrayList<String>();
						for (int i = 0; i < collectbean.getResult_list().size(); i++) {
							text.add(collectbean.getResult_list().get(i)
									.getProduct_name());
							// The image URL is a fixed prefix concatenated with product_image as
							// returned, whereas MyCollect passes it through Utils.getPicUrl.
							image.add("http://images.shop.example"
									+ collectbean.getResult_list().get(i)
											.getProduct_image());
							productIdList
									.add(collectbean.getResult_list().get(i)
											.getId() == null ? "": collectbean
											.getResult_list().get(i).getId()
											.toString());
						}
						// context here is the activity that was passed to postDate from onCreate.
						adapter = new MycollectGridviewAdapter(context, text,
								image, productIdList);
						gv.setAdapter(adapter);
					}

					@Override
					public void onErrorResponse(VolleyError error) {

						System.out.println("17、我收藏的产品列表error==" + error);
						DialogUtil.showToast(MyCollection2.this, "当前网络不给力，请重试!");
					}
				});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mycollect_back_imgbton:
			// finish() closes this screen and returns to whichever activity opened it.
			finish();
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page is reported as "MyCollection", not the class name; onPageEnd in onPause uses
		// the same string so the two events pair.
		MobclickAgent.onPageStart("MyCollection");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCollection");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}
}
