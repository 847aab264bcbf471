/*
 * Fills each cell of a topic's product grid through CommonAdapter, which calls convert with a
 * ViewHolder for the cell layout passed to the constructor. convert shows the product picture,
 * name and sale price. It also shows a struck-through mall price, hidden when both prices are
 * equal.
 */
package com.briralor.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.ListProductListbean;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TopicProductGVAdapter extends CommonAdapter<ListProductListbean> {
	private Context mContext;
	public TopicProductGVAdapter(Context mContext, List<ListProductListbean> mDatas,
			int layoutid) {
		super(mContext, mDatas, layoutid);
		this.mContext=mContext;
	}

	@Override
	public void convert(ViewHolder holder, ListProductListbean listProductListbean) {
		ImageView imageView=holder.getView(R.id.item_topic_gv_product_image);
		TextView tv_name=holder.getView(R.id.item_topic_gv_product_name);
		TextView tv_price_sale=holder.getView(R.id.item_topic_gv_product_price_sale);
		TextView tv_price_mall=holder.getView(R.id.item_topic_gv_product_price_mall);
		String pic = listProductListbean.getProduct_image();
		String pic_url = Utils.getPicUrl(pic);
		// Without a URL, any pending load is cleared before the placeholder is set, so a late
		// image of a previous product cannot land in a reused cell.
		if(!TextUtils.isEmpty(pic_url)){
			Picasso.with(mContext).load(pic_url).placeholder(R.drawable.product_picture).into(imageView);
		}else{
			Picasso.with(mContext).cancelRequest(imageView);
			imageView.setImageResource(R.drawable.product_picture);
		}
		tv_name.setText(listProductListbean.getProduct_name());
		// The discount arrives as a string, and Float.parseFloat throws NumberFormatException if
		// it is not numeric.
		float price_sale = Float.parseFloat(listProductListbean.getDiscount());
		float price_mall = listProductListbean.getSales_price();
		// Exact float comparison: the mall price is hidden only when both values are identical, so
		// 9.9 against 9.9 hides it while 9.9 against 9.95 shows it.
		if(price_sale==price_mall){
			tv_price_mall.setVisibility(View.GONE);
		}else{
			tv_price_mall.setVisibility(View.VISIBLE);
		}
		// The text and strike-through are applied even when the view is hidden, so a reused cell
		// is ready when it becomes visible.
		tv_price_mall.setText("¥"+String.format("%.2f", price_mall));
		tv_price_mall.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		tv_price_sale.setText("¥"+String.format("%.2f", price_sale));
	}

}
