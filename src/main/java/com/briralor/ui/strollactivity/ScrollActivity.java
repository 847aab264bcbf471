/*
 * Shows product topics as swipeable pages. onCreate builds the pager, and postDate requests up to
 * 100 topics; a successful response fills parallel lists of picture URLs, topic ids and
 * descriptions. initThemeViewsWithProducts turns each index of those lists into a ThemeProductView
 * held in ivs, and MyPagerAdapter serves those views to the pager. The page-change listener loads
 * pictures for the selected page and the next one and clears them on pages further away, so only a
 * few bitmaps are held at once. Pressing back twice within two seconds closes every activity on
 * the stack, and the title button opens the product list.
 */
package com.briralor.ui.strollactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.bean.ListTopicListbean;
import com.briralor.bean.ListTopicbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 *  This class handles the displaying of products as in the store front view.
 */
public class ScrollActivity extends BaseActivity implements View.OnClickListener {

	protected static final int UPDATE_VP_INDEX = 0;
	protected static final String TAG = "MainActivity";
	/**
	 * Time of the last back press that showed the exit hint; null until the first press.
	 */
	Long lastBackTime =null;
	private ViewPager vp;
	/**
	 * Views in page order. Index i matches index i of urlList, productTopicList and
	 * productTopicDescList, and the adapter hands these same objects to the pager.
	 */
	private List<RelativeLayout> ivs = new ArrayList<RelativeLayout>();// 放图片组件集合
	private List<String> urlList;
	private List<String> productTopicList;
	private List<String> productTopicDescList;
	private ImageButton scroll_title_list;
	private NetContext netContext;
	//定义imageLoader
	private ImageLoader imageLoader;
	//bitmap缓存
	private ImageLoader.ImageCache imageCache;
	private boolean flag = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android throws if a window feature is requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.scroll);
		initView();
	}

	private void postDate(Context context) {
		String is_show = "1";
		String page_num = "1";
		String page_size = "100";
		urlList = new ArrayList<String>();
		productTopicDescList = new ArrayList<String>();
		productTopicList = new ArrayList<String>();
		// The image loader built below pairs the request queue of the NetContext singleton with
		// the cache from LoadImage, and every ThemeProductView fetches its picture through it.
		netContext = NetContext.getInstance(this);
		//初始化缓存
		imageCache = LoadImage.loadImageByVolley(this);
		//实例化对象
		imageLoader = new ImageLoader(NetContext.getInstance(this).getJsonRequestQueue(), imageCache);
		
		showProgressDialog("正在获取数据，请稍后！");
		CommonPost.listTopic(this, is_show, page_num, page_size, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				dismissProgressDialog();
				System.out.println(" 产品专题 response===" + response);
				ListTopicbean listTopicbean = JSON.parseObject(response,ListTopicbean.class);
				// Any ret_code other than "0" counts as failure and only its message is shown, so
				// the pager gets no adapter.
				if (!listTopicbean.getRet_code().equals("0")) {
					showToast(listTopicbean.getRet_msg());
				}else {			
					// Each result adds one entry to each of the three lists at the same index, so
					// they stay the same length; getCount relies on urlList matching ivs in size.
					for (int i = 0; i < listTopicbean.getResult_list().size(); i++) {
					urlList.add(Utils.getPicUrl(listTopicbean.getResult_list().get(i).getIcon_url()));
					productTopicList.add(listTopicbean.getResult_list().get(i).getId().toString());
					productTopicDescList.add(listTopicbean.getResult_list().get(i).getTopic_desc());
					}
					// Views must exist before the adapter is set, because instantiateItem reads
					// ivs as soon as the pager asks for pages.
					initThemeViewsWithProducts(productTopicList,productTopicDescList);
					//适配器
					 MyPagerAdapter adapter = new MyPagerAdapter();
					 // 设置适配器
				      vp.setAdapter(adapter);
				}

			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				showToast("当前网络不给力，请重试！");
				System.out.println("产品专题  error=="+error);
			}
		});

	}


	private void initThemeViewsWithProducts(List<String> topicList, List<String> topicDescList) {
		for(int i=0;i<topicList.size();i++){
			final ThemeProductView themeProductRelativeLayout = new ThemeProductView(
					this, topicList.get(i), topicDescList.get(i),
					urlList.get(i), imageLoader);
			// Only the first page loads its picture here, so the opening page does not stay on the
			// default image; later pages load when the listener selects them.
			if (i == 0) {
				themeProductRelativeLayout.loadImage();
			}
			ivs.add(themeProductRelativeLayout);
		}
	}

	
	private void initView() {
		vp = (ViewPager) this.findViewById(R.id.vp);
		// Lets page content draw beyond the pager's own bounds instead of being cut at its edges.
		vp.setClipChildren(false);
		scroll_title_list = (ImageButton) findViewById(R.id.scroll_title_list);
		scroll_title_list.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent listIntent = new Intent(ScrollActivity.this,
						ProductListActivity.class);
				startActivity(listIntent);
			}
		});
		//解析数据
		postDate(this);

		// Example with five pages and page 2 selected: pages 2 and 3 load, pages 0 and 4 are
		// cleared, and page 1 keeps whatever it already shows.
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// 装载图片
				if (ivs != null && ivs.size() > 0) {

					if (position < ivs.size()) {
						final ThemeProductView themeProductView = (ThemeProductView) ivs
								.get(position);
						themeProductView.loadImage();
						if (position + 1 < ivs.size()) {
							final ThemeProductView nextThemeProductView = (ThemeProductView) ivs
									.get(position + 1);
							nextThemeProductView.loadImage();
						}
					}

				}
				// 清除原图片
				if (ivs != null && ivs.size() > 0) {
					for (int i = 0; i < ivs.size(); i++) {
						// Keeps the selected page and both its neighbours; every other view has
						// its bitmap dropped.
						if (i != position && i != position - 1
								&& i != position + 1) {
							final ThemeProductView themeProductView = (ThemeProductView) ivs
									.get(i);
							themeProductView
									.removeImageFromThemeProductImageView();
						}

					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}


	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold an Integer page index, and the pager then jumps to that
		// page.
		int position = (Integer) v.getTag();
		vp.setCurrentItem(position);
	}



	@Override
	protected void onResume() {
		
		super.onResume();
		MobclickAgent.onPageStart("ScrollActivity"); //统计页面
	    MobclickAgent.onResume(this);
		if(!flag){
			flag = true;
			synchronized(ScrollActivity.class) {
				ScrollActivity.class.notify();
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
	    MobclickAgent.onPageEnd("ScrollActivity");
	    MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Long currentTime = new Date().getTime();
		boolean b = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Example: presses at 10000 ms and 11500 ms are 1500 ms apart, within 2000, so the
			// second press pops all activities. A later press at 12500 ms would instead show the
			// hint again and restart the window.
			if (null != lastBackTime
					&& currentTime - lastBackTime <= 2000) {
				ActivityStackUtil.getInstance().popAllActivity();
			} else {
				showToast("再按一下退出程序");
				lastBackTime = new Date().getTime();
			}
			// The back key is always consumed, so the default back handling of this activity never
			// runs.
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}
	
	// viewpager的数据适配
	private class MyPagerAdapter extends PagerAdapter{
		// 1. 得到view对象的数量
		@Override
		public int getCount() {
			// Page count comes from urlList, which has one entry per view in ivs.
			return urlList.size();
		}

		// 2. 判断视图和key是否是一对
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		// 3. 将view对象放入viewpager
		@Override
		public Object instantiateItem(View container, int position) {
			// The same view objects are reused: each is added on instantiate and removed on
			// destroy, never recreated.
			vp.addView(ivs.get(position));
			return ivs.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			vp.removeView(ivs.get(position));
			System.out.println("viewpager=="+vp.getChildCount());
		}
		
	}
}
