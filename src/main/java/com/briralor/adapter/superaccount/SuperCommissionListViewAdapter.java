/*
 * Renders one extract record in one of two layouts chosen by its type. Type 1 is a withdrawal row
 * showing payee, payee account, amount and a state stamp. Any other type shows the account and
 * amount, with the deal description in red in the third column. Both branches put the date and
 * time in separate views and reuse the same view ids with different titles, so each branch sets
 * every title, color and visibility it depends on.
 */
package com.briralor.adapter.superaccount;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.ReqSuperExtractInfo;
import com.briralor.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SuperCommissionListViewAdapter extends CommonAdapter<ReqSuperExtractInfo.SuperExtractInfo> {

    private Context context;

    public SuperCommissionListViewAdapter(Context mContext, List<ReqSuperExtractInfo.SuperExtractInfo> mDatas, int layoutid) {
        super(mContext, mDatas, layoutid);
        context = mContext;
    }

    @Override
    public void convert(ViewHolder holder, ReqSuperExtractInfo.SuperExtractInfo t) {
        long time = t.getExtract_time();
        Date d = new Date(time);
        // Date and time are formatted in one call with a '#' separator and then split, the part
        // before '#' going to the date view and the part after to the time view.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd#HH:mm");
        String str = formatter.format(d);
        String t1 = str.split("#")[0];
        String t2 = str.split("#")[1];
        ((TextView) holder.getView(R.id.super_extract_item_date)).setText(t1);
        ((TextView) holder.getView(R.id.super_extract_item_time)).setText(t2);
        if (t.getType()==1){
            ((TextView) holder.getView(R.id.super_extract_item_name_title)).setText("用户名");
            ((TextView) holder.getView(R.id.super_extract_item_count_title)).setText("提现账户");
            ((TextView) holder.getView(R.id.super_dialog_commission_money_title)).setText("提现金额(元)");
            TextView tv_name = ((TextView) holder.getView(R.id.super_extract_item_name));
            tv_name.setTextColor(Color.parseColor("#2b3238"));
            tv_name.setText(t.getPayee());
            TextView tv_account = ((TextView) holder.getView(R.id.super_extract_item_count));
            tv_account.setTextColor(Color.parseColor("#2b3238"));
            tv_account.setText(t.getPayee_account());
            // extract_money arrives as text; parseFloat throws on null or non-numeric input. For
            // example, "8.5" is shown as "8.50".
            float money = Float.parseFloat(t.getExtract_money());
            TextView tv_money = ((TextView) holder.getView(R.id.super_extract_item_money));
            tv_money.setTextColor(Color.parseColor("#2b3238"));
            tv_money.setText(String.format("%.2f", money));
            // State 1 shows the stamp with the success image and hides the description. State 2
            // shows the failure image plus the deal description. State 0 hides both. Any other
            // state leaves those views as they were.
            if (t.getState()==1){
                holder.getView(R.id.item_super_zhang).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.super_extract_item_deal_desc)).setVisibility(View.GONE);
                ((ImageView) holder.getView(R.id.item_super_zhang_iv)).setImageResource(R.drawable.tiquchengong);
            }
            if (t.getState()==2){
                holder.getView(R.id.item_super_zhang).setVisibility(View.VISIBLE);
                ((ImageView) holder.getView(R.id.item_super_zhang_iv)).setImageResource(R.drawable.tiqushib);
                ((TextView) holder.getView(R.id.super_extract_item_deal_desc)).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.super_extract_item_deal_desc)).setText(Utils.formatNullString(t.getDeal_desc()));
            }
            if (t.getState()==0){
                ((TextView) holder.getView(R.id.super_extract_item_deal_desc)).setVisibility(View.GONE);
                holder.getView(R.id.item_super_zhang).setVisibility(View.GONE);
            }
        }else {
            // The stamp and description are hidden first because these rows never use them, while
            // the type-1 branch may have made them visible.
            holder.getView(R.id.item_super_zhang).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.super_extract_item_deal_desc)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.super_extract_item_name_title)).setText("转入账号");
            ((TextView) holder.getView(R.id.super_extract_item_count_title)).setText("金额");
            ((TextView) holder.getView(R.id.super_dialog_commission_money_title)).setText("状态");
            TextView tv_name = ((TextView) holder.getView(R.id.super_extract_item_name));
            tv_name.setTextColor(Color.parseColor("#2b3238"));
            tv_name.setText(t.getAccount());
            TextView tv_account = ((TextView) holder.getView(R.id.super_extract_item_count));
            // In this layout the amount sits in the middle column, and the third column holds the
            // deal description as status text.
            float money = Float.parseFloat(t.getExtract_money());
            tv_account.setTextColor(Color.parseColor("#2b3238"));
            tv_account.setText(String.format("%.2f", money));
            TextView tv_money = ((TextView) holder.getView(R.id.super_extract_item_money));
            // Only this branch paints the third column red; the type-1 branch sets it back to
            // #2b3238, so each branch must set this color itself.
            tv_money.setTextColor(context.getResources().getColor(R.color.custom_red));
            tv_money.setText(t.getDeal_desc());
        }
    }
}
