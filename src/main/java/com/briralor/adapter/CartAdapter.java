/*
 * Binds shopping-cart entries to list rows and lets the user edit them in place. Each row shows
 * the name, the price, the quantity, the dispatch mode joined with the SKU values, the stock and a
 * thumbnail. Depending on the entry's toggle flag, a row shows either the product info or the edit
 * controls. The plus, minus, select and delete handlers change the list given to the constructor,
 * redraw, then send empty message 0 to the handler of the hosting CartActivity, so the context
 * must be a CartActivity or those clicks throw ClassCastException. Delete calls the server first
 * and removes the entry only when the reply's ret_code is "0".
 */
package com.briralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.DelCartbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.strollactivity.CartActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartAdapter extends BaseAdapter {

	/**
	 * The adapter keeps this list by reference, so edits made by the row handlers are visible to
	 * whoever passed it in.
	 */
	private ArrayList<CartResultbean> cartResultBeans;
	private Context mContext;
	private List<String> image;

	public CartAdapter(ArrayList<CartResultbean> cartResultBeans, Context context) {
		this.cartResultBeans = cartResultBeans;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return cartResultBeans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself as an Integer, not the cart entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// Inflates a new row and caches its views in a ViewHolder tag, or reuses the holder of a
		// recycled row, so every field below must be reset for each position.
		if (null == convertView) {

			// Passing the parent with attach=false lets the layout's params resolve against the
			// list without adding the row to it yet.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_layout, parent, false);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {

			vh = (ViewHolder) convertView.getTag();
		}

		// Clears any background left by a recycled row before the picture loads.
		vh.iv_pic.setBackgroundResource(R.drawable.product_display_bg);
		vh.tv_name.setText(cartResultBeans.get(position).getProduct_name());
		// Discount is a numeric string; a non-numeric value throws NumberFormatException and null
		// throws NullPointerException here.
		float price = Float.parseFloat(cartResultBeans.get(position)
				.getDiscount());

		// Shows two decimals, e.g. a discount of "12.5" becomes "￥12.50".
		vh.tv_price.setText("￥" + String.format("%.2f", price));
		vh.tv_num.setText(cartResultBeans.get(position).getCount());

		String sendMeth = cartResultBeans.get(position).getDespatch_mode();

		final CartResultbean.CarSKUBean carSkuBean = cartResultBeans
				.get(position).getSku_dto();
		/**
		 * skubean 不为null 显示 sku相关数据
		 */
		String sku_str_tv = sendMeth;
		// With a SKU, the text is the dispatch mode followed by each value of the sku_info JSON
		// object, each prefixed by ";", in the map's iteration order. For example, mode "A" and
		// {"color":"red","size":"M"} give "A;red;M". Without a SKU, only the mode is shown.
		if (null != carSkuBean) {
			carSkuBean.getStock();
			// 获取后台的 sku   json
			String sku_str = cartResultBeans.get(position).getSku_dto()
					.getSku_info();
			// 拿到sku需要显示的数据
			JSONObject sku_map = JSON.parseObject(sku_str);

			// 遍历最终取出来的数据
			Iterator<Object> sku_values = sku_map.values().iterator();
			
			// 拼接 最终 显示到控件中的数据
			StringBuilder sb = new StringBuilder();
			sb.append(sendMeth);
			while (sku_values.hasNext()) {
				// 只追加 sku需要显示的数据到 stringBuilder中。
				sb.append(";" + sku_values.next());
			}
			sku_str_tv = sb.toString();
		}
		vh.tv_sku.setText(sku_str_tv);

		// 增加数量，不能超过库存
		vh.ibt_plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Count is stored as a string, so it is parsed, incremented and written back only
				// if it stays within stock.
				int i = Integer.parseInt(cartResultBeans.get(position)
						.getCount());
				// A SKU's stock takes precedence over the entry's own stock. For example, count 3
				// with stock 3 tries 4, which is over the limit, so a toast shows and the count
				// stays 3.
				if (null != carSkuBean) {
					i++;
					if (i > carSkuBean.getStock()) {
						DialogUtil.showToast(mContext, "数量已经超额了，哞....");
					} else {
						cartResultBeans.get(position).setCount(String.valueOf(i));
					}

				} else {
					i++;
					if (i > cartResultBeans.get(position).getStock()) {
						DialogUtil.showToast(mContext, "数量已经超额了，哞....");
					} else {
						cartResultBeans.get(position).setCount(String.valueOf(i));
					}
				}

				// Redraws and notifies the handler even when the limit blocked the change.
				notifyDataSetChanged();
				((CartActivity) mContext).getCarHandler().sendEmptyMessage(0);
			}
		});
		vh.ibt_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				int i = Integer.parseInt(cartResultBeans.get(position)
						.getCount());
				// Decreasing only happens while the result stays at least 1, so a count of 1 never
				// drops to 0; the handler is notified either way.
				if (--i > 0) {
					cartResultBeans.get(position).setCount(String.valueOf(i));
					notifyDataSetChanged();
				}
				((CartActivity) mContext).getCarHandler().sendEmptyMessage(0);
			}
		});

		// 删除商品
		vh.bt_del.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When the login flag is false, the click does nothing.
				if (BaseConstants.IS_LONGIN) {
					// Keeps the entry object rather than the index, so the removal after the reply
					// still targets this entry even if the list shifted meanwhile.
					final CartResultbean delBean = cartResultBeans.get(position);
					// The request id comes from the app's temp data map and the entry id is sent
					// as a string.
					CommonPost.delCartproduct(mContext, App.getApp()
							.getTempDataMap().get("request_id"),
							cartResultBeans.get(position).getId() + "",
							new RequestListener() {

								@Override
								public void onResponse(String response) {
									System.out.println("19、删除购物车物品response=="
											+ response);
									DelCartbean delCartbean = JSON.parseObject(
											response, DelCartbean.class);
									if (delCartbean.getRet_code()
											.equals("0")) {
										// remove(Object) drops the first element equal to the
										// captured entry.
										cartResultBeans.remove(delBean);
										notifyDataSetChanged();
										((CartActivity) mContext).getCarHandler()
												.sendEmptyMessage(0);
									} else {
										DialogUtil.showToast(mContext, "删除失败！");
									}
								}

								@Override
								public void onErrorResponse(VolleyError error) {
									DialogUtil.showToast(mContext,
											"当前网络不给力，请重试！");
								}
							});
				}
			}
		});

		String URL = Utils
				.getPicUrl(cartResultBeans.get(position).getProduct_image());
		// For an empty URL, the pending Picasso request on this recycled view is cancelled and the
		// image is cleared, so a previous row's picture cannot land here.
		if (!TextUtils.isEmpty(URL)) {
			Picasso.with(mContext).load(URL)
					.placeholder(R.drawable.product_picture).into(vh.iv_pic);
		} else {
			Picasso.with(mContext).cancelRequest(vh.iv_pic);
			vh.iv_pic.setImageDrawable(null);
		}

		boolean isTaggle = cartResultBeans.get(position).isToggleTrue();

		// The toggle flag swaps between the info layout and the edit layout.
		if (isTaggle) {
			vh.product_info_layout.setVisibility(View.GONE);
			vh.opt_layout.setVisibility(View.VISIBLE);
		} else {
			vh.product_info_layout.setVisibility(View.VISIBLE);
			vh.opt_layout.setVisibility(View.GONE);
		}
		boolean isSelected = cartResultBeans.get(position).isSelected();
		// 标记与选中状态保持一致，复用的控件才能正确切换
		if (isSelected) {
			vh.radioButton.setTag("1");
			vh.radioButton.setBackground(mContext.getResources().getDrawable(R.drawable.select));
		} else {
			vh.radioButton.setTag("0");
			vh.radioButton.setBackground(mContext.getResources().getDrawable(R.drawable.no_select));
		}
		vh.radioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag ("0" unselected, "1" selected), not the bean, decides the flip. That is
				// why the tag is set from the bean on each bind and set to "0" when the holder is
				// built.
				if (v.getTag().toString().equals("0")) {
					v.setTag("1");
					v.setBackground(mContext.getResources().getDrawable(R.drawable.select));
					cartResultBeans.get(position).setIsSelected(true);
				} else {
					v.setTag("0");
					v.setBackground(mContext.getResources().getDrawable(R.drawable.no_select));
					cartResultBeans.get(position).setIsSelected(false);
				}
				notifyDataSetChanged();
				((CartActivity) mContext).getCarHandler().sendEmptyMessage(0);
			}
		});

		// Tapping the picture opens the product detail screen, passing product_id as an extra.
		vh.iv_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String product_id = cartResultBeans.get(position).getProduct_id();
				Intent intent = new Intent(mContext, ProductContentActivity.class);
				intent.putExtra("product_id", product_id);
				mContext.startActivity(intent);
			}
		});

		// More than 10 in stock shows gray "库存：". Stock of 10 or less uses "库存只有：" in the
		// layout's original color.
		if(cartResultBeans.get(position).getStock() > 10){
			vh.tv_staock.setTextColor(Color.parseColor("#8B8B8B"));
			vh.tv_staock.setText("库存：" + cartResultBeans.get(position).getStock());
		}else{
			// Restores the color captured when the holder was built, because a recycled view may
			// still be gray from a row with more stock.
			vh.tv_staock.setTextColor(vh.stockColors);
			vh.tv_staock.setText("库存只有：" + cartResultBeans.get(position).getStock());
		}
		// Shows the purchase count prefixed with "x", e.g. "x3".
		vh.tv_buyCount.setText("x" + cartResultBeans.get(position).getCount());

		return convertView;
	}

	/**
	 * Finds each row view once per inflated layout so that rebinding skips findViewById.
	 */
	public class ViewHolder {
		private ImageView iv_pic;
		private TextView tv_name;
		private TextView tv_price;
		private TextView tv_num;
		private TextView bt_del;
		private ImageButton ibt_plus;
		private ImageButton ibt_minus;
		private TextView tv_sku;
		private ImageButton radioButton;
		private RelativeLayout product_info_layout;
		private LinearLayout opt_layout;
		private LinearLayout select_layout;
		private TextView tv_staock;
		private TextView tv_buyCount;
		private ColorStateList stockColors;

		public ViewHolder(View view) {
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_num = (TextView) view.findViewById(R.id.et_amount);
			ibt_minus = (ImageButton) view.findViewById(R.id.ibt_minus);
			ibt_plus = (ImageButton) view.findViewById(R.id.ibt_plus);
			iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			bt_del = (TextView) view.findViewById(R.id.bt_del);
			tv_sku = (TextView) view.findViewById(R.id.car_item_sku_tv);
			radioButton = (ImageButton) view
					.findViewById(R.id.item_product_rb);
			// Starts unselected so the select click handler always finds a non-null tag.
			radioButton.setTag("0");
			product_info_layout = (RelativeLayout) view
					.findViewById(R.id.item_car_info_lay);
			opt_layout = (LinearLayout) view
					.findViewById(R.id.item_car_opt_lay);
			select_layout = (LinearLayout) view
					.findViewById(R.id.item_car_select_lay);
			tv_staock = (TextView) view.findViewById(R.id.item_stock);
			// Captured before any bind changes the color, so it holds the layout's own text
			// colors.
			stockColors = tv_staock.getTextColors();
			tv_buyCount = (TextView) view.findViewById(R.id.tv_count);

		}
	}
}
