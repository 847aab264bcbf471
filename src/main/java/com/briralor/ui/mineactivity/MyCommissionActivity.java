/*
 * Shows a super member's commission summary and two switchable record lists, orders and
 * withdrawals, which share one list view. onCreate wires the info link. If logged in, it binds the
 * views, reads request_id and the first-time flag from the app temp data map, calls loadData for
 * the summary and opens the order list; otherwise it opens login and finishes. loadData fills the
 * text fields and sets the withdrawal button's checked state and Integer tag (1 or 0), which
 * getApplyCommission reads on click. The two list methods flip the selected state of the tab radio
 * buttons, which some response handlers check before touching the shared list.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.superaccount.SuperCommissionListViewAdapter;
import com.briralor.adapter.superaccount.SuperOrderListViewAdapter;
import com.briralor.app.App;
import com.briralor.bean.ReqExtract_Info;
import com.briralor.bean.ReqSuperExtractInfo;
import com.briralor.bean.ReqSuperOrderBean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.view.MyListView;

import java.util.List;

/**
 * 超级会员--我的佣金
 */

@Deprecated// 不再使用
public class MyCommissionActivity extends BaseActivity {

	/**
	 * Key in the app temp data map for the first-time flag. onCreate calls toString on the value
	 * it finds, so the entry must exist whenever the user is logged in.
	 */
	public static final String KEY_ISFIRST_COMMIS = "isfirst";

	/**
	 * Reminder icon whose image and visibility loadData sets from extract_false. It is also made
	 * visible when a withdrawal click is refused.
	 */
	private ImageView iv_commission_reminder;
	
	private final String TAG = "MyCommissionActivity";
	
	private TextView tv_super_rule;

	private TextView tv_super_avail_amount;
	private TextView tv_super_order_count;
	private TextView tv_super_order_money;
	private TextView tv_super_order_commission;
	
	private MyListView listview;
	private RadioButton super_order_rb,super_commission_rb;
	

	private String flag_isfrist;

	private String request_id;
	
	private RadioButton but_Commission;
	
	/**
	 * Copied from getAdvisable_money in the summary response.
	 */
	private double maxmoney;

