/*
 * Builds a shopping home screen from five independent network requests: a banner slider, a
 * "today's hot" product list, a paged topic list, a two-per-page promotion pager with a countdown,
 * and an image list from HomeApi. onCreate runs initView, initData, setupListener and loadData in
 * that order. The later steps use the view fields that initView assigns. The request callbacks
 * fill lists that initData has already bound to adapters. Topic paging shares pageNum and pageSize
 * between onLoadMore and the error rollback in loadProductTopic. The buy button's popup and the
 * mask view are tied together through changeMaskVisable and onPopupWindowDismiss. A back press
 * exits only when it comes within two seconds of the previous one.
 */
package com.briralor.ui.indexactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.app.App;
import com.briralor.bean.Advertisebean;
import com.briralor.bean.Advertisebean.AdvertiseResultBean;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ListTopicListbean;
import com.briralor.bean.ListTopicbean;
import com.briralor.bean.ProductColumnbean;
import com.briralor.bean.ProductColumnbean.ProductColumnResultBean;
import com.briralor.bean.ProductPromotionbean;
import com.briralor.bean.ProductPromotionbean.ProductPromotionResultbean;
import com.briralor.bean.home.HomeAngle;
import com.briralor.bean.home.HomeAngle.HomeAngleBean;
import com.briralor.bean.home.ReqHomePromotion;
import com.briralor.bean.home.ReqHomePromotion.ResultEntity;
import com.briralor.bean.home.ReqHomePromotion.ResultEntity.PromotionListEntity;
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
import com.briralor.ui.h5.WebSiteActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.product.ProductPromotionActivity;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.ui.search.SearchPreActivity;
import com.briralor.ui.strollactivity.ProductTopicList;
import com.briralor.ui.strollactivity.QiangGouActivity;
import com.briralor.ui.strollactivity.pay.PayCompleteActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.imageSliderutil.Animations.DescriptionAnimation;
import com.briralor.utils.imageSliderutil.SliderLayout;
import com.briralor.utils.imageSliderutil.SliderTypes.BaseSliderView;
import com.briralor.utils.imageSliderutil.SliderTypes.BaseSliderView.OnSliderClickListener;
import com.briralor.utils.imageSliderutil.SliderTypes.TextSliderView;
import com.briralor.utils.imageSliderutil.Tricks.ViewPagerEx.OnPageChangeListener;
import com.briralor.utils.timerUtil.RushBuyCountDownTimerView;
import com.briralor.utils.timerUtil.RushBuyCountDownTimerView.RushBuyCountDownTimerCallBack;
import com.briralor.view.InnerListView;
import com.briralor.view.MyListView;
import com.briralor.view.XListView;
import com.squareup.picasso.Picasso;
import com.umeng.update.UmengUpdateAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Home screen activity that is also its own click, slider-click, slider page-change, pull-list and
 * countdown listener, so every callback below runs on this one instance and shares its fields.
 */
