/*
 * Binds flash-sale products to list rows and picks one of three phases per row by comparing a
 * clock value with the promotion's start and end times. Before the start the row offers a
 * reminder, during the sale a buy button or a sold-out label, and after the end a disabled ended
 * button. Buying and sharing are passed to the host through onPromotionCallBack, while setting a
 * reminder calls HomeApi directly and rebinds the list on success. Login state and user data come
 * from BaseConstants.IS_LONGIN and the app's temp data map, which also decide whether the agent
 * commission panel shows and which of its rows are visible.
 */
package com.briralor.adapter.product;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.app.App;
import com.briralor.bean.home.ReqPromotionAlter;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.bean.product.ReqPromotionProduct;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.HomeApi;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * @ClassName: PromotionProductAdapter
 * @Description: 特价抢购商品列表界面adapter
 */

public class PromotionProductAdapter extends CommonAdapter<ReqPromotionProduct.PromotionProduct> {
    private static final String TAG = "PromotionProductAdapter";
    private Context context;
    /**
     * Screen width in pixels, used for both sides of the resize, so product images load as squares
     * as wide as the screen.
     */
    private int screnWidth;
    // 用户id
    private String request_id;
    /**
     * Optional; with no callback set, the buy and share clicks do nothing.
     */
    private onPromotionCallBack promotionCallBack;

    /**
     * Host hooks for the row actions; this adapter calls doBuy and the ShareBean form of doShare,
     * and never calls the four-string doShare.
     */
    public interface onPromotionCallBack {
        /**
         * Receives, in order, the promotion id and product id as strings, the promotion price, the
         * market price and the remaining count from the buy button.
         */
        void doBuy(String product_promotion_id, String product_id, float price, float discount, int sale_count);

        void doShare(String title, String content, String picurl, String superaccount_sharelink);

        void doShare(ShareBean shareBean);
    }

    public void setPromotionCallBack(onPromotionCallBack promotionCallBack) {
        this.promotionCallBack = promotionCallBack;
    }

    /**
     * layoutid is the row layout given to CommonAdapter; it must contain every view id that
     * convert looks up.
     */
    public PromotionProductAdapter(Context mContext, List<ReqPromotionProduct.PromotionProduct> mDatas, int layoutid) {
        super(mContext, mDatas, layoutid);
        this.context = mContext;
        screnWidth = DeviceUtility.getScreenSize(mContext)[0];
        // request_id is read here and read again when a reminder is set, so a later login is seen.
        request_id = App.getApp().getTempDataMap().get("request_id");

    }

