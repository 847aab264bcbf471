package com.briralor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.briralor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The pictures of a product's description or usage, one full-width picture per row.
 */
public class ProductListviewAdapter extends CommonAdapter<String> {

	public ProductListviewAdapter(Context context, ArrayList<String> urlList) {
		super(context, urlList, R.layout.product_listview_item);
	}

	@Override
	public void convert(ViewHolder holder, String url) {
		Picasso.with(mContext).load(url)
				.into((ImageView) holder.getView(R.id.product_listview_item_img));
	}
}
