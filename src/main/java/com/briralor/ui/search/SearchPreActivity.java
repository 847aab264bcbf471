/*
 * Lists saved search history and starts searches from it or from the embedded search bar. onResume
 * rereads the history from stored preferences, newest first. A row tap or a submitted search opens
 * SearchActivity with the type code and product name as extras. A footer button, shown once
 * history exists, asks for confirmation and then clears both the stored and the listed entries.
 */
package com.briralor.ui.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.adapter.CommonAdapter;
import com.briralor.adapter.ViewHolder;
import com.briralor.bean.localstore.SerarchBean;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.FragmentSearch;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

public class SearchPreActivity extends BaseActivity implements
		FragmentSearch.SearchCallBack, AdapterView.OnItemClickListener {

	private Button but_dele;

	/**
	 * History list backing the adapter; it is rebuilt on each onResume and emptied by the delete
	 * dialog.
	 */
	private List<SerarchBean> datas;

	private ListView ListView;

	private TextView tv_title;

	private SearchListAdapter searchListAdapter;

	private FragmentSearch mFragmentSearch;
	
	private  final String TAG = "SearchPreActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_pre_layout);
		mFragmentSearch = FragmentSearch.newInstance(FragmentSearch.FLAG_pre);
		mFragmentSearch.setSearchCallBack(this);
		initSearchFragment();
		tv_title = (TextView) findViewById(R.id.search_pre_title);
		ListView = (ListView) findViewById(R.id.searchpre_listview);
		// 使用footerview
		View footView = LayoutInflater.from(this).inflate(
				R.layout.item_serach_list_foot, null);
		but_dele = (Button) footView.findViewById(R.id.search_dele_but);
		// Hidden until loadData finds at least one entry; INVISIBLE keeps the footer's space.
		but_dele.setVisibility(View.INVISIBLE);
		but_dele.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDeleDialog();
			}
		});
		ListView.addFooterView(footView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate rereads the list each time the screen returns to
		// the foreground.
		loadData();
		MobclickAgent.onPageStart(TAG); // 统计页面
	    MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** 清空搜索记录 */
	protected void deleSearchBean() {
		SerarchBean.deleteAllSp(this);
	}

	private void initSearchFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.activity_searchpre_searchbar_frame,
				mFragmentSearch);
		fragmentTransaction.commit();
	}

	private void loadData() {
		datas = SerarchBean.readFromSp(this);
		// With no entries the adapter is not set, and the title and delete button keep their
		// earlier visibility.
		if (datas.size() > 0) {
			tv_title.setVisibility(View.VISIBLE);
			but_dele.setVisibility(View.VISIBLE);
			// Reverses the stored order so the last saved entry is listed first.
			Collections.reverse(datas);
			searchListAdapter = new SearchListAdapter(this, datas,
					R.layout.item_searchpre_mylist);
			ListView.setAdapter(searchListAdapter);
			ListView.setOnItemClickListener(this);
		}
	}

	public void onGoback(View view) {
		finish();
	}

	@Override
	public void dosearch(String typecode, String prodname) {
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("typecode", typecode);
		intent.putExtra("prodname", prodname);
		startActivity(intent);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 先获取productname
		SerarchBean sb = datas.get(position);
		// position indexes datas directly, which matches the reversed order the adapter shows.
		String typecode = sb.getTypename();
		String product_name = sb.getProdname();
		dosearch(typecode, product_name);
	}

	private class SearchListAdapter extends CommonAdapter<SerarchBean> {

		public SearchListAdapter(Context mContext, List<SerarchBean> mDatas,
				int layoutid) {
			super(mContext, mDatas, layoutid);
		}

		@Override
		public void convert(ViewHolder holder, SerarchBean t) {
			TextView tv_typename = (TextView) holder
					.getView(R.id.search_item_typename);
			TextView tv_prodname = (TextView) holder
					.getView(R.id.search_item_prodname);
			// The type name is set but hidden, so rows show only the product name.
			tv_typename.setVisibility(View.INVISIBLE);
			tv_typename.setText(t.getTypename());
			tv_prodname.setText(t.getProdname());
		}
	}

	private void showDeleDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确认要清除搜索历史记录？")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								deleSearchBean();
								// Clears both the stored history and the in-memory list the
								// adapter reads, so the list empties at once without a reload.
								datas.clear();
								searchListAdapter.notifyDataSetChanged();
							}
						}).setNegativeButton("取消", null).show();
	}

	/**
	 * Store and home navigation do nothing on this screen.
	 */
	@Override
	public void gotoStore() {
	}

	@Override
	public void gotoIndex() {
	}

}