	/**
	 * 提现申请请求
	 * 
	 * @param v
	 */
	public void getApplyCommission(View v) {
		// The tag is set only when the loadData response arrives: 1 if a withdrawal is allowed, 0
		// otherwise. Before that, getTag() is null and the click is undone.
		if (v.getTag() == null) {
			but_Commission.setChecked(false);
			return;
		}
		// The tag was stored by setTag(1) or setTag(0), so it is an autoboxed Integer and this
		// cast holds.
		int tag = (Integer) v.getTag();
		Log.i(TAG,tag+"");
		if (tag == 1) {
			showApplyDialog();
		}else{
			// A refused click undoes the radio check and reveals the reminder icon.
			but_Commission.setChecked(false);
			iv_commission_reminder.setVisibility(View.VISIBLE);
		}
	}

	
	public void goBack(View v){
		finish();
	}
	
			
	/**
	 * Must run before loadData and getSuperOrderList, because their callbacks write to these
	 * fields. onCreate calls it first.
	 */
	private void activytyInitUi() {
		tv_super_rule=(TextView) findViewById(R.id.super_rule);
		tv_super_avail_amount=(TextView) findViewById(R.id.super_avail_amount);
		tv_super_order_count=(TextView) findViewById(R.id.super_order_count);
		tv_super_order_money=(TextView) findViewById(R.id.super_order_money);
		tv_super_order_commission=(TextView) findViewById(R.id.super_order_commission);
		but_Commission = (RadioButton) findViewById(R.id.but_commission);
		iv_commission_reminder = (ImageView) findViewById( R.id.iv_commission_reminder);
		super_order_rb=(RadioButton)findViewById(R.id.super_order_but);
		super_commission_rb=(RadioButton)findViewById(R.id.super_commission_but);
		listview=(MyListView)findViewById(R.id.super_listview);
	}

    
    /**
     * 获取超级会员订单
     * @param v
     */
    public void getSuperOrderList(View v){
    	// The order tab and the commission tab both fill the same listview. An order response
    	// is shown only while the order tab is selected.
    	super_order_rb.setSelected(true);
    	// The selected flag, not the checked flag, marks which tab is current. Async callbacks
    	// read it to decide whether their result still applies.
    	super_commission_rb.setSelected(false);
    	
    	//订单状态
    	String state="";
    	// Requests page 0 with up to 100 rows.
    	int page_num = 0;
    	int page_size = 100;
		CommonPost.GetSuperOrder(this, request_id, state, "2",	"3", "", "", "", "", "", "",page_num,page_size, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
					Log.i(TAG, response);
					ReqSuperOrderBean req = JSON.parseObject(response,ReqSuperOrderBean.class);
					if(req!=null){
						List<ReqSuperOrderBean.SuperOrderBean> superorderlist = req.getResult_list();
						// If the user switched to the commission tab before this response arrived,
						// the order result is dropped so it does not overwrite the commission
						// list.
						if(superorderlist!=null && super_order_rb.isSelected()){
				  			SuperOrderListViewAdapter adapter=new SuperOrderListViewAdapter(MyCommissionActivity.this, superorderlist,R.layout.item_super_order_listview);
				  			listview.setAdapter(adapter);
						}
					}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// String.valueOf turns a null error message into the text "null", so the log call
				// always receives a string.
				Log.i(TAG, String.valueOf(error.getMessage()));
			}
		});
    	
    	
    }
    public void getSuperCommissionList(View v){
    	// The tab markers are flipped before the request is sent, so the order callback's check
    	// sees the switch right away.
    	super_order_rb.setSelected(false);
    	super_commission_rb.setSelected(true);
    	//提现状态
    	String state="";
    	String start_time = "";
    	String end_time= "";
    	int page_num = 0;
    	int page_size = 100;
    	CommonPost.GetSuperCommission(this, request_id,state,page_num,page_size,start_time,end_time,new RequestListener() {
    		
    		@Override
    		public void onResponse(String response) {
    				Log.i(TAG, response);
    				ReqSuperExtractInfo req = JSON.parseObject(response,ReqSuperExtractInfo.class);
    				if(req!=null){
    					List<ReqSuperExtractInfo.SuperExtractInfo> commissionList = req.getResult_list();
    					SuperCommissionListViewAdapter adapter=new SuperCommissionListViewAdapter(MyCommissionActivity.this, commissionList,R.layout.item_super_extractinfo_listview);
			  			listview.setAdapter(adapter);
		  			
    				}
    		}
    		
    		@Override
    		public void onErrorResponse(VolleyError error) {
    			Log.i(TAG, String.valueOf(error.getMessage()));
    			// The list is cleared and the toast shown only while the commission tab is
    			// current, so a late failure leaves the order list alone.
    			if (super_commission_rb.isSelected()) {
    				listview.setAdapter(null);
    				showToast("获取提现记录失败");
    			}
    		}
    	});
    			
    			
    }

	private void loadData(String request_id) {
	
		CommonPost.getSuperExtract_Info(this, request_id, new RequestListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i(TAG,String.valueOf(error.getMessage()));
			}
			
			@Override
			public void onResponse(String response) {
				Log.i(TAG,response);
				ReqExtract_Info reqExtract_info = JSON.parseObject(response, ReqExtract_Info.class);
				if(reqExtract_info!=null){
					ReqExtract_Info.Extract_Info extract_info = reqExtract_info.getResult();
					if(extract_info!=null){
						tv_super_rule.setText(extract_info.getRuel_desc());
						// Amounts are formatted to two decimals; for example 12.5 becomes
						// "￥12.50元".
						tv_super_avail_amount.setText("￥"+String.format("%.2f", extract_info.getAcquire_money())+"元"); 
						tv_super_order_count.setText(extract_info.getOrder_count()+"");
						tv_super_order_money.setText(String.format("%.2f", extract_info.getOrder_amount()));
						tv_super_order_commission.setText(String.format("%.2f", extract_info.getFuture_money()));
						maxmoney=extract_info.getAdvisable_money();
						// When extract_false is 1, the star image is shown, the button is checked
						// and tag 1 allows getApplyCommission to proceed. Any other value hides
						// the reminder, unchecks the button and stores tag 0.
						if (extract_info.getExtract_false() == 1) {
							iv_commission_reminder.setImageResource(R.drawable.super_m_star);
							iv_commission_reminder.setVisibility(View.VISIBLE);
							but_Commission.setChecked(true);
							but_Commission.setTag(1);
						}else {
							iv_commission_reminder.setImageResource(R.drawable.super_m_end);
							iv_commission_reminder.setVisibility(View.GONE);
							but_Commission.setChecked(false);
							but_Commission.setTag(0);
						}
					}
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_commission);
		// The info link is wired before the login check, so it is set in both branches.
		findViewById(R.id.mycommission_reminder_tv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showInfo();
			}
		});
		if (BaseConstants.IS_LONGIN) {
			// 初始化页面UI
			activytyInitUi();
			// 获取已经保存的request_id
			request_id = App.getApp().getTempDataMap().get("request_id");
			// 获取isfrist
			flag_isfrist = App.getApp().getTempDataMap().get(KEY_ISFIRST_COMMIS).toString();
			// 加载界面数据
			loadData(request_id);
			
			// A null view is passed because the method never reads its parameter. The order tab is
			// the default on open.
			getSuperOrderList(null);
			
			// The list is sized to the full screen width, and its height is the screen height
			// minus 40 and 45 pixels. For example, 1920 becomes 1835.
			int[] screenSize = DeviceUtility.getScreenSize(this);
			ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
			layoutParams.width=screenSize[0];
			layoutParams.height=screenSize[1]-40-45;
			listview.setLayoutParams(layoutParams);

		} else {
			Intent i = new Intent(this, LoginActivity.class);
			startActivity(i);
			// Finishing here means going back from the login screen does not return to this
			// screen.
			finish();
		}
	}

	// 申请提现对话框
	private void showApplyDialog() {

	}

	// 打开佣金说明页面
	public void showInfo() {
		Intent i = new Intent(this, MyCommissionInfoActivity.class);
		startActivity(i);
	}
}
