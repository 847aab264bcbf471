/*
 * Binds one saved identity per row through CommonAdapter's convert hook, showing the real name,
 * the ID card number and a default marker.
 */
package com.briralor.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.identity.UserIdentityBean;

import java.util.List;

public class IdentityListAdapter extends CommonAdapter<UserIdentityBean> {

public IdentityListAdapter(Context mContext, List<UserIdentityBean> mDatas,
			int layoutid) {
		super(mContext, mDatas, layoutid);
	}

	@Override
	public void convert(ViewHolder holder, 
			UserIdentityBean userIdentityBean) {
		TextView textViewName=holder.getView(R.id.item_mine_identity_name);
		TextView textViewNo=holder.getView(R.id.item_mine_identity_no);
		ImageView imageView=holder.getView(R.id.identity_default);
		// Only an is_default of exactly 1 shows the marker. Any other value uses INVISIBLE, which
		// keeps the icon's space so that names line up across rows.
		if(userIdentityBean.getIs_default()==1){
			imageView.setVisibility(View.VISIBLE);
		}else{
			imageView.setVisibility(View.INVISIBLE);
		}
		textViewName.setText(userIdentityBean.getReal_name());
		textViewNo.setText(userIdentityBean.getId_card());
	}
	
	 
}
