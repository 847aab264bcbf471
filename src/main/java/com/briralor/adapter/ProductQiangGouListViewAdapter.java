/*
 * Binds a list of flash-sale promotion items to rows that show the picture, name, prices and stock
 * state, plus per-level commission amounts for logged-in agents. For each
 * ProductPromotionResultbean, getView shows one of three things: a countdown to the sale start, a
 * buy button with the remaining count, or a sold-out image. It also wires the share, buy and
 * panel-toggle clicks. Share and buy actions go to the onShareCallBack given to the constructor.
 * Login state comes from BaseConstants.IS_LONGIN, and the agent flags come from App's temporary
 * data map.
 */
package com.briralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ProductPromotiomPrice;
import com.briralor.bean.ProductPromotionbean.ProductPromotionResultbean;
import com.briralor.constant.BaseConstants;
import com.briralor.ui.LoginActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.timerUtil.RushBuyCountDownTimerViewOfQiangGou;
import com.squareup.picasso.Picasso;

import java.util.List;


public class ProductQiangGouListViewAdapter extends BaseAdapter {

    private Context mContext;
    private List<ProductPromotionResultbean> mProductList;


    private onShareCallBack moShareCallBack;
    /**
     * Receives row actions. doBuy is reached only for logged-in users on items with stock; doShare
     * is reached from any row's share button.
     */
    public interface onShareCallBack {
        void doBuy(String recordId,String productId, float discount, float price, int countProduct);
        void doShare(String productId, String productName, String productLogoUrl, String itemContent);
    }

    /**
     * The list is kept by reference, so changes made to it appear after notifyDataSetChanged. The
     * callback is invoked without a null check, so it must not be null.
     */
    public ProductQiangGouListViewAdapter(Context context, List<ProductPromotionResultbean> mProductListmProductList, onShareCallBack onShareCallBack) {
        this.mContext = context;
        this.mProductList = mProductListmProductList;
        this.moShareCallBack = onShareCallBack;
    }


    @Override
    public int getCount() {
        return this.mProductList.size();
    }

    @Override
    public Object getItem(int index) {

        return this.mProductList.get(index);
    }

