/*
 * Edits a baby's profile: it loads the current record from the server, lets the user pick a date
 * and a sex, and posts the edited values back. The intent's flags value sets a mode shared by
 * onCreate and onDateSet. A value of 0 means the date is a due date, and any other value means a
 * birth date. The child id comes from the load response and is sent by the save request. Both
 * requests require BaseConstants.IS_LONGIN; when it is false, onCreate opens the login screen and
 * the save button does nothing.
 */
package com.briralor.ui.mineactivity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.BabyInfobean;
import com.briralor.bean.UpdateChildbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

/**
 * Activity说明:宝宝信息修改页面
 */
public class BabyInfo extends BaseActivity implements
        View.OnClickListener, DatePickerDialog.OnDateSetListener,
        PopupMenu.OnMenuItemClickListener {

    private LinearLayout baby_info_layout;
    private EditText baby_info_birth_date;
    private EditText baby_info_weight;
    private EditText baby_info_head_circle;
    private EditText baby_info_height;
    private EditText baby_info_sex;
    private Button change_info_top_ok;
    private TextView baby_info_birth_title;
    public static final String SP_Childe_NAME = "BabyInfo";
    ImageButton back;
    /**
     * Mode taken from the intent's flags: 0 for a due date, anything else for a birth date;
     * onDateSet uses it to choose the allowed range.
     */
    private int flag;
    /**
     * Set only by a successful getChild response and also stored in shared preferences under
     * child_id; the save request sends it as is.
     */
    String child_id;
    private String request_id;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.baby_info_change);

        Intent intent = getIntent();
        // getFlags returns the flag bits of the launching intent, used here as a plain mode value.
        flag = intent.getFlags();

        baby_info_layout = (LinearLayout) findViewById(R.id.baby_info_frame);
        back = (ImageButton) findViewById(R.id.change_info_top_back);

        baby_info_birth_title = (TextView) findViewById(R.id.baby_info_birth_title);
        baby_info_birth_date = (EditText) findViewById(R.id.baby_info_birth_date);
        baby_info_weight = (EditText) findViewById(R.id.baby_info_weight);
        baby_info_head_circle = (EditText) findViewById(R.id.baby_info_head_circle);
        baby_info_height = (EditText) findViewById(R.id.baby_info_height);
        baby_info_sex = (EditText) findViewById(R.id.baby_info_sex);
        change_info_top_ok = (Button) findViewById(R.id.change_info_top_ok);

        back.setOnClickListener(this);
        change_info_top_ok.setOnClickListener(this);
        baby_info_birth_date.setOnClickListener(this);
        baby_info_sex.setOnClickListener(this);

        // In due-date mode the title reads as the baby's due date and the baby_info_frame
        // container is hidden.
        if (flag == 0) {
            baby_info_birth_title.setText("宝贝预产期");
            baby_info_layout.setVisibility(View.GONE);
        }


        if (BaseConstants.IS_LONGIN) {
            request_id = App.getApp().getTempDataMap().get("request_id");

            CommonPost.getChild(this, request_id,
                    new RequestListener() {

                        @Override
                        public void onResponse(String response) {
                            System.out.println("获取宝宝信息 response===" + response);
                            BabyInfobean babyInfobean = JSON.parseObject(
                                    response, BabyInfobean.class);
                            // Fields are filled only when the body mentions result and ret_code is
                            // not "1"; a ret_code of "1" shows the server's message instead.
                            if (response.contains("result")) {
                                if (babyInfobean.getRet_code().equals("1")) {
                                    showToast(babyInfobean.getRet_msg());
                                } else {
                                    baby_info_birth_date.setText(babyInfobean
                                            .getResult().getBirth_date() == null ? ""
                                            : babyInfobean.getResult()
                                            .getBirth_date());
                                    child_id = babyInfobean.getResult().getId()
                                            .toString();
                                    // The id is also written to the preferences file named by
                                    // SP_Childe_NAME.
                                    SharedPreferencesUtil sputil = SharedPreferencesUtil.getInstance(BabyInfo.this, SP_Childe_NAME);
                                    sputil.setString("child_id", child_id);
                                    // 1:男,0:女,3:其他
                                    if (babyInfobean.getResult().getSex() != null) {
                                        // Any other sex code leaves the field as it was.
                                        switch (babyInfobean.getResult()
                                                .getSex()) {
                                            case 1:
                                                baby_info_sex.setText("男");
                                                break;
                                            case 0:
                                                baby_info_sex.setText("女");
                                                break;
                                            case 3:
                                                baby_info_sex.setText("其他");
                                                break;
                                        }
                                    }

                                    // Height, weight and head circumference are turned into text
                                    // by concatenating them with an empty string.
                                    baby_info_height.setText(""
                                            + babyInfobean.getResult()
                                            .getHeight());
                                    baby_info_weight
                                            .setText(""
                                                    + babyInfobean.getResult()
                                                    .getWeight());
                                    baby_info_head_circle.setText(""
                                            + babyInfobean.getResult()
                                            .getHead_circle());

                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out
                                    .println("获取宝宝信息  error==" + error);
                            showToast("当前网络不给力，请重试！");

                        }
                    });
        } else {
            // Opens the login screen without finishing this one, so the unfilled form stays behind
            // it.
            Intent ProductListIntent = new Intent(BabyInfo.this,
                    LoginActivity.class);
            startActivity(ProductListIntent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_info_top_back:
                finish();
                break;

            case R.id.change_info_top_ok:

                if (BaseConstants.IS_LONGIN) {

                    request_id = App.getApp().getTempDataMap().get("request_id");
                    // The date is sent exactly as the field shows it, either in the year-month-day
                    // form that onDateSet writes or as the server returned it.
                    String birth_date = baby_info_birth_date.getText().toString();
                    String sex;
                    // Maps the shown text back to the server codes: 女 gives 0, 男 gives 1, and any
                    // other text, including an empty field, gives 3.
                    if (baby_info_sex.getText().toString().equals("女")) {
                        sex = "0";
                    } else if (baby_info_sex.getText().toString()
                            .equals("男")) {
                        sex = "1";
                    } else {
                        sex = "3";
                    }
                    String height = baby_info_height.getText().toString();

                    String weight = baby_info_weight.getText().toString();
                    String head_circle = baby_info_head_circle.getText()
                            .toString();

                    CommonPost.updateChild(this, request_id, child_id,
                            birth_date, sex, height, weight, head_circle,
                            new RequestListener() {

                                @Override
                                public void onResponse(String response) {
                                    System.out
                                            .println("更新宝宝信息 response===" + response);
                                    UpdateChildbean upChildbean = JSON
                                            .parseObject(response,
                                                    UpdateChildbean.class);
                                    // A ret_code of "1" shows the server's message and keeps the
                                    // form open for another try.
                                    if (upChildbean.getRet_code().equals("1")) {
                                        showToast(upChildbean.getRet_msg());
                                    } else {
                                        // On success, a broadcast with this action is sent before
                                        // finishing, so any registered receivers learn that the
                                        // record changed.
                                        Intent intent = new Intent("com.briralor.ui.mineactivity.BabyInfo");
                                        sendBroadcast(intent);
                                        showToast("宝宝信息更新成功");
                                        finish();
                                    }
                                }

                                @Override
                                public void onErrorResponse(
                                        VolleyError error) {
                                    System.out.println("更新宝宝信息  error==" + error);
                                    showToast("当前网络不给力，请重试！");
                                }
                            });
                }
                break;

            case R.id.baby_info_birth_date:
                // The picker opens on today's date; Calendar.MONTH is zero-based, as
                // DatePickerDialog expects.
                Calendar c = Calendar.getInstance();
                Date d = new Date();
                c.setTime(d);
                int year = c.get(Calendar.YEAR);
                int monthOfYear = c.get(Calendar.MONTH);
                int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dpd = new DatePickerDialog(this, this, year,
                        monthOfYear, dayOfMonth);

                dpd.show();
                break;
            case R.id.baby_info_sex:
                PopupMenu pm = new PopupMenu(this, v);
                MenuInflater mf = this.getMenuInflater();
                mf.inflate(R.menu.baby_info_menu, pm.getMenu());
                pm.show();
                // The listener is set right after show, before the user can pick an item.
                pm.setOnMenuItemClickListener(this);
                break;
            default:
                break;
        }
    }

    /**
     * Page tracking for BabyInfo starts here and ends in onPause under the same name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BabyInfo"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BabyInfo");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Both calendars start from the same Date d, so they share the time of day and differ only
        // in the picked year, month and day.
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        c.setTime(d);
        long currTime = c.getTimeInMillis();
        Log.i("currTime", currTime + "");

        Calendar c_selected = Calendar.getInstance();
        c_selected.setTime(d);
        c_selected.set(Calendar.YEAR, year);
        c_selected.set(Calendar.MONTH, monthOfYear);
        c_selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        long time_selected = c_selected.getTimeInMillis();
        Log.i("time_selected", time_selected + "");

        // Due-date mode accepts now through ten months ahead. Picking today gives a time_selected
        // equal to currTime, so it passes. Picking yesterday falls below currTime and fails. The
        // day exactly ten months ahead equals after10Time and passes.
        if (flag == 0) {
            c.add(Calendar.MONTH, 10);

            long after10Time = c.getTimeInMillis();
            Log.i("after10Time", after10Time + "");

            if (time_selected < currTime || time_selected > after10Time) {
                showToast("请设置正确的宝宝预产期！");
            } else {
                // Calendar months are zero-based, so one is added, and nothing is zero-padded:
                // month index 0 and day 5 are shown as year-1-5.
                baby_info_birth_date.setText(year + "-" + (monthOfYear + 1)
                        + "-" + dayOfMonth);
            }

        } else {

            // Birth-date mode accepts today and any earlier day; a future day is refused and the
            // field is left unchanged.
            if (time_selected > currTime) {
                showToast("请设置正确的宝宝出生日！");
            } else {
                baby_info_birth_date.setText(year + "-" + (monthOfYear + 1)
                        + "-" + dayOfMonth);
            }
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Both items copy their own title into the sex field, which the save branch later maps to
        // a code.
        switch (item.getItemId()) {
            case R.id.sex1:
                baby_info_sex.setText(item.getTitle());
                break;

            case R.id.sex2:
                baby_info_sex.setText(item.getTitle());
                break;
        }
        // Returns false, reporting the click as not consumed, although the field has already been
        // updated.
        return false;
    }
}
