/*
 * Binds one group-order record to a list row: user name, direct-member count, head picture, order
 * amount and order count. It picks the badge and more-button art from the agent level. It also
 * wires the more button to open AgentOrderActivity for that user, passing the record's fields as
 * extras.
 */
package com.briralor.adapter.superaccount;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.agent.ReqGroupOrder;
import com.briralor.ui.mineactivity.AgentOrderActivity;
import com.briralor.utils.Utils;
import com.briralor.view.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GroupOrderAdapter extends CommonAdapter<ReqGroupOrder.GroupOrder> {
    /**
     * Kept for the image loads, the drawable lookups and starting the activity from the click
     * listener.
     */
    private Context mContext;
    public GroupOrderAdapter(Context mContext, List<ReqGroupOrder.GroupOrder> mDatas, int layoutid) {
        super(mContext, mDatas, layoutid);
        this.mContext=mContext;
    }

    @Override
    public void convert(ViewHolder holder, final ReqGroupOrder.GroupOrder groupOrder) {
        TextView username_tv= (TextView) holder.getView(R.id.item_agent_username);
        username_tv.setText(groupOrder.getUser_name());

        String lower_people = "直辖人数:"+groupOrder.getLower_count();
        TextView lower_people_tv= (TextView) holder.getView(R.id.item_agent_people);
        lower_people_tv.setText(lower_people);

        CircleImageView imageView= (CircleImageView) holder.getView(R.id.item_agent_headpic);

        ImageView imageView_mark= (ImageView) holder.getView(R.id.item_agent_diamond);

        String headpic_url = Utils.getPicUrl(groupOrder.getHead_pic());

        // An empty URL starts no load, so the image view shows the placeholder in that case.
        if (!TextUtils.isEmpty(headpic_url)) {
            Picasso.with(mContext).load(headpic_url).placeholder(R.drawable.product_picture).into(imageView);
        } else {
            // Cancels any load still pending for this view so a finished request cannot later
            // replace the placeholder set on the next line.
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageResource(R.drawable.product_picture);
        }

        // The amount is cast to float and shown with two decimals, e.g. 12.5 becomes
        // "订单金额:12.50元".
        String orderAmountText="订单金额:" +
                String.format("%.2f",(float) groupOrder.getOrder_amount())+"元";
        TextView orderAmount= (TextView) holder.getView(R.id.item_agent_order_money);
        orderAmount.setText(orderAmountText);

        String orderCountText="订单数量:" +
                groupOrder.getOrder_count()+"笔";
        TextView orderCount= (TextView) holder.getView(R.id.item_agent_order_count);
        orderCount.setText(orderCountText);

        ImageButton imageButton_more=(ImageButton)holder.getView(R.id.item_agent_more_but);

        // Only levels 2 and 3 change the badge and the button background; any other level leaves
        // whatever images the views already hold.
        if (groupOrder.getAgent_level()==2){
            imageView_mark.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gold));
            imageButton_more.setBackground(mContext.getResources().getDrawable(R.drawable.gold_more));
        }

        if (groupOrder.getAgent_level()==3){
            imageView_mark.setImageDrawable(mContext.getResources().getDrawable(R.drawable.silver));
            imageButton_more.setBackground(mContext.getResources().getDrawable(R.drawable.silver_more));
        }

        // The listener captures groupOrder, which is why the parameter is final, and sends its id,
        // name, picture and level along with page_Type_Other so the activity knows it shows
        // another user's orders.
        imageButton_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, AgentOrderActivity.class);
                intent.putExtra("User_Id", groupOrder.getUser_id());
                intent.putExtra("page_type",AgentOrderActivity.page_Type_Other);
                intent.putExtra("user_name",groupOrder.getUser_name());
                intent.putExtra("head_pic",groupOrder.getHead_pic());
                intent.putExtra("AgentLevel",groupOrder.getAgent_level());
                mContext.startActivity(intent);
            }
        });
    }
}
