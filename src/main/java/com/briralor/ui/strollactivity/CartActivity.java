/*
 * Loads the cart on every onResume and saves changed counts on every onPause. savedCounts holds
 * the id:count string that was last loaded or sent, and saveCounts compares against it, so an
 * unchanged cart sends nothing. The total is recomputed from the selected rows after each load and
 * on each message 0.
 */
package com.briralor.ui.strollactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CartAdapter;
import com.briralor.app.App;
import com.briralor.bean.CartResultbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.strollactivity.pay.NewOrderActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车. The rows of cart/view_cart are shown by CartAdapter, which changes counts, selection and
 * rows in place and then sends message 0 to getCarHandler(), so the total is counted again.
 * "编辑" turns every row to its +/-/delete layout. Changed counts are saved with cart/operate_cart
 * ("cart id:count;" per row) when the screen is left; "结算" passes the selected rows to
 * NewOrderActivity.
 */
public class CartActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CartActivity";
	private ArrayList<CartResultbean> cartResultbeans = new ArrayList<CartResultbean>();
	private CartAdapter cartAdapter;
	private TextView tv_edit, tv_allprice;
	/**
	 * Kept across reloads, so freshly loaded rows take the layout that the 编辑/完成 button currently
	 * shows.
	 */
	private boolean isEditing;
	/** The counts as the server has them, to save only a change. */
	private String savedCounts = "";

	@SuppressLint("Handlerleak")
	private Handler carHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 0 triggers a recount, and every other message is ignored.
			if (msg.what == 0) {
				setupTotal();
			}
		}
	};

	public Handler getCarHandler() {
		return carHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This path returns before setContentView, so tv_allprice and cartAdapter stay null.
		if (!BaseConstants.IS_LONGIN) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_cart);
		tv_edit = (TextView) findViewById(R.id.cart_edit);
		tv_allprice = (TextView) findViewById(R.id.cart_allprice);
		ListView listView = (ListView) findViewById(R.id.cart_listview);
		listView.setEmptyView(findViewById(R.id.cart_empty));
		// cartResultbeans is given to the adapter once. Afterwards it is only cleared and
		// refilled, never replaced.
		cartAdapter = new CartAdapter(cartResultbeans, this);
		listView.setAdapter(cartAdapter);
		findViewById(R.id.top_back).setOnClickListener(this);
		findViewById(R.id.cart_settle).setOnClickListener(this);
		tv_edit.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
		// Reloads every time the screen is shown, which also marks every row as selected again.
		loadCart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
		// Runs on every leave, including when 结算 opens NewOrderActivity.
		saveCounts();
	}

	private void loadCart() {
		showProgressDialog();
		CommonPost.view_cart(this, App.getApp().getTempDataMap().get("request_id"), new RequestListener() {

			@Override
			public void onResponse(String response) {
				dismissProgressDialog();
				JSONObject json = JSON.parseObject(response);
				// Any ret_code other than "0", including a missing one, keeps the old rows and
				// shows ret_msg.
				if (!"0".equals(json.getString("ret_code"))) {
					showToast(json.getString("ret_msg"));
					return;
				}
				List<CartResultbean> list = JSON.parseArray(json.getString("result_list"), CartResultbean.class);
				cartResultbeans.clear();
				// A missing result_list leaves the cart cleared and empty.
				if (list != null) {
					cartResultbeans.addAll(list);
				}
				// Every row starts selected, in the layout the 编辑 button shows.
				for (CartResultbean bean : cartResultbeans) {
					bean.setIsSelected(true);
					bean.setToggleTrue(isEditing);
				}
				// The baseline is taken after the rows are filled, so an untouched cart matches it
				// and is not saved back.
				savedCounts = getCounts();
				cartAdapter.notifyDataSetChanged();
				setupTotal();
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				showToast("当前网络不给力，请重试！");
			}
		});
	}

	/**
	 * Builds one entry per row in list order. For example, ids 5 and 9 with counts 2 and 1 give
	 * "5:2;9:1;".
	 */
	private String getCounts() {
		StringBuilder sb = new StringBuilder();
		for (CartResultbean bean : cartResultbeans) {
			sb.append(bean.getId() + ":" + bean.getCount() + ";");
		}
		return sb.toString();
	}

	/**
	 * Rows deleted through the adapter are already gone on the server, so only rows that are still
	 * here are sent.
	 */
	private void saveCounts() {
		String counts = getCounts();
		// An empty cart sends nothing, because rows deleted through the adapter are already gone
		// on the server. An unchanged string also sends nothing.
		if (cartResultbeans.isEmpty() || counts.equals(savedCounts)) {
			return;
		}
		// Updated before the answer arrives, so a failed save is not resent on the next onPause
		// unless the counts change again.
		savedCounts = counts;
		CommonPost.operateCart(this, App.getApp().getTempDataMap().get("request_id"), counts, new RequestListener() {

			@Override
			public void onResponse(String response) {
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				showToast("购物车保存失败！");
			}
		});
	}

	/** Sums count × price of the selected rows. */
	private float getAllPrice() {
		float allPrice = 0;
		for (CartResultbean bean : cartResultbeans) {
			if (bean.isSelected()) {
				// Count and discount are strings, parsed on each call. For example, "2" and "9.9"
				// add 19.8. A non-numeric value makes the parse throw NumberFormatException.
				allPrice += Integer.parseInt(bean.getCount()) * Float.parseFloat(bean.getDiscount());
			}
		}
		return allPrice;
	}

	private void setupTotal() {
		// %.2f rounds to two places in the default locale, so 19.8 shows as 合计：￥19.80.
		tv_allprice.setText("合计：￥" + String.format("%.2f", getAllPrice()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.cart_edit:
			isEditing = !isEditing;
			tv_edit.setText(isEditing ? "完成" : "编辑");
			for (CartResultbean bean : cartResultbeans) {
				bean.setToggleTrue(isEditing);
			}
			cartAdapter.notifyDataSetChanged();
			break;
		case R.id.cart_settle:
			ArrayList<CartResultbean> selected = new ArrayList<CartResultbean>();
			// Sums counts, not rows, so two selected rows with counts 2 and 3 give 5.
			int productCount = 0;
			for (CartResultbean bean : cartResultbeans) {
				if (bean.isSelected()) {
					selected.add(bean);
					productCount += Integer.parseInt(bean.getCount());
				}
			}
			if (selected.isEmpty()) {
				showToast("请选择要结算的商品！");
				break;
			}
			Intent intent = new Intent(this, NewOrderActivity.class);
			// The list goes in as a Serializable ArrayList, so every CartResultbean in it must
			// itself serialize.
			intent.putExtra("CartBeans", selected);
			// This is the same unformatted float that setupTotal shows on screen.
			intent.putExtra("allprice", getAllPrice());
			intent.putExtra("productcount", productCount);
			intent.putExtra(NewOrderActivity.ORDERTYPE_KEY, NewOrderActivity.ORDERTYPE_CARS);
			startActivity(intent);
			break;
		}
	}
}
