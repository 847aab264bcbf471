/*
 * Builds the order confirmation screen for the cart items handed over in the launching intent and
 * submits the order. onCreate reads the extras and requests the free-shipping rules. The response
 * goes through mHandler to bindFreeExpress, which fills the freight texts, loads the default
 * consignee (loadAddressView, then calcExpress, then setupTotalAmount), loads an identity record
 * for items that need one, and builds the express company and time choices. order_amount,
 * express_amount and curpon_amount together make totalAmount. mConsigneeResultbean and
 * authenticate_id decide in onClick whether the pay button may submit. Address, coupon and
 * identity screens report back through onActivityResult, which reruns the matching loader before
 * getOutTradeNo sends the order and opens AccountActivity.
 */
package com.briralor.ui.strollactivity.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CartAdapterForAccount;
import com.briralor.app.App;
import com.briralor.bean.AddCartbean;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.ConsigneeResultbean;
import com.briralor.bean.Consigneebean;
import com.briralor.bean.NewOrderbean;
import com.briralor.bean.PayBean;
import com.briralor.bean.identity.UserAuthorList;
import com.briralor.bean.identity.UserIdentityBean;
import com.briralor.bean.order.ExpressComp;
import com.briralor.bean.order.ExpressTime;
import com.briralor.bean.order.FreeExpress;
import com.briralor.bean.order.FreeExpressArea;
import com.briralor.bean.order.ReqFreeExpress;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.UserAuthorApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.mineactivity.MyCurponActivity;
import com.briralor.ui.mineactivity.identity.IdentityActivity;
import com.briralor.ui.mineactivity.identity.IdentityAddActivity;
import com.briralor.ui.product.ProductListTypeActivity;
import com.briralor.ui.strollactivity.AccountActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.dialogutil.NNJConfirmDialog;
import com.briralor.view.MyListView;
import com.briralor.view.TriggerRadioGroup;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description 创建订单-我的账单
 */
