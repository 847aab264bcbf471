/*
 * Shows the user's saved identity-card records in a swipeable list, where the user can add, edit,
 * delete or choose a default record. onCreate builds the list, adapter and loading dialog, fetches
 * the records with listUserAuthor, then installs the swipe menu and tap handlers. Adding and
 * editing happen in IdentityAddActivity, started for a result; an OK result or a successful delete
 * triggers a fresh fetch. Every server call reads request_id from the app's temp data map and
 * shows the shared progress dialog until the reply. selectBean tracks the current default record
 * and is handed back to the caller on back.
 */
package com.briralor.ui.mineactivity.identity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.mine.IdentityListAdapter;
import com.briralor.app.App;
import com.briralor.bean.ReqBase;
import com.briralor.bean.identity.UserAuthorList;
import com.briralor.bean.identity.UserIdentityBean;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.UserAuthorApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.swipeutil.SwipeMenu;
import com.briralor.utils.swipeutil.SwipeMenuCreator;
import com.briralor.utils.swipeutil.SwipeMenuItem;
import com.briralor.utils.swipeutil.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class IdentityActivity extends BaseActivity {
	@InjectView(R.id.identity_listView)
	SwipeMenuListView identityListView;
	private IdentityListAdapter identityListAdapter;
	private ProgressDialog progressDialog;
	/**
	 * The same list object is handed to the adapter, so it is cleared and refilled in place;
	 * replacing it would leave the adapter showing the old rows.
	 */
	private List<UserIdentityBean> userIdentityList;
	private int swipeListMenuItemWidth;
	// 请求码
	private static final int Req_ADD_UserAuthor = 1; // 添加用户认证
	private static final int Req_EDIT_UserAuthor = 2; // 编辑用户认证
	// 返回的选中项
	private UserIdentityBean selectBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_identity_layout);
		// Must run before identityListView is used, since it fills that field.
		ButterKnife.inject(this);
		// 滚动栏目宽度
		swipeListMenuItemWidth = DensityUtil.dip2px(this, 80);
		// 数据信息初始化
		userIdentityList = new ArrayList<UserIdentityBean>();
		identityListAdapter = new IdentityListAdapter(this, userIdentityList,
				R.layout.item_mine_identity_layout);
		// Created before listUserAuthor runs, because that call shows this dialog at once and its
		// callback uses both the dialog and the adapter.
		progressDialog = DialogUtil.getLoadProcessDialog(this);
		identityListView.setAdapter(identityListAdapter);
		listUserAuthor();
		// 滚动menu编辑删除
		setupSwipe();
	}

	private void setupSwipe() {
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// 创建修改栏目
				SwipeMenuItem editItem = new SwipeMenuItem(
						getApplicationContext());
				editItem.setBackground(new ColorDrawable(Color
						.parseColor("#FFB83C")));

				editItem.setIcon(R.drawable.edit);
				editItem.setWidth(swipeListMenuItemWidth);
				menu.addMenuItem(editItem);

				// 创建删除栏目
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color
						.parseColor("#FD6C5A")));
				deleteItem.setWidth(swipeListMenuItemWidth);
				deleteItem.setIcon(R.drawable.delete);
				menu.addMenuItem(deleteItem);

			}
		};
		identityListView.setMenuCreator(creator);
		identityListView.setIsWorking(true);
		identityListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// position indexes userIdentityList directly, which matches the rows because the
				// adapter was built on this same list.
				UserIdentityBean userIdentity = userIdentityList.get(position);
				// The switch relies on index following the order create added the items: 0 is
				// edit, 1 is delete.
				switch (index) {
				case 0:
					// 跳转到修改页面
					Intent intent = new Intent(IdentityActivity.this,IdentityAddActivity.class);
					intent.putExtra("TYPE", IdentityAddActivity.IDENTITY_EDIT);
					// The key matches IdentityAddActivity.AUTHORBANE, which reads the record back
					// in edit mode.
					intent.putExtra("authorbaen", userIdentity);
					IdentityActivity.this.startActivityForResult(intent, Req_EDIT_UserAuthor);
					break;
				case 1:
					deleteUserAuthor(""+userIdentity.getId());
					break;
				}
			}
		});
		identityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A plain tap makes the row the default record rather than opening it.
				setDefaultIdentity(position);
			}
		});
	}
	@OnClick(R.id.identity_btn_add)
	public void addUserAuthor() {
		//跳转到增加认证信息页面
		Intent intent = new Intent(this, IdentityAddActivity.class);
		intent.putExtra("TYPE", IdentityAddActivity.IDENTITY_ADD);
		startActivityForResult(intent, Req_ADD_UserAuthor);
	}
	@OnClick(R.id.top_back)
	public void goBack(){
		// selectBean may be null if no fetch has returned rows; the caller gets it under
		// IdentityBenan with RESULT_OK either way.
		Intent intent = new Intent();
		intent.putExtra("IdentityBenan", selectBean);
		IdentityActivity.this.setResult(RESULT_OK,intent);
		IdentityActivity.this.finish();
	}
	/**
	 * 删除UserAuthor
	 * 
	 * @param id
	 */
	private void deleteUserAuthor(String id) {
		progressDialog.show();
		String request_id = App.getApp().getTempDataMap().get("request_id");
		// On success the whole list is fetched again, which also recomputes selectBean.
		UserAuthorApi.deleteUserAuthor(this, request_id, id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqBase reqBase = JSON.parseObject(response, ReqBase.class);
				if (reqBase.getRet_code().equals("0")) {
					// 成功就获取数据最新信息
					listUserAuthor();
				} else {
					showToast("身份证信息删除失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("身份证信息删除失败");
			}
		});
	}

	/**
	 * 获取列表
	 */
	private void listUserAuthor() {
		String request_id = App.getApp().getTempDataMap().get("request_id");
		progressDialog.show();
		UserAuthorApi.listUseAuthor(this, request_id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				UserAuthorList userAuthorList = JSON.parseObject(response,UserAuthorList.class);
				if (userAuthorList.getRet_code().equals("0")) {
					// The list is cleared only on success, so a failed reload keeps the old rows.
					// After each reload the selection goes to the row marked default, or to the
					// first row if none is marked.
					userIdentityList.clear();
					// For example, rows with is_default 0, 1, 1 make the row at index 1 the
					// selection, since the loop stops at the first marked row.
					if (userAuthorList.getResult_list() != null && !userAuthorList.getResult_list().isEmpty()) {
						userIdentityList.addAll(userAuthorList.getResult_list());
						selectBean = userIdentityList.get(0);
						for (UserIdentityBean userIdentity : userIdentityList) {
							if (userIdentity.getIs_default() == 1) {
								selectBean = userIdentity;
								break;
							}
						}
					}else {
						selectBean = null;
					}
					identityListAdapter.notifyDataSetChanged();
				} else {
					showToast("获取身份证消息失败!");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("获取身份证消息失败!");
			}
		});
	}

	/**
	 * 设置默认的
	 * 
	 * @param index
	 */
	private void setDefaultIdentity(int  index) {
		String request_id = App.getApp().getTempDataMap().get("request_id");
		// The server id is sent as a string built from the tapped row's getId.
		String id = ""+userIdentityList.get(index).getId();
		progressDialog.show();
		UserAuthorApi.defaultUserAuthor(this, request_id, id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				progressDialog.cancel();
				ReqBase reqBase = JSON.parseObject(response, ReqBase.class);
				if (reqBase.getRet_code().equals("0")) {
					// The list is updated locally instead of refetched: with three rows and index
					// 1 tapped, row 1 gets is_default 1 and becomes selectBean, while rows 0 and 2
					// get 0.
					for (int i = 0; i < userIdentityList.size(); i++) {
						UserIdentityBean userIdentity = userIdentityList.get(i);
						if (index == i) {
							userIdentity.setIs_default(1);
							selectBean = userIdentity;
						}else {
							userIdentity.setIs_default(0);
						}
					}
					identityListAdapter.notifyDataSetChanged();
				} else {
					showToast("身份证信息设置默认失败");
				}
			}
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				showToast("身份证信息设置默认失败");
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and data are not checked, so an OK result from either add or edit simply
		// triggers a fresh fetch, and the record returned in add mode is not read here.
		if (resultCode == RESULT_OK) {
			listUserAuthor();
		}
	}
}
