/*
 * Shows the user's own area: a profile header, the account balance, an unread-message badge and a
 * grid of menu tiles whose set depends on whether the user is a super account. onCreate binds the
 * views, builds the grid adapter and, when BaseConstants.IS_LONGIN is set, sends the user-info,
 * account and message-count requests. onResume repeats the account and message requests, so the
 * first start sends them twice. User info comes back through mHandler, while the account reply
 * rebuilds the tile list directly and postDate fills in the wish-list count afterwards. Rows send
 * logged-out users to LoginActivity, and the request codes given to startActivityForResult decide
 * what onActivityResult reloads.
 */
package com.briralor.ui.mineactivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.app.App;
import com.briralor.bean.AboutUsResultbean;
import com.briralor.bean.Logoutbean;
import com.briralor.bean.UserInfoBean;
import com.briralor.bean.aboutusbean;
import com.briralor.bean.account.ReqAccountInfo;
import com.briralor.bean.noticemessage.ReqUserMsgAmount;
import com.briralor.bean.zone.ZoneGVItemBean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.getdate.nnjopenapi.UserNoticeApi;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.h5.WebSiteActivity;
import com.briralor.ui.initclass.RecordLogin;
import com.briralor.ui.mineactivity.account.AccountHomeActivity;
import com.briralor.ui.mineactivity.account.AccountRerordActivity;
import com.briralor.ui.mineactivity.identity.IdentityActivity;
import com.briralor.ui.mineactivity.message.MessageActivity;
import com.briralor.ui.strollactivity.pay.AddressEditActivity;
import com.briralor.ui.xuyuan.XuyaunListActivity;
import com.briralor.ui.xuyuan.bean.XuyuanLisBean;
import com.briralor.utils.FastBlur;
import com.briralor.utils.Utils;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.CircleImageView;
import com.briralor.view.MyGridView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles two kinds of taps: clicks on the fixed rows go to onClick and are told apart by view id,
 * and taps on grid tiles go to onItemClick and are told apart by the tile's menu id.
 */
public class ZoneActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{
    private static final String TAG = "ZoneActivity";
    /**
     * Page opened in WebSiteActivity by the common-questions row.
     */
    private static final String Service_URL = "http://www.shop.example/share/services.html";

    @InjectView(R.id.zone_top_bg)
    ImageView top_head_bg;
    // Picasso holds a Target only weakly, so the screen keeps it.
    private Target topHeadBgTarget;
    @InjectView(R.id.zone_top_layout)
    View top_head_layout;
    @InjectView(R.id.mine_logout_layout)
    LinearLayout logoutLayout;
    @InjectView(R.id.mine_loginout_but)
    ImageButton logoutBut;
    @InjectView(R.id.mine_info_headphoto_center)
    CircleImageView headpicImageview;
    @InjectView(R.id.zone_diamond)
    ImageView diamondImageview;
    @InjectView(R.id.mine_message_layout)
    LinearLayout message_layout;
    @InjectView(R.id.mine_message_but)
    ImageButton message_but;
    @InjectView(R.id.mine_mesage_number_tv)
    TextView message_number_tv;
    @InjectView(R.id.mine_nickname_tv)
    TextView nickName_tv;
    @InjectView(R.id.zone_commom_layout)
    LinearLayout commonLayout;
    @InjectView(R.id.zone_address_layout)
    LinearLayout addressLayout;
    @InjectView(R.id.zone_identity_layout)
    LinearLayout identityLayout;
    @InjectView(R.id.zone_account_layout)
    LinearLayout accountLayout;
    @InjectView(R.id.zone_account_tv)
    TextView account_tv;
    @InjectView(R.id.zone_order_layout)
    LinearLayout orderLayout;
    @InjectView(R.id.zone_favor_layout)
    LinearLayout favorLayout;
    @InjectView(R.id.zone_appinfo_layout)
    LinearLayout appinfoLayout;
    @InjectView(R.id.zone_aboutus_layout)
    LinearLayout aboutusLayout;
    @InjectView(R.id.zone_issue_layout)
    LinearLayout serviceLayout;
    @InjectView(R.id.zone_gv)
    MyGridView zoneGv;
    @InjectView(R.id.zone_super_account_layout)
    RelativeLayout zone_account_layout;
    @InjectView(R.id.zone_super_record_layout)
    RelativeLayout zone_record_layout;

