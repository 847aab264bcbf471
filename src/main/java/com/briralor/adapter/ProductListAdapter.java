/*
 * Binds ListProductListbean entries to RecyclerView cards showing a Picasso-loaded image, a hot or
 * new label, a sold-out overlay, the product poster text, name, sales count and price. Holders are
 * created once per inflated card and rebound for each position, so every bind sets the image
 * request and the card's fields from the bean at that position. Tapping a card starts
 * ProductContentActivity with the product id as a string extra and the product type as an int
 * extra.
 */
package com.briralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.ListProductListbean;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    private Context mContext;
    private List<ListProductListbean> mDatas;

    public ProductListAdapter(Context context, List<ListProductListbean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item the layout params from
        // its XML without adding it to the parent; RecyclerView attaches it itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_fragment_gridview_item, parent, false);
        ViewHolder mViewHolder = new ViewHolder(rootView);
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ListProductListbean listProductListbean = mDatas.get(position);
        String pic_image = listProductListbean.getProduct_image();
        String pic_image_url = Utils.getPicUrl(pic_image);
        // An empty URL skips loading, and the image view shows the placeholder picture.
        if (!TextUtils.isEmpty(pic_image_url)) {
            // Picasso resizes the picture to a square whose side is 152 dp converted to pixels,
            // and shows product_picture while loading.
            int width = DensityUtil.dip2px(mContext, 152);
            Picasso.with(mContext).load(pic_image_url).resize(width, width).placeholder(R.drawable.product_picture).into(holder.iv_product);
        } else {
            // On a recycled holder, cancelling stops a load still running for the previous product
            // from replacing the placeholder.
            Picasso.with(mContext).cancelRequest(holder.iv_product);
            holder.iv_product.setImageResource(R.drawable.product_picture);
        }
        // 0 hides the label, 1 shows label_fire and 2 shows label_new; any other value leaves the
        // label as the recycled holder had it.
        int mark = listProductListbean.getMark();
        if (mark == 0) {
            holder.iv_mark.setVisibility(View.GONE);
        }
        if (mark == 1) {
            holder.iv_mark.setVisibility(View.VISIBLE);
            holder.iv_mark.setBackground(mContext.getResources().getDrawable(R.drawable.label_fire));
        }
        if (mark == 2) {
            holder.iv_mark.setVisibility(View.VISIBLE);
            holder.iv_mark.setBackground(mContext.getResources().getDrawable(R.drawable.label_new));
        }
        // A stock of zero or less shows the sold-out overlay.
        if (listProductListbean.getStock() > 0) {
            holder.iv_saleoff.setVisibility(View.GONE);
        } else {
            holder.iv_saleoff.setVisibility(View.VISIBLE);
        }
        // getProduct_details() is used directly, so every bean needs product details.
        holder.tv_area.setText(listProductListbean.getProduct_details().getProduct_poster());
        holder.tv_productName.setText(listProductListbean.getProduct_name());
        // For example, a sale count of 25 reads "销量: 25件".
        holder.tv_salecount.setText("销量: " + listProductListbean.getSale_count() + "件");
        // For example, discount "9.9" shows as "￥9.90"; a discount that is not a number throws
        // NumberFormatException.
        float price = Float.parseFloat(listProductListbean.getDiscount());
        holder.tv_productPrice.setText("￥" + String.format("%.2f", price));
        // Id and type are copied into final locals so the listener captures this bind's values.
        final String Product_id = "" + listProductListbean.getId();
        final int product_type = listProductListbean.getProduct_type();
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //商品详情页
                Intent intent_product = new Intent(mContext, ProductContentActivity.class);
                intent_product.putExtra("product_id", Product_id);
                intent_product.putExtra("product_type", product_type);
                mContext.startActivity(intent_product);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Looks up the card's views once, when onCreateViewHolder inflates the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_product;
        public ImageView iv_mark;
        public ImageView iv_saleoff;
        public TextView tv_area;
        public TextView tv_productName;
        private TextView tv_salecount;
        public TextView tv_productPrice;
        public View frameLayout;

        public ViewHolder(View itemview) {
            super(itemview);
            iv_product = (ImageView) itemview.findViewById(R.id.product_list_fragment_gridview_item_img);
            iv_mark = (ImageView) itemview.findViewById(R.id.product_list_fragment_gridview_mark_iv);
            tv_area = (TextView) itemview.findViewById(R.id.product_list_fragment_gridview_brand_tv);
            tv_productName = (TextView) itemview.findViewById(R.id.product_list_fragment_gridview_name_tv);
            tv_productPrice = (TextView) itemview.findViewById(R.id.product_list_fragment_gridview_price_tv);
            frameLayout = (View) itemview.findViewById(R.id.product_list_fragment_item_layout);
            iv_saleoff = (ImageView) itemview.findViewById(R.id.product_list_fragment_gridview_item_offsale_img);
            tv_salecount = (TextView) itemview.findViewById(R.id.product_list_fragment_gridview_saleCount_tv);
        }
    }

}
