/*
 * Shows an agent's commission summary and lists of orders from agents below them, and starts the
 * withdrawal flow. onCreate binds the views, reads the nickname, level, request id and head
 * picture from App's temp data map, and picks a tier layout plus a first list request for that
 * level. Each onResume fetches extract info; its callback stores it in mExtract_Info and posts
 * message 1 to mHandler, which fills the figures and caches advisable_money for later clicks. Tab
 * clicks reload the list through getLowerAgent. An OK result from a child screen runs an
 * account-state check that either toasts the state or opens the apply screen.
 */
package com.briralor.ui.mineactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.superaccount.GroupOrderAdapter;
import com.briralor.adapter.superaccount.NewOrderAdapter;
import com.briralor.app.App;
import com.briralor.bean.ReqExtract_Info;
import com.briralor.bean.ReqSuperOrderBean;
import com.briralor.bean.agent.ReqGroupOrder;
import com.briralor.bean.agent.ReqSuperInfo;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.FastBlur;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.CircleImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * One onClick serves every registered view and dispatches on the view id.
 */
public class AgentActivity extends BaseActivity implements View.OnClickListener{

	private static final String TAG = "AgentActivity";
	
	private ImageButton  goback_ib ,record_id;
	private CircleImageView headpic_iv;
	private ImageView headpic_bg_iv,diamond_iv;
	// Picasso holds a Target only weakly, so the screen keeps it.
	private Target headpicBgTarget;
	private TextView username_tv,userleve_tv,lower_people_tv,silver_people_tv;
	private TextView gold_people_tv,order_amount_tv,order_count_tv,order_details_tv,gold_tv,siliver_tv;
	private LinearLayout lower_people_layout,level_layout,gold_layout,silver_layout,bottom_lay;
	private LinearLayout line_layout,main_contetn_layout; 
	private TextView getCommission_tv,textView_total_comession;
	private View line_v;
	private ListView listView;
	
	/**
	 * Assigned only in loadExtrainfo's success callback, so message 1 must not be sent before that
	 * assignment or handleMessage would dereference null.
	 */
	private ReqExtract_Info.Extract_Info mExtract_Info;  
	
	private List<ReqGroupOrder.GroupOrder> listdata; 
	
	private String pay_account;
	
	/**
	 * Request types for getSuperInfo: 0 checks that payee account and real name are filled in, 1
	 * checks the account state.
	 */
	private static final int check_superInfo = 0;
	private static final int check_superState = 1;
	
	/**
	 * One dialog is shared by every request: each call shows it and both callbacks cancel it, so
	 * when requests overlap the first reply hides it.
	 */
	private ProgressDialog progressDialog;
	
	/**
	 * Key into App's temp data map under which the agent level is stored as a string.
	 */
	public  static final String Level = "agent_level";  
	
	/**
	 * Stays 0 when the stored level is missing or empty; no case in initData matches 0, so no tier
	 * layout is set up and no list is requested.
	 */
	private int agent_level;
	
	@SuppressLint("Handlerleak")
	private  Handler mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			case 1:
				// A count of zero or below hides the direct-report line instead of showing "0".
				if(mExtract_Info.getLower_count()>0){
					lower_people_tv.setText("直辖人数："+mExtract_Info.getLower_count()+"人");
				}else{
					lower_people_tv.setVisibility(View.GONE);
				}
				
				// Silver and gold texts are only replaced when the count is positive; otherwise
				// the layout's own text stays.
				if(mExtract_Info.getSilver_count()>0){
					silver_people_tv.setText("白银会员："+mExtract_Info.getSilver_count()+"人");
				}
				if(mExtract_Info.getGold_count()>0){
					gold_people_tv.setText("黄金会员："+mExtract_Info.getGold_count()+"人");
				}
				
				// Two decimals, so an amount of 12.5 shows as "12.50".
				String order_money_s = "订单金额："+String.format("%.2f", mExtract_Info.getOrder_amount())+"元";
				order_amount_tv.setText(order_money_s);
				
