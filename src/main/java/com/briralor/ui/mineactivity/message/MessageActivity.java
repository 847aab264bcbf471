/*
 * Shows the current user's notice messages as a paged list, fetched through UserNoticeApi with the
 * request_id taken from the app's temp data map. onCreate builds the list and adapter, binds the
 * views and listeners, requests page 1 and then builds the "more" popup. Scrolling to the end
 * makes AutoListView call onLoad, which advances page_num and appends the next page; a failed
 * request steps page_num back. Tapping a row opens MessageDetailsActivity for a result, and
 * RESULT_OK clears the list and reloads from page 1. The popup's two bulk server actions finish
 * this activity when ret_code is "0".
 */
package com.briralor.ui.mineactivity.message;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.mine.MessageAdapter;
import com.briralor.app.App;
import com.briralor.bean.ReqBase;
import com.briralor.bean.noticemessage.ReqUerMsgList;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.UserNoticeApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.AutoListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnLoadListener so that AutoListView's load-more footer can drive paging through
 * onLoad.
 */
public class MessageActivity extends BaseActivity  implements View.OnClickListener,AutoListView.OnLoadListener{

	private static final String TAG = "MessageActivity";

	private ImageButton imageButton_goback;
	private AutoListView listView;
	private ImageButton viewMore;// 修改为点击之后弹出一个PopupWindow
	private PopupWindow popupWindow; // 更多操作的PopupWindow
	private int screenWidth; // 屏幕宽度
	private int popupWidowWidth; // Popwindow 的宽度
	private LayoutInflater layoutInflater;
	private ProgressDialog progressDialog;

	private TextView tv_empty;
	private List<ReqUerMsgList.ResultListEntity> mesgList;
	private MessageAdapter messageAdapter;
	/**
	 * Read once in initDate and sent with every list, bulk-read and delete request.
	 */
	private String request_id;
	/**
	 * The popup is anchored under this header view, not under the button that was tapped.
	 */
	private View achor;

	//分页查询时使用;
	private int page_num=1;
	/**
	 * A String because it is passed straight through as a request parameter, as page_num is after
	 * "" is appended to it.
	 */
	private String page_size="10";

	//进入详情页面的请求码
	private static final int MSGDETAIL =1 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		layoutInflater = LayoutInflater.from(this);
		// Must run first: it creates the adapter that setupListener binds, and it computes
		// popupWidowWidth, which initPopupWindows reads.
		initDate();
		initView();
		setupListener();
		/**
		 * 获取一页数据
		 */
		getJpushMsgListDate();

