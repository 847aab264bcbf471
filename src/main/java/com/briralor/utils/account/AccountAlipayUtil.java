package com.briralor.utils.account;

import android.app.Activity;
import android.content.Intent;

import com.briralor.bean.PayBean;
import com.briralor.ui.mineactivity.account.AccountPayComplete;
import com.briralor.utils.AlipayUtil;

/**
 * 支付宝充值: pays the top-up in PayBean through Alipay and opens AccountPayComplete with the
 * result; the top-up screen closes only once paid.
 */
public class AccountAlipayUtil extends AlipayUtil {

	public AccountAlipayUtil(Activity activity, PayBean payBean) {
		super(activity, payBean);
	}

	@Override
	protected void showResult(boolean paid) {
		Intent intent = new Intent(activity, AccountPayComplete.class);
		intent.putExtra(AccountPayComplete.ACCOUNTPAYRESULT, paid ? AccountPayComplete.ACCOUNTPAYRESULT_SUCCESS
				: AccountPayComplete.ACCOUNTPAYRESULT_FAIL);
		intent.putExtra(AccountPayComplete.PAYTYPE, AccountPayComplete.PAYTYPE_AliPay);
		activity.startActivity(intent);
		if (paid) {
			activity.finish();
		}
	}
}
