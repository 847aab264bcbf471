/*
 * Wraps an AlertDialog whose content is the nnj_notice_layout view, filled with the title and
 * message passed to the constructor. The constructor builds the dialog and wires the view at once,
 * so a caller only sets the callback and calls showDialog. Each button calls its matching callback
 * method when one is set and then dismisses the dialog. The callback can be set at any time before
 * a click, because the listeners read the field when they run.
 */
package com.briralor.utils.dialogutil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briralor.R;

/**
 * 
 * 显示AlertDialog
 * 1.显示alertTitle 
 * 2.显示确认文本 confirm
 * 3.显示取消文本 cancle
 * 
 * 用法：
 * 	NNJConfirmDialog nnjConfirmDialog = new NNJConfirmDialog(this, "标题", "内容");
	nnjConfirmDialog.setNnjDialogCallBack(new NNJDialogCallBack() {
		
		@Override
		public void doConfirm() {
		}
		@Override
		public void doCancle() {
		}
	});
	nnjConfirmDialog.showDialog();
 *
 */  
public class NNJConfirmDialog {

	
	private LayoutInflater layoutInflater;
	/**
	 * AlertDialog
	 */
	private AlertDialog alertDialog;
	/**
	 * 标题文本
	 */
	private TextView tv_title;
	/**
	 * 内容文本
	 */
	private TextView tv_msg;
	
	/**
	 * 确认按钮
	 */
	private Button but_confirm;
	/**
	 * 取消按钮
	 */
	private Button but_cancle;
	/**
	 * 标题 title
	 */
	private String title;
	/**
	 * 内容文本 message
	 */
	private String msg;
	
	/**
	 * 按钮回调接口
	 */
	private NNJDialogCallBack nnjDialogCallBack;
	/**
	 * 按钮回调接口
	 * @param nnjDialogCallBack
	 */
	public void setNnjDialogCallBack(NNJDialogCallBack nnjDialogCallBack) {
		this.nnjDialogCallBack = nnjDialogCallBack;
	}
	public NNJConfirmDialog(Context context, String title, String msg) {
		super();
		this.layoutInflater = LayoutInflater.from(context);
		this.title = title;
		this.msg = msg;
		// create builds the dialog without showing it, so the view can be attached before
		// showDialog is called.
		alertDialog = new AlertDialog.Builder(context).create();
		initView();
	}
	private void initView(){
		View view = layoutInflater.inflate(R.layout.nnj_notice_layout, null);
		tv_title = (TextView) view.findViewById(R.id.nnj_notice_title);
		tv_msg = (TextView) view.findViewById(R.id.nnj_notice_msg);
		but_confirm = (Button) view.findViewById(R.id.nnj_notice_but_comfirm);
		but_cancle = (Button) view.findViewById(R.id.nnj_notice_but_cancle);
		
		tv_title.setText(title);
		tv_msg.setText(msg);
		but_confirm.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nnjDialogCallBack != null){
					nnjDialogCallBack.doConfirm();
				}
				// The callback runs while the dialog is still showing, and the dialog is dismissed
				// after it returns.
				alertDialog.dismiss();
			}
		});
		but_cancle.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(nnjDialogCallBack != null){
					nnjDialogCallBack.doCancle();
				}
				alertDialog.dismiss();
			}
		});
		// A colour whose alpha is zero makes the window background fully transparent, so only the
		// inflated layout's own background shows.
		alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		alertDialog.setView(view);
		// Touching outside closes the dialog without calling either callback method, since no
		// cancel listener is set here.
		alertDialog.setCanceledOnTouchOutside(true);
	}
	
	/**
	 * 显示
	 */
	public void showDialog(){
		alertDialog.show();
	}
	
	public interface NNJDialogCallBack{
		public void doConfirm();
		public void doCancle();
	}
}