		initPopupWindows();
	}

	/**
	 * 初始化Popupwindow 中的组件
	 */
	private void initPopupWindows() {

		View customView = layoutInflater.inflate(R.layout.mine_msg_more_layout,
				null);
		View deleteAll = customView.findViewById(R.id.message_readall_imgbuton);
		View deleteMsg = customView.findViewById(R.id.message_deleteall_imgbuton);
		// A focusable popup with outside touch enabled and a background drawable set closes when
		// the user touches outside it.
		popupWindow = new PopupWindow(customView, popupWidowWidth,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#00000000")));

		deleteAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				readAllMsg();
			}
		});
		
		deleteMsg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deleteAllMsg();
			}
		});
	}

	private void setupListener() {
		imageButton_goback.setOnClickListener(this);
		viewMore.setOnClickListener(this);
		// Pull-to-refresh is off, so the footer's onLoad is the only way the list pages.
		listView.setPullRefreshEnable(false);
		listView.setAdapter(messageAdapter);
		listView.setOnLoadListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions run one ahead of mesgList indexes, so position 1 maps to
				// mesgList.get(0).
				ReqUerMsgList.ResultListEntity bean=mesgList.get(position-1);
				Intent intent_msg= new Intent(MessageActivity.this,MessageDetailsActivity.class);
				intent_msg.putExtra(MessageDetailsActivity.Bean_KEY,bean);
				MessageActivity.this.startActivityForResult(intent_msg, MSGDETAIL);
				// The row's state is set locally and the adapter redrawn, so the row changes
				// without refetching the list.
				bean.setState(1);
				messageAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initView() {
		imageButton_goback = (ImageButton) findViewById(R.id.message_back_imgbuton);
		listView = (AutoListView) findViewById(R.id.message_lstv);
		tv_empty = (TextView) findViewById(R.id.message_lstv_empty);
		viewMore = (ImageButton) findViewById(R.id.message_more_imgbuton);
		achor = findViewById(R.id.about_us_top);
		listView.setEmptyView(tv_empty);

	}

	private void initDate() {
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		request_id=App.getApp().getTempDataMap().get("request_id");
		mesgList = new ArrayList<ReqUerMsgList.ResultListEntity>();

		messageAdapter = new MessageAdapter(this, mesgList,
				R.layout.item_minemsg_listview);

		screenWidth = DeviceUtility.getScreenSize(MessageActivity.this)[0];

		// Converts 100 dp to pixels; on a density of 2.0 this gives 200 px.
		popupWidowWidth = DensityUtil
				.dip2px(MessageActivity.this, 100.0F);

	}

	/**
	 * 弹出popupwindow
	 * 
	 * @param v
	 */
	private void showMsgPopupWindow(View v) {

		int yPositon = 0;

		int xPosition;

		// 靠屏幕右侧显示
		xPosition = screenWidth - popupWindow.getWidth();

		popupWindow.showAsDropDown(v, xPosition - 10, yPositon);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.message_back_imgbuton:
			finish();
			break;

		case R.id.message_more_imgbuton:

			showMsgPopupWindow(achor);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case MSGDETAIL:
				if(resultCode==RESULT_OK){
					// The list is cleared and the adapter notified before refetching, so the new
					// page 1 replaces the stale rows rather than being appended to them.
					page_num=1;
					mesgList.clear();
					messageAdapter.notifyDataSetChanged();
					getJpushMsgListDate();
				}
				break;
		}
	}

	/**
	 * 请求极光推送的消息列表
	 */
	private void getJpushMsgListDate() {
		// Shown for every page, including load-more pages.
		progressDialog.show();

		UserNoticeApi.getJpushList(this, request_id, page_num + "", page_size, new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqUerMsgList reqUerMsgList= JSON.parseObject(response,ReqUerMsgList.class);
				if(reqUerMsgList.getTotal_count()>0){
					if(reqUerMsgList.getResult_list()==null) return;
					// The "more" button appears only when the server reports at least one message,
					// and is hidden in the else branch.
					viewMore.setVisibility(View.VISIBLE);
					if(reqUerMsgList.getResult_list().size()>0){
						mesgList.addAll(reqUerMsgList.getResult_list());
						messageAdapter.notifyDataSetChanged();
					}
					listView.onLoadComplete();
					// Passes this page's size, not the cumulative row count.
					listView.setResultSize(reqUerMsgList.getResult_list().size());
				}else {
					viewMore.setVisibility(View.INVISIBLE);
					listView.onLoadComplete();
					// A result size of 0 tells AutoListView there is nothing further to load.
					listView.setResultSize(0);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				// Undoes the increment made in onLoad so the next load retries the same page; page
				// 1 is never decremented.
				if(page_num>1) page_num--;
				listView.onLoadComplete();
			}
		});
	}

	/**
	 * 删除所有的消息
	 */
	private void readAllMsg(){
		progressDialog.show();
		// Calls deleteAllJpushMsg on the server, even though the method is named readAllMsg.
		UserNoticeApi.deleteAllJpushMsg(this, request_id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqBase reqBase= JSON.parseObject(response,ReqBase.class);
				if(reqBase.getRet_code().equals("0")){
					popupWindow.dismiss();
					// On success the activity closes instead of reloading the list.
					finish();
				}else {
					showToast(reqBase.getRet_msg());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("网络不给力,请重试!");
			}
		});
	}

	private void deleteAllMsg(){
		// Uses the same call the detail screen makes with one message id, but here the id argument
		// is an empty string.
		UserNoticeApi.deleteJpushMsg(this, request_id, "", new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqBase reqBase=JSON.parseObject(response,ReqBase.class);
				if(reqBase.getRet_code().equals("0")){
					popupWindow.dismiss();
					finish();
				}else {
					showToast(reqBase.getRet_msg());
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("网络不给力,请重试!");
			}
		});
	}

	@Override
	public void onLoad() {
		// Incremented before the request is sent; onErrorResponse steps it back if the request
		// fails.
		page_num++;
		getJpushMsgListDate();
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Matches the onPageStart/onResume calls in onResume so that MobclickAgent can time the
		// page.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
}
