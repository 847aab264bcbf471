/*
 * Shows one product's detail page. It takes a product bean from the launching intent and fetches
 * full details through CommonPost.getProduct. The answer fills an image pager with page dots, the
 * price texts, and three tab fragments (description, usage, comments), which setTabSelection
 * creates lazily and swaps by hiding. Collect, comment, add-to-cart and buy-now each need a
 * logged-in user and otherwise open LoginActivity; buy-now opens a quantity popup whose confirm
 * button starts QuerenActivity or adds to the cart. A broadcast receiver updates commentTag, and a
 * share popup sends a product link to WeChat or the clipboard.
 */
package com.briralor.ui.strollactivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.adapter.ProductContent1ViewpagerAdapter;
import com.briralor.app.App;
import com.briralor.bean.AddCartbean;
import com.briralor.bean.AddCommentbean;
import com.briralor.bean.CartCountbean;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.GetProductResultListbean;
import com.briralor.bean.GetProductbean;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ProductCollectbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.FragmentComment;
import com.briralor.ui.fragment.FragmentDescription;
import com.briralor.ui.fragment.FragmentRecipe;
import com.briralor.ui.strollactivity.pay.QuerenActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.briralor.view.MyScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description： 商品详情
 */
@Deprecated
public class ProductContentActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, PlatformActionListener {

    private ImageButton nainiujia_top_car;
    private ImageButton back, share_ib, collectionComment, shoppingbar_collect_no, shoppingbar_comment;
    private Button addtoshopping, direct_clearing;
    private TextView discount, originalPrice, cart_num, product_name, product_brand, commession_number_tv;
    /**
     * Full image URLs built from the fetched product: product pictures feed the pager and page
     * dots, usage pictures go to the recipe tab, and introduction pictures go to the description
     * tab. postDate replaces all three with new empty lists before its request.
     */
    private ArrayList<String> product_urlList;
    private ArrayList<String> usage_urlList;
    private ArrayList<String> desc_urlList;
    /**
     * Set in postDate's response handler and null until the first answer arrives, which is why
     * buy-now checks it before opening its popup.
     */
    private GetProductbean getProductbean;
    private ProductContent1ViewpagerAdapter pcva;
    private ViewPager vp;
    private MyScrollView sv_product;
    /**
     * Bean passed in by the launching intent; its collect flag is kept in step with the collect
     * buttons, and it is handed back when the back button finishes the activity.
     */
    private ListProductListbean productBean;
    private List<View> l;
    /**
     * request_id is the empty string when not logged in; skuId and img_url come from the product
     * response, and img_url is the picture buy-now shows and stores.
     */
    private String request_id, product_id, user_id, product_desc, CollectFlag, skuId, img_url;
    private String TAG = "ProductContentActivity";
    /**
     * Quantity shown in the checkout popup; it starts at 1, is raised and lowered by the popup's
     * buttons but never below 1, and is reset to 1 in onResume.
     */
    private int count = 1;
    /**
     * Both belong to the checkout popup and are assigned only when that popup is inflated, so the
     * quantity handlers that read them only run once it exists.
     */
    private TextView tv_num;
    private TextView tv_allPrice;
    private int driect_clearing = 0;// 区分是立即结算还是加入购物车 1 为立即结算 0为购物车
    FragmentDescription pf;
    FragmentRecipe fr;
    FragmentComment fc;
    /**
     * 0 lets the existing comment fragment be shown again; 1, set after posting a comment or by
     * the com.addcomment broadcast, makes the comments tab build a fresh fragment and resets this
     * to 0.
     */
    private Integer commentTag = 0;
    private LinearLayout layout, share_layout;
    private SelectPicPopupWindow menuWindow;
    private RelativeLayout superLayout;

