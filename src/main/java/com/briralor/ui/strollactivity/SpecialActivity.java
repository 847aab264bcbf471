/*
 * Requests up to 100 topics and shows them as pages. Each page is a WebView inflated from
 * web_product and paired by index with its picture URL in SpecialAdapter. The pager is looked up
 * and given its adapter only inside the success callback, so it has no adapter until a response
 * arrives. The page-change callbacks do nothing. onStop clears flag, and onResume sets it again
 * and calls notify on the class monitor when it was cleared.
 */
package com.briralor.ui.strollactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.SpecialAdapter;
import com.briralor.bean.ListTopicListbean;
import com.briralor.bean.ListTopicbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *  This class handles the displaying of products as in the store front view.
 */
public class SpecialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private ViewPager vp;
	private SpecialAdapter sp;
	private List<String> urlList;
	private List<WebView> listViews;
	private boolean flag = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.scroll);
		// Both lists exist before the request, so the callback can fill them.
		listViews = new ArrayList<WebView>();
		urlList = new ArrayList<String>();
		postDate(this);

	}


	private void postDate(Context context) {
		String is_show = "1";
		String page_num = "1";
		String page_size = "100";
		CommonPost.listTopic(this, is_show, page_num, page_size, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				System.out.println(" 产品专题 response===" + response);
				ListTopicbean listTopicbean = JSON.parseObject(response,ListTopicbean.class);
				// The code "1", or an answer without a result list, counts as failure here. Any
				// other answer goes on to build the pages.
				if (listTopicbean.getRet_code().equals("1") || listTopicbean.getResult_list() == null) {
					showToast(listTopicbean.getRet_msg());
				}else {			
					// One WebView is inflated per result, so listViews and urlList stay equal in
					// length for the adapter.
					for (int i = 0; i < listTopicbean.getResult_list().size(); i++) {
					urlList.add(Utils.getPicUrl(listTopicbean.getResult_list().get(i).getIcon_url()));
					listViews.add((WebView) getLayoutInflater().inflate(R.layout.web_product, null));
					}
					sp = new SpecialAdapter(listViews, urlList, context);
					vp = (ViewPager) findViewById(R.id.vp);
					vp.setAdapter(sp);
				}

			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error nothing is built and only a retry hint is shown.
				showToast("当前网络不给力，请重试！");
				System.out.println("产品专题  error=="+error);
			}
		});

	}
	
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	
	}

	@Override
	public void onPageSelected(int position) {
		
	}
	@Override
	protected void onResume() {
		
		super.onResume();
        MobclickAgent.onResume(this);
        if(!flag){
			flag = true;
			synchronized(SpecialActivity.class) {
				SpecialActivity.class.notify();
			}
		}
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		flag = false;
	}

	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