@Deprecated
public class NewHomePageActivity extends BaseActivity implements
        OnClickListener, OnSliderClickListener, OnPageChangeListener,
        XListView.IXListViewListener, RushBuyCountDownTimerCallBack {

    private static final String TAG = "NewHomePageActivity";
    private ListView mProductColumnListView;// 今日爆款
    private InnerListView mProductTopicListView;//产品专题
    /**
     * Banner carousel filled by setupAdverise; onStart restarts its auto-cycle and onStop halts
     * it.
     */
    private SliderLayout mSlider;
    private RelativeLayout mProductPromotionLayout;
    private ImageLoader mImageLoader;
    private ImageView mProductPromotionImage;
    private TextView mProductPromotionName;
    /**
     * Looked up only inside setupPromotion, so it stays null until that method has run.
     */
    private RushBuyCountDownTimerView timerView;
    private LinearLayout mtopLayout;
    private ScrollView mScrollView;
    private View mask_view;// 蒙版
    private SKUPopupWindow skuWindow;
    /**
     * Backing list handed to promotionAdapter; the promotion response appends fragments here and
     * then notifies the adapter.
     */
    private ArrayList<Fragment> promotionFragmentList;
    private PromotionViewPagerAdapter promotionAdapter;
    private ViewPager promotionViewPager;
    /**
     * Countdown shown above the promotion pager; setupRushTimer starts or hides it and onTimeStop
     * hides it when the countdown finishes.
     */
    private RushBuyCountDownTimerView timerView_qg;
    private CirclePageIndicator indictor;//促销广告的指示标
    private ProductTopicAdapter topicAdapter;
    /**
     * After the first topic page this is the same list instance topicAdapter reads, so addAll on a
     * later page changes the adapter's data directly.
     */
    private List<ListTopicListbean> topicbeans;
    private MyListView myListviewAngleWords;
    private HomeAngleListAdapter homeAngleListAdapter;
    /**
     * Backing list for homeAngleListAdapter; it is refilled in place, never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<HomeAngleBean> mHomeAngleBeanList;
    private LinearLayout layout_Promotion;
    private ImageView iv_home_qg_go;
    private ImageView mProductPromotionGo;
    private ImageButton ib_search;

    /**
     * One-based number of the topic page last requested; onLoadMore raises it and a failed
     * load-more rolls it back.
     */
    private int pageNum = 1;
    /**
     * Number of topics asked for per page.
     */
    private int pageSize = 6;

    /**
     * 上次按返回键的时间
     */
    Long lastBackTime = null;
    /**
     * "More" link of the promotion block; its click opens ProductPromotionActivity.
     */
    private View v_promotion_more;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home_page);
        // Must run first: initData and setupListener dereference the view fields assigned here and
        // would throw on nulls otherwise.
        initView();
        // Binds the adapters to empty lists before any request goes out, so the callbacks only
        // have to fill the lists and notify.
        initData();
        setupListener();
        // Fires the asynchronous requests; each response fills only its own section, so their
        // arrival order does not matter.
        loadData();
        checkUpdate();
        setJPushAlias();
    }

    /**
     * 设置极光推送别名
     */
    private void setJPushAlias() {
        // When logged in, the alias is the "id" entry of the app's temp data map; otherwise an
        // empty string is passed as the alias.
        if (BaseConstants.IS_LONGIN) {
            String user_id = App.getApp().getTempDataMap().get("id");
            JPushInterface.setAlias(this, user_id, null);
        }else{
            JPushInterface.setAlias(this, "", null);
        }
    }

    /**
     * 数据初始化
     */
    private void initData() {
        promotionFragmentList = new ArrayList<Fragment>();
        mHomeAngleBeanList = new ArrayList<HomeAngleBean>();
        // The adapter keeps a reference to promotionFragmentList, so fragments added later show up
        // after notifyDataSetChanged.
        promotionAdapter = new PromotionViewPagerAdapter(getSupportFragmentManager(), promotionFragmentList);
        homeAngleListAdapter = new HomeAngleListAdapter(this, mHomeAngleBeanList, R.layout.item_home_angle_lst);
        promotionViewPager.setAdapter(promotionAdapter);
        promotionViewPager.setCurrentItem(0);
        // The indicator is attached after the adapter is set, so it reads the pager's adapter and
        // follows its page count.
        indictor.setViewPager(promotionViewPager);
        myListviewAngleWords.setAdapter(homeAngleListAdapter);


    }

    /**
     * 页面加载数据
     */
    private void loadData() {
        loadHeaderAdvertise();
        loadProductColumn();
        // First topic page is requested with loadMore false, which makes setupProductTopic create
        // and size the adapter.
        loadProductTopic(pageNum, pageSize, false);
        loadProductPromotionNew();
        loadHomeAnglePage();
    }

    /**
     * 加载首页角度文字内容
     */
    private void loadHomeAnglePage() {
        // Requests the image-and-text list with the string arguments "1" and "4" and replaces the
        // shown items with the result.
        HomeApi.getHomeAngleWords(this, "1", "4", new RequestListener() {
            @Override
            public void onResponse(String response) {
                HomeAngle homeAngle = JSON.parseObject(response, HomeAngle.class);
                if (homeAngle != null) {
                    List<HomeAngleBean> homeAngleBeanList = homeAngle.getResult_list();
                    // An empty or missing result leaves the previous items in place; clear plus
                    // addAll keeps the list instance the adapter holds.
                    if (homeAngleBeanList != null && homeAngleBeanList.size() > 0) {
                        mHomeAngleBeanList.clear();
                        mHomeAngleBeanList.addAll(homeAngleBeanList);
                        homeAngleListAdapter.notifyDataSetChanged();
                    }
                }
            }

            // Failures are ignored, so the list simply keeps whatever it last showed.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Loads the promotion pager: starts the countdown from the result's start time and splits the
     * promotion entries into pages of two.
     */
    private void loadProductPromotionNew() {

        HomeApi.getHomePromotion(this, new RequestListener() {

            @Override
            public void onResponse(String response) {

                ReqHomePromotion reqHomePromotion = JSON.parseObject(response, ReqHomePromotion.class);
                if (reqHomePromotion != null) {
                    ResultEntity resultEntity = reqHomePromotion.getResult();
                    if (resultEntity != null) {
                        // Compared with System.currentTimeMillis in setupRushTimer, so it is
                        // handled as epoch milliseconds.
                        long statrTime = resultEntity.getStart_time();
                        setupRushTimer(statrTime);
                        List<PromotionListEntity> orginBeans = resultEntity.getPromotion_list();
                        int coupleSize;
                        // Page count is size / 2 rounded up: 4 entries give 2 pages, 5 entries
                        // give 3 pages.
                        if (orginBeans.size() % 2 == 0) {
                            coupleSize = orginBeans.size() / 2;
                        } else {
                            coupleSize = orginBeans.size() / 2 + 1;
                        }
                        ArrayList<ArrayList<PromotionListEntity>> coupleList = new ArrayList<ArrayList<PromotionListEntity>>(coupleSize);
                        for (int i = 0; i < coupleSize; i++) {
                            ArrayList<PromotionListEntity> couple = new ArrayList<>();
                            // Page i takes entries 2i and 2i+1. With 5 entries, page 2 gets index
                            // 4 and skips index 5, so the last page holds one entry.
                            int peerleft = i * 2;
                            if (peerleft < orginBeans.size())
                                couple.add(orginBeans.get(peerleft));
                            int peerright = i * 2 + 1;
                            if (peerright < orginBeans.size())
                                couple.add(orginBeans.get(peerright));
                            coupleList.add(couple);
                        }
                        // Each pair becomes one PromotionCoupleFragment, so every pager page shows
                        // up to two promotions.
                        for (int i = 0; i < coupleList.size(); i++) {
                            promotionFragmentList.add(PromotionCoupleFragment.newInstance(coupleList.get(i)));
                        }
                        // Without this notify the pager and its indicator would keep the old page
                        // count.
                        promotionAdapter.notifyDataSetChanged();
                    } else {
                        // A response without a result hides the whole promotion block rather than
                        // showing an empty pager.
                        layout_Promotion.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // The toast appears only when the error carries a non-empty message.
                if(!TextUtils.isEmpty(error.getMessage())){
                    showToast("网络不给力,请重试!");
                }

            }
        });
    }

    private void checkUpdate() {
        // 设置为非增量更新
        UmengUpdateAgent.setDeltaUpdate(false);
        // 仅在wifi环境自动更新
        UmengUpdateAgent.setUpdateOnlyWifi(true);
        // Starts the update check; the two settings above must be applied before this call to take
        // effect.
        UmengUpdateAgent.update(this);

    }

    /**
     * Looks up every view this activity needs at start; the promotion's own views are looked up
     * later in setupPromotion.
     */
    private void initView() {
        mtopLayout = (LinearLayout) findViewById(R.id.top_layout);
        mScrollView = (ScrollView) findViewById(R.id.home_page_scrollview);
        mask_view = (View) this.findViewById(R.id.main_shop_mask);
        ib_search = (ImageButton) findViewById(R.id.home_search_ib);
        mProductPromotionLayout = (RelativeLayout) findViewById(R.id.product_promotion_layout);
        mProductColumnListView = (ListView) findViewById(R.id.product_column_list);
        mProductTopicListView = (InnerListView) findViewById(R.id.product_topic_list);
        mSlider = (SliderLayout) findViewById(R.id.slider);
        layout_Promotion = (LinearLayout) findViewById(R.id.home_promotiom_layout);
        promotionViewPager = (ViewPager) findViewById(R.id.home_qg_viewpager);
        indictor = (CirclePageIndicator) findViewById(R.id.home_qg_indicator);
        timerView_qg = (RushBuyCountDownTimerView) findViewById(R.id.home_qg_timerView);
        iv_home_qg_go = (ImageView) findViewById(R.id.home_qg_go);
        v_promotion_more = findViewById(R.id.home_promotiom_more);
        myListviewAngleWords = (MyListView) findViewById(R.id.angle_words_listview);
    }

    /**
     * Shows a countdown to the promotion start if it lies in the future, otherwise shows the go
     * arrow.
     */
    private void setupRushTimer(long promotionTime) {
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - promotionTime;
        // A negative diff means the start is still ahead. Example: 3,725,000 ms ahead gives 5 s
        // (3725 % 60), 2 min (62 % 60) and 1 h, shown as 1:02:05.
        if (diff < 0) {
            diff = Math.abs(diff);
            int second = (int) (diff / 1000 % 60);// 秒
            int minute = (int) (diff / (60 * 1000) % 60);// 分钟
            // Hours are not wrapped at 24, so a start 30 hours away is shown as 30 hours.
            int hour = (int) (diff / (60 * 60 * 1000));// 小时
            // The callback is registered before start so that onTimeStop runs when the count
            // reaches zero.
            timerView_qg.setRushBuyCountDownTimerCallBack(this);
            timerView_qg.setTime(hour, minute, second);
            timerView_qg.start();
            iv_home_qg_go.setVisibility(View.GONE);
        } else {
            timerView_qg.setVisibility(View.GONE);
            iv_home_qg_go.setVisibility(View.VISIBLE);
        }
    }

    private void setupListener() {
        ib_search.setOnClickListener(this);
        // Hands the enclosing ScrollView to the topic list.
        mProductTopicListView.setParentScrollView(mScrollView);
        // Enables the pull-up footer; this activity receives its onLoadMore and onRefresh calls.
        mProductTopicListView.setPullLoadEnable(true);
        mProductTopicListView.setXListViewListener(this);
        mSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mSlider.setCustomAnimation(new DescriptionAnimation());
        // Banners change every 3000 ms; onStart calls this again to resume cycling.
        mSlider.setDuration(3000);
        // The page-change callbacks below are empty, so registering this has no visible effect.
        mSlider.addOnPageChangeListener(this);
        v_promotion_more.setOnClickListener(this);
    }

    /**
     * 设置顶部广告
     *
     * @param resultBeans
     */
    private void setupAdverise(
            List<AdvertiseResultBean> resultBeans) {
        for (AdvertiseResultBean bean : resultBeans) {
            TextSliderView textSliderView = new TextSliderView(this);
            String pic_url = Utils.getPicUrl(bean.getPic_url());
            Log.i("pic_url", pic_url);
            textSliderView.image(pic_url)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // Each slider gets a fresh Bundle before the keys are written, so sliders never share
            // click data.
            textSliderView.bundle(new Bundle());
            Bundle bundle = textSliderView.getBundle();
            // Both target_url and product_id are stored; onSliderClick prefers product_id whenever
            // it is non-null.
            bundle.putString("target_url", bean.getTarget_url());
            bundle.putString("product_id", bean.getProduct_id());
            bundle.putString("title", bean.getTitle());
            mSlider.addSlider(textSliderView);
        }
    }


    /**
     * 设置抢购
     *
     * @param promotionResultbean
     */
    private void setupPromotion(
            ProductPromotionResultbean promotionResultbean) {
        mProductPromotionLayout.setOnClickListener(this);
        mProductPromotionGo = (ImageView) findViewById(R.id.promotion_product_go);
        timerView = (RushBuyCountDownTimerView) findViewById(R.id.timerView);

        long startTime = promotionResultbean.getStart_time();
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - startTime;
        // Same countdown arithmetic as setupRushTimer, applied to timerView and
        // mProductPromotionGo instead of the pager's views.
        if (diff < 0) {
            diff = Math.abs(diff);
            int second = (int) (diff / 1000 % 60);// 秒
            int minute = (int) (diff / (60 * 1000) % 60);// 分钟
            int hour = (int) (diff / (60 * 60 * 1000));// 小时
            timerView.setRushBuyCountDownTimerCallBack(this);
            timerView.setTime(hour, minute, second);
            timerView.start();
            mProductPromotionGo.setVisibility(View.GONE);
        } else {
            timerView.setVisibility(View.GONE);
            mProductPromotionGo.setVisibility(View.VISIBLE);
        }

        mProductPromotionImage = (ImageView) findViewById(R.id.promotion_product_image);
        String picUrl = Utils.getPicUrl(promotionResultbean.getPic_url());
        // The image is loaded only for a non-empty URL; until then, or on failure, the placeholder
        // drawable is shown.
        if (!TextUtils.isEmpty(picUrl)) {
            Picasso.with(this).load(picUrl).placeholder(R.drawable.product_picture).into(mProductPromotionImage);
        }
        mProductPromotionName = (TextView) findViewById(R.id.promotion_product_name);
        mProductPromotionName.setText(promotionResultbean.getProduct_name());

    }


    /**
     * 设置今日爆款
     *
     * @param resultBeans
     */
    private void setupProductColumn(
            final List<ProductColumnResultBean> resultBeans) {
        // Each call creates a new adapter over the given list, replacing any earlier rows.
        mProductColumnListView.setAdapter(new ProductColumnAdapter(this,
                resultBeans));
        DeviceUtility.setListViewHeightBasedOnChildren(mProductColumnListView);
        mProductColumnListView
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        Intent intent = new Intent(NewHomePageActivity.this, ProductContentActivity.class);
                        ListProductListbean bean = new ListProductListbean();
                        bean.setId(resultBeans.get(position).getId());
                        // The id is turned into a string by concatenation, so id 42 is sent as the
                        // "product_id" extra "42".
                        String product_id = "" + resultBeans.get(position).getId();
                        intent.putExtra("product_id", product_id);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 设置产品专题
     *
     * @param topicbeans
     * @param loadMore 是否为加载更多
     */
    private void setupProductTopic(final List<ListTopicListbean> topicbeans,
                                   boolean loadMore) {
        // First page: the list is sized to the full screen width and to the screen height minus
        // dip2px(55) and dip2px(50).
        if (!loadMore) {
            this.topicbeans = topicbeans;
            topicAdapter = new ProductTopicAdapter(this, this.topicbeans);
            mProductTopicListView.setAdapter(topicAdapter);
            int[] screenSize = DeviceUtility.getScreenSize(this);
            ViewGroup.LayoutParams layoutParams = mProductTopicListView
                    .getLayoutParams();
            layoutParams.width = screenSize[0];
            layoutParams.height = screenSize[1]
                    - DensityUtil.dip2px(this, 55)
                    - DensityUtil.dip2px(this, 50);
            mProductTopicListView.setLayoutParams(layoutParams);
        } else {
            // Load-more: items go into the list topicAdapter already reads, then the adapter
            // redraws; this branch needs a first page to have created topicAdapter.
            this.topicbeans.addAll(topicbeans);
            topicAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mSlider != null) {
            // setDuration posts the cycle anew, so the banners page on again after onStop.
            mSlider.setDuration(3000);
        }
    }

    /**
     * Stops the banner auto-cycle while the activity is not visible; onStart resumes it.
     */
    @Override
    protected void onStop() {
        if (mSlider != null) {
            mSlider.stopAutoCycle();
        }
        super.onStop();
    }

    /**
     * Fetches the banner adverts and builds the slider from them.
     */
    private void loadHeaderAdvertise() {
        CommonPost.list_advertise(this,
                new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        LogUtil.logi(TAG, "广告列表：" + response);
                        Advertisebean advertisebean = JSON.parseObject(response,
                                Advertisebean.class);
                        // Only ret_code "0" counts as success; any other code shows the server's
                        // ret_msg instead of banners.
                        if (!advertisebean.getRet_code().equals("0")) {
                            showToast(advertisebean.getRet_msg());
                        } else {
                            setupAdverise(advertisebean.getResult_list());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("当前网络不给力，请重试!");
                    }
                });
    }

    /**
     * Fetches the single-product promotion; only the first result entry is shown.
     */
    private void loadProductPromotion() {
        CommonPost.product_promotion(this,
                new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        LogUtil.logi(TAG, "产品促销：" + response);
                        ProductPromotionbean promotionbean = JSON.parseObject(
                                response, ProductPromotionbean.class);
                        if (!promotionbean.getRet_code().equals("0")) {
                            showToast(promotionbean.getRet_msg());
                        } else if (promotionbean.getResult_list() == null || promotionbean.getResult_list().size() == 0) {
                            mProductPromotionLayout.setVisibility(View.GONE);
                        } else {
                            setupPromotion(promotionbean.getResult_list().get(0));
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("当前网络不给力，请重试!");
                    }
                });
    }

    /**
     * Fetches the hot-product list with the integer arguments 1, 1 and 4.
     */
    private void loadProductColumn() {
        CommonPost.product_column(this, 1, 1, 4,
                new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        LogUtil.logi(TAG, "今日爆款：" + response);
                        ProductColumnbean columnbean = JSON.parseObject(response,
                                ProductColumnbean.class);
                        if (!columnbean.getRet_code().equals("0")) {
                            showToast(columnbean.getRet_msg());
                        } else if (columnbean.getResult_list() != null && columnbean.getResult_list().size() > 0) {
                            setupProductColumn(columnbean.getResult_list());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("当前网络不给力，请重试!");
                    }
                });
    }

    /**
     * Requests one topic page and either creates the list (loadMore false) or appends to it
     * (loadMore true).
     */
    private void loadProductTopic(int page_num, int page_size,
                                  final boolean loadMore) {
        // Passed to listTopic as the string "1"; page number and size are also sent as strings.
        String is_show = "1";
        CommonPost.listTopic(this, is_show, String.valueOf(page_num), String
                        .valueOf(page_size),
                new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        LogUtil.logi(TAG, " 产品专题 response===" + response);
                        ListTopicbean listTopicbean = JSON.parseObject(response,
                                ListTopicbean.class);
                        if (!listTopicbean.getRet_code().equals("0")) {
                            showToast(listTopicbean.getRet_msg());
                        } else {
                            // An empty page ends paging: onLoadDone switches the footer to its
                            // finished state and a toast reports that everything is loaded.
                            if (listTopicbean.getResult_list() == null || listTopicbean.getResult_list().size() <= 0) {
                                onLoadDone();
                                showToast("全部加载完毕");
                            } else {
                                setupProductTopic(listTopicbean.getResult_list(),
                                        loadMore);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Rolls back only if pageNum still equals the failed page, so a newer
                        // load-more is not undone. Example: page 3 fails, pageNum goes back to 2
                        // and the next pull asks for 3 again.
                        if (loadMore && pageNum == page_num) {
                            pageNum -= 1;
                        }
                        showToast("当前网络不给力，请重试!");
                    }
                });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opens either the product page or a web page for the tapped banner, using the keys
     * setupAdverise stored.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        Bundle bundle = slider.getBundle();
        // product_id wins whenever it is non-null; if it is empty, nothing opens and target_url is
        // not tried.
        if (bundle.getString("product_id") != null) {
            Intent intent = new Intent(this, ProductContentActivity.class);
            ListProductListbean bean = new ListProductListbean();
            String product_id_str = bundle.getString("product_id");
            if (!TextUtils.isEmpty(product_id_str)) {
                // The string id is parsed with Integer.valueOf and sent both inside a
                // ListProductListbean and as the raw "product_id" string.
                bean.setId(Integer.valueOf(bundle.getString("product_id")));
                intent.putExtra("productBean", bean);
                String product_id = bundle.getString("product_id");
                intent.putExtra("product_id", product_id);
                startActivity(intent);
            }
        } else if (bundle.getString("target_url") != null) {
            Intent intent = new Intent(this, WebSiteActivity.class);
            String target_url_str = bundle.getString("target_url");
            if (!TextUtils.isEmpty(target_url_str)) {
                String target_url = bundle.getString("target_url");
                intent.putExtra("target_url", target_url);
                intent.putExtra("title", bundle.getString("title"));
                startActivity(intent);
            }
        }
    }


    /**
     * Back needs two presses within 2000 ms to exit the app; all other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Stays true, so every back press is consumed here and the activity is never finished by
        // the default back handling.
        boolean isQuit = true;

        //两次时间隔相差2秒
        Long currentTime = new Date().getTime();

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Example: a press at 10,000 ms and one at 11,500 ms (1,500 ≤ 2,000) pop every stacked
            // activity; a second press at 12,500 ms only shows the toast again and resets the
            // time.
            if (lastBackTime != null && currentTime - lastBackTime <= 2000) {
                ActivityStackUtil.getInstance().popAllActivity();
            } else {
                showToast("再按一下退出程序");
                lastBackTime = new Date().getTime();
            }
            return isQuit;
        }
        return super.onKeyDown(keyCode, event);


    }

    /**
     * Dispatches clicks by view id for the views that registered this activity as their listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.home_search_ib:
                Intent searchIntent = new Intent(this, SearchPreActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.nainiujia_top2_img2:
                // 跳转支付完成页面
                Intent listIntent = new Intent(this, PayCompleteActivity.class);
                // Opens the payment-complete screen with the integer extra "Extra_TYPE_KEY" set to
                // 2.
                listIntent.putExtra("Extra_TYPE_KEY", 2);
                startActivity(listIntent);
                break;
            // This layout gets its listener only in setupPromotion.
            case R.id.product_promotion_layout:
                Intent intent = new Intent(this, QiangGouActivity.class);
                startActivity(intent);
                break;
            case R.id.home_promotiom_more:
                Intent intent_to_promotion = new Intent(this, ProductPromotionActivity.class);
                startActivity(intent_to_promotion);
                break;
        }
    }

    /**
     * Pull-to-refresh does nothing, so only load-more changes the topic list.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Advances the page before requesting it; onLoad resets the header and footer right away,
     * without waiting for the response.
     */
    @Override
    public void onLoadMore() {
        pageNum += 1;
        loadProductTopic(pageNum, pageSize, true);
        onLoad();
    }

    /**
     * Ends both pull states and sets the refresh label to "刚刚".
     */
    private void onLoad() {
        mProductTopicListView.stopRefresh();
        mProductTopicListView.stopLoadMore();
        mProductTopicListView.setRefreshTime("刚刚");
    }

    /**
     * Ends the pull states through stopLoadDone rather than stopLoadMore; used once a page comes
     * back empty.
     */
    private void onLoadDone(){
        mProductTopicListView.stopRefresh();
        mProductTopicListView.stopLoadDone();
    }



    /**
     * @param visibility 蒙版的可见性（View.VISIBLE / View.GONE）
     */
    public void changeMaskVisable(int visibility) {
        mask_view.setVisibility(visibility);
    }

    /**
     * activity的背景渐变，传入透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {

        // The window's attributes are read, changed and written back; changing lp alone would not
        // update the window.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 产品专题适配器
     */
    private class ProductTopicAdapter extends BaseAdapter {

        private Context context;
        private List<ListTopicListbean> listbeans;
        private int screenWidth;

        public ProductTopicAdapter(Context context,
                                   List<ListTopicListbean> listbeans) {
            super();
            this.context = context;
            this.listbeans = listbeans;
            // Screen width is read once here and later used to resize every topic image.
            screenWidth = DeviceUtility.getScreenSize(context)[0];
        }

        @Override
        public int getCount() {
            return listbeans.size();
        }

        @Override
        public Object getItem(int position) {
            return listbeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Only inflates when there is no recycled view; ViewHolder stores itself as the view's
            // tag, which is read back on reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.product_topic_list_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final ListTopicListbean topicListbean = listbeans.get(position);
            // If the recycled image view is already tagged with this topic's icon, the row returns
            // early, skipping the listener and the image reload.
            if (String.valueOf(viewHolder.mProductTopicImage.getTag()).equals(
                    topicListbean.getNew_icon())) {
                // 如果tag值相同就不再重复加载图片，防止listview重绘时重复加载图片
                return convertView;
            } else {
                viewHolder.mProductTopicImage.setTag(topicListbean
                        .getNew_icon());
            }

            // The listener captures this position's topic, so each bind replaces the previous
            // row's target.
            viewHolder.mProductTopicImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductTopicList.class);
                    intent.putExtra("product_topic_id", "" + topicListbean.getId());
                    intent.putExtra("product_topic_name", topicListbean.getTopic_desc());
                    intent.putExtra("product_topic_image", topicListbean.getNew_icon());
                    context.startActivity(intent);
                }
            });

            // Images are resized to the screen width by half of it, e.g. 1080 × 540 pixels on a
            // 1080-pixel-wide screen.
            Picasso.with(context)
                    .load(Utils.getPicUrl(topicListbean.getNew_icon()))
                    .resize(screenWidth, screenWidth / 2)
                    .placeholder(R.drawable.product_picture)
                    .into(viewHolder.mProductTopicImage);


            return convertView;
        }

        class ViewHolder {
            ImageView mProductTopicImage;

            public ViewHolder(View view) {
                mProductTopicImage = (ImageView) view
                        .findViewById(R.id.product_topic_image);
                view.setTag(this);
            }
        }
    }

    /**
     * 今日爆款适配器
     */
    private class ProductColumnAdapter extends BaseAdapter {

        private Context context;
        private List<ProductColumnResultBean> beanList;

        public ProductColumnAdapter(Context context,
                                    List<ProductColumnResultBean> beanList) {
            super();
            this.context = context;
            this.beanList = beanList;
        }

        @Override
        public int getCount() {
            return beanList.size();
        }

        @Override
        public Object getItem(int position) {
            return beanList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.product_column_list_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final ProductColumnResultBean resultBean = beanList.get(position);
            // Both prices are parsed from their string form and shown with two decimals, e.g. 99.5
            // becomes "￥99.50".
            float currPrice = Float.parseFloat("" + resultBean.getDiscount());
            viewHolder.mDiscount.setText("￥" + String.format("%.02f", currPrice));
            float mallPrice = Float.parseFloat("" + resultBean.getSales_price());
            // The crossed-out original price is shown only when it differs from the current price;
            // INVISIBLE keeps its space in the row.
            if (currPrice != mallPrice) {
                viewHolder.mPrice.setText("￥" + String.format("%.02f", mallPrice));
                viewHolder.mPrice.getPaint().setFlags(
                        Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.mPrice.setVisibility(View.INVISIBLE);
            }
            viewHolder.mName.setText(resultBean.getProduct_name());

            // 判断是否为免税商品
            if (resultBean.getTax_free() == 1) {// 如果为免税商品
                viewHolder.mTaxFree.setVisibility(View.VISIBLE);
                viewHolder.mPrice.setText("￥"
                        + Float.parseFloat("" + resultBean.getSales_price()));
                viewHolder.mPrice.getPaint().setFlags(
                        Paint.STRIKE_THRU_TEXT_FLAG);
            } else {// 不为免税商品
                viewHolder.mTaxFree.setVisibility(View.GONE);
            }
            // The placeholder background is set first, so rows without an image URL still show it.
            viewHolder.mImage
                    .setBackgroundResource(R.drawable.product_picture);
            String picUrl = Utils.getPicUrl(resultBean.getProduct_image());
            if (!TextUtils.isEmpty(picUrl)) {
                Picasso.with(context).load(picUrl).placeholder(R.drawable.product_picture).into(viewHolder.mImage);
            }


            // Logged-in users get the product details fetched and an add-to-cart SKU popup;
            // everyone else is sent to LoginActivity.
            viewHolder.mBtnShop.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (BaseConstants.IS_LONGIN) {
                        final String product_id = ""
                                + resultBean.getId();
                        CommonPost.getProduct(NewHomePageActivity.this, "",
                                product_id, new RequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        Log.i(TAG, response);
                                        ReqProductDetails reqProductDetails = JSON
                                                .parseObject(response,
                                                        ReqProductDetails.class);
                                        if (reqProductDetails != null) {
                                            ProductContent productContent = reqProductDetails.getResult();
                                            ProductDetails ProductDetails = productContent.getProduct_details();
                                            List<String> dispacher_methods = ProductDetails.getDespatch_list();
                                            // The popup's parameters come from the list row, apart
                                            // from the despatch list, which comes from the fetched
                                            // details.
                                            SKUProductParam productParam = new SKUProductParam(resultBean.getProduct_image(), resultBean.getProduct_name(), "" + resultBean.getDiscount(), "" + resultBean.getSales_price(), "" + resultBean.getId(), dispacher_methods, "" + resultBean.getStock());
                                            skuWindow = new SKUPopupWindow(NewHomePageActivity.this, productParam, SKUPopupWindow.TYPE_ADDTOCAR, null);
                                            skuWindow.setOnDismissListener(new onPopupWindowDismiss());
                                            if (skuWindow != null) {
                                                // The mask is shown before the popup opens; the
                                                // dismiss listener set just above hides it again.
                                                changeMaskVisable(View.VISIBLE);
                                                // The popup is anchored to main_layout at its bottom
                                                // centre.
                                                skuWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }


                                        }
                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        showToast(error.getMessage());
                                    }
                                });
                    } else {
                        Intent LoginActivity = new Intent(context, LoginActivity.class);
                        startActivity(LoginActivity);
                    }

                }
            });
            // A focusable button inside a ListView row stops the row's own item clicks, so focus
            // is turned off here to keep both working.
            viewHolder.mBtnShop.setFocusable(false);
            return convertView;
        }

        class ViewHolder {
            ImageView mTaxFree;
            ImageView mImage;
            TextView mName;
            TextView mPrice;
            TextView mDiscount;
            ImageButton mBtnShop;

            public ViewHolder(View view) {
                mTaxFree = (ImageView) view
                        .findViewById(R.id.product_column_taxfree);
                mImage = (ImageView) view
                        .findViewById(R.id.product_column_image);
                mName = (TextView) view.findViewById(R.id.product_column_name);
                mPrice = (TextView) view.findViewById(R.id.product_column_price);
                mDiscount = (TextView) view.findViewById(R.id.product_column_discount);
                mBtnShop = (ImageButton) view.findViewById(R.id.product_column_shop);
                view.setTag(this);
            }
        }
    }

    /**
     * @see android.widget.PopupWindow.OnDismissListener
     */
    private class onPopupWindowDismiss implements
            PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            changeMaskVisable(View.GONE);

        }

    }

    /**
     * When a countdown ends, swaps timerView_qg for the go arrow, the same state setupRushTimer
     * sets once the start time has passed.
     */
    @Override
    public void onTimeStop() {
        timerView_qg.setVisibility(View.GONE);
        iv_home_qg_go.setVisibility(View.VISIBLE);

    }

    /**
     * Serves the prebuilt promotion fragments from the list it shares with the activity, so the
     * count always matches that list's current size.
     */
    private class PromotionViewPagerAdapter extends FragmentPagerAdapter {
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

    }

    /**
     * Binds each HomeAngleBean's picture into its row through CommonAdapter's convert hook.
     */
    private class HomeAngleListAdapter extends CommonAdapter<HomeAngleBean> {

        private final int screenWidth;
        private final Context context;

        public HomeAngleListAdapter(Context mContext, List<HomeAngleBean> mDatas, int layoutid) {
            super(mContext, mDatas, layoutid);
            context = mContext;
            screenWidth = DeviceUtility.getScreenSize(mContext)[0];
        }

        @Override
        public void convert(com.briralor.adapter.ViewHolder holder, final HomeAngleBean homeAngleBean) {
            ImageView imageView = (ImageView) holder.getView(R.id.item_home_angle_lst_iv);
            TextView view = (TextView) holder.getView(R.id.item_home_angle_lst_time);
            String picUrl = Utils.getPicUrl(homeAngleBean.getGraphic_pic());
            LogUtil.logi("picUrl", "picUrl");
            if (!TextUtils.isEmpty(picUrl)) {
                // Images are resized to the screen width and a height of dip2px(180), and loaded
                // only for a non-empty URL.
                Picasso.with(context).load(picUrl).resize(screenWidth, DensityUtil.dip2px(context, 180))
                        .placeholder(R.drawable.product_picture).into(imageView);
            }
        }

    }
}
