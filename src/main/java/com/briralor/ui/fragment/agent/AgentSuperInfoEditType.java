/*
 * The first step of editing the agent account: the user picks the account type. A RadioGroup
 * listener maps the checked button to account_type, 1 for bank card and 2 for Alipay. The back and
 * next buttons report to the AgentSuperInfoEditTypeCallBack given through setOnCallBack. Next
 * passes the current account_type. onAttach and onDetach only call super.
 */
package com.briralor.ui.fragment.agent;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briralor.R;

/**
 * 编辑代理账号资料，第一步，选择账号类型
 *
 */
public class AgentSuperInfoEditType extends Fragment {
	
	private RadioGroup radioGroup;
	private ImageButton ib_goback;
	private TextView next_tv;
	
	/**
	 * Stays 0 until a radio change is seen; a checked id that matches neither button keeps the
	 * previous value.
	 */
	private int account_type = 0;//=1,银行卡，=2 支付宝
	
	private AgentSuperInfoEditTypeCallBack onCallBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_agentinfo_edit_type, container,false);
		initView(rootView);
		return rootView;
	}
	
	public void setOnCallBack(AgentSuperInfoEditTypeCallBack onCallBack) {
		this.onCallBack = onCallBack;
	}

	public interface AgentSuperInfoEditTypeCallBack{
		void doGoBack();
		void doNext(int account_type);
	}
	
	
	private void initView(View view){
		 radioGroup = (RadioGroup)view.findViewById(R.id.agent_info_account_type_rg);
		 ib_goback = (ImageButton) view.findViewById(R.id.agent_info_type_goback);
		 next_tv = (TextView) view.findViewById(R.id.agent_info_next);
		 
		 // Only changes after this listener is set are reported, so a button already checked when
		 // the layout loaded leaves account_type at 0.
		 radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			 
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				Log.i("checkedId",""+checkedId);
				if(checkedId == R.id.agent_info_account_type_unionpay){//银行卡
					account_type = 1;
				}else if(checkedId == R.id.agent_info_account_type_alipay){//支付宝
					account_type = 2;
				}
			}
		});
		 
		 ib_goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onCallBack is called without a null check, so setOnCallBack must be called
				// before the user can tap.
				onCallBack.doGoBack();
			}
		});
		 
		 next_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The value is passed as is, including 0 when no type was picked.
				onCallBack.doNext(account_type);
			}
		});
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
	}

}
