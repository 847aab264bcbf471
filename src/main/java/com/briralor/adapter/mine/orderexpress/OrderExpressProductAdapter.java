/*
 * Binds one product per row with its picture, name, discounted price and quantity.
 * OrderExpressAdapter uses it as the nested product list inside each shipment row.
 */
package com.briralor.adapter.mine.orderexpress;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.Productbean;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderExpressProductAdapter extends CommonAdapter<Productbean>{

	private Context context;
	public OrderExpressProductAdapter(Context mContext, List<Productbean> mDatas,
			int layoutid) {
		super(mContext, mDatas, layoutid);
		context=mContext;
	}

	@Override
	public void convert(ViewHolder holder, Productbean productbean) {
		ImageView iv_product_image=holder.getView(R.id.iv_pic);
		TextView tv_product_name=holder.getView(R.id.tv_name);
		TextView tv_product_price=holder.getView(R.id.tv_price);
		TextView tv_product_count=holder.getView(R.id.tv_count);
		String pic=productbean.getProduct_image();
		String picUrl= Utils.getPicUrl(pic);
		// Picasso loads only a non-empty URL. The placeholder shows while the image loads.
		if (!TextUtils.isEmpty(picUrl)) {
			Picasso.with(context).load(picUrl).placeholder(R.drawable.product_picture).into(iv_product_image);
		} else {
			// Cancelling first stops a load still pending for this recycled ImageView from later
			// replacing the placeholder with another product's picture.
			Picasso.with(context).cancelRequest(iv_product_image);
			iv_product_image.setImageResource(R.drawable.product_picture);
		}
		tv_product_name.setText(productbean.getProduct_name());
		// The discount is cast to float and shown with two decimals, so 12.5 becomes ¥12.50.
		tv_product_price.setText("¥" +  String.format("%.2f", (float)productbean.getDiscount()));
		// The quantity is prefixed with x, so a count of 3 shows as x3.
		tv_product_count.setText("x" + productbean.getCount());
	}

}
