/*
 * Runs the store home screen: a pull-to-refresh XRecyclerView whose header holds an auto-scrolling
 * banner pager, a promotion pager with a countdown, and search and "more" buttons, above a paged
 * list of items. Network callbacks from HomeApi and CommonPost fill the shared lists, then notify
 * the adapters. Two Timers post messages to timeTaskHandler, which moves each pager one page back
 * and forth, and skips moving while the user drags. initListViewHead must build the header views
 * before initData binds the promotion pager. onRefresh cancels both timers and reloads, and the
 * timers are created again only when new banner or promotion data arrives.
 */
package com.briralor.ui.fragment.index;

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
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.home.AdViewPagerAdapter;
import com.briralor.adapter.home.MultipleListAdapter;
import com.briralor.adapter.newadapter.MyAdapter;
import com.briralor.app.App;
import com.briralor.bean.ProductColumnbean;
import com.briralor.bean.home.HomeAngle;
import com.briralor.bean.home.ReqHomePromotion;
import com.briralor.bean.home.listitem.ReqBannerBean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.HomeApi;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.fragment.home.promotion.PromotionCoupleFragment;
import com.briralor.ui.product.ProductPromotionActivity;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.ui.registeractivity.MotherStateActivity;
import com.briralor.ui.search.SearchPreActivity;
import com.briralor.utils.LogUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.timerUtil.RushBuyCountDownTimerView;
import com.briralor.view.xrecycleview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页
 *
 */
public class HomeFragemnt extends Fragment implements View.OnClickListener, RushBuyCountDownTimerView.RushBuyCountDownTimerCallBack,MultipleListAdapter.OnItemCallback,XRecyclerView.LoadingListener{
	/**
	 * Used both as the log tag and as the page name reported to MobclickAgent in onResume and
	 * onPause.
	 */
	private static final String TAG = "StoreHome";
	private XRecyclerView mRecyclerView;//新的listview
	private ImageButton ib_search;
	/**
	 * The promotion pager uses timer with timerTask, and the banner uses timerTopAd with
	 * timerTaskAdSilder; each pair stays null until its data loads and is replaced after a
	 * refresh.
	 */
	private Timer timer;
	private Timer timerTopAd;
	private TimerTask timerTask;
	private TimerTask timerTaskAdSilder;
	/**
	 * Filled from the banner response before its ret_code is checked; setupHomeBannner reads it.
	 */
	private List<ReqBannerBean.BannerBean> bannerBean;
	/**
	 * Replaced by the product column response when its ret_code is "0".
	 */
	private List<ProductColumnbean.ProductColumnResultBean> dailyhotlist;
	private LayoutInflater inflater;
	private ViewPager promotionViewPager;
	private CirclePageIndicator indictor;
	private ViewPager topAdViewPager;
	private CirclePageIndicator topAdViewPagerIndictor;
	private LinearLayout layout_Promotion;
	private View topBannerLayout;
	private View mask_view;
	private SKUPopupWindow skuWindow;
	private ArrayList<String> listData;

	private View v_promotion_more;
	private RushBuyCountDownTimerView timerView_qg;
	private ImageView iv_home_qg_go;
	private int refreshTime = 0;
	private ArrayList<Fragment> promotionFragmentList;
	private PromotionViewPagerAdapter promotionAdapter;
	private ProgressDialog progressDialog;
	private int pageNum = 1;
	//新加入的分页
	private int repageNum = 1;
	/**
	 * repageNum and repageSize page the item list: repageNum starts at 1, is reset to 1 on
	 * refresh, goes up by one before each load-more, and goes back down if that request fails.
	 */
	private int repageSize = 6;
	private String pageSize ="8";
	/**
	 * The same list object backs MyAdapter, so items are added or cleared here and then the
	 * adapter is notified, never replaced.
	 */
	private List<HomeAngle.HomeAngleBean> homeAngleBeanList = new ArrayList<>();
	/**
	 * Created with the fragment, so messages posted from the Timer threads are handled on the
	 * thread that built it, where changing the pagers is allowed.
	 */
	@SuppressLint("HandlerLeak")
	private Handler timeTaskHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Ping-pong scrolling: with 3 pages, 0 moves to 1 and then to 2; at 2, the last page,
			// the direction flips, so it goes back to 1 and then 0, where it flips again.
			case HANDLER_BANNER:
				int indexTopAd = topAdViewPager.getCurrentItem();
					if (indexTopAd == 0) {
						isLeft2rightTopAd = true;
					}
					if (indexTopAd == topAdViewPager.getAdapter().getCount() - 1) {
						isLeft2rightTopAd = false;
					}
					if (isLeft2rightTopAd) {
						indexTopAd = indexTopAd + 1;
					} else {
						indexTopAd = indexTopAd - 1;
					}
					// Guards the single-page case: at page 0 of 1, the direction is set to right
					// and then flipped to left, giving -1, which this check rejects, so the pager
					// stays still.
					if (indexTopAd > -1 && indexTopAd < topAdViewPager.getAdapter().getCount()) {
						topAdViewPager.setCurrentItem(indexTopAd, true);
					}
				break;
			// Same back-and-forth rule as the banner, with left2right as the direction;
			// setCurrentItem is called without the smooth-scroll argument here.
			case HANDLER_ProMORION:
				// 滚动
				int index = promotionViewPager.getCurrentItem();

