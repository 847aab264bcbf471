/*
 * Shows the consignees fetched from the server and keeps the shared consignees list in step with
 * each change. loadAddress replaces the list's contents and refreshes the adapter. Setting a
 * default from a row, or coming back from AddressActivity with RESULT_OK, reloads the whole list.
 * A delete removes just that one row locally. Every server call passes the request_id kept in
 * App's temporary data map.
 */
package com.briralor.ui.strollactivity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.app.App;
import com.briralor.bean.BaseBean;
import com.briralor.bean.ConsigneeResultbean;
import com.briralor.bean.Consigneebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.dialogutil.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址: lists the addresses (consignee/list_consignee); each row can be made the default,
 * edited in AddressActivity or deleted, and 新增收货地址 adds one. Started by NewOrderActivity with
 * the "action" extra REQ_EDIT_ADDRESS, a tap on a row picks it: it becomes the default, which
 * list_consignee returns first, and the screen closes with RESULT_OK.
 */
public class AddressEditActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "AddressEditActivity";
	/**
	 * One request code serves both adding and editing, so onActivityResult reloads after either
	 * one.
	 */
	private static final int REQ_ADDRESS = 1;
	/**
	 * The adapter was built on this very list, so loadAddress clears and refills it in place;
	 * handing the adapter a new list would leave its rows stale.
	 */
	private List<ConsigneeResultbean> consignees = new ArrayList<ConsigneeResultbean>();
	private CommonAdapter<ConsigneeResultbean> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_edit);
		ListView listView = (ListView) findViewById(R.id.address_listview);
		// The empty view appears whenever the adapter has no rows: before the first load returns,
		// after a failed load, or after the last address is deleted.
		listView.setEmptyView(findViewById(R.id.address_empty));
		adapter = new CommonAdapter<ConsigneeResultbean>(this, consignees, R.layout.item_address) {
			@Override
			public void convert(ViewHolder holder, final ConsigneeResultbean bean) {
				((TextView) holder.getView(R.id.item_address_name)).setText(bean.getConsignee_name() + "  " + bean.getConsignee_mobile());
				((TextView) holder.getView(R.id.item_address_detail)).setText(bean.getArea_address() + "  " + bean.getDetails_address());
				// Each bound row gets its own listener that holds that row's bean. A recycled view
				// is bound again through convert, which swaps in a listener for the bean it now
				// shows.
				View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.item_address_default:
							// Passing false means that on success the screen shows a toast,
							// reloads the list and stays open.
							setDefault(bean, false);
							break;
						case R.id.item_address_edit:
							Intent intent = new Intent(AddressEditActivity.this, AddressActivity.class);
							intent.putExtra("action", AddressActivity.CONSIGNEE_EDIT);
							intent.putExtra("consigneeBean", bean);
							startActivityForResult(intent, REQ_ADDRESS);
							break;
						case R.id.item_address_delete:
							delete(bean);
							break;
						}
					}
				};
				holder.getView(R.id.item_address_default).setOnClickListener(listener);
				holder.getView(R.id.item_address_edit).setOnClickListener(listener);
				holder.getView(R.id.item_address_delete).setOnClickListener(listener);
			}
		};
		listView.setAdapter(adapter);
		// Rows react to a tap only in picker mode; otherwise just the three row buttons do
		// anything.
		if (getIntent().getIntExtra("action", 0) == NewOrderActivity.REQ_EDIT_ADDRESS) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The list has no header rows, so position indexes consignees directly.
					setDefault(consignees.get(position), true);
				}
			});
		}
		findViewById(R.id.top_back).setOnClickListener(this);
		findViewById(R.id.address_add).setOnClickListener(this);
		loadAddress();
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.address_add:
			Intent intent = new Intent(this, AddressActivity.class);
			intent.putExtra("action", AddressActivity.CONSIGNEE_ADD);
			startActivityForResult(intent, REQ_ADDRESS);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled add or edit leaves the list unchanged.
		if (requestCode == REQ_ADDRESS && resultCode == RESULT_OK) {
			loadAddress();
		}
	}

	private void loadAddress() {
		showProgressDialog();
		CommonPost.list_consignee(this, App.getApp().getTempDataMap().get("request_id"), new RequestListener() {

			@Override
			public void onResponse(String response) {
				dismissProgressDialog();
				Consigneebean consigneebean = JSON.parseObject(response, Consigneebean.class);
				// A ret_code other than "0" shows the server message and keeps the list that is
				// already on screen.
				if (!consigneebean.getRet_code().equals("0")) {
					showToast(consigneebean.getRet_msg());
					return;
				}
				consignees.clear();
				// A null result_list counts as empty: the list is cleared and the empty view
				// shows.
				if (consigneebean.getResult_list() != null) {
					consignees.addAll(consigneebean.getResult_list());
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				showToast("当前网络不给力，请重试!");
			}
		});
	}

	/** Makes the address the default; a picked one closes the screen, otherwise the list reloads. */
	private void setDefault(ConsigneeResultbean bean, final boolean pick) {
		// The id goes as text. No progress dialog is shown for this call, so the screen stays
		// usable while it runs.
		CommonPost.default_address(this, App.getApp().getTempDataMap().get("request_id"), bean.getId() + "", new RequestListener() {

			@Override
			public void onResponse(String response) {
				BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
				if (!baseBean.getRet_code().equals("0")) {
					showToast(baseBean.getRet_msg());
				} else if (pick) {
					// The caller learns the choice only by reloading; QuerenActivity then takes
					// the first entry, which is now this default.
					setResult(RESULT_OK);
					finish();
				} else {
					showToast("已设为默认地址");
					loadAddress();
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("当前网络不给力，请重试!");
			}
		});
	}

	private void delete(final ConsigneeResultbean bean) {
		// The delete request is sent only from the dialog's confirm button.
		DialogUtil.showAlertTextDialog(this, "删除地址", "确定删除该收货地址？", "删除", true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonPost.delete_consignee(AddressEditActivity.this, App.getApp().getTempDataMap().get("request_id"), bean.getId() + "", new RequestListener() {

					@Override
					public void onResponse(String response) {
						BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
						if (!baseBean.getRet_code().equals("0")) {
							showToast(baseBean.getRet_msg());
						} else {
							// Only the row's own bean is removed locally, so no reload is needed
							// after a successful delete.
							consignees.remove(bean);
							adapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						showToast("当前网络不给力，请重试!");
					}
				});
			}
		}, null);
	}
}
