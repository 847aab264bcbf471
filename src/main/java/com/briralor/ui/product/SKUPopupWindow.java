/*
 * A product option picker shown as a full-width popup: the user chooses one value per SKU option
 * and a dispatch method, sees the matching stock and price, sets a quantity, and then adds to the
 * cart, opens the order screen, or posts an arrival-reminder request. The constructor binds views
 * and shows price and stock from the SKUProductParam, builds the dispatch chips at once, and
 * fetches SKU data asynchronously; the SKU option rows appear only when that response arrives.
 * Chip taps update resultMap, and selectSKU recomputes the reachable stock by matching each
 * SKUBean's sku_info JSON. The fields total, selected_stock, yuyue and senderMethod are then read
 * by onClick, which validates them before choosing an action.
 */
package com.briralor.ui.product;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.AddCartbean;
import com.briralor.bean.CartResultbean;
import com.briralor.bean.ProductSaleCount;
import com.briralor.bean.sku.ReqSKU;
import com.briralor.bean.sku.SKUBean;
import com.briralor.bean.sku.SKUName;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.bean.sku.SKUResult;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.strollactivity.pay.NewOrderActivity;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.HttpUtil;
import com.briralor.view.FlowLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the close, minus, plus, clear and both action buttons; option and
 * dispatch chips get their own anonymous listeners.
 */
public class SKUPopupWindow extends PopupWindow implements android.view.View.OnClickListener {
	/**
	 * Stays null until the SKU response is parsed, so setupSKU and checkAllSelectde treat null as
	 * "not loaded yet".
	 */
	private List<SKUName> SKUNameList;
	/**
	 * Each bean holds a sku_info JSON object mapping sku codes to values, plus its own stock and
	 * id; the counting and lookup methods below scan this list.
	 */
	private List<SKUBean> SKUBeanList;
	private final String TAG = "SKUPopupWindow";
	private SKUProductParam mSKUProductParam;
	private Context mContext;
	private View mContentView;
	private ImageView iv_out;
	private ImageView iv_product_image;
	private TextView tv_currPrice_title;
	private TextView tv_currPrice;
	private TextView tv_mallPrivce;
	private TextView getTv_main_cap_title;
	private TextView tv_main_cap;
	private TextView tv_main_orign_persent;
	private TextView tv_total;
	private TextView tv_main_jian;
	private TextView tv_main_jia;
	private LinearLayout sku_layout;
	private LinearLayout sendMethod_layout;
	private TextView sku_clear_tv;
	/**
	 * Keyed by sku code for option rows and by SendMethod_key for the dispatch row; each value is
	 * the list of inflated chip layouts in display order.
	 */
	private Map<String, List<View>> mSkuAllViewListMap;
	private Map<String, HashSet<String>> mSkuByProductMap;
	private List<QueryPairs> selectedPairs;
	/**
	 * The current choice per sku code; put overwrites, so it holds at most one value per code, and
	 * its size is compared with SKUNameList in checkAllSelectde.
	 */
	private Map<String, String> resultMap;
	private TextView tv_sum;
	private Button submit_but;
	private Button bt_addToCar;
	private Button bt_addToBuy;
	/**
	 * 0 means checkout mode and 1 means reminder mode; initView and setAmountToView set it, and
	 * the buy button branch in onClick reads it.
	 */
	private int yuyue = 0;
	public static final int TYPE_ADDTOCAR = 0;
	public static final int TYPE_ADDTOBUY = 1;
	public static final int TYPE_ADDTOBUY_FORQG = 2;

	public static final String PRODUCT_TYPE_KEY="Product_TYPE";
	public final int PRODUCT_TYPE_COMM = 0;// 普通产品
	public final int PRODUCT_TPYR_Promot = 1;// 促销产品
	/**
	 * The chosen quantity, starting at 1; the minus button never takes it below 1, and the plus
	 * button and selectSKU keep it within selected_stock.
	 */
	private int total = 1;
	/**
	 * Parsed from the product's stock in initView; it keeps 1 only when no product param is given.
	 */
	private int allStock = 1;
	/**
	 * The upper bound for the quantity: the whole stock after initView or clear, and the stock of
	 * the matching combination after a selection.
	 */
	private int selected_stock=0;//选中的商品数量
	private static final String Req_TAG = "SKUPopupWindow_GetSKU";
	private static final String SendMethod_key = "Method";
	private int type = TYPE_ADDTOCAR;
	private int product_type = 0;
	private SKUPopuwindowForQGListener mSkuPopuwindowForQGListener;
	/**
	 * Empty until a dispatch chip is tapped; checkAllSelectde refuses to proceed while it is
	 * empty.
	 */
	private String senderMethod = "";
	private onSKUPopuWindowCloseListener mCloseListener;

