/*
 * Lists the vouchers a member can apply to an order amount supplied by the calling screen.
 * onCreate reads request_id from the app temp data map and "order_amount" from the intent extras,
 * then getData posts both with a fixed "2" argument. A success response that has a non-empty list
 * is shown through a new adapter. The back button sets RESULT_CANCELED before finishing, so a
 * caller that started this screen for a result sees a cancellation.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.MyCurponAdapter;
import com.briralor.app.App;
import com.briralor.bean.Yhqbean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;

//会员领取的优惠券
public class MyCurponActivity extends BaseActivity implements View.OnClickListener{
	private ListView curponListView;
	
	private String request_id;
	private String order_amount;
	
	private MyCurponAdapter myCurponAdapter;
   
    /** 返回按钮 */
    ImageButton back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.my_curpon);
        
        curponListView = (ListView) findViewById(R.id.curpon_list);
        back = (ImageButton) findViewById(R.id.back);
         back.setOnClickListener(this);
        request_id = App.getApp().getTempDataMap().get("request_id");
       
        Intent intent=getIntent();
     	// getExtras is dereferenced directly, so the caller must start this activity with an
     	// extras bundle containing "order_amount".
     	order_amount = intent.getExtras().getString("order_amount");
		getData();
    }

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back:// 返回
        	// RESULT_CANCELED tells the caller that no voucher was picked.
        	setResult(RESULT_CANCELED);
            finish();
            break;
        default:
            break;
        }

    }
	
	
	private void getData() {
		CommonPost.get_voucher(this,request_id, order_amount, "2", new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				Yhqbean  yhqbean =JSON.parseObject(response,Yhqbean.class);
				// A ret_code of "0" means success; any other value shows the server's message.
				if (yhqbean.getRet_code().equals("0")) {
					// The raw response is checked for the text "result" before the list is read.
					// With zero vouchers no adapter is set, and the list stays empty.
					if (response.contains("result")) {
						if (yhqbean.getResult_list().size()!=0) {
							myCurponAdapter = new MyCurponAdapter(MyCurponActivity.this, yhqbean.getResult_list());
							
							curponListView.setAdapter(myCurponAdapter);
						}
					}
				}else {
					showToast(yhqbean.getRet_msg());
				}
				
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network failures only show a toast; the list is left unchanged.
				showToast("获取优惠券失败，请检查网络后重试");
			}
		});
	}
	
   
}
