/*
 * Width-stretched screen offering two withdrawal channels for an agent's available money. The
 * account channel goes straight to AgentExtraToAccount. The bank channel queries super info. An
 * empty payee account opens AgentInfoEdit for a result, and RESULT_OK triggers a state check.
 * Otherwise the state is checked at once: state 1 opens AgentApplyPay with the account, and other
 * states show a toast. Both channels finish this screen after opening the next one.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.agent.ReqSuperInfo;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class AgenentAccountSelect extends BaseActivity {

    private static final String TAG = "AgenentAccountSelect";
    /**
     * These two request types share one callback: check_superInfo decides between editing and
     * checking, and check_superState decides between applying and toasting.
     */
    private static final int check_superInfo = 0;
    private static final int check_superState = 1;
    public static final String advisable_money_key = "advisable_money";

    @InjectView(R.id.agent_channel_cancle)
    ImageView agentChannelCancle;
    @InjectView(R.id.agent_channel_to_account)
    LinearLayout agentChannelToAccount;
    @InjectView(R.id.agent_channel_to_bank)
    LinearLayout agentChannelToBank;
    private float advisable_money;

    private String request_id;
    /**
     * Maps state codes 0, 1 and 2 to the toast text; any other code has no entry.
     */
    private SparseArray superStateMap = new SparseArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agent_commession_channel);

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Only the width is widened; the height keeps the window's own setting.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);

        ButterKnife.inject(this);
        superStateMap.append(0, "待审核");
        superStateMap.append(1, "正常");
        superStateMap.append(2, "审核不通过");

        // Defaults to 0 when the caller passes no amount.
        advisable_money = getIntent().getFloatExtra(advisable_money_key,0);

        // Null if the login flow never filled the temp data map.
        request_id = App.getApp().getTempDataMap().get("request_id");

    }

    @OnClick(R.id.agent_channel_cancle)
    public void goback() {
        finish();
    }

    @OnClick(R.id.agent_channel_to_account)
    public void extra2Account() {
        showApplyDiag2Account(advisable_money);
    }

    @OnClick(R.id.agent_channel_to_bank)
    public void ectra2Bank() {
        getSuperInfo(request_id, check_superInfo);
    }

    private void getSuperInfo(final String request_id, final int reqType) {
        CommonPost.GETSUPERINFO(this, request_id, new RequestListener() {
            @Override
            public void onResponse(String response) {
                Log.i("SuperInfo", response);
                ReqSuperInfo reqSuperInfo = JSON.parseObject(response, ReqSuperInfo.class);
                // Any ret_code other than "-1" counts as success; with "-1" nothing is shown.
                if (!reqSuperInfo.getRet_code().equals("-1")) {
                    ReqSuperInfo.SuperInfo superInfo = reqSuperInfo.getResult();
                    if (reqType == check_superInfo) {
                        String payee_account = superInfo.getPayee_account();
                        if (TextUtils.isEmpty(payee_account)) {
                            Intent intent_info_edit = new Intent(AgenentAccountSelect.this, AgentInfoEdit.class);
                            intent_info_edit.putExtra("User_id", "" + superInfo.getId());
                            startActivityForResult(intent_info_edit, 0);
                        } else {
                            // A filled payee account skips editing and re-queries in state-check
                            // mode, so the callback runs a second time with reqType
                            // check_superState.
                            getSuperInfo(request_id, check_superState);
                        }
                    } else {
                        if (superInfo.getState() != 1) {
                            // Relies on the state being 0 or 2 here, the only other keys with
                            // text; the map lookup is passed straight to toString.
                            showToast(superStateMap.get(superInfo.getState()).toString());

                        } else {
                            String pay_account = superInfo.getPayee_account();
                            showApplyDialog(pay_account);
                        }
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "GETSUPERINFO failed", error);
                showToast("网络请求失败，请稍后重试");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit re-checks the state; a cancelled edit leaves this screen waiting
        // for another tap.
        if (resultCode == RESULT_OK) {
            getSuperInfo(request_id, check_superState);
        }
    }

    private void showApplyDialog(String pay_account) {
        Intent intent_apply = new Intent(AgenentAccountSelect.this, AgentApplyPay.class);
        // Formatted to two decimals, for example 12.5 becomes "12.50". The separator follows the
        // default locale.
        intent_apply.putExtra("MaxMoney", String.format("%.2f", advisable_money));
        intent_apply.putExtra("pay_account",pay_account);
        startActivity(intent_apply);
        finish();
    }

    private void showApplyDiag2Account(float pay_account) {
        Intent intent_account = new Intent(AgenentAccountSelect.this, AgentExtraToAccount.class);
        // Both channels pass the same "MaxMoney" extra built from the field.
        intent_account.putExtra("MaxMoney", String.format("%.2f", advisable_money));
        startActivity(intent_account);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same TAG so analytics time covers only the
        // visible period.
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
}
