/*
 * Builds the confirmation from the cart passed in and keeps the chosen consignee in a field
 * refreshed from the server. It places the order with a single new_order call. loadAddress fills
 * consignee on create and after every return from AddressEditActivity. The commit is blocked while
 * consignee is null. A successful order hands a PayBean and the address to AccountActivity, and
 * this screen closes.
 */
package com.briralor.ui.strollactivity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.ConsigneeResultbean;
import com.briralor.bean.Consigneebean;
import com.briralor.bean.NewOrderbean;
import com.briralor.bean.PayBean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.strollactivity.AccountActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 确认订单 of the old product screens: extras "CartBeans" (the items), "allprice" and
 * "productcount". Shows the first consignee (the address row changes it in AddressEditActivity)
 * and the items; 提交订单 places the order (product_data "product_id:count:price;" per item) and
 * goes on to AccountActivity to pay it.
 */
public class QuerenActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "QuerenActivity";
	/**
	 * This must be non-null and non-empty: onCreate iterates it, and commitOrder reads get(0) for
	 * the product name.
	 */
	private ArrayList<CartResultbean> cartResultbeans;
	/**
	 * The total is sent as the order amount in two positions of new_order.
	 */
	private float allprice;
	/**
	 * Null means no address is known yet, which blocks 提交订单.
	 */
	private ConsigneeResultbean consignee;
	private TextView tv_address;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_queren);
		cartResultbeans = (ArrayList<CartResultbean>) getIntent().getSerializableExtra("CartBeans");
		// A missing allprice extra reads as 0.
		allprice = getIntent().getFloatExtra("allprice", 0);
		StringBuilder sb = new StringBuilder();
		for (CartResultbean bean : cartResultbeans) {
			sb.append(bean.getProduct_name() + "  x" + bean.getCount() + "  ￥" + bean.getDiscount() + "\n");
		}
		((TextView) findViewById(R.id.queren_products)).setText(sb.toString());
		((TextView) findViewById(R.id.queren_allprice)).setText("共" + getIntent().getIntExtra("productcount", 0) + "件商品  合计：￥"
				+ String.format("%.2f", allprice));
		tv_address = (TextView) findViewById(R.id.queren_address);
		tv_address.setOnClickListener(this);
		findViewById(R.id.top_back).setOnClickListener(this);
		findViewById(R.id.queren_commit).setOnClickListener(this);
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads after any result, including a cancel, because AddressEditActivity may have
		// changed the default on the server.
		loadAddress();
	}

	private void loadAddress() {
		CommonPost.list_consignee(this, App.getApp().getTempDataMap().get("request_id"), new RequestListener() {

			@Override
			public void onResponse(String response) {
				Consigneebean consigneebean = JSON.parseObject(response, Consigneebean.class);
				// Takes the first entry; after a pick in AddressEditActivity that is the default
				// just set.
				if (consigneebean.getResult_list() != null && consigneebean.getResult_list().size() > 0) {
					consignee = consigneebean.getResult_list().get(0);
					tv_address.setText(consignee.getConsignee_name() + "  " + consignee.getConsignee_mobile() + "\n"
							+ consignee.getArea_address() + "  " + consignee.getDetails_address());
				} else {
					// Clears any earlier consignee so that an emptied list blocks the commit.
					consignee = null;
					tv_address.setText("请添加收货地址");
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				// On a network error the previous consignee and its text stay in place.
				showToast("当前网络不给力，请重试!");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.queren_address:
			Intent intent = new Intent(this, AddressEditActivity.class);
			intent.putExtra("action", NewOrderActivity.REQ_EDIT_ADDRESS);
			startActivityForResult(intent, NewOrderActivity.REQ_EDIT_ADDRESS);
			break;
		case R.id.queren_commit:
			if (consignee == null) {
				showToast("请选择收货人地址！");
			} else {
				commitOrder();
			}
			break;
		}
	}

	private void commitOrder() {
		StringBuilder productData = new StringBuilder();
		for (CartResultbean bean : cartResultbeans) {
			// For example, product 12 with count 2 at price 9.9 adds "12:2:9.9;". Every entry ends
			// with ';', the last one included.
			productData.append(bean.getProduct_id() + ":" + bean.getCount() + ":" + bean.getDiscount() + ";");
		}
		String version;
		try {
			// Any failure while reading the package version falls back to the
			// can_not_find_version_name string.
			version = getString(R.string.version_name) + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			version = getString(R.string.can_not_find_version_name);
		}
		showProgressDialog();
		// The float is turned into text with Java's default formatting, so 21.8f is sent as
		// "21.8", not "21.80".
		CommonPost.new_order(this, App.getApp().getTempDataMap().get("request_id"), allprice + "", consignee.getId() + "", "", "", "0", "0",
				allprice + "", productData.toString(), version, new RequestListener() {

					@Override
					public void onResponse(String response) {
						dismissProgressDialog();
						NewOrderbean neworderbean = JSON.parseObject(response, NewOrderbean.class);
						if (!neworderbean.getRet_code().equals("0")) {
							showToast(neworderbean.getRet_msg());
							return;
						}
						NewOrderbean.NewOrderResultbean result = neworderbean.getResult();
						// For example, a first product "Tea" with further items gives "Tea等"; a
						// single item gives just "Tea".
						String name = cartResultbeans.get(0).getProduct_name() + (cartResultbeans.size() > 1 ? "等" : "");
						Intent intent = new Intent(QuerenActivity.this, AccountActivity.class);
						intent.putExtra("payBean", new PayBean(result.getOrder_amount(), result.getOrder_id(), name, result.getId()));
						intent.putExtra("name", consignee.getConsignee_name());
						intent.putExtra("phone", consignee.getConsignee_mobile());
						intent.putExtra("address", consignee.getArea_address() + consignee.getDetails_address());
						startActivity(intent);
						// Closing here means Back from AccountActivity does not return to this
						// screen to submit the same cart again.
						finish();
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						dismissProgressDialog();
						showToast("当前网络不给力，请重试！");
					}
				});
	}
}
