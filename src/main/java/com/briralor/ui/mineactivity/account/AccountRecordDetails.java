/*
 * Shows one account record passed in the launching Intent, with recharge or spending wording
 * chosen by the record's type. onCreate sets the layout, injects the views, then reads the record
 * under Extra_Key and fills the views only when it is present; otherwise the layout's own text
 * stays. onResume and onPause report page start and end and session time to Umeng analytics under
 * TAG.
 */
package com.briralor.ui.mineactivity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.briralor.R;
import com.briralor.bean.account.ReqAccountRecord;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

/**
 * 账户记录详情页面
 *
 */
public class AccountRecordDetails extends BaseActivity {
    /**
     * The injected fields are null until ButterKnife.inject runs in onCreate, so no method may
     * touch them earlier.
     */
    @InjectView(R.id.accout_record_detials_back_imgbuton)
    ImageButton accoutRecordDetialsBackImgbuton;
    @InjectView(R.id.accout_record_detials_top_title)
    TextView accoutRecordDetialsTopTitle;
    @InjectView(R.id.accout_record_detials_no_value)
    TextView accoutRecordDetialsNoValue;
    @InjectView(R.id.accout_record_detials_type_value)
    TextView accoutRecordDetialsTypeValue;
    @InjectView(R.id.accout_record_detials_amount_title)
    TextView accoutRecordDetialsAmountTitle;
    @InjectView(R.id.accout_record_detials_amount_value)
    TextView accoutRecordDetialsAmountValue;
    @InjectView(R.id.accout_record_detials_payment_value)
    TextView accoutRecordDetialsPaymentValue;
    @InjectView(R.id.accout_record_detials_date_value)
    TextView accoutRecordDetialsDateValue;
    @InjectView(R.id.accout_record_detials_allmount_value)
    TextView accoutRecordDetialsAllmountValue;
    @InjectView(R.id.accout_record_detials_allmount_layout)
    RelativeLayout accoutRecordDetialsAllmountLayout;
    @InjectView(R.id.accout_record_detials_extra_value)
    TextView accoutRecordDetialsExtraValue;
    @InjectView(R.id.accout_record_detials_extra_layout)
    RelativeLayout accoutRecordDetialsExtraLayout;
    private static final String TAG = "AccountRecordDetails";
    /**
     * Holds the record read from the Intent; it stays null when the activity was started without
     * the extra.
     */
    private ReqAccountRecord.AccountPayRecord accountPayRecord;
    /**
     * The list screen puts the tapped record under this same key, so both classes must keep using
     * this constant.
     */
    public static final String Extra_Key = "AccountPayRecord";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_record_details);
        // Injection has to follow setContentView, because the views are looked up in the layout
        // that call has just installed.
        ButterKnife.inject(this);
        // getParcelableExtra returns null when the key is absent, which the null check below
        // handles; the cast needs AccountPayRecord to be Parcelable.
        accountPayRecord = (ReqAccountRecord.AccountPayRecord) getIntent().getParcelableExtra(Extra_Key);
        if (accountPayRecord != null) {
            bindDate(accountPayRecord);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each page start here is matched by onPageEnd under the same TAG in onPause.
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    private void bindDate(ReqAccountRecord.AccountPayRecord accountPayRecord) {
        // Type 1 is treated as a recharge and any other value as spending. For example, type 1
        // with channel X and amount 50 shows "X充值" and "+50", while type 2 with amount 50 shows
        // "购物支付", "-50" and "余额支付".
        if (accountPayRecord.getType() == 1) {
            accoutRecordDetialsTopTitle.setText("充值记录");
            accoutRecordDetialsTypeValue.setText(accountPayRecord.getPayChanne() + "充值");
            accoutRecordDetialsAmountTitle.setText("充入：");
            accoutRecordDetialsAmountValue.setText("+" + accountPayRecord.getMoney_amount());
            accoutRecordDetialsPaymentValue.setText(accountPayRecord.getDeposit_type());
        } else {
            accoutRecordDetialsTopTitle.setText("消费记录");
            accoutRecordDetialsTypeValue.setText("购物支付");
            accoutRecordDetialsAmountTitle.setText("支出：");
            accoutRecordDetialsAmountValue.setText("-" + accountPayRecord.getMoney_amount());
            accoutRecordDetialsPaymentValue.setText("余额支付");
        }
        // The record number and the full date and time are set in both branches, so they do not
        // depend on the type.
        accoutRecordDetialsNoValue.setText(accountPayRecord.getRecord_num());
        accoutRecordDetialsDateValue.setText(Utils.formatDateYYMMDDHHMMSS(accountPayRecord.getCreate_time()));
        // INVISIBLE hides both rows but keeps their space in the layout, unlike GONE, so the rows
        // below do not move up.
        accoutRecordDetialsAllmountLayout.setVisibility(View.INVISIBLE);
        accoutRecordDetialsExtraLayout.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.accout_record_detials_back_imgbuton)
    public void goback() {
        // finish closes this screen and returns to whichever activity started it.
        finish();
    }
}
