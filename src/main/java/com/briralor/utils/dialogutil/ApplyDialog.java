/*
 * Shows a withdrawal dialog built from the super_dialog layout, filled with the maximum amount and
 * the pay account given to a constructor. The layout is inflated in onCreate, so its views exist
 * only once the dialog has been created, for example on its first show. A confirm click passes the
 * trimmed amount text to the listener or shows a toast when it is empty, and a cancel click calls
 * doCancel. setClickListener must be called before either button is clicked, because the click
 * handler calls the listener without checking it.
 */
package com.briralor.utils.dialogutil;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.briralor.R;

/**
 * 自定义Dialog 申请提现Dialog
 */
public class ApplyDialog extends Dialog{

	//传入的上下文对象，需要传入
	private Context mContext;
	//申请提现金额输入框
	private EditText et_applyMoney;
	//可提现金额文本框
	private TextView tv_maxMoney;
	//用于接收传入的可提现金额
	private double maxMoney;
	//确认按钮
	private TextView tv_comfirm;
	//取消按钮
	private ImageButton but_cancel;
	//用于装载点击事件接口
	private ClickListenerInterface clickListener;
	//支付账户
	private  String pay_account;
	//用于显示支付账户的账户控件
	private TextView tc_account; 
	
	
	/**
	 * 创建Dialog的构造器 
	 */
	public ApplyDialog(Context context, int theme,double maxMoney) {
		
		// This constructor and the two-argument one leave pay_account null, so the account view is
		// given null text.
		super(context, theme);
		this.maxMoney = maxMoney;
		this.mContext = context;
	}

	/**
	 * @param context
	 * @param maxMoney
	 */
	public ApplyDialog(Context context, double maxMoney) {
		
		super(context);
		this.maxMoney = maxMoney;
		this.mContext = context;
	}
	/**
	 * @param context
	 * @param maxMoney
	 * @param pay_account
	 */
	public ApplyDialog(Context context,double maxMoney,String pay_account) {
		super(context);
		this.maxMoney = maxMoney;
		this.mContext = context;
		this.pay_account = pay_account;
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dialogInitUI();
	}
	/**
	 * 初始化Dialog的UI
	 */
	private void dialogInitUI( ){
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.super_dialog, null);
		this.setContentView(contentView);
		tv_maxMoney = (TextView) contentView.findViewById(R.id.super_dialog_commission_money);
		tc_account = (TextView) contentView.findViewById(R.id.super_dialog_commission_account);
		et_applyMoney = (EditText) contentView.findViewById(R.id.et_super_dialog_commission_money);
		// The amount is shown as Java's default text for a double, for example 100 appears as
		// "100.0".
		tv_maxMoney.setText(this.maxMoney+"");
		tc_account.setText(this.pay_account);
		tv_comfirm = (TextView) contentView.findViewById(R.id.agent_commision_next);
		but_cancel = (ImageButton) contentView.findViewById(R.id.agent_commssion_goback);
		// Both buttons share the same inner listener class, which chooses what to do from the
		// clicked view's id.
		but_cancel.setOnClickListener(new clickListener());
		tv_comfirm.setOnClickListener(new clickListener());
	    
	}
	/**
	 * 提供点击事件的接口 
	 */
	public interface ClickListenerInterface{
		/**
		 * 确认点击事件
		 */
		public void doConfirm(String money);
		/**
		 * 取消点击事件
		 */
		public void doCancel();
	}
	/**
	 * 设置按钮的点击事件
	 */
	private class clickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.agent_commssion_goback:
					clickListener.doCancel();
					break;
				case R.id.agent_commision_next:
					// Trimming first means whitespace-only input counts as empty, and input such
					// as " 50 " is passed on as "50".
					if(!et_applyMoney.getText().toString().trim().equals("")){
						clickListener.doConfirm(et_applyMoney.getText().toString().trim());
					}else{
						DialogUtil.showToast(mContext, "请输入提现金额");
					}
					break;
			}
		}
	}
	/**
	 * set点击事件
	 */
	public void setClickListener(ClickListenerInterface clickListener){
		this.clickListener = clickListener;
	}
	
 
}
