/*
 * Drives the store home screen: a pull-to-refresh list whose header holds an auto-advancing top
 * banner pager and a promotion pager with a countdown, followed by a paged question-and-answer
 * feed. onCreate inflates the header and wires the adapters, then loadData fires four independent
 * requests whose callbacks fill the pagers, the hot-item list and homeAngleBeanList. Two
 * java.util.Timer tasks post messages to timeTaskHandler, which moves each pager one page back and
 * forth on the main thread; drag flags set by the pager listeners hold those posts back. onRefresh
 * cancels the timers and reloads everything, onLoadMore fetches the next feed page, and two back
 * presses within two seconds pop the whole activity stack.
 */
package com.briralor.ui.xuyuan;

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
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.home.AdViewPagerAdapter;
import com.briralor.adapter.home.MultipleListAdapter.OnItemCallback;
import com.briralor.adapter.newadapter.MyAdapter;
import com.briralor.app.App;
import com.briralor.bean.ProductColumnbean;
import com.briralor.bean.ProductColumnbean.ProductColumnResultBean;
import com.briralor.bean.home.HomeAngle;
import com.briralor.bean.home.HomeAngle.HomeAngleBean;
import com.briralor.bean.home.ReqHomePromotion;
import com.briralor.bean.home.ReqHomePromotion.ResultEntity;
import com.briralor.bean.home.ReqHomePromotion.ResultEntity.PromotionListEntity;
import com.briralor.bean.home.listitem.ReqBannerBean;
import com.briralor.bean.home.listitem.ReqBannerBean.BannerBean;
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
import com.briralor.utils.timerUtil.RushBuyCountDownTimerView.RushBuyCountDownTimerCallBack;
import com.briralor.view.xrecycleview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener, countdown callback, list item callback and pull-to-refresh
 * listener, so the header views, timer view, adapter and XRecyclerView all call back into this
 * activity.
 */