	/**
	 * initView only touches views and mSKUProductParam, so it can run before the maps are created.
	 * loadDate returns before any SKU data exists, while addMethodeView fills the dispatch row at
	 * once, so that row is present before the option rows.
	 */
	public SKUPopupWindow(Context context, SKUProductParam sProductParam, int type, int product_type, onSKUPopuWindowCloseListener onCloseListener) {
		super();
		mContext = context;
		mSKUProductParam = sProductParam;
		this.type = type;
		this.product_type = product_type;
		mCloseListener = onCloseListener;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_skq, null);
		initView();
		mSkuAllViewListMap = new HashMap<String, List<View>>();
		mSkuByProductMap = new HashMap<String, HashSet<String>>();
		selectedPairs = new ArrayList<QueryPairs>();
		resultMap = new HashMap<String, String>();

		// 设置弹出窗体的View
		this.setContentView(mContentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// Together with the focusable flag and background drawable set above, this lets a touch
		// outside the window dismiss it.
		this.setOutsideTouchable(true);

		loadDate();
		addMethodeView();
	}

	/**
	 * Same setup as the other constructor but product_type stays 0, so addToBuy never finishes the
	 * hosting Activity when built this way.
	 */
	public SKUPopupWindow(Context context, SKUProductParam sProductParam, int type,
			onSKUPopuWindowCloseListener onCloseListener) {
		super();
		mContext = context;
		mSKUProductParam = sProductParam;
		this.type = type;
		mCloseListener = onCloseListener;
		mContentView = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_skq, null);
		initView();
		mSkuAllViewListMap = new HashMap<String, List<View>>();
		mSkuByProductMap = new HashMap<String, HashSet<String>>();
		selectedPairs = new ArrayList<QueryPairs>();
		resultMap = new HashMap<String, String>();

		// 设置弹出窗体的View
		this.setContentView(mContentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xB0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		this.setOutsideTouchable(true);

		loadDate();
		addMethodeView();
	}

	/**
	 * On an error a message is shown and the popup closes. The SKU rows are built only when both
	 * the response and its result parse to non-null.
	 */
	private void loadDate() {
		String product_id = mSKUProductParam.getProduct_id();

		CommonPost.GETSKUByProduct(mContext, product_id, new RequestListener() {

			public void onErrorResponse(VolleyError error) {
				DialogUtil.showToast(mContext, "数据请求失败");
				dismiss();
				if (mCloseListener != null)
					mCloseListener.onFailed();
			}

			public void onResponse(String response) {
				Log.i(TAG, response);
				
				ReqSKU reqSKU = JSON.parseObject(response, ReqSKU.class);
				if (reqSKU != null) {
					SKUResult skuResult = reqSKU.getResult();
					if (skuResult != null) {
						SKUNameList = skuResult.getSku_name_list();
						SKUBeanList = skuResult.getSku_list();
						// addSukNameView builds chips from SKUNameList and then calls setupSKU,
						// which counts stock through SKUBeanList, so both lists are assigned
						// before it runs.
						addSukNameView();
					}
				}
			}
		});
	}

