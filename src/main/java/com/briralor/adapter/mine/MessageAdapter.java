/*
 * Fills message rows through CommonAdapter's convert hook with the creation time, title and body,
 * and styles each row from the entry's state.
 */
package com.briralor.adapter.mine;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.noticemessage.ReqUerMsgList;

import java.util.List;

public class MessageAdapter extends CommonAdapter<ReqUerMsgList.ResultListEntity> {

	private Context context = null;

	public MessageAdapter(Context mContext, List<ReqUerMsgList.ResultListEntity> mDatas, int layoutid) {
		super(mContext, mDatas, layoutid);
		context = mContext;
	}

	@Override
	public void convert(ViewHolder holder,
			com.briralor.bean.noticemessage.ReqUerMsgList.ResultListEntity resultListEntity) {

		TextView tv_time = holder.getView(R.id.item_minemsg_time);
		TextView tv_title = holder.getView(R.id.item_minemsg_title);
		TextView tv_content = holder.getView(R.id.item_minemsg_content);
		LinearLayout foot_layout = holder.getView(R.id.item_minemsg_foot_layout);
		LinearLayout view = holder.getView(R.id.item_minemsg_main_layout);
		// State 0 gives the time and body one dark colour and the title a separate colour, and
		// shows the footer. State 1 greys all three texts and uses GONE, so the footer takes no
		// space.
		if (resultListEntity.getState() == 0) {
			tv_time.setTextColor(Color.parseColor("#333333"));
			tv_title.setTextColor(Color.parseColor("#D3573B"));
			tv_content.setTextColor(Color.parseColor("#333333"));
			foot_layout.setVisibility(View.VISIBLE);
		}
		// Only these two state values change the colours or the footer visibility. The three texts
		// below are set for every entry, whatever its state.
		if (resultListEntity.getState() == 1) {
			tv_time.setTextColor(Color.GRAY);
			tv_title.setTextColor(Color.GRAY);
			tv_content.setTextColor(Color.GRAY);
			foot_layout.setVisibility(View.GONE);
		}
		tv_time.setText(resultListEntity.getCreate_time());
		tv_title.setText(resultListEntity.getTitle());
		tv_content.setText(resultListEntity.getMessage());
	}

}
