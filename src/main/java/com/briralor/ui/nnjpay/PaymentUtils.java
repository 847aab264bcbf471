/*
 * Lets the user choose how to pay the order passed in as the "PayBean" extra. Alipay and WeChat
 * taps hand the bean to AlipayUtil or WechatpayUtil and record the chosen type. The account option
 * compares the balance with the order amount and, if a payment password exists, opens
 * NNJPaymentPage with the same bean and finishes. Balance and password state come from
 * queryAccountBalance, which runs on every onResume, so they stay at 0 and false until its first
 * response arrives.
 */
package com.briralor.ui.nnjpay;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.PayBean;
import com.briralor.bean.account.ReqAccountAmount;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.AccountApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.mineactivity.account.AccountPwd;
import com.briralor.utils.AlipayUtil;
import com.briralor.utils.WechatpayUtil;
import com.umeng.analytics.MobclickAgent;

public class PaymentUtils extends BaseActivity {
	private static final int paytype_alipay = 1;
	private static final int paytype_wechat = 2;
	private static final String TAG = "PaymentUtils";
	@InjectView(R.id.paymentutil_payment_aili)
	TextView paymentutilPaymentAili;
	@InjectView(R.id.paymentutil_payment_wechat)
	TextView paymentutilPaymentWechat;
	@InjectView(R.id.dialog_payment_nainiupay)
	TextView dialogPaymentNainiupay;
	@InjectView(R.id.paymentutil_payment_nainiupay_tv)
	TextView paymentutilPaymentNainiupayTv;
	@InjectView(R.id.paymentutil_payment_nnj_layout)
	LinearLayout paymentutilPaymentNnjLayout;
	private PayBean mPayBean;
	private float accountAmount;//乃牛价账户余额
	private float allOrdreAmount;//需要支付的总的订单金额
	private boolean isSettedPwd=false;//是否设置了密码
	private int paytype = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paymentutils);
		ButterKnife.inject(this);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
		android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
		p.width = (int) (d.getWidth()); //宽度设置为全屏
		getWindow().setAttributes(p);     //设置生效
		mPayBean = (PayBean) getIntent().getSerializableExtra("PayBean");
		// Parsed once here, so "12.50" becomes 12.5f; a non-numeric amount throws
		// NumberFormatException and stops creation.
		allOrdreAmount= Float.parseFloat(mPayBean.getOrder_amount());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		// Querying on every resume refreshes the password flag when the user comes back from
		// AccountPwd after setting one.
		queryAccountBalance();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		// 发起微信支付后离开本页面时关闭本页面
		if(paytype==paytype_wechat){
			finish();
		}
	}
	/*
	* 支付宝支付
	*/
	@OnClick(R.id.paymentutil_payment_aili)
	public void payAliPayment() {
		AlipayUtil alipayUtil=new AlipayUtil(this,mPayBean);
		alipayUtil.pay();
		paytype=paytype_alipay;
	}

	/*
	* 微信支付
	*/
	@OnClick(R.id.paymentutil_payment_wechat)
	public void payWechatPayment() {
		WechatpayUtil wechatpayUtil=new WechatpayUtil(this,mPayBean);
		wechatpayUtil.wechatpay();
		paytype=paytype_wechat;
	}
	/*
	* 乃牛价支付
	*/
	@OnClick(R.id.paymentutil_payment_nnj_layout)
	public void payNNJPayment() {
		// Compares against the last fetched balance: with a balance of 10.00 and an order of 12.50
		// the toast below is shown. Before the first response the balance is 0, so any positive
		// order also gets the toast.
		if(accountAmount>=allOrdreAmount){
			if(isSettedPwd){
				Intent intent = new Intent(
						this, NNJPaymentPage.class);
				intent.putExtra("PayBean", mPayBean);
				startActivity(intent);
				// Removing this chooser means backing out of the password page does not land here
				// again.
				finish();
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("余额支付");
				builder.setMessage("请设置余额支付密码!");
				builder.setPositiveButton("马上设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						Intent intentSetPwd=new Intent(PaymentUtils.this,AccountPwd.class);
						startActivity(intentSetPwd);
					}
				});
				// A null listener makes the negative button simply dismiss the dialog.
				builder.setNegativeButton("忽略",null);
				builder.show();// 让弹出框显示
			}
		}else{
			showToast("您的余额不足，请充值后再支付！");
		}
	}
	@OnClick(R.id.paymentutils_cancle)
	public void goback(){
		finish();
	}

	/*
   * 查询乃牛价余额
   */
	private void queryAccountBalance() {
		String request_id = (String) App.getApp().getTempDataMap()
				.get("request_id");

		AccountApi.getAccountBalance(this, request_id, new RequestListener() {

			@Override
			public void onResponse(String response) {
				ReqAccountAmount reqAccountAmount = JSON.parseObject(response,
						ReqAccountAmount.class);
				// A null result leaves the earlier balance, label and password flag unchanged.
				if (reqAccountAmount.getResult() != null) {
					accountAmount = (float) reqAccountAmount.getResult()
							.getBalance();
					String accountPwd = reqAccountAmount.getResult().getPay_password();
					// Two-decimal display, so a balance of 12.5 shows as 12.50.
					paymentutilPaymentNainiupayTv.setText("(余额：" + String.format("%.2f", accountAmount) + "元）");
					// A null or empty password from the server counts as not set, which routes
					// payNNJPayment to the set-password dialog.
					if(TextUtils.isEmpty(accountPwd)){
						isSettedPwd=false;
					}else{
						isSettedPwd=true;
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast(error.getMessage());
			}
		});

	}
}
