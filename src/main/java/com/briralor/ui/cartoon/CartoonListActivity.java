/*
 * Lists the cartoons of one category. It reads a numeric "type" extra, sets the heading for codes
 * 10, 20 and 30, and requests the list for that code. When the response is parsed it stores the
 * list in beanlist and builds the adapter from it. Tapping a row reads that item from beanlist and
 * opens CartoonDetails with the extras it expects.
 */
package com.briralor.ui.cartoon;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CartoonListActivityAdapter;
import com.briralor.bean.CartoonListBean;
import com.briralor.bean.CartoonListBean.ResultBean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CartoonListActivity extends BaseActivity {
	
	private ListView listview;
	private TextView tv_type;
	private int height;
	List<ResultBean> beanlist ;
	private final String TAG = "CartoonListActivity";
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cartoon_list);
		// Index 1 of the array from getScreenSize is used as the height.
		height = DeviceUtility.getScreenSize(this)[1];
		initIU();
		// toString() accepts the extra whatever type it was stored as. Integer.parseInt then
		// throws NumberFormatException if it is not numeric. A code other than 10, 20 or 30 leaves
		// the heading text unchanged.
		String type_code = getIntent().getExtras().get("type").toString();
		Log.i(TAG, type_code);
		switch (Integer.parseInt(type_code)) {
		case 10:
			tv_type.setText("故事绘本");
			break;
		case 20:
			tv_type.setText("育儿漫画");
			break;
		case 30:
			tv_type.setText("食谱漫画");
			break;
		default:
			break;
		}

		getCartoonList(type_code);
		
		// Sets the height to that screen value minus 50. Because this runs in onCreate, before the
		// first layout pass, changing the params directly takes effect.
		listview.getLayoutParams().height = height - 50;
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes beanlist directly, which lines up because this list has no
				// header views.
				int cartoonid = beanlist.get(position).getId();
				String title = beanlist.get(position).getTitle();
				String content = beanlist.get(position).getContent();
				// The icon URL goes through Utils.getPicUrl before it is forwarded. The extra keys
				// must match the ones CartoonDetails reads.
				String ioc_url = Utils.getPicUrl(beanlist.get(position)
						.getIcon_url());
				String share_url = beanlist.get(position).getShare_url();
				Intent intent = new Intent(CartoonListActivity.this,
						CartoonDetails.class);
				intent.putExtra("cartoon_id", cartoonid);
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				intent.putExtra("ioc_url", ioc_url);
				intent.putExtra("share_url", share_url);
				Log.i(TAG, ioc_url);

				startActivity(intent);
			}
		});

	}

	private void getCartoonList(String tpye_code) {
		CommonPost.getCartoonListByType(this, tpye_code, 0, 100,
				new RequestListener() {

					@Override
					public void onResponse(String result) {
						Log.i(TAG, result);
						CartoonListBean cartoonListBean = JSON.parseObject(result,CartoonListBean.class);

						// beanlist is assigned before the adapter is built, so the click handler
						// and the adapter share the same list.
						beanlist=cartoonListBean.getResult_list();
						listview.setAdapter(new CartoonListActivityAdapter(CartoonListActivity.this, beanlist));

					}
					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.e(TAG, String.valueOf(error.getMessage()));
					}
				});
	}

	private void initIU() {
		listview = (ListView) findViewById(R.id.cartoon_listview);
		tv_type = (TextView)findViewById(R.id.cartoonlist_top_title);
	}
	
	public void goback(View view){
		finish();
	}
}
