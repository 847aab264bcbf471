/*
 * Binds product cells for a grid from ListProductListbean entries, each with an image, a formatted
 * price, a name, a favourite toggle and an add-to-cart toggle. Cells are recycled through the
 * ViewHold tag, so every bind resets the image and cancels any pending Volley image request first.
 * The favourite toggle posts through CommonPost.productCollect and rolls the button back when the
 * call fails. The cart toggle fetches product details through CommonPost.getProduct and opens an
 * SKUPopupWindow anchored to achor. Both toggles show a toast asking the user to log in when
 * BaseConstants.IS_LONGIN is false.
 */
package com.briralor.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.ListProductListbean;
import com.briralor.bean.ProductCollectbean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.ui.strollactivity.ProductDisplay_1Activity;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;

import java.util.ArrayList;
import java.util.List;

public class ProductDisplayGridviewAdapter extends BaseAdapter {
	Context mContext;
	/**
	 * getCount follows price.length while getView reads productListbeans and productId at the same
	 * position, so each position must exist in all of them.
	 */
	String[] image;
	String[] price;
	String[] jianjie;
	String[] productId;
	String[] CollectFlag;
	private String user_id;
	private String request_id;
	private ImageLoader mImageLoader;
	private View achor;
	private SKUPopupWindow skuWindow;
	private List<ListProductListbean> productListbeans;
	private Handler handler;
	private String list_topicid;
	/**
	 * Flips between 0 and 1 after each successful favourite response.
	 */
	int int_collect_type = 1;