public class StoreHome extends BaseActivity implements OnClickListener, RushBuyCountDownTimerCallBack, OnItemCallback,
	XRecyclerView.LoadingListener {

	/**
	 * Public section type codes; none of them is referenced inside this class.
	 */
	public static final int DataType_DAYHOT = 0;//今日爆款
	public static final int DataType_ANGLE = 1;//天使问答
	public static final int DataType_TPOIC = 2;//热门话题

	private static final String TAG = "StoreHome";

	private XRecyclerView mRecyclerView;

	private View	topBannerLayout;
	private ViewPager topAdViewPager;
	private CirclePageIndicator topAdViewPagerIndictor;

	private LinearLayout	layout_Promotion;//促销
	private ViewPager promotionViewPager;
	private CirclePageIndicator indictor;
	private RushBuyCountDownTimerView timerView_qg;

	private View v_promotion_more;

	private Timer timer;
	private TimerTask timerTask;
	private int refreshTime = 0;
	private int pageNum = 1;

	private View mask_view;

	/**
	 * Message codes for timeTaskHandler; each one selects which pager the handler advances.
	 */
	private static final int HANDLER_BANNER = 0;
	private static final int HANDLER_ProMORION = 1;

	private long		lastBackTime = 0;

	/**
	 * Stored from the banner response before its ret_code is checked, then read by
	 * setupHomeBannner.
	 */
	private List<BannerBean> bannerBean;
	private List<ProductColumnResultBean> dailyhotlist;

	private ProgressDialog	progressDialog;
	private SKUPopupWindow skuWindow;
	private ImageButton ib_search;
	private LayoutInflater inflater;
	private ArrayList<Fragment> promotionFragmentList;
	private PromotionViewPagerAdapter promotionAdapter;
	private ArrayList<String> listData;
	private ImageView iv_home_qg_go;
	private TimerTask timerTaskAdSilder;
	private Timer timerTopAd;
	private MyAdapter mAdapter;

	/**
	 * Page cursor for the question-and-answer feed: onLoadMore increments it before the request, a
	 * failed load-more rolls it back, and onRefresh resets it to 1; repageSize is the page length
	 * sent with each request.
	 */
	private int repageNum = 1;
	private int repageSize = 6;
	private String pageSize = "8";

	/**
	 * Shared by reference with mAdapter, so it is changed in place with addAll and clear, followed
	 * by notifyDataSetChanged, and never replaced.
	 */
	private List<HomeAngleBean> homeAngleBeanList = new ArrayList<>();

	@SuppressLint("Handlerleak")
	private Handler timeTaskHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case HANDLER_BANNER:
					// Back-and-forth scrolling: on the first page the direction becomes forward,
					// on the last page backward, then the index moves one step. Example with 3
					// pages: 0, 1, 2, 1, 0, 1.
					int indexTopAd = topAdViewPager.getCurrentItem();
					if (indexTopAd == 0)
						isLeft2rightTopAd = true;

					if (indexTopAd == topAdViewPager.getAdapter().getCount() - 1)
						isLeft2rightTopAd = false;

					if (isLeft2rightTopAd)// 当从左向右滑动时
						indexTopAd++;
					else
						indexTopAd--;

					// With a single page, index 0 is both first and last, so the direction ends up
					// backward and the index becomes -1; this check then skips the move.
					if (indexTopAd > -1 && indexTopAd < topAdViewPager.getAdapter().getCount())
						topAdViewPager.setCurrentItem(indexTopAd, true);

					break;

				case HANDLER_ProMORION:
					// Same back-and-forth rule as the banner, but it calls the one-argument
					// setCurrentItem rather than passing the smooth-scroll flag.
					int index = promotionViewPager.getCurrentItem();

					if (index == 0)
						left2right = true;

					if (index == promotionViewPager.getAdapter().getCount() - 1)
						left2right = false;

					if (left2right)// 当从左向右滑动时
						index++;
					else
						index--;

					if (index > -1 && index < promotionViewPager.getAdapter().getCount())
						promotionViewPager.setCurrentItem(index);
					break;

				default:
					break;
			}
		}

	};

	/**
	 * Starts promotion auto-scroll with the first tick after 3 s, then one every 10 s. The task
	 * runs on the Timer's background thread and only posts a message, and it skips ticks while the
	 * user drags the pager.
	 */
	private void initPromotionTask() {

		timer = new Timer();
		left2right = true;
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (!isSrcolling) {
					timeTaskHandler.sendEmptyMessage(HANDLER_ProMORION);
				}
			}
		};
		timer.schedule(timerTask, 3000, 10000);
	}


	/**
	 * Direction of the promotion scroll; flipped in timeTaskHandler and reset to forward on each
	 * timer start.
	 */
	private boolean left2right = true;

	/**
	 * Same pattern for the top banner at a faster pace: first tick after 2 s, then every 5 s.
	 */
	private void initTopAdTask() {

		timerTopAd = new Timer();
		isLeft2rightTopAd = true;

		timerTaskAdSilder = new TimerTask() {
			@Override
			public void run() {
				if (!isSrcollingTopAd) {
					timeTaskHandler.sendEmptyMessage(HANDLER_BANNER);
				}
			}
		};

		timerTopAd.schedule(timerTaskAdSilder, 2000, 5000);
	}

	private boolean isLeft2rightTopAd = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_home_layout);
		// A one-column staggered grid lays items out as a vertical list; the loading listener
		// routes pull-to-refresh and load-more to onRefresh and onLoadMore.
		mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
		StaggeredGridLayoutManager layoutManager =new StaggeredGridLayoutManager(1
			, StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setLoadingListener(this);
		ib_search = (ImageButton) findViewById(R.id.home_search_ib);
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		mask_view = findViewById(R.id.main_shop_mask);
		inflater = LayoutInflater.from(this);
		// initData and initListener use the pagers, indicator and more-link that initListViewHead
		// finds in the header, so it has to run first.
		initListViewHead();
		initData();
		mAdapter = new MyAdapter(this, homeAngleBeanList);
		mRecyclerView.setAdapter(mAdapter);
		initListener();
		loadData();
		checkUpdate();
		checkDetailInfo();
		setJPushAlias();

	}

	private boolean isSrcolling = false;

	private boolean	isSrcollingTopAd = false;

	/**
	 * JPush推送设置
	 */
	private void setJPushAlias() {

		// Logged-in users get their stored id as the push alias; otherwise an empty alias is
		// passed.
		if (BaseConstants.IS_LONGIN) {
			String user_id = App.getApp().getTempDataMap().get("id");
			JPushInterface.setAlias(this, user_id, null);
		} else {
			JPushInterface.setAlias(this, "", null);
		}
	}

	/**
	 * 检查升级信息
	 */
	private void checkUpdate() {
		// Turns off delta updates and limits the update check to Wi-Fi, then starts the check.
		UmengUpdateAgent.setDeltaUpdate(false);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.update(this);
	}

	/**
	 * 检查详细信息
	 */
	private void checkDetailInfo() {
		// For a logged-in user whose stored details_flag is "0", opens MotherStateActivity on top
		// of the home screen.
		if(BaseConstants.IS_LONGIN){			//是否登录
			String details_flag = App.getApp().getTempDataMap().get("details_flag");
			if (details_flag.equals("0")) {
				Intent intent = new Intent(this, MotherStateActivity.class);
				startActivity(intent);
			}
		}

	}

	private void initData() {
		// The adapter holds this same list, so the promotion response refills it in place; the
		// indicator is bound to the pager only once, here.
		promotionFragmentList = new ArrayList<Fragment>();
		promotionAdapter = new PromotionViewPagerAdapter(getSupportFragmentManager(), promotionFragmentList);
		promotionViewPager.setAdapter(promotionAdapter);
		promotionViewPager.setCurrentItem(0);
		indictor.setViewPager(promotionViewPager);

		dailyhotlist = new ArrayList<ProductColumnResultBean>();
	}

	private void loadData() {
		// The four requests run independently and their callbacks may arrive in any order; each
		// callback updates its own section.
		loadHomeBanner();//banner
		loadProductPromotionNew();//促销
		loadProductColumn();//今日爆款
		loadHomeAnglePage(false);//天使问答
	}

	private void initListener() {
		ib_search.setOnClickListener(this);
		v_promotion_more.setOnClickListener(this);
	}

	private void initListViewHead() {
		// Inflated with no parent because XRecyclerView hosts it as a header row; every header
		// widget is looked up from this view, not the activity.
		View listheadView = LayoutInflater.from(this).inflate(R.layout.activity_nnjstore_home_listview_head,null);
		topBannerLayout = listheadView.findViewById(R.id.nnjstore_listview_head_ad_layout);

		topAdViewPager = (ViewPager) listheadView.findViewById(R.id.nnjstore_listview_head_ad_viewpager);
		topAdViewPagerIndictor = (CirclePageIndicator) listheadView.findViewById(R.id.nnjstore_listview_head_ad_indicator);
		topAdViewPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Dragging pauses auto-scroll. Any other state, after the finger is lifted, resumes it.
				if(state==ViewPager.SCROLL_STATE_DRAGGING){
					isSrcollingTopAd = true;
				}else{
					isSrcollingTopAd = false;
				}
			}
		});

		layout_Promotion = (LinearLayout) listheadView.findViewById(R.id.nnjstore_listview_head_promotiom_layout);
		promotionViewPager = (ViewPager) listheadView.findViewById(R.id.nnjstore_listview_head_qg_viewpager);
		indictor = (CirclePageIndicator) listheadView.findViewById(R.id.nnjstore_listview_head_qg_indicator);

		promotionViewPager.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if(state==ViewPager.SCROLL_STATE_DRAGGING){
					isSrcolling = true;
				}else{
					isSrcolling = false;
				}
			}

		});
		timerView_qg = (RushBuyCountDownTimerView) listheadView.findViewById(R.id.nnjstore_listview_head_qg_timerView);
		iv_home_qg_go = (ImageView) listheadView.findViewById(R.id.nnjstore_listview_head_qg_go);
		v_promotion_more = listheadView.findViewById(R.id.nnjstore_listview_head_promotiom_more);
		// Added as a header, so the banner and promotion block scroll together with the feed.
		mRecyclerView.addHeaderView(listheadView);


	}


	/**
	 * 天使wenda
	 */
	private void loadHomeAnglePage(final boolean isLoadMore) {

		// On success the refresh or load-more indicator stops first, then the page is appended; a
		// first load or refresh goes through loadData2MultipList, which also notifies the
		// promotion adapter.
		HomeApi.getHomeAngleWords(this,  repageNum + "", repageSize + "",new RequestListener() {

			@Override
			public void onResponse(String json) {
				HomeAngle homeAngle = JSON.parseObject(json, HomeAngle.class);
				if (isLoadMore) {
					mRecyclerView.loadMoreComplete();
				} else {
					mRecyclerView.refreshComplete();
				}
				if (null != homeAngle) {
					if (homeAngle.getResult_list()!=null) {
						homeAngleBeanList.addAll(homeAngle.getResult_list());
					}
					if (isLoadMore) {
						mAdapter.notifyDataSetChanged();
					} else {
						loadData2MultipList();
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError volleyError) {
				if (isLoadMore) {
					// Undoes the increment from onLoadMore, so the next attempt asks for the same
					// page again.
					repageNum--;
					mRecyclerView.loadMoreComplete();
				} else {
					mRecyclerView.refreshComplete();
				}

			}

		});

	}

	private void loadHomeBanner() {

		HomeApi.getHomeBanner(this, "2", new RequestListener() {

			@Override
			public void onResponse(String json) {

				ReqBannerBean reqBannerBean = JSON.parseObject(json, ReqBannerBean.class);
				// Only ret_code "0" counts as success; any other code hides the banner and shows
				// the server message, and a network failure hides it silently.
				bannerBean = reqBannerBean.getResult_list();
				if (reqBannerBean.getRet_code().equals("0")) {
					setupHomeBannner();
				} else {
					topBannerLayout.setVisibility(View.GONE);
					showToast(reqBannerBean.getRet_msg());
				}

			}

			@Override
			public void onErrorResponse(VolleyError arg0) {
				topBannerLayout.setVisibility(View.GONE);
			}
		});
	}

	private void loadProductPromotionNew() {

		HomeApi.getHomePromotion(this, new RequestListener() {
			@Override
			public void onResponse(String json) {
				ReqHomePromotion reqHomePromotion = JSON.parseObject(json, ReqHomePromotion.class);
				if (reqHomePromotion != null) {
					ResultEntity resultEntity = reqHomePromotion.getResult();
					if (resultEntity != null) {
						//倒计时
						long statrTime = resultEntity.getStart_time();
						setupRushTimer(statrTime);
						//数据
						List<PromotionListEntity> orginBeans = resultEntity.getPromotion_list();
						// Groups promotions two per page, rounding up. Example: 5 items give
						// coupleSize 3 with pages [0,1], [2,3], [4]; 0 items give no pages.
						int coupleSize;
						if (orginBeans.size() % 2 == 0) {
							coupleSize = orginBeans.size() / 2;
						} else {
							coupleSize = orginBeans.size() / 2 + 1;
						}
						ArrayList<ArrayList<PromotionListEntity>> coupleList = new ArrayList<ArrayList<PromotionListEntity>>(
							coupleSize);
						for (int i = 0; i < coupleSize; i++) {
							ArrayList<PromotionListEntity> couple = new ArrayList<PromotionListEntity>();
							// These bounds checks let the last page hold a single item when the
							// count is odd.
							if (i * 2 < orginBeans.size()) {
								couple.add(orginBeans.get(i * 2));
							}
							if ((i * 2 + 1) < orginBeans.size()) {
								couple.add(orginBeans.get((i * 2 + 1)));
							}
							coupleList.add(couple);
						}
						// Refilling the shared list and then notifying lets getItemPosition return
						// POSITION_NONE for fragments no longer in the list, so those pages are
						// rebuilt.
						promotionFragmentList.clear();
						for (int i = 0; i < coupleList.size(); i++) {
							promotionFragmentList.add(PromotionCoupleFragment.newInstance(coupleList.get(i)));
						}
						promotionAdapter.notifyDataSetChanged();
						// Auto-scroll starts only once the pages exist.
						initPromotionTask();
					} else {
						// A response without a result object hides the promotion section; a
						// response that parses to null changes nothing.
						layout_Promotion.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError arg0) {
				layout_Promotion.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 栏目商品
	 */
	private void loadProductColumn() {

		// Requests the hot-item column with the fixed arguments 1, 1 and 4; on ret_code "0" the
		// result replaces dailyhotlist, otherwise the server message is shown, and network errors
		// are ignored.
		CommonPost.product_column(this, 1, 1, 4, new RequestListener() {

			@Override
			public void onResponse(String json) {

				LogUtil.logi(TAG, "今日爆款：" + json);
				ProductColumnbean columnbean = JSON.parseObject(json, ProductColumnbean.class);
				if (!columnbean.getRet_code().equals("0")) {
					showToast(columnbean.getRet_msg());
				} else {
					dailyhotlist = columnbean.getResult_list();
					loadData2MultipList();
				}
			}

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		});
	}

	private void setupHomeBannner() {

		// With an empty list the pager gets no adapter, the banner timer never starts and the
		// banner layout stays visible.
		if (bannerBean.size() > 0) {
			AdViewPagerAdapter adViewPagerAdapter = new AdViewPagerAdapter(this,bannerBean);
			topAdViewPager.setAdapter(adViewPagerAdapter);
			topAdViewPager.setCurrentItem(0);
			topAdViewPagerIndictor.setViewPager(topAdViewPager);
			initTopAdTask();
		}
	}


	/**
	 * Only redraws, because both adapters already hold the lists that the callbacks changed.
	 */
	private void loadData2MultipList() {
		promotionAdapter.notifyDataSetChanged();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Backed by the activity's fragment list itself, so changes show up after
	 * notifyDataSetChanged; the state-saving base class destroys pages that scroll out of range
	 * and keeps their saved state.
	 */
	private class PromotionViewPagerAdapter extends FragmentStatePagerAdapter {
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
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// A page whose fragment left the list is rebuilt; the others keep their place.
			int position = list.indexOf(object);
			return position >= 0 ? position : POSITION_NONE;
		}

	}

	/**
	 * 抢购倒计时设置
	 * 
	 * @param promotionTime
	 */
	private void setupRushTimer(long promotionTime) {
		long currentTime = System.currentTimeMillis();
		// Times are in milliseconds. A start time still in the future gives a negative diff and
		// starts the countdown; a start time already reached hides the timer and shows the go
		// image.
		long diff = currentTime - promotionTime;
		if (diff < 0) {						//倒计时为正
			diff = Math.abs(diff);
			// The division is done on the long diff before the cast. Example:
			// 3,723,000 ms gives hour 1, minute 2, second 3.
			int second = (int) (diff / 1000 % 60);
			int minute = (int) (diff / 60000 % 60);
			// Hours do not wrap at 24, so a start two days away shows 48 or more hours.
			int hour = (int) (diff / 3600000);
			// Registers this activity, so onTimeStop runs when the countdown ends.
			timerView_qg.setRushBuyCountDownTimerCallBack(this);
			timerView_qg.setTime(hour, minute, second);
			timerView_qg.start();
			iv_home_qg_go.setVisibility(View.GONE);
		} else {													//倒计时结束
			timerView_qg.setVisibility(View.GONE);
			iv_home_qg_go.setVisibility(View.VISIBLE);
		}
	}



	@Override
	public void onClick(View v) {
		// Only the search button and the promotion more-link are registered with this listener.
		switch (v.getId()) {
			case R.id.home_search_ib:
				Intent searchIntent = new Intent(this, SearchPreActivity.class);
				startActivity(searchIntent);
				break;

			case R.id.nnjstore_listview_head_promotiom_more:
				Intent intent_to_promotion = new Intent(this, ProductPromotionActivity.class);
				startActivity(intent_to_promotion);
				break;

			default:
				break;
		}
	}

	@Override
	public void onTimeStop() {
		timerView_qg.setVisibility(View.GONE);
		iv_home_qg_go.setVisibility(View.VISIBLE);
	}

	/**
	 * Dims the screen behind the SKU popup; onPopupWindowDismiss hides the mask again.
	 */
	public void changeMaskVisable(int visibility) {
		mask_view.setVisibility(visibility);
	}

	private class onPopupWindowDismiss implements OnDismissListener {
		@Override
		public void onDismiss() {
			changeMaskVisable(View.GONE);
		}
	}

	/**
	 * 监听back键，2秒内点击两次可退出当前程序
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press, or one more than 2000 ms after the last, shows a hint and records
		// the time; a press within 2000 ms pops every activity. Example: presses at 0 and 1500 ms
		// exit, at 0 and 2500 ms they only show the hint twice. Back is always consumed; other
		// keys go to the base class.
		long currentTime = new Date().getTime();
		boolean isPro = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			if (lastBackTime == 0 || currentTime - lastBackTime > 2000l) {
				showToast("再按一下退出程序");
				lastBackTime = new Date().getTime();
			} else {
				ActivityStackUtil.getInstance().popAllActivity();
			}
			isPro = true;
		} else {
			isPro = super.onKeyDown(keyCode, event);
		}
		return isPro;
	}

	@Override
	public void dailyHotBuy(final int columnId) {
		if(BaseConstants.IS_LONGIN){
			CommonPost.getProduct(this,"",columnId+"", new RequestListener() {
				@Override
				public void onResponse(String response) {
					Log.i(TAG, response);
					ReqProductDetails reqProductDetails = JSON.parseObject(response,
						ReqProductDetails.class);
					if (reqProductDetails != null) {
						ProductContent productContent = reqProductDetails.getResult();
						ProductDetails productDetails = productContent.getProduct_details();
						List<String> dispacher_methods = productDetails.getDespatch_list();
						SKUProductParam productParam = new SKUProductParam(
							productContent.getProduct_image(),
							productContent.getProduct_name(),
							productContent.getDiscount(),
							productContent.getSales_price(),columnId+"",
							dispacher_methods,productContent.getStock()+""
						) ;
						skuWindow = new SKUPopupWindow(
							StoreHome.this, productParam, SKUPopupWindow.TYPE_ADDTOCAR,null
						);

						skuWindow
							.setOnDismissListener(new onPopupWindowDismiss());
						if (skuWindow != null) {
							changeMaskVisable(View.VISIBLE);
							skuWindow.showAtLocation(
								(View) findViewById(R.id.main_layout),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					showToast(error.getMessage());
				}
			});
		}else{
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
		}
	}

	@Override
	public void onRefresh() {
		// Clears the feed, rewinds the page and clears the drag flags, then cancels both timers,
		// because the reload callbacks create new Timer instances and a cancelled Timer can't be
		// scheduled again.
		homeAngleBeanList.clear();
		mAdapter.notifyDataSetChanged();
		repageNum = 1;
		isSrcolling = false;
		isSrcollingTopAd = false;
		if (timerTaskAdSilder!=null){
			timerTaskAdSilder.cancel();
			timerTopAd.cancel();
		}
		if(timerTask!=null){
			timerTask.cancel();
			timer.cancel();
		}
		loadData();
	}

	@Override
	public void onLoadMore() {
		// Advances before the request; the error path in loadHomeAnglePage rolls this back.
		repageNum++;
		loadHomeAnglePage(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page-level analytics keyed by TAG, paired with the calls in onResume.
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
		// Stops the timer threads so they post nothing after destroy; either timer is still null
		// if its data never loaded.
		if (timer != null) {
			timer.cancel();
		}
		if (timerTopAd != null) {
			timerTopAd.cancel();
		}
	}
}
