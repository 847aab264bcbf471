/*
 * Runs the store home screen: a list whose header holds a banner carousel and a promotion pager
 * with a countdown, and whose body mixes daily-hot products, corner-label words and topics.
 * onCreate builds the header, adapters and listeners, then loadData fires five async requests.
 * Each response stores its part in a field, and loadData2MultipList rebuilds the whole list from
 * those fields. Two java.util.Timers post messages to timeTaskHandler, which moves each pager back
 * and forth while the user is not dragging it. Pull-to-refresh resets paging and cancels the
 * carousel tasks before reloading, and load-more fetches the next topic page and appends it.
 */
package com.briralor.ui.indexactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.home.AdViewPagerAdapter;
import com.briralor.adapter.home.MultipleListAdapter;
import com.briralor.app.App;
import com.briralor.bean.ListTopicListbean;
import com.briralor.bean.ListTopicbean;
import com.briralor.bean.ProductColumnbean;
import com.briralor.bean.home.HomeAngle;
import com.briralor.bean.home.ReqHomePromotion;
import com.briralor.bean.home.ReqHomePromotion.ResultEntity;
import com.briralor.bean.home.ReqHomePromotion.ResultEntity.PromotionListEntity;
import com.briralor.bean.home.listitem.AngleWordsBean;
import com.briralor.bean.home.listitem.BaseListItem;
import com.briralor.bean.home.listitem.DailyHotProductBean;
import com.briralor.bean.home.listitem.ReqBannerBean;
import com.briralor.bean.home.listitem.TopicBean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.HomeApi;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.home.promotion.PromotionCoupleFragment;
import com.briralor.ui.product.ProductPromotionActivity;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.ui.registeractivity.MotherStateActivity;
import com.briralor.ui.search.SearchPreActivity;
import com.briralor.utils.LogUtil;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.timerUtil.RushBuyCountDownTimerView;
import com.briralor.view.LoadMoreListView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/***
 * 首页
 */
