/*
 * Coupon wallet screen that fetches the user's vouchers through CommonPost.get_voucher on creation
 * and lists each voucher's validity date and picture. It also lets the user redeem a typed code
 * through CommonPost.set_discount_code, and fetches the list again after a successful redemption.
 * The shared super_flag value decides whether the code-entry area is shown. The request_id from
 * the same shared map is sent with both calls, and the underlined info link opens
 * Wallet_Info_Activity.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.djqListviewAdapter;
import com.briralor.app.App;
import com.briralor.bean.DiscountCodebean;
import com.briralor.bean.YhqResultbean;
import com.briralor.bean.Yhqbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class mywallet extends BaseActivity implements OnClickListener {// 我的优惠券
    ImageButton back;
    ListView lv_djq;
    EditText et_djq;
    Button bt_djq, my_wallet_djq;
    TextView djq_textview;
    private TextView info_tv;
    /**
     * Filled in step with purse_pic_List, so index i of both lists describes the same voucher for
     * the adapter.
     */
    private List<String> DateList;
    private List<String> purse_pic_List;
    private String request_id;
    private LinearLayout input_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.my_wallet);
        back = (ImageButton) findViewById(R.id.my_wallet_top_back);
        back.setOnClickListener(this);

        // 设置折扣券认证可用不可用
        et_djq = (EditText) findViewById(R.id.et_djq);
        et_djq.setOnClickListener(this);
        bt_djq = (Button) findViewById(R.id.bt_djq);
        bt_djq.setOnClickListener(this);
        // 折扣券列表
        lv_djq = (ListView) findViewById(R.id.djq_listview);
        info_tv = (TextView) findViewById(R.id.wellet_info_tv);
        info_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        info_tv.getPaint().setAntiAlias(true);// 抗锯齿
        info_tv.setOnClickListener(this);
        request_id = App.getApp().getTempDataMap().get("request_id");

        djq_textview = (TextView) findViewById(R.id.djq_textview);
        my_wallet_djq = (Button) findViewById(R.id.my_wallet_djq);
        input_layout = (LinearLayout) findViewById(R.id.my_wallet_1_2);
        String super_flag = App.getApp().getTempDataMap().get("super_flag");
        // A missing flag is treated as "0": null becomes "0" and shows the input area, while a
        // value such as "1" hides it.
        if (super_flag == null) {
            super_flag = "0";
        }
        if (super_flag.equals("0")) {
            input_layout.setVisibility(View.VISIBLE);
        } else {
            input_layout.setVisibility(View.GONE);

        }
        getdjq();
    }

    private void getdjq() {
        // Fresh lists are made on every call, so fetching again after a redemption rebuilds the
        // list instead of appending to the previous entries.
        DateList = new ArrayList<String>();
        purse_pic_List = new ArrayList<String>();
        // Besides request_id, an empty string and "1" are passed as fixed arguments.
        CommonPost.get_voucher(this, request_id, "", "1", new RequestListener() {
            @Override
            public void onResponse(String response) {
                System.out.println("获取优惠券 response===" + response);
                Yhqbean yhqbean = JSON.parseObject(response, Yhqbean.class);
                // A ret_code other than "0" means failure, and the server's ret_msg is shown as
                // is.
                if (!yhqbean.getRet_code().equals("0")) {
                    showToast(yhqbean.getRet_msg());
                } else {
                    // The raw response text must contain "result"; if it does not, the views are
                    // left unchanged.
                    if (response.contains("result")) {
                        if (yhqbean.getResult_list().size() != 0) {
                            for (int i = 0; i < yhqbean.getResult_list().size(); i++) {
                                DateList.add(yhqbean.getResult_list().get(i).getValidity_date());
                                purse_pic_List.add(yhqbean.getResult_list().get(i).getPurse_pic());
                                // When at least one voucher arrives, the placeholder text is
                                // hidden and the list is shown; with an empty result only the
                                // ListView is hidden.
                                djq_textview.setVisibility(View.GONE);
                                lv_djq.setVisibility(View.VISIBLE);
                                djqListviewAdapter bla = new djqListviewAdapter(mywallet.this, DateList, purse_pic_List);
                                lv_djq.setAdapter(bla);
                            }
                        } else {
                            lv_djq.setVisibility(View.GONE);
                        }
                    }

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("获取优惠券失败！");
                System.out.println("获取优惠券失败,error==" + error);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.my_wallet_top_back:
            // 直接销毁当前视图；
            finish();
            break;
        case R.id.bt_djq:
            // length() counts characters, so an empty field stops here with a prompt, while text
            // made only of spaces is still sent.
            if (et_djq.length() == 0) {
                showToast("请输入优惠券号！");
            } else {
                CommonPost.set_discount_code(this, request_id, et_djq.getText().toString(), new RequestListener() {
                    @Override
                    public void onResponse(String response) {
                        DiscountCodebean discountcodebean = JSON.parseObject(response, DiscountCodebean.class);
                        if (discountcodebean.getRet_code().equals("0")) {
                            showToast("优惠券认证成功！");
                            // 重新获取优惠券列表。
                            getdjq();
                        } else {
                            showToast(discountcodebean.getRet_msg());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("优惠券认证失败！");
                        System.out.println("优惠券认证失败,error==" + error);
                    }

                });
            }
            break;
        case R.id.wellet_info_tv:// 使用说明
            // Opens the usage-instructions screen with this activity still underneath, so that
            // screen's goBack returns here.
            Intent intent = new Intent(mywallet.this, Wallet_Info_Activity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("mywallet"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mywallet"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

}
