/*
 * Shows the shipments of one order. onCreate reads the order details and order number from the
 * launching intent, binds an adapter to mdatas and requests the shipment groups. The response is
 * parsed with fastjson and appended to mdatas. calcOrderPrdocuUnApply then compares the order's
 * products with the shipped ones, puts any products not in a shipment into one group at the top,
 * and refreshes the list. Each row shows carrier, tracking number, product count and latest
 * tracking line, and its "more" area opens a detail screen.
 */
package com.briralor.ui.mineactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.Productbean;
import com.briralor.bean.order.OrderDetailResultbean;
import com.briralor.bean.order.OrderExpressBean;
import com.briralor.bean.order.OrderExpressBean.OrderExpressResultBean;
import com.briralor.bean.order.OrderExpressBean.OrderExpressResultBean.OrderExpress;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class OrderExpressActivity extends BaseActivity {
	/**
	 * Intent extra key for the serialized OrderDetailResultbean; calcOrderPrdocuUnApply reads its
	 * product list, so callers must supply it.
	 */
	public static final String OrderProductlistKey = "OrderProductList";
	/**
	 * The adapter receives this list in onCreate; later code adds to it and then calls
	 * notifyDataSetChanged instead of passing a new list.
	 */
	private List<OrderExpressResultBean> mdatas;
	private String order_no;
	private static final String TAG = "OrderExpressActivity";
	@InjectView(R.id.orderexpress_listview)
	ListView orderexpressListview;
	private OrderDetailResultbean orderDetailResultbean;// 订单详情信息.
	private OrderExpressAdapter orderExpressAdapter;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderexpress);
		ButterKnife.inject(this);

		progressDialog = DialogUtil.getLoadProcessDialog(this);

		orderDetailResultbean = (OrderDetailResultbean) getIntent()
				.getSerializableExtra(OrderProductlistKey);
		// If "order_no" is missing the default is an empty string, and queryExpress sends that as
		// the order id.
		order_no = getIntent().getExtras().getString("order_no", "");
		mdatas = new ArrayList<OrderExpressResultBean>();// 页面数据源

		orderExpressAdapter = new OrderExpressAdapter(this, mdatas,
				R.layout.item_orderexpress_layout);
		orderexpressListview.setAdapter(orderExpressAdapter);

		// ==============请求接口，获取物流数据信息=======================================//
		queryExpress();
	}

	/**
	 * 
	 * 查询物流信息
	 * 
	 */
	private void queryExpress() {
		// 获取从订单界面传过来的order_id
		String order_id = order_no;
		// Both callbacks cancel the dialog first, so it closes on success, on failure, and also if
		// the parse below throws.
		progressDialog.show();
		CommonPost.queryExpressInfo(this, order_id, new RequestListener() {

			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				OrderExpressBean orderExpressBean = JSON.parseObject(response,
						OrderExpressBean.class);

				List<OrderExpressResultBean> orerexpresslist = orderExpressBean
						.getResult_list();
				// When the result list is absent nothing is added and nothing is refreshed, so the
				// list stays empty.
				if (orerexpresslist != null) {
					mdatas.addAll(orerexpresslist);

					calcOrderPrdocuUnApply();// 订单详情中，计算哪些商品无物流信息
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("网络不给力,请重试....");
			}
		});
	}

	/**
	 * 
	 * 更新数据源，找出订单中未生成物流信息的商品.
	 */
	private void calcOrderPrdocuUnApply() {
		// 记录物流信息中已处理商品
		List<Productbean> expressProductList = new ArrayList<Productbean>();
		// 记录物流信息中未处理商品
		List<Productbean> unExpressProductList = new ArrayList<Productbean>();
		// 订单中所有的商品信息
		List<Productbean> orderProductList = orderDetailResultbean
				.getProduct_list();
		// 物流信息中已处理商品
		for (OrderExpressResultBean expressItem : mdatas) {
			// Groups without a product list add nothing; the rest are flattened into one list of
			// shipped products, duplicates included.
			if (expressItem.getProduct_list() != null) {
				for (Productbean expOrderProduct : expressItem.getProduct_list()) {
					expressProductList.add(expOrderProduct); //从物流信息中，获取已处理商品.
				}
			}
		}
		// Pending products are worked out only when at least one shipment lists products. Example:
		// order lines with ids 5, 5 and 7 and one shipment holding id 7 give one pending entry for
		// id 5; id 7 is skipped as shipped.
		if (expressProductList.size() > 0) { //物流信息中有商品数据.
			for (Productbean orderProduct : orderProductList) { //遍历订单中所有的商品
				boolean isContains = false; //判断商品是否已生成物流信息
				for (Productbean expressProduct : expressProductList) {
					// Matching is by product id alone, so one shipped line with id 7 marks every
					// order line with id 7 as shipped, whatever the counts.
					if (orderProduct.getProduct_id() == expressProduct
							.getProduct_id()) {
						isContains = true; //商品已生成物流信息
						break;
					}
				}
				if (!isContains) { // 商品未生成物流信息
					int flagIndex = -1; //同一商品在未处理列表中的序号
					for (int i = 0; i < unExpressProductList.size(); i++) {
						Productbean unExpressProduct = unExpressProductList//获取商品
								.get(i);
						if (orderProduct.getProduct_id() == unExpressProduct//判断是否是同一个商品
								.getProduct_id()) {
							flagIndex = i; //记录商品序号
							break;
						}
					}
					// Unshipped lines with the same id merge into one entry whose count rises by
					// each extra line's count. For example, two lines with id 5 and count 1 each give
					// one entry with count 2. The entry is a copy of the order's Productbean, so
					// orderDetailResultbean is not changed.
					if (flagIndex == -1) { //同一商品未记录过,直接添加.
						unExpressProductList.add(JSON.parseObject(
								JSON.toJSONString(orderProduct), Productbean.class));
					} else { //同一商品已经记录,个数累加
						int count = unExpressProductList.get(flagIndex)
								.getCount();
						count += orderProduct.getCount();
						unExpressProductList.get(flagIndex).setCount(count);
					}
				}
			}
			// The pending group carries only a product list; its carrier name, icon, tracking
			// number and tracking lines stay unset, and the adapter shows it as a group still in
			// processing.
			if (unExpressProductList.size() > 0) { //无物流信息的商品数加入适配器数据源
				OrderExpressResultBean orderExpressResultBean = new OrderExpressResultBean();
				orderExpressResultBean.setProduct_list(unExpressProductList);
				// Index 0 places the pending group above every shipment group from the response.
				mdatas.add(0, orderExpressResultBean);
			}
		}
		// Runs even when no pending group is added, so the appended response groups still appear.
		orderExpressAdapter.notifyDataSetChanged();
	}

	/**
	 * 
	 * 返回.
	 */
	@OnClick(R.id.order_express_top_back)
	public void goBack() {
		finish();
	}

	/**
	 * 
	 * 订单物流适配器
	 * 
	 */
	private class OrderExpressAdapter extends CommonAdapter<OrderExpressResultBean> {
		private Context context;

		public OrderExpressAdapter(Context mContext,
				List<OrderExpressResultBean> mDatas, int layoutid) {
			super(mContext, mDatas, layoutid);
			context = mContext;
		}

		/**
		 * Fills one row from one group; each check below sets its views in both branches, so a
		 * row's look depends only on its own group.
		 */
		@Override
		public void convert(ViewHolder holder,
				final OrderExpressResultBean orderExpressResultBean) {
			// 获取所有组件
			ImageView expressLogo = (ImageView) holder.getView(R.id.express_iv_com);
			TextView expressName = (TextView) holder.getView(R.id.express_tv_comname);
			TextView expressNoTile = (TextView) holder
					.getView(R.id.express_tv_orderNO_title);
			TextView expressNo = (TextView) holder.getView(R.id.express_tv_orderNO);
			TextView product_count = (TextView) holder
					.getView(R.id.order_product_count);
			TextView expressLastDetails = (TextView) holder
					.getView(R.id.order_express_lastest);
			View expressMore = holder.getView(R.id.order_express_more_layout);
			View expressLayout = holder.getView(R.id.express_layout);

			// 添加数据
			String expressIcon = orderExpressResultBean.getCom_icon();
			String expressIconUrl = Utils.getPicUrl(expressIcon);
			// An empty icon URL selects the fallback logo on a red background; otherwise Picasso
			// loads the icon over light grey, showing a placeholder until it arrives.
			if (!TextUtils.isEmpty(expressIconUrl)) {
				expressLayout.setBackgroundColor(Color.parseColor("#F8F8F8"));
				Picasso.with(context).load(expressIconUrl)
						.placeholder(R.drawable.product_picture)
						.into(expressLogo);
			} else {
				expressLogo.setImageDrawable(context.getResources().getDrawable(
						R.drawable.nainiu_logo));
				expressLayout.setBackground(new ColorDrawable(Color.parseColor("#ec6859")));
			}

			// Without a carrier name the title gives how many product entries are being processed,
			// taken from the product list size.
			if (TextUtils.isEmpty(orderExpressResultBean.getCom_name())) {
				expressName.setText("有" + orderExpressResultBean.getProduct_list().size() + "件货品正在处理中");
			} else {
				expressName.setText(orderExpressResultBean.getCom_name());
			}
			// Without a tracking number its label is hidden and the number field shows a waiting
			// message instead.
			if (TextUtils.isEmpty(orderExpressResultBean.getExpress_num())) {
				expressNoTile.setVisibility(View.GONE);
				expressNo.setText("请您耐心等候,我们会马上补给并发出!");
			} else {
				expressNoTile.setVisibility(View.VISIBLE);
				expressNo.setText(orderExpressResultBean.getExpress_num());
			}
			// 商品数量.
			int productCount = 0;
			if (orderExpressResultBean.getProduct_list() != null) {
				productCount = orderExpressResultBean.getProduct_list().size();
			}
			// Counts product entries, not their getCount totals: a merged pending entry with count
			// 2 still adds 1.
			product_count.setText("( x" + productCount + ")");
			List<OrderExpress> expressDetailsList = orderExpressResultBean
					.getExpress_list();
			// Only the first tracking entry is shown, as the latest; an empty or absent list shows
			// a no-information placeholder.
			if (expressDetailsList != null && expressDetailsList.size() > 0) {
				expressLastDetails.setText("("
						+ orderExpressResultBean.getExpress_list().get(0)
								.getContent() + ")");
			} else {
				expressLastDetails.setText("(暂无物流信息)");
			}
			// 查看物流详情
			expressMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ExpressActivity.class);
					intent.putExtra("OrderExprss", orderExpressResultBean);// 请求参数
					context.startActivity(intent);
				}
			});
		}
	}

	/**
	 * 
	 * @see com.umeng.analytics.MobclickAgent#onPause(android.content.Context)
	 */
	@Override
	protected void onPause() {
		// Ends the page and pause reporting to the analytics agent under TAG, pairing with the
		// calls in onResume.
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	/**
	 * 
	 * @see com.umeng.analytics.MobclickAgent#onResume(android.content.Context)
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

}
