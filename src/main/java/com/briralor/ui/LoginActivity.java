/*
 * Runs the sign-in screen: a name and password form sent through CommonPost, plus WeChat, QQ and
 * Weibo sign-in through ShareSDK. The ENTER_TYPE intent extra is read in onCreate before initView,
 * which uses it to show either the back button or the bottom skip bar. A successful password login
 * stores the result map in App and in RecordLogin, sets BaseConstants.IS_LONGIN and replaces this
 * screen with MainActivity. A third-party button either reads an existing authorization straight
 * from the platform's local store, or starts authorization, whose onComplete callback leads into
 * the same getUserInfoFromSDKDb step that builds a ThirdUserBean.
 */
package com.briralor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.Loginbean;
import com.briralor.bean.thirdplatform.ThirdUserBean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.initclass.RecordLogin;
import com.briralor.ui.registeractivity.VerifyCodeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LoginActivity extends BaseActivity implements PlatformActionListener,
        View.OnClickListener {
    /**
     * Intent extra key for the entry type; when the extra is missing, onCreate falls back to
     * TYPE_APP.
     */
    public static String ENTER_TYPE = "ENTER_TYPE";
    public static int TYPE_INIT = 1;
    public static int TYPE_APP = 0;
    /**
     * Only TYPE_APP (0) gives the back-button layout; TYPE_INIT or any other value shows the skip
     * bar instead.
     */
    private int page_type = 0;
    private ImageButton goback_bt;
    private EditText login_name_editeT;
    private EditText login_password_editeT;
    private Button but_loginByWechat, but_loginByQQ, but_loginByWeibo;
    private LinearLayout skip_layout;
    /**
     * Values sent as the "flag" extra, so VerifyCodeActivity can tell registration (1) from
     * password recovery (-1).
     */
    public static final int FLAG_Reg = 1;
    public static final int FLAG_GetPWD = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so this order is fixed.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.login);
        // The SDK is initialised here so that the getPlatform calls in onClick find it ready.
        ShareSDK.initSDK(this);
        // Must be read before initView, which chooses the visible controls from page_type.
        page_type = this.getIntent().getIntExtra(ENTER_TYPE, TYPE_APP);
        initView();
        setupListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired with onPause so the analytics page time covers the visible
        // period.
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
    }

    private void initView() {
        login_name_editeT = (EditText) findViewById(R.id.login_name_editeT);
        login_password_editeT = (EditText) findViewById(R.id.login_password_editeT);
        goback_bt = (ImageButton) findViewById(R.id.login_goback);
        // 初始化按钮
        but_loginByWechat = (Button) findViewById(R.id.wechat_login);
        but_loginByQQ = (Button) findViewById(R.id.qq_login);
        but_loginByWeibo = (Button) findViewById(R.id.weibo_login);
        skip_layout = (LinearLayout) findViewById(R.id.login_bottom);
        // For example, an intent with ENTER_TYPE = 1 reaches the else branch: no back button, skip
        // bar shown.
        if (page_type == TYPE_APP) {
            goback_bt.setVisibility(View.VISIBLE);
            skip_layout.setVisibility(View.GONE);
        } else {
            goback_bt.setVisibility(View.GONE);
            skip_layout.setVisibility(View.VISIBLE);
        }
    }

    private void setupListener() {
        // 注册微信，QQ，微博的监听
        but_loginByWechat.setOnClickListener(this);
        but_loginByQQ.setOnClickListener(this);
        but_loginByWeibo.setOnClickListener(this);
    }

    // 开通宝宝
    public void toRegister(View v) {
        // Registration and forgot-password open the same VerifyCodeActivity and differ only in the
        // flag extra.
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("flag", FLAG_Reg);
        startActivity(intent);
    }

    // 忘记密码
    public void toPwForgot(View v) {
        Intent intent = new Intent(this, VerifyCodeActivity.class);
        intent.putExtra("flag", FLAG_GetPWD);
        startActivity(intent);
    }

    public void goBack(View v) {
        this.finish();
    }

    // 登陆
    public void toHome(View v) {
        // Both fields are trimmed, so input made only of spaces has length 0 and produces the
        // prompt toast, with no request sent.
        String loginName = login_name_editeT.getText().toString().trim();
        String loginPassword = login_password_editeT.getText().toString()
                .trim();
        if (loginName.length() == 0) {
            showToast("请输入手机号码！");
        } else if (loginPassword.length() == 0) {
            showToast("请输入用户名密码！");
        } else {
            // The dialog is dismissed on a non-zero ret_code, on a usable result and on a network
            // error.
            showProgressDialog("登录中...");
            CommonPost.loginPost(this, loginName, loginPassword,
                    new RequestListener() {
                        public void onResponse(String response) {
                            System.out.println("登录response==" + response);
                            // The body is parsed with fastjson; ret_code is compared as the string
                            // "0", and any other code shows the server's ret_msg.
                            Loginbean loginbean = JSON.parseObject(
                                    response.toString(), Loginbean.class);
                            System.out.println("map==" + loginbean.getResult());
                            if (!loginbean.getRet_code().equals("0")) {
                                dismissProgressDialog();
                                showToast(loginbean.getRet_msg());
                                return;
                            } else if (response.contains("result")) {
                                if (loginbean.getResult() != null) {
                                    // Login data is saved and the global flag set before
                                    // MainActivity starts, so the next screen can read them.
                                    saveLoginBean(loginbean);
                                    BaseConstants.IS_LONGIN = true;
                                    String s = loginbean.getResult().get("id");
                                    String request_id = loginbean.getResult().get("request_id");
                                    dismissProgressDialog();
                                    Intent intent = new Intent(
                                            LoginActivity.this,
                                            MainActivity.class);
                                    // MainActivity receives an empty birth_date and the request_id
                                    // taken from the result map.
                                    intent.putExtra("birth_date", "");
                                    intent.putExtra("request_id", request_id);
                                    startActivity(intent);
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return here.
                                    finish();
                                }
                            }

                        }

                        public void onErrorResponse(VolleyError error) {
                            dismissProgressDialog();

                            showToast("当前网络不给力，请重试！");
                            System.out.println("登录error==" + error);
                        }
                    });
        }
    }

    // 游客逛一逛
    public void toSelect(View v) {
        // Visitor browsing is handed entirely to RecordLogin.getVisitor.
        RecordLogin recordLogin = RecordLogin.newInstance(this);
        recordLogin.getVisitor();
    }

    /**
     * Keeps the result map in the App instance's temporary data and passes the whole bean to
     * RecordLogin.
     */
    public void saveLoginBean(Loginbean loginbean) {
        App app = App.getApp();
        app.setTempDataMap(loginbean.getResult());
        RecordLogin recordLogin = RecordLogin.newInstance(this);
        recordLogin.saveLoginBean(loginbean);
    }

    @Override
    public void onClick(View v) {
        // Each button maps to its platform by NAME; clicks from other views fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.wechat_login:
                Platform weixinfd = ShareSDK.getPlatform(Wechat.NAME);
                authorize(weixinfd);
                break;
            case R.id.qq_login:
                Platform qqpf = ShareSDK.getPlatform(QQ.NAME);
                authorize(qqpf);

                break;
            case R.id.weibo_login:
                Platform weibopf = ShareSDK.getPlatform(SinaWeibo.NAME);
                authorize(weibopf);
                break;
            default:
                break;
        }

    }

    private void authorize(Platform plat) {
        // A null platform from getPlatform is ignored, so the click has no effect.
        if (plat == null) {
            return;
        }
        // A still-valid authorization skips the authorization flow and reads user data from the
        // platform's local store.
        if (plat.isAuthValid()) {
            // 已经授权过用户库有相应数据
            getUserInfoFromSDKDb(plat);
        } else {
            // 未授权，需要授权
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false);
            plat.showUser(null);// 这个时候就执行了onComplete

        }
    }

    @Override
    public void onCancel(Platform palt, int action) {

        // Only the user-info action clears the account; afterwards isAuthValid is false, so the
        // next tap goes through authorization again.
        if (action == Platform.ACTION_USER_INFOR) {

            palt.removeAccount();// 移除之前授权信息
        }
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> userinfo) {
        // Other action codes are ignored; for user info the logged map is not used further, and
        // the data is reread from the platform store.
        if (action == Platform.ACTION_USER_INFOR) {
            String userinfoStr = userinfo.toString();
            Log.i("UserInfo", userinfoStr);
            getUserInfoFromSDKDb(plat);
        }

    }

    private void getUserInfoFromSDKDb(Platform plat) {

        // The constructor takes these values in a different order: nickname, id, gender, icon,
        // platform name.
        String userId = plat.getDb().getUserId();
        String userNickName = plat.getDb().getUserName();
        String userIcon = plat.getDb().getUserIcon();
        String sex = plat.getDb().getUserGender();
        String platName = plat.getDb().getPlatformNname();

        ThirdUserBean thirdUserBean = new ThirdUserBean(userNickName, userId, sex, userIcon,
                platName);

        third_login(thirdUserBean);

    }

    private void third_login(ThirdUserBean thirdUserBean) {
        Log.i("userinfo", thirdUserBean.toString());
    }

    @Override
    public void onError(Platform palt, int action, Throwable t) {

        // Handled the same way as onCancel, so a failed user-info request leaves no stored
        // authorization.
        if (action == Platform.ACTION_USER_INFOR) {

            palt.removeAccount();// 移除之前授权信息
        }
    }
}
