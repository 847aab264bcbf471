/*
 * Lists the account's recharge records (type "1") or spending records (type "2") in a paged
 * XListView and opens AccountRecordDetails for a tapped row. getAccountRecord is the one request
 * path: it stores the type in datatype, sends page_size and page_num through AccountApi, and on
 * reply replaces or appends to accountPayRecordList, which the adapter shares. Pull-to-refresh
 * resets page_num to 1, load-more advances it and steps it back when the reply fails or has no
 * result list, and the radio buttons switch type by clearing the list and loading page 1.
 */
package com.briralor.ui.mineactivity.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.app.App;
import com.briralor.bean.account.ReqAccountRecord;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户消费记录
 */
public class AccountRerordActivity extends BaseActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {
    static final private String TAG = "AccountRerordActivity";
    @InjectView(R.id.accout_record_back_imgbuton)
    ImageButton accoutRecordBackImgbuton;
    @InjectView(R.id.accout_record_add_rb)
    RadioButton accoutRecordAddRb;
    @InjectView(R.id.accout_record_minus_rb)
    RadioButton accoutRecordMinusRb;
    @InjectView(R.id.record_list)
    XListView recordList;
    private ProgressDialog progressDialog;

    /**
     * The adapter holds this same list object, so changes here show on screen only after
     * notifyDataSetChanged.
     */
    private List<ReqAccountRecord.AccountPayRecord> accountPayRecordList;
    private RecordListAdpater recordListAdpater;
    /**
     * page_num starts at 1; both values are sent to the server as strings.
     */
    private int page_size = 10;
    private int page_num = 1;
    private Handler mHandler;
    /**
     * Remembers the last requested type so that refresh and load-more stay on the current tab.
     */
    private String datatype = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_rerord);
        ButterKnife.inject(this);
        // One dialog is created here, shown by each request and cancelled in either callback.
        progressDialog = DialogUtil.getLoadProcessDialog(this);
        accountPayRecordList = new ArrayList<>();
        recordListAdpater = new RecordListAdpater(this, accountPayRecordList, R.layout.item_listview_accounnt_record);
        mHandler = new Handler();
        recordList.setPullLoadEnable(true);
        recordList.setPullRefreshEnable(true);
        recordList.setAdapter(recordListAdpater);
        recordList.setXListViewListener(this);
        recordList.setOnItemClickListener(this);
        // The first load asks for type "1" as a replacing load, matching the recharge tab.
        getAccountRecord("1", false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void getAccountRecord(String type, final boolean isLoadMore) {
        // request_id is read from the app's temporary data map and passed on unchecked.
        String request_id = App.getApp().getTempDataMap().get("request_id");
        datatype = type;
        progressDialog.show();
        AccountApi.getAccountRecord(this, request_id, type, "" + page_size, "" + page_num, new RequestListener() {
            @Override
            public void onResponse(String jsonString) {
                progressDialog.cancel();
                ReqAccountRecord reqAccountRecord = JSON.parseObject(jsonString, ReqAccountRecord.class);
                // A null result list leaves the list and the adapter as they are. On a load-more,
                // page_num is stepped back, so page 3 with no result returns to 2 and the next
                // load-more asks for 3 again.
                if (reqAccountRecord.getResult_list() != null) {
                    // A load-more appends the new page after the rows already shown, while any
                    // other load replaces every row.
                    if (isLoadMore) {
                        accountPayRecordList.addAll(reqAccountRecord.getResult_list());
                        recordList.stopLoadMore();
                    } else {
                        accountPayRecordList.clear();
                        accountPayRecordList.addAll(reqAccountRecord.getResult_list());
                        recordList.stopRefresh();
                    }
                    onLoadDone();
                    recordListAdpater.notifyDataSetChanged();
                } else if (isLoadMore && page_num > 1) {
                    page_num -= 1;
                }
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                progressDialog.cancel();
                showToast(volleyError.getMessage());
                // The page_num > 1 guard keeps the page number at 1 or above when a request fails.
                if (isLoadMore && page_num > 1) {
                    page_num -= 1;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The request is posted with a 100 ms delay through mHandler. onLoad then stops the
        // indicators right after the request is sent, before any reply arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page_num = 1;
                getAccountRecord(datatype, false);
                onLoad();
            }
        }, 100);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // The page number is advanced before the request, and the callbacks undo this if
                // the page brings nothing.
                page_num += 1;
                getAccountRecord(datatype, true);
                onLoad();
            }
        }, 100);

    }

    @OnClick(R.id.accout_record_back_imgbuton)
    public void goback() {
        finish();
    }

    @OnClick(R.id.accout_record_add_rb)
    public void loadAddData() {
        page_num = 1;
        // Clearing the list and notifying before the request removes the old tab's rows while the
        // new data loads.
        accountPayRecordList.clear();
        recordListAdpater.notifyDataSetChanged();
        getAccountRecord("1", false);
    }

    @OnClick(R.id.accout_record_minus_rb)
    public void loadMinusData() {
        page_num = 1;
        accountPayRecordList.clear();
        recordListAdpater.notifyDataSetChanged();
        getAccountRecord("2", false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("position", "" + position);
        // Position is shifted by one, so row position 1 maps to index 0; the code never treats
        // position 0 as a data row.
        ReqAccountRecord.AccountPayRecord accountPayRecord = accountPayRecordList.get(position - 1);
        Intent intent = new Intent(this, AccountRecordDetails.class);
        // The record goes out as a Parcelable extra under the key that AccountRecordDetails reads
        // in onCreate.
        intent.putExtra(AccountRecordDetails.Extra_Key, accountPayRecord);
        startActivity(intent);
    }

    /**
     * CommonAdapter calls convert once for each row to fill its ViewHolder from that row's record.
     */
    private class RecordListAdpater extends CommonAdapter<ReqAccountRecord.AccountPayRecord> {
        public RecordListAdpater(Context mContext, List<ReqAccountRecord.AccountPayRecord> mDatas, int layoutid) {
            super(mContext, mDatas, layoutid);
        }

        @Override
        public void convert(ViewHolder holder, ReqAccountRecord.AccountPayRecord accountPayRecord) {
            TextView tv_title = holder.getView(R.id.item_listview_account_record_paytype);
            TextView tv_allMount = holder.getView(R.id.item_listview_account_record_allamount);
            TextView tv_data = holder.getView(R.id.item_listview_account_record_data);
            TextView tv_amount = holder.getView(R.id.item_listview_account_record_amount);
            tv_data.setText(Utils.formatDateYYMMDD(accountPayRecord.getCreate_time()));
            // Type 1 rows read as recharges and all others as shopping payments; only the title
            // and the amount sign differ between them.
            if (accountPayRecord.getType() == 1) {
                tv_title.setText(accountPayRecord.getPayChanne() + "充值");
                tv_amount.setText("+" + accountPayRecord.getMoney_amount());
                // The balance is parsed as a float and shown with two decimals, so 12.5 shows as
                // "12.50元".
                tv_allMount.setText("余额 ：" + String.format("%.2f", Float.valueOf(accountPayRecord.getBalance())) + "元");
            } else {
                tv_title.setText("购物支付");
                tv_amount.setText("-" + accountPayRecord.getMoney_amount());
                tv_allMount.setText("余额 ：" + String.format("%.2f", Float.valueOf(accountPayRecord.getBalance())) + "元");
            }
        }
    }

    /**
     * onLoad stops both indicators and also sets the refresh-time label, which onLoadDone leaves
     * unchanged.
     */
    private void onLoad() {
        recordList.stopRefresh();
        recordList.stopLoadDone();
        recordList.setRefreshTime("刚刚");
    }

    private void onLoadDone() {
        recordList.stopRefresh();
        recordList.stopLoadDone();
    }
}