public class NewOrderActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = "NewOrderActivity";
    //返回按钮
    @InjectView(R.id.top_back)
    ImageButton ib_goback;
    /**
     * Disabled in initView, and enabled again once the address request finishes with either a
     * consignee or the empty-address view.
     */
    @InjectView(R.id.pay_btn)
    ImageButton ib_pay;
    /**
     * Shows the payable total; setupTotalAmount is the only code that writes it.
     */
    @InjectView(R.id.cart_total_amount)
    TextView tv_amount;
    //免邮时费用说明
    @InjectView(R.id.order_free_expressinfo_tv)
    TextView tv_free_express;
    //其他省份运费说明信息
    @InjectView(R.id.free_express_address_tv)
    TextView tv_free_express_info;

    //地址加载
    @InjectView(R.id.order_address_layout)
    LinearLayout addressLayout;

    /**
     * Lists the order items through a CartAdapterForAccount built on cartResultbeans.
     */
    @InjectView(R.id.mlv_goods)
    MyListView order_product_list;
    private CartAdapterForAccount adapter;
    /**
     * Comes from the "CartBeans" extra and is read by the pay, coupon, add-product, back and
     * order-success paths.
     */
    private ArrayList<CartResultbean> cartResultbeans;


    //运费
    @InjectView(R.id.order_transport_tv)
    TextView order_transport_tv;
    @InjectView(R.id.order_tramsport_right)
    ImageView iv_order_transport_right;
    @InjectView(R.id.order_tramsport_info)
    TextView order_transport_info_tv;

    /**
     * Card with the hint to add goods for free shipping. calcExpress shows it only when a
     * threshold exists and the subtotal is below it.
     */
    @InjectView(R.id.punch_product_layout)
    CardView punch_product_layout;

    //界面滚动
    @InjectView(R.id.neworder_scrollview)
    ScrollView contentScrollView;

    @InjectView(R.id.neworder_extra_layout)
    View extraLayout;
    /**
     * Holds the free-shipping threshold, formatted to two decimals by calcExpress.
     */
    @InjectView(R.id.order_free_express_amount)
    TextView tv_free_express_amount;
    @InjectView(R.id.free_express_special_title)
    TextView tv_free_express_title;
    /**
     * Holds how much more the buyer must spend to reach the threshold, which is freemount minus
     * order_amount.
     */
    @InjectView(R.id.order_free_express_amount_sub)
    TextView tv_free_express_amount_sub;
    /**
     * Its click either adds the item to the cart or opens the product list, depending on
     * ordretype.
     */
    @InjectView(R.id.order_product_add_layout)
    View v_add_product;
    @InjectView(R.id.order_coupon_layout)
    CardView cv_coupon_layout;
    @InjectView(R.id.order_coupon_line_view)
    View v_coupon_line;
    @InjectView(R.id.order_coupon_tv)
    TextView tv_coupon_amount;
    /**
     * Opens the coupon list with the subtotal of the normally bought items.
     */
    @InjectView(R.id.order_coupon_right)
    View v_order_getcoupon;
    /**
     * Container that loadIdentityView empties and refills with either the identity card or the
     * add-identity view.
     */
    @InjectView(R.id.order_address_identity_layout)
    LinearLayout linearLayoutIdentity;
    /**
     * Visible only when cheakOrderProduct finds an item that needs identity data.
     */
    @InjectView(R.id.order_identity_cardview)
    CardView cv_identity_layout;

    /*******************
     * 留言
     */
    @InjectView(R.id.neworder_message_layout)
    View messageLayout;
    @InjectView(R.id.cart_message)
    EditText ed_message;


    /******************
     * 产品数量
     ************/
    @InjectView(R.id.order_product_count)
    TextView order_product_apount;
    @InjectView(R.id.order_product_cost)
    TextView order_cost_amount;

    /**
     * Free-shipping rules from the server, null until the response arrives. calcExpress and
     * setupExpressInfo read it without a null check. They are reached only from bindFreeExpress,
     * or from screens opened by views that this path adds.
     */
    private FreeExpress freeExpressBean;

    /**
     * Item count and goods subtotal, taken from the "productcount" and "allprice" extras; both
     * default to 0.
     */
    private int order_count;
    private float order_amount;
    /**
     * totalAmount is the payable sum last computed by setupTotalAmount. express_amount is the
     * freight that calcExpress chose.
     */
    private float totalAmount;
    private float express_amount;


    /*******************
     * 快递公司及时间选择
     **********/

    @InjectView(R.id.order_transport_time_right)
    LinearLayout order_transport_time_right_layout;
    @InjectView(R.id.order_transport_time_tv)
    TextView getOrder_transport_time_right_tv;
    @InjectView(R.id.order_transport_time_iv)
    ImageView getOrder_transport_time_right_iv;
    @InjectView(R.id.neworder_transport_time_radiogroup)
    TriggerRadioGroup radioGroupTransportTime;

    @InjectView(R.id.order_transport_company_right)
    LinearLayout order_transport_company_right_layout;
    @InjectView(R.id.order_transport_company_tv)
    TextView getOrder_transport_company_right_tv;
    @InjectView(R.id.order_transport_company_iv)
    ImageView getOrder_transport_company_right_iv;
    @InjectView(R.id.neworder_transport_company_radiogroup)
    TriggerRadioGroup radioGroupTransportCompany;


    /*************
     * 启动常量定义
     *************/
    public static final String ORDERTYPE_KEY = "OrderType";
    /**
     * ordretype values: ORDERTYPE_PRODUCT sends the add-product click to addToCar, and
     * ORDERTYPE_CARS sends it to the product list.
     */
    public static final int ORDERTYPE_CARS = 1;
    public static final int ORDERTYPE_PRODUCT = 2;
    public static final String QR_FLAG_KEY = "QR_FLAG";
    /**
     * When product_type_qg equals this value, the back button first returns the first item's
     * quantity through addPromotion_Amount.
     */
    public static final int QR_FLAG_QG = 1;
    /**
     * Request codes for the screens opened from onClick; onActivityResult switches on them.
     */
    public static final int REQ_ADD_ADDRESS = 1;
    public static final int REQ_EDIT_ADDRESS = 2;
    public static final int REQ_CURPON_CODE = 3;
    public static final int REQ_IDENTITY_ADD = 4;
    public static final int REQ_IDENTITY_EDIT = 5;


    //数据相关
    private int ordretype = 0; //是从购物车还是立即购买
    private int product_type_qg = 0; //是否是抢购产品
    private ConsigneeResultbean mConsigneeResultbean;
    private double specialPostage = 0;
    /**
     * Default fare and free-shipping threshold set by bindFreeExpress. calcExpress uses them when
     * the address matches no special area.
     */
    private double normal_fare = 0;
    private double normal_postage = 0;
    private int slected_stock = 0;
    private LayoutInflater layoutInflater;
    private List<Target> expressIconTargets = new ArrayList<Target>();
    /**
     * The height in pixels of every inflated express radio button, converted from 40dp in
     * onCreate.
     */
    private int expressRadioButtonHeight = 0;
    /**
     * Fare and threshold that calcExpress picked for the current address.
     */
    private float express_Fare;
    private float freemount;


    @SuppressLint("Handlerleak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (freeExpressBean != null) {
                        bindFreeExpress(freeExpressBean);
                    }
                    break;
            }

        }
    };

    /**
     * Shared loading dialog, shown by setupAddressView and getOutTradeNo and cancelled in both
     * their success and error callbacks.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        // Must come before any access to the injected fields, including those in initView and
        // setupListener.
        ButterKnife.inject(this);
        getFreeExpress();
        expressRadioButtonHeight = DensityUtil.dip2px(this, 40);
        layoutInflater = LayoutInflater.from(this);
        progressDialog = DialogUtil.getLoadProcessDialog(this);


        // Intent extras. Missing numbers default to 0, so a missing "allprice" gives a subtotal of
        // 0.00.
        cartResultbeans = (ArrayList<CartResultbean>) getIntent().getSerializableExtra("CartBeans");
        order_count = getIntent().getIntExtra("productcount", 0);

        order_amount = getIntent().getFloatExtra("allprice", 0);
        ordretype = getIntent().getIntExtra(ORDERTYPE_KEY, 0);
        product_type_qg = getIntent().getIntExtra(QR_FLAG_KEY, 0);
        // product_type decides where addToCar goes after success: 1 finishes the screen, and any
        // other value opens the product list.
        product_type = getIntent().getIntExtra("product_type", 0);
        initView();
        setupListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewOrderActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewOrderActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Makes the click simulation in onWindowFocusChanged run only on the first focus gain, not
     * every time a dialog or another screen returns focus.
     */
    private boolean isInitTransport = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!isInitTransport) {
                isInitTransport = true;
                //初始化快递运费
                order_transport_time_right_layout.performClick();
                order_transport_company_right_layout.performClick();

            }
        }
    }

    private void setupListener() {
        ib_goback.setOnClickListener(this);
        v_order_getcoupon.setOnClickListener(this);
        v_add_product.setOnClickListener(this);
        ib_pay.setOnClickListener(this);
        order_transport_time_right_layout.setOnClickListener(this);
        // The selected label is copied into the summary text, and that text is what getOutTradeNo
        // sends as the transport time; the company group works the same way.
        radioGroupTransportTime.setRadioGroupCallBack(new TriggerRadioGroup.RadioGroupCallBack() {
            @Override
            public void onSelectResult(String item, boolean isTrigger) {
                getOrder_transport_time_right_tv.setText(item);
            }
        });

        order_transport_company_right_layout.setOnClickListener(this);
        radioGroupTransportCompany.setRadioGroupCallBack(new TriggerRadioGroup.RadioGroupCallBack() {

            @Override
            public void onSelectResult(String item, boolean isTrigger) {

                getOrder_transport_company_right_tv.setText(item);
            }
        });
        // On focus the current hint is moved into the view's tag and cleared, and on losing focus
        // it is restored from the tag. Restoring therefore relies on focus having been gained
        // first.
        ed_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText editText = (EditText) v;
                if (!hasFocus) {
                    editText.setHint(editText.getTag().toString());
                } else {
                    String hint = editText.getHint().toString();
                    editText.setTag(hint);
                    editText.setHint("");
                }
            }
        });
        // buttonNotic is created in initView, so setupListener has to run after initView, as
        // onCreate does.
        buttonNotic.setOnClickListener(this);
    }

    private void initView() {
        adapter = new CartAdapterForAccount(cartResultbeans, this);
        order_product_list.setAdapter(adapter);
        // Shows "共N件商品" and the subtotal with two decimals; an order_amount of 59.5 shows as
        // ￥59.50元.
        order_product_apount.setText("共" + order_count + "件商品");
        order_cost_amount.setText(("￥" + String.format("%.2f", order_amount) + "元"));
        ib_pay.setEnabled(false);
        // Freight and coupon are both still 0 here, so the first total equals order_amount.
        setupTotalAmount();

        // Only the dialog's content view is built here. The AlertDialog itself is created in
        // bindFreeExpress, and only when identity data is needed.
        alertDialogView = layoutInflater.inflate(R.layout.activity_new_order_dialog_layout, null);
        buttonNotic = (Button) alertDialogView.findViewById(R.id.activity_new_order_dialog_but);

    }

    private void getFreeExpress() {
        CommonPost.getFreeExpressInfo(this, new RequestListener() {

            @Override
            public void onResponse(String response) {
                // A null parse result sends no message, so the screen stays without freight info.
                ReqFreeExpress reqFreeExpress = JSON.parseObject(response, ReqFreeExpress.class);
                if (reqFreeExpress != null) {
                    freeExpressBean = reqFreeExpress.getResult();
                    mHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(error.getMessage());
            }
        });
    }

    private void setupIdentityView() {
        // Every request made by this screen sends the "request_id" value from the app's temporary
        // data map.
        String request_id = App.getApp().getTempDataMap().get("request_id");
        UserAuthorApi.listUseAuthor(this, request_id, new RequestListener() {
            @Override
            public void onResponse(String response) {
                UserAuthorList userAuthorList = JSON.parseObject(response, UserAuthorList.class);
                // A ret_code of "0" means success. The first identity record is used, and an empty
                // or missing list shows the add-identity view.
                if (userAuthorList.getRet_code().equals("0")) {
                    if (userAuthorList.getResult_list() != null && userAuthorList.getResult_list().size() > 0) {
                        UserIdentityBean userIdentityBean = userAuthorList.getResult_list().get(0);
                        loadIdentityView(userIdentityBean);
                    } else {
                        loadIdentityView(null);
                    }
                } else {
                    showToast("获取身份证消息失败!");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("获取身份证消息失败!");
            }
        });
    }


    private void setupAddressView() {
        //获取默认地址
        progressDialog.show();
        String request_id = App.getApp().getTempDataMap().get("request_id");
        CommonPost.list_consignee(this, request_id, new RequestListener() {

            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                Consigneebean consigneebean = JSON.parseObject(response, Consigneebean.class);
                // A non-zero ret_code shows the server's message and leaves ib_pay disabled.
                if (!consigneebean.getRet_code().equals("0")) {
                    showToast(consigneebean.getRet_msg());
                } else {

                    if (consigneebean.getResult_list() != null && consigneebean.getResult_list().size() > 0) {

                        // The first consignee in the list is taken as the default address, and
                        // only then is pay enabled.
                        ConsigneeResultbean consigneeResultbean = consigneebean.getResult_list().get(0);
                        loadAddressView(consigneeResultbean);
                        ib_pay.setEnabled(true);

                    } else {
                        loadAddressDefaultView();
                    }
                }

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                showToast("当前网络不给力，请重试!");
            }
        });
    }


    /**
     * Returns true as soon as any item's despatch mode contains the checked text. Items with no
     * despatch mode are skipped, and an empty list returns false.
     */
    private boolean cheakOrderProduct() {
        boolean hasProduct = false;
        for (CartResultbean cartResultbean : cartResultbeans) {
            if (cartResultbean.getDespatch_mode() != null && cartResultbean.getDespatch_mode().contains("直邮包税")) {
                hasProduct = true;
                break;
            }
        }
        return hasProduct;
    }


    private void bindFreeExpress(FreeExpress freeExpress) {
        // The threshold arrives as a string and is parsed with Float.parseFloat; the fare arrives
        // as a number.
        normal_postage = Float.parseFloat(freeExpress.getEight_free());
        normal_fare = freeExpress.getFare();
        tv_free_express.setText(freeExpress.getFare_explanation());
        order_transport_info_tv.setText(freeExpress.getExpress_explanation());

        //偏远地区运输费用
        tv_free_express_title.setText(freeExpress.getFare_area_title());
        // Area names are joined with "、" and the last separator is cut off. Areas A and B give
        // "A、B、", which becomes "(A、B)"; an empty list shows "()".
        String fare_area = "";
        for (FreeExpressArea freeExpressArea : freeExpress.getFare_area_list()) {
            fare_area += freeExpressArea.getArea_name() + "、";
        }

        tv_free_express_info.setText("(" + (fare_area.length() > 0 ? fare_area.substring(0, fare_area.length() - 1) : fare_area) + ")");
        // Address loading comes first because calcExpress needs the consignee. Identity loading
        // and the express choices follow and do not depend on it.
        setupAddressView();
        if (cheakOrderProduct()) {
            setupIdentityView();
        }
        setupExpressInfo();

        if (cheakOrderProduct()) {
            // alertDialog exists only in this branch. pay_btn shows it only under the same
            // cheakOrderProduct condition.
            alertDialog = new AlertDialog.Builder(this).setView(alertDialogView).setCancelable(true).create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));//会透明
            cv_identity_layout.setVisibility(View.VISIBLE);
        } else {
            cv_identity_layout.setVisibility(View.GONE);
        }


    }

    private void setupExpressInfo() {
        // Both lists come from the free-shipping response; a null or empty list adds no buttons to
        // its group.
        List<ExpressComp> expressComList = freeExpressBean.getExpress_com_list();
        List<ExpressTime> expressTimeList = freeExpressBean.getExpress_time_list();
        if (expressComList != null && expressComList.size() > 0) {
            for (final ExpressComp expressComp : expressComList) {
                // A company's button joins the group only after its icon bitmap loads. A company
                // whose icon URL is empty, or whose load fails, gets no button.
                final RadioButton radiobutton = (RadioButton) layoutInflater.inflate(R.layout.item_neworder_radiogroup_company, null);
                radiobutton.setText(expressComp.getCom_name());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expressRadioButtonHeight);
                radiobutton.setLayoutParams(layoutParams);
                String pic = expressComp.getCom_icon();
                String picUrl = Utils.getPicUrl(pic);
                if (!TextUtils.isEmpty(picUrl)) {
                    // Picasso holds a Target only weakly, so the screen keeps each one.
                    Target iconTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Drawable drawableLeft = new BitmapDrawable(bitmap);
                            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());

                            Drawable drawableRight = getResources().getDrawable(R.drawable.selector_neworder_radiobut);
                            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                            radiobutton.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                            radioGroupTransportCompany.addView(radiobutton);
                            ((RadioButton) radioGroupTransportCompany.getChildAt(0)).setChecked(true);

                            LogUtil.logi("neworder", "new Order exprsss Company............");
                        }

                        @Override
                        public void onBitmapFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    expressIconTargets.add(iconTarget);
                    Picasso.with(this).load(picUrl).resize(200, 200).into(iconTarget);
                }


            }
        }
        if (expressTimeList != null && expressTimeList.size() > 0) {
            // Time buttons are added at once, without icons, and after every addition the first
            // one is checked.
            for (ExpressTime expressTime : expressTimeList) {
                RadioButton radiobutton = (RadioButton) layoutInflater.inflate(R.layout.item_neworder_radiogroup, null);
                radiobutton.setText(expressTime.getExpress_time());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, expressRadioButtonHeight);
                radiobutton.setLayoutParams(layoutParams);
                radioGroupTransportTime.addView(radiobutton);
                ((RadioButton) radioGroupTransportTime.getChildAt(0)).setChecked(true);
            }
        }
    }

    private int consignee_id;

    /**
     * Stores the consignee and its id, replaces the address view with name, phone and full
     * address, then recalculates freight and the total in that order.
     */
    private void loadAddressView(ConsigneeResultbean consigneeResultbean) {
        consignee_id = consigneeResultbean.getId();
        mConsigneeResultbean = consigneeResultbean;
        addressLayout.removeAllViews();
        View rootAddressLayout = LayoutInflater.from(this).inflate(R.layout.consignee_normal, null);
        TextView username_tv = (TextView) rootAddressLayout.findViewById(R.id.order_username);
        TextView user_phone = (TextView) rootAddressLayout.findViewById(R.id.order_phone);
        TextView user_address = (TextView) rootAddressLayout.findViewById(R.id.order_address);
        View iv_changeAddress = rootAddressLayout.findViewById(R.id.order_address_rightbut);
        username_tv.setText(consigneeResultbean.getConsignee_name());
        user_phone.setText(consigneeResultbean.getConsignee_mobile());
        user_address.setText(consigneeResultbean.getArea_address() + "  " + consigneeResultbean.getDetails_address());
        iv_changeAddress.setOnClickListener(this);
        addressLayout.addView(rootAddressLayout);

        calcExpress(consigneeResultbean);
        setupTotalAmount();
    }

    private int authenticate_id = -1;
    private Dialog alertDialog;
    private View alertDialogView;
    private Button buttonNotic;

    /**
     * A non-null record shows name and ID number and keeps its id. Null shows the add view and
     * sets authenticate_id to -1, which pay_btn treats as no identity and blocks by showing the
     * dialog.
     */
    private void loadIdentityView(UserIdentityBean userIdentityBean) {
        if (userIdentityBean != null) {
            authenticate_id = userIdentityBean.getId();
            View rootAddressIdentity = layoutInflater.inflate(R.layout.order_identity_layout, null);
            TextView textViewIdentityName = (TextView) rootAddressIdentity.findViewById(R.id.order_address_identity_name);
            TextView textViewIdentityNo = (TextView) rootAddressIdentity.findViewById(R.id.order_address_identity_no);
            View linearLayoutIdentitiy = rootAddressIdentity.findViewById(R.id.order_address_identity_rightbut);
            textViewIdentityName.setText(userIdentityBean.getReal_name());
            textViewIdentityNo.setText(userIdentityBean.getId_card());
            linearLayoutIdentitiy.setOnClickListener(this);
            linearLayoutIdentity.removeAllViews();
            linearLayoutIdentity.addView(rootAddressIdentity);
        } else {
            View rootDefaultIdentity = layoutInflater.inflate(R.layout.identity_default, null);
            final TextView tv_address = (TextView) rootDefaultIdentity.findViewById(R.id.identity_add_tv);
            authenticate_id = -1;
            tv_address.setOnClickListener(this);
            linearLayoutIdentity.removeAllViews();
            linearLayoutIdentity.addView(rootDefaultIdentity);
        }
    }

    private float curpon_amount;
    private int coupon_id;

    /**
     * Subtotal plus freight minus coupon. For example, 60 + 10 - 5 = 65, shown as "支付金额: ￥65.00元".
     */
    private void setupTotalAmount() {
        totalAmount = order_amount + express_amount - curpon_amount;
        tv_amount.setText("支付金额: ￥" + String.format("%.2f", totalAmount) + "元");
    }

    /**
     * Picks a threshold and fare, then sets express_amount and the freight text. Threshold 99 and
     * fare 10: a 60 subtotal pays 10 and is shown 39.00 short, while a 120 subtotal pays 0. A
     * threshold of 0 or less always charges the fare.
     */
    private void calcExpress(ConsigneeResultbean consigneeResultbean) {
        boolean isSpecialArea = false;
        float special_fare = 0;
        float special_postage = 0;
        if (consigneeResultbean != null) {
            List<FreeExpressArea> freeExpressAreaList = freeExpressBean.getFare_area_list();
            for (FreeExpressArea freeExpressArea : freeExpressAreaList) {
                // Matches by substring of the consignee's area address, and the first listed area
                // that matches wins.
                if (consigneeResultbean.getArea_address().contains(freeExpressArea.getArea_name())) {
                    special_postage = (float) freeExpressArea.getPostage();
                    special_fare = freeExpressArea.getFare();
                    isSpecialArea = true;
                    break;
                }
            }
        }
        if (isSpecialArea) {
            freemount = special_postage;
            express_Fare = special_fare;
        } else {
            freemount = (float) normal_postage;
            express_Fare = (float) normal_fare;
        }
        float express;
        // A zero or negative threshold means no free shipping, so the hint card is hidden.
        if (freemount <= 0) {
            express = express_Fare;

            express_amount = express;
            order_transport_tv.setText("快递费用：" + String.format("%.2f", express) + "元");
            punch_product_layout.setVisibility(View.GONE);
        } else if (order_amount < freemount) {
            express = express_Fare;
            //提示满多少元免邮
            punch_product_layout.setVisibility(View.VISIBLE);
            tv_free_express_amount.setText("" + String.format("%.2f", freemount));
            float subAmoount = freemount - order_amount;
            tv_free_express_amount_sub.setText("" + String.format("%.2f", subAmoount));
            express_amount = express;
            order_transport_tv.setText("快递费用：" + String.format("%.2f", express) + "元");
        } else {
            express = 0;
            punch_product_layout.setVisibility(View.GONE);
            express_amount = express;
            order_transport_tv.setText("快递费用：" + String.format("%.2f", express) + "元");
        }
    }

    /**
     * Clears the chosen consignee and freight, so the total shows no freight until an address is
     * chosen.
     */
    private void loadAddressDefaultView() {
        View rootDefaultAdd = layoutInflater.inflate(R.layout.consignee_default, null);
        final TextView tv_address = (TextView) rootDefaultAdd.findViewById(R.id.address_add_tv);
        tv_address.setOnClickListener(this);
        addressLayout.removeAllViews();
        addressLayout.addView(rootDefaultAdd);
        mConsigneeResultbean = null;
        consignee_id = 0;
        express_amount = 0;
        ib_pay.setEnabled(true);
        punch_product_layout.setVisibility(View.GONE);
        setupTotalAmount();
    }


    /**
     * All click targets share this switch, including views inflated later (address, identity and
     * dialog button), because each of them registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                // With an empty item list nothing happens and the screen stays open. Otherwise it
                // finishes once the quantity request answers, whether it succeeds or fails.
                if (product_type_qg == QR_FLAG_QG) {
                    if (cartResultbeans.size() > 0) {
                        String product_id = cartResultbeans.get(0).getId() + "";
                        String product_sount = cartResultbeans.get(0).getCount();
                        addQiangGouProductAmpunt(product_id, product_sount);
                    }
                } else {
                    finish();
                }

                break;
            case R.id.pay_btn:

                // Without a consignee the order is not built; loadAddressDefaultView also clears
                // it, so only a loaded address allows paying.
                if (mConsigneeResultbean == null) {
                    showToast("请选择收货人地址！");
                } else {
                    if (cheakOrderProduct()) {
                        if (authenticate_id < 0) {
                            alertDialog.show();
                            // This break leaves the whole switch, so no order is built while
                            // identity data is required but missing.
                            break;
                        }
                    }
                    // Each item becomes id:count:price, plus :despatch_mode when not null and
                    // :sku_id when not 0. Items are joined by ";". Item 12, count 2, discount
                    // "9.9", with no mode and sku 0, gives "12:2:9.9;".
                    StringBuilder productData = new StringBuilder();//必须要带   “:”
                    StringBuilder product_buy = new StringBuilder();
                    for (CartResultbean bean : cartResultbeans) {
                        StringBuilder tmp = new StringBuilder();
                        tmp.append(bean.getProduct_id() + ":");
                        tmp.append(bean.getCount() + ":");
                        float price = Float.valueOf(bean.getDiscount());
                        tmp.append(price + ":");
                        String despatch_mode = bean.getDespatch_mode();
                        if (despatch_mode != null) {
                            tmp.append(despatch_mode + ":");
                        }
                        String sku_id = bean.getSku_id() + "";
                        if (!sku_id.equals("0")) {
                            tmp.append(sku_id + ":");
                        }
                        // Every part is appended with a trailing ":", so cutting at the last colon
                        // removes just that final separator.
                        int pos = tmp.toString().lastIndexOf(":");
                        String subStr = tmp.toString().substring(0, pos);
                        productData.append(subStr + ";");
                        // Pairs each product id with its buy type, for example "12:1;".
                        product_buy.append(bean.getProduct_id() + ":" + bean.getBuy_type() + ";");
                    }
                    // The message is read now, so later edits while the confirm dialog is open are
                    // not sent.
                    final String message = ed_message.getText().toString();


                    NNJConfirmDialog nnjConfirmDialog = new NNJConfirmDialog(this, "提交订单", "确认提交订单？");
                    nnjConfirmDialog.setNnjDialogCallBack(new NNJConfirmDialog.NNJDialogCallBack() {
                        @Override
                        public void doCancle() {
                        }

                        @Override
                        public void doConfirm() {
                            getOutTradeNo(NewOrderActivity.this, totalAmount, consignee_id, message, coupon_id, curpon_amount, order_amount, (int) express_amount, productData.toString(), product_buy.toString(), getOrder_transport_time_right_tv.getText().toString(), getOrder_transport_company_right_tv.getText().toString());

                        }
                    });
                    nnjConfirmDialog.showDialog();
                }

                break;
            case R.id.order_product_add_layout:
                if (ordretype == ORDERTYPE_PRODUCT) {
                    addToCar();
                }
                if (ordretype == ORDERTYPE_CARS) {
                    gotoSort();
                }
                break;
            case R.id.order_coupon_right:
                // Only items with buy_type 1 count. Two items at 9.9 give 19.8, passed as the
                // string "19.8"; Integer.parseInt needs count to be an integer string.
                float orderAllPaymeny = 0;
                for (CartResultbean cartResultbean : cartResultbeans) {
                    if (cartResultbean.getBuy_type() == 1) {//正常购买
                        int count = Integer.parseInt(cartResultbean.getCount());
                        float perPrice = Float.parseFloat(cartResultbean.getDiscount());
                        orderAllPaymeny += count * perPrice;
                    }
                }
                Intent intentForCurpon = new Intent(this, MyCurponActivity.class);
                intentForCurpon.putExtra("order_amount", orderAllPaymeny + "");
                startActivityForResult(intentForCurpon, REQ_CURPON_CODE);

                break;
            case R.id.order_transport_company_right:
                radioGroupTransportCompany.TriggerSwitch();
                if (radioGroupTransportCompany.getVisibility() == View.VISIBLE) {
                    getOrder_transport_company_right_iv.setImageDrawable(getResources().getDrawable(R.drawable.order_transport_up));
                } else {
                    getOrder_transport_company_right_iv.setImageDrawable(getResources().getDrawable(R.drawable.order_transport_down));
                }


                break;
            case R.id.order_transport_time_right:
                radioGroupTransportTime.TriggerSwitch();
                if (radioGroupTransportTime.getVisibility() == View.VISIBLE) {
                    getOrder_transport_time_right_iv.setImageDrawable(getResources().getDrawable(R.drawable.order_transport_up));
                } else {
                    getOrder_transport_time_right_iv.setImageDrawable(getResources().getDrawable(R.drawable.order_transport_down));
                }
                break;
            case R.id.activity_new_order_dialog_but:
                // Scrolls to the identity card's top and closes the dialog so the buyer can add
                // identity data.
                int offsetY = cv_identity_layout.getTop();
                LogUtil.logi("offsetY", offsetY + "");
                contentScrollView.smoothScrollTo(0, offsetY);
                alertDialog.dismiss();
                break;
            case R.id.address_add_tv:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("action", AddressActivity.CONSIGNEE_ADD);
                startActivityForResult(intent, REQ_ADD_ADDRESS);
                break;
            case R.id.order_address_rightbut:
                Intent intentAddress = new Intent(this, AddressEditActivity.class);
                // The edit screen is opened with REQ_EDIT_ADDRESS as its action, and
                // onActivityResult reloads the address whatever result code comes back.
                intentAddress.putExtra("action", REQ_EDIT_ADDRESS);
                startActivityForResult(intentAddress, REQ_EDIT_ADDRESS);
                break;
            case R.id.identity_add_tv:
                Intent intentIdentityAdd = new Intent(this, IdentityAddActivity.class);
                intentIdentityAdd.putExtra("TYPE", IdentityAddActivity.IDENTITY_ADD);
                startActivityForResult(intentIdentityAdd, REQ_IDENTITY_ADD);
                break;
            case R.id.order_address_identity_rightbut:
                Intent intentIdentity = new Intent(this, IdentityActivity.class);
                startActivityForResult(intentIdentity, REQ_IDENTITY_EDIT);
                break;

        }
    }


    /**
     * Adds only the first item, with its count, despatch mode, sku, discount and buy type, and
     * does nothing when the list is empty.
     */
    private void addToCar() {
        if (cartResultbeans.size() > 0) {
            CartResultbean cartResultbean = cartResultbeans.get(0);
            String request_id = App.getApp().getTempDataMap().get("request_id");
            String product_id = cartResultbean.getProduct_id();
            String count = cartResultbean.getCount() + "";
            String despatch_mode = cartResultbean.getDespatch_mode();
            String discount = cartResultbean.getDiscount();
            String sku_id_str = cartResultbean.getSku_id() + "";
            String buy_type = cartResultbean.getBuy_type() + "";
            CommonPost.addCart(this, request_id, product_id, count, despatch_mode, sku_id_str, discount, buy_type, new RequestListener() {

                @Override
                public void onResponse(String response) {
                    System.out.println("23加入购物车response===" + response);
                    AddCartbean cartbean = JSON.parseObject(response, AddCartbean.class);
                    if (cartbean.getRet_code().equals("0")) {
                        showToast("商品已经加入购物车了.....");
                        if (product_type == 1) {
                            finish();

                        } else {
                            gotoSort();
                        }
                    } else {
                        showToast("商品加入购物车失败！");
                    }

                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    showToast(error.getMessage());
                }
            });
        }

    }

    /**
     * Opens the product list and closes this screen.
     */
    private void gotoSort() {
        Intent listIntent = new Intent(this, ProductListTypeActivity.class);
        startActivity(listIntent);
        finish();

    }

    private int product_type = 0;


    /**
     * Finishes the screen on both success and error, so the user can always leave after the
     * request.
     */
    private void addQiangGouProductAmpunt(String product_id, String addAmount) {
        CommonPost.addPromotion_Amount(this, product_id, addAmount, new RequestListener() {

            @Override
            public void onResponse(String response) {
                finish();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                finish();
            }
        });
    }

    /**
     * voucher_id 0 is sent as "", and a negative authenticate_id is sent as "". On success the
     * order name is the first item's name, with "等" added when there are several items.
     */
    public void getOutTradeNo(Context context, double order_amount, int consignee_id, String message, int voucher_id, double coupons_amount, double total_monut, int fare, String product_data, String product_type, final String transportTime, final String transportCompany) {
        String strVouvher_id;
        if (voucher_id == 0) {
            strVouvher_id = "";
        } else {
            strVouvher_id = voucher_id + "";
        }
        String request_id = App.getApp().getTempDataMap().get("request_id");
        String s;
        if (authenticate_id < 0) {
            s = "";
        } else {
            s = authenticate_id + "";
        }
        progressDialog.show();
        // Besides the amounts, the request carries the app version string and the selected
        // transport labels.
        CommonPost.new_order(context, request_id, order_amount + "", consignee_id + "", message, strVouvher_id, fare + "", coupons_amount + "", total_monut + "", product_data, product_type, getVersion(), transportCompany, transportTime, s, new RequestListener() {

            @Override
            public void onResponse(String response) {
                progressDialog.cancel();
                NewOrderbean neworderbean = JSON.parseObject(response, NewOrderbean.class);
                if (!neworderbean.getRet_code().equals("0")) {
                    showToast(neworderbean.getRet_msg());
                } else {
                    String neworderId = neworderbean.getResult().getOrder_id();
                    String id = neworderbean.getResult().getId();
                    String frist_product_name=null;
                    if(cartResultbeans.size()>1){
                        frist_product_name =cartResultbeans.get(0).getProduct_name()+"等";
                    }else {
                        frist_product_name =cartResultbeans.get(0).getProduct_name();
                    }
                    // The amount passed on is the one returned by the server, not the locally
                    // computed total.
                    PayBean mPayBean = new PayBean(String.valueOf(neworderbean.getResult().getOrder_amount()), neworderId, frist_product_name, id);
                    gotoAccountActivity(mPayBean);
                }
            }


            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.cancel();
                showToast("当前网络不给力，请重试！");
            }
        });
    }

    /**
     * Returns the version_name string resource followed by the package's versionName. If the
     * package lookup throws, it returns the can_not_find_version_name resource instead.
     */
    public String getVersion() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            return this.getString(R.string.version_name) + version;
        } catch (Exception e) {
            e.printStackTrace();
            return this.getString(R.string.can_not_find_version_name);
        }
    }

    /**
     * mConsigneeResultbean is non-null here because submission is reachable only after the pay
     * check.
     */
    private void gotoAccountActivity(PayBean mPayBean) {
        Intent intent = new Intent(this, AccountActivity.class);
        intent.putExtra("payBean", mPayBean);
        intent.putExtra("name", mConsigneeResultbean.getConsignee_name());
        intent.putExtra("phone", mConsigneeResultbean.getConsignee_mobile());
        intent.putExtra("address", mConsigneeResultbean.getArea_address() + mConsigneeResultbean.getDetails_address());
        startActivity(intent);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_ADD_ADDRESS:
                if (resultCode == RESULT_OK) {
                    setupAddressView();
                }
                break;
            case REQ_EDIT_ADDRESS:
                // Reloads the address even on cancel, because the chosen or stored address may
                // have changed.
                setupAddressView();
                break;
            case REQ_CURPON_CODE:
                if (resultCode == RESULT_OK) {
                    // A result with coupon_id but no "djq_money" keeps the previous amount. The
                    // amount is parsed as an integer, so "5" shows "减免5.00元".
                    String discount = data.getStringExtra("djq_money");
                    coupon_id = data.getIntExtra("coupon_id", 0);
                    if (discount != null) {

                        curpon_amount = Integer.parseInt(discount);
                        tv_coupon_amount.setText("减免" + String.format("%.2f", curpon_amount) + "元");
                    }
                } else {
                    // Cancelling the coupon screen clears both id and amount, and the total is
                    // recomputed without the reduction.
                    coupon_id = 0;
                    curpon_amount = 0;
                    tv_coupon_amount.setText("减免" + String.format("%.2f", curpon_amount) + "元");
                }
                setupTotalAmount();
                break;
            case REQ_IDENTITY_ADD:
            case REQ_IDENTITY_EDIT:
                if (resultCode == RESULT_OK) {
                    // Both identity request codes expect the record in the "IdentityBenan" extra;
                    // a null record shows the add view.
                    UserIdentityBean userIdentity = (UserIdentityBean) data.getSerializableExtra("IdentityBenan");
                    loadIdentityView(userIdentity);
                }
                break;
        }

    }


}
