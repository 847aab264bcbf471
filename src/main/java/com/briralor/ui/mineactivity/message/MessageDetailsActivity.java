/*
 * Shows a single message that MessageActivity passes as a Serializable extra under Bean_KEY. On
 * open it sends an update request for that message's id and discards the reply. The delete button
 * sends deleteJpushMsg with the id; when ret_code is "0" it returns RESULT_OK, which makes
 * MessageActivity reload its list from page 1.
 */
package com.briralor.ui.mineactivity.message;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ReqBase;
import com.briralor.bean.noticemessage.ReqUerMsgList;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.UserNoticeApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

public class MessageDetailsActivity extends BaseActivity {

    private static  final  String TAG ="MessageDetailsActivity";
    @InjectView(R.id.item_minemsg_title)
    TextView itemMinemsgTitle;
    @InjectView(R.id.item_minemsg_content)
    TextView itemMinemsgContent;

    /**
     * MessageActivity puts the row's entity into the Intent under this key.
     */
    public static final String Bean_KEY="msgbean";

    private String request_id="";
    private ReqUerMsgList.ResultListEntity msgBean;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // Must follow setContentView so the annotated views exist when they are looked up.
        ButterKnife.inject(this);
        progressDialog= DialogUtil.getLoadProcessDialog(this);
        msgBean=(ReqUerMsgList.ResultListEntity) getIntent().getExtras().getSerializable(Bean_KEY);
        request_id= App.getApp().getTempDataMap().get("request_id");
        initView();
        //更新消息
        updateMessage();
    }

    private void initView() {
        itemMinemsgTitle.setText(msgBean.getTitle());
        // The body passes through ToDBC so that full-width characters display as their half-width
        // forms.
        itemMinemsgContent.setText(ToDBC(msgBean.getMessage()));
    }
    @OnClick({R.id.message_details_back_imgbuton})
    public void goBack(){
        finish();
    }
    @OnClick({R.id.message_details_delete_imgbuton})
    public void deleteMsg(){
        progressDialog.show();

        UserNoticeApi.deleteJpushMsg(this, request_id, "" + msgBean.getId(), new RequestListener() {
            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                ReqBase reqBase = JSON.parseObject(response,ReqBase.class);
                if(reqBase.getRet_code().equals("0")){
                    // RESULT_OK is what makes MessageActivity clear its list and refetch page 1.
                    setResult(RESULT_OK);
                    finish();
                }else {
                    showToast(reqBase.getRet_msg());
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                showToast("删除失败!请重试.");
            }
        });
    }

    private void updateMessage(){
        // Both callbacks are empty, so neither the result nor a failure changes this screen.
        UserNoticeApi.getJpushUpdate(this, request_id, "" + msgBean.getId(), new RequestListener() {
            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);
    }

    /**
     * 半角空格的值是32，全角空格为12288。
     * 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
     *全角转半角的方法:
     * @param input
     * @return
     */
    private  String ToDBC(String input) {
        // Converts in place on a char copy. For example, 65313 is in the 65281–65374 range and
        // becomes 65313 − 65248 = 65, so a full-width 'A' turns into 'A'.
        char[] c = input.toCharArray();
        for (int i = 0; i< c.length; i++) {
            // The ideographic space is handled on its own, because 12288 − 65248 would not give
            // 32.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }if (c[i]> 65280&& c[i]< 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