	/**
	 * Binds every view, fills the price and stock display from the product param, and chooses the
	 * starting button mode; the image, prices and stock are left untouched when the param is null.
	 */
	private void initView() {
		iv_out = (ImageView) mContentView.findViewById(R.id.sku_close_iv);
		iv_product_image = (ImageView) mContentView.findViewById(R.id.popu_product_iv);
		tv_currPrice_title = (TextView) mContentView.findViewById(R.id.sku_product_curr_price_title);
		tv_currPrice = (TextView) mContentView.findViewById(R.id.sku_product_curr_price_value);
		tv_mallPrivce = (TextView) mContentView.findViewById(R.id.sku_product_mall_price);
		getTv_main_cap_title = (TextView) mContentView.findViewById(R.id.sku_product_stock_title);
		tv_main_cap = (TextView) mContentView.findViewById(R.id.sku_product_stock_value);
		tv_mallPrivce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		tv_main_orign_persent = (TextView) mContentView.findViewById(R.id.main_orign_persent);
		tv_total = (TextView) mContentView.findViewById(R.id.main_num);
		tv_main_jian = (TextView) mContentView.findViewById(R.id.main_jian);
		tv_main_jia = (TextView) mContentView.findViewById(R.id.main_jia);
		sku_layout = (LinearLayout) mContentView.findViewById(R.id.popuwindow_sku_layout);
		sendMethod_layout = (LinearLayout) mContentView.findViewById(R.id.popuwindow_sendMethod_layout);
		tv_sum = (TextView) mContentView.findViewById(R.id.main_total);
		bt_addToCar = (Button) mContentView.findViewById(R.id.queding_addcar_btn);
		bt_addToBuy = (Button) mContentView.findViewById(R.id.queding_buy_btn);
		if (mSKUProductParam != null) {
			String url = Utils.getPicUrl(mSKUProductParam.getPic_url());

			Picasso.with(mContext).load(url).placeholder(R.drawable.product_picture).into(iv_product_image);
			sku_clear_tv = (TextView) mContentView.findViewById(R.id.sku_clear_tv);
			tv_mallPrivce.setText("原价：￥" + mSKUProductParam.getMall_price());
			// Equal prices mean no discount, so the struck-through original price and the discount
			// ratio are hidden.
			if (mSKUProductParam.getCurr_price().equals(mSKUProductParam.getMall_price())) {
				tv_mallPrivce.setVisibility(View.GONE);
				tv_currPrice_title.setText("价格: ");
				tv_currPrice.setText(mSKUProductParam.getCurr_price());
				tv_main_orign_persent.setVisibility(View.GONE);
			} else {
				tv_currPrice_title.setText("尊享价：");
				tv_currPrice.setText("¥" + mSKUProductParam.getCurr_price());
				float mall_price = Float.parseFloat(mSKUProductParam.getMall_price());
				float curr_price = Float.parseFloat(mSKUProductParam.getCurr_price());
				// The ratio is expressed in tenths of the original price: mall 100 and current 85
				// give 8.5, shown as "(8.50折)".
				float persent = (curr_price / mall_price) * 10;
				tv_mallPrivce.setVisibility(View.VISIBLE);
				tv_main_orign_persent.setVisibility(View.VISIBLE);
				tv_main_orign_persent.setText("(" + String.format("%.2f", persent) + "折)");
			}
			// Throws NumberFormatException if the stock string is not an integer; the quantity
			// bound starts at the whole stock.
			allStock = Integer.parseInt(mSKUProductParam.getStock());
			selected_stock=allStock;
		}
		// The stock check that follows sets yuyue and the buy button text again, and
		// setAmountToView then sets the cart button's visibility and enabled state, so the final
		// state comes from allStock and type.
		switch (type) {
		case TYPE_ADDTOCAR:
			yuyue = 1;
			bt_addToCar.setEnabled(false);
			bt_addToBuy.setText("到货提醒");
			break;
		case TYPE_ADDTOBUY:
			bt_addToCar.setVisibility(View.GONE);
			break;
		}
		if (allStock <= 0) {
			yuyue = 1;
			bt_addToCar.setEnabled(false);
			bt_addToBuy.setText("到货提醒");
		} else {
			bt_addToCar.setEnabled(false);
			yuyue = 0;
			bt_addToBuy.setText("结算");
		}

		// For flash-sale items the stock label shows how many may still be bought rather than
		// total stock.
		if (type == TYPE_ADDTOBUY_FORQG) {
			getTv_main_cap_title.setText("可购买数");

		} else {
			getTv_main_cap_title.setText("总库存");

		}
		// Shows the stock figure and switches between checkout and reminder mode according to
		// whether allStock is positive.
		setAmountToView(allStock);
		tv_total.setText("" + total);
		iv_out.setOnClickListener(this);
		tv_main_jian.setOnClickListener(this);
		tv_main_jia.setOnClickListener(this);
		sku_clear_tv.setOnClickListener(this);
		bt_addToCar.setOnClickListener(this);
		bt_addToBuy.setOnClickListener(this);

	}

