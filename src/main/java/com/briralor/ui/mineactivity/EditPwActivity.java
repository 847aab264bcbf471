/*
 * Lets the user set a new password. onCreate wires the back and next buttons to onClick and picks
 * the request id. onClick checks the two password fields in turn, then posts the new password
 * through CommonPost.editPassword, and the listener shows the server's answer as a toast. The
 * request id comes from the app's temporary data map only when BaseConstants.IS_LONGIN is true;
 * otherwise an empty string is sent. onResume and onPause report page start and end to
 * MobclickAgent.
 */
package com.briralor.ui.mineactivity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.UpdatePasswordBean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.rgex.CheckUtil;
import com.umeng.analytics.MobclickAgent;

public class EditPwActivity extends BaseActivity implements
        View.OnClickListener {
    ImageButton back;
    Button next;

    private EditText register_pw_edittext;
    private EditText register_confirmpw_edittext;

    /**
     * Sent along with the new password; fixed once in onCreate and never changed afterwards.
     */
    private String request_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the next line.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.edit_pw);

        back = (ImageButton) findViewById(R.id.register_back_button);
        next = (Button) findViewById(R.id.register_top_next);
        back.setOnClickListener(this);
        next.setOnClickListener(this);

        // If the temp map has no "request_id" entry, request_id becomes null rather than empty,
        // and that value is what gets posted.
        if (BaseConstants.IS_LONGIN) {
            request_id = App.getApp().getTempDataMap().get("request_id");
        } else {
            request_id = "";
        }

        register_pw_edittext = (EditText) findViewById(R.id.edit_pw_edittext);
        register_confirmpw_edittext = (EditText) findViewById(R.id.edit_confirmpw_edittext);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_back_button:
                this.finish();
                break;
            case R.id.register_top_next:
                String new_password = register_pw_edittext.getText()
                        .toString();
                String confirmPassword = register_confirmpw_edittext
                        .getText().toString();
                // Checks stop at the first failure and show a toast. The order is: empty password,
                // CheckUtil.checkPassword rejection, empty confirmation, then mismatch. Only input
                // that passes all four reaches the request.
                if (new_password.length() == 0) {
                    showToast("请输入密码！");
                    return;
                }
                if (!CheckUtil.checkPassword(new_password)) {
                    showToast("请输入6-20位字母数字密码");
                    return;
                }
                if (confirmPassword.length() == 0) {
                    showToast("请输入确认密码！");
                    return;
                }
                if (!confirmPassword.equals(new_password)) {
                    showToast("两次密码输入不一致，请重新输入！");
                    return;
                }

                // The result arrives only through the listener callbacks. The activity stays open
                // after both success and failure, so the user leaves with the back button.
                CommonPost.editPassword(this, request_id, new_password, new RequestListener() {
                            @Override
                            public void onResponse(String response) {
                                UpdatePasswordBean updatePasswordBean =
                                        JSON.parseObject(response, UpdatePasswordBean.class);
                                // The response JSON is parsed into UpdatePasswordBean. A true
                                // result flag means success; otherwise the server's ret_msg text
                                // is shown unchanged.
                                if (updatePasswordBean.isResult()) {
                                    showToast("密码修改成功！");
                                } else {
                                    showToast(updatePasswordBean.getRet_msg());
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Every Volley error, whatever its cause, gets the same generic
                                // retry toast.
                                showToast("当前网络不给力，请重试！");
                            }
                        }
                );
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("EditPwActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("EditPwActivity");
        MobclickAgent.onPause(this);
    }

}
