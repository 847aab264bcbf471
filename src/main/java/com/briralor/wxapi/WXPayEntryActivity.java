package com.briralor.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.briralor.R;
import com.briralor.app.App;
import com.briralor.ui.mineactivity.account.AccountPayComplete;
import com.briralor.ui.strollactivity.pay.PayCompleteActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives WeChat SDK callbacks and turns a payment response into a result dialog followed by a
 * result screen. onCreate and onNewIntent hand the incoming intent to the API, which calls back
 * into onResp. onResp reads order details that earlier code stored in the App temp data map and
 * shows the matching text from resultMap. On confirm it opens AccountPayComplete when PAYTYPE is
 * "2" or PayCompleteActivity otherwise, then finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private static final int PAY_SUCCESS = 0;		// 支付成功
	private static final int PAY_FAIL = -1;		// 支付失败
	private static final int PAY_CANCEL = -2;		// 取消支付

    private IWXAPI api;
    
    /**
     * Raw map keyed by boxed Integer codes, and a lookup with an int code boxes it the same way. A
     * code not in the map yields null, which prints as "null" in the message.
     */
    private Map resultMap = new HashMap();
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        
        resultMap.put(0, "支付成功");
        resultMap.put(-1, "支付失败");
        resultMap.put(-2, "用户取消");
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the intent and dispatches to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest callback intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		final int code = resp.errCode;
		// Order data is read once here, when the response arrives, and is captured by the dialog
		// listener.
		final String orderid = (String) App.getApp().getTempDataMap()
				.get("orderid");
		final String poductname = (String) App.getApp().getTempDataMap()
				.get("productname");
		final String free = (String) App.getApp().getTempDataMap()
				.get("totalfree");
		final String orderid_pk = (String)App.getApp().getTempDataMap()
				.get("orderid_pk");
		final String peytype = (String) App.getApp().getTempDataMap()
				.get("PAYTYPE");
		// 5: 微信支付回调
		if (resp.getType() == 5)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	
	            	// Only code 0 counts as success; cancel (-2) and any other code take the else
	            	// branch and are passed on as -1.
	            	if(code==PAY_SUCCESS){
	                	if (peytype.equals("2")) {
							Intent intent = new Intent(
									WXPayEntryActivity.this,AccountPayComplete.class);
							intent.putExtra("result", 0);
							intent.putExtra("NNJTYPE", 2);
							startActivity(intent);
							// finish removes this entry activity so the back button does not
							// return to it.
							finish();
						}else {
							Intent intent = new Intent(WXPayEntryActivity.this,
									PayCompleteActivity.class);
							intent.putExtra("flag", 0); // 支付结果
							intent.putExtra("order_amount", free);
							intent.putExtra("neworderId", orderid);
							intent.putExtra("id", orderid_pk);
							intent.putExtra("frist_product_name", poductname);
							startActivity(intent);
							finish();
						}
	            	}else{
	                	if (peytype.equals("2")) {
							Intent intent = new Intent(
									WXPayEntryActivity.this,AccountPayComplete.class);
							intent.putExtra("result", -1);
							intent.putExtra("NNJTYPE", 2);
							startActivity(intent);
							finish();
						}else {
							Intent intent = new Intent(WXPayEntryActivity.this,
									PayCompleteActivity.class);
							intent.putExtra("flag", -1); // 支付结果
							intent.putExtra("order_amount", free);
							intent.putExtra("neworderId", orderid);
							intent.putExtra("id", orderid_pk);
							intent.putExtra("frist_product_name", poductname);
							startActivity(intent);
							finish();
						}
	            	}
	            }
	        });
	        builder.setTitle("微信支付");		
	        builder.setMessage("支付结果:" + resultMap.get(code));
	        builder.show();
		}
	}
	
}
