package com.briralor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.CartResultbean;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Read-only rows of the products being ordered: picture, name, price, count, and the SKU chosen
 * with the despatch mode.
 */
public class CartAdapterForAccount extends CommonAdapter<CartResultbean> {

	public CartAdapterForAccount(ArrayList<CartResultbean> cartResultBeans, Context context) {
		super(context, cartResultBeans, R.layout.item_layoutforaccount);
	}

	@Override
	public void convert(ViewHolder holder, CartResultbean bean) {
		String url = Utils.getPicUrl(bean.getProduct_image());
		if (!TextUtils.isEmpty(url)) {
			Picasso.with(mContext).load(url).placeholder(R.drawable.product_picture)
					.into((ImageView) holder.getView(R.id.iv_pic));
		} else {
			Picasso.with(mContext).cancelRequest((ImageView) holder.getView(R.id.iv_pic));
			((ImageView) holder.getView(R.id.iv_pic)).setImageResource(R.drawable.product_picture);
		}
		((TextView) holder.getView(R.id.tv_name)).setText(bean.getProduct_name());
		// "12.5" is shown as "￥12.50".
		((TextView) holder.getView(R.id.tv_price)).setText("￥"
				+ String.format("%.2f", Float.parseFloat(bean.getDiscount())));
		((TextView) holder.getView(R.id.tv_count)).setText("x" + bean.getCount());
		// A product bought at once carries the SKU text SKUPopupWindow made, e.g. "颜色:红;".
		String sku = bean.getLocal_SKU_Info_Str();
		((TextView) holder.getView(R.id.tv_suk)).setText(TextUtils.isEmpty(sku)
				? bean.getDespatch_mode() : sku + bean.getDespatch_mode());
	}
}