    /**
     * Whether the product is collected; the tab methods use it to decide which of the two collect
     * buttons to show.
     */
    private boolean isCollect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.product_content);
        ShareSDK.initSDK(this);
        layout = (LinearLayout) findViewById(R.id.product_content_top);
        // Set up with this activity before any getInstance() call made by the checkout, cart and
        // onStop code.
        PopupWindowHelper.init(ProductContentActivity.this);
        sv_product = (MyScrollView) findViewById(R.id.sv_product);
        originalPrice = (TextView) findViewById(R.id.shoppingbar_cost1);
        discount = (TextView) findViewById(R.id.discount);
        back = (ImageButton) findViewById(R.id.nainiujia_top_img1);
        product_name = (TextView) findViewById(R.id.product_name);
        product_brand = (TextView) findViewById(R.id.product_brand);
        /** 购物车数量显示设置 **/
        cart_num = (TextView) findViewById(R.id.cart_num);
        collectionComment = (ImageButton) findViewById(R.id.shoppingbar_collect);
        shoppingbar_collect_no = (ImageButton) findViewById(R.id.shoppingbar_collect_no);
        shoppingbar_comment = (ImageButton) findViewById(R.id.shoppingbar_comment);
        nainiujia_top_car = (ImageButton) findViewById(R.id.nainiujia_top_car);
        addtoshopping = (Button) findViewById(R.id.addtoshopping);
        vp = (ViewPager) findViewById(R.id.product_content_viewpager);
        direct_clearing = (Button) findViewById(R.id.direct_clearing);
        commession_number_tv = (TextView) findViewById(R.id.product_commission_number_tv);
        share_layout = (LinearLayout) findViewById(R.id.product_share_layout);
        share_ib =(ImageButton) findViewById(R.id.product_share_ib);
        ((ImageView) findViewById(product_content_piont[0])).setImageResource(R.drawable.product_point);
        back.setOnClickListener(this);
        collectionComment.setOnClickListener(this);
        shoppingbar_collect_no.setOnClickListener(this);
        shoppingbar_comment.setOnClickListener(this);
        direct_clearing.setOnClickListener(this);
        addtoshopping.setOnClickListener(this);
        nainiujia_top_car.setOnClickListener(this);
        l = new ArrayList<View>();
        Intent intent = getIntent();
        // getExtras() is used directly, so the activity expects to be started with the productBean
        // extra.
        productBean = (ListProductListbean) intent.getExtras().getSerializable("productBean");
        // When logged in, the session values come from the app's temp data map. A collect flag of
        // exactly "false" shows the collect button; any other non-null value marks the product
        // collected and shows the uncollect button; a null flag leaves both buttons as the layout
        // set them and isCollect false.
        if (BaseConstants.IS_LONGIN) {
            request_id = App.getApp().getTempDataMap().get("request_id");
            user_id = App.getApp().getTempDataMap().get("id");
            CollectFlag = productBean.getCollect_flag();
            if (CollectFlag != null) {
                if (CollectFlag.equals("false")) {
                    collectionComment.setVisibility(View.VISIBLE);
                    shoppingbar_collect_no.setVisibility(View.GONE);
                } else {
                    isCollect = true;
                    collectionComment.setVisibility(View.GONE);
                    shoppingbar_collect_no.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Logged out, requests carry an empty request_id and user_id stays null; the actions
            // that need a user open LoginActivity instead.
            request_id = "";
        }
        product_id = String.valueOf(productBean.getId());
        // getProduct sends product_id, so the fetch can only start after product_id is set in both
        // branches.
        postDate(this);
        vp.setOnPageChangeListener(this);
        registerMessageReceiver();
        
        // 超级画面
        superLayout = (RelativeLayout)findViewById(R.id.product_content_super_layout);
        // A missing super_flag counts as "0". Any other value shows the super-account bar and hides
        // the normal share row.
        String super_flag = App.getApp().getTempDataMap().get("super_flag");
        if (super_flag == null) {
            super_flag = "0";
        }
        Log.i("super_flag", super_flag);
        if(!super_flag.equals("0"))
        {
            // 超级账号主页进入
            superLayout.setVisibility(View.VISIBLE);
            share_layout.setVisibility(View.GONE);
            
        }
        // Built once here and shown later by onClickPopuWindow.
        menuWindow = new SelectPicPopupWindow(ProductContentActivity.this);
    }
    
    
    private int[] product_content_piont = new int[] { R.id.product_content_piont_img1, R.id.product_content_piont_img2,
            R.id.product_content_piont_img3, R.id.product_content_piont_img4, R.id.product_content_piont_img5,
            R.id.product_content_piont_img6, R.id.product_content_piont_img7, R.id.product_content_piont_img8,
            R.id.product_content_piont_img9, R.id.product_content_piont_img10 };

    /**
     * @Description 获得商品详情数据
     * @param context
     */
    private void postDate(final Context context) {
        System.out.println("product_id==" + product_id);
        // Fresh lists are created before setTabSelection(0), so the first description fragment
        // gets an empty picture list and a null product_desc; the response handler rebuilds it
        // with real data.
        product_urlList = new ArrayList<String>();
        usage_urlList = new ArrayList<String>();
        desc_urlList = new ArrayList<String>();
        setTabSelection(0);
        CommonPost.getProduct(context, request_id, product_id, new RequestListener() {

            @Override
            public void onResponse(String response) {
                System.out.println("16、获取产品详情response==" + response);
                // The body is parsed before any check, but its fields are read only when the text
                // contains "result", the parsed result is non-null and ret_code is "0"; any other
                // ret_code only shows a not-logged-in toast.
                getProductbean = JSON.parseObject(response, GetProductbean.class);
                if (response.contains("result")) {
                    if(getProductbean.getResult() != null){
                        if (!getProductbean.getRet_code().equals("0")) {
                         
                            showToast("用户没登录！");
                            
                        } else {
                            // img_url holds the main picture; buy-now strips the host prefix from
                            // it again when it builds its cart bean.
                            img_url = Utils.getPicUrl(getProductbean.getResult().getProduct_image());
                            skuId = getProductbean.getResult().getOuer_code();
                            // A missing picture list counts as zero pictures, so the matching loop
                            // below does nothing.
                            int num_Product_pic = 0, num_usage_pic = 0, num_desc_pic = 0;
                            if (getProductbean.getResult().getProduct_pic_dto_list() != null) {
                                num_Product_pic = getProductbean.getResult().getProduct_pic_dto_list().size();
                            }
                            if (getProductbean.getResult().getUsage_pic_dto_list() != null) {
                                num_usage_pic = getProductbean.getResult().getUsage_pic_dto_list().size();
                            }
                            if (getProductbean.getResult().getIntroduction_pic_dto_list() != null) {
                                num_desc_pic = getProductbean.getResult().getIntroduction_pic_dto_list().size();
                            }
                            // Server picture paths get the host prefix. Only the first ten
                            // pictures get a page dot, because product_content_piont has ten
                            // entries; with 12 pictures, pages 11 and 12 have no dot.
                            for (int i = 0; i < num_Product_pic; i++) {
                                product_urlList.add("http://shop.example"
                                        + getProductbean.getResult().getProduct_pic_dto_list().get(i).getPic_url());
                                if (i < 10)
                                    findViewById(product_content_piont[i]).setVisibility(View.VISIBLE);
                            }
                            for (int i = 0; i < num_usage_pic; i++) {
                                usage_urlList.add("http://shop.example"
                                        + getProductbean.getResult().getUsage_pic_dto_list().get(i).getPic_url());
                            }
                            for (int i = 0; i < num_desc_pic; i++) {
                                desc_urlList.add("http://shop.example"
                                        + getProductbean.getResult().getIntroduction_pic_dto_list().get(i).getPic_url());
                            }
                            // The cart badge is refreshed once product data is in, and the pager
                            // adapter is built only now from the filled list, so the pager is
                            // empty before this answer.
                            cardCount();
                            pcva = new ProductContent1ViewpagerAdapter(product_urlList, context);
                            vp.setAdapter(pcva);

                            product_desc = getProductbean.getResult().getProduct_desc();
                            // The description tab was built before this answer, without its text
                            // and pictures, so it is built again with them.
                            boolean descShown = !pf.isHidden();
                            // The old fragment is removed and pf cleared, so setTabSelection
                            // builds a new FragmentDescription from the now-filled product_desc
                            // and desc_urlList instead of showing the old one. descShown keeps the
                            // rebuilt tab visible only if the description tab was visible;
                            // otherwise pf stays null until tab 0 is chosen again.
                            getFragmentManager().beginTransaction().remove(pf).commit();
                            pf = null;
                            if (descShown) {
                                setTabSelection(0);
                            }
                            product_name.setText(getProductbean.getResult().getProduct_name());
                            product_brand.setText(getProductbean.getResult().getBrand_name());
                            // Prices are shown as whole numbers because the cast truncates: a
                            // discount of "19.9" shows as 价格:￥19.
                            discount.setText("价格:￥" + (int) Float.parseFloat(getProductbean.getResult().getDiscount()));
                            originalPrice.setText("原价:￥" + (int) Float.parseFloat(getProductbean.getResult().getSales_price()));
                            commession_number_tv.setText(getProductbean.getResult().getCommission_per());
                            // The two prices are compared as strings, so "20" and "20.00" count as
                            // different and keep the struck-through original price; equal strings
                            // hide it and show a single, larger, centred price.
                            if (getProductbean.getResult().getSales_price().equals(getProductbean.getResult().getDiscount())) {
                                originalPrice.setVisibility(View.GONE);
                                discount.setGravity(Gravity.CENTER);
                                discount.setTextSize(20);
                                discount.setText("价格:￥" + (int) Float.parseFloat(getProductbean.getResult().getSales_price()));
                            } else {
                                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                            }

                            System.out.println("product_urlList==" + product_urlList.size());
                            System.out.println("usage_urlList==" + usage_urlList.size());
                            System.out.println("desc_urlList==" + desc_urlList.size());

                        }
                
                    }
                 

                }

            }

            // On failure the pager stays empty and, on a first load, getProductbean stays null, so
            // buy-now keeps refusing to open.
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("16、获取产品详情error==" + error);
                showToast("当前网络不给力，请重试！");
            }
        });

    }

    /**
     * Hides every tab fragment created so far inside the given transaction, so the caller can then
     * add or show exactly one.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (pf != null) {
            ft.hide(pf);
        }
        if (fr != null) {
            ft.hide(fr);
        }
        if (fc != null) {
            ft.hide(fc);
        }

    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * 
     * @param index
     *            每个tab页对应的下标。0表示功能介绍，1表示使用说明，2表示评论。
     */

    private void setTabSelection(int index) {
        // 获取Fragment,修改Fragment内容时，都需要开启一个事务。FragmentTransaction
        FragmentManager fm = getFragmentManager();
        // One transaction per call: hide everything, add the chosen fragment if it is new or show
        // it if it exists, then commit.
        FragmentTransaction ft = fm.beginTransaction();
        hideFragments(ft);

        switch (index) {
        case 0:
            // Its arguments are the lists and description as they stand at this moment and are not
            // updated later, which is why postDate removes and rebuilds it once data arrives.
            if (pf == null) {
                pf = new FragmentDescription();
                Bundle bd = new Bundle();
                bd.putStringArrayList("desc_urlList", desc_urlList);
                bd.putString("product_desc", product_desc);
                pf.setArguments(bd);
                // 加入fragment，上下文和要跳转的界面
                ft.add(R.id.fragment_content, pf);

            } else {

                ft.show(pf);

            }
            break;
        case 1:

            if (fr == null) {
                fr = new FragmentRecipe();
                Bundle bd1 = new Bundle();
                bd1.putStringArrayList("usage_urlList", usage_urlList);
                fr.setArguments(bd1);
                ft.add(R.id.fragment_content, fr);
            } else {
                ft.show(fr);
            }
            break;

        case 2:
            // The comment cases commit and return on their own, so the shared commit at the end is
            // not reached; committing the same transaction twice throws IllegalStateException.
            switch (commentTag) {
            case 0:
                if (fc == null) {
                    fc = new FragmentComment();
                    Bundle bd2 = new Bundle();
                    bd2.putString("product_id", product_id);
                    fc.setArguments(bd2);
                    ft.add(R.id.fragment_content, fc);
                    ft.commit();

                } else {
                    ft.show(fc);
                    ft.commit();
                }
                return;
            // After a new comment, the previous fc is only hidden by hideFragments, not removed,
            // and a new fragment for the same product is added and shown.
            case 1:
                commentTag = 0;
                fc = new FragmentComment();
                Bundle bd2 = new Bundle();
                bd2.putString("product_id", product_id);
                fc.setArguments(bd2);
                ft.add(R.id.fragment_content, fc);
                ft.commit();
                return;
            // Any other commentTag value, such as one sent by the broadcast, commits only the
            // hides and leaves no tab fragment visible.
            default:
                ft.commit();
                return;
            }

        default:
            break;
        }
        ft.commit();

    }

    /**
     * Has the one-View-parameter form a layout android:onClick handler needs. radioComment hides
     * both collect buttons, so only the one matching isCollect is shown again here, and the
     * comment button is hidden.
     */
    public void radioDescription(View v) {
        if(isCollect)
            shoppingbar_collect_no.setVisibility(View.VISIBLE);
        else
            collectionComment.setVisibility(View.VISIBLE);
        shoppingbar_comment.setVisibility(View.GONE);
        setTabSelection(0);

    }

    /**
     * Same button swap as radioDescription, then shows the usage tab.
     */
    public void radioRecipe(View v) {
        if(isCollect)
            shoppingbar_collect_no.setVisibility(View.VISIBLE);
        else
            collectionComment.setVisibility(View.VISIBLE);
        shoppingbar_comment.setVisibility(View.GONE);
        setTabSelection(1);

    }

    /**
     * On the comments tab both collect buttons give way to the comment button.
     */
    public void radioComment(View v) {
        shoppingbar_collect_no.setVisibility(View.GONE);
        collectionComment.setVisibility(View.GONE);
        shoppingbar_comment.setVisibility(View.VISIBLE);
        setTabSelection(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nainiujia_top_img1:
            // Returns result code 1 with the product bean, whose collect flag the collect handlers
            // keep current.
            Intent intent1 = new Intent(ProductContentActivity.this, ProductDisplay_1Activity.class);
            intent1.putExtra("productBean", productBean);
            setResult(1, intent1);
            finish();
            break;
        case R.id.nainiujia_top_car:
            // Logged-in users open MainActivity with tab_num "3"; logged-out users go to login.
            if (BaseConstants.IS_LONGIN) {
                Intent intent2 = new Intent(ProductContentActivity.this, MainActivity.class);
                intent2.putExtra("tab_num", "3");
                startActivity(intent2);
            } else {
                Intent intent2 = new Intent(ProductContentActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
            break;

        case R.id.shoppingbar_collect:// 收藏
            if (BaseConstants.IS_LONGIN) {
                // Type "1" collects and type "0" below removes. On success isCollect, the bean's
                // flag and the two buttons change together; a false result shows the server's
                // message and changes nothing.
                String type = "1";
                CommonPost.productCollect(this, request_id, product_id, type, new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("19、收藏操作response==" + response);
                        ProductCollectbean collectbean = JSON.parseObject(response, ProductCollectbean.class);
                        if (!collectbean.isResult()) {
                            showToast(collectbean.getRet_msg());
                        } else {
                            isCollect = true;
                             productBean.setCollect_flag("true");
                            collectionComment.setVisibility(View.GONE);
                            shoppingbar_collect_no.setVisibility(View.VISIBLE);
                            showToast("收藏成功！");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("收藏失败！");

                    }
                });
            } else {
                Intent intent2 = new Intent(ProductContentActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
            break;

        case R.id.shoppingbar_collect_no:// 取消收藏
            if (BaseConstants.IS_LONGIN) {
                String type = "0";
                CommonPost.productCollect(this, request_id, product_id, type, new RequestListener() {

                    @Override
                    public void onResponse(String response) {
                        System.out.println("19、取消收藏操作response==" + response);
                        ProductCollectbean collectbean = JSON.parseObject(response, ProductCollectbean.class);
                        if (!collectbean.isResult()) {
                            showToast(collectbean.getRet_msg());
                        } else {
                            shoppingbar_collect_no.setVisibility(View.GONE);
                            collectionComment.setVisibility(View.VISIBLE);
                            isCollect = false;
                            productBean.setCollect_flag("false");
                            showToast("取消收藏成功！");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast("取消收藏成功失败！");
                        System.out.println("取消收藏操作error==" + error);
                    }
                });

            } else {
                Intent intent2 = new Intent(ProductContentActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
            break;
        case R.id.shoppingbar_comment://评论
            // The comments tab is shown before the dialog, even for logged-out users, who are then
            // sent to login.
            setTabSelection(2);
            final EditText et = new EditText(ProductContentActivity.this);
            if (BaseConstants.IS_LONGIN) {
                AlertDialog.Builder build = new AlertDialog.Builder(ProductContentActivity.this);
                build.setTitle("请输入评论内容");
                build.setView(et);
                build.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent as typed, including when it is empty.
                        String comment = et.getText().toString();
                        CommonPost.addComment(ProductContentActivity.this, user_id, product_id, comment,
                                new RequestListener() {

                                    @Override
                                    public void onResponse(String response) {
                                        System.out.println("13增加评论内容response==" + response);
                                        AddCommentbean commentbean = JSON.parseObject(response, AddCommentbean.class);
                                        if (!commentbean.getRet_code().equals("0")) {
                                          
                                            showToast(commentbean.getRet_msg());
                                        }
                                        // Set whatever ret_code says, so the next visit to the
                                        // comments tab builds a new comment fragment.
                                        commentTag = 1;

                                    }

                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        System.out.println("13增加评论内容error==" + error);
                                        showToast("增加评论内容失败！");
                                    }
                                });
                    }

                });

                build.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                build.show();
            } else {
                Intent intent2 = new Intent(ProductContentActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
            break;

        case R.id.direct_clearing:// 结算
            if (BaseConstants.IS_LONGIN) {
                // Buy-now needs the fetched product and its image URL; until the detail request
                // has succeeded the popup does not open.
                if (getProductbean == null || getProductbean.getResult() == null || img_url == null) {
                    showToast("当前网络不给力，请重试！");
                    break;
                }
                // Marks buy-now mode so the popup's confirm button goes to QuerenActivity;
                // addtoshopping sets it back to 0.
                driect_clearing = 1;// 立即结算 为1
                View view = LayoutInflater.from(ProductContentActivity.this)
                        .inflate(R.layout.activity_jiesuan, null);
                Button btn_queding = (Button) view.findViewById(R.id.queding_btn);
                btn_queding.setText("确定");
                ImageView cout_iv = (ImageView) view.findViewById(R.id.main_out);
                TextView tv_productPrice = (TextView) view.findViewById(R.id.main_price);
                TextView tv_productName = (TextView) view.findViewById(R.id.main_title);
                TextView tv_oldPrice = (TextView) view.findViewById(R.id.main_orign_price);
                tv_allPrice = (TextView) view.findViewById(R.id.main_total);
                TextView tv_jia = (TextView) view.findViewById(R.id.main_jian);
                TextView tv_jian = (TextView) view.findViewById(R.id.main_jia);
                ImageView tv_out = (ImageView) view.findViewById(R.id.main_out);
                tv_num = (TextView) view.findViewById(R.id.main_num);
                tv_productName.setText(product_name.getText().toString());
                tv_productPrice.setText(discount.getText().toString());
                tv_oldPrice.setText(originalPrice.getText().toString());
                tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_num.setText("" + count);
                // Here the prices are compared as numbers, so "20" and "20.0" are equal. In that
                // case discount is rewritten with the untruncated sales price, so the quantity
                // handlers parse a price that keeps its decimals.
                if (Double.valueOf(getProductbean.getResult().getSales_price().toString()).equals(Double
                        .valueOf(getProductbean.getResult().getDiscount().toString()))) {
                    originalPrice.setVisibility(View.GONE);
                    discount.setGravity(Gravity.CENTER);
                    discount.setTextSize(20);
                    discount.setText("价格:￥" + getProductbean.getResult().getSales_price());
                    // This yields a doubled prefix such as "价格:￥价格:￥19.9". String.replace removes
                    // every occurrence, so the parse in main_jian still sees "19.9".
                    tv_allPrice.setText("价格:￥" + discount.getText().toString().replace("抢购价:", ""));
                } else {
                    originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // Otherwise the total starts as the discount text from postDate, truncated to
                    // whole units, e.g. 价格:￥19.
                    tv_allPrice.setText(discount.getText().toString().replace("抢购价:", ""));
                }
                System.out.println(tv_allPrice.getText());
                ImageView product_iv = (ImageView) view.findViewById(R.id.main_img);
                NetContext.getInstance(ProductContentActivity.this);
                // A new ImageLoader is made each time the popup opens, using NetContext's request
                // queue and the cache from LoadImage; the listener shows product_display_bg while
                // loading and when loading fails.
                ImageLoader imageLoader = new ImageLoader(NetContext.getInstance(ProductContentActivity.this)
                        .getJsonRequestQueue(), LoadImage.loadImageByVolley(ProductContentActivity.this));
                ImageLoader.ImageListener listener = ImageLoader.getImageListener(product_iv,
                        R.drawable.product_display_bg, R.drawable.product_display_bg);
                imageLoader.get(img_url, listener);
   
                // Every popup button is routed back to this activity's onClick, which tells them
                // apart by view id.
                btn_queding.setOnClickListener(this);
                cout_iv.setOnClickListener(this);
                tv_jia.setOnClickListener(this);
                tv_jian.setOnClickListener(this);
                tv_out.setOnClickListener(this);
               
                PopupWindowHelper.getInstance().showPopListView(back, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, view);

            } else {
                Intent intent2 = new Intent(ProductContentActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
            break;

        case R.id.addtoshopping:// 点击商品详情页上的加入购物车
            // Resets to cart mode before adding, so a popup confirmed afterwards adds to the cart
            // instead of buying now.
            driect_clearing = 0;
            if (BaseConstants.IS_LONGIN) {
                // Adds count units, which is 1 unless the popup changed it after the last
                // onResume. On ret_code "0" the badge is refreshed and any open popup is closed.
                CommonPost.addCart(ProductContentActivity.this, request_id, product_id, String.valueOf(count),
                        new RequestListener() {

                            @Override
                            public void onResponse(String response) {
                                System.out.println("23加入购物车response===" + response);
                                AddCartbean cartbean = JSON.parseObject(response, AddCartbean.class);
                                if (cartbean.getRet_code().equals("0")) {
                                    cardCount();
                                    PopupWindowHelper.getInstance().dismiss();
                                    showToast("添加成功！");
                                } else {
                                    showToast("添加失败！");
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println("23加入购物车error===" + error);
                                showToast("加入购物车失败！");
                            }
                        });

            } else {
                Intent intent2 = new Intent(ProductContentActivity.this, LoginActivity.class);
                startActivity(intent2);
            }
            break;

        case R.id.main_jia:
            // The total is recomputed as count times the unit price parsed from discount once the
            // 价格:￥ prefix is removed: with 价格:￥19 and count going from 1 to 2, the total reads
            // 价格:￥38.0.
            count++;
            double price1 = Double.parseDouble(discount.getText().toString().replace("价格:￥", ""));
            tv_allPrice.setText("价格:￥" + count * price1);
            tv_num.setText("" + count);
            break;
        case R.id.main_jian:
            // count never goes below 1. The total is lowered by one unit price instead of being
            // recomputed, so 价格:￥38.0 minus 19 gives 价格:￥19.0; replace removes every prefix
            // occurrence, so a doubled prefix still parses.
            if (count > 1) {
                count--;
                double price3 = Double.parseDouble(discount.getText().toString().replace("价格:￥", ""));
                double price4 = Double.parseDouble(tv_allPrice.getText().toString().replace("价格:￥", ""));
                tv_allPrice.setText("价格:￥" + (price4 - price3));
                tv_num.setText("" + count);
            }
            break;
        case R.id.queding_btn:
            // Buy now: a single-item list goes straight to QuerenActivity, with the product's own
            // price, the total of price times count, and the count parsed back from the popup's text.
            if (driect_clearing == 1) {// 判断是否是立即结算
                ArrayList<CartResultbean> CartBeans = new ArrayList<CartResultbean>();
                CartResultbean carbean = new CartResultbean();
                carbean.setCount("" + count);
                carbean.setProduct_name(product_name.getText().toString());
                carbean.setProduct_id(product_id);
                carbean.setDiscount(getProductbean.getResult().getDiscount());
                // The host prefix is stripped again so the bean holds a relative picture path.
                carbean.setProduct_image(img_url.replace("http://shop.example", ""));
                CartBeans.add(carbean);
                Intent intent3 = new Intent(this, QuerenActivity.class);
                intent3.putExtra("CartBeans", CartBeans);
                // allprice uses the fetched discount string, not the displayed text: "19.9" with
                // count 2 gives 39.8 as a float.
                intent3.putExtra("allprice", (float) (Double.parseDouble(getProductbean.getResult().getDiscount()) * count));
                intent3.putExtra("productcount", Integer.parseInt(tv_num.getText().toString()));
                startActivity(intent3);
                // The popup closes after QuerenActivity is started.
                PopupWindowHelper.getInstance().dismiss();
            } else {//添加购物车
                // Cart mode: the same request and handling as the addtoshopping button, with the
                // quantity chosen in the popup.
                CommonPost.addCart(ProductContentActivity.this, request_id, product_id, String.valueOf(count),
                        new RequestListener() {

                            @Override
                            public void onResponse(String response) {
                                System.out.println("23加入购物车response===" + response);
                                AddCartbean cartbean = JSON.parseObject(response, AddCartbean.class);
                                if (cartbean.getRet_code().equals("0")) {
                                    cardCount();
                                	PopupWindowHelper.getInstance().dismiss();
                                    showToast("添加成功！");
                                } else {
                                    showToast("添加失败！");
                                }
                            }

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                System.out.println("23加入购物车error===" + error);
                                showToast("加入购物车失败！");
                            }
                        });
            }
            break;
        case R.id.main_out:
        	PopupWindowHelper.getInstance().dismiss();
            break;
        default:
            break;
        }
    }

    // 查询购物车数量方法，实时更新数量
    private void cardCount() {
        // Fetches the cart item count for the current request_id and writes the result text to the
        // badge only when ret_code is "0"; failures are only logged and the old number stays.
        // Called on resume, after product data loads and after each successful add.
        CommonPost.cartCount(ProductContentActivity.this, request_id, new RequestListener() {

            @Override
            public void onResponse(String response) {
                System.out.println("24购物车数量response===" + response);
                CartCountbean countbean = JSON.parseObject(response, CartCountbean.class);
                if (countbean.getRet_code().equals("0")) {
                    cart_num.setText(countbean.getResult());
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("24购物车数量error===" + error);

            }
        });
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        super.onResume();
        cardCount();
        // Each return to the screen starts the checkout quantity again at 1.
        count = 1;
        MobclickAgent.onPageStart(TAG); // 统计页面
        // Automatic activity duration tracking is turned off, so page time is counted by the
        // onPageStart/onPageEnd pair with TAG; onPause calls the matching end.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.onResume(this);

    }

    /**
     * 友盟统计
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int num) {
        // Walks all ten dots but changes only visible ones, which are the ones with a picture. The
        // dot at the selected page gets product_point and the rest get product_point_no, so pages
        // from the eleventh on light no dot.
        for (int i = 0; i < 10; i++) {
            if (findViewById(product_content_piont[i]).getVisibility() == View.VISIBLE) {
                if (i == num) {
                    ((ImageView) findViewById(product_content_piont[i])).setImageResource(R.drawable.product_point);
                } else {
                    ((ImageView) findViewById(product_content_piont[i]))
                            .setImageResource(R.drawable.product_point_no);
                }
            }
        }
    }

    private ComMessageReceiver receiver;
     
    /**
     * Copies the commentTag extra of a com.addcomment broadcast (0 if absent) into the activity;
     * setTabSelection reads it the next time the comments tab is shown.
     */
    public class ComMessageReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.addcomment")) {
                commentTag = intent.getIntExtra("commentTag", 0);
                System.out.println("commentTag====" + String.valueOf(commentTag));
            }
        }
    }

    /**
     * Registered from onCreate and unregistered in onDestroy, so the receiver lives as long as the
     * activity.
     */
    public void registerMessageReceiver() {
        receiver = new ComMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.addcomment");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
    
    
    @Override
    protected void onStop() {
        super.onStop();
        // Closes any open checkout popup whenever the activity stops being visible.
        PopupWindowHelper.getInstance().dismiss();
    }
    
    /**
     * 超级账户分享
     * @param view
     */
    
    public void onClickPopuWindow(View view) {
        // Shows the share menu at the bottom centre of main_layout.
        if (menuWindow != null)
            menuWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    
    /**
     * Share menu for the super-account bar: a full-width, focusable sheet with two WeChat buttons,
     * a copy-link button and a cancel button.
     */
    public class SelectPicPopupWindow extends PopupWindow {
        private View mMenuView;
        private ImageButton btn_share_1;
        private ImageButton btn_share_2;
        private ImageButton btn_share_3;
        private Button btn_cancel;
        
        public SelectPicPopupWindow(Activity context) { 
            super(context);
            ShareSDK.initSDK(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mMenuView = inflater.inflate(R.layout.super_popupwindow, null);
            btn_share_1 = (ImageButton) mMenuView
                    .findViewById(R.id.super_share_1);
            btn_share_2 = (ImageButton) mMenuView.findViewById(R.id.super_share_2);
            btn_share_3 = (ImageButton) mMenuView.findViewById(R.id.super_share_3);
            btn_cancel = (Button) mMenuView.findViewById(R.id.super_share_cancel);
            // itemsOnClick is an instance field initializer, so it is already set when the
            // constructor body attaches it.
            btn_share_1.setOnClickListener(itemsOnClick);
            btn_share_2.setOnClickListener(itemsOnClick);
            btn_share_3.setOnClickListener(itemsOnClick);
            btn_cancel.setOnClickListener(itemsOnClick);
            setContentView(mMenuView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            // Semi-transparent black background behind the menu.
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            this.setBackgroundDrawable(dw);
            // Lifting a finger above the top of popu_layout, in the dimmed area, dismisses the
            // menu; returning true consumes every touch.
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = mMenuView.findViewById(R.id.popu_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });

        }
        
        private View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {

                // 隐藏弹出窗口
                menuWindow.dismiss();
                // A missing account becomes an empty string, so the share link still carries
                // product_id.
                String account = App.getApp().getTempDataMap().get("account");
                if(account == null)
                {
                    account = "";
                }
                String superaccount_sharelink = "http://shop.example/super-account/index.html?account="
                        + account + "&product_id="
                        + product_id;
                // The title is the shown product name with the shop tag, and the content wraps
                // product_desc, which is set only once product details have arrived.
                String title= product_name.getText()+"【示例商城】";
                String content ="【" + product_desc + "】";
                // This runs before the switch for every button, cancel included. With no product
                // pictures the list is empty and no image URL is shared.
                String picurl = product_urlList.isEmpty() ? null : product_urlList.get(0);
                switch (v.getId()) {
                case R.id.super_share_2: {
                    Log.i(TAG, "分享给朋友圈");
                   
                    Platform.ShareParams web_chat_friend = new Platform.ShareParams();
                    web_chat_friend.setTitle(title);
                    web_chat_friend.setText(content);
                    web_chat_friend.setImageUrl(picurl);
                    web_chat_friend.setUrl(superaccount_sharelink);
                    web_chat_friend.setShareType(Platform.SHARE_WEBPAGE);                     // 网页链接分享
                
                    // WechatMoments shares to the feed, and Wechat below shares to a single
                    // contact, both as a webpage card; results come back through this activity's
                    // onComplete, onCancel and onError.
                    Platform weixin_friend = ShareSDK.getPlatform(WechatMoments.NAME);
                    weixin_friend.setPlatformActionListener(ProductContentActivity.this); // 设置分享事件回调
                    weixin_friend.share(web_chat_friend);

                    break;
                }
                    // 分享到微信
                case R.id.super_share_1: {
                    Log.i(TAG, "分享到微信好友");
                   
                    Platform.ShareParams wechat = new Platform.ShareParams();
                    wechat.setTitle(title);
                    wechat.setText(content);
                    wechat.setImageUrl(picurl);
                    wechat.setUrl(superaccount_sharelink);
                    wechat.setShareType(Platform.SHARE_WEBPAGE);
                    Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
                    weixin.setPlatformActionListener(ProductContentActivity.this); // 设置分享事件回调
                    weixin.share(wechat);

                    break;
                }
                case R.id.super_share_3: {
                    Log.i(TAG, "super_share_3");
                    // API 12 and above uses the ClipData clipboard, with the title as the label
                    // and the link as a raw URI; API 11 and below use the older text clipboard.
                    if (Build.VERSION.SDK_INT > 11) {
                        ClipboardManager c = (ClipboardManager) ProductContentActivity.this
                                .getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newRawUri(title, Uri
                                .parse(superaccount_sharelink));
                        c.setPrimaryClip(clip);
                    } else {
                        android.text.ClipboardManager c = (android.text.ClipboardManager) ProductContentActivity.this
                                .getSystemService(CLIPBOARD_SERVICE);
                        c.setText(superaccount_sharelink);
                        
                    }
                    showToast("链接已经复制到剪切板");
                    break;
                }
                // The menu was already dismissed at the top of the handler, so this repeats it.
                case R.id.super_share_cancel:
                    // 隐藏弹出窗口
                    if (menuWindow != null) {
                        menuWindow.dismiss();

                    }
                    break;
                default:
                    break;
                }
            }
        };
        
    }
    

    /**
     * ShareSDK result callbacks, set as the listener before each share; each only shows a toast,
     * and onError also prints the stack trace.
     */
    @Override
    public void onCancel(Platform platform, int arg1) {
        showToast("分享被取消！");
    }

    @Override
    public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
        showToast("分享成功！");
    }

    @Override
    public void onError(Platform platform, int arg1, Throwable arg2) {
          arg2.printStackTrace();
        showToast("分享错误！");
    }
    
    
}