    /**
     * Called for each row with a holder that may have been used for another product, so the
     * picture, texts and visibilities below are reset from the current item.
     */
    @Override
    public void convert(ViewHolder holder, final ReqPromotionProduct.PromotionProduct promotionProduct) {
        // 数据的绑定
        ImageView iv_product_pic = (ImageView) holder.getView(R.id.item_promotion_picture);// 商品图片
        TextView tv_product_count = (TextView) holder.getView(R.id.item_promotion_count);//商品销售数量
        TextView tv_product_light = (TextView) holder.getView(R.id.item_promotion_lightpoint);//商品的亮点
        TextView tv_product_name = (TextView) holder.getView(R.id.item_promotion_name);//商品名字
        TextView tv_product_sale_price = (TextView) holder.getView(R.id.item_promotion_sale_price);//商品的销售价
        TextView tv_product_market_price = (TextView) holder.getView(R.id.item_promotion_market_price);//商品的市场价
        TextView tv_product_discount = (TextView) holder.getView(R.id.item_promotion_discount);//商品的折扣
        ImageView iv_sale_off = (ImageView) holder.getView(R.id.item_promotion_picture_saleoff);//判断销售图片
        ImageButton ib_share= (ImageButton) holder.getView(R.id.item_promotion_share_ib);
        // 绑定数据
        String pic = promotionProduct.getPic_url();
        // For an empty picture path, any pending Picasso load on the reused ImageView is cancelled
        // so an earlier row's image cannot land late, and the placeholder is shown.
        if (!TextUtils.isEmpty(pic)) {
            String picUrl = Utils.getPicUrl(pic);
            Picasso.with(context).load(picUrl).placeholder(R.drawable.product_picture).resize(screnWidth, screnWidth).into(iv_product_pic);
        } else {
            Picasso.with(context).cancelRequest(iv_product_pic);
            iv_product_pic.setImageResource(R.drawable.product_picture);
        }
        // A sale count below 1 shows the sold-out overlay.
        if (promotionProduct.getSale_count() < 1) {
            iv_sale_off.setVisibility(View.VISIBLE);
        } else {
            iv_sale_off.setVisibility(View.GONE);
        }
        tv_product_light.setText(promotionProduct.getLightspot());
        tv_product_name.setText(promotionProduct.getProduct_name());
        // Both prices use two decimals, e.g. 9.9 becomes "¥ 9.90".
        tv_product_sale_price.setText("¥ " + String.format("%.2f", promotionProduct.getPromotion_price()));
        tv_product_market_price.setText("¥ " + String.format("%.2f", promotionProduct.getMarket_price()));
        // 设置中间横线
        tv_product_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 获取折扣:(折扣价/市场价*10)
        float discount_percent = (promotionProduct.getPromotion_price() / promotionProduct.getMarket_price()) * 10;
        // The discount is promotion price over market price times ten, e.g. 60 / 100 * 10 gives
        // "6.00折"; with a market price of 0 the float division yields Infinity or NaN instead of
        // throwing.
        tv_product_discount.setText(String.format("%.2f", discount_percent) + "折");

        // 设置提醒
        View layout_alter = holder.getView(R.id.item_promotion_alter_layout);// 提醒设置的layout
        TextView textView_set_alter = (TextView) holder.getView(R.id.item_promotion_alter_set_tv);// 设置提醒的textview
        TextView textView_setted_alter = (TextView) holder.getView(R.id.item_promotion_alter_setted_tv);// 已经设置的textview

        // 立即购买
        View layout_buy = holder.getView(R.id.item_promotion_buy_layout);// 购买的layout
        TextView textView_qg = (TextView) holder.getView(R.id.item_promotion_buy_qg);// 购买的textview
        TextView textView_qg_off = (TextView) holder.getView(R.id.item_promotion_buy_qg_off);// 售罄的textview


        // 1. 判断商品的特价预备和特价结束状态（刚开始时不同按钮显示不同颜色）
        long currTime;
        // 获取系统时间（系统时间赋值）
        if (promotionProduct.getCurrTime() == 0) {
            // A currTime of 0 on the item means the device clock is used, so start_time and
            // end_time must then be in milliseconds for the comparisons to hold.
            currTime = System.currentTimeMillis();
        } else {
            currTime = promotionProduct.getCurrTime();
        }
        LogUtil.logi("currTime", currTime + "");
        // Before the start the row is in preview; after the start but before the end it is on
        // sale; otherwise it has ended. E.g. with start 1000 and end 2000, a time of 999 is
        // preview, 1000 is on sale and 2000 has ended.
        if (currTime < promotionProduct.getStart_time()) {
            layout_alter.setVisibility(View.VISIBLE);
            layout_buy.setVisibility(View.GONE);
            // The preview shows the sale limit, while the sale phase shows the remaining count.
            tv_product_count.setText("仅售" + promotionProduct.getLimit_count() + "件");   //预备时期显示限售数量
            // 是否设置了特价提醒
            int reserve_flag = promotionProduct.getReserve_flag();
            // A reserve_flag of 0 means no reminder is set; any other value shows the already-set
            // label with no click handler.
            if (reserve_flag == 0) {
                // 未设置提醒
                textView_set_alter.setVisibility(View.VISIBLE);
                textView_setted_alter.setVisibility(View.GONE);
                textView_set_alter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogUtil.logi(TAG, "textView_set_alter");
                        if (BaseConstants.IS_LONGIN) {
                            request_id = App.getApp().getTempDataMap().get("request_id");
                            HomeApi.setPromotonAlter(context, request_id, promotionProduct.getId() + "", new RequestListener() {
                                @Override
                                public void onResponse(String response) {
                                    LogUtil.logi(TAG, response);
                                    ReqPromotionAlter reqPromotionAlter = JSON.parseObject(response, ReqPromotionAlter.class);
                                    // On success the flag is set on the item and the list rebinds,
                                    // so this row switches to the already-set label without
                                    // fetching again; a false result or a network error leaves the
                                    // row unchanged and shows nothing.
                                    if (reqPromotionAlter.isResult()) {
                                        promotionProduct.setReserve_flag(1);
                                        notifyDataSetChanged();
                                        DialogUtil.showToast(context, "你成功设置提醒了,牛牛会在开抢前10min通知你哦");
                                    }
                                }

                                @Override
                                public void onErrorResponse(VolleyError error) {
                                }
                            });
                        } else {
                            DialogUtil.showToast(context, "请先登录!");
                        }

                    }
                });
            } else {
                textView_set_alter.setVisibility(View.GONE);
                textView_setted_alter.setVisibility(View.VISIBLE);
            }
        } else if (currTime < promotionProduct.getEnd_time()) {
            // 抢购期
            layout_alter.setVisibility(View.GONE);
            layout_buy.setVisibility(View.VISIBLE);
            tv_product_count.setText("剩余" + promotionProduct.getSale_count() + "件");   //抢购期dispalyrecord显示剩余库存

            if (promotionProduct.getSale_count() > 0) {
                textView_qg.setVisibility(View.VISIBLE);
                textView_qg.setText("立即抢购");
                // Enabled, clickable and background are all restored here because this TextView
                // may have been disabled and given the ended background while bound to an earlier
                // row.
                textView_qg.setEnabled(true);
                textView_qg.setClickable(true);
                textView_qg.setBackground(context.getResources().getDrawable(R.drawable.shape_item_promotion_listview_buy_tv));
                textView_qg_off.setVisibility(View.GONE);
                textView_qg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The buy check reads the login flag at click time, not at bind time.
                        if (BaseConstants.IS_LONGIN) {
                            if (promotionCallBack != null) {
                                promotionCallBack.doBuy(promotionProduct.getId() + "", promotionProduct.getProduct_id() + "",
                                        promotionProduct.getPromotion_price(), promotionProduct.getMarket_price(),
                                        promotionProduct.getSale_count());
                            }
                        } else {
                            DialogUtil.showToast(context, "请先登录!");
                        }
                    }
                });
            } else {
                //售罄
                textView_qg.setVisibility(View.GONE);
                // With nothing left, only the sold-out label shows; the buy text and its listener
                // are hidden with it.
                textView_qg_off.setVisibility(View.VISIBLE);
            }
        } else {
            // 商品超过抢购期
            layout_alter.setVisibility(View.GONE);
            // After the end the buy view stays visible as a blank ended badge; disabling it keeps
            // a listener left from an earlier bind from firing.
            layout_buy.setVisibility(View.VISIBLE);
            textView_qg_off.setVisibility(View.GONE);
            textView_qg.setVisibility(View.VISIBLE);
            textView_qg.setBackground(context.getResources().getDrawable(R.drawable.time_buy_end));
            textView_qg.setText("");
            textView_qg.setClickable(false);
            textView_qg.setEnabled(false);

        }
        ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Account and invite code are read at click time; null becomes empty and empty
                // values are left out of the link.
                String account = App.getApp().getTempDataMap().get("account");
                account = account == null ? "" : account;
                String invitCode = App.getApp().getTempDataMap().get("proper_code");
                invitCode = invitCode == null ? "" : invitCode;
                String product_id = promotionProduct.getProduct_id() + "";
                String superaccount_sharelink = "http://shop.example/onlinestore/product/detail.html?product_id=" + product_id;
                if (!TextUtils.isEmpty(account)) {
                    String account_str = "&account=" + account;
                    superaccount_sharelink += account_str;
                }
                if (!TextUtils.isEmpty(invitCode)) {
                    String inviteCodeStr = "&inviterCode=" + invitCode;
                    superaccount_sharelink += inviteCodeStr;
                }
                // panic=1 is always added last; e.g. product 42 with account "u1" and no invite
                // code ends in "product_id=42&account=u1&panic=1".
                superaccount_sharelink += "&panic=1";
                /*--------------------------------分享--------------------------------*/
                // 标题
                String title = promotionProduct.getProduct_name();
                // 内容
                String light_point = promotionProduct.getLightspot();
                // 图片
                String prodcutImage = promotionProduct.getPic_url();

                // A missing light point or image falls back to an empty string, so the ShareBean
                // never gets a null text or picture address.
                String content = "";
                if (!TextUtils.isEmpty(light_point)) {
                    content = light_point;
                }
                String picurl = "";
                if (!TextUtils.isEmpty(prodcutImage)) {
                    picurl = Utils.getPicUrl(prodcutImage);
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setShareTitle(title);
                shareBean.setShareText(content);
                shareBean.setShareImageUrl(picurl);
                // The same link is used as both the share url and the title url.
                shareBean.setShareUrl(superaccount_sharelink);
                shareBean.setShareTitleUrl(superaccount_sharelink);
                if (promotionCallBack != null) {
                    promotionCallBack.doShare(shareBean);
                }
            }
        });
        // 代理层级
        View agentLayout = holder.getView(R.id.product_qg_super_layout);
        View agentDiamondLayout = holder.getView(R.id.product_qg_diamond_layout);
        TextView agentDiamondTv = (TextView) holder.getView(R.id.product_qg_diamond_tv);
        View agentGoldLayout = holder.getView(R.id.product_qg_gold_layout);
        TextView agentGoldtv = (TextView) holder.getView(R.id.product_qg_gold_tv);
        View agentSilverLayout = holder.getView(R.id.product_qg_silver_layout);
        TextView agentSilverTv = (TextView) holder.getView(R.id.product_qg_silver_tv);
        // Commission texts are set only when price data is present, otherwise they are cleared.
        ReqPromotionProduct.PromotionProduct.ProductPriceDtoEntity productPromotiomPrice = promotionProduct.getProduct_price_dto();
        if (productPromotiomPrice != null) {
            agentDiamondTv.setText(productPromotiomPrice.getGold_commision());
            agentGoldtv.setText(productPromotiomPrice.getSilver_commision());
            agentSilverTv.setText(productPromotiomPrice.getCopper_commision());
        } else {
            agentDiamondTv.setText("");
            agentGoldtv.setText("");
            agentSilverTv.setText("");
        }
        //代理商分红数据隐藏
        if (BaseConstants.IS_LONGIN == true) {
            String super_flag = App.getApp().getTempDataMap().get("super_flag");
            if (super_flag == null) {
                super_flag = "0";// 这里需要释疑，理论上不可能存在没有super_flag这个值存在
            }
            if (super_flag.equals("0")) {
                agentLayout.setVisibility(View.GONE);
            } else {
                agentLayout.setVisibility(View.VISIBLE);
                // Level 1 shows all three rows, level 2 the gold and silver rows, and level 3 the
                // silver row only; an empty level hides the panel, and non-numeric text makes
                // Integer.parseInt throw NumberFormatException.
                String agent_level_str = App.getApp().getTempDataMap().get("agent_level");
                if (!TextUtils.isEmpty(agent_level_str)) {
                    int agent_level = Integer.parseInt(agent_level_str);
                    if (agent_level == 1) {
                        agentDiamondLayout.setVisibility(View.VISIBLE);
                        agentGoldLayout.setVisibility(View.VISIBLE);
                        agentSilverLayout.setVisibility(View.VISIBLE);
                    }
                    if (agent_level == 2) {
                        agentGoldLayout.setVisibility(View.VISIBLE);
                        agentSilverLayout.setVisibility(View.VISIBLE);
                    }
                    if (agent_level == 3) {
                        agentSilverLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    agentLayout.setVisibility(View.GONE);
                }
            }
        } else {
            agentLayout.setVisibility(View.GONE);
        }
        // Each click swaps the view's tag between "0" and "1" and moves the panel's top margin
        // between -50dp and 0, sliding it up and back. This needs a tag already on the view and a
        // LinearLayout inside a FrameLayout for the casts to work.
        agentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag().toString().equals("0")) {
                    v.setTag("1");
                    LinearLayout linearLayout = (LinearLayout) v;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                    // dip2px turns the dp offset into pixels for the screen density, so the slide
                    // distance looks the same on every screen.
                    lp.setMargins(0, DensityUtil.dip2px(mContext, -50), 0, 0);
                    linearLayout.setLayoutParams(lp);
                } else {
                    v.setTag("0");
                    LinearLayout linearLayout = (LinearLayout) v;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
                    lp.setMargins(0, DensityUtil.dip2px(mContext, 0), 0, 0);
                    linearLayout.setLayoutParams(lp);
                }
            }
        });
    }
}
