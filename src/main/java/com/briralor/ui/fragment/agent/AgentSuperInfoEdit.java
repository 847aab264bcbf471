/*
 * A form for editing a super account's payee details. newInstance puts the request id, user id and
 * account type into the arguments, and onCreate reads them back. initView uses the type to set the
 * title and show or hide the bank row. On "next", onClick checks that both account entries match
 * and that name and account are filled, then updateSuperInfo sends them through
 * CommonPost.modifySuperInfo. Every outcome goes to the AgentInfoEditCallBack from setOnCallBack.
 * onClick calls the callback without a null check, so it must be set before the user can tap;
 * onDetach clears it.
 */
package com.briralor.ui.fragment.agent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.bean.BaseBean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;

public class AgentSuperInfoEdit extends Fragment  implements View.OnClickListener {

	private EditText et_real_name;
	private EditText et_payee_account;
	private EditText et_payee_account_repeat;
	private EditText et_pay_bank;
	private ImageButton ib_goBack;
	private TextView top_title_tv;
	private LinearLayout pay_bank_layout;
	private TextView tv_next;
	private String request_id;
	
	/**
	 * Host receiver for success, messages and cancel; set to null in onDetach.
	 */
	private AgentInfoEditCallBack onCallBack;
	/**
	 * Set in onAttach and used as the context of the network request.
	 */
	private Context mContext;
	private static final String BUNDLE_User_ID = "user_id";
	private static final String BUNDLE_REQ_ID = "Request_id";
	private static final String BUNDLE_TYPE = "TYPE";
	
	/**
	 * initView treats any value other than 1 as the Alipay layout.
	 */
	private int type;//type==1:银行卡，2：支付宝
	private String user_id;
	
	public void setOnCallBack(AgentInfoEditCallBack onCallBack) {
		this.onCallBack = onCallBack;
	}
	
	public interface AgentInfoEditCallBack{
		void onSuccess();
		void toastMsg(String msg);
		void onCancle();
	}
	
	/**
	 * Values go into the arguments under the BUNDLE_* keys, so onCreate can read them again when
	 * the system recreates the fragment.
	 */
	public static AgentSuperInfoEdit newInstance(String requset_is,String user_id,int type) {
		AgentSuperInfoEdit fragment = new AgentSuperInfoEdit();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_REQ_ID, requset_is);
        bundle.putString(BUNDLE_User_ID, user_id);
        bundle.putInt(BUNDLE_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments, request_id and user_id stay null and type stays 0, which gives the
		// Alipay layout.
		if(getArguments()!=null){
			request_id = getArguments().getString(BUNDLE_REQ_ID);
			user_id = getArguments().getString(BUNDLE_User_ID);
			type = getArguments().getInt(BUNDLE_TYPE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// With attachToRoot false, the container only supplies layout params and the fragment
		// manager adds the view itself.
		View rootView = inflater.inflate(R.layout.activity_agentinfo_edit, container,false);
		initView(rootView);
		setupListener();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the callback lets network replies that arrive after detach return early.
		onCallBack = null;
	}

	private void initView(View rootView){
		et_real_name = (EditText) rootView.findViewById(R.id.editText_real_name);
		et_payee_account = (EditText) rootView.findViewById(R.id.editText_payee_account);
		et_payee_account_repeat = (EditText) rootView.findViewById(R.id.editText_payee_account_repate);
		et_pay_bank = (EditText) rootView.findViewById(R.id.editText_pay_bank);
		top_title_tv = (TextView) rootView.findViewById(R.id.agent_info_top_title);
		pay_bank_layout = (LinearLayout) rootView.findViewById(R.id.agent_info_bank_layout);
		ib_goBack = (ImageButton) rootView.findViewById(R.id.agent_info_edit_goback);
		tv_next = (TextView) rootView.findViewById(R.id.agent_info_edit_next);
		
		// For example, type 1 shows the bank row; 2, or 0 from missing arguments, hides it.
		if(type==1){//银行卡
			top_title_tv.setText("银行账号");
			pay_bank_layout.setVisibility(View.VISIBLE);
		}else{//支付宝
			top_title_tv.setText("支付宝账号");
			pay_bank_layout.setVisibility(View.GONE);
		}
		
	}
	
	private void setupListener(){
		ib_goBack.setOnClickListener(this);
		tv_next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agent_info_edit_goback:
			onCallBack.onCancle();
			break;
		case R.id.agent_info_edit_next:{//更新超级账户资料
			String real_name = et_real_name.getText().toString().trim();
			String payee_account = et_payee_account.getText().toString().trim();
			String payee_account_re = et_payee_account_repeat.getText().toString().trim();
			String pay_bank = et_pay_bank.getText().toString().trim();
			
			// The mismatch check comes first. If both account fields are empty they match, and the
			// empty-field message follows. pay_bank is never required, even for the bank type.
			if(payee_account.equals(payee_account_re)){
				if(!TextUtils.isEmpty(real_name) && !TextUtils.isEmpty(payee_account)){
					// payee, wx_account and resident_area are always sent empty from this form.
					updateSuperInfo(real_name, payee_account, "", pay_bank, "", "");
				}else{
					onCallBack.toastMsg("请填入相关资料!");
				}
			}else{
				onCallBack.toastMsg("两次输入的账号不一致！");
			}
			
			break;
		}
		default:
			break;
		}
	}
	
	private void updateSuperInfo(String real_name,String payee_account,String payee,String pay_bank,String wx_account,String resident_area){
		// modifySuperInfo takes its values in a different order than this method's parameters, so
		// each one is placed by name.
		CommonPost.modifySuperInfo(mContext, request_id, user_id, payee, payee_account, real_name, wx_account, resident_area, pay_bank, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				// The fragment may have been detached while the request was running; onDetach has
				// then nulled the callback.
				if(onCallBack == null){
					return;
				}
				BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
				// Only "-1" counts as failure. Any other code, "1" included, is reported as
				// success and calls onSuccess.
				if(baseBean.getRet_code().equals("-1")){
					onCallBack.toastMsg("资料更新失败!");
				}else{
					onCallBack.toastMsg("资料更新成功!");
					onCallBack.onSuccess();
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				if(onCallBack == null){
					return;
				}
				// Volley's error text is passed on as is and may be null.
				onCallBack.toastMsg(error.getMessage());
			}
		});
	}
}