	// 根据skuCode获取skuCode对应的Name
	private String getSkuNameBySkuCode(String skuCode) {
		// Linear search over the loaded option names; returns null when no code matches, which
		// getSelectResult then appends as the text "null".
		for (SKUName skuName : SKUNameList) {
			if (skuName.getSku_code().equals(skuCode)) {
				return skuName.getSku_title();
			}
		}
		return null;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_jia://添加商品数量
			// Plus stops at the bound: with selected_stock 3 and total 3 the count stays 3 and the
			// label is simply redrawn.
			if(total < selected_stock ){
				total++;
			}
			tv_total.setText("" + total);
			break;
		case R.id.main_jian:
			if (total > 1)
				total--;
			tv_total.setText("" + total);
			break;
		// Reports failure to the close listener and cancels any pending request tagged Req_TAG.
		case R.id.sku_close_iv:
			dismiss();
			if (mCloseListener != null)
				mCloseListener.onFailed();
			HttpUtil.cancelRequestByTag(mContext, Req_TAG);
			break;
		// Resets chip states and selections, restores the bound to the whole stock, and shows the
		// sum of all SKU stock; the current quantity itself is not changed.
		case R.id.sku_clear_tv:
			setupSKU();
			selectedPairs.clear();
			resultMap.clear();
			selected_stock = allStock;
			setAmountToView(getAllProduct());
			break;
		case R.id.queding_addcar_btn:

			// The cart path runs only after option, dispatch method and quantity have all been
			// validated.
			if (checkAllSelectde()) {
				if(type == TYPE_ADDTOBUY_FORQG){
					String qg_pk = mSKUProductParam.getId();
					
					CommonPost.getProductSaleCount(mContext, qg_pk, total, new RequestListener() {
						
						public void onResponse(String response) {
							ProductSaleCount saleCount = JSON.parseObject(response,ProductSaleCount.class);
							if(saleCount !=null){
								// For flash sales the cart add proceeds whenever the server count
								// is at least 1, whatever quantity was chosen.
								if(saleCount.getResult()<1){
									DialogUtil.showToast(mContext, "已经抢购空了");
								}else{
									int sku_id_toCar = getSUKId(resultMap);
									
									addToCar(sku_id_toCar);
								}
							}
							
						}
						
						public void onErrorResponse(VolleyError error) {
							DialogUtil.showToast(mContext, "数据请求失败");
						}
					});
				}else{
					int sku_id_toCar = getSUKId(resultMap);
					addToCar(sku_id_toCar);
				}
			}
			break;
		case R.id.queding_buy_btn:
			boolean isSelected = checkAllSelectde();
			if (isSelected) {
				if (type == TYPE_ADDTOBUY_FORQG) {// 抢购
					final String qg_pk = mSKUProductParam.getId();
					// The quantity is captured in a final local so the callback compares against
					// the value at tap time.
					final int buyCount = total;
					 CommonPost.getProductSaleCount(mContext, qg_pk, buyCount, new RequestListener() {
							
							 public void onResponse(String response) {
							 ProductSaleCount saleCount = JSON.parseObject(response,ProductSaleCount.class);
							 if(saleCount !=null){
							 // Buying needs the server count to cover the quantity: a count of 2
							 // with buyCount 3 gives -1, so only the sold-out toast is shown.
							 if(saleCount.getResult()-buyCount<0){
							 DialogUtil.showToast(mContext, "已经抢购空了");
							 }else{
							 String sku_str_toBuy = getSelectResult();
								int sku_id_toBuy = getSUKId(resultMap);
								addToBuyForQG(sku_id_toBuy, sku_str_toBuy, qg_pk);
							 }
							 }
							
							 }
							
							 public void onErrorResponse(VolleyError error) {
							 DialogUtil.showToast(mContext, "数据请求失败");
							 }
						});
						
					
				} else {
					// In checkout mode the order screen opens; in reminder mode a reminder is
					// posted for the selected SKU id together with the request_id kept in the
					// app's temp data map.
					if (yuyue == 0) {

						String sku_str_toBuy = getSelectResult();
						int sku_id_toBuy = getSUKId(resultMap);
						addToBuy(sku_id_toBuy, sku_str_toBuy);
					} else {
						

						// Assigns mProgressDialog, which both callbacks below dismiss before
						// handling the response.
						this.showProgressDialog("数据加载中...");
						CommonPost.getYueyePost(App.getApp().getTempDataMap().get("request_id"), mContext, mSKUProductParam.getProduct_id(),getSUKId(resultMap),new RequestListener() {

							public void onErrorResponse(VolleyError error) {

								mProgressDialog.dismiss();
								Toast.makeText(mContext,
										"数据请求失败", Toast.LENGTH_LONG).show();

							}

							public void onResponse(String response) {
								mProgressDialog.dismiss();
								try {
									// Success is signalled by ret_code "0"; any other code shows
									// the server's ret_msg, and a missing field only logs the
									// exception.
									JSONObject object = new JSONObject(response);
									String ret_code = object
											.getString("ret_code");
									String ret_msg = object
											.getString("ret_msg");

									if (ret_code.equals("0")) {


										Toast.makeText(mContext,
												"成功", Toast.LENGTH_LONG)
												.show();
									} else {

										Toast.makeText(mContext,
												ret_msg, Toast.LENGTH_LONG)
												.show();

									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

								Log.e("--->", response);
							}
						});
					}
				}
			}
			break;
		}

	}

	ProgressDialog mProgressDialog;
	/**
	 * Each call creates and assigns a new dialog to the field; the dialog can be cancelled with
	 * back but not by touching outside it.
	 */
	public void showProgressDialog(String p) {


		mProgressDialog = new ProgressDialog(mContext, R.style.NobackDialog);
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		mProgressDialog.setMessage(p);
		mProgressDialog.setCancelable(true);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.show();

	}

	/**
	 * Checks, in order, that every option code has a chosen value, that a dispatch method is
	 * chosen, and that the quantity is at least 1; the first failure shows a toast and returns
	 * false. The option check is skipped while SKUNameList is still null.
	 */
	private boolean checkAllSelectde() {
		int sku_type = 0;
		for (String key : resultMap.keySet()) {
			sku_type++;
		}
		if (SKUNameList != null && sku_type != SKUNameList.size()) {
			DialogUtil.showToast(mContext, "请选择产品的规格");
			return false;
		}
		if (senderMethod.equals("")) {
			DialogUtil.showToast(mContext, "请选择产品的发货方式");
			return false;
		}
		if(total<1){
			DialogUtil.showToast(mContext, "请选择产品的数量");
			return false;
		}
		return true;
	}

	/**
	 * Builds "title:value;" for each chosen option in the HashMap's iteration order, e.g. one
	 * chosen size of M under the title "Size" gives "Size:M;".
	 */
	private String getSelectResult() {
		StringBuilder sb = new StringBuilder();
		for (String key : resultMap.keySet()) {
			String skuName = getSkuNameBySkuCode(key);
			sb.append(skuName + ":" + resultMap.get(key) + ";");
		}
		return sb.toString();
	}

	/**
	 * 去 结算
	 * 
	 * @param sku_id
	 * @param sku_str
	 */
	private void addToBuy(int sku_id, String sku_str) {
		// Packs the single chosen item with buy_type 1 and hands it to the order screen, which
		// receives the list, the total price, the quantity and the product type.
		ArrayList<CartResultbean> CartBeans = new ArrayList<CartResultbean>();

		CartResultbean carbean = new CartResultbean();
		carbean.setSku_id(sku_id);
		carbean.setDespatch_mode(senderMethod);
		carbean.setCount("" + total);
		carbean.setProduct_name(mSKUProductParam.getProduct_name());
		carbean.setProduct_id(mSKUProductParam.getProduct_id());
		carbean.setDiscount(mSKUProductParam.getCurr_price());
		carbean.setProduct_image(mSKUProductParam.getPic_url());
		carbean.setLocal_SKU_Info_Str(sku_str);
		carbean.setBuy_type(1);
		CartBeans.add(carbean);
		// The total is the current price times the quantity, e.g. 12.5 × 3 = 37.5; it throws if
		// the price string is not numeric.
		float curr_price = Float.parseFloat(mSKUProductParam.getCurr_price());
		float allCost = curr_price * total;

		Intent intent3 = new Intent(mContext, NewOrderActivity.class);
		intent3.putExtra("CartBeans", CartBeans);
		intent3.putExtra("allprice", allCost);
		intent3.putExtra("productcount", total);
		intent3.putExtra("product_type", product_type);
		intent3.putExtra("OrderType", NewOrderActivity.ORDERTYPE_PRODUCT);

		// The popup is dismissed before the order screen starts, and the close listener reports
		// success afterwards.
		dismiss();
		mContext.startActivity(intent3);

		if (mCloseListener != null)
			mCloseListener.onSuccess();

		// The cast requires mContext to be an Activity, which is finished after the order screen
		// starts.
		if (product_type == PRODUCT_TPYR_Promot) {
			((Activity) mContext).finish();
		}
	}

	/**
	 * 去结算
	 * 
	 * @param sku_id
	 * @param sku_str
	 * @param qg_pk
	 */
	private void addToBuyForQG(int sku_id, String sku_str, String qg_pk) {
		// Same item as addToBuy but with buy_type 2, the flash-sale id parsed as an integer, and
		// the flash-sale flag added to the intent; it reports success before starting the screen
		// and dismisses afterwards.
		ArrayList<CartResultbean> CartBeans = new ArrayList<CartResultbean>();

		CartResultbean carbean = new CartResultbean();
		carbean.setSku_id(sku_id);
		carbean.setDespatch_mode(senderMethod);
		carbean.setCount("" + total);
		carbean.setProduct_name(mSKUProductParam.getProduct_name());
		carbean.setProduct_id(mSKUProductParam.getProduct_id());
		carbean.setDiscount(mSKUProductParam.getCurr_price());
		carbean.setProduct_image(mSKUProductParam.getPic_url());
		carbean.setLocal_SKU_Info_Str(sku_str);
		carbean.setId(Integer.parseInt(qg_pk));
		carbean.setBuy_type(2);
		CartBeans.add(carbean);
		float curr_price = Float.parseFloat(mSKUProductParam.getCurr_price());
		float allCost = curr_price * total;

		Intent intent3 = new Intent(mContext, NewOrderActivity.class);
		intent3.putExtra("CartBeans", CartBeans);
		intent3.putExtra("allprice", allCost);
		intent3.putExtra("productcount", total);
		intent3.putExtra("OrderType", NewOrderActivity.ORDERTYPE_PRODUCT);
		intent3.putExtra("QR_FLAG", NewOrderActivity.QR_FLAG_QG);

		if (mCloseListener != null)
			mCloseListener.onSuccess();

		mContext.startActivity(intent3);
		dismiss();

	}

	/**
	 * 加入购物车
	 * 
	 * @param sku_id
	 */
	private void addToCar(int sku_id) {
		// Posts the selection to the cart service; the popup closes and reports success only when
		// ret_code is "0", otherwise it stays open with a failure toast.
		String request_id = App.getApp().getTempDataMap().get("request_id");
		String product_id = mSKUProductParam.getProduct_id();
		String count = "" + total;
		String despatch_mode = senderMethod;
		String discount = mSKUProductParam.getCurr_price();
		String sku_id_str = sku_id + "";
		String buy_type ;
		// The buy type follows the same 2-for-flash-sale, 1-otherwise rule used by the order
		// paths.
		if(type == TYPE_ADDTOBUY_FORQG){
			buy_type = "2";
		}else{
			buy_type = "1";
		}
		CommonPost.addCart(mContext, request_id, product_id, count, despatch_mode, sku_id_str, discount,
				buy_type,new RequestListener() {
					
					@Override
					public void onResponse(String response) {
						LogUtil.logi("23加入购物车response==="+response);
						AddCartbean cartbean = JSON.parseObject(response, AddCartbean.class);
						if (cartbean.getRet_code().equals("0")) {
							DialogUtil.showToast(mContext, "添加成功！");
							dismiss();// 隐藏sku选择的页面
							if (mCloseListener != null) {// 回调
								mCloseListener.onSuccess();
							}

						} else {
							DialogUtil.showToast(mContext, "添加失败！");

						}
					}
					
					@Override
					public void onErrorResponse(VolleyError error) {
						DialogUtil.showToast(mContext, "添加失败！");
					}
				});
	}

	// 添加每个SKU名称的View
	private void addSukNameView() {
		// Creates one titled row per option name, with one chip per value, records the chips under
		// the sku code, and then resets their states through setupSKU.
		if (SKUNameList != null) {
			for (SKUName skuName : SKUNameList) {
				String sku_code = skuName.getSku_code();
				String sku_title = skuName.getSku_title();
				List<View> name_item_list_view = new ArrayList<View>();
				List<String> name_list = skuName.getName_list();
				for (String name : name_list) {
					name_item_list_view.add(getTextView(name, sku_code));
				}
				mSkuAllViewListMap.put(sku_code, name_item_list_view);
				View layout = getSKULayout(sku_title, name_item_list_view);
				sku_layout.addView(layout);
			}
			setupSKU();
		}

	}

	/**
	 * 添加发货方式的view
	 */
	private void addMethodeView() {
		// Runs from the constructor, so unlike initView it needs mSKUProductParam to be non-null;
		// its chips are stored under SendMethod_key so the chip click can restyle the whole row.
		List<View> method_item_list_view = new ArrayList<View>();
		for (String method : mSKUProductParam.getSenderMethod()) {
			method_item_list_view.add(getTextView(method));
		}
		mSkuAllViewListMap.put(SendMethod_key, method_item_list_view);
		View layout = initSendMethodLayout("发货方式", method_item_list_view);
		sendMethod_layout.addView(layout);
	}

	// 返回SKU的Name中的每个名称的TextView添加到对应的SKU名称项的View中
	private View getTextView(final String text, final String sku_code) {
		View textViewLayout = LayoutInflater.from(mContext).inflate(R.layout.sku_item_name_textview, null);
		TextView tv = (TextView) textViewLayout.findViewById(R.id.item_sku_name_tv);
		tv.setEnabled(true);
		tv.setSelected(false);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TextView textView = (TextView) v;
				if (!textView.isSelected()) {
					selectSKU(textView.getTag().toString(), textView.getText().toString());
					textView.setSelected(true);
				}

			}
		});
		tv.setText(text);
		tv.setTag(sku_code);
		return textViewLayout;
	}

	// 返回SKU发货方式的添加到发货方式相对应的SKU名称项的View中
	private View getTextView(final String text) {
		View textViewLayout = LayoutInflater.from(mContext).inflate(R.layout.sku_item_name_textview, null);
		TextView tv = (TextView) textViewLayout.findViewById(R.id.item_sku_name_tv);
		tv.setEnabled(true);
		tv.setSelected(false);
		tv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				TextView tv_sender = (TextView) v;
				String method = tv_sender.getText().toString();
				List<View> mviews = mSkuAllViewListMap.get(SendMethod_key);
				for (View view : mviews) {
					TextView tv_item = (TextView) view.findViewById(R.id.item_sku_name_tv);
					String text = tv_item.getText().toString();
					if (text.equals(method)) {
						tv_item.setTextColor(Color.parseColor("#333333"));
						Drawable pressDrawable2 = mContext.getResources().getDrawable(R.drawable.textview_shape_red);
						tv_item.setBackground(pressDrawable2);
						senderMethod = method;
					} else {
						tv_item.setTextColor(Color.parseColor("#8c8c8c"));
						Drawable unpressDrawable2 = mContext.getResources().getDrawable(R.drawable.textview_shape_white);
						tv_item.setBackground(unpressDrawable2);
					}
				}

			}
		});
		tv.setText(text);
		return textViewLayout;
	}

	// 获取带有SKUName的Layout
	private View getSKULayout(String title, List<View> skuViews) {
		View layout = LayoutInflater.from(mContext).inflate(R.layout.item_sku, null);
		TextView tv_skqTitle = (TextView) layout.findViewById(R.id.skq_title);
		tv_skqTitle.setText(title);
		FlowLayout flowLayout = (FlowLayout) layout.findViewById(R.id.skq_item_list);
		for (View view : skuViews) {
			flowLayout.addView(view);
		}
		return layout;
	}

	// 获取带有发货方式标题的Layout
	private View initSendMethodLayout(String title, List<View> textView_list) {
		View layout = LayoutInflater.from(mContext).inflate(R.layout.item_sku, null);
		TextView tv_skqTitle = (TextView) layout.findViewById(R.id.skq_title);
		tv_skqTitle.setText(title);
		FlowLayout flowLayout = (FlowLayout) layout.findViewById(R.id.skq_item_list);
		for (View view : textView_list) {
			flowLayout.addView(view);
		}
		return layout;
	}

	// 初始化数据
	private void setupSKU() {
		// SKU数据尚未加载
		if (SKUNameList == null) {
			return;
		}
		for (SKUName skuName : SKUNameList) {
			String sku_code = skuName.getSku_code();
			List<View> mViews = mSkuAllViewListMap.get(sku_code);
			for (View view : mViews) {
				TextView tv = (TextView) view.findViewWithTag(sku_code);
				String tv_sku_code = tv.getTag().toString();
				String tv_sku_value = tv.getText().toString();
				Map<String, String> querymap = new HashMap<String, String>();
				querymap.put(tv_sku_code, tv_sku_value);
				int sum = getCount(querymap);
				tv.setSelected(false);
				if (sum > 0) {
					tv.setTextColor(Color.parseColor("#8c8c8c"));
					Drawable drawable = mContext.getResources().getDrawable(R.drawable.textview_shape_white);
					tv.setBackground(drawable);
					tv.setEnabled(true);
				}
			}
		}

	}

	// 选择SKU时对应库存条目选择状态
	protected void selectSKU(String sku_code, String sku_value) {
		// For the tapped code, the matching chip is marked selected and recorded in resultMap
		// while the other enabled chips are unselected. For every other code, each unselected chip
		// is enabled and restyled if the pair (tapped value, that chip's value) has stock; with
		// colour Red tapped, each size chip is checked against {colour: Red, size: that size}.
		for (SKUName skuName : SKUNameList) {
			String tmp_sku_code = skuName.getSku_code();
			if (!tmp_sku_code.equals(sku_code)) {
				List<View> mViews = mSkuAllViewListMap.get(tmp_sku_code);
				for (View view : mViews) {
					TextView tv = (TextView) view.findViewWithTag(tmp_sku_code);
					tv.setEnabled(true);
					if (!tv.isSelected()) {
						String tv_sku_code = tv.getTag().toString();
						String tv_sku_value = tv.getText().toString();
						Map<String, String> querymap = new HashMap<String, String>();
						querymap.put(sku_code, sku_value);
						querymap.put(tv_sku_code, tv_sku_value);
						int sum = getCount(querymap);
						if (sum > 0) {
							tv.setTextColor(Color.parseColor("#8c8c8c"));
							Drawable drawable = mContext.getResources().getDrawable(R.drawable.textview_shape_white);
							tv.setBackground(drawable);
						}
					}
				}

			} else {
				List<View> mViews_curr = mSkuAllViewListMap.get(tmp_sku_code);
				for (View view : mViews_curr) {
					TextView tv = (TextView) view.findViewWithTag(tmp_sku_code);

					String tv_sku_code = tv.getTag().toString();
					String tv_sku_value = tv.getText().toString();
					if (!tv_sku_value.equals(sku_value)) {
						if (tv.isEnabled()) {
							tv.setTextColor(Color.parseColor("#8c8c8c"));
							Drawable drawable = mContext.getResources().getDrawable(R.drawable.textview_shape_white);
							tv.setBackground(drawable);
							tv.setSelected(false);
						}
					} else {
						QueryPairs pairs = new QueryPairs(tv_sku_code, tv_sku_value);
						selectedPairs.add(pairs);
						resultMap.put(tv_sku_code, tv_sku_value);
						tv.setTextColor(Color.parseColor("#333333"));
						Drawable pressDrawable2 = mContext.getResources().getDrawable(R.drawable.textview_shape_red);
						tv.setBackground(pressDrawable2);
						tv.setSelected(true);
					}
				}
			}
		}
		// The bound is the smaller of total stock and the stock matching every choice: allStock 10
		// and matching stock 4 give 4, and a quantity of 6 is cut to 4. With 0 the quantity is
		// left unchanged, but setAmountToView switches to reminder mode.
		int amount = Math.min(allStock, getCount(resultMap));

		selected_stock = amount;
		if (amount > 0 && total > amount) {
			total = amount;
			tv_total.setText("" + total);
		}
		setAmountToView(amount);
		// When a SKU matches all choices, its preview picture replaces the product image unless
		// its URL is empty.
		int skq_product_index = getIndexOfSkuBeanListByMap(resultMap);
		if (skq_product_index != -1) {
			String url = Utils.getPicUrl(SKUBeanList.get(skq_product_index).getPreview_pic());
			if (!TextUtils.isEmpty(url)) {
				Picasso.with(mContext).load(url).placeholder(R.drawable.product_picture).into(iv_product_image);
			}
		}

	}

	/**
	 * 根据sku组合获取对应的sku ID
	 * 
	 * @param queryParm
	 * @return
	 */
	private int getSUKId(Map<String, String> queryParm) {
		// Returns the id of the last SKU whose sku_info equals every chosen pair, or 0 when
		// nothing matches or the data has not loaded; with an empty map every SKU matches, so the
		// last one's id is returned.
		int skuid = 0;
		if (SKUBeanList != null) {

			for (SKUBean skuBean : SKUBeanList) {
				String sku_info_json = skuBean.getSku_info();
				com.alibaba.fastjson.JSONObject sku_item_info_map = JSON.parseObject(sku_info_json);
				Iterator<String> iterator = queryParm.keySet().iterator();
				List<String> sku_code_list = new ArrayList<String>();
				while (iterator.hasNext()) {
					sku_code_list.add(iterator.next());
				}
				int tag = 1;
				for (String sku_code : sku_code_list) {
					if (sku_item_info_map.getString(sku_code).equals(queryParm.get(sku_code))) {
						tag = tag * 1;
					} else {
						tag = tag * 0;
					}
				}
				if (tag == 1) {
					skuid = skuBean.getId();
				}
			}
		}
		return skuid;
	}

	/**
	 * 根据要查找的SKU组合计算库存总和
	 * 
	 * @param queryParm
	 * @return
	 */
	private int getCount(Map<String, String> queryParm) {
		// Sums the stock of the SKUs that match every pair in the query; the local total shadows
		// the quantity field. With beans {colour: Red, size: M, stock 2} and {colour: Red, size:
		// L, stock 3}, the query {colour: Red} gives 5, and an empty query sums all stock.
		int count = 0;
		int total = queryParm.size();
		for (SKUBean skuBean : SKUBeanList) {
			String sku_info_json = skuBean.getSku_info();
			com.alibaba.fastjson.JSONObject sku_item_info_map = JSON.parseObject(sku_info_json);
			if (total == 1) {
				String sku_code = null, sku_value = null;
				Iterator<String> iterator = queryParm.keySet().iterator();
				if (iterator.hasNext()) {
					sku_code = iterator.next();
				}
				if (sku_code != null)
					sku_value = queryParm.get(sku_code);
				if (sku_code != null && sku_value != null) {
					if (sku_item_info_map.getString(sku_code).equals(sku_value)) {
						count += skuBean.getStock();
					}
				}
			} else {
				Iterator<String> iterator = queryParm.keySet().iterator();
				List<String> sku_code_list = new ArrayList<String>();
				while (iterator.hasNext()) {
					sku_code_list.add(iterator.next());
				}
				// The flag is a product of 1s and 0s, so a single mismatched code drops it to 0
				// for this bean.
				int tag = 1;
				for (String sku_code : sku_code_list) {
					if (sku_item_info_map.getString(sku_code).equals(queryParm.get(sku_code))) {
						tag = tag * 1;
					} else {
						tag = tag * 0;
					}
				}
				if (tag == 1) {
					count += skuBean.getStock();
				}
			}
		}
		return count;
	}

	/**
	 * 计算所有的可用产品个数
	 * 
	 * @return
	 */
	private int getAllProduct() {
		// Total stock over all SKUs, which is 0 until the SKU list has loaded; the clear button
		// uses it as the displayed amount.
		int sum = 0;
		if (SKUBeanList != null) {
			for (SKUBean skuBean : SKUBeanList) {
				sum += skuBean.getStock();
			}

		}
		return sum;
	}

	/**
	 * 对View中设置数值
	 */
	private void setAmountToView(int total) {

		// This parameter shadows the field total. A positive amount switches to checkout mode and
		// shows the cart button unless the type is TYPE_ADDTOBUY; zero or less switches to
		// reminder mode and hides it.
		if (total > 0) {
			bt_addToCar.setVisibility(type == TYPE_ADDTOBUY ? View.GONE : View.VISIBLE);
			yuyue = 0;
			bt_addToBuy.setText("结算");
			tv_main_cap.setText(total + "件");
			bt_addToCar.setEnabled(true);

		} else {

			tv_main_cap.setText("0件");
			yuyue = 1;

			bt_addToCar.setEnabled(false);
			bt_addToCar.setVisibility(View.GONE);
			bt_addToBuy.setText("到货提醒");
		}
	}

	/**
	 * 根据SKQ组合获取SKU列表中相对应的SKUBean 的索引
	 * 
	 * @param queryParm
	 * @return
	 */
	private int getIndexOfSkuBeanListByMap(Map<String, String> queryParm) {
		// Uses the same all-pairs match as getSUKId but stops checking a bean at its first
		// mismatch; the last matching index wins, and -1 means no match.
		int index = -1;
		if (SKUBeanList != null) {
			for (int i = 0; i < SKUBeanList.size(); i++) {
				SKUBean skuBean = SKUBeanList.get(i);
				String sku_info_json = skuBean.getSku_info();
				com.alibaba.fastjson.JSONObject sku_item_info_map = JSON.parseObject(sku_info_json);

				Iterator<String> iterator = queryParm.keySet().iterator();
				List<String> sku_code_list = new ArrayList<String>();
				while (iterator.hasNext()) {
					sku_code_list.add(iterator.next());
				}
				int tag = 1;
				for (String sku_code : sku_code_list) {
					if (sku_item_info_map.getString(sku_code).equals(queryParm.get(sku_code))) {
						tag = tag * 1;
					} else {
						tag = tag * 0;
						break;
					}
				}

				if (tag == 1) {
					index = i;
				}
			}
		}
		return index;
	}

	/**
	 * onSuccess follows a successful cart add or the start of the order screen; onFailed follows a
	 * failed SKU load or the close button.
	 */
	public interface onSKUPopuWindowCloseListener {
		public void onSuccess();

		public void onFailed();
	}

	public interface SKUPopuwindowForQGListener {
		public void onSuccessAddToCar();

		public void onFailedAddToBuy();
	}

	/**
	 * Holds one chosen code/value pair; selectSKU appends one for each selection and the clear
	 * button empties the list.
	 */
	private class QueryPairs {

		private String sku_code;
		private String sku_value;

		public QueryPairs(String sku_code, String sku_value) {
			super();
			this.sku_code = sku_code;
			this.sku_value = sku_value;
		}

		public String getSku_code() {
			return sku_code;
		}

		public void setSku_code(String sku_code) {
			this.sku_code = sku_code;
		}

		public String getSku_value() {
			return sku_value;
		}

		public void setSku_value(String sku_value) {
			this.sku_value = sku_value;
		}

	}
}
