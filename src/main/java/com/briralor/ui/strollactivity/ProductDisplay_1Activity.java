/*
 * Lists a topic's products in a grid under an optional banner image, and keeps a cart-count badge
 * and the favorite flags current. onCreate reads the topic id, the topic description list and the
 * banner path from the intent extras. It takes request_id from the temp data map when logged in
 * and uses an empty string otherwise. postDate then fetches up to 100 products, splits each one
 * into parallel arrays and passes them to the grid adapter with the list and a handler. cardCount
 * refreshes the badge after a successful load, on every resume, on handler message 0 and when a
 * detail screen returns result code 2. Result code 1 copies a returned collect flag into both the
 * list and the flag array.
 */
package com.briralor.ui.strollactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.ProductDisplayGridviewAdapter;
import com.briralor.app.App;
import com.briralor.bean.CartCountbean;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ListProductbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.MainActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 产品陈列
 */
public class ProductDisplay_1Activity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	GridView gv;
	ImageButton back;
	ImageButton toProductList;
	ImageButton nainiujia_top2_img3;
	private String request_id;
	/**
	 * Starts as the topic id from the "topicList" extra and is used as postDate's topic filter.
	 * The load loop then overwrites it with each product's id in turn.
	 */
	private String product_id;
	/**
	 * Comes from the "topicDescList" extra. It is passed unchanged to the grid adapter and to
	 * ProductListActivity.
	 */
	private String list_topicid;
	private List<ListProductListbean> productList;
	/**
	 * These five arrays run parallel to productList, so index j describes product j. All of them
	 * are rebuilt on every successful list response.
	 */
	private String[] productTxt; // 商品折扣
	private String[] productJianjie;
	private String[] productUrl; // 商品图片url
	private String[] productId; // 商品id
	private String[] CollectFlag; // 是否收藏
	private ProductDisplayGridviewAdapter pdga;
	private LinearLayout top_content_layout;
	private ImageView iv_topic_image;
	private String topic_image_url;
	/**
	 * Overlay view whose visibility switchMask toggles.
	 */
	private View mast_view;
	private TextView cart_num;
	/**
	 * First element of DeviceUtility.getScreenSize. The banner is resized to this width and half
	 * of it in height, so a width of 1080 gives a 1080×540 image.
	 */
	private int screenWidth;

	private ProgressDialog progressDialog;

	private TextView tv_top_title;

	/**
	 * Root layout, passed to the grid adapter as its last argument.
	 */
	private View achor;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		setContentView(R.layout.product_display_);
		progressDialog = DialogUtil.getLoadProcessDialog(this);

		screenWidth = DeviceUtility.getScreenSize(this)[0];
		achor = findViewById(R.id.main_layout);
		mast_view = findViewById(R.id.mast_view);
		tv_top_title = (TextView) findViewById(R.id.top_title);
		tv_top_title.setText("主题商品");
		back = (ImageButton) findViewById(R.id.nainiujia_top2_img1);
		nainiujia_top2_img3 = (ImageButton) findViewById(R.id.nainiujia_top2_img3);
		toProductList = (ImageButton) findViewById(R.id.nainiujia_top2_img2);
		cart_num = (TextView) findViewById(R.id.cart_num);
		top_content_layout = (LinearLayout) findViewById(R.id.topic_image_layout);
		iv_topic_image = (ImageView) findViewById(R.id.topic_iv);
		gv = (GridView) findViewById(R.id.product_display_gridview);
		// Starts hidden. cardCount only sets the badge text and never changes its visibility.
		cart_num.setVisibility(View.INVISIBLE);
		back.setOnClickListener(this);
		toProductList.setOnClickListener(this);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		product_id = bundle.getString("topicList");
		list_topicid = bundle.getString("topicDescList");
		topic_image_url = bundle.getString("topic_image");

		// The banner is loaded only when the extra is present. A placeholder drawable is shown
		// until the image arrives.
		if (topic_image_url != null) {
			Picasso.with(this).load(Utils.getPicUrl(topic_image_url)).resize(screenWidth, screenWidth / 2).placeholder(R.drawable.product_picture)
					.into(iv_topic_image);
		}

		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap().get("request_id");

		}
		else {
			// Guests send an empty request_id, so the list still loads for them.
			request_id = "";
		}
		postDate(this);
		gv.setOnItemClickListener(this);
	}

	private void postDate(final Context context) {
		String type_code = "";
		// The topic filter is read from product_id here, before the response loop overwrites that
		// field.
		String product_topic_id = product_id;
		String product_name = "";
		String page_num = "1";
		String page_size = "100";
		// The dialog is shown before the request and cancelled in both the success and the error
		// callback.
		progressDialog.show();
		CommonPost.listProduct(context, request_id, type_code, product_topic_id, product_name, page_num, page_size,
				new RequestListener() {

					@Override
					public void onResponse(String response) {
						progressDialog.cancel();
						ListProductbean listProductbean = JSON.parseObject(response, ListProductbean.class);

						if (!listProductbean.getRet_code().equals("0")) {
							showToast("查询产品列表失败·");
						}
						else {
							// The badge is refreshed only after a successful list load.
							cardCount();
							productList = listProductbean.getResult_list();
							int productListSize = productList.size();
							productTxt = new String[productListSize];
							productJianjie = new String[productListSize];
							productUrl = new String[productListSize];
							productId = new String[productListSize];
							CollectFlag = new String[productListSize];
							for (int j = 0; j < productListSize; j++) {
								// After the loop, product_id holds the last product's id rather
								// than the topic id.
								product_id = productList.get(j).getId() + "";
								productId[j] = product_id;
								productTxt[j] = productList.get(j).getDiscount() + "";
								productJianjie[j] = productList.get(j).getProduct_name();

								productUrl[j] = Utils.getPicUrl(productList.get(j).getProduct_image());
								CollectFlag[j] = productList.get(j).getCollect_flag();
							}
							pdga = new ProductDisplayGridviewAdapter(context, CollectFlag,
									productUrl, productTxt, productJianjie, productId, list_topicid, handler, productList, achor);
							gv.setAdapter(pdga);
						}
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						progressDialog.cancel();
						showToast("当前网络不给力，请重试！");
						System.out.println("15、查询产品列表 error==" + error);
					}
				});
	}

	/**
	 * Toggles only between GONE and VISIBLE. A view that is INVISIBLE is left unchanged.
	 */
	public void switchMask() {
		int intvisibility = mast_view.getVisibility();
		if (intvisibility == View.GONE) {
			mast_view.setVisibility(View.VISIBLE);
		}
		else if (intvisibility == View.VISIBLE) {
			mast_view.setVisibility(View.GONE);
		}
	}

	/**
	 * Given to the grid adapter. Message 0 triggers a cart count refresh, and every other message
	 * code is ignored.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					cardCount();
					break;
				default:
					break;
			}
		}

	};

	/**
	 * Re-reads request_id from the temp data map before asking for the cart count. When not logged
	 * in, it does nothing.
	 */
	private void cardCount() {
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap().get("request_id");
			CommonPost.cartCount(this, request_id, new RequestListener() {

				@Override
				public void onResponse(String response) {
					// The login flag is checked again here, so a logout between request and reply
					// leaves the badge as it was.
					if (BaseConstants.IS_LONGIN) {

						System.out.println("24购物车数量response===" + response);
						CartCountbean countbean = JSON.parseObject(response, CartCountbean.class);
						// Only ret_code "0" updates the badge, and the result string is used as
						// the badge text as it is.
						if (countbean.getRet_code().equals("0"))
							cart_num.setText(countbean.getResult());
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					System.out.println("24购物车数量error===" + error);
					showToast("当前网络不给力，请重试！");
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nainiujia_top2_img1:
			finish();
			break;
		case R.id.nainiujia_top2_img2:
			Intent ProductListIntent = new Intent(this, ProductListActivity.class);
			ProductListIntent.putExtra("list_topicid", list_topicid);
			startActivity(ProductListIntent);
			break;
		case R.id.nainiujia_top2_img3:
			// The cart button opens MainActivity with tab_num "3" when logged in, and the login
			// screen otherwise.
			if (BaseConstants.IS_LONGIN) {
				Intent intent2 = new Intent(this, MainActivity.class);
				intent2.putExtra("tab_num", "3");
				startActivity(intent2);
			}
			else {
				Intent login = new Intent(this, LoginActivity.class);
				startActivity(login);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on the first resume too, so opening the screen with a successful list load
		// requests the count twice.
		cardCount();
		MobclickAgent.onPageStart("ProductDisplay_1Activity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductDisplay_1Activity");
		MobclickAgent.onPause(this);
	}

	@Override
	// 点击某一GirdView的Item查看商品详情
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// Started with request code 1. onActivityResult branches only on the result code the
		// detail screen sets.
		Intent intent = new Intent(this, com.briralor.ui.product.ProductContentActivity.class);
		intent.putExtra("product_id", productList.get(position).getId() + "");
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
			case 1:

				// Result code 1 must come with an intent holding a serializable "productBean".
				// Without it, data or the bundle is null here.
				Bundle bundle = data.getExtras();
				ListProductListbean productBean = (ListProductListbean) bundle.getSerializable("productBean");
				for (ListProductListbean bean : productList) {
					// The loop visits every bean, so each entry with a matching id gets the new
					// flag. indexOf keeps CollectFlag in step with productList.
					if (bean.getId() == productBean.getId()) {
						int index = productList.indexOf(bean);
						CollectFlag[index] = productBean.getCollect_flag();
						bean.setCollect_flag(productBean.getCollect_flag());
					}
				}
				// Redraws the grid so the changed favorite flags are shown.
				pdga.notifyDataSetChanged(); // 更新界面
				break;
			case 2:
				// Result code 2 only refreshes the cart badge.
				cardCount();
				break;
		}
	}
}
