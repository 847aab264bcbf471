/*
 * Shows a checkout screen with the receiver, phone, address and order total from the launching
 * intent's extras, and lets the user pay by Alipay, WeChat or account balance. The commit button
 * hands the PayBean to the matching payment helper or screen. Each resume fetches the account
 * balance, which decides whether balance payment is allowed and whether a payment password exists.
 * The radio listeners and the balance callback write paytype and isSetAccountPwd, and the commit
 * button and onPause read them.
 */
package com.briralor.ui.strollactivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.briralor.ui.nnjpay.NNJPaymentPage;
import com.briralor.ui.strollactivity.pay.PayCompleteActivity;
import com.briralor.utils.AlipayUtil;
import com.briralor.utils.WechatpayUtil;
import com.umeng.analytics.MobclickAgent;

public class AccountActivity extends BaseActivity implements View.OnClickListener {

	private RadioButton rb_ali, rb_wechat, rb_nnj;
	private PayBean mPayBean;
	private Button commit_bt;

    private TextView title;
    private ImageButton back;

    private TextView allMoney_tv;
    private TextView nainiupaymeny_tv;

    private Button cancle_bt;

    /**
     * Holds one of the PAY_TYPE_ constants. It starts at 1 (Alipay) to match rb_ali being checked
     * in initView, and only the three radio click listeners change it.
     */
    private int paytype = 1;
	public static final String ORDERID = "orderid";
	public static final String PRONAME = "productname";
	public static final String FREE = "totalfree";
	/**
	 * Order total parsed from the PayBean in onCreate; getNNjAmount compares it with the balance
	 * to decide whether balance payment is allowed.
	 */
	private float allAmount = 0.00f;

	private static final int PAY_TYPE_ALIPAY = 1;
	private static final int PAY_TYPE_WECHAT = 2;
	private static final int PAY_TYPE_NNJ = 3;

	private TextView name_tv, phone_tv, address_tv;
	private RadioGroup payment_rg;
	
	/**
	 * 是否设置支付密码
	 */
	private boolean isSetAccountPwd = false;
	
