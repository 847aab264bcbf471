/*
 * Shows a super-account's orders as swipeable pages and lets the user narrow them with tabs and
 * bottom filters. onCreate wires the views, reads intent extras and fires the first request for
 * search type 2. Every request goes through CommonPost.GetSuperOrder, whose callback replaces
 * superOrderBeans and signals currHandle, which rebuilds one ViewPager page per order. Tab clicks
 * clear queryMap and reset the filter labels before loading. Popup picks and the date picker write
 * a key into queryMap and call doQueryByMap, which sends the current search_type, so a filter
 * always applies to the last selected tab.
 */
package com.briralor.ui.mineactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.adapter.superaccount.AgentOrderViewPagerAdapter;
import com.briralor.app.App;
import com.briralor.bean.ReqSuperOrderBean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AgentOrderActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AgentOrderActivity";
    private static int TOTAL_COUNT = 100;
    /**
     * Intent extra key for the viewer's agent level. initData reads it with default -1, and the
     * value decides the badge, the group tab and which levels the level filter offers.
     */
    public static final String agent_level = "AgentLevel";
    /**
     * Value of the page_type extra that takes name and picture from App temp data. Any other
     * value, including the missing-extra default -1, takes them from intent extras instead.
     */
    public static final int page_Type_Mine = 1;
    public static final int page_Type_Other = 2;
    public static final String page_type = "page_type";


    /**
     * Maps server order state codes -1 to 3 to display labels. Codes outside this set show the
     * unknown-state label in bindDateToViewLIst.
     */
    private SparseArray orderStateMap;
    /**
     * Maps order_type codes 1 to 3 to channel labels. bindDateToViewLIst looks up only values in
     * that range.
     */
    private SparseArray orderChannel;

    /**
     * Current filter choices, keyed by state, amount_order, agent_level, order_channel, start_time
     * and end_time. doQueryByMap reads it to build each filtered request, and every tab switch
     * clears it.
     */
    private Map<String, String> queryMap;

    private LinearLayout pupopWindowAchor;
    private List<View> viewpagerList;
    private TextView indextv;
    private ViewPager viewPager;
    private AgentOrderViewPagerAdapter viewPagerAdapter;
    private LinearLayout order_mine;
    private LinearLayout order_lower;
    private LinearLayout order_group;
    private LinearLayout order_time_layout;
    private LinearLayout order_state_layout;
    private LinearLayout order_level_layout;
    private LinearLayout order_amount_layout;
    private LinearLayout order_chanel_layout;
    private List<ReqSuperOrderBean.SuperOrderBean> superOrderBeans;
    private ImageButton ib_goback;
    private ImageButton ib_record;
    /**
     * The three tab layouts that switchTabsBg recolors, highlighting the one whose id it is given.
     */
    private int[] order_type_id = {R.id.agent_order_lover_layout, R.id.agent_order_group_layout, R.id.agent_order_mine_layout};
    private ImageButton ib_agent_order_left_but;
    private ImageButton ib_agent_order_right_but;
    private TextView order_time_tv;
    private TextView order_state_tv;
    private TextView order_level_tv;
    private TextView order_amount_tv;
    private TextView order_chanel_tv;




    /**
     * Session id read from App temp data in initData. doQueryByMap sends this field, while the tab
     * handlers in onClick read a fresh copy on each click.
     */
    private String request_id;
    /**
     * Target user id from the User_Id extra. 0 means no user, and both loaders send it as an empty
     * string.
     */
    private int User_id = 0;
    private LinearLayout viewPager_layout;
    private int agent_leve_mine;


    private TextView user_name_tv;
    private ImageView head_bg_iv;
    private CircleImageView head_iv;
    private ImageView top_diamond;
    /**
     * Search type reused by doQueryByMap: 2, 3 or 4 for the lower, group and mine tabs. It starts
     * at 2 to match the first load in initData.
     */
    private int search_type;


    /**
     * Runs after a response has refilled superOrderBeans. The no-argument Handler binds to the
     * looper of the thread constructing the activity, so page building runs there. It closes the
     * loading dialog, including the one doQueryByMap opened, and either rebuilds the pages or
     * hides the pager when the list is empty.
     */
    private Handler currHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
            }
            indextv.setText("");
            if (superOrderBeans.size() > 0) {
                AgentOrderActivity.this.viewPager.setVisibility(View.VISIBLE);
                bindDateToViewLIst(superOrderBeans);
            } else {
                AgentOrderActivity.this.viewPager.setVisibility(View.INVISIBLE);
            }

        }
    };
    private ProgressDialog progressDialog;
    /**
     * Date range picked in onActivityResult. doQueryByMap reads the values back through queryMap,
     * not through these fields.
     */
    private String start_time = "";
    private String end_time = "";

    /**
     * Applies the range returned by AgentOrderDataPickActivity; requestCode is not checked. On
     * RESULT_OK each date gets a midnight suffix, so a returned start D becomes "D 00:00:00". On
     * cancel both keys are set empty, which drops the date limit but keeps the other filters. data
     * is read only in the OK branch, and either branch reruns the query.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String start_date = data.getStringExtra(AgentOrderDataPickActivity.BUNDLE_SRART_DATE);
            String end_date = data.getStringExtra(AgentOrderDataPickActivity.BUNDLE_END_DATE);
            start_time = start_date + " 00:00:00";
            end_time = end_date + " 00:00:00";
            queryMap.put("start_time", start_time);
            queryMap.put("end_time", end_time);
            doQueryByMap();


        } else if (resultCode == RESULT_CANCELED) {
            queryMap.put("start_time", "");
            queryMap.put("end_time", "");
            doQueryByMap();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData sets text and visibility on views found by initView, and initListener attaches
        // to them, so these three calls must keep this order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_order);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page and session tracking, paired with the start calls in onResume.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.agent_order_viewpager);
        viewPager_layout = (LinearLayout) findViewById(R.id.agent_order_viewpager_layout);
        indextv = (TextView) findViewById(R.id.agent_bottom_index);

        order_lower = (LinearLayout) findViewById(R.id.agent_order_lover_layout);
        order_group = (LinearLayout) findViewById(R.id.agent_order_group_layout);
        order_mine = (LinearLayout) findViewById(R.id.agent_order_mine_layout);

        ib_goback = (ImageButton) findViewById(R.id.agent_goback_but);
        ib_record = (ImageButton) findViewById(R.id.agent_record_but);

        order_time_layout = (LinearLayout) findViewById(R.id.order_time_layout);
        order_state_layout = (LinearLayout) findViewById(R.id.order_state_layout);
        order_amount_layout = (LinearLayout) findViewById(R.id.order_amout_layout);
        order_level_layout = (LinearLayout) findViewById(R.id.order_level_layout);
        order_chanel_layout = (LinearLayout) findViewById(R.id.order_channel_layout);
        order_time_tv = (TextView) findViewById(R.id.order_time_tv);
        order_state_tv = (TextView) findViewById(R.id.order_state_tv);
        order_level_tv = (TextView) findViewById(R.id.order_level_tv);
        order_amount_tv = (TextView) findViewById(R.id.order_amount_tv);
        order_chanel_tv = (TextView) findViewById(R.id.order_channel_tv);


        ib_agent_order_left_but = (ImageButton) findViewById(R.id.agent_order_left_but);
        ib_agent_order_right_but = (ImageButton) findViewById(R.id.agent_order_right_but);
        pupopWindowAchor = (LinearLayout) findViewById(R.id.order_selector_layout);


        user_name_tv = (TextView) findViewById(R.id.agent_username_tv);
        head_bg_iv = (ImageView) findViewById(R.id.agent_head_pic_bg);
        head_iv = (CircleImageView) findViewById(R.id.agent_head_pic);
        top_diamond = (ImageView) findViewById(R.id.agent_top_diamond);

        // Keeps up to five pages on each side of the current one alive and spaces pages 50 pixels
        // apart.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageMargin(50);
        // Touches anywhere on the surrounding layout are forwarded to the pager, so swipes outside
        // the pager's own bounds still turn pages.
        viewPager_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return AgentOrderActivity.this.viewPager.dispatchTouchEvent(event);
            }
        });

    }

    private void initData() {
        // The dialog must exist before loadlOderList shows it at the end of this method.
        progressDialog = DialogUtil.getLoadProcessDialog(this);
        viewpagerList = new ArrayList<>();

        // Yields -1 when the extra is absent, which takes the else branch below.
        int page_type_value = getIntent().getIntExtra(page_type, -1);
        superOrderBeans = new ArrayList<>();
        queryMap = new HashMap<>();
        orderStateMap = new SparseArray();
        orderStateMap.put(-1, "删除");
        orderStateMap.put(0, "待付款");
        orderStateMap.put(1, "已付款");
        orderStateMap.put(2, "已发货");
        orderStateMap.put(3, "已签收");

        orderChannel = new SparseArray();
        orderChannel.put(1, "app订单");
        orderChannel.put(2, "微商订单");
        orderChannel.put(3, "wap订单");

        // Own page: name and avatar come from App temp data, and the mine tab is made visible. The
        // same URL loads into both the round avatar and the background image.
        if (page_type_value == page_Type_Mine) {
            order_mine.setVisibility(View.VISIBLE);
            String nickName = App.getApp().getTempDataMap().get("nick_name");
            String headpic_url = Utils.getPicUrl(App.getApp().getTempDataMap().get("head_pic"));
            user_name_tv.setText(nickName);
            if (!TextUtils.isEmpty(headpic_url)) {
                Picasso.with(this).load(headpic_url).placeholder(R.drawable.product_picture).into(head_iv);
                Picasso.with(this).load(headpic_url).placeholder(R.drawable.product_picture).into(head_bg_iv);
            }
        } else {
            // Other user's page: name and picture come from intent extras, and the mine tab keeps
            // the visibility the layout gives it.
            String username = getIntent().getStringExtra("user_name");
            String head_pic = Utils.getPicUrl(getIntent().getStringExtra("head_pic"));
            user_name_tv.setText(username);
            if (!TextUtils.isEmpty(head_pic)) {
                Picasso.with(this).load(head_pic).placeholder(R.drawable.product_picture).into(head_iv);
                Picasso.with(this).load(head_pic).placeholder(R.drawable.product_picture).into(head_bg_iv);
            }
        }
        // Levels 1 and 2 show the group tab and level 3 hides it. Any other value, such as the -1
        // default, leaves badge and tab as the layout sets them.
        agent_leve_mine = getIntent().getIntExtra(agent_level, -1);
        switch (agent_leve_mine) {
            case 1:
                top_diamond.setImageDrawable(getResources().getDrawable(R.drawable.diamond));
                order_group.setVisibility(View.VISIBLE);
                break;
            case 2:
                top_diamond.setImageDrawable(getResources().getDrawable(R.drawable.gold));
                order_group.setVisibility(View.VISIBLE);

                break;
            case 3:
                top_diamond.setImageDrawable(getResources().getDrawable(R.drawable.silver));
                order_group.setVisibility(View.GONE);

                break;
        }
        User_id = getIntent().getIntExtra("User_Id", 0);

        // The first load uses the lower tab with search type 2. search_type and the tab highlight
        // are set to match, so later filters apply to the same tab.
        request_id = App.getApp().getTempDataMap().get("request_id");
        loadlOderList(request_id, User_id, "2");
        search_type = 2;
        switchTabsBg(R.id.agent_order_lover_layout);

    }

    private void initListener() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // Redraws the container on every scroll step.
                if (AgentOrderActivity.this.viewPager_layout != null) {
                    AgentOrderActivity.this.viewPager_layout.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Example: with 3 pages, selecting position 2 shows "3/3", shows the left arrow
                // and hides the right one. With a single page both arrows are hidden.
                int total = AgentOrderActivity.this.viewpagerList.size();
                AgentOrderActivity.this.indextv.setVisibility(View.VISIBLE);
                Log.i("index = ", "" + (position + 1));
                // The index text is written only while the pager is visible.
                if (AgentOrderActivity.this.viewPager.getVisibility() == View.VISIBLE)
                    AgentOrderActivity.this.indextv.setText("" + (position + 1) + "/" + total);
                if (position == 0) {
                    AgentOrderActivity.this.ib_agent_order_left_but.setVisibility(View.INVISIBLE);
                } else {
                    AgentOrderActivity.this.ib_agent_order_left_but.setVisibility(View.VISIBLE);
                }
                if (position == total - 1) {
                    AgentOrderActivity.this.ib_agent_order_right_but.setVisibility(View.INVISIBLE);
                } else {
                    AgentOrderActivity.this.ib_agent_order_right_but.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        order_group.setOnClickListener(this);
        order_lower.setOnClickListener(this);
        order_mine.setOnClickListener(this);
        order_time_layout.setOnClickListener(this);
        order_state_layout.setOnClickListener(this);
        order_amount_layout.setOnClickListener(this);
        order_level_layout.setOnClickListener(this);
        order_chanel_layout.setOnClickListener(this);

        ib_goback.setOnClickListener(this);
        ib_record.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This local copy shadows the field and is re-read from App temp data on each click.
        String request_id = App.getApp().getTempDataMap().get("request_id");

        switch (v.getId()) {
            case R.id.agent_goback_but:
                finish();
                break;
            // Tab switch: clearing queryMap and resetting the bottom labels together keeps the
            // shown filters in line with the request, which goes out unfiltered. The 4-argument
            // load receives the type as a literal, so setting search_type afterwards affects only
            // later filtered reloads.
            case R.id.agent_order_lover_layout:
                queryMap.clear();
                releaeBottomSelect();
                switchTabsBg(R.id.agent_order_lover_layout);
                indextv.setVisibility(View.INVISIBLE);
                loadlOderList(request_id, User_id, "2");
                search_type = 2;
                break;
            case R.id.agent_order_group_layout:
                queryMap.clear();
                releaeBottomSelect();
                switchTabsBg(R.id.agent_order_group_layout);
                indextv.setVisibility(View.INVISIBLE);
                loadlOderList(request_id, User_id, "3");
                search_type = 3;
                break;
            case R.id.agent_order_mine_layout:
                queryMap.clear();
                releaeBottomSelect();
                switchTabsBg(R.id.agent_order_mine_layout);
                indextv.setVisibility(View.INVISIBLE);
                loadlOderList(request_id, User_id, "4");
                search_type = 4;
                break;
            // Opens the date picker. Its result comes back in onActivityResult, with request code
            // 0.
            case R.id.order_time_layout:
                String[] ss = new String[]{"周", "月"};
                Intent intent_date = new Intent(this, AgentOrderDataPickActivity.class);
                startActivityForResult(intent_date, 0);

                break;
            // Each pair holds the value sent to the server and the label shown. The empty value
            // for "all" makes doQueryByMap send an empty state. The first argument picks the
            // bottom label that setupParent updates.
            case R.id.order_state_layout:
                List<queryPair> data_state = new ArrayList<>();
                data_state.add(new queryPair("", "全部"));
                data_state.add(new queryPair("0", "待付款"));
                data_state.add(new queryPair("1", "已付款"));
                data_state.add(new queryPair("2", "已发货"));
                data_state.add(new queryPair("3", "已签收"));
                showPopupWindows(2, "state", data_state);
                break;

            // Sort choices 0 to 3 are not sent as they are; doQueryByMap turns them into order_by
            // and sort_by.
            case R.id.order_amout_layout:
                List<queryPair> data_amount = new ArrayList<>();
                data_amount.add(new queryPair("0", "按时间最新"));
                data_amount.add(new queryPair("1", "按时间最旧"));
                data_amount.add(new queryPair("2", "按金额最高"));
                data_amount.add(new queryPair("3", "按金额最低"));

                showPopupWindows(3, "amount_order", data_amount);
                break;
            // Offers only levels numerically greater than the viewer's own. A level 2 viewer gets
            // "all" plus 3, a level 3 viewer gets only "all", and the -1 default gets all three
            // levels.
            case R.id.order_level_layout:
                List<queryPair> data_level = new ArrayList<>();
                data_level.add(new queryPair("", "全部"));
                if (agent_leve_mine < 1)
                    data_level.add(new queryPair("1", "砖石会员"));
                if (agent_leve_mine < 2)
                    data_level.add(new queryPair("2", "黄金会员"));
                if (agent_leve_mine < 3)
                    data_level.add(new queryPair("3", "白银会员"));


                showPopupWindows(4, "agent_level", data_level);
                break;
            // Channel values match the orderChannel keys 1 to 3.
            case R.id.order_channel_layout:
                List<queryPair> order_type_data = new ArrayList<>();
                order_type_data.add(new queryPair("", "全部"));
                order_type_data.add(new queryPair("1", "app订单"));
                order_type_data.add(new queryPair("2", "微商订单"));
                order_type_data.add(new queryPair("3", "wap订单"));
                showPopupWindows(5, "order_channel", order_type_data);
                break;
        }
    }

    private void initViewPager() {
        //绑定数据源
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < TOTAL_COUNT; i++) {
            View rootView = mLayoutInflater.inflate(R.layout.item_viewpager_agent_order, null);
            viewpagerList.add(rootView);
        }
    }

    /**
     * Rebuilds every page. It inflates one item view per order, fills it in and collects it in
     * viewpagerList, then sets a new adapter so the pager shows only the fresh list.
     */
    private void bindDateToViewLIst(List<ReqSuperOrderBean.SuperOrderBean> dataBeans) {
        viewpagerList.clear();
        for (ReqSuperOrderBean.SuperOrderBean currOrder : dataBeans) {
            View rootview = LayoutInflater.from(this).inflate(R.layout.item_viewpager_agent_order, null);
            TextView orderno_tv = (TextView) rootview.findViewById(R.id.item_pv_orderno);
            TextView orderDate_tv = (TextView) rootview.findViewById(R.id.item_pv_order_date);
            TextView user_id_tv = (TextView) rootview.findViewById(R.id.item_pv_order_userid);
            TextView user_name_tv = (TextView) rootview.findViewById(R.id.item_pv_order_username);
            TextView order_state_tv = (TextView) rootview.findViewById(R.id.item_pv_order_state);
            TextView order_productname_tv = (TextView) rootview.findViewById(R.id.item_pv_order_prodname);
            TextView order_count_tv = (TextView) rootview.findViewById(R.id.item_pv_order_count);
            TextView order_counr_amount_tv = (TextView) rootview.findViewById(R.id.item_pv_order_amount);
            TextView order_curr_commession_tv = (TextView) rootview.findViewById(R.id.item_order_comisssion);
            TextView order_channel_tv = (TextView) rootview.findViewById(R.id.item_pv_order_channel);
            LinearLayout order_curr_commession_layout = (LinearLayout) rootview.findViewById(R.id.item_order_comisssion_layout);
            orderno_tv.setText("单号:" + currOrder.getOrder_id());
            // create_time is read as epoch milliseconds. getMonth is zero-based, hence the +1, so
            // March 15 shows as "3/15".
            Date data = new Date(currOrder.getCreate_time());
            String days = data.getDate() + "";
            String Mouth = data.getMonth() + 1 + "";
            orderDate_tv.setText(Mouth + "/" + days);
            String userName;
            // A null user name gets a fixed placeholder label, and the account is appended only
            // when it is non-empty.
            if (currOrder.getUser_name() == null) {
                userName = "非app注册用户";
            } else {
                userName = currOrder.getUser_name();
            }
            String userAccount = currOrder.getAccount();
            String showUserId = "客户ID: " + userName + " ";
            if (!TextUtils.isEmpty(userAccount)) {
                showUserId += userAccount;
            }
            user_id_tv.setText(showUserId);
            user_name_tv.setText("");
            String orderState;
            // States missing from orderStateMap, such as 7, show the unknown-state label.
            if (orderStateMap.get(currOrder.getState()) == null) {
                orderState = "状态未知";
            } else {
                orderState = orderStateMap.get(currOrder.getState()).toString();
            }
            order_state_tv.setText(orderState);

            // Shows the first product's name, with a trailing marker when the list has more
            // entries. The count shown below is the size of product_list.
            if (currOrder.getProduct_list().size() > 1) {
                order_productname_tv.setText(currOrder.getProduct_list().get(0).getProduct_name() + "等");
            } else {
                order_productname_tv.setText(currOrder.getProduct_list().get(0).getProduct_name());
            }

            order_count_tv.setText(currOrder.getProduct_list().size() + "件");
            // Amount and commission are formatted to two decimals, so 12.5 becomes "12.50元".
            order_counr_amount_tv.setText(String.format("%.2f", currOrder.getOrder_amount()) + "元");
            order_curr_commession_tv.setText(String.format("%.2f", currOrder.getCommission()) + "元");
            order_curr_commession_layout.setVisibility(View.VISIBLE);
            // The range check keeps the lookup within the orderChannel keys 1 to 3, so get returns
            // a label here. Other types show a blank channel.
            if (currOrder.getOrder_type() > 0 && currOrder.getOrder_type() < 4) {
                Log.i("Order_type", currOrder.getOrder_type() + "");
                String channel = orderChannel.get(currOrder.getOrder_type()).toString();
                order_channel_tv.setText(channel);
            } else {
                order_channel_tv.setText("");
            }

            viewpagerList.add(rootview);
        }
        indextv.setText("");
        viewPagerAdapter = new AgentOrderViewPagerAdapter(this, viewpagerList);
        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * The group tab shows the member-level filter in place of the sort filter, and every other tab
     * does the reverse. Each id in order_type_id then gets the highlight color when it matches
     * layout_id and the other color when it does not.
     */
    private void switchTabsBg(int layout_id) {
        if (layout_id == R.id.agent_order_group_layout) {
            order_level_layout.setVisibility(View.VISIBLE);
            order_amount_layout.setVisibility(View.GONE);
        } else {
            order_amount_layout.setVisibility(View.VISIBLE);
            order_level_layout.setVisibility(View.GONE);

        }
        for (int i : order_type_id) {
            LinearLayout linearLayout = (LinearLayout) findViewById(i);
            if (layout_id == i) {
                linearLayout.setBackground(new ColorDrawable(Color.parseColor("#E7334C")));
            } else {
                linearLayout.setBackground(new ColorDrawable(Color.parseColor("#cccccc")));
            }
        }
    }

    /**
     * Restores every bottom filter label to its default text and color. Callers pair this with
     * clearing queryMap.
     */
    private void releaeBottomSelect() {
        order_time_tv.setTextColor(Color.parseColor("#8B8B8B"));
        order_time_tv.setText("成交时间");
        order_state_tv.setTextColor(Color.parseColor("#8B8B8B"));
        order_state_tv.setText("订单状态");
        order_level_tv.setTextColor(Color.parseColor("#8B8B8B"));
        order_level_tv.setText("组员级别");
        order_amount_tv.setTextColor(Color.parseColor("#8B8B8B"));
        order_amount_tv.setText("订单排序");
        order_chanel_tv.setTextColor(Color.parseColor("#8B8B8B"));
        order_chanel_tv.setText("销售渠道");
    }


    /**
     * Unfiltered load for a tab. It shows the dialog, then requests page 0 with 50 rows and every
     * filter empty. On success the list is replaced and currHandle rebuilds the pages. On error
     * only the dialog is closed, so the previous pages stay on screen.
     */
    private void loadlOderList(String request_id, int user_id, String search_type) {
        progressDialog.show();
        String state = "";
        String user_id_str;
        if (user_id == 0) {
            user_id_str = "";
        } else {
            user_id_str = user_id + "";
        }
        int page_num = 0;
        int page_size = 50;

        CommonPost.GetSuperOrder(AgentOrderActivity.this, request_id, state, user_id_str, search_type, "", "", "", "", "", "", page_num, page_size, new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, response);
                ReqSuperOrderBean req = JSON.parseObject(response, ReqSuperOrderBean.class);
                if (req != null) {
                    List<ReqSuperOrderBean.SuperOrderBean> superorderlist = req.getResult_list();
                    superOrderBeans.clear();
                    // The shared list is refilled before the message is sent, so the handler reads
                    // the new result.
                    superOrderBeans.addAll(superorderlist);
                    currHandle.sendEmptyMessage(0);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!TextUtils.isEmpty(error.getMessage()))
                    Log.i(TAG, error.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });

    }

    /**
     * Filtered load with the same paging and callbacks as the 4-argument version. It does not show
     * the dialog itself, so doQueryByMap shows it before calling.
     */
    private void loadlOderList(String request_id, int user_id, String search_type, String start_time, String end_time, String order_state,
                               String order_by, String sort_by, String agent_level, String channel) {

        String user_id_str;
        if (user_id == 0) {
            user_id_str = "";
        } else {
            user_id_str = user_id + "";
        }
        int page_num = 0;
        int page_size = 50;

        // GetSuperOrder takes its arguments in a different order from this method's parameters:
        // level and channel come before order_by and sort_by, and the dates come last before the
        // paging values.
        CommonPost.GetSuperOrder(AgentOrderActivity.this, request_id, order_state, user_id_str, search_type, agent_level
                , channel, order_by, sort_by, start_time, end_time, page_num, page_size, new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.i(TAG, response);
                ReqSuperOrderBean req = JSON.parseObject(response, ReqSuperOrderBean.class);
                if (req != null) {
                    List<ReqSuperOrderBean.SuperOrderBean> superorderlist = req.getResult_list();
                    superOrderBeans.clear();
                    superOrderBeans.addAll(superorderlist);
                    currHandle.sendEmptyMessage(0);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!TextUtils.isEmpty(error.getMessage()))
                    Log.i(TAG, error.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }
        });

    }


    /**
     * Builds a drop-down list under the filter bar for one filter. quaery_key is stored as the
     * ListView tag and each row's value as its TextView tag. A click then writes key and value
     * into queryMap, updates the label chosen by parent_id, reruns the query and closes the popup.
     */
    private void showPopupWindows(int parent_id, String quaery_key, List<queryPair> queryPairList) {
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.agent_order_popupwindow, null);
        final PopupWindow popupWindow = new PopupWindow(
                popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // With a background drawable set, outside touch lets a tap outside the list dismiss the
        // popup.
        popupWindow.setOutsideTouchable(true);
        View rootView = popupWindow.getContentView();

        final pupupLiatViewAdapter liatViewAdapter = new pupupLiatViewAdapter(this, queryPairList, R.layout.item_listview_agent_order_popup);

        final ListView listView = (ListView) rootView.findViewById(R.id.agent_order_popup_listview);
        listView.setAdapter(liatViewAdapter);
        listView.setFocusable(true);

        listView.setTag(quaery_key);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView tv = (TextView) view.findViewById(R.id.item_listview_agent_order_tv);
                tv.setTextColor(Color.RED);
                // The key comes from the list tag and the value from the row tag set in
                // pupupLiatViewAdapter.convert. A repeated pick under the same key overwrites the
                // earlier one.
                String query_key = listView.getTag() + "";
                String query_value = tv.getTag() + "";
                String text = tv.getText().toString();
                queryMap.put(query_key, query_value);
                setupParent(parent_id, text);
                doQueryByMap();
                popupWindow.dismiss();
            }
        });

        popupWindow.showAsDropDown(pupopWindowAchor);
    }

    /**
     * Turns whatever keys queryMap holds into request parameters. Absent keys stay empty strings,
     * so the server gets only the filters chosen since the last tab switch. The request uses the
     * current search_type, User_id and the request_id field.
     */
    private void doQueryByMap() {
        Iterator<String> iterator = queryMap.keySet().iterator();
        String order_state = "";
        String agent_level = "";
        String order_channel = "";
        String order_by = "";
        String sort_by = "";
        String start_time = "";
        String end_time = "";
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals("state")) {
                order_state = queryMap.get(key).toString();
            }
            // Sort mapping: 0 gives order_by 1 and sort_by 2, 1 gives 1 and 1, 2 gives 2 and 2,
            // and 3 gives 2 and 1. By the popup labels, order_by 1 sorts by time and 2 by amount,
            // and sort_by 2 puts newest or highest first.
            if (key.equals("amount_order")) {
                String tmp = queryMap.get(key).toString();
                if (tmp.equals("0")) {
                    order_by = "1";
                    sort_by = "2";
                }
                if (tmp.equals("1")) {
                    order_by = "1";
                    sort_by = "1";
                }
                if (tmp.equals("2")) {
                    order_by = "2";
                    sort_by = "2";
                }
                if (tmp.equals("3")) {
                    order_by = "2";
                    sort_by = "1";
                }
            }
            if (key.equals("agent_level")) {
                agent_level = queryMap.get(key).toString();
            }
            if (key.equals("order_channel")) {
                order_channel = queryMap.get(key).toString();
            }
            if (key.equals("start_time")) {
                start_time = queryMap.get(key).toString();
            }
            if (key.equals("end_time")) {
                end_time = queryMap.get(key).toString();
            }

        }
        Log.i("order_state", order_state);
        Log.i("agent_level", agent_level);
        Log.i("order_channel", order_channel);
        Log.i("sort_by", sort_by);
        progressDialog.show();
        loadlOderList(request_id, User_id, search_type + "", start_time, end_time, order_state + "", order_by, sort_by, agent_level, order_channel);
    }

    /**
     * Fills each popup row with its label and tags the TextView with the pair's value, which
     * onItemClick reads back as the query value.
     */
    private class pupupLiatViewAdapter extends CommonAdapter<queryPair> {

        public pupupLiatViewAdapter(Context mContext, List<queryPair> mDatas, int layoutid) {
            super(mContext, mDatas, layoutid);
        }

        @Override
        public void convert(ViewHolder holder, queryPair pair) {
            TextView textView = (TextView) holder.getView(R.id.item_listview_agent_order_tv);
            textView.setTag(pair.getQueryPair_value());
            textView.setText(pair.getText());
        }
    }

    /**
     * Pairs a value sent in the request with the label shown in the popup. An empty value means no
     * filter for that key.
     */
    private class queryPair {
        private String queryPair_value;
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public queryPair(String queryPair_value, String text) {
            this.queryPair_value = queryPair_value;
            this.text = text;
        }

        public String getQueryPair_value() {
            return queryPair_value;
        }

        public void setQueryPair_value(String queryPair_value) {
            this.queryPair_value = queryPair_value;
        }
    }

    /**
     * Marks the chosen filter by showing the picked text in red on its bottom label. onClick
     * passes 2 to 5, for state, sort, level and channel.
     */
    private void setupParent(int parentid, String text) {
        switch (parentid) {
            case 1:
                order_time_tv.setTextColor(Color.RED);
                order_time_tv.setText(text);
                break;
            case 2:
                order_state_tv.setTextColor(Color.RED);
                order_state_tv.setText(text);
                break;
            case 3:
                order_amount_tv.setTextColor(Color.RED);
                order_amount_tv.setText(text);
                break;
            case 4:
                order_level_tv.setTextColor(Color.RED);
                order_level_tv.setText(text);
                break;
            case 5:
                order_chanel_tv.setTextColor(Color.RED);
                order_chanel_tv.setText(text);
                break;
        }
    }


}
