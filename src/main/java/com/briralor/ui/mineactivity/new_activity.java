/*
 * Promotions screen that fetches activities once on creation through CommonPost.get_activity and
 * shows each entry's title, end time and picture URL in a ListView. The three lists are created in
 * onCreate, filled index by index from the response, and then handed together to
 * new_activityListviewAdapter. A separate text view stays visible until a successful response
 * containing results arrives. Only the back button is handled, and Umeng page tracking runs in
 * onResume and onPause.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.new_activityListviewAdapter;
import com.briralor.app.App;
import com.briralor.bean.ActivityResultbean;
import com.briralor.bean.Activitybean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class new_activity extends BaseActivity implements OnClickListener {
    ImageButton back;
    ListView lv_newactivity;
    /**
     * TitleList, EndtimetList and PicAddressList stay aligned: position i in each one comes from
     * the same result item.
     */
    private List<String> TitleList;
    private List<String> EndtimetList;
    private List<String> PicAddressList;
    private String request_id;
    TextView tx_new_activity_gg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.new_activity);
        // 返回键；
        back = (ImageButton) findViewById(R.id.new_activity_top_back);
        back.setOnClickListener(this);
        request_id = App.getApp().getTempDataMap().get("request_id");
        // Created once here; getNewActivity appends to them without clearing, and onCreate calls
        // it once.
        TitleList = new ArrayList<String>();
        EndtimetList = new ArrayList<String>();
        PicAddressList = new ArrayList<String>();
        lv_newactivity = (ListView) findViewById(R.id.new_activity_listview);
        tx_new_activity_gg = (TextView) findViewById(R.id.tx_new_activity_gg);
        getNewActivity();
    }

    // 活动
    private void getNewActivity() {
        CommonPost.get_activity(this, new RequestListener() {
            @Override
            public void onResponse(String response) {
                System.out.println("获取活动内容 response===" + response);
                Log.i("response---->", response);
                Activitybean activitybean = JSON.parseObject(response, Activitybean.class);
                // Any ret_code other than "0" is treated as failure, and the server message is
                // shown as is.
                if (!activitybean.getRet_code().equals("0")) {
                    showToast(activitybean.getRet_msg());
                } else {
                    // Only a raw body containing "result" updates the views; otherwise they stay
                    // as laid out.
                    if (response.contains("result")) {

                        // The placeholder text is hidden before the null check, so it disappears
                        // even when the list itself is then hidden.
                        tx_new_activity_gg.setVisibility(View.GONE);
                        if (activitybean.getResult_list() != null) {

                            for (int i = 0; i < activitybean.getResult_list().size(); i++) {
                                TitleList.add(activitybean.getResult_list().get(i).getAd_title());
                                EndtimetList.add(activitybean.getResult_list().get(i).getEnd_time());
                                // The picture value is stored after conversion through
                                // Utils.getPicUrl, not as the raw ad_pic value.
                                PicAddressList.add(Utils.getPicUrl(activitybean.getResult_list().get(i).getAd_pic()));
                            }
                            // The argument order is titles, picture URLs, end times, which differs
                            // from the order in which the lists were filled.
                            new_activityListviewAdapter new_activity_ada = new new_activityListviewAdapter(
                                    new_activity.this, TitleList, PicAddressList, EndtimetList);
                            lv_newactivity.setAdapter(new_activity_ada);
                        } else {
                            // A missing result list hides the ListView, which leaves neither the
                            // list nor the placeholder visible.
                            lv_newactivity.setVisibility(View.GONE);

                        }
                    }

                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // Logs the Volley error with its stack trace before showing a generic toast.
                Log.e("new_activity", "get_activity failed", error);
                showToast("网络请求失败，请稍后重试");
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.new_activity_top_back: // 返回的按钮；
            new_activity.this.finish();
            break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("new_activity"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("new_activity"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

}
