/*
 * Builds and immediately shows a popup for one product described by a SettlePopupWidnowBean:
 * current price, struck-through original price, quantity, running total and an image loaded
 * through Volley. The flag given to the constructor decides what the confirm button does. With
 * FLAG_FROM_QG the quantity buttons are hidden and confirm opens QuerenActivity with a one-item
 * cart, the total and the count. Any other flag shows the quantity buttons, and confirm posts an
 * add-to-cart request when logged in, or opens LoginActivity otherwise. The fields count, tv_num
 * and tv_allPrice are shared between the quantity handlers and confirm, and the total is kept only
 * as display text that later code parses back.
 */
package com.briralor.ui.strollactivity.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.AddCartbean;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.SettlePopupWidnowBean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.strollactivity.PopupWindowHelper;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.math.BigDecimal;
import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class SettlePopupWindow implements OnClickListener {
	private Context context;
	private SettlePopupWidnowBean widnowBean;
	private TextView tv_allPrice;
	/**
	 * Quantity shown in tv_num; it starts at 1 and the main_jian handler never lowers it below 1.
	 */
	private int count = 1;
	private TextView tv_num;
	//标志从哪个界面进入
	private int mFlag = 0;
	private RelativeLayout jisuan_count_lay;
	/** 标志从抢购界面进入 */
	public static final int FLAG_FROM_QG = 0x00;
	/** 标志从主页抢购界面进入 */
	public static final int FLAG_FROM_INDEX = 0x01;
	
	/**
	 * Building an instance is what displays the popup: the layout is inflated, filled in and
	 * handed to the PopupWindowHelper singleton at the end, anchored to the given view.
	 */
	public SettlePopupWindow(View anchor,Context context, SettlePopupWidnowBean widnowBean,int flag) {
		this.widnowBean = widnowBean;
		this.context = context;
		this.mFlag = flag;
		View view = LayoutInflater.from(context).inflate(
				R.layout.activity_jiesuan, null);
		Button btn_queding = (Button) view.findViewById(R.id.queding_btn);
		ImageView cout_iv = (ImageView) view.findViewById(R.id.main_out);
		TextView tv_productPrice = (TextView) view.findViewById(R.id.main_price);
		TextView tv_productName = (TextView) view.findViewById(R.id.main_title);
		TextView tv_oldPrice = (TextView) view
				.findViewById(R.id.main_orign_price);
		jisuan_count_lay = (RelativeLayout)view.findViewById(R.id.jisuan_count_layout);
		tv_oldPrice.getText().toString().replace("原价：¥", "");
		tv_productPrice.getText().toString().replace("¥", "");
		
		// The original price is hidden when it matches the discount with its "抢购价：" prefix
		// removed, e.g. "9.9" against "抢购价：9.9"; the comparison is on text, so "9.90" and "9.9" do
		// not match.
		if (widnowBean.getOriginalPrice().equals(widnowBean.getDiscount().replace("抢购价：", ""))) {
			tv_oldPrice.setVisibility(View.GONE);
		}
		tv_allPrice = (TextView) view.findViewById(R.id.main_total);
		// tv_jia holds main_jian and tv_jian holds main_jia; both always get the same visibility
		// and the same listener, and onClick tells them apart by view id, not by field.
		TextView tv_jia = (TextView) view.findViewById(R.id.main_jian);
		TextView tv_jian = (TextView) view.findViewById(R.id.main_jia);
		tv_num = (TextView) view.findViewById(R.id.main_num);
		
		tv_productName.setText(widnowBean.getProduct_name());
		//判断是从抢购界面进来还是从主页进来
		if(mFlag == FLAG_FROM_QG){
			//隐藏计算器
			tv_jia.setVisibility(View.INVISIBLE);
			tv_jian.setVisibility(View.INVISIBLE);
			btn_queding.setText("立即结算");
		}else{
			tv_jia.setVisibility(View.VISIBLE);
			tv_jian.setVisibility(View.VISIBLE);
			btn_queding.setText("加入购物车");
		}
		tv_productPrice.setText("￥"+widnowBean.getDiscount().replace("抢购价：", ""));
		tv_oldPrice.setText("￥" + widnowBean.getOriginalPrice());
		// setFlags replaces all of the paint's flags with strike-through plus anti-aliasing.
		tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tv_num.setText("" + count);
		// With count at 1, the starting total is simply the unit price, written as "总价：￥" followed
		// by the number, the exact prefix that onClick strips before parsing.
		tv_allPrice.setText("总价："+"￥" + widnowBean.getDiscount().replace("抢购价：", ""));
		// 显示商品的图片
		ImageView product_iv = (ImageView) view
				.findViewById(R.id.main_img);
		NetContext.getInstance(context);
		// A new ImageLoader is created on the shared JSON request queue from NetContext;
		// product_display_bg is shown both while the image loads and if loading fails.
		ImageLoader imageLoader = new ImageLoader(
				NetContext.getInstance(context).getJsonRequestQueue(),
				LoadImage.loadImageByVolley(context));
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(product_iv,
				R.drawable.product_display_bg, R.drawable.product_display_bg);
		imageLoader.get(Utils.getPicUrl(widnowBean.getImg_url()), listener);
		
		// All four clickable views report to this object's onClick, which dispatches on view id.
		btn_queding.setOnClickListener(this);
		cout_iv.setOnClickListener(this);
		// 给加减号设置监听
		tv_jia.setOnClickListener(this);
		tv_jian.setOnClickListener(this);
		// 显示弹窗商品
		PopupWindowHelper.getInstance().showPopListView(anchor, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, view);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.queding_btn:
			// 确认并返回下订单的界面
			if(mFlag==FLAG_FROM_QG){
				// The flash-sale path wraps the single product in a list so QuerenActivity
				// receives the same cart-list shape either way.
				ArrayList<CartResultbean> CartBeans = new ArrayList<CartResultbean>();
				CartResultbean carbean = new CartResultbean();
				carbean.setCount("" + count);
				carbean.setProduct_name(widnowBean.getProduct_name());
				carbean.setProduct_id(widnowBean.getProduct_id());
				// 去掉抢购价前缀
				carbean.setDiscount(widnowBean.getDiscount().replace("抢购价：", ""));
				// 商品图片
				carbean.setProduct_image(widnowBean.getImg_url());
				CartBeans.add(carbean);
				// 右下方按钮直接把跳入订单界面时
				Intent intent3 = new Intent(context, QuerenActivity.class);
				intent3.putExtra("CartBeans", CartBeans);
				// The total is read back from the displayed text, e.g. "总价：￥19.8" gives 19.8f; a
				// discount that is not a plain number would make parseFloat throw here.
				intent3.putExtra("allprice", Float
						.parseFloat(tv_allPrice.getText().toString()
								.replace("总价：￥", "")));
				intent3.putExtra("productcount",Integer.parseInt(tv_num.getText().toString()));
				context.startActivity(intent3);
			}else{
				//加入购物车
				if(BaseConstants.IS_LONGIN){
					// The request id comes from the app-wide temp data map, and the quantity is
					// sent as text.
					String product_id = widnowBean.getProduct_id();
					String request_id = App.getApp().getTempDataMap().get("request_id");
					CommonPost.addCart(context, request_id, product_id, String.valueOf(count)	
					, new RequestListener() {
						@SuppressLint("ShowToast")
						@Override
						public void onResponse(String response) {
							System.out.println("23加入购物车response==="+response);
							AddCartbean cartbean = JSON.parseObject(response, AddCartbean.class);
							// A ret_code of "0" counts as success: the user gets a toast and the
							// popup closes. Any other code shows a failure toast and leaves the
							// popup open, while network errors are only printed.
							if(cartbean.getRet_code().equals("0")){
								DialogUtil.showToast(context, "添加成功！");
								PopupWindowHelper.getInstance().dismiss();
							}else{
								DialogUtil.showToast(context, "添加失败！");
							}
						}
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("23加入购物车error==="+error);
						}
					});
				}else{
					Intent intent2 = new Intent(context, LoginActivity.class);
					context.startActivity(intent2);
				}
			}
			break;
		case R.id.main_out:
			// 点×号时
			PopupWindowHelper.getInstance().dismiss();
			break;
		case R.id.main_jia:
			// "+" 按钮
			count++;
			String price = widnowBean.getDiscount().replace("抢购价：", "");
			double price1 = Double.parseDouble(price);
			tv_allPrice.setText("总价：" + "￥" + BigDecimal.valueOf(price1).multiply(BigDecimal.valueOf(count)).toPlainString());
			tv_num.setText("" + count);
			break;
		case R.id.main_jian:
			// Decrementing subtracts one unit price from the displayed total instead of
			// recomputing it, e.g. 29.7 − 9.9 = 19.8; at count 1 nothing changes.
			if (count > 1) {
				count--;
				String price2 = widnowBean.getDiscount().replace("抢购价：", "");
				double price3 = Double.parseDouble(price2);
				String allp = tv_allPrice.getText().toString()
						.replace("总价：￥", "");
				double price4 = Double.parseDouble(allp);
				tv_allPrice.setText("总价：" + "￥" + BigDecimal.valueOf(price4).subtract(BigDecimal.valueOf(price3)).toPlainString());
				tv_num.setText("" + count);
			}
			break;

		default:
			break;
		}
	}

}
