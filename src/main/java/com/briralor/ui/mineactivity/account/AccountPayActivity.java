/*
 * Lets the user top up the account through one of three channels, chosen by the index in
 * paychannel_type. Index 0 and index 1 send an amount to the deposit API and pass the returned
 * record to AccountAlipayUtil or AccountWechatpayUtil. Index 2 verifies a card number, encrypts
 * the card password with a key built from a factor the server returns, and then deposits with the
 * card. The channel is picked on AccountPayChannelActivity and comes back through
 * onActivityResult, and setupPayChannel keeps the visible label and input layout in step with the
 * index. WeChat results arrive later as a broadcast, and the receiver for it lives from onCreate
 * to onDestroy.
 */
package com.briralor.ui.mineactivity.account;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.PayBean;
import com.briralor.bean.account.ReqDeposit;
import com.briralor.bean.account.ReqVerifyNNJCard;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.h5.WebSiteActivity;
import com.briralor.utils.account.AccountAlipayUtil;
import com.briralor.utils.account.AccountWechatpayUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.nnjutils.NNJTripleDESCrypter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountPayActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AccountPayActivity";
    // 充值金额
    @InjectView(R.id.account_pay_et)
    EditText accountPayAmount;
    @InjectView(R.id.account_nainiu_pay_et)
    EditText nainiucarno_et;
    @InjectView(R.id.account_nainiu_pay_pwd_et)
    EditText nainiucarpwd;
    @InjectView(R.id.account_pay_but)
    Button accountPayBut;
    @InjectView(R.id.account_pay_time)
    TextView accountPayTime;
    @InjectView(R.id.account_pay_alipay)
    TextView tv_alipay;
    @InjectView(R.id.account_pay_wechat)
    TextView tv_wechat;
    @InjectView(R.id.account_pay_nainiu)
    TextView tv_nainiujia;
    @InjectView(R.id.pay_layout)
    LinearLayout payLayout;
    @InjectView(R.id.nainiupay_layout)
    LinearLayout paynainiuLayout;
    /**
     * The same instance is registered in onCreate and passed to unregisterReceiver in onDestroy.
     */
    private WeChatPayBroadCastReceiver weChatPayBroadCastReceiver;
    /**
     * One loading dialog is shared by the card verify and card deposit requests, and each of their
     * callbacks cancels it.
     */
    private ProgressDialog progressDialog;
    // 充值声明网址
    private static final String payinforURL = "http://store.example/share/recharge.html";
    // 充值渠道索引
    private int paychannel_type = 0;

    /**
     * Maps the card state from the verify response to toast text. Only states 0 to 4 have entries,
     * so any other state gives null, which concatenation prints as "null".
     */
    private static Map<Integer, String> nnjCardVerify = new HashMap<Integer, String>() {
        {
            put(0, "奶牛卡不可用");
            put(1, "奶牛卡可用");
            put(2, "奶牛卡已发出");
            put(3, "奶牛卡已使用");
            put(4, "奶牛卡过期");
        }
    };

    /**
     * Maps deposit ret_code values to failure reasons for the card deposit toast. Codes other than
     * "100" and "101" look up null.
     */
    private static Map<String, String> nnjDespoteResult = new HashMap<String, String>() {
        {
            put("100", "用户没有登录！");
            put("101", "充值卡密码错误！");
        }
    };

    /**
     * Holds the channel labels in index order, so the label whose position equals paychannel_type
     * is the one shown.
     */
    private List<TextView> textViewList;
    /**
     * 充值渠道返回参数
     */
    private static final int paychannel_request_code = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_pay);
        ButterKnife.inject(this);
        progressDialog = DialogUtil.getLoadProcessDialog(this);
        // The order of these adds fixes the mapping 0 to tv_alipay, 1 to tv_wechat and 2 to
        // tv_nainiujia, which setupPayChannel and the switch in onClick both rely on.
        textViewList = new ArrayList<TextView>();
        textViewList.add(tv_alipay);
        textViewList.add(tv_wechat);
        textViewList.add(tv_nainiujia);
        accountPayBut.setEnabled(true);
        // The default index 0 is applied before any result comes back, so the amount layout shows
        // first.
        setupPayChannel(paychannel_type);
        setupListener();
        // 微信支付消息注册
        weChatPayBroadCastReceiver = new WeChatPayBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach WeChatPayBroadCastReceiver.
        intentFilter.addAction("com.briralor.WechatPayment_RESULT");
        registerReceiver(weChatPayBroadCastReceiver, intentFilter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AccountPayActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountPayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // This releases the receiver registered in onCreate, which keeps the two calls paired over
        // the activity's life.
        super.onDestroy();
        //取消注册消息
        unregisterReceiver(weChatPayBroadCastReceiver);
    }

    private void setupListener() {
        accountPayBut.setOnClickListener(this);
    }

    @OnClick(R.id.accout_pay_back_ib)
    public void goback() {
        finish();
    }

    @OnClick(R.id.accout_pay_rules)
    public void openRules() {
        Intent intentRule = new Intent(AccountPayActivity.this, WebSiteActivity.class);
        // The rules page address and title are passed as extras keyed target_url and title.
        intentRule.putExtra("target_url", payinforURL);
        intentRule.putExtra("title", "充值声明");
        startActivity(intentRule);
    }

    @OnClick(R.id.account_pay_channel)
    public void openPayChannel() {
        Intent intent_paychannel = new Intent(AccountPayActivity.this, AccountPayChannelActivity.class);
        // The current index goes out under DEFAULTRB and is read back under the same key in
        // onActivityResult.
        intent_paychannel.putExtra("DEFAULTRB", paychannel_type);
        startActivityForResult(intent_paychannel, paychannel_request_code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case paychannel_request_code:
                // A cancelled pick leaves paychannel_type and the layouts unchanged, because data
                // is read only on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    // A missing extra falls back to 0, the first channel.
                    paychannel_type = data.getIntExtra("DEFAULTRB", 0);
                    setupPayChannel(paychannel_type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: index 2 hides tv_alipay and tv_wechat, shows tv_nainiujia, and swaps payLayout for
     * paynainiuLayout. Index 0 or 1 shows its own label and payLayout. An index outside 0 to 2
     * hides all three labels but still shows payLayout.
     */
    private void setupPayChannel(int index) {
        for (int i = 0; i < textViewList.size(); i++) {
            if (index == i) {
                textViewList.get(i).setVisibility(View.VISIBLE);
            } else {
                textViewList.get(i).setVisibility(View.GONE);
            }
        }
        if (index == 2) {
            payLayout.setVisibility(View.GONE);
            paynainiuLayout.setVisibility(View.VISIBLE);
        } else {
            payLayout.setVisibility(View.VISIBLE);
            paynainiuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the pay button is handled; any other view id falls through to the default.
        switch (v.getId()) {
            case R.id.account_pay_but:
                // This is read on every press rather than cached, so the current temp map value is
                // used.
                final String request_id = (String) App.getApp().getTempDataMap().get("request_id");
                // All three inputs are trimmed, so an amount made only of spaces counts as empty
                // and sends no request.
                String payAmount = accountPayAmount.getText().toString().trim();
                final String nainiuCardNo = nainiucarno_et.getText().toString().trim();
                final String nainiuCarPwd = nainiucarpwd.getText().toString().trim();
                // The cases follow the textViewList indices. Case 1 is written after case 2, which
                // has no effect on which case matches.
                switch (paychannel_type) {
                    case 0:
                        if (!TextUtils.isEmpty(payAmount)) {
                            // Deposit type "1" leads to the AccountAlipayUtil path, and the card
                            // number and password are sent as empty strings.
                            String deposit_type = "1";
                            AccountApi.depositNNJ(AccountPayActivity.this, request_id, deposit_type, payAmount, "", "",
                                    new RequestListener() {

                                        @Override
                                        public void onResponse(String response) {
                                            ReqDeposit reqDeposit = JSON.parseObject(response, ReqDeposit.class);
                                            // Payment starts only when the response has a result
                                            // object; a null result is dropped with no message.
                                            if (reqDeposit.getResult() != null) {
                                                ReqDeposit.DepositBean depositBean = reqDeposit.getResult();
                                                // Example: a money_amount of 50 gives the amount
                                                // "50", the record number as the second argument,
                                                // and the text "奶牛家充值50元".
                                                PayBean payBeanAlipay = new PayBean("" + depositBean.getMoney_amount(),
                                                        depositBean.getRecord_num(), "奶牛家充值" + depositBean.getMoney_amount()
                                                        + "元");
                                                AccountAlipayUtil accountAlipayUtil = new AccountAlipayUtil(
                                                        AccountPayActivity.this, payBeanAlipay);
                                                accountAlipayUtil.pay();
                                            }
                                        }

                                        // Errors are ignored here; this path shows no dialog, so
                                        // there is nothing to cancel.
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                        }
                                    });
                        }
                        break;

                    case 2:
                        // Only the card number is checked before verifying. The password is judged
                        // later, through the result of encrypting it.
                        if (!TextUtils.isEmpty(nainiuCardNo)) {
                            // The dialog is shown before the verify call and cancelled first in
                            // both of its callbacks.
                            progressDialog.show();
                            AccountApi.verfiyNNJCard(this, nainiuCardNo, new RequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    progressDialog.cancel();
                                    ReqVerifyNNJCard reqVerifyNNJCard = JSON.parseObject(response, ReqVerifyNNJCard.class);
                                    if (reqVerifyNNJCard.getResult() != null) {
                                        ReqVerifyNNJCard.VerifyNNJCard verifyNNJCard = reqVerifyNNJCard.getResult();
                                        // 卡状态为可充值状态1
                                        if (verifyNNJCard.getState() == 1) {
                                            // 1.获取加密因子
                                            String desc_password = verifyNNJCard.getDes_password();
                                            // The key is a fixed prefix joined to the factor from
                                            // the verify response, so it depends on that response.
                                            String encry_password = "XXXXXXXX" + desc_password;
                                            // 对充值卡密码进行加密
                                            String nnjCardPwd = NNJTripleDESCrypter.encryptThreeDESECB(nainiuCarPwd, encry_password);
                                            // An empty encryption result is treated as a missing
                                            // password, and the user is prompted to enter it.
                                            if (!TextUtils.isEmpty(nnjCardPwd)) {
                                                // The dialog is shown again because the verify
                                                // callback already cancelled it.
                                                progressDialog.show();
                                                // Type "3" sends an empty amount, and the card
                                                // number and encrypted password carry the deposit
                                                // instead.
                                                AccountApi.depositNNJ(AccountPayActivity.this, request_id, "3", "",
                                                        nainiuCardNo, nnjCardPwd, new RequestListener() {
                                                            @Override
                                                            public void onResponse(String response) {
                                                                progressDialog.cancel();
                                                                ReqDeposit reqDeposit = JSON.parseObject(response,
                                                                        ReqDeposit.class);
                                                                // TextUtils.equals accepts a null ret_code, which
                                                                // then takes the failure branch.
                                                                if (TextUtils.equals(reqDeposit.getRet_code(), "0")) {
                                                                    showToast("充值成功！");
                                                                    Intent intentNNJ = new Intent(AccountPayActivity.this,
                                                                            AccountPayComplete.class);
                                                                    intentNNJ.putExtra("result", 0);
                                                                    intentNNJ.putExtra("NNJTYPE", 3);
                                                                    startActivity(intentNNJ);
                                                                    // Only this success path finishes the screen. The
                                                                    // failure branch opens AccountPayComplete and leaves
                                                                    // this screen open beneath it.
                                                                    finish();
                                                                } else {
                                                                    // Example: ret_code "101" shows the wrong-password
                                                                    // reason, while an unmapped code shows "null" as the
                                                                    // reason.
                                                                    showToast("充值失败！失败原因：\n" + nnjDespoteResult.get(reqDeposit.getRet_code()));
                                                                    Intent intentNNJ = new Intent(AccountPayActivity.this,
                                                                            AccountPayComplete.class);
                                                                    intentNNJ.putExtra("result", -1);
                                                                    intentNNJ.putExtra("NNJTYPE", 3);
                                                                    startActivity(intentNNJ);
                                                                }
                                                            }

                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
                                                                progressDialog.cancel();
                                                                showToast("充值失败！");
                                                                Log.d(TAG, "----》" + error.getMessage());
                                                                Intent intentNNJ = new Intent(AccountPayActivity.this,
                                                                        AccountPayComplete.class);
                                                                // Unlike the ret_code failure branch, this intent
                                                                // carries no NNJTYPE extra.
                                                                intentNNJ.putExtra("result", -1);
                                                                startActivity(intentNNJ);
                                                            }
                                                        });
                                            } else {
                                                showToast("请输入充值卡密码...");
                                            }
                                        } else {
                                            // Example: state 4 shows the expired-card text,
                                            // followed by a request to use another card number.
                                            showToast(nnjCardVerify.get(verifyNNJCard.getState()) + ",请更换奶牛卡序列号!");
                                        }
                                    } else {
                                        // A null result is treated as a card that does not exist.
                                        showToast("充值卡不存在.....");
                                    }
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // The dialog is cancelled before the toast, so it does not
                                    // stay up after a network error.
                                    progressDialog.cancel();
                                    showToast(error.getMessage());
                                }
                            });
                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(payAmount)) {
                            // Deposit type "2" leads to the AccountWechatpayUtil path. Its outcome
                            // arrives later through the broadcast, not through this callback.
                            String deposit_type = "2";
                            AccountApi.depositNNJ(AccountPayActivity.this, request_id, deposit_type, payAmount, "", "",
                                    new RequestListener() {

                                        @Override
                                        public void onResponse(String response) {
                                            ReqDeposit reqDeposit = JSON.parseObject(response, ReqDeposit.class);
                                            if (reqDeposit.getResult() != null) {
                                                ReqDeposit.DepositBean depositBean = reqDeposit.getResult();
                                                PayBean payBeanWechat = new PayBean("" + depositBean.getMoney_amount(),
                                                        depositBean.getRecord_num(), "奶牛家充值" + depositBean.getMoney_amount()
                                                        + "元");
                                                AccountWechatpayUtil accountWechatpayUtil = new AccountWechatpayUtil(
                                                        AccountPayActivity.this, payBeanWechat);
                                                accountWechatpayUtil.wechatpay();
                                            }
                                        }

                                        // Errors are ignored, in the same way as the amount
                                        // deposit for index 0.
                                        @Override
                                        public void onErrorResponse(VolleyError error) {
                                        }
                                    });
                        }
                        break;

                    default:
                        break;
                }

                break;

            default:
                break;
        }
    }

    /**
     * A result extra of 0 finishes the screen; a missing extra also defaults to 0 and does the
     * same. Any other value leaves the screen open.
     */
    private class WeChatPayBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int flag = intent.getIntExtra("result", 0);
            if (flag == 0) {//0支付成功
                finish();
            }
        }
    }

}