	/**
	 * 是否启动了余额支付密码页面
	 */
	private boolean startAccountPwd = false;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_account);
		initView();

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// The extras keyed "payBean", "name", "phone" and "address" come from the launching
		// screen; the three strings are shown below with label prefixes.
		mPayBean = (PayBean) bundle.getSerializable("payBean");
		String name = bundle.getString("name");
		String phone = bundle.getString("phone");
		String address = bundle.getString("address");
		String allAmountStr = "";

		if (mPayBean!=null) {
            allAmountStr = mPayBean.getOrder_amount();
		}
		name_tv.setText("收货人：" + name);
		phone_tv.setText("手机号：" + phone);
		address_tv.setText("收货地址：" + address);
		allAmount = Float.parseFloat(allAmountStr);
		// Shows two decimals, so an order amount of "58.5" displays as ￥58.50.
		allMoney_tv.setText("￥" + String.format("%.2f", allAmount));
	}

	private void initView() {
        back = (ImageButton) findViewById(R.id.top_back);
        back.setVisibility(View.INVISIBLE);

        cancle_bt = (Button) findViewById(R.id.btn_cancle);
        cancle_bt.setOnClickListener(this);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("结算中心");

		name_tv = (TextView) findViewById(R.id.account_name);
		phone_tv = (TextView) findViewById(R.id.account_phone);
		address_tv = (TextView) findViewById(R.id.account_address);
		allMoney_tv = (TextView) findViewById(R.id.tv_amount);
		nainiupaymeny_tv = (TextView) findViewById(R.id.account_nainiupay_payent_amount_tv);
		payment_rg = (RadioGroup) findViewById(R.id.paymentrg);

		rb_ali = (RadioButton) findViewById(R.id.ImageView_ali_rb);
		rb_wechat = (RadioButton) findViewById(R.id.ImageView_wechat_rb);
		rb_nnj = (RadioButton) findViewById(R.id.ImageView_nnjcard_rb);

		rb_ali.setChecked(true);

		// Each listener checks its own button, unchecks the other two by hand, then records the
		// matching paytype, so the selection and paytype change together.
		rb_ali.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rb_ali.setChecked(true);
                rb_wechat.setChecked(false);
                rb_nnj.setChecked(false);
                paytype = PAY_TYPE_ALIPAY;
            }
        });

		rb_wechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rb_ali.setChecked(false);
                rb_wechat.setChecked(true);
                rb_nnj.setChecked(false);
                paytype = PAY_TYPE_WECHAT;
            }
        });

		rb_nnj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rb_ali.setChecked(false);
                rb_wechat.setChecked(false);
                rb_nnj.setChecked(true);
                paytype = PAY_TYPE_NNJ;
            }
        });

		commit_bt = (Button) findViewById(R.id.btn_commit);
		commit_bt.setOnClickListener(this);

	}

	@Override
	public void onClick(View arg0) {
		int id = arg0.getId();

		switch (id) {
		case R.id.top_back:
			finish();
			break;
            case R.id.btn_cancle:
                // Passes flag -1 plus the order amount, new order id and first product name from
                // mPayBean to the result screen, then closes this one.
                Intent intent2 = new Intent(AccountActivity.this,PayCompleteActivity.class);
                intent2.putExtra("flag",-1);
                intent2.putExtra("order_amount",mPayBean.getOrder_amount());
                intent2.putExtra("neworderId",mPayBean.getNeworderId());
                intent2.putExtra("id","id");
                intent2.putExtra("frist_product_name",mPayBean.getFrist_product_name());
                startActivity(intent2);
                finish();
            break;
		case R.id.btn_commit:

			// Commit does nothing when no PayBean was passed; the three branches are exclusive
			// because paytype holds a single value.
			if (mPayBean != null) {

				if (paytype == PAY_TYPE_ALIPAY) {
					AlipayUtil alipayUtil = new AlipayUtil(this, mPayBean);
					alipayUtil.pay();
				}
				if (paytype == PAY_TYPE_WECHAT) {
					WechatpayUtil wechatpayUtil = new WechatpayUtil(this,
							mPayBean);
					wechatpayUtil.wechatpay();
				}
				if (paytype == PAY_TYPE_NNJ) {

					// When the user returns from AccountPwd, onResume fetches the balance again,
					// which can set this flag to true.
					if (isSetAccountPwd) {
						Intent intent = new Intent(AccountActivity.this, NNJPaymentPage.class);
						intent.putExtra("PayBean", mPayBean);
						startActivity(intent);
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("余额支付");
						builder.setMessage("请设置余额支付密码!");
						builder.setPositiveButton("马上设置",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										startAccountPwd = true;
										Intent intent = new Intent(AccountActivity.this, AccountPwd.class);
										startActivity(intent);
									}
								});
						builder.setNegativeButton("忽略", null);
						builder.show();
					}
				}

			}
			break;

		}

	}


	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AccountActivity");
		MobclickAgent.onPause(this);

		// Once WeChat is the chosen method, any pause, such as leaving for the WeChat app, closes
		// this screen instead of returning to it.
		if (paytype == PAY_TYPE_WECHAT) {
			finish();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AccountActivity");
		MobclickAgent.onResume(this);
		// Refreshing on every resume keeps the balance label, the password flag and rb_nnj's
		// enabled state current after other screens return.
		getNNjAmount();
	}


	private void getNNjAmount(){
		// request_id is read from the app-wide temporary data map and sent with the balance
		// request.
		String request_id = (String) App.getApp().getTempDataMap().get("request_id");

		AccountApi.getAccountBalance(this, request_id, new RequestListener() {

			@Override
			public void onResponse(String response) {
				ReqAccountAmount reqAccountAmount = JSON.parseObject(
						response, ReqAccountAmount.class);

				// A missing result is handled like a failed request: the label shows a zero
				// balance and balance payment is disabled.
				if (reqAccountAmount.getResult()!=null) {
					float accountAmount = (float) reqAccountAmount.getResult()
                            .getBalance();
					String accountPwd = reqAccountAmount.getResult()
                            .getPay_password();

					String nnjAmount = String.format("%.2f", accountAmount);

					nainiupaymeny_tv.setText("(余额：" + nnjAmount + "元)");

					// TextUtils.isEmpty treats both null and "" as no password set.
					if (TextUtils.isEmpty(accountPwd)) {
						isSetAccountPwd = false;
					}else{
						isSetAccountPwd = true;
					}

					// Balance payment is enabled only when the balance covers the whole total.
					// With a total of 58.50, a balance of 50.00 disables it, while exactly 58.50
					// enables it.
					if (allAmount > accountAmount) {
						rb_nnj.setEnabled(false);
					}else{
						rb_nnj.setEnabled(true);
					}


				}else{
					nainiupaymeny_tv.setText("余额：(0.0元)");
					rb_nnj.setEnabled(false);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a request error the balance is shown as zero and rb_nnj is disabled.
				nainiupaymeny_tv.setText("余额：(0.0元)");
				rb_nnj.setEnabled(false);
			}
		});

	}

}
