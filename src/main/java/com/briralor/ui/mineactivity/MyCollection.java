/*
 * Shows the logged-in user's saved products in a grid. onCreate checks the global login flag. If
 * it is set, it reads the session request_id from the app's temp data map and posts one request
 * for the collection list. If it is not set, it opens the login screen without finishing this
 * activity. The response callback parses the JSON into a bean, builds three parallel lists (names,
 * picture URLs, ids) and hands them to a new grid adapter. onResume and onPause bracket analytics
 * page tracking under the name "MyCollection".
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
import com.briralor.bean.MyCollectResultListbean;
import com.briralor.bean.MyCollectbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的产品收藏
 */
public class MyCollection extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	/** 返回按钮 */
	ImageButton back;
	/**
	 * Grid with one cell per collected product, filled only from the postDate response.
	 */
	GridView gv;
	/**
	 * text, image and productIdList are parallel lists: index i in each describes the same
	 * product, and the adapter receives all three together.
	 */
	private List<String> text;
	private List<String> image;
	private List<String> productIdList;
	private MycollectGridviewAdapter adapter;
	
	/**
	 * Session token read from the app temp data map in onCreate and sent with the collection
	 * request.
	 */
	private String request_id;
	List<String> text2 = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.my_collect1);
        
        back = (ImageButton) findViewById(R.id.mycollect_back_imgbton);
        gv = (GridView) findViewById(R.id.mycollect_gridview);
        productIdList = new ArrayList<String>();
        back.setOnClickListener(this);
        
        // When logged out, the request is never sent and the grid stays without an adapter.
        if (BaseConstants.IS_LONGIN) {
			//获取已经保存的request_id
			request_id = App.getApp().getTempDataMap().get("request_id");
			
			//请求我收藏的产品列表
			postDate(this);
		}else{
			Intent ProductListIntent=new Intent(MyCollection.this, LoginActivity.class);
			startActivity(ProductListIntent);
		}
    }
    
    /**
     * 17、请求我收藏的产品列表
     * @param context
     */
    private void postDate(final Context context) {
    	// Both values are sent as strings. Page 1 with size 100 means at most 100 collected
    	// products are fetched, in this single request.
    	String page_num = "1";//分页数
    	String page_size = "100";//每页大小
    	CommonPost.myCollect(context, request_id, page_num, page_size, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				System.out.println("17、我收藏的产品列表response=="+response);
				MyCollectbean collectbean = JSON.parseObject(response,MyCollectbean.class);
				// A non-zero ret_code only shows the server message. Execution continues, and the
				// result list is still read below.
				if (!collectbean.getRet_code().equals("0")) {
					showToast(collectbean.getRet_msg());
				}
				text = new ArrayList<String>();
				image = new ArrayList<String>();
				
				for (int i = 0; i < collectbean.getResult_list().size(); i++) {
					text.add(collectbean.getResult_list().get(i).getProduct_name());
					String picurl = Utils.getPicUrl(collectbean.getResult_list().get(i).getProduct_image());
					image.add(picurl);
					// A null id is stored as an empty string so the id list stays aligned with the
					// name and image lists. For example, ids 5, null, 7 become "5", "", "7".
					productIdList.add(collectbean.getResult_list().get(i).getId()==null?"":collectbean.getResult_list().get(i).getId().toString());
				}
				 
				// A new adapter is built on each response instead of updating the old one.
				adapter = new MycollectGridviewAdapter(context, text, image,productIdList);
				gv.setAdapter(adapter);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("17、我收藏的产品列表error=="+error);
				// On a network error only a retry toast is shown, and the grid keeps whatever it
				// had.
				showToast("当前网络不给力，请重试!");
			}
		});
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        
        case R.id.mycollect_back_imgbton:// 返回
            finish();
            break;
        default:
            break;
        }

    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
    		long id) {
    }
    
    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
    	// The page name here must match the one passed to onPageEnd in onPause so the analytics
    	// agent pairs the two calls.
    	MobclickAgent.onPageStart("MyCollection");
    	MobclickAgent.onResume(this);
    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
    	MobclickAgent.onPageEnd("MyCollection");
    	MobclickAgent.onPause(this);
    }
}