    @Override
    public long getItemId(int arg0) {

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Declared final so that the click listeners created below capture this row's item.
        final ProductPromotionResultbean product =this.mProductList.get(position);

        ViewHold vh;
        if (convertView == null) {
            // A new holder is made only for a freshly inflated row; recycled rows reuse the holder
            // stored in their tag.
            vh = new ViewHold();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.product_qg_listview_item, null);
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        // The views are looked up again on every bind, including for recycled rows.
        vh.im_product = (ImageView) convertView.findViewById(R.id.im_qg_item_product);
        vh.tv_promotion_price = (TextView) convertView.findViewById(R.id.qg_item_qgjia_value);
        vh.tv_product_name = (TextView) convertView.findViewById(R.id.qg_item_product_name);
        vh.tv_market_price = (TextView) convertView.findViewById(R.id.qg_item_normaljia_value);
        vh.tv_product_amount = (TextView) convertView.findViewById(R.id.qg_item_bottom_right_text);
        vh.ibt_lijiqg = (ImageButton) convertView.findViewById(R.id.qg_item_bottom_right_lijiqgbut);
        vh.im_qgyk = (ImageView) convertView.findViewById(R.id.qg_item_bottom_right_qgykimg);
        vh.timer = (RushBuyCountDownTimerViewOfQiangGou) convertView.findViewById(R.id.qg_item_bottom_right_timer);
        vh.timerLayout = (LinearLayout) convertView.findViewById(R.id.qg_item_bottom_right_qglay);
        vh.ib_share = (ImageButton) convertView.findViewById(R.id.qg_item_share);

        vh.agent_bg_layout = (LinearLayout) convertView.findViewById(R.id.product_qg_super_layout);
        vh.diamond_layout = (LinearLayout) convertView.findViewById((R.id.product_qg_diamond_layout));
        vh.gold_layout = (LinearLayout) convertView.findViewById((R.id.product_qg_gold_layout));
        vh.silver_layout = (LinearLayout) convertView.findViewById((R.id.product_qg_silver_layout));
        vh.diamond_tv = (TextView) convertView.findViewById(R.id.product_qg_diamond_tv);
        vh.gold_tv = (TextView) convertView.findViewById(R.id.product_qg_gold_tv);
        vh.silver_tv = (TextView)convertView.findViewById(R.id.product_qg_silver_tv);
        ProductPromotiomPrice productPromotiomPrice = product.getProduct_price_dto();
        // Without a price DTO, the three commission texts are cleared.
        if(productPromotiomPrice != null){
            // The diamond row shows the gold commission, the gold row shows the silver commission
            // and the silver row shows the copper commission.
            vh.diamond_tv.setText(productPromotiomPrice.getGold_commision());
            vh.gold_tv.setText(productPromotiomPrice.getSilver_commision());
            vh.silver_tv.setText(productPromotiomPrice.getCopper_commision());
        } else {
            vh.diamond_tv.setText("");
            vh.gold_tv.setText("");
            vh.silver_tv.setText("");
        }

        boolean isLogin = BaseConstants.IS_LONGIN;
        if(isLogin) {
            // A missing super_flag is treated as "0", which hides the commission panel.
            String super_flag = App.getApp().getTempDataMap().get("super_flag");
            if (super_flag == null) {
                super_flag = "0";
            }
            if(super_flag.equals("0")){
                vh.agent_bg_layout.setVisibility(View.GONE);
            }else {
                vh.agent_bg_layout.setVisibility(View.VISIBLE);
                String agent_level_str = App.getApp().getTempDataMap().get("agent_level");
                // agent_level must parse as an integer. Level 1 makes all three rows visible,
                // level 2 the gold and silver rows, and level 3 only the silver row. Rows not
                // named for a level keep their current visibility, and an empty value hides the
                // whole panel.
                if (!TextUtils.isEmpty(agent_level_str)) {
                    int agent_level = Integer.parseInt(agent_level_str);
                    if (agent_level == 1) {
                        vh.diamond_layout.setVisibility(View.VISIBLE);
                        vh.gold_layout.setVisibility(View.VISIBLE);
                        vh.silver_layout.setVisibility(View.VISIBLE);
                    }
                    if (agent_level == 2) {
                        vh.gold_layout.setVisibility(View.VISIBLE);
                        vh.silver_layout.setVisibility(View.VISIBLE);
                    }
                    if (agent_level == 3) {
                        vh.silver_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    vh.agent_bg_layout.setVisibility(View.GONE);
                }
            }
        }else {
            vh.agent_bg_layout.setVisibility(View.GONE);
        }

        // Each tap moves the panel between two positions, using the view tag as the state. Tag "0"
        // becomes "1" and shifts the panel up by 50 dp through a negative top margin; any other
        // tag becomes "0" and resets the margin. The tag must be non-null, and the parent must be
        // a FrameLayout for the cast to work.
        vh.agent_bg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getTag().toString().equals("0")) {
                    v.setTag("1");
                    LinearLayout linearLayout = ((LinearLayout) v);
                    FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) linearLayout.getLayoutParams());
                    lp.setMargins(0, DensityUtil.dip2px(mContext,-50),0,0);
                    linearLayout.setLayoutParams(lp);
                }else {
                    v.setTag("0");
                    LinearLayout linearLayout = ((LinearLayout) v);
                    FrameLayout.LayoutParams lp = ((FrameLayout.LayoutParams) linearLayout.getLayoutParams());
                    lp.setMargins(0, DensityUtil.dip2px(mContext,0),0,0);
                    linearLayout.setLayoutParams(lp);
                }
            }
        });

        vh.ib_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product id is turned into a String by appending an empty string, so a null
                // id becomes the text "null".
                moShareCallBack.doShare(product.getProduct_id()+"",product.getProduct_name(), product.getPic_url(), product.getLightspot());
            }
        });
        // Picasso shows the product_picture placeholder until the image arrives.
        String pic_url = Utils.getPicUrl(product.getPic_url());
        Picasso.with(mContext).load(pic_url).placeholder(R.drawable.product_picture).into(vh.im_product);
        // start_time is compared with System.currentTimeMillis, so it is read as epoch
        // milliseconds.
        long starttime = product.getStart_time();
        long currentTime = System.currentTimeMillis();
        if(starttime - currentTime > 0){
            // For example, a sale starting 3,725,000 ms from now gives 3725 s, which is hour 1,
            // minute 2, second 5. Hours are not wrapped at 24.
            long diff = Math.abs(currentTime - starttime);
            int second = (int)(diff / 1000 % 60);
            int minute = (int)(diff / (60 * 1000) % 60);
            int hour = (int)(diff / (60 * 60 * 1000));
            vh.timer.setTime(hour, minute, second);
            vh.timer.start();
            // Before the start, the count shown is the purchase limit, and both the buy button and
            // the sold-out image are hidden.
            vh.tv_product_amount.setText("限量 " + product.getLimit_count() + "件");
            vh.ibt_lijiqg.setVisibility(View.GONE);
            vh.im_qgyk.setVisibility(View.GONE);
            vh.timerLayout.setVisibility(View.VISIBLE);

        }else{
            vh.timerLayout.setVisibility(View.GONE);
            // After the start, sale_count is the remaining stock. Above zero shows the buy button;
            // zero or less shows the sold-out image.
            if(product.getSale_count() > 0){
                vh.tv_product_amount.setText("剩余 " + product.getSale_count() + "件");
                vh.im_qgyk.setVisibility(View.GONE);
                vh.ibt_lijiqg.setVisibility(View.VISIBLE);
                vh.ibt_lijiqg.setTag(product.getProduct_id());
                vh.ibt_lijiqg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is read again at tap time because it can change after the row was
                        // bound. Logged-out users are sent to LoginActivity instead.
                        boolean isLogin = BaseConstants.IS_LONGIN;
                        if(isLogin) {
                            String productId = product.getProduct_id();
                            double price = product.getPromotion_price();
                            double discount = product.getMarket_price();
                            String recordId = product.getId()+"";
                            int countProduct = product.getSale_count();
                            // The third argument is the promotion price and the fourth is the
                            // market price, filling the slots named discount and price.
                            moShareCallBack.doBuy(recordId,productId, (float) price, (float) discount, countProduct);
                        }else{
                            Intent LoginActivity1=new Intent(mContext,LoginActivity.class);
                            mContext.startActivity(LoginActivity1);
                        }
                    }
                });
            }else{
                vh.tv_product_amount.setText("剩余 0件");
                vh.ibt_lijiqg.setVisibility(View.GONE);
                vh.im_qgyk.setVisibility(View.VISIBLE);
            }
        }

        // Prices are formatted with two decimals; for example, 9.5 shows as "￥ 9.50".
        vh.tv_promotion_price.setText("￥ " + String.format("%.2f",product.getPromotion_price()));
        // setFlags replaces all paint flags with strike-through and anti-aliasing, so the market
        // price is shown crossed out.
        vh.tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        vh.tv_market_price.setText("￥ " + String.format("%.2f",product.getMarket_price()));
        vh.tv_product_name.setText(product.getProduct_name());
        return convertView;
    }

    /**
     * Holds one row's views and is stored as the row's tag, so recycled rows can find it again.
     */
    private class ViewHold {
        ImageView im_product;
        TextView tv_promotion_price;
        TextView tv_product_name;
        TextView tv_market_price;
        ImageButton ibt_lijiqg;
        ImageView im_qgyk;
        TextView tv_product_amount;
        ImageButton ib_share;
        RushBuyCountDownTimerViewOfQiangGou timer;
        LinearLayout timerLayout;
        LinearLayout agent_bg_layout;
        boolean isAgentLayoutOpen;
        LinearLayout diamond_layout;
        TextView diamond_tv;
        LinearLayout gold_layout;
        TextView gold_tv;
        LinearLayout silver_layout;
        TextView silver_tv;
    }
}