	public ProductDisplayGridviewAdapter(Context mcontext,
			String[] CollectFlag, String[] image, String[] price,
			String[] jianjie, String[] productId, String list_topicid,
			Handler mHandler, List<ListProductListbean> productList, View achor2) {
		super();
		this.mContext = mcontext;
		this.handler = mHandler;
		this.image = image;
		this.price = price;
		this.jianjie = jianjie;
		this.productId = productId;
		this.list_topicid = list_topicid;
		this.CollectFlag = CollectFlag;
		this.achor = achor2;
		NetContext.getInstance(mContext);
		RequestQueue mQueue = NetContext.getInstance(mContext).getJsonRequestQueue();
		mImageLoader = new ImageLoader(mQueue,
				LoadImage.loadImageByVolley(mContext));
		// request_id is read here and again when the favourite toggle is clicked, and user_id stays
		// null when logged out.
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap().get("request_id");
			user_id = App.getApp().getTempDataMap().get("id") ;
		} else {
			request_id = "";
		}
		productListbeans = productList;
	}

	/**
	 * Looks up the cell's views once, when the cell is inflated; both toggles are made
	 * non-focusable so that focusable children do not take focus from the grid item.
	 */
	private class ViewHold {
		public ViewHold(View view) {
			tb1 = (ToggleButton) view.findViewById(R.id.product_display_gridview_item_tb1);
			tb1.setFocusable(false);
			tb2 = (ToggleButton) view.findViewById(R.id.product_display_gridview_item_tb2);
			tb2.setFocusable(false);
			tv = (TextView) view.findViewById(R.id.product_display_gridview_item_tv);
			tv_jianjie = (TextView) view.findViewById(R.id.product_display_gridview_item_tv_jianjie);
			iv = (ImageView) view.findViewById(R.id.product_display_gridview_item_img);
		}

		ImageView iv;
		ToggleButton tb1;
		ToggleButton tb2;
		TextView tv;
		TextView tv_jianjie;
		/**
		 * Pending Volley request for this cell's image, kept so a recycled cell can cancel it
		 * before loading another product's picture.
		 */
		ImageLoader.ImageContainer imageContainer;
	}

	@Override
	public int getCount() {
		return price.length;
	}

	@Override
	public Object getItem(int position) {
		return price[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold vh = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.product_display_gridview_item, null);
			vh = new ViewHold(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHold) convertView.getTag();
		}
		vh.iv.setImageResource(R.drawable.product_display_bg);// 设置默认图片
		// productBean is final so the listeners created below act on this position's bean.
		final ListProductListbean productBean = productListbeans.get(position);
		// Only "true" and "false" change the toggle; any other flag leaves the checked state the
		// recycled cell already had.
		if (productBean.getCollect_flag().equals("true")) {
			vh.tb1.setChecked(true);// 此时收藏按钮是选中的
		} else if (productBean.getCollect_flag().equals("false")) {
			vh.tb1.setChecked(false);// 此时收藏按钮是没选中的
		}
		// Cancelling the old request stops a late response for the previous product from landing
		// in this reused ImageView.
		if (vh.imageContainer != null) {
			vh.imageContainer.cancelRequest();
			vh.imageContainer = null;
		}
		if (productBean.getProduct_image() != null) {
			// The listener shows product_display_bg both while loading and on error.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(vh.iv, R.drawable.product_display_bg, R.drawable.product_display_bg);
				vh.imageContainer = mImageLoader.get(Utils
						.getPicUrl(productBean.getProduct_image()), listener);
		}
		// For example, discount "12.5" parses to 12.5 and shows as "￥12.50"; the outer
		// String.format gets that already formatted text, which has no % sequences, and returns it
		// unchanged. A discount that is not a number throws NumberFormatException out of getView.
		float currprice = Float.parseFloat(productBean.getDiscount());
		vh.tv.setText("￥" + String.format(String.format("%.2f", currprice)));
		vh.tv_jianjie.setText(productBean.getProduct_name());
		// Listeners are attached on every bind and check login state at click time.
		{
			vh.tb1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A ToggleButton has already flipped its checked state when onClick runs, so
					// this flips it back before the toast.
					if (!BaseConstants.IS_LONGIN) {
						((ToggleButton) v).setChecked(!((ToggleButton) v).isChecked());
						DialogUtil.showToast(mContext, "请先登录");
						return;
					}
					request_id = App.getApp().getTempDataMap().get("request_id");
					final ToggleButton tb = (ToggleButton) v;
					// isChecked is the state after the tap: a now-checked button sends collect
					// type "1" and an unchecked one sends "0".
					final boolean isChecked = tb.isChecked();// tb选中时是true，没选中是false
					String str_collect_type = "0";
					if (isChecked) {
						str_collect_type = "1";
					}
					// The product id comes from the productId array at this position, not from
					// productBean.
					CommonPost.productCollect(mContext, request_id,
							productId[position], str_collect_type, new RequestListener() {
								@Override
								public void onResponse(String response) {
									System.out.println("19、收藏操作response=="+response);
									ProductCollectbean collectbean = JSON.parseObject(response, ProductCollectbean.class);
									// On a false result the toggle returns to its pre-tap state
									// and the server's ret_msg is shown.
									if (!collectbean.isResult()) {
										tb.setChecked(!isChecked);
										DialogUtil.showToast(mContext,collectbean.getRet_msg());
									} else {
										// Stores "true" or "false", the same strings getView
										// compares, so a rebound cell shows the new state.
										productBean.setCollect_flag(String.valueOf(isChecked));
										if (int_collect_type == 0) {
											int_collect_type = 1;
										} else {
											int_collect_type = 0;
										}
									}
								}

								@Override
								public void onErrorResponse(VolleyError response) {
									// On a network error the toggle is also returned to its
									// pre-tap state.
									tb.setChecked(!isChecked);
									DialogUtil.showToast(mContext, "收藏失败！");
								}
							});
				}
			});
			vh.tb2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                        if(!BaseConstants.IS_LONGIN){
                            DialogUtil.showToast(mContext,"请先登录");
                            return;
                        }
						// getProduct is called here with an empty request id.
						String product_id = productBean.getId() + "";
						CommonPost.getProduct(mContext,"",product_id,
								new RequestListener(){
									@Override
									public void onErrorResponse(VolleyError response) {
										DialogUtil.showToast(mContext, response.getMessage());
									}
									@Override
									public void onResponse(String response) {
										ReqProductDetails reqProductDetails = JSON.parseObject(response,ReqProductDetails.class);
										if (reqProductDetails != null) {
											ProductContent productContent = reqProductDetails.getResult();
											ProductDetails ProductDetails1 = productContent.getProduct_details();
												// A missing product_details falls back to an empty
												// dispatch list, so the popup still opens.
												List<String> dispacher_methods = ProductDetails1 != null ? ProductDetails1.getDespatch_list() : new ArrayList<String>();
												SKUProductParam productParam = new SKUProductParam(
														productBean.getProduct_image(), productBean.getProduct_name(),
														productBean.getDiscount(), productBean.getSales_price() + "",
														productBean.getId() + "", dispacher_methods,productBean.getStock() + "");
												// mContext must be a ProductDisplay_1Activity, since
												// both showing and dismissing the popup cast it to
												// call switchMask.
												skuWindow = new SKUPopupWindow(mContext,productParam,SKUPopupWindow.TYPE_ADDTOCAR,null);
												skuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
													@Override
													public void onDismiss() {
														((ProductDisplay_1Activity) mContext).switchMask();
													}
												});
												// switchMask runs once just before the popup shows
												// and once more from the dismiss listener, so each
												// open and close switches the mask twice.
												if (skuWindow != null) {
													((ProductDisplay_1Activity) mContext).switchMask();
													skuWindow.showAtLocation(achor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
												}
										}
									}

								});
				}
			});
		}
		return convertView;
	}

}
