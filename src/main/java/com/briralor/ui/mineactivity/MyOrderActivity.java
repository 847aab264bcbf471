/*
 * Shows the user's orders for one of four statuses (0 unpaid, 1 paid, 2 unsigned, 3 complete) in a
 * pull-to-refresh list, fetched ten at a time. Tab clicks and returns from the order detail screen
 * call setupListView to highlight a tab, then loadOrderList to fetch page 1 for that status.
 * Pull-to-refresh and load-more wait one second, then reuse mCurrentStatus. A reply for any status
 * other than the last freshly requested one is dropped, so a slow reply for an earlier tab cannot
 * overwrite the list. orderItembeans is the same list the adapter draws from, so it is changed in
 * place and followed by notifyDataSetChanged.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.OrderListAdapter;
import com.briralor.app.App;
import com.briralor.bean.OrderItembean;
import com.briralor.bean.Orderbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener {
    private static final String TAG = "MyOrderActivity";
    /**
     * 1-based number of the last page asked for. Tab clicks and refresh reset it to 1, load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private Button mBtnUnpaid;
    private Button mBtnPaid;
    private Button mBtnUnsign;
    private Button mBtnComplete;
    /**
     * setupListView compares buttons by identity, so the order they are added in does not matter.
     */
    private List<Button> tabs = new ArrayList<Button>();
    private List<OrderItembean> orderItembeans;

    private Button mCurrentBtn;

    private XListView mViewOrderList;
    private OrderListAdapter orderListAdapter;
    /**
     * Static lock shared by every instance of this screen, held while a reply changes the order
     * list.
     */
    public static Object object = new Object();
    private TextView title;

    private ImageButton btnHome;
    private ImageButton top_back;
    private int tag = 0;
    /**
     * Status whose orders are on screen. Only an applied fresh (non load-more) reply sets it, and
     * refresh and load-more reuse it.
     */
    private int mCurrentStatus;
    /**
     * Status of the latest fresh request. Replies for any other status are ignored.
     */
    private int mRequestedStatus;
    private Handler mCurrHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        mCurrHandler = new Handler();
        orderItembeans = new ArrayList<OrderItembean>();
        orderListAdapter = new OrderListAdapter(this, orderItembeans);

        title = (TextView) findViewById(R.id.title);
        title.setText("我的订单");

        btnHome = (ImageButton) findViewById(R.id.ib_nainiujia_home);
        btnHome.setVisibility(View.INVISIBLE);
        btnHome.setEnabled(false);
        btnHome.setOnClickListener(this);

        top_back = (ImageButton) findViewById(R.id.top_back);
        top_back.setVisibility(View.VISIBLE);
        top_back.setOnClickListener(this);
        mBtnUnpaid = (Button) findViewById(R.id.btn_order_unpaid);
        mBtnPaid = (Button) findViewById(R.id.btn_order_paid);
        mBtnUnsign = (Button) findViewById(R.id.btn_order_unsign);
        mBtnComplete = (Button) findViewById(R.id.btn_order_complete);
        mBtnUnpaid.setOnClickListener(this);
        mBtnPaid.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
        mBtnUnsign.setOnClickListener(this);
        tabs.add(mBtnComplete);
        tabs.add(mBtnPaid);
        tabs.add(mBtnUnpaid);
        tabs.add(mBtnUnsign);
        mViewOrderList = (XListView) findViewById(R.id.order_list);
        mViewOrderList.setPullLoadEnable(true);
        mViewOrderList.setPullRefreshEnable(true);
        mViewOrderList.setXListViewListener(this);
        mViewOrderList.setAdapter(orderListAdapter);
        mViewOrderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(MyOrderActivity.this, MyOrderDetailActivity.class);
                // Position 0 is the list header, so the tapped row i maps to index i - 1. For
                // example, tapping the first order gives i = 1 and index 0.
                OrderItembean orderItem = orderItembeans.get(i - 1);//去掉头部
                intent.putExtra("orderId", orderItem.getId());
                intent.putExtra("statusId", orderItem.getState());
                tag = orderItem.getState();
                // When the detail screen returns, onActivityResult reloads the list for the status
                // it hands back.
                startActivityForResult(intent, 0);
            }
        });
        // The screen opens on the unpaid tab.
        setupListView(0);
        loadOrderList(false, 0, pageNum, pageSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    /*
    "订单状态 0 未付款 1 已付款 2 未签收 3 已完成"
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing statusId extra falls back to 0, the unpaid tab.
        int result_statusid = data.getIntExtra("statusId", 0);
        setupListView(result_statusid);
        loadOrderList(false, result_statusid, pageNum, pageSize);
    }

    /**
     * Maps an order status code to a string resource id. For example, 2 gives order_status_unsign,
     * and any code outside 0 to 3 gives order_status_undefined.
     */
    public static int loadOrderStatusText(int orderStatus) {
        int status = 0;
        switch (orderStatus) {
            case 0:
                status = R.string.order_status_unpaid;
                break;
            case 1:
                status = R.string.order_status_paid;
                break;
            case 2:
                status = R.string.order_status_unsign;
                break;
            case 3:
                status = R.string.order_status_complete;
                break;
            default:
                status = R.string.order_status_undefined;
                break;
        }
        return status;
    }

    private void loadOrderList(final boolean loadMore, final int orderStatus, final int pageNum, int pageSize) {
        // The request_id kept in the app's temporary data map is sent with every list request.
        String request_id = App.getApp().getTempDataMap().get("request_id");
        if (!loadMore) {
            // Only fresh loads change the accepted status, so a load-more never changes which
            // replies are kept.
            mRequestedStatus = orderStatus;
        }
        CommonPost.list_order(this, request_id, "" + orderStatus, "", "", "" + pageNum, "" + pageSize, new RequestListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Rolls back only if pageNum still equals the page this request asked for. If
                // load-more raised it to 3 and page 3 failed, it returns to 2. If a tab click
                // reset it to 1 in the meantime, it is left alone.
                if (loadMore && MyOrderActivity.this.pageNum == pageNum) {
                    MyOrderActivity.this.pageNum = pageNum - 1;
                }
                showToast("当前网络不给力，请重试!");
            }

            @Override
            public void onResponse(String response) {
                // This check also covers load-more replies: one sent for a status other than
                // mRequestedStatus is discarded.
                if (orderStatus != mRequestedStatus) {
                    return;
                }
                Orderbean orderbean = JSON.parseObject(response, Orderbean.class);
                // A ret_code of "0" means success. Any other code shows the server's ret_msg
                // instead.
                if (!orderbean.getRet_code().equals("0")) {
                    showToast(orderbean.getRet_msg());
                } else {
                    synchronized (object) {
                        if (!loadMore) {
                            mCurrentStatus = orderStatus;
                            // A fresh load replaces the contents rather than the list object,
                            // because the adapter holds this same reference.
                            orderItembeans.clear();
                            orderItembeans.addAll(orderbean.getResult_list());
                            orderListAdapter.notifyDataSetChanged();
                        } else {
                            // On load-more, an empty page means there is nothing more to load, so
                            // the footer moves to its finished state.
                            if (orderbean.getResult_list().size() > 0) {
                                orderItembeans.addAll(orderbean.getResult_list());
                                orderListAdapter.notifyDataSetChanged();
                            } else {
                                onLoadDone();
                                showToast("全部加载完毕");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every click resets paging, including back and home, before the switch picks the action.
        pageNum = 1;
        pageSize = 10;
        switch (id) {
            case R.id.top_back:
                finish();
                break;
            case R.id.btn_order_unpaid:
                // Clearing first keeps the previous tab's orders from showing while the new
                // request is in flight.
                orderItembeans.clear();
                orderListAdapter.notifyDataSetChanged();
                setupListView(0);
                loadOrderList(false, 0, pageNum, pageSize);
                break;
            case R.id.btn_order_paid:
                orderItembeans.clear();
                orderListAdapter.notifyDataSetChanged();
                setupListView(1);
                loadOrderList(false, 1, pageNum, pageSize);
                break;
            case R.id.btn_order_unsign:
                orderItembeans.clear();
                orderListAdapter.notifyDataSetChanged();
                setupListView(2);
                loadOrderList(false, 2, pageNum, pageSize);
                break;
            case R.id.btn_order_complete:
                orderItembeans.clear();
                orderListAdapter.notifyDataSetChanged();
                setupListView(3);
                loadOrderList(false, 3, pageNum, pageSize);
                break;
            case R.id.ib_nainiujia_home: {
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("tab_num", "1");
                startActivity(intent2);
                break;
            }
        }
    }

    /**
     * Stops both the refresh and load-more indicators and sets the refresh time label to "刚刚". It
     * runs right after a request is sent, not when the request completes.
     */
    private void onLoad() {
        mViewOrderList.stopRefresh();
        mViewOrderList.stopLoadMore();
        mViewOrderList.setRefreshTime("刚刚");
    }

    /**
     * Stops refreshing and puts the footer into its finished state, used once a load-more page
     * comes back empty.
     */
    private void onLoadDone() {
        mViewOrderList.stopRefresh();
        mViewOrderList.stopLoadDone();
    }

    @Override
    public void onLoadMore() {
        // The fetch runs one second after the pull gesture.
        mCurrHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Paging starts at 1, so the first load-more asks for page 2. The page number
                // rises before the request and steps back if that request then fails.
                pageNum += 1;
                loadOrderList(true, mCurrentStatus, pageNum, pageSize);
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        // Refresh goes back to page 1 for the status on screen, replacing the list when the reply
        // arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                pageSize = 10;
                loadOrderList(false, mCurrentStatus, pageNum, pageSize);
                onLoad();
            }
        }, 1000);
    }


    /**
     * Colours the tab for orderStatus custom_red and the other tabs grey. A status outside 0 to 3
     * leaves mCurrentBtn as it was, so the previous highlight stays.
     */
    private void setupListView(int orderStatus) {
        /*
        "订单状态 0 未付款 1 已付款 2 未签收 3 已完成"
         */
        switch (orderStatus) {
            case 0:
                mCurrentBtn = mBtnUnpaid;
                break;
            case 1:
                mCurrentBtn = mBtnPaid;
                break;
            case 2:
                mCurrentBtn = mBtnUnsign;
                break;
            case 3:
                mCurrentBtn = mBtnComplete;
                break;
        }

        for (Button btn : tabs) {
            if (mCurrentBtn == btn) {
                btn.setTextColor(getResources().getColor(R.color.custom_red));
            } else {
                btn.setTextColor(getResources().getColor(R.color.grey));
            }
        }
    }
}
