/*
 * Displays topic products in a RecyclerView, one grid cell per ListProductListbean, showing name,
 * price, picture, a sold-out badge and the favourite toggle state. onCreateViewHolder inflates a
 * cell, and its ViewHolder looks up the views once. onBindViewHolder then fills those views from
 * the bean at the given position and loads the picture with Picasso.
 */
package com.briralor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.briralor.R;
import com.briralor.bean.ListProductListbean;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductTopicListAdapter extends RecyclerView.Adapter<ProductTopicListAdapter.ViewHolder> {
    private Context mContext;
    private List<ListProductListbean> mDatas;
    public ProductTopicListAdapter(Context context, List<ListProductListbean> data) {
        this.mContext = context;
        this.mDatas = data;
    }
    /**
     * Caches the cell's views so that binding does not search the view hierarchy again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_product_name, tv_product_price;
        public ImageView iv_product;
        public ImageView iv_sale_off;
        public ToggleButton tb_favor, tb_addtocar;
        public ViewHolder(View itemView) {
            super(itemView);
            iv_product = (ImageView) itemView.findViewById(R.id.product_display_gridview_item_img);
            iv_sale_off = (ImageView) itemView.findViewById(R.id.product_display_gridview_item_off);
            tv_product_name = (TextView) itemView.findViewById(R.id.product_display_gridview_item_tv_jianjie);
            tv_product_price = (TextView) itemView.findViewById(R.id.product_display_gridview_item_tv);
            tb_favor = (ToggleButton) itemView.findViewById(R.id.product_display_gridview_item_tb1);
            tb_addtocar = (ToggleButton) itemView.findViewById(R.id.product_display_gridview_item_tb2);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false gives the cell the RecyclerView's
        // layout params without adding it; RecyclerView adds the cell itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_display_gridview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListProductListbean listProductListbean = mDatas.get(position);
        String product_image = listProductListbean.getProduct_image();
        String product_name = listProductListbean.getProduct_name();
        // The price text comes from the discount field prefixed with "￥"; for example, "59.00"
        // becomes "￥59.00".
        String product_price = listProductListbean.getDiscount();
        holder.tv_product_name.setText(product_name);
        holder.tv_product_price.setText("￥" + product_price);
        String product_image_url = Utils.getPicUrl(product_image);
        // An empty URL skips the load and shows the placeholder image.
        if(!TextUtils.isEmpty(product_image_url)) {
            Picasso.with(mContext).load(product_image_url).placeholder(R.drawable.product_picture).into(holder.iv_product);
        } else {
            // Cancelling matters on a recycled holder, because a load started for an earlier item
            // could otherwise finish later and replace the placeholder.
            Picasso.with(mContext).cancelRequest(holder.iv_product);
            holder.iv_product.setImageResource(R.drawable.product_picture);
        }
        // A stock of zero or below shows the sold-out badge.
        if(listProductListbean.getStock()>0){
            holder.iv_sale_off.setVisibility(View.GONE);
        }else {
            holder.iv_sale_off.setVisibility(View.VISIBLE);
        }
        // Only the exact string "true" checks the favourite toggle, and a null collect_flag throws
        // here. Both branches set the state because the holder may be recycled.
        if (listProductListbean.getCollect_flag().equals("true")) {
            holder.tb_favor.setChecked(true);
        }else {
            holder.tb_favor.setChecked(false);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
