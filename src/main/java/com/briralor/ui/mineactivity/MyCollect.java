/*
 * Shows the logged-in user's collected products in a grid. onCreate wires the back button and grid
 * clicks. Only when BaseConstants.IS_LONGIN is set does it read request_id from App's temp data
 * map and call postDate. postDate requests page 1 with 15 items via CommonPost.myCollect, parses
 * the JSON reply with fastjson into MyCollectbean, fills three index-aligned lists and builds the
 * grid adapter from them. onResume and onPause report page and session events to Umeng analytics.
 */
package com.briralor.ui.mineactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.MycollectGridviewAdapter;
import com.briralor.app.App;
import com.briralor.bean.MyCollectResultListbean;
import com.briralor.bean.MyCollectbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class MyCollect extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener {
	ImageButton back;
	GridView gv;
	private MycollectGridviewAdapter adapter;
	private String request_id;
	private List<String> image,text,productIdList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.my_collect1);
		back = (ImageButton) findViewById(R.id.mycollect_back_imgbton);
		gv=(GridView)findViewById(R.id.mycollect_gridview);
		
		back.setOnClickListener(this);	
		gv.setOnItemClickListener(this);
		// When not logged in, no request is made and the grid is left without an adapter.
		if(BaseConstants.IS_LONGIN){
			request_id=App.getApp().getTempDataMap()
					.get("request_id");
			 postDate(this);
		}

	}
	
	private void postDate(Context context){
		String page_num="1";
		String page_size="15";
		CommonPost.myCollect(context, request_id, page_num, page_size, new  RequestListener() {
			
			@Override
			public void onResponse(String response) {

				System.out.println("17、我收藏的产品列表response=="+response);
				  MyCollectbean collectbean=JSON.parseObject(response,MyCollectbean.class);
				  // A ret_code of "1" toasts the server's ret_msg, but the grid is still built
				  // from result_list below in every case.
				  if(collectbean.getRet_code().equals("1")){
					  DialogUtil.showToast(MyCollect.this, collectbean.getRet_msg());
					  
				  }
				  
				  // The lists are recreated on each response, so a repeated request replaces the
				  // grid contents rather than appending. Position i in all three lists describes
				  // the same product.
				  text = new ArrayList<String>();
				  image = new ArrayList<String>();
				  productIdList = new ArrayList<String>();
				  for (MyCollectResultListbean item : collectbean.getResult_list()) {
					  text.add(item.getProduct_name());
					  image.add(Utils.getPicUrl(item.getProduct_image()));
					  // A null id becomes an empty string, which keeps productIdList the same
					  // length as text and image.
					  productIdList.add(item.getId()==null?"":item.getId().toString());
				  }
				  adapter = new MycollectGridviewAdapter(MyCollect.this, text, image, productIdList);
				  gv.setAdapter(adapter);
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {

				System.out.println("17、我收藏的产品列表error=="+error);
				DialogUtil.showToast(MyCollect.this, "当前网络不给力，请重试!");
			}
		});
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Opens MainActivity with a new Intent instead of calling finish().
		case R.id.mycollect_back_imgbton:			
			Intent backIntent=new Intent(MyCollect.this,MainActivity.class);
			startActivity(backIntent);
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name given to onPageStart must match the one given to onPageEnd in onPause, or
		// Umeng cannot pair the two events.
		MobclickAgent.onPageStart("MyCollect");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCollect");
		MobclickAgent.onPause(this);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	
	}

}
