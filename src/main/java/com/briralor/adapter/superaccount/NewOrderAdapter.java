/*
 * Fills a row for one super-order record: creation date as yyyy-MM-dd, a customer label built from
 * the user name, the amount with two decimals, and a product count taken from the size of the
 * product list.
 */
package com.briralor.adapter.superaccount;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.ReqSuperOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewOrderAdapter extends CommonAdapter<ReqSuperOrderBean.SuperOrderBean> {

    public NewOrderAdapter(Context mContext, List<ReqSuperOrderBean.SuperOrderBean> mDatas, int layoutid) {
        super(mContext, mDatas, layoutid);
    }

    @Override
    public void convert(ViewHolder holder, ReqSuperOrderBean.SuperOrderBean superOrderBean) {
        TextView tv_date= (TextView) holder.getView(R.id.item_agent_date);
        // create_time is read as milliseconds since the epoch, as Date(long) expects, and
        // formatted in the device's default time zone.
        Date date = new Date(superOrderBean.getCreate_time());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        tv_date.setText("" + formatter.format(date));

        TextView tv_user_id= (TextView) holder.getView(R.id.item_agent_userid);
        String userId="客户ID:"+superOrderBean.getUser_name();
        tv_user_id.setText(userId);

        String order_amounr="订单金额"+
                String.format("%.2f",(float)superOrderBean.getOrder_amount())+"元";
        TextView tv_order_amount= (TextView) holder.getView(R.id.item_agent_order_money);
        tv_order_amount.setText(order_amounr);

        // The count is the number of product entries, not a sum of quantities; getProduct_list
        // must not return null here or size() throws.
        String order_count="产品个数:"+
                superOrderBean.getProduct_list().size()+"个";
        TextView tv_order_count= (TextView) holder.getView(R.id.item_agent_order_count);
        tv_order_count.setText(order_count);

        ImageButton imageButton_more= (ImageButton) holder.getView(R.id.item_agent_more_but);
        superOrderBean.getId();
        superOrderBean.getState();
    }


}