				String order_count_s = "订单数量："+mExtract_Info.getOrder_count()+"笔";
				order_count_tv.setText(order_count_s);
				
				String commissiom_s = "提取佣金(佣金:"+String.format("%.2f", mExtract_Info.getAdvisable_money())+"元)";
				// Cached for the commission click and showApplyDialog, which run after this
				// message.
				advisable_money = mExtract_Info.getAdvisable_money();
				
				getCommission_tv.setText(commissiom_s);
				
				// Shown total is acquired plus advisable money, e.g. 10.10 + 5.25 gives "15.35".
				float total =(float)mExtract_Info.getAcquire_money() +(float)mExtract_Info.getAdvisable_money();
				textView_total_comession.setText(String.format("%.2f", total));
				break;
			}
		}
		
	};
	
	
	/**
	 * Order matters: screenWidth and progressDialog must exist before initData, which sizes the
	 * underline from the width and starts requests that show the dialog, and initView must bind
	 * the views initData touches.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_commission_v2);
		
		screenWidth = DeviceUtility.getScreenSize(this)[0];
		
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		
		initView();
		initData();
		setupListaner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		// Runs on every resume, including the first after onCreate and returns from child screens,
		// so the commission figures refresh each time; request_id is already set by initData.
		loadExtrainfo(request_id);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only resultCode is checked; the one startActivityForResult shown (to AgentInfoEdit) uses
		// request code 0.
		if( resultCode == Activity.RESULT_OK){
			getSuperInfo(request_id, check_superState);
		}
	}

	
	private void initView(){
		goback_ib = (ImageButton) findViewById(R.id.agent_goback_but);
		record_id =(ImageButton) findViewById(R.id.agent_record_but); 
		headpic_bg_iv =(ImageView)findViewById(R.id.agent_head_pic_bg);
		headpic_iv =  (CircleImageView) findViewById(R.id.agent_head_pic);
		diamond_iv = (ImageView) findViewById(R.id.agent_top_diamond);
		username_tv = (TextView)findViewById(R.id.agent_username_tv);
		userleve_tv = (TextView)findViewById(R.id.agent_leve_tv);
		lower_people_layout = (LinearLayout) findViewById(R.id.agent_ower_people_layout);
		lower_people_tv = (TextView)findViewById(R.id.agent_ower_people_tv);
		order_amount_tv = (TextView)findViewById(R.id.agent_allorer_money_tv);
		order_count_tv = (TextView)findViewById(R.id.agent_allorer_count_tv);
		order_details_tv = (TextView)findViewById(R.id.agent_order_details_tv);
		level_layout = (LinearLayout)findViewById(R.id.agent_level_layout);
		gold_layout = (LinearLayout)findViewById(R.id.agent_gold_layout);
		gold_people_tv = (TextView)findViewById(R.id.agent_gold_people_tv);
		silver_layout = (LinearLayout)findViewById(R.id.agent_silver_layout);
		silver_people_tv = (TextView)findViewById(R.id.agent_silver_people_tv);
		line_layout =(LinearLayout)findViewById(R.id.redline_layout);
		line_v =  findViewById(R.id.agent_redline);
		listView = (ListView) findViewById(R.id.agent_listview);  
		bottom_lay =(LinearLayout)findViewById(R.id.agent_bottom_layout);
		getCommission_tv = (TextView)findViewById(R.id.agent_getcomession_tv);  
		main_contetn_layout = (LinearLayout) findViewById(R.id.agent_activity_content); 
		textView_total_comession = (TextView)findViewById(R.id.agent_ower_total_comession_tv);
	}
	
	/**
	 * Raw SparseArray of level labels keyed 1 to 3; get returns Object, hence the toString calls.
	 */
	private  SparseArray agentLeveMap = new SparseArray();
	
	private int screenWidth=0;
	
	private String request_id;
	
	private void initData(){
		agentLeveMap.append(1, "钻石会员");
		agentLeveMap.append(2, "黄金会员");
		agentLeveMap.append(3, "白银会员");
		
		superStateMap.append(0, "待审核");
		superStateMap.append(1, "正常");
		superStateMap.append(2, "审核不通过");

		String nickName = App.getApp().getTempDataMap().get("nick_name");
		String agent_level_str =  App.getApp().getTempDataMap().get(Level);
		
		request_id = App.getApp().getTempDataMap().get("request_id");
		
		if(!TextUtils.isEmpty(agent_level_str)){
			agent_level = Integer.parseInt(agent_level_str); 
		}
		
		// Level 1 shows both tabs, sizes the underline to 10 px by half the screen width and loads
		// level-2 agents from page 1; level 2 hides the gold tab and underline and loads level-3
		// agents; level 3 hides the tabs and direct-report row and loads its own orders instead.
		switch(agent_level){
		case 1:
			diamond_iv.setVisibility(View.VISIBLE);
			userleve_tv.setText(agentLeveMap.get(1).toString());
			diamond_iv.setBackground(getResources().getDrawable(R.drawable.diamond));
			level_layout.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams lp = line_v.getLayoutParams();
			lp.height = 10;
			lp.width = screenWidth/2;
			line_v.setLayoutParams(lp);
			
			getLowerAgent(request_id, 2,1, 100);
			break;
		case 2:  
			diamond_iv.setVisibility(View.VISIBLE);
			userleve_tv.setText(agentLeveMap.get(2).toString());
			diamond_iv.setBackground(getResources().getDrawable(R.drawable.gold));
			level_layout.setVisibility(View.VISIBLE);
			gold_layout.setVisibility(View.GONE);
			line_layout.setVisibility(View.INVISIBLE);
			getLowerAgent(request_id, 3,1, 100);
			break;
		case 3:  
			diamond_iv.setVisibility(View.VISIBLE);
			userleve_tv.setText(agentLeveMap.get(3).toString());
			diamond_iv.setBackground(getResources().getDrawable(R.drawable.silver));
			level_layout.setVisibility(View.GONE);
			
			lower_people_layout.setVisibility(View.GONE);
			
			getSuperOrder(request_id);
			break;
		}
		
		username_tv.setText(nickName);
		String headpic_url = App.getApp().getTempDataMap().get("head_pic");
		String headpic = Utils.getPicUrl(headpic_url);
		if(!TextUtils.isEmpty(headpic)){
			// Same picture is loaded twice: once into a Target that blurs the bitmap with radius 2
			// for the background, and once straight into the round avatar.
			Picasso.with(this).load(headpic).placeholder(R.drawable.product_picture).into(headpicBgTarget = new Target() {
				
				@Override
				public void onPrepareLoad(Drawable placeholder) {
				}
				
				@Override
				public void onBitmapLoaded(Bitmap mBlur, Picasso.LoadedFrom from) {
					headpic_bg_iv.setImageBitmap(FastBlur.doBlur(mBlur, 2, false));
				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
				}
			});
			Picasso.with(this).load(headpic).placeholder(R.drawable.product_picture).into(headpic_iv);
		}
	}
	
	private void setupListaner(){
		goback_ib.setOnClickListener(this);
		record_id.setOnClickListener(this);
		gold_layout.setOnClickListener(this);
		silver_layout.setOnClickListener(this);
		getCommission_tv.setOnClickListener(this);
		listView.setOnScrollListener(new ListViewOnScrollListener());
		getCommission_tv.setOnClickListener(this);
		order_details_tv.setOnClickListener(this);
	}
	
	
	
	/**
	 * Fixed filters: is_pay "2", is_order "3", page 0, size 100, all other filters empty. A null
	 * bean or null list leaves the current adapter in place.
	 */
	private void getSuperOrder(final String request_id){
		progressDialog.show();
		String order_state="";
		String qry_key="";
		String is_pay="2";
		String is_order="3";
		String pay_type="";
		String serial_number="";
		String upgrade="";
		String order_id="";
		String goods_cate="";
		int page_num=0;
		int page_size=100;
		CommonPost.GetSuperOrder(this, request_id, order_state, qry_key, is_pay, is_order, pay_type, serial_number, upgrade, order_id,goods_cate, page_num, page_size, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				Log.i("AgentActivity", response);
				
				progressDialog.cancel();
				ReqSuperOrderBean  req  = JSON.parseObject(response,ReqSuperOrderBean.class);
				if(req!=null){
					List<ReqSuperOrderBean.SuperOrderBean> superorderlist = req.getResult_list();
					if(superorderlist!=null){
						listView.setAdapter(new NewOrderAdapter(AgentActivity.this, superorderlist, R.layout.item_agent_silver_listview_layout));
					}
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				Log.i("AgentActivity", String.valueOf(error.getMessage()));
				
			}
		});

	}
	
	/**
	 * On success the result replaces mExtract_Info and its agent level is set to 2 before message
	 * 1 is posted; a null result keeps the old data and posts nothing.
	 */
	private void loadExtrainfo(String request_id){
		
		progressDialog.show();
		
		CommonPost.getSuperExtract_Info(this, request_id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqExtract_Info reqExtract_info = JSON.parseObject(response,ReqExtract_Info.class);
				if(reqExtract_info.getResult() !=null){
					mExtract_Info = reqExtract_info.getResult();
					mExtract_Info.setAgent_level(2);
					mHandler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast(error.getMessage());
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Read again from the temp data map on each click; this local hides the request_id field.
		String request_id = App.getApp().getTempDataMap().get("request_id");
		
		switch(v.getId()){
		case R.id.agent_goback_but:
			finish();
			break;
		case R.id.agent_record_but:
			
			Intent intent_record = new Intent(this,AgentRecord.class);
			startActivity(intent_record);
			break;
		case R.id.agent_getcomession_tv:
			Intent intent_extra = new Intent(this,AgenentAccountSelect.class);
			intent_extra.putExtra("advisable_money", (float)advisable_money);
			startActivity(intent_extra);
			
			break;
		case R.id.agent_order_details_tv:
			Intent intent = new Intent(this,AgentOrderActivity.class);
			intent.putExtra("page_type",AgentOrderActivity.page_Type_Mine);
			intent.putExtra("AgentLevel", agent_level);
			intent.putExtra("User_Id", 0);
			startActivity(intent);
			break;
		// Gold tab reloads level-2 agents from page 0, paints itself white and the silver tab
		// grey, and slides the underline left; with a 1080 px screen it moves from 540 to 0.
		case  R.id.agent_gold_layout:
			getLowerAgent(request_id,2,0,100);
			gold_layout.setBackground(new ColorDrawable(Color.WHITE));
			silver_layout.setBackground(new ColorDrawable(Color.parseColor("#F2F4F6")));
			line_v.startAnimation(getAnimation(screenWidth/2, 0));
			break;
		// Mirror of the gold case: level 3, underline slides from 0 to half the screen width.
		case R.id.agent_silver_layout:
			getLowerAgent(request_id,3,0,100);
			silver_layout.setBackground(new ColorDrawable(Color.WHITE));
			gold_layout.setBackground(new ColorDrawable(Color.parseColor("#F2F4F6")));
			line_v.startAnimation(getAnimation(0, screenWidth/2));
			break;
		}
	}
	
	private void getLowerAgent(String request_id,int agentLevel,int page_num,int page_size ){
		progressDialog.show();
		
		 // Final copy so the callback can stamp every returned GroupOrder with the level that was
		 // requested, which the adapter receives with the list.
		 final int selectAgent_Level = agentLevel;
		 
		CommonPost.getGroupOrderStat(this, request_id, agentLevel, page_num, page_size,"","", new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqGroupOrder   reqGroupOrder = JSON.parseObject(response,ReqGroupOrder.class);
				
				if(reqGroupOrder.getResult_list()!=null){
					
					List<ReqGroupOrder.GroupOrder> groupOrders =  reqGroupOrder.getResult_list();
					
					for(ReqGroupOrder.GroupOrder groupOrder:groupOrders){
						groupOrder.setAgent_level(selectAgent_Level);
					}
					GroupOrderAdapter adapter = new GroupOrderAdapter(AgentActivity.this, groupOrders, R.layout.item_agent_listview_layout);
					// Each reply installs a new adapter, replacing whatever list was shown before.
					listView.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast(error.getMessage());
			}
		});
	}
	
	/**
	 * Horizontal move from x to y in pixels over 500 ms; fillAfter keeps the drawn underline at y,
	 * since the animation does not move its layout position.
	 */
	private AnimationSet getAnimation(int x ,int y){
		AnimationSet animationSet = new AnimationSet(true);  
		TranslateAnimation  translateAnimation = new  TranslateAnimation(x, y, 0, 0);
		translateAnimation.setDuration(500);  
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);
		return animationSet;
	}
	
	/**
	 * Hides the bottom bar once the list is scrolled past its first screenful. Example: if 6 rows
	 * were visible at first, first index 7 hides it and 6 or less shows it again.
	 */
	private class ListViewOnScrollListener implements AbsListView.OnScrollListener{
		
		private int initVisibaleItemCount = 0;
		private boolean initState = true;
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

			Log.i("listview ", "onScroll");
			
			// The item count seen on the first callback with visible rows becomes the threshold for
			// the whole list's lifetime.
			if(initState && visibleItemCount > 0){
				initVisibaleItemCount = visibleItemCount;
				initState = false;
			}
			
			if(firstVisibleItem > initVisibaleItemCount){
				bottom_lay.setVisibility(View.GONE);
			}else{
				bottom_lay.setVisibility(View.VISIBLE);
			}
		}
	 	
	}
	
	/**
	 * Stays 0 until message 1 has run, so a commission click before the first load passes 0.
	 */
	private double advisable_money;
	
	/**
	 * Passes the cached commission as a two-decimal string under "MaxMoney" with the payee
	 * account.
	 */
	private void showApplyDialog(String pay_account){
		Intent intent_apply = new Intent(this,AgentApplyPay.class);
		intent_apply.putExtra("MaxMoney", String.format("%.2f",advisable_money));
		intent_apply.putExtra("pay_account", pay_account);
		startActivity(intent_apply);
	}
	
	private SparseArray superStateMap = new SparseArray();
	/**
	 * Type 0 with account and real name present chains a second call as type 1; if either is
	 * missing it opens AgentInfoEdit for a result, and its OK result comes back through
	 * onActivityResult as a type-1 check. Type 1 toasts the state label unless the state is 1,
	 * which opens the apply screen.
	 */
	private  void  getSuperInfo(final String request_id ,final int reqType){
		progressDialog.show();
		
		CommonPost.GETSUPERINFO(this, request_id,new RequestListener() {

			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				
				Log.i("SuperInfo", response);
				
				ReqSuperInfo reqSuperInfo = JSON.parseObject(response,ReqSuperInfo.class);
				
				// A ret_code of "-1" ends here silently: the dialog is already cancelled and
				// nothing else happens.
				if(!reqSuperInfo.getRet_code().equals("-1")){
					ReqSuperInfo.SuperInfo superInfo =  reqSuperInfo.getResult();
								 
					if(reqType==check_superInfo){
						 String payee_account = superInfo.getPayee_account();
						 String realName = superInfo.getReal_name();
						 
						 if(!TextUtils.isEmpty(payee_account) && !TextUtils.isEmpty(realName)){
							getSuperInfo(request_id, check_superState);
						 }else{
							Intent intent_info_edit = new Intent(AgentActivity.this,AgentInfoEdit.class);
							intent_info_edit.putExtra("User_id", ""+superInfo.getId());
							startActivityForResult(intent_info_edit,0);
						 }
						 
					}else{
						
						if(superInfo.getState()!=1){  //非正常状态
							// Label comes from superStateMap, filled for states 0, 1 and 2 in
							// initData.
							showToast(superStateMap.get(superInfo.getState()).toString());
						}
						else{
							String pay_account = superInfo.getPayee_account(); 
							showApplyDialog(pay_account);
						}
					}
					
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				// Network errors show a fixed retry message here rather than the error text the
				// other requests show.
				showToast("当前网络不给力，请重试！");
			}
			
		});
	}
}
