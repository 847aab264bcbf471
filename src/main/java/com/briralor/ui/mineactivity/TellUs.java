/*
 * Feedback screen that reads the shared request_id when created, sends the typed text to the
 * server through CommonPost.suggestion when the submit button is clicked, and reports the result
 * with a toast. The back button opens MainActivity with tab_num "4" instead of finishing. Umeng
 * page tracking covers each period the screen is visible, starting in onResume and ending in
 * onPause.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

//用户想说的
public class TellUs extends BaseActivity implements OnClickListener {
    ImageButton back;
    EditText et_tell_us_content;
    Button bt_tell_us_content;
    String request_id, str_tell_us_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of the layout.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.tellus);
        // Read once here, and every later submission reuses this value.
        request_id = App.getApp().getTempDataMap().get("request_id");
        // 返回键；
        back = (ImageButton) findViewById(R.id.about_us_back_imgbuton);
        back.setOnClickListener(this);
        et_tell_us_content = (EditText) findViewById(R.id.et_tell_us_content);
        et_tell_us_content.setOnClickListener(this);
        // 提交意见按钮
        bt_tell_us_content = (Button) findViewById(R.id.bt_tell_us_content);
        bt_tell_us_content.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.about_us_back_imgbuton: // 返回键；
            Intent intent = new Intent(TellUs.this, MainActivity.class);
            // The tab number is passed as a string, so the receiver must read it with
            // getStringExtra.
            intent.putExtra("tab_num", "4");
            TellUs.this.startActivity(intent);
            break;
        case R.id.bt_tell_us_content:// 提交按钮
            // The text is taken at click time, so each click sends whatever the field holds then,
            // including empty text.
            str_tell_us_content = et_tell_us_content.getText().toString();
            CommonPost.suggestion(TellUs.this, request_id, str_tell_us_content, new RequestListener() {
                @Override
                public void onResponse(String response) {

                    // Any response body counts as success here, and its content is not inspected.
                    showToast("提交成功！");
                }

                @Override
                public void onErrorResponse(VolleyError error) {

                    showToast("网络错误，提交失败！");
                }

            });
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TellUs"); // 统计页面
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TellUs"); // 保证 onPageEnd 在onPause 之前调用
        MobclickAgent.onPause(this);
    }

}