    @InjectView(R.id.mine_account_amount)
    TextView tv_account_amount;
    @InjectView(R.id.mine_account_paydate)
    TextView tv_account_paydate;
    @InjectView(R.id.zone_account_title_tv)
    TextView tv_account_title;

    /**
     * Read from App's temp data map under "super_flag". The string "0" selects the common tile set
     * and any other value selects the super set.
     */
    private String super_flag;
    /**
     * commission and voucher_count are filled by getUserAccount and shown as tile subtitles. Both
     * stay null until that reply arrives, so a tile built earlier shows no subtitle.
     */
    private String commission;
    private String voucher_count;

    /**
     * Time of the last back press that showed the exit hint; 0 means no hint has been shown yet.
     */
    private long lastBackTime;
    /**
     * Backing list shared with gvItemAdapter. It is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same list object.
     */
    private List<ZoneGVItemBean> zoneGVItemBeanList;
    private GVItemAdapter gvItemAdapter;

    /**
     * Tile ids stored in ZoneGVItemBean and matched in onItemClick. Tiles are dispatched by these
     * ids and not by grid position, so reordering tiles needs no change there.
     */
    private static final int MENU_INVIT_NULL=0;
    private static final int MENU_MONEY=1;  //佣金
    private static final int MENU_RECORD=2; //贡献
    private static final int MENU_ENTER_SUPER=3;  //进入超级用户
    private static final int MENU_INVIT_ANGLE=4; //邀请天使加入
    private static final int MENU_MINE_COUPON=5; //我的优惠券
    private static final int MENU_INVIT_SHARE=6; //送券请朋友购买

    /**
     * Shown by getUserInfo and dismissed by mHandler when any message arrives.
     */
    private ProgressDialog mProgrssDialog;
    private UserInfoBean.UserInfoResultbean userInfoBean;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them, plus the literal 2 for
     * the profile screen, to choose what to reload. They share values with the MENU_ constants but
     * belong to a separate set.
     */
    private static final int USER_MESSAGE=4;
    private static final int USER_ACCOUUNT=5;