					if (index == 0) {
						left2right = true;
					}
					if (index == promotionViewPager.getAdapter().getCount() - 1) {
						left2right = false;
					}
					if (left2right) {
						index = index + 1;
					} else {
						index = index - 1;
					}
					if (index > -1 && index < promotionViewPager.getAdapter().getCount()) {
						promotionViewPager.setCurrentItem(index);
					}
				break;
			}

		}
	};

	/*
	 * 热门推荐种类类型
	 */
	public static final int DataType_DAYHOT  = 0;
	public static final int DataType_ANGLE  = 1;
	public static final int DataType_TPOIC   = 2;

	/**
	 * Direction flags for the two pagers; each is set back to true when its timer is created, so
	 * scrolling starts rightward.
	 */
	private boolean left2right = true;
	private boolean isLeft2rightTopAd = true;
	/**
	 * Set by the pagers' scroll-state listeners while the user drags; the timer tasks post nothing
	 * while the matching flag is true.
	 */
	private boolean isSrcolling = false;
	private boolean isSrcollingTopAd = false;


	/**
	 * Message codes that tell timeTaskHandler which pager to move.
	 */
	private static final int HANDLER_BANNER = 0;
	private static final int HANDLER_ProMORION = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initView already runs initData once; this second call makes a new fragment list and
		// adapter for the promotion pager, and the request callbacks read those fields when they
		// respond.
		View v = inflater.inflate(R.layout.fragment_home_layout, null);
		initView(v);
		initData();
		return v;
	}

	/**
	 * Order matters: the header must exist before initData binds promotionViewPager, and mAdapter
	 * must exist before loadData, whose callbacks notify it.
	 */
	private void initView(View v){
		mRecyclerView = (XRecyclerView) v.findViewById(R.id.recyclerview);
		//新加的一个分页设置 上面要加一个头  
		StaggeredGridLayoutManager layoutManager   = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
		layoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setLoadingListener(this);
		ib_search = (ImageButton) v.findViewById(R.id.home_search_ib);
		progressDialog = DialogUtil.getLoadProcessDialog(getActivity());
		mask_view = v.findViewById(R.id.main_shop_mask);
		inflater = LayoutInflater.from(getActivity());
		initListViewHead();
		//这个是获取的筛选的数据 
		mAdapter = new MyAdapter(getActivity(),homeAngleBeanList);
		initData();

		mRecyclerView.setAdapter(mAdapter);
		initListener();
		loadData();
		checkUpdate();
		checkDetailInfo();
		setJPushAlias();
	}

	/**
	 * A new Timer is needed on every call, because onRefresh cancels the old one and a cancelled
	 * Timer cannot schedule again.
	 */
	private void initPromotionTask() {
		timer = new Timer();
		left2right = true;
		timerTask = new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer thread; it only posts a message, and the handler does the
				// paging.
				if(!isSrcolling){
					timeTaskHandler.sendEmptyMessage(HANDLER_ProMORION);
				}
			}
		};
		// 延迟3000ms，每10000ms执行一次task
		timer.schedule(timerTask, 3000, 10000);
	}

	/**
	 * Same pattern as initPromotionTask, on a shorter cycle, for the top banner.
	 */
	private void initTopAdTask() {
		timerTopAd = new Timer();
		isLeft2rightTopAd = true;
		timerTaskAdSilder = new TimerTask() {
			@Override
			public void run() {
				if(!isSrcollingTopAd){
					timeTaskHandler.sendEmptyMessage(HANDLER_BANNER);
				}
			}
		};
		// 延迟2000ms，每5000ms执行一次task
		timerTopAd.schedule(timerTaskAdSilder, 2000, 5000);
	}
	/**
	 * A logged-in user gets the id from the app's temp data map as the push alias; otherwise an
	 * empty string is passed.
	 */
	private void setJPushAlias() {
		if (BaseConstants.IS_LONGIN) {
			//说明是登陆之后的
			String user_id = App.getApp().getTempDataMap().get("id");
			JPushInterface.setAlias(getActivity(), user_id, null);
			
		} else {
			JPushInterface.setAlias(getActivity(), "", null);
		}
	}
	//版本更新
	private void checkUpdate() {
		UmengUpdateAgent.setDeltaUpdate(false);// false: 全量更新
		UmengUpdateAgent.setUpdateOnlyWifi(true);// 判断wifi状态
		UmengUpdateAgent.update(getActivity());// 检测更新
	}
	/**
	 * Opens MotherStateActivity for logged-in users whose "details_flag" equals "0".
	 */
	private void checkDetailInfo() {
		if (BaseConstants.IS_LONGIN) {
			String details_flag = App.getApp().getTempDataMap()
					.get("details_flag");
			// 0 表示用户没有填写详细的资料
			if (details_flag.equals("0")) {
				Intent intent = new Intent(getActivity(),
						MotherStateActivity.class);
				startActivity(intent);
			}
		}
	}

	/**
	 * The adapter keeps a reference to promotionFragmentList itself, so later changes to that list
	 * show after notifyDataSetChanged.
	 */
	private void initData() {
		promotionFragmentList = new ArrayList<Fragment>();
		promotionAdapter = new PromotionViewPagerAdapter(
				getChildFragmentManager(), promotionFragmentList);
		promotionViewPager.setAdapter(promotionAdapter);
		promotionViewPager.setCurrentItem(0);
		indictor.setViewPager(promotionViewPager);

		dailyhotlist = new ArrayList<ProductColumnbean.ProductColumnResultBean>();
	}

	/**
	 * Fires independent requests whose callbacks can finish in any order; loadHomeAnglePage(false)
	 * runs in refresh mode, so its callback ends the pull-to-refresh state.
	 */
	private void loadData() {
		loadHomeBanner();
		loadProductPromotionNew();
		loadProductColumn();
		//加载多种样式的数据
		loadData2MultipList();
		loadHomeAnglePage(false);
	}

	private void initListener() {
		ib_search.setOnClickListener(this);
		v_promotion_more.setOnClickListener(this);
	}

	/**
	 * Builds the list header and wires both pagers' drag listeners, which set the flags the timer
	 * tasks check.
	 */
	private void initListViewHead() {
		// 初始化listview的头文件
		View listheadView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_nnjstore_home_listview_head, null);
		topBannerLayout = listheadView.findViewById(R.id.nnjstore_listview_head_ad_layout);
		topAdViewPager = (ViewPager) listheadView.findViewById(R.id.nnjstore_listview_head_ad_viewpager);
		topAdViewPagerIndictor = (CirclePageIndicator) listheadView.findViewById(R.id.nnjstore_listview_head_ad_indicator);
		topAdViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// The flag clears in any state but dragging, once the finger is lifted.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) { // viewPager正在被拖拽
					isSrcollingTopAd = true;
				} else { // 拖拽结束后自动滚到完整图
					isSrcollingTopAd = false;
				}
			}
		});

		// 促销活动版块
		layout_Promotion = (LinearLayout) listheadView.findViewById(R.id.nnjstore_listview_head_promotiom_layout);
		promotionViewPager = (ViewPager) listheadView.findViewById(R.id.nnjstore_listview_head_qg_viewpager);
		indictor = (CirclePageIndicator) listheadView.findViewById(R.id.nnjstore_listview_head_qg_indicator);
		promotionViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

				// Same rule as the banner listener, applied to the promotion timer's flag.
				if (state == ViewPager.SCROLL_STATE_DRAGGING) { // viewPager正在被拖拽
					isSrcolling = true;
				} else { // 拖拽结束后自动滚到完整图
					isSrcolling = false;
				}
			}
		});
		timerView_qg = (RushBuyCountDownTimerView) listheadView.findViewById(R.id.nnjstore_listview_head_qg_timerView);
		iv_home_qg_go = (ImageView) listheadView.findViewById(R.id.nnjstore_listview_head_qg_go);
		v_promotion_more = listheadView.findViewById(R.id.nnjstore_listview_head_promotiom_more);
		//这里的HeaderView问题的话需要注意
		mRecyclerView.addHeaderView(listheadView);


	}

	/**
	 * A ret_code other than "0", or a network error, hides the whole banner area; the first case
	 * also shows the server message.
	 */
	private void loadHomeBanner() {
		HomeApi.getHomeBanner(getActivity(),"2", new RequestListener(){
			@Override
			public void onResponse(String response) {
				ReqBannerBean reqBannerBean = JSON.parseObject(response, ReqBannerBean.class);
				bannerBean = reqBannerBean.getResult_list();
				if (reqBannerBean.getRet_code().equals("0")) {
					setupHomeBannner();
				} else {
					topBannerLayout.setVisibility(View.GONE);
					showToast(reqBannerBean.getRet_msg());
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				topBannerLayout.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * A missing result hides the promotion section; a null parse result changes nothing.
	 */
	private void loadProductPromotionNew() {
		
		HomeApi.getHomePromotion(getActivity(), new RequestListener() {
			@Override
			public void onResponse(String response) {
				ReqHomePromotion reqHomePromotion = JSON.parseObject(response, ReqHomePromotion.class);
				if(reqHomePromotion!=null){
					ReqHomePromotion.ResultEntity resultEntity = reqHomePromotion.getResult();
					if(resultEntity!=null){
						long statrTime = resultEntity.getStart_time();
						setupRushTimer(statrTime);
						List<ReqHomePromotion.ResultEntity.PromotionListEntity> orginBeans = resultEntity.getPromotion_list();
						int coupleSize = 0;
						// Page count rounds up: 5 items give 5/2+1 = 3 pages, [0,1], [2,3] and
						// [4]; 4 items give 2 pages, and 0 items give none.
						if(orginBeans.size()%2 == 0){
							coupleSize = orginBeans.size()/2;
						}else if(orginBeans.size()%2 == 1){
							coupleSize = orginBeans.size()/2+1;
						}
						ArrayList<ArrayList<ReqHomePromotion.ResultEntity.PromotionListEntity>> coupleList = new ArrayList<ArrayList<ReqHomePromotion.ResultEntity.PromotionListEntity>>(coupleSize);
						for(int i=0;i<coupleSize;i++){
							ArrayList<ReqHomePromotion.ResultEntity.PromotionListEntity> couple = new ArrayList<>();
							int peerleft = 2*i;//成对对象中左边对象下标
							if(peerleft<orginBeans.size()){
								couple.add(orginBeans.get(peerleft));
							}
							int peerright = 2*i+1;//成对对象中右边对象下标
							if(peerright<orginBeans.size()){
								couple.add(orginBeans.get(peerright));
							}
							coupleList.add(couple);
						}
						
						// Clearing and refilling the same list the adapter holds lets
						// notifyDataSetChanged rebuild the pages from the new fragments.
						promotionFragmentList.clear();
						for(int i=0;i<coupleList.size();i++){
							promotionFragmentList.add(PromotionCoupleFragment.newInstance(coupleList.get(i)));
						}
						
						promotionAdapter.notifyDataSetChanged();
						// Starts auto-scrolling only after the pages exist; it runs even when the
						// list is empty, and the handler's bounds check then keeps the pager
						// still.
						initPromotionTask();
					}else{
						layout_Promotion.setVisibility(View.GONE);
					}
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				layout_Promotion.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * On success it stores the list and renotifies the adapters; on a network error it does
	 * nothing.
	 */
	private void loadProductColumn() {
		CommonPost.product_column(getActivity(), 1, 1, 4,
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						LogUtil.logi(TAG, "今日爆款：" + response);

						ProductColumnbean columnbean = JSON.parseObject(
								response, ProductColumnbean.class);
						if (columnbean.getRet_code().equals("0")) {
							dailyhotlist = columnbean.getResult_list();
							loadData2MultipList();
						} else {
							showToast(columnbean.getRet_msg());
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
					}
				});
	}

	/**
	 * 得到多态布局的数据
	 * */
	private void loadHomeAnglePage(final boolean loadMore){
		// repageNum is read when the request is sent, so onLoadMore must increment it first.
		HomeApi.getHomeAngleWords(getActivity(), repageNum+"", repageSize+"", new RequestListener() {
			@Override
			public void onResponse(String response) {
				HomeAngle homeAngle = JSON.parseObject(response, HomeAngle.class);
				// The completion call runs before the null check, so the loading indicator stops
				// even if parsing yields null.
				if(loadMore){
					mRecyclerView.loadMoreComplete();
				}else{
					mRecyclerView.refreshComplete();
				}
				if(homeAngle!=null){
					homeAngleBeanList.addAll(homeAngle.getResult_list());
					// Load-more only has to redraw the item list, while a refresh also renotifies
					// the promotion adapter through loadData2MultipList.
					if(loadMore){
						mAdapter.notifyDataSetChanged();
					}else{
						loadData2MultipList();
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				if(loadMore){
					// Undoes the increment from onLoadMore: if page 2 fails, repageNum returns to
					// 1, so the next scroll asks for page 2 again.
					repageNum--;
					mRecyclerView.loadMoreComplete();
				}else{
					mRecyclerView.refreshComplete();
				}
			}
		});
	}
	/**
	 * An empty banner list gets no adapter, so its timer never starts and the handler never
	 * touches the banner pager.
	 */
	private void setupHomeBannner() {
		if (bannerBean.size() > 0) {
			AdViewPagerAdapter adViewPagerAdapter = new AdViewPagerAdapter(
					getActivity(), bannerBean);
			topAdViewPager.setAdapter(adViewPagerAdapter);
			topAdViewPager.setCurrentItem(0);
			topAdViewPagerIndictor.setViewPager(topAdViewPager);
			initTopAdTask();
		}
	}



	/**
	 * 加载多态样式的数据到界面
	 * **/
	private void loadData2MultipList(){
		// Only redraws; both adapters read lists that the callbacks have already changed.
		promotionAdapter.notifyDataSetChanged();
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * diff is negative while the sale has not started, and its absolute value is the remaining
	 * time.
	 */
	private void setupRushTimer(long promotionTime) {
		long currentTime = System.currentTimeMillis();
		long diff = currentTime - promotionTime;
		if (diff < 0) {// 表示没到促销时间
			diff = Math.abs(diff);
			// Example: 3,725,000 ms left gives second = 3725 % 60 = 5, minute = 62 % 60 = 2, hour
			// = 1, so 1:02:05; hours are not wrapped, so 26 hours shows as 26.
			int second = (int) (diff / 1000 % 60);
			int minute = (int) (diff / 60000 % 60);
			int hour = (int) (diff / 3600000);

			timerView_qg.setRushBuyCountDownTimerCallBack(this);
			timerView_qg.setTime(hour, minute, second);
			timerView_qg.start();
			iv_home_qg_go.setVisibility(View.GONE);

		} else {// 已经到了促销时间

			// Once the start time has passed, the "go" icon takes the countdown's place, which is
			// also what onTimeStop does when the countdown ends.
			timerView_qg.setVisibility(View.GONE);
			iv_home_qg_go.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Both ids were registered in initListener; the "more" view lives in the list header.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.home_search_ib:
			Intent searchIntent = new Intent(getActivity(), SearchPreActivity.class);
			startActivity(searchIntent);
			break;
		case R.id.nnjstore_listview_head_promotiom_more:
			Intent intent_to_promotion = new Intent(getActivity(),ProductPromotionActivity.class);
			startActivity(intent_to_promotion);
			break;
		default:
			break;
		}
	}

	/**
	 * Shares the fragment list with the enclosing class rather than copying it.
	 */
	private class PromotionViewPagerAdapter extends FragmentStatePagerAdapter {
		ArrayList<Fragment> list;

		public PromotionViewPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> list) {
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
			// Each reload makes new PromotionCoupleFragment instances, so indexOf finds none of
			// the old fragments, and every page is rebuilt after notifyDataSetChanged.
			return position >= 0 ? position : POSITION_NONE;
		}
	}

	/**
	 * Called by the countdown view after setupRushTimer registers this fragment as its callback.
	 */
	@Override
	public void onTimeStop() {
		timerView_qg.setVisibility(View.GONE);
		iv_home_qg_go.setVisibility(View.VISIBLE);
	}

	/**
	 * The mask dims the screen while the SKU popup is open; it is shown before the popup and
	 * hidden on dismiss.
	 */
	public void changeMaskVisable(int visibility) {
		mask_view.setVisibility(visibility);
	}

	private class onPopupWindowDismiss implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			changeMaskVisable(View.GONE);
		}
	}

	/**
	 * Item-click callback from the list adapter; a user who is not logged in is sent to
	 * LoginActivity instead of getting the popup.
	 */
	@Override
	public void dailyHotBuy(int columnId) {
		if (BaseConstants.IS_LONGIN) {
			CommonPost.getProduct(getActivity(), "", columnId + "",
					new RequestListener() {

						@Override
						public void onResponse(String response) {
							Log.i("StoreHome", response);
							ReqProductDetails reqProductDetails = JSON
									.parseObject(response, ReqProductDetails.class);

							if (reqProductDetails != null) {
								ProductContent productContent = reqProductDetails
										.getResult();
								ProductDetails productDetails = productContent
										.getProduct_details();
								// Missing product details fall back to an empty dispatch list, so
								// SKUProductParam never receives null for it.
								List<String> dispacher_methods = productDetails != null ? productDetails
										.getDespatch_list() : new ArrayList<String>();

								SKUProductParam productParam = new SKUProductParam(
										productContent.getProduct_image(),
										productContent.getProduct_name(),
										productContent.getDiscount(),
										productContent.getSales_price(),
										columnId + "", dispacher_methods,
										productContent.getStock() + "");

								// Opens in add-to-cart mode and is anchored to the activity's
								// main_layout at the bottom center; the dismiss listener hides the
								// mask again.
								skuWindow = new SKUPopupWindow(getActivity(),
										productParam, SKUPopupWindow.TYPE_ADDTOCAR, null);

								skuWindow
										.setOnDismissListener(new onPopupWindowDismiss());

								if (skuWindow != null) {
									changeMaskVisable(View.VISIBLE);
									skuWindow
											.showAtLocation(
													(View) getActivity()
															.findViewById(
																	R.id.main_layout),
													Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
								}

							}

						}

						@Override
						public void onErrorResponse(VolleyError error) {
							showToast(error.getMessage());
						}
					});

		} else {
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(loginIntent);
		}
	}

	/**
	 * The onPageEnd and onPause pair here matches the onPageStart and onResume pair in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(getActivity());
	}

	/**
	 * Cancelling stops each Timer thread, so no further scroll messages are posted after destroy.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 定时器只在数据加载成功后才创建
		if (timer != null) {
			timer.cancel();
		}
		if (timerTopAd != null) {
			timerTopAd.cancel();
		}
	}
	//下拉刷新的接口加载数据
	@Override
	public void onRefresh() {
		// Clearing and notifying right away removes the old items before the first page reloads.
		homeAngleBeanList.clear();
		mAdapter.notifyDataSetChanged();
		repageNum = 1;
		// Resets drag flags so a drag cut off by the refresh cannot block the new timer tasks.
		isSrcolling = false;
		isSrcollingTopAd = false;
		// The scheduled tasks and their Timer objects are cancelled here. New ones are created
		// when the data loads again.
		if (timerTaskAdSilder != null) {
			timerTaskAdSilder.cancel();
			// Checking the task is enough, since each task and its Timer are created together.
			timerTopAd.cancel();
		}
		if (timerTask != null) {
			timerTask.cancel();
			timer.cancel();
		}
		loadData();
	}
    //底部刷新的接口加载数据
	@Override
	public void onLoadMore() {
		// Pairs with the decrement in loadHomeAnglePage's error path.
		repageNum++;
		loadHomeAnglePage(true);
	}

	/**
	 * Built in initView before any request is sent.
	 */
	private MyAdapter mAdapter;  

	/**
	 * Null or empty messages are skipped; others show briefly in a custom centered toast layout.
	 */
	public void showToast(String msg){
		if(!TextUtils.isEmpty(msg)){
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_toast,
					null);
			TextView msg_tv = (TextView) view.findViewById(R.id.message);
			msg_tv.setText(msg);
			Toast toast = new Toast(getActivity());
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(view);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.show();
		}
	}


}
