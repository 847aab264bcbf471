/*
 * Shows an agent's withdrawal records as a paged list that fetches ten items per request through
 * CommonPost.GetSuperCommission. Each response is parsed with fastjson and posted to a Handler.
 * The handler either replaces the shared list (a first-page load) or appends to it (a next-page
 * load), then refreshes the adapter. page_num and type are shared state: loadData resets paging
 * for a first-page load, onLoad advances it, and a failed next-page request rolls it back. The two
 * radio buttons switch type and restart from page one.
 */
package com.briralor.ui.mineactivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.superaccount.SuperCommissionListViewAdapter;
import com.briralor.app.App;
import com.briralor.bean.ReqSuperExtractInfo;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity说明: 代理提现记录页
 */
public class AgentRecord extends BaseActivity implements AutoListView.OnRefreshListener, AutoListView.OnLoadListener,
        View.OnClickListener {

    private static final String TAG = "AgentRecord";
    private ImageButton goback_ib;
    private ImageButton getDate_ib;
    private ProgressDialog progressDialog;
    /**
     * Backing list shared with the adapter; this activity changes it only inside the handler,
     * which then calls notifyDataSetChanged.
     */
    private List<ReqSuperExtractInfo.SuperExtractInfo> list = new ArrayList<ReqSuperExtractInfo.SuperExtractInfo>();
    private SuperCommissionListViewAdapter adapter;
    private AutoListView lstv;
    /**
     * One-based page index; it is 1 after any first-page load and grows by one with each onLoad.
     */
    private int page_num = 1;
    private int page_size = 10;
    private RadioButton rb_toBank;
    private RadioButton rb_toAccount;
    /**
     * Withdrawal type sent with each request: "1" for withdrawals to a bank and "2" for
     * withdrawals back to the account, as set by initData and the radio buttons.
     */
    private String type;

    /**
     * Created on the activity's thread, so handleMessage runs there and may touch the list and the
     * views. msg.what carries the loadtype given to getSuperCommissionList, and msg.obj carries
     * the parsed result list.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {


            List<ReqSuperExtractInfo.SuperExtractInfo> result = (List<ReqSuperExtractInfo.SuperExtractInfo>) msg.obj;
            switch (msg.what) {
                case 0:
                    lstv.onRefreshComplete();
                    // A first-page result replaces everything shown; for example, switching from
                    // type 1 to type 2 drops the type-1 rows.
                    list.clear();
                    list.addAll(result);
                    break;
                case 1:
                    lstv.onLoadComplete();
                    list.addAll(result);
                    break;
            }
            // Passes the size of this batch, not the size of the whole list, to the list view.
            lstv.setResultSize(result.size());

            adapter.notifyDataSetChanged();
        }

        ;

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agentrecord);
        progressDialog = DialogUtil.getLoadProcessDialog(this);
        lstv = (AutoListView) findViewById(R.id.lstv);
        goback_ib = (ImageButton) findViewById(R.id.agent_record_back_ib);
        getDate_ib = (ImageButton) findViewById(R.id.agent_record_data_ib);
        rb_toBank = (RadioButton) findViewById(R.id.agent_record_tobank_rb);
        rb_toAccount = (RadioButton) findViewById(R.id.agent_record_toaccount_rb);

        rb_toBank.setOnClickListener(this);
        rb_toAccount.setOnClickListener(this);
        goback_ib.setOnClickListener(this);
        getDate_ib.setOnClickListener(this);

        adapter = new SuperCommissionListViewAdapter(this, list, R.layout.item_super_extractinfo_listview);
        // Pull-to-refresh is turned off; first-page loads are started by initData and the radio
        // buttons.
        lstv.setPullRefreshEnable(false);
        lstv.setAdapter(adapter);
        lstv.setOnRefreshListener(this);
        lstv.setOnLoadListener(this);

        initData();
    }

    /**
     * 获取代理提现信息列表
     */
    public void getSuperCommissionList(int page_num, int page_size, final int loadtype, String type) {
        String request_id = App.getApp().getTempDataMap().get("request_id");
        // Only type and paging vary; state and both time bounds are always sent as empty strings.
        String state = "";
        String start_time = "";
        String end_time = "";
        progressDialog.show();
        CommonPost.GetSuperCommission(this,
                request_id,
                state, type,
                page_num,
                page_size,
                start_time,
                end_time,
                new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        Log.i(TAG, response);
                        progressDialog.cancel();
                        ReqSuperExtractInfo req = JSON.parseObject(response, ReqSuperExtractInfo.class);
                        // Only a non-null parse result is posted to the handler, with loadtype as
                        // msg.what so the handler knows whether to replace or append.
                        if (req != null) {
                            List<ReqSuperExtractInfo.SuperExtractInfo> commissionList = req.getResult_list();
                            Message msg = handler.obtainMessage();

                            msg.what = loadtype;
                            msg.obj = commissionList;
                            handler.sendMessage(msg);

                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.cancel();
                        // A failed next-page request undoes the increment from onLoad: if page 3
                        // fails, page_num returns to 2, and the next onLoad asks for page 3 again.
                        if (loadtype == 1) {
                            AgentRecord.this.page_num -= 1;
                            lstv.onLoadComplete();
                        }
                    }
                });


    }

    private void initData() {
        type = "1";
        loadData(0, type);
    }

    /**
     * what 0 starts over at page 1; what 1 keeps the page_num that onLoad has already advanced.
     */
    private void loadData(int what, String type) {
        if (what == 0) {
            page_num = 1;
        }
        getSuperCommissionList(page_num, page_size, what, type);
    }

    @Override
    public void onRefresh() {
        loadData(0, type);
    }

    @Override
    public void onLoad() {
        // Increments before the request so the call asks for the next page; onErrorResponse rolls
        // this back on failure.
        page_num += 1;
        loadData(1, type);
        Log.i(TAG, "onLoad");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.agent_record_back_ib:

                finish();

                break;

            case R.id.agent_record_data_ib:

                // Opens a dialog holding a CalendarView; the selected day is logged with the
                // zero-based month that CalendarView reports.
                View layout = getLayoutInflater().inflate(R.layout.agent_record_date_dialog, null);
                Dialog dialog = new Dialog(AgentRecord.this);
                dialog.setContentView(layout);
                dialog.setTitle("选择日期");
                CalendarView calendarView = (CalendarView) layout.findViewById(R.id.agent_record_data_view);
                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                        Log.i("Date", year + "-" + month + "-" + dayOfMonth);
                    }
                });
                dialog.show();

                break;

            case R.id.agent_record_tobank_rb:
                //提现去银行
                type = "1";
                // Changing type reloads from page 1, so once the reply arrives the list holds only
                // rows of the new type.
                loadData(0, type);

                break;


            case R.id.agent_record_toaccount_rb:
                //提现回账户
                type = "2";
                loadData(0, type);

                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume and onPause use the same page name, so the analytics page start and end events
        // pair up.
        MobclickAgent.onPageEnd("AgentRecord");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {

        super.onResume();
        MobclickAgent.onPageStart("AgentRecord");
        MobclickAgent.onResume(this);

    }
}
