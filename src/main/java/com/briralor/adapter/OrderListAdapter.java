/*
 * Lists a user's orders. Each row shows the order number, a status text from MyOrderActivity, the
 * creation time, up to two product sub-rows, and a marker shown when the order has more products.
 * The action buttons depend on the order state: 0 offers payment through PaymentUtils, 2 offers
 * logistics and receipt confirmation, and 3 offers logistics only. Confirming receipt sets the
 * bean to state 3, asks in an AlertDialog, and posts the update with CommonPost. On success it
 * drops the order from the list; a failure reply, a network error or backing out of the dialog
 * puts the state back to 2.
 */
package com.briralor.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.bean.OrderItembean;
import com.briralor.bean.PayBean;
import com.briralor.bean.Productbean;
import com.briralor.bean.order.OrderDetailResultbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.mineactivity.MyOrderActivity;
import com.briralor.ui.mineactivity.OrderExpressActivity;
import com.briralor.ui.nnjpay.PaymentUtils;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

	private List<OrderItembean> orderbeans;
	private Context context;
	private ImageLoader mImageLoader;

	/**
	 * Holds the order list by reference and builds a Volley ImageLoader over NetContext's JSON
	 * queue and LoadImage's cache for product pictures.
	 */
	public OrderListAdapter(Context context, List<OrderItembean> list) {
		this.context = context;
		this.orderbeans = list;

		NetContext.getInstance(context);
		RequestQueue mQueue = NetContext.getInstance(context).getJsonRequestQueue();
		ImageLoader.ImageCache imageCache = LoadImage.loadImageByVolley(context);
		mImageLoader = new ImageLoader(mQueue, imageCache);
	}

	@Override
	public int getCount() {
		return orderbeans.size();
	}

	@Override
	public Object getItem(int position) {
		return orderbeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ViewHolder is made only for a freshly inflated row. Its tag is set near the end of
		// getView, after binding, so reused rows still find it.
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.my_order_item, null);
			viewHolder = new ViewHolder(convertView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final OrderItembean orderbean = orderbeans.get(position);
		viewHolder.order_no.setText(orderbean.getOrder_id());
		viewHolder.order_status.setText(MyOrderActivity.loadOrderStatusText(orderbean.getState()));
		viewHolder.order_time.setText(orderbean.getCreate_time_value());

		// Binds at most two product sub-rows, caching their holders in viewHolder.subItemList for
		// reuse. A sub-row view is appended only when the container holds exactly i children,
		// which puts it at slot i. Example: a recycled two-sub-row view bound to a one-product
		// order updates slot 0 in place and removes slot 1. A later two-product bind re-adds the
		// cached second view because the child count is back to 1.
		for (int i = 0; i < 2; i++) {
			if (orderbean.getProduct_list().size() > i) {
				Productbean productbean = orderbean.getProduct_list().get(i);
				ViewHolder.SubItemViewHolder subItemViewHolder = null;
				if (viewHolder.subItemList.size() > i) {
					subItemViewHolder = viewHolder.subItemList.get(i);
				} else {
					View view = LayoutInflater.from(context).inflate(R.layout.item_layoutforaccount, null);
					subItemViewHolder = viewHolder.new SubItemViewHolder(view);
					viewHolder.subItemList.add(subItemViewHolder);
				}

				subItemViewHolder.iv_pic.setBackgroundResource(R.drawable.product_picture);
				subItemViewHolder.tv_name.setText(productbean.getProduct_name());
				// The discount is turned into a string, parsed as a float and shown with two
				// decimals; for example, 12.5 becomes ￥12.50.
				float productPrce = Float.parseFloat("" + productbean.getDiscount());
				subItemViewHolder.tv_price.setText("￥" + String.format("%.2f", productPrce));
				subItemViewHolder.tv_count.setText("x" + productbean.getCount());
				subItemViewHolder.tv_suk.setText(productbean.getDespatch_mode());
				
				ImageLoader.ImageListener listener = ImageLoader.getImageListener(subItemViewHolder.iv_pic, R.drawable.product_picture, R.drawable.product_picture);
				// Cancels the sub-row's earlier image request so a slow response cannot paint a
				// picture from a previously bound order.
				if (subItemViewHolder.imageContainer != null) {
					subItemViewHolder.imageContainer.cancelRequest();
				}
				subItemViewHolder.imageContainer = mImageLoader.get((Utils.getPicUrl(productbean.getProduct_image())), listener);


				if (viewHolder.order_no_layout.getChildCount() == i) {
					viewHolder.order_no_layout.addView(subItemViewHolder.view);
				}
			} else {
				if (viewHolder.order_no_layout.getChildCount() > i) {
					viewHolder.order_no_layout.removeViewAt(i);
				}
			}
		}
		
		// Looked up on every bind rather than held in the ViewHolder. It is shown only when the
		// order has more products than the two displayed.
		LinearLayout order_subitem_mordlayout = (LinearLayout)convertView.findViewById(R.id.order_subitem_more_layout);
		
		if(orderbean.getProduct_list().size()>2){
			order_subitem_mordlayout.setVisibility(View.VISIBLE);
		}else{
			order_subitem_mordlayout.setVisibility(View.GONE);
		}
		
		//物流点击事件
		viewHolder.btnTransport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the products converted by OrderDetailResultbean.transportFromOrderItem
				// and the order number to OrderExpressActivity.
				Intent intent = new  Intent(context,OrderExpressActivity.class);
				intent.putExtra("OrderProductList", OrderDetailResultbean.transportFromOrderItem(orderbean));
				intent.putExtra("order_no", orderbean.getOrder_id());
				context.startActivity(intent);
			}
		});

		// The state decides the buttons, and every branch sets both visibilities because a
		// recycled row may carry another state's settings. btnSubmit's listener is replaced only
		// in states 0 and 2, where the button is visible.
		if (orderbean.getState() == 0) {
			
			viewHolder.btnTransport.setVisibility(View.GONE);
			viewHolder.btnSubmit.setVisibility(View.VISIBLE);
			viewHolder.btnSubmit.setText("付款");
			
			viewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					PayBean payBean = null;
					
					String ss = "";
					// The payment description is the first product's name, with a suffix added
					// when the order has more than one product. get(0) is read unconditionally, so
					// the order must contain at least one product.
					if(orderbean.getProduct_list().size()>1){
						ss = orderbean.getProduct_list().get(0).getProduct_name()+"等";
					}else{
						ss = orderbean.getProduct_list().get(0).getProduct_name();
					}
					
					// PayBean gets the order amount as a string, the order number, the description
					// and the numeric id as a string. It then travels to PaymentUtils as an intent
					// extra.
					payBean = new PayBean(String.valueOf(orderbean.getOrder_amount()), orderbean.getOrder_id(), ss,orderbean.getId()+"");
					Intent intent = new Intent(context, PaymentUtils.class);
					intent.putExtra("PayBean", payBean);
					context.startActivity(intent);
				}
			});
		} else if (orderbean.getState() == 2) {
			
			viewHolder.btnTransport.setVisibility(View.VISIBLE);
			viewHolder.btnSubmit.setVisibility(View.VISIBLE);
			viewHolder.btnSubmit.setText("确认收货");
			
			viewHolder.btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// State is set to 3 before asking, so ConfirmSign sends 3; each outcome other
					// than a success reply resets it to 2.
					orderbean.setState(3);
					ConfirmSign(orderbean);
					
				}
			});
			
		}  else if(orderbean.getState() == 3){
			viewHolder.btnTransport.setVisibility(View.VISIBLE);
			viewHolder.btnSubmit.setVisibility(View.GONE);
		}else {
			viewHolder.btnTransport.setVisibility(View.GONE);
			viewHolder.btnSubmit.setVisibility(View.GONE);
		}
		convertView.setTag(viewHolder);
		return convertView;
	}
	
	/**
	 * Confirmation dialog for receipt. The positive button posts update_order with the request id
	 * from App's temp map, the order id and the bean's current state. A ret_code of "0" removes
	 * the bean and refreshes; any other code, or a network error, restores state 2 and shows a
	 * toast. The negative button and back-cancel also restore state 2.
	 */
	private void ConfirmSign(final OrderItembean orderbean) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示").setMessage("确认已收货？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				CommonPost.update_order(context, App.getApp().getTempDataMap().get("request_id"), String.valueOf(orderbean.getId()), String.valueOf(orderbean.getState()), new RequestListener() {
					
					@Override
					public void onResponse(String response) {
						System.out.println("更新订单状态："+response);
						BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
						if (baseBean.getRet_code().equals("0")) {
							
							// Removed by object via equals rather than by position, so it still
							// finds the order if the list shifted while the request was in flight.
							orderbeans.remove(orderbean);
					        notifyDataSetChanged();
						} else {
							orderbean.setState(2);
							DialogUtil.showToast(context, baseBean.getRet_msg());
						}
					}
					@Override
					public void onErrorResponse(VolleyError error) {
						orderbean.setState(2);
						DialogUtil.showToast(context, "当前网络不给力，请重试!");
					}
				});
				
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				orderbean.setState(2);
			}
		}).setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				orderbean.setState(2);
			}
		}).show();
	}

	/**
	 * Row holder. subItemList grows to at most two entries, one per product slot, and keeps them
	 * for later binds of this row.
	 */
	class ViewHolder {
		
		List<SubItemViewHolder> subItemList = new ArrayList<OrderListAdapter.ViewHolder.SubItemViewHolder>();

		TextView order_no;
		TextView order_status;
		TextView order_time;
		LinearLayout order_no_layout;
		Button btnTransport;
		Button btnSubmit;
		
		/**
		 * Views of one product sub-row plus its pending image request, kept so a rebind can cancel
		 * that request.
		 */
		public class SubItemViewHolder {
			private View view;
			private TextView tv_name;
			private ImageView iv_pic;
			private TextView tv_price;
			private TextView tv_count;
			private TextView tv_suk;
			private ImageLoader.ImageContainer imageContainer;
			public SubItemViewHolder(View view) {
				this.view = view;
				this.tv_name = (TextView) view.findViewById(R.id.tv_name);
				this.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
				this.tv_price = (TextView) view.findViewById(R.id.tv_price);
				this.tv_count = (TextView) view.findViewById(R.id.tv_count);
				this.tv_suk = (TextView) view.findViewById(R.id.tv_suk);
			}
		}
		/**
		 * Looks up the row's fixed views only; sub-rows are created lazily in getView.
		 */
		public ViewHolder(View view) {
			this.order_no = (TextView) view.findViewById(R.id.order_no_value);
			this.order_status = (TextView) view.findViewById(R.id.order_status);
			this.order_time = (TextView) view.findViewById(R.id.order_time);
			this.order_no_layout = (LinearLayout) view.findViewById(R.id.order_subitem_layout);
			this.btnSubmit = (Button) view.findViewById(R.id.btn_submit);
			this.btnTransport = (Button) view.findViewById(R.id.order_item_transport_bt);
		}

	}

}
