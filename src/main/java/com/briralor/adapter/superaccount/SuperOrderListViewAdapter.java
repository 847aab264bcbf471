/*
 * Renders one super order as a row. It shows the creation date and time split from a single
 * formatted string, the concatenated product names and the order id. It also shows the amount and
 * commission with two decimals, and a state label looked up from the order's state code.
 */
package com.briralor.adapter.superaccount;

import android.content.Context;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.ReqSuperOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperOrderListViewAdapter extends CommonAdapter<ReqSuperOrderBean.SuperOrderBean> {
    /**
     * Maps state codes -1 to 3 to their labels. A code missing from the map yields null, which the
     * "" concatenation below shows as the text "null".
     */
    private Map stateMap = new HashMap<Integer, String>();

    public SuperOrderListViewAdapter(Context mContext, List<ReqSuperOrderBean.SuperOrderBean> mDatas, int layoutid) {
        super(mContext, mDatas, layoutid);
        stateMap.put(-1, "删除");
        stateMap.put(0, "待付款");
        stateMap.put(1, "已付款");
        stateMap.put(2, "已发货");
        stateMap.put(3, "已签收");
    }

    @Override
    public void convert(ViewHolder holder, ReqSuperOrderBean.SuperOrderBean t) {
        long time = t.getCreate_time();
        Date d = new Date(time);
        // Formatting once with a '#' separator and splitting gives the date part for one view and
        // the time part for the other.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd#HH:mm");
        String str = formatter.format(d);
        String t1 = str.split("#")[0];
        String t2 = str.split("#")[1];
        String names = "";
        List<ReqSuperOrderBean.SuperOrderBean.Product_Order> porducts = t.getProduct_list();
        // Names are appended with no separator, e.g. products "A" and "B" give "AB"; an empty list
        // leaves the name blank.
        for (ReqSuperOrderBean.SuperOrderBean.Product_Order p : porducts) {
            names = names + p.getProduct_name();
        }
        ((TextView) holder.getView(R.id.super_order_item_date)).setText(t1);
        ((TextView) holder.getView(R.id.super_order_item_time)).setText(t2);
        ((TextView) holder.getView(R.id.super_order_item_name)).setText(names);
        ((TextView) holder.getView(R.id.super_order_orderid)).setText(t.getOrder_id());
        ((TextView) holder.getView(R.id.super_order_item_money)).setText(""+String.format("%.2f", t.getOrder_amount()));
        ((TextView) holder.getView(R.id.super_order_item_commission)).setText(""+String.format("%.2f", t.getCommission()));
        ((TextView) holder.getView(R.id.super_order_item_state)).setText(""+stateMap.get(t.getState()));
    }
}
