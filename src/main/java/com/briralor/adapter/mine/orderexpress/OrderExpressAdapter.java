/*
 * Lists an order's shipments, and each row embeds two nested lists: the shipment's products and
 * its tracking timeline. For every bound result bean, convert builds a new
 * OrderExpressProductAdapter and a new ExpressDetailsAdapter from the bean's product and express
 * lists. It then attaches them to the row's two MyListview children, each with its own empty view.
 */
package com.briralor.adapter.mine.orderexpress;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.adapter.mine.ExpressDetailsAdapter;
import com.briralor.bean.order.OrderExpressBean;
import com.briralor.ui.initclass.MyListview;

import java.util.List;

/**
 * 我的订单物流
 */
public class OrderExpressAdapter extends
		CommonAdapter<OrderExpressBean.OrderExpressResultBean> {

	private List<OrderExpressBean.OrderExpressResultBean> listData;
	private Context context;

	public OrderExpressAdapter(Context mContext,
			List<OrderExpressBean.OrderExpressResultBean> mDatas, int layoutid) {
		super(mContext, mDatas, layoutid);
		this.context = mContext;
		listData = mDatas;
	}

	@Override
	public void convert(ViewHolder holder,
			OrderExpressBean.OrderExpressResultBean orderExpressResultBean) {
		// New adapters are created on every bind rather than reused, so a recycled row shows the
		// current shipment's products and tracking instead of the previous one's.
		ExpressDetailsAdapter expressDetailsAdapter = new ExpressDetailsAdapter(
				context, orderExpressResultBean.getExpress_list());
		OrderExpressProductAdapter orderExpressProductAdapter = new OrderExpressProductAdapter(
				mContext, orderExpressResultBean.getProduct_list(),
				R.layout.item_layoutforaccount);
		TextView view = holder.getView(R.id.express_tv_comname);
		TextView view1 = holder.getView(R.id.express_tv_orderNO);
		ImageView view2 = holder.getView(R.id.express_iv_com);
		View listView_Product_Empty = holder
				.getView(R.id.express_product_listview_empty);
		View listView_Express_Empty = holder
				.getView(R.id.express_listview_empty);
		MyListview myListview_Prodocut = (MyListview) holder
				.getView(R.id.express_product_listview);
		MyListview myListview_Expresss_details = (MyListview) holder
				.getView(R.id.express_details_listview);
		myListview_Prodocut.setAdapter(orderExpressProductAdapter);
		// ListView shows the registered empty view in place of the list whenever that list's
		// adapter reports zero items, for example a shipment with no tracking entries yet.
		myListview_Prodocut.setEmptyView(listView_Product_Empty);
		myListview_Expresss_details.setAdapter(expressDetailsAdapter);
		myListview_Expresss_details.setEmptyView(listView_Express_Empty);
	}
}