    /**
     * Session id taken from App's temp data map. It is sent with every request and passed to the
     * address and order screens.
     */
    private String mRequest_id;
    @SuppressLint("Handlerleak")
    private Handler mHandler=new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mProgrssDialog.cancel();
            switch (msg.what){
                case 0:

                    userInfoBean=(UserInfoBean.UserInfoResultbean) msg.obj;
                    bindData(userInfoBean);
                    break;
            }

        }
    };



    /**
     * Second loading dialog, used only while the logout request runs.
     */
    private ProgressDialog getmProgrssDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone);
        // Must come after setContentView, because the injection looks the views up in the layout
        // just set and every later step uses those fields.
        ButterKnife.inject(this);

        mProgrssDialog=DialogUtil.getLoadProcessDialog(ZoneActivity.this);
        zoneGVItemBeanList=new ArrayList<>();
        // The adapter holds the same list object that loadGVDataCommon and loadGVDataSuper refill.
        gvItemAdapter=new GVItemAdapter(this,zoneGVItemBeanList,R.layout.item_zone_gv);
        zoneGv.setAdapter(gvItemAdapter);


        setupListener();

        getmProgrssDialog= DialogUtil.getLoadProcessDialog(ZoneActivity.this);

        diamondImageview.setVisibility(View.GONE);

        // When logged in, the profile, account and unread count are fetched and the avatar click
        // is disabled. When logged out, only the common tiles are shown, the logout row is hidden,
        // and the account area shows prompt texts instead of a balance.
        if (BaseConstants.IS_LONGIN){
            mRequest_id=App.getApp().getTempDataMap().get("request_id");
            super_flag=App.getApp().getTempDataMap().get("super_flag");
            getUserInfo(mRequest_id);
            getUserAccount(mRequest_id);
            getJpushMsgAmount();
            headpicImageview.setEnabled(false);

        }else {
            loadGVDataCommon();
            logoutLayout.setVisibility(View.GONE);
            diamondImageview.setVisibility(View.GONE);
            headpicImageview.setEnabled(true);
            // Logged-out placeholders; getUserAccount writes the same texts when the balance or
            // the deposit time is zero.
            tv_account_amount.setText("我要充值");
            tv_account_title.setVisibility(View.GONE);
            tv_account_paydate.setText("查阅更多");
        }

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
        // The session values are read again on every resume, so a login made on another screen is
        // picked up. User info is not refetched here, only in onCreate and after the profile
        // screen returns.
        if (BaseConstants.IS_LONGIN){
            mRequest_id=App.getApp().getTempDataMap().get("request_id");
            super_flag=App.getApp().getTempDataMap().get("super_flag");
            getUserAccount(mRequest_id);
            getJpushMsgAmount();

        }else {
            loadGVDataCommon();
            logoutLayout.setVisibility(View.GONE);
            diamondImageview.setVisibility(View.GONE);
        }

    }

    /**
     * Tiles for a non-super user: coupons, with voucher_count as subtitle, and the wish list. The
     * wish-list subtitle starts as a single space, which TextUtils.isEmpty counts as content, so
     * the subtitle line stays visible and blank until postDate replaces it with the count.
     */
    private void loadGVDataCommon(){
        zoneGVItemBeanList.clear();
        zoneGVItemBeanList.add(new ZoneGVItemBean("我的优惠券",voucher_count,false,R.drawable.mine_preference,MENU_MINE_COUPON));
        gvItemAdapter.notifyDataSetChanged();
        zoneGVItemBeanList.add(new ZoneGVItemBean("我的许愿清单"," ",false,R.drawable.mine_icon_wish,MENU_INVIT_NULL));
        postDate();

    }

    /**
     * Tiles for a super account: commission, invite, share-coupon and wish list. Clearing first
     * means repeated account replies never add duplicate tiles.
     */
    private void loadGVDataSuper(){

        zoneGVItemBeanList.clear();
        zoneGVItemBeanList.add(new ZoneGVItemBean("进入超级账号",commission,false,R.drawable.mine_super_user,MENU_ENTER_SUPER));
        zoneGVItemBeanList.add(new ZoneGVItemBean("邀请天使加入","邀请好友来赚钱吧",false,R.drawable.mine_angel,MENU_INVIT_ANGLE));
        zoneGVItemBeanList.add(new ZoneGVItemBean("送券邀请客户","一起抢优惠",false,R.drawable.mine_share_number,MENU_INVIT_SHARE));
        zoneGVItemBeanList.add(new ZoneGVItemBean("我的许愿清单"," ",false,R.drawable.mine_icon_wish,MENU_INVIT_NULL));
        postDate();
        gvItemAdapter.notifyDataSetChanged();
    }


    /**
     * Called through mHandler with the result of getUserInfo.
     */
    private void bindData(UserInfoBean.UserInfoResultbean userInfoResultbean){

        // Utils.getPicUrl turns the stored head_pic into a loadable URL. When that URL is empty,
        // neither image is requested.
        String head_pic_url= Utils.getPicUrl(userInfoResultbean.getHead_pic());
        if (!TextUtils.isEmpty(head_pic_url)){
            Picasso.with(this).load(head_pic_url).placeholder(R.drawable.product_picture).into(headpicImageview);

            try {
                // The same picture is loaded a second time, resized to the header's measured size
                // and blurred before it becomes the header image. The Target is kept in a field so
                // it lives until the load ends.
                Picasso.with(this).load(head_pic_url).resize(top_head_bg.getMeasuredWidth(),top_head_bg.getMeasuredHeight()).
                        placeholder(R.drawable.product_picture).into(topHeadBgTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Bitmap imBitmap= FastBlur.doBlur(bitmap,2,false);
                        top_head_bg.setImageBitmap(imBitmap);

                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The logout row becomes visible only after the user info has arrived.
        logoutLayout.setVisibility(View.VISIBLE);
        nickName_tv.setText(userInfoResultbean.getNick_name());

        // super_flag 1 shows the level badge. agent_level 1, 2 and 3 pick diamond, gold and
        // silver; any other level leaves the badge visible with whatever background it had before.
        if (userInfoResultbean.getSuper_flag()==1){//超级账号佣金
            account_tv.setText("修改账号、提款账号信息");
            diamondImageview.setVisibility(View.VISIBLE);
            if (userInfoResultbean.getAgent_level()==1)
                diamondImageview.setBackground(getResources().getDrawable(R.drawable.diamond));

            if (userInfoResultbean.getAgent_level()==2)
                diamondImageview.setBackground(getResources().getDrawable(R.drawable.gold));

            if (userInfoResultbean.getAgent_level()==3)
                diamondImageview.setBackground(getResources().getDrawable(R.drawable.silver));

        }else{
            account_tv.setText("修改账号信息");
            diamondImageview.setVisibility(View.GONE);

        }
    }

    /**
     * Every row is routed to onClick and told apart there by view id; grid taps go to onItemClick.
     */
    private void setupListener(){
        logoutBut.setOnClickListener(this);//退出登陆按钮监听
        logoutLayout.setOnClickListener(this);//退出登陆按钮监听
        headpicImageview.setOnClickListener(this);//头像中心图片监听
        message_layout.setOnClickListener(this);//消息栏位局部监听
        message_but.setOnClickListener(this);//消息按钮监听
        addressLayout.setOnClickListener(this);//地址编辑监听
        identityLayout.setOnClickListener(this);//我的身份监听
        accountLayout.setOnClickListener(this);//账号信息监听
        orderLayout.setOnClickListener(this);//我的订单监听
        favorLayout.setOnClickListener(this);//我的收藏监听
        aboutusLayout.setOnClickListener(this);//关于我们监听
        serviceLayout.setOnClickListener(this);
        zoneGv.setOnItemClickListener(this);
        zone_account_layout.setOnClickListener(this);
        zone_record_layout.setOnClickListener(this);
    }

    /**
     * A result is handed to mHandler only when ret_code is "0"; other replies send -1 so the
     * dialog is still dismissed. The handler binds the result on the main thread.
     */
    private void getUserInfo(String request_id) {
        // The dialog is shown here and dismissed only by mHandler, so each path of the callback
        // below has to send a message.
        mProgrssDialog.show();
        CommonPost.getUserInfo(ZoneActivity.this,request_id, new RequestListener() {
            @Override
            public void onResponse(String response) {
                UserInfoBean userInfoBean=JSON.parseObject(response,UserInfoBean.class);
                if (userInfoBean.getRet_code().equals("0")){
                    UserInfoBean.UserInfoResultbean userInfoResultbean = userInfoBean.getResult();
                    Message message=mHandler.obtainMessage();
                    message.what=0;
                    message.obj=userInfoResultbean;
                    mHandler.sendMessage(message);
                }else {
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
                mHandler.sendEmptyMessage(-1);
            }
        });
    }

    /**
     * Fills in the balance and last-deposit texts, stores commission and voucher count, then
     * rebuilds the tile grid for the user type. For example, a balance of 12.5 shows "12.50"
     * together with the balance title, while a balance of 0 shows the recharge prompt and hides
     * the title. A deposit_time of 0 or less shows the browse-more text instead of a date. Errors
     * are only logged, so the earlier texts stay in place.
     */
    private void getUserAccount(String request_id) {
        AccountApi.getAccountInfo(this, request_id, new RequestListener() {
            @Override
            public void onResponse(String response) {
                ReqAccountInfo reqAccountInfo=JSON.parseObject(response,ReqAccountInfo.class);
                if (reqAccountInfo.getRet_code().equals("0")){
                    ReqAccountInfo.ResultEntity resultEntity=reqAccountInfo.getResult();
                    if (resultEntity.getBalance() > 0){
                        tv_account_amount.setText(String.format("%.2f",resultEntity.getBalance()));
                        tv_account_title.setVisibility(View.VISIBLE);
                    }else {
                        tv_account_amount.setText("我要充值");
                        tv_account_title.setVisibility(View.GONE);
                    }

                    if ((resultEntity.getDeposit_time() > 0)){
                        tv_account_paydate.setText(Utils.formatDateYYMMDD(resultEntity.getDeposit_time()));
                    }else {
                        tv_account_paydate.setText("查阅更多");
                    }

                    // Formatted with two decimals, so 3 becomes "3.00"; voucher_count is the plain
                    // count as a string.
                    commission=String.format("%.2f",resultEntity.getCommission());
                    voucher_count=""+resultEntity.getVoucher_count();

                    if (super_flag.equals("0")){
                        loadGVDataCommon();
                    }else{
                        loadGVDataSuper();
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (!TextUtils.isEmpty(error.getMessage())){
                    Log.i("error",error.getMessage());
                }

            }
        });
    }


    /**
     * The back key is always consumed here. A first press, or a press more than 2000 ms after the
     * last hint, shows the hint and records the time; a press within 2000 ms closes every activity
     * on the stack. Example: with the hint at 10000 ms, a press at 11500 ms is a 1500 ms gap, so
     * the app exits, while a press at 12500 ms would show the hint again. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isRetrun=false;
        Long currentTime=System.currentTimeMillis();
        if(KeyEvent.KEYCODE_BACK==keyCode){
            if ((lastBackTime!=0) && (currentTime-lastBackTime <=2000)){
                //退出当前程序
                ActivityStackUtil.getInstance().popAllActivity();
            }else {
                showToast("再按一下退出程序");
                lastBackTime=System.currentTimeMillis();
            }
            isRetrun=true;
        }else {
            isRetrun=super.onKeyDown(keyCode, event);
        }
        return isRetrun;
    }

    /**
     * Apart from logout, identity, about-us and common questions, each row opens its screen only
     * when logged in, and otherwise opens LoginActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.mine_logout_layout://退出登陆
            case R.id.mine_loginout_but://退出登陆按钮
                // Logout asks for confirmation before any request is sent.
                logout(mRequest_id);
                break;
            case R.id.mine_info_headphoto_center://头像中心图片
            case R.id.zone_account_layout://账号信息
                if (BaseConstants.IS_LONGIN){
                    Intent myInfoIntent=new Intent(this, MyInfo.class);
                    // Request code 2 makes onActivityResult refetch the user info when the profile
                    // screen returns.
                    startActivityForResult(myInfoIntent, 2);
                }else {
                    Intent loginIntent=new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;

            case R.id.mine_message_layout://消息栏位局部
            case R.id.mine_message_but://消息栏位按钮
                if (BaseConstants.IS_LONGIN){
                    Intent myCollectIntent=new Intent(this,MessageActivity.class);
                    startActivityForResult(myCollectIntent,USER_MESSAGE);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;

            case R.id.zone_super_account_layout: //佣金提款
                if (BaseConstants.IS_LONGIN){
                    Intent myAccountIntent=new Intent(this,AccountHomeActivity.class);
                    startActivityForResult(myAccountIntent,USER_ACCOUUNT);
                }else {
                    Intent loginIntent=new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;

            case R.id.zone_super_record_layout: //佣金记录
                if (BaseConstants.IS_LONGIN){
                    Intent myCollectIntent=new Intent(this,AccountRerordActivity.class);
                    startActivity(myCollectIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;

            case R.id.zone_address_layout://地址信息
                if (BaseConstants.IS_LONGIN){
                    Intent addressIntent=new Intent(this, AddressEditActivity.class);
                    addressIntent.putExtra("request_id",mRequest_id);
                    startActivity(addressIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.zone_identity_layout://我的身份
                Intent intentIdentity = new Intent(this, IdentityActivity.class);
                startActivity(intentIdentity);
                break;
            case R.id.zone_order_layout://我的订单
                if (BaseConstants.IS_LONGIN){
                    Intent orderIntent=new Intent(this,MyOrderActivity.class);
                    orderIntent.putExtra("request_id",mRequest_id);
                    orderIntent.putExtra("tag",1);
                    startActivity(orderIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.zone_favor_layout://我的收藏
                if (BaseConstants.IS_LONGIN){
                    Intent myCollectIntent=new Intent(this,MyCollection.class);
                    startActivity(myCollectIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.zone_aboutus_layout://关于我们
                // The about-us screen opens only after its contact details have been fetched.
                getAboutusInfo();
                break;
            case R.id.zone_issue_layout://常见问题
                Intent intent=new Intent(this,WebSiteActivity.class);
                intent.putExtra("target_url",Service_URL);
                intent.putExtra("title","常见问题");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a confirmation dialog, and only its confirm button sends the logout request. A reply
     * with result false shows the server's message and keeps the session; a reply with true hands
     * over to the no-argument logout to clear the local login.
     */
    private void logout(final String request_id) {
        DialogUtil.showAlertTextDialog(ZoneActivity.this, "退出登陆", "是否退出当前帐号？",
                "确定", true, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getmProgrssDialog.show();
                        CommonPost.logout(ZoneActivity.this, request_id,
                                new RequestListener() {
                                    @Override
                                    public void onResponse(String response) {
                                        getmProgrssDialog.cancel();
                                        Logoutbean logoutbean = JSON.parseObject(
                                                response, Logoutbean.class);
                                        if (!logoutbean.isResult()) {
                                            showToast(logoutbean.getRet_msg());
                                        } else {
                                            logout();
                                        }

                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        getmProgrssDialog.cancel();
                                        System.out
                                                .println("5退出登陆 error==" + error);
                                        showToast("当网络不给力，请重试!");
                                    }
                                });
                    }
                }, null);
    }

    /**
     * Clears the local login through RecordLogin; it is called only after the server has accepted
     * the logout.
     */
    private void logout(){

        RecordLogin recordLogin = RecordLogin.newInstance(ZoneActivity.this);
        recordLogin.logout();
    }

    /**
     * Error replies are ignored, so a failed request leaves the user on this screen with no
     * message.
     */
    private void getAboutusInfo() {

        CommonPost.get_aboutus(ZoneActivity.this,new RequestListener() {

            @Override
            public void onResponse(String response) {
                Log.i(" 获取关于我们response---->",response);
                aboutusbean aboutusbean=JSON.parseObject(response,aboutusbean.class);
                if (!aboutusbean.getRet_code().equals("0")){
                    showToast(aboutusbean.getRet_msg());
                }else if(response.contains("result")&&aboutusbean.getResult() != null){
                    gotoaboutus(aboutusbean.getResult());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Passes the QQ, weixin and telephone numbers to AboutUs as extras under the keys qq, weixin
     * and telephone.
     */
    public void gotoaboutus(AboutUsResultbean aboutUsResultbean) {
        Intent aboutUsIntent=new Intent(this,AboutUs.class);
        aboutUsIntent.putExtra("qq",aboutUsResultbean.getQq_num());
        aboutUsIntent.putExtra("weixin",aboutUsResultbean.getWeixin_num());
        aboutUsIntent.putExtra("telephone",aboutUsResultbean.getTel_num());
        startActivity(aboutUsIntent);
    }


    /**
     * resultCode is not checked, so the matching data is reloaded whenever one of these screens
     * closes, even after the user cancelled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 2: //修改账号信息
                getUserInfo(mRequest_id);
                break;
            case USER_MESSAGE:
                getJpushMsgAmount();
                break;
            case USER_ACCOUUNT: //提款
                getUserAccount(mRequest_id);
                break;
        }
    }

    /**
     * position indexes zoneGVItemBeanList directly, so the list must match what the grid is
     * showing at the moment of the tap.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (zoneGVItemBeanList.get(position).getId()){
            case MENU_INVIT_NULL://我的许愿清单
                if (BaseConstants.IS_LONGIN){
                    startActivity(new Intent(this,XuyaunListActivity.class));
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;

            case MENU_ENTER_SUPER: //进入超级账号
                if (BaseConstants.IS_LONGIN){
                    Intent tellUsIntent=new Intent(this,AgentActivity.class);
                    startActivity(tellUsIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case MENU_INVIT_ANGLE://邀请天使加入
                if (BaseConstants.IS_LONGIN){
                    Intent agentShareIntent=new Intent(this,AgentShare.class);
                    startActivity(agentShareIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case MENU_MINE_COUPON://我的优惠券
                if (BaseConstants.IS_LONGIN){
                    Intent my_wallet=new Intent(this,mywallet.class);
                    startActivity(my_wallet);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case MENU_INVIT_SHARE://送卷邀请朋友购买
                if (BaseConstants.IS_LONGIN){
                    Intent shareIntent=new Intent(this,ShareActivity.class);
                    shareIntent.putExtra("Share_Type", ShareActivity.COMM_SHARE);
                    startActivity(shareIntent);
                }else {
                    Intent loginIntent=new Intent(this,LoginActivity.class);
                    startActivity(loginIntent);
                }
                break;

        }

    }

    /**
     * Binds one ZoneGVItemBean to each grid cell: the icon as background, the title, a subtitle
     * that is hidden when empty, and a red dot shown when isActiviale is true.
     */
    private class GVItemAdapter extends CommonAdapter<ZoneGVItemBean> {

        private List<ZoneGVItemBean> mdata;
        public GVItemAdapter(Context mContext, List<ZoneGVItemBean> mDatas, int layoutid) {
            super(mContext, mDatas, layoutid);
            mdata=mDatas;
        }

        @Override
        public void convert(ViewHolder holder, ZoneGVItemBean zoneGVItemBean) {

            ImageView iv_icon=holder.getView(R.id.item_zone_gv_icon);
            TextView tv_title=holder.getView(R.id.item_zone_gv_title);
            TextView tv_content=holder.getView(R.id.item_zone_gv_content);
            ImageView red_point=holder.getView(R.id.item_zone_gv_point);

            iv_icon.setBackgroundResource(zoneGVItemBean.getIcon_id());
            tv_title.setText(zoneGVItemBean.getTitle());

            if (TextUtils.isEmpty(zoneGVItemBean.getContent())){
                tv_content.setVisibility(View.GONE);
            }else{
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(zoneGVItemBean.getContent());
            }

            if (zoneGVItemBean.isActiviale()){
                red_point.setVisibility(View.VISIBLE);
            }else {
                red_point.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Shows the unread count as a badge when it is above zero, so a count of 3 shows "3". A count
     * of zero or a failed request hides the badge, and a reply that parses to null leaves it as it
     * was.
     */
    private void  getJpushMsgAmount(){
        UserNoticeApi.getJpushAmount(this, mRequest_id, new RequestListener() {
            @Override
            public void onResponse(String response) {
                ReqUserMsgAmount reqUserMsgAmount=JSON.parseObject(response,ReqUserMsgAmount.class);
                if (reqUserMsgAmount==null) return;
                int amount=reqUserMsgAmount.getResult();
                if (amount>0){
                    message_number_tv.setVisibility(View.VISIBLE);
                    message_number_tv.setText(""+amount);
                }else {
                    message_number_tv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                message_number_tv.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Fetches the wish list with the session id and sets the wish-list tile's subtitle to the
     * number of entries returned, so 4 entries show "4". The tile is found by its title, so the
     * title checked here must match the one added in loadGVDataCommon and loadGVDataSuper. Parse
     * problems are caught and printed, and failures leave the blank placeholder subtitle in place.
     */
    private void postDate() {
        CommonPost.GETXUYUANDATA(this ,App.getApp().getTempDataMap().get("request_id") , "" , "0" ,"100" , new RequestListener() {
            @Override
            public void onResponse(String response) {

                try {
                    XuyuanLisBean lisBean = JSON.parseObject(response , new TypeReference<XuyuanLisBean>(){});
                    if (lisBean != null && lisBean.getRet_code().equals("0")){
                        for (int i = 0 ; i <zoneGVItemBeanList.size() ; i++ ){
                            if (zoneGVItemBeanList.get(i).getTitle().equals("我的许愿清单")){
                                zoneGVItemBeanList.get(i).setContent(""+lisBean.getResult_list().size());
                            }
                        }
                        // One notify after the loop redraws the updated subtitle.
                        gvItemAdapter.notifyDataSetChanged();
                    }

                    Log.e("========" , response);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }
}
