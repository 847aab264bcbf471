/*
 * Shows a pushed message in a full-width window with no title bar, taking the title, content,
 * message type and product id from the launching Intent. The message type picks which of two
 * handling layouts is visible and where the open button leads. Type 1 goes to AgentActivity, and
 * type 7 goes to ProductContentActivity when the product id is positive. Both dismiss buttons and
 * the open button finish the activity. onResume and onPause report page start and end to
 * MobclickAgent under TAG.
 */
package com.briralor.ui.umengpush;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.briralor.R;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.mineactivity.AgentActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.umeng.analytics.MobclickAgent;

public class UmengPushActivity extends BaseActivity implements OnClickListener{
	
	/**
	 * Page name passed to MobclickAgent.onPageStart and onPageEnd.
	 */
	private static final String TAG = "UmengPushActivity";
	@InjectView(R.id.ument_push_dismiss)
	Button dismiss_bt;
	@InjectView(R.id.umeng_push_open)
	Button green_bt;
	@InjectView(R.id.umeng_push_title)
	TextView umengPushTitle;
	@InjectView(R.id.umeng_push_content)
	TextView umengPushContent;
	@InjectView(R.id.ument_push_dismiss_bottom)
	Button umentPushDismissBottom;
	@InjectView(R.id.umeng_push_handle_layout_1)
	RelativeLayout umengPushHandleLayout1;
	@InjectView(R.id.umeng_push_handle_layout_2)
	RelativeLayout umengPushHandleLayout2;
	
	/**
	 * Set from the "msg_type" extra, or -1 if it is missing; -1 selects the second layout and no
	 * navigation.
	 */
	private int msg_type = 0;
	/** 商品id,当有商品id且有其他处理时使用 */
	private int productId = 0;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置没有标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.activity_umeng_push);
		// 屏幕宽度
		WindowManager m = getWindowManager();  
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高  
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值  
        // Only the width is changed, to the full display width; the height stays as the window's
        // attributes had it.
        p.width = d.getWidth();  //宽度设置为屏幕宽度  
        getWindow().setAttributes(p);     //设置生效  
		// Injection needs the content view to be set first, and setupListener needs injection,
		// because it uses fields that stay null until then.
		ButterKnife.inject(this);
		
		setupListener();
		
		// 取出消息类型
		msg_type = getIntent().getIntExtra("msg_type", -1);
		
		// A missing "product_id" extra yields -1, which the productId > 0 check in
		// dealWithMesgType rejects.
		productId = getIntent().getIntExtra("product_id", -1);
		// 取出消息标题
		String title = getIntent().getStringExtra("title");
		
		//取出消息内容
		String content = getIntent().getStringExtra("content");
		
		// 设置消息标题
		umengPushTitle.setText(title);
		
		// 设置消息内容
		umengPushContent.setText(content);
		
		// Types 1 and 7, the only ones dealWithMesgType acts on, show the first layout; every
		// other type shows the second.
		if(msg_type == 1 || msg_type == 7){
			umengPushHandleLayout1.setVisibility(View.VISIBLE);
			umengPushHandleLayout2.setVisibility(View.GONE);
		}else{
			umengPushHandleLayout1.setVisibility(View.GONE);
			umengPushHandleLayout2.setVisibility(View.VISIBLE);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	// 注册监听
	private void setupListener(){
		// Only these three buttons get listeners; the two layouts themselves are not made
		// clickable here.
		dismiss_bt.setOnClickListener(this);
		green_bt.setOnClickListener(this);
		umentPushDismissBottom.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both dismiss buttons close the activity without acting on the message.
		case R.id.ument_push_dismiss:
		case R.id.ument_push_dismiss_bottom:
			finish();
			break;
		case R.id.umeng_push_open:
			dealWithMesgType(msg_type);
			break;
		}
	}
	
	
	/**
	 * Navigation depends on the type, but finish() runs on every path. A type-7 message with no
	 * positive product id, or any other type, only closes the screen.
	 */
	private void dealWithMesgType(int mesg_type){
		switch (mesg_type) {
		case 1:
			// 代理优惠处理
			// 跳转到代理界面
			Intent intent_agent = new Intent(UmengPushActivity.this,AgentActivity.class);
			startActivity(intent_agent);
			break;
		case 7:
			if(productId>0){
				// 商品优惠处理
				// 跳转到商品详情界面
				Intent intent_product = new Intent(UmengPushActivity.this,ProductContentActivity.class);
				// The id is sent as text, e.g. 42 becomes "42".
				intent_product.putExtra("product_id", ""+productId);
				startActivity(intent_product);
				
			}
			break;
		default:
			break;
		}
		
		
		finish();
	}


	
	

}