public class StoreHome extends BaseActivity implements View.OnClickListener, RushBuyCountDownTimerView.RushBuyCountDownTimerCallBack,
		LoadMoreListView.OnListviewLoadMoreListener,MultipleListAdapter.OnItemCallback,SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Type tags passed to the item converters so MultipleListAdapter can tell the three kinds of
	 * rows apart; day-hot is 0, angle is 1, topic is 2.
	 */
	public static final int DataType_ANGLE = 1;
	public static final int DataType_DAYHOT = 0;
	public static final int DataType_TPOIC = 2;
	private static final String TAG = "StoreHome";
	private ProgressDialog progressDialog ;
	//视图控件
	private View topBannerLayout;
	private View listViewHead;
	private LayoutInflater inflater;
	private ViewPager topAdViewPager;
	private CirclePageIndicator topAdViewPagerIndictor;
	private View mask_view;
	private ImageButton ib_search;

	private ViewPager promotionViewPager;
	private CirclePageIndicator indictor; //促销的图片轮播指示器
	private LinearLayout layout_Promotion;//促销的布局
	private RushBuyCountDownTimerView timerView_qg;//抢购倒计时
	private ImageView iv_home_qg_go;//抢购倒计时结束后显示的已开始

	private SwipeRefreshLayout swipeRefreshLayout;//下拉刷新视图

	private LoadMoreListView homeMainContent;

	private View v_promotion_more ;
	private SKUPopupWindow skuWindow ;//sku选择弹窗

	//数据内容
	/**
	 * 1，广告
	 */
	private List<ReqBannerBean.BannerBean> bannerBean;
	/**
	 * 促销
	 */
	private PromotionViewPagerAdapter promotionAdapter;
	private ArrayList<Fragment> promotionFragmentList;//每一页显示的两个抢购商品
	/**
	 * 每日爆款 一次接口
	 */
	private List<ProductColumnbean.ProductColumnResultBean> dailyhotlist;

	/**
	 * 六个角标
	 */
	private List<HomeAngle.HomeAngleBean> homeAngleBeanList;

	/**
	 *  上拉刷新数据
	 */
	private List<ListTopicListbean> topicListbeanList;

	//分页条件
	private int pageNum = 1; // 第几页
	/**
	 * Kept as a String because it is passed straight through as a request parameter, while pageNum
	 * is concatenated into one.
	 */
	private String pageSize = "8"; // 每页的记录数
	private List<BaseListItem> mData;
	private MultipleListAdapter listAdapter;
	//双击退出
	private long lastBackTime = 0 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nnjstore_home);

		//初始化控件
		homeMainContent = (LoadMoreListView) findViewById(R.id.home_main_content);
		homeMainContent.initLoadMore();
		ib_search = (ImageButton) findViewById(R.id.home_search_ib);
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		mask_view = (View) findViewById(R.id.main_shop_mask);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.home_swiperefreshlayout);
		swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
				android.R.color.holo_green_light);
		//监听
		swipeRefreshLayout.setOnRefreshListener(this);

		//初始化布局
		inflater =LayoutInflater.from(this);
		// Must run before initData and initListener, because those use promotionViewPager,
		// indictor and v_promotion_more, which are only assigned here.
		initListViewHead() ;
		//初始化数据
		initData();
		//初始化视图监听
		initListener();
		loadData();
		//更新检测
		checkUpdate();

		//检测资料补全
		checkDetailInfo();
		//绑定推送id
		setJPushAlias();
	}

	/**
	 * 头部促销定时任务
	 */
	private Timer timer ;

	/**
	 * Cancels any earlier timer so only one promotion carousel timer ticks at a time. The task
	 * runs on the timer's own thread, so it only posts a message, and the page change happens in
	 * timeTaskHandler on the thread that created the handler. The direction flag is reset so each
	 * restart moves forward first.
	 */
	private void initPromotionTask() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		left2right = true;//初始化标志位
		timerTask = new TimerTask() {
			public void run() {
				if(!isSrcolling)//如果没有滚动
				//发送消息
					timeTaskHandler.sendEmptyMessage(HANDLER_ProMORION);
			}
		};
		// The first tick comes after 3 s, then one every 10 s. A tick that falls during a drag is
		// dropped, not queued.
		timer.schedule(timerTask, 3000, 10000);// 每隔10秒执行一次 延时三秒启动
	}

	/**
	 * 上面轮播广告
	 */
	private Timer timerTopAd;
	private TimerTask timerTaskAdSilder;

	/**
	 * Same pattern as initPromotionTask for the top banner: any old timer is cancelled, the
	 * direction is reset to forward, and the ticks post HANDLER_BANNER instead.
	 */
	private void initTopAdTask() {
		if (timerTopAd != null) {
			timerTopAd.cancel();
		}
		timerTopAd = new Timer();
		isLeft2rightTopAd = true;//初始化标志位
		timerTaskAdSilder = new TimerTask() {
			public void run() {
				if(!isSrcollingTopAd)//如果没有滚动
				//发送消息
					timeTaskHandler.sendEmptyMessage(HANDLER_BANNER);
			}
		};
		// The first tick comes after 2 s, then one every 5 s.
		timerTopAd.schedule(timerTaskAdSilder, 2000, 5000);// 每隔5秒执行一次 延时2秒启动
	}

	/***
	 * 绑定推送id
	 */
	private void setJPushAlias(){
		// When logged in, the push alias is the user id from the app's temp data map. Otherwise
		// the alias is set to an empty string, so a logged-out device keeps no user alias.
		if(BaseConstants.IS_LONGIN) {
			//如果已经登录,设置推送
			String user_id = App.getApp().getTempDataMap().get("id") ;
			JPushInterface.setAlias(this, user_id, null);
		}else {
			//未登录，别名置为空
			JPushInterface.setAlias(this, "", null);
		}
	}

	/***
	 * 应用内更新
	 */
	private void checkUpdate(){
		// Requests full packages instead of delta patches and checks only on Wi-Fi; both settings
		// are made before update is called.
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
	}

	/***
	 * 已登录时检测个人资料是否补全
	 */
	private void checkDetailInfo(){
		// Only for a logged-in user: a details_flag of "0" opens the profile completion screen on
		// top of the home screen.
		if(BaseConstants.IS_LONGIN) {
			String details_flag = App.getApp().getTempDataMap().get("details_flag");
			//资料未补全时跳转补全页面
			if (details_flag.equals("0")) {
				Intent intent = new Intent(this, MotherStateActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData(){
		//促销模块数据
		promotionFragmentList = new ArrayList<Fragment>();
		// The adapter keeps a reference to this same list, so the later clear and add calls on
		// promotionFragmentList, followed by notifyDataSetChanged, are what change the pager's
		// pages.
		promotionAdapter = new PromotionViewPagerAdapter(getSupportFragmentManager(), promotionFragmentList);//传递fragment管理器
		promotionViewPager.setAdapter(promotionAdapter);
		promotionViewPager.setCurrentItem(0);//初始化选择第一个
		indictor.setViewPager(promotionViewPager);//悬着小圆点
		//每日爆款 一次接口
		dailyhotlist = new ArrayList<ProductColumnbean.ProductColumnResultBean>();

		// Starts empty so loadData2MultipList can skip this section until its response arrives.
		homeAngleBeanList = new ArrayList<HomeAngle.HomeAngleBean>() ;

		//上拉刷新数据
		topicListbeanList = new ArrayList<ListTopicListbean>();

		//列表数据
		mData = new ArrayList<BaseListItem>() ;
		// The adapter is bound to mData itself; every later change to the list is made in place on
		// mData and then announced with notifyDataSetChanged.
		listAdapter = new MultipleListAdapter(this,mData) ;
		homeMainContent.setAdapter(listAdapter);
	}

	/**
	 * 请求数据
	 */
	private void loadData(){
		//加载首页顶部广告图片
		loadHomeBanner();
		//加载首页促销图片
		loadProductPromotionNew();
		// 每日爆款
		loadProductColumn() ;

		// 角标文字
		loadHomeAnglePage() ;

		// 产品专题
		loadProductTopic(pageNum, pageSize, false) ;
	}

	/**
	 * 初始化视图监听
	 */
	private void initListener(){
		homeMainContent.setOnListviewLoadMoreListener(this);
		ib_search.setOnClickListener(this);
		v_promotion_more.setOnClickListener(this);
		listAdapter.setOnItemCallback(this);
	}

	/**
	 * 初始化顶部视图
	 */
	private void initListViewHead(){
		// The header is inflated without a parent and attached with addHeaderView at the end of
		// this method, so it scrolls as part of the list.
		View listheadView = LayoutInflater.from(this).inflate(R.layout.activity_nnjstore_home_listview_head,null);
		//广告轮播模块
		topBannerLayout = listheadView.findViewById(R.id.nnjstore_listview_head_ad_layout);
		topAdViewPager = (ViewPager) listheadView.findViewById(R.id.nnjstore_listview_head_ad_viewpager);
		topAdViewPagerIndictor = (CirclePageIndicator) listheadView.findViewById(R.id.nnjstore_listview_head_ad_indicator);
		//添加滚动监听
		topAdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// The flag is true only while a finger drags the banner, and the timer task reads
				// it to skip auto-advancing during that time.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) {
					isSrcollingTopAd = true;
				} else {
					isSrcollingTopAd = false;
				}
			}
		});

        //促销模块
        layout_Promotion = (LinearLayout) listheadView.findViewById(R.id.nnjstore_listview_head_promotiom_layout);
        promotionViewPager = (ViewPager) listheadView.findViewById(R.id.nnjstore_listview_head_qg_viewpager);
        indictor = (CirclePageIndicator) listheadView.findViewById(R.id.nnjstore_listview_head_qg_indicator);
        //添加滚动监听
        promotionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The flag is set when a drag starts and cleared by any other state, settling or
                // idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    isSrcolling = true;
                } else {
                    isSrcolling = false;
                }
            }
        });

        timerView_qg = (RushBuyCountDownTimerView) listheadView.findViewById(R.id.nnjstore_listview_head_qg_timerView);
        iv_home_qg_go = (ImageView) listheadView.findViewById(R.id.nnjstore_listview_head_qg_go);

        v_promotion_more = (View) listheadView.findViewById(R.id.nnjstore_listview_head_promotiom_more);
		//添加头部
		homeMainContent.addHeaderView(listheadView);
	}

	//数据加载

	/***
	 * 加载首页广告图片
	 */
	private void loadHomeBanner() {
		HomeApi.getHomeBanner(this, "2", new RequestListener() {
			@Override
			public void onResponse(String response) {
				// bannerBean is stored before ret_code is checked, but the carousel is only set up
				// when ret_code is "0"; on any other code or a network error the banner block is
				// hidden.
				ReqBannerBean reqBannerBean = JSON.parseObject(response, ReqBannerBean.class);
				bannerBean = reqBannerBean.getResult_list();
				//请求成功
				if (reqBannerBean.getRet_code().equals("0")) {
					setupHomeBannner();
				} else {
					//隐藏顶部滚动内容
					topBannerLayout.setVisibility(View.GONE);
					showToast(reqBannerBean.getRet_msg());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				//隐藏顶部滚动内容
				topBannerLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 加载首页促销
	 */
	private void loadProductPromotionNew() {
		HomeApi.getHomePromotion(this, new RequestListener() {
			@Override
			public void onResponse(String response) {
				ReqHomePromotion reqHomePromotion = JSON.parseObject(response, ReqHomePromotion.class);
				if(reqHomePromotion!=null){
					// A null result hides the promotion block. Otherwise the start time drives the
					// countdown and the items are paged two per fragment.
					ResultEntity resultEntity = reqHomePromotion.getResult();
					if(resultEntity!=null){
						long statrTime = resultEntity.getStart_time();
						setupRushTimer(statrTime);
						//将数据按照两个一组拆分
						List<PromotionListEntity> orginBeans = resultEntity.getPromotion_list();
						//分组数量
						int coupleSize = 0 ;
						// The page count is the size divided by two, rounded up. For example, 5
						// items give 5/2 + 1 = 3 pages: [0,1], [2,3] and [4].
						if(orginBeans.size()%2 == 0){
							//整除
							coupleSize = orginBeans.size()/2 ;
						}else {
							coupleSize = orginBeans.size()/2 + 1 ;
						}
						//将收到的集合 两两组合
						ArrayList<ArrayList<PromotionListEntity>> coupleList = new ArrayList<ArrayList<PromotionListEntity>>(coupleSize);
						for(int i = 0; i < coupleSize; i++ ){
							ArrayList<PromotionListEntity> couple = new ArrayList<PromotionListEntity>();
							//如果存在左边的元素
							int peerleft =  i*2 ;
							// The left index i*2 is always inside the list for i < coupleSize;
							// only the right one can fall off the end, which happens on the last
							// page of an odd-sized list.
							if(peerleft<orginBeans.size()){
								couple.add(orginBeans.get(peerleft));
							}
							//如果存在右边的元素
							int peerright =  i*2 + 1 ;
							if(peerright<orginBeans.size()){
								couple.add(orginBeans.get(peerright));
							}
							coupleList.add(couple);
						}

						//将原先数据清除 更新
						promotionFragmentList.clear();
						for(int i = 0; i < coupleList.size(); i++) {
							//add元素
							promotionFragmentList.add(PromotionCoupleFragment.newInstance(coupleList.get(i)));
						}
						// The carousel timer is restarted only after the pages exist, so the first
						// tick sees the new count.
						promotionAdapter.notifyDataSetChanged();
						//初始化完成后开始轮播
						initPromotionTask();
					}else {
						//促销内容为空隐藏该模块
						layout_Promotion.setVisibility(View.GONE);
					}
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				//请求失败隐藏该模块
				layout_Promotion.setVisibility(View.GONE);
			}
		});
	}

	/***
	 * 每日爆款
	 */
	private void loadProductColumn(){
		CommonPost.product_column(this, 1, 1, 4,
			new RequestListener() {
				@Override
				public void onResponse(String response) {
					LogUtil.logi(TAG, "今日爆款：" + response);
					ProductColumnbean columnbean = JSON.parseObject(response, ProductColumnbean.class);
					if(!columnbean.getRet_code().equals("0")){
						showToast(columnbean.getRet_msg());
					}else {
						// The day-hot list, the angle request and the first topic page each call
						// loadData2MultipList when they arrive. The list is rebuilt from whatever
						// has arrived so far, and its final order is always day-hot, then angles,
						// then topics, whatever order the responses come back in.
						dailyhotlist = columnbean.getResult_list();
						loadData2MultipList() ;
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {

				}
			});
	}

	/**
	 * 加载角标文字
	 */
	private void loadHomeAnglePage(){
		HomeApi.getHomeAngleWords(this, "1", "4", new RequestListener() {
			@Override
			public void onResponse(String response) {
				HomeAngle homeAngle = JSON.parseObject(response,HomeAngle.class) ;
				if(homeAngle != null){
					homeAngleBeanList = homeAngle.getResult_list() ;
					loadData2MultipList() ;
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
	}

	/**
	 * 加载内容专题
	 */
	private void loadProductTopic(int page_num, final String page_size, final boolean loadMore){
		// The topic request passes is_show as "1" and the page number as a string.
		String is_show = "1" ;
		CommonPost.listTopic(this,is_show,page_num+"",page_size,new RequestListener() {
			@Override
			public void onResponse(String response) {
				LogUtil.logi(TAG," 产品专题 response===" + response) ;
				ListTopicbean listTopicbean = JSON.parseObject(response,ListTopicbean.class) ;
				if(!listTopicbean.getRet_code().equals("0")){
					showToast(listTopicbean.getRet_msg());
				}else {
					// topicListbeanList is overwritten with the newest page, so it only ever holds
					// the topics of the last page received.
					topicListbeanList = listTopicbean.getResult_list();
					// For load-more, the page's topics are appended to mData directly, without a
					// rebuild. A null or empty page tells the list view that everything has been
					// loaded.
					if(loadMore) {
						if (listTopicbean.getResult_list()!=null&&listTopicbean.getResult_list().size()>0) {
							for (ListTopicListbean listTopicListbean : listTopicbean.getResult_list()) {
								mData.add(TopicBean.transFromReq(DataType_TPOIC,listTopicListbean));
							}
							listAdapter.notifyDataSetChanged();
							homeMainContent.onFinishLoadMore();
						}else {
							//没有更多数据时
							homeMainContent.onLoadAll();
						}
					}else {
						loadData2MultipList() ;
					}
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the refresh spinner is stopped. For load-more, pageNum is rolled back
				// so the next load-more asks for the same page again.
				swipeRefreshLayout.setRefreshing(false);
				if(loadMore) {
					pageNum--;
					homeMainContent.onFinishLoadMore();
				}
			}
		});
	}

	/***
	 * 加载顶部轮播
	 */
	private void setupHomeBannner() {
		// With an empty banner list nothing is set up and no banner timer starts.
		if (bannerBean.size() > 0) {
			AdViewPagerAdapter adViewPagerAdapter = new AdViewPagerAdapter(this, bannerBean);
			topAdViewPager.setAdapter(adViewPagerAdapter);
			topAdViewPager.setCurrentItem(0);//初始化选择第一个
			topAdViewPagerIndictor.setViewPager(topAdViewPager);//悬着小圆点
			//初始化完成后开始轮播
			initTopAdTask();
		}
	}

	/***
	 * 将每日爆款、角标、专题数据合并到列表
	 */
	private void loadData2MultipList(){
		// The list is rebuilt from the three cached fields every time. Any topic rows added by
		// load-more are therefore replaced by the rows from topicListbeanList.
		mData.clear() ;
		//添加每日爆款
		if(dailyhotlist != null && dailyhotlist.size()>0){
			for(ProductColumnbean.ProductColumnResultBean productColumnResultBean :dailyhotlist){
				mData.add(DailyHotProductBean.transfromFormResp(DataType_DAYHOT,productColumnResultBean)) ;
			}
		}
		//添加角标
		if(homeAngleBeanList != null && homeAngleBeanList.size()>0){
			for(HomeAngle.HomeAngleBean homeAngleBean :homeAngleBeanList){
				mData.add(AngleWordsBean.transFormReq(DataType_ANGLE,homeAngleBean)) ;
			}
		}
		//添加专题
		if(topicListbeanList!= null && topicListbeanList.size()>0){
			for(ListTopicListbean listTopicListbean :topicListbeanList){
				mData.add(TopicBean.transFromReq(DataType_TPOIC,listTopicListbean)) ;
			}
		}
		// This is where a pull-to-refresh spinner stops once fresh data has been merged, besides
		// the topic error path.
		swipeRefreshLayout.setRefreshing(false);
		listAdapter.notifyDataSetChanged();
	}

	//促销模块

	/**
	 * 促销模块的fragmentpageradapter
	 */
	private class PromotionViewPagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * This is the same list object as promotionFragmentList, so the page count always reflects
		 * that list.
		 */
		ArrayList<Fragment> list;

		public PromotionViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
			super(fm);
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public int getItemPosition(Object object) {
			// A page whose fragment left the list is rebuilt; the others keep their place.
			int position = list.indexOf(object);
			return position >= 0 ? position : POSITION_NONE;
		}
	}

	/***
	 * 初始化倒计时
	 * @param promotionTime 促销开始时间
	 */
	private void setupRushTimer(long promotionTime) {
		// promotionTime is compared with System.currentTimeMillis, so it is taken as epoch
		// milliseconds. A negative diff means the sale has not started, and the remaining time is
		// split into hours, minutes and seconds, with hours not capped at 24. For example,
		// 90,061,000 ms left gives 25 h, 1 min and 1 s. A diff of zero or more counts as already
		// started.
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - promotionTime;
		if (diff < 0) {
			diff = Math.abs(diff);
			int second = (int) (diff / 1000 % 60);
			int minute = (int) (diff / 60000 % 60);
			int hour = (int) (diff / 3600000);
			// The callback is set before start, so onTimeStop can switch to the started icon when
			// the countdown reaches zero.
			timerView_qg.setRushBuyCountDownTimerCallBack(this);
			timerView_qg.setTime(hour, minute, second);
			timerView_qg.start();
			iv_home_qg_go.setVisibility(View.GONE);
		} else {
			//隐藏倒计时控件
			timerView_qg.setVisibility(View.GONE);
			//显示已开始图标
			iv_home_qg_go.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The search button and the promotion "more" link both open other screens. Any other view
		// id is ignored.
		switch (v.getId()) {
		case R.id.home_search_ib:
			Intent searchIntent = new Intent(StoreHome.this, SearchPreActivity.class);
			startActivity(searchIntent);
			break;
			case R.id.nnjstore_listview_head_promotiom_more:
				Intent intent_to_promotion = new Intent(StoreHome.this, ProductPromotionActivity.class);
				startActivity(intent_to_promotion);
				break ;
		default:
			break;
		}
	}

	@Override
	public void onTimeStop() {

		//隐藏倒计时控件
		timerView_qg.setVisibility(View.GONE);
		//显示已开始图标
		iv_home_qg_go.setVisibility(View.VISIBLE);
	}

	@Override
	public void loadMore() {
		LogUtil.logi(TAG, "loadMore") ;
		// The Handler is created on the calling thread, and the page number is incremented only
		// when the 1 s delayed runnable runs, not when load-more fires.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				pageNum++;
				loadProductTopic(pageNum, pageSize, true);
			}
		}, 1000);

	}

	/**
	 * 改变遮罩层
	 * @param visibility
	 */
	public void changeMaskVisable(int visibility){
		mask_view.setVisibility(visibility);
	}

	/**
	 * Hides the mask shown by dailyHotBuy when the SKU popup closes, so the mask and the popup
	 * always go away together.
	 */
	private class onPopupWindowDismiss implements PopupWindow.OnDismissListener{
		/**
		 * 关闭弹窗时的回调
		 */
		@Override
		public void onDismiss() {
			changeMaskVisable(View.GONE);
		}
	}

	/***
	 * 双击退出应用
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, or one more than 2000 ms after the recorded press, shows the hint
		// and records the time. A second press within 2000 ms pops every activity on the app's
		// stack. For example, presses at 0 s and 1.5 s exit, but a press at 3 s only shows the
		// hint again. The back key is always consumed here.
		long currentTime = new Date().getTime() ;
		boolean consumed ;
		if(KeyEvent.KEYCODE_BACK == keyCode){

			if(lastBackTime == 0 || (currentTime-lastBackTime)> 2000){
				showToast("再按一下退出程序");
				lastBackTime = new Date().getTime() ;
			}else {
				ActivityStackUtil.getInstance().popAllActivity();
			}
			consumed = true ;
		}else {
			consumed = super.onKeyDown(keyCode, event) ;
		}

		return consumed ;
	}

	/***
	 * 每日爆款的抢购按钮
	 * @param columnId
	 */
	@Override
	public void dailyHotBuy(final int columnId) {
		// A logged-out user is sent to the login screen. When logged in, the product is fetched by
		// column id, and its image, name, discount, price, dispatch methods and stock fill the SKU
		// popup.
		if(BaseConstants.IS_LONGIN) {
			CommonPost.getProduct(this, "", columnId + "", new RequestListener() {
				@Override
				public void onResponse(String response) {
					Log.i(TAG, response);
					ReqProductDetails reqProductDetails = JSON.parseObject(response, ReqProductDetails.class);
					if (reqProductDetails != null) {
						//得到详情
						ProductContent productContent = reqProductDetails.getResult();
						ProductDetails productDetails = productContent.getProduct_details();
						List<String> dispacher_methods = productDetails.getDespatch_list();
						SKUProductParam productParam = new SKUProductParam(productContent.getProduct_image(), productContent.getProduct_name(),
							 productContent.getDiscount(), productContent.getSales_price(), columnId + "", dispacher_methods, productContent.getStock()+"");

						//弹出弹窗
						skuWindow = new SKUPopupWindow(StoreHome.this, productParam,SKUPopupWindow.TYPE_ADDTOCAR, null);
						skuWindow.setOnDismissListener(new onPopupWindowDismiss());
						// The mask is made visible before the popup is shown at the bottom of
						// main_layout, and the dismiss listener set above hides it again.
						if (skuWindow != null) {
							changeMaskVisable(View.VISIBLE);
							skuWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					StoreHome.this.showToast(error.getMessage());
				}
			});
		}else {
			Intent loginIntent = new Intent(this,LoginActivity.class) ;
			startActivity(loginIntent);
		}
	}

	/**
	 * 下拉刷新调用
	 */
	@Override
	public void onRefresh() {
		// The list is emptied at once, so old rows never stay mixed with the reloaded ones.
		mData.clear();
		listAdapter.notifyDataSetChanged();
		//重置停止定时器条件
		pageNum = 1 ;
		isSrcolling = false ;
		isSrcollingTopAd = false ;
		// Only the tasks are cancelled here. The timers themselves are cancelled and replaced when
		// the reloaded data calls initTopAdTask and initPromotionTask.
		if(timerTaskAdSilder!=null) {
			timerTaskAdSilder.cancel();
		}
		if(timerTask!=null) {
			timerTask.cancel();
		}
		homeMainContent.initLoadMore();
		loadData();
	}

	/***
	 * 处理定时任务发来的轮播切换消息
	 */
	@SuppressLint("Handlerleak")
	private Handler timeTaskHandler = new Handler() {
		// Both cases move the pager one step in a ping-pong pattern: at index 0 the direction
		// becomes forward, and at the last index it becomes backward. With 3 pages this gives 0,
		// 1, 2, 1, 0, 1 and so on. With a single page both checks match, the index becomes -1, and
		// the bounds check skips the move.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case HANDLER_BANNER:
					//更改 滑动内容
					int indexTopAd = topAdViewPager.getCurrentItem();
					if(indexTopAd == 0){
						isLeft2rightTopAd = true ;
					}
					if(indexTopAd == topAdViewPager.getAdapter().getCount()-1){
						isLeft2rightTopAd = false ;
					}
					if(isLeft2rightTopAd){
						indexTopAd += 1;
					}else {
						indexTopAd -= 1;
					}
					if(indexTopAd >-1 && indexTopAd < topAdViewPager.getAdapter().getCount()){
						// The banner move uses a smooth scroll; the promotion move below uses the
						// pager's default scroll.
						topAdViewPager.setCurrentItem(indexTopAd, true);
					}
					break;
				case HANDLER_ProMORION:
					//更改 滑动内容
					int index = promotionViewPager.getCurrentItem();
					if(index == 0){
						left2right = true ;
					}
					if(index == promotionViewPager.getAdapter().getCount()-1){
						left2right = false ;
					}

					if(left2right){
						index += 1;
					}else {
						index -= 1;
					}
					if(index >-1&&index<promotionViewPager.getAdapter().getCount()){
						promotionViewPager.setCurrentItem(index);
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 判断促销滑动的来回的标志位
	 */
	private boolean left2right = true;

	/**
	 *  判断滑动的来回的标志位
	 */
	private boolean isLeft2rightTopAd = true;

	/**
	 * Message codes sent by the two timer tasks and matched in timeTaskHandler.
	 */
	private static final int HANDLER_BANNER = 0;
	private static final int HANDLER_ProMORION = 1;
	private TimerTask timerTask;
	/**
	 * 当前是否正在滚动
	 */
	private boolean isSrcolling = false ;
	/**
	 * 上面的视图是否正在滚动
	 */
	private boolean isSrcollingTopAd = false;

	/**
	 * The page analytics end here and start again in onResume, both tagged with TAG, so each visit
	 * to the screen is timed.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		//页面统计
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling both timers stops any further carousel messages after the activity is
		// destroyed.
		if (timer != null) {
			timer.cancel();
		}
		if (timerTopAd != null) {
			timerTopAd.cancel();
		}
	}
}
