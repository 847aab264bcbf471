/*
 * Lists promotional products and handles the share and buy actions the list adapter calls back
 * into. getData fetches the promotion list and builds a new adapter on each non-empty response.
 * doShare builds a product link with optional account and inviter parameters and opens a share
 * popup. doBuy fetches product details and opens an SKU popup. Both popups dim the window to 0.3
 * alpha and restore 1.0 on dismiss, and a successful SKU close reloads the list.
 */
package com.briralor.ui.strollactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.ProductQiangGouListViewAdapter;
import com.briralor.app.App;
import com.briralor.bean.ProductPromotionbean;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.product.SKUPopupWindow;
import com.briralor.utils.Utils;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.view.SharePopuWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class QiangGouActivity extends BaseActivity implements View.OnClickListener,ProductQiangGouListViewAdapter.onShareCallBack{
	
	private ImageButton gobackbut;
	private ListView mListView;
	private final String TAG="QiangGouActivity";
	private SharePopuWindow mSharePopuwindow;
	private ProductQiangGouListViewAdapter listAdapter;
	private ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qiang_gou);
		
		progressDialog=DialogUtil.getLoadProcessDialog(this);
		mListView = (ListView) findViewById(R.id.qg_listview);
		gobackbut = (ImageButton) findViewById(R.id.qg_top_back);
		gobackbut.setOnClickListener(this);
		getData(QiangGouActivity.this);
	}
	private void getData(Context context) {
    	// Shown before the request; both callbacks cancel it.
    	progressDialog.show();
    	CommonPost.product_promotion(this, new RequestListener() {
    		
    		public void onResponse(String response) {
    			System.out.println("获取促销产品response=="+response);
    			progressDialog.cancel();
				ProductPromotionbean productPromotionBean=JSON.parseObject(response,ProductPromotionbean.class);
				// An empty result leaves the list untouched, so any earlier adapter stays in
				// place.
				if(productPromotionBean.getResult_list().size()>0){
					Log.i(TAG, productPromotionBean.getResult_list().get(0).getPic_url());
					List<ProductPromotionbean.ProductPromotionResultbean> productList = productPromotionBean.getResult_list();
					
					// Each call replaces the adapter, so a reload rebuilds the whole list from the
					// response.
					listAdapter=new ProductQiangGouListViewAdapter(context,productList,QiangGouActivity.this)                       ;
					mListView.setAdapter(listAdapter);
					
				}
			}


			public void onErrorResponse(VolleyError error) {
				progressDialog.cancel();
				 System.out.println("获取促销产品error=="+error.getMessage());
			}
		});
    
    }



	@Override
	public void onClick(View v) 
	{
		int id = v.getId();
		switch (id) 
		{
		case R.id.qg_top_back:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	protected void onPause() 
	{
		super.onPause();
		MobclickAgent.onPageEnd("QiangGouActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	public void onResume() 
	{
		super.onResume();
		MobclickAgent.onPageStart("QiangGouActivity");
		MobclickAgent.onResume(this);
	}
	/**
	 * Called by the adapter with the product's id, name, image path and share text.
	 */
	@Override
	public void doShare(String product_id,String product_name,String product_url,String lingthpoint) {
		// Missing map entries become empty strings, so the checks below skip them.
		String account=(String) (App.getApp().getTempDataMap().get("account"));
		if(account==null){
			account="";
		}
		String invitCode=(String) (App.getApp().getTempDataMap().get("proper_code"));
		if(invitCode==null){
			invitCode="";
		}
		// Builds the link as the base plus product_id, then &account and &inviterCode only when
		// non-empty, and always &panic=1. For id 7, account "a" and no code, it ends in
		// ?product_id=7&account=a&panic=1.
		String superaccount_sharelink="http://store.example/onlinestore/product/detail.html?product_id="+product_id;
		if(!TextUtils.isEmpty(account)){
			String account_str="&account="+account;
			superaccount_sharelink=superaccount_sharelink+account_str;
		}
		if(!TextUtils.isEmpty(invitCode)){
			String inviteCodeStr="&inviterCode="+invitCode;
			superaccount_sharelink=superaccount_sharelink+inviteCodeStr;
		}
		superaccount_sharelink=superaccount_sharelink+"&panic=1";
		// Utils.getPicUrl turns the product path into the share image URL.
		String shareImageUrl=Utils.getPicUrl(product_url);
		ShareBean shareBean = new ShareBean();
		shareBean.setShareTitle(product_name);
		shareBean.setShareText(lingthpoint);
		shareBean.setShareImageUrl(shareImageUrl);
		shareBean.setShareUrl(superaccount_sharelink);
		shareBean.setShareTitleUrl(superaccount_sharelink);
		
		mSharePopuwindow =new SharePopuWindow(QiangGouActivity.this,shareBean,
				new CoustomPlatformActionListener());
		mSharePopuwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// The dismiss listener restores the full opacity that the 0.3 dim below sets.
		mSharePopuwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				QiangGouActivity.this.setWindowsAlpha(1.0f);
			}
		});
		if(null != mSharePopuwindow){
			setWindowsAlpha(0.3f);
			mSharePopuwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
	/**
	 * Name, image, id and despatch list come from the fetched details. Prices and stock come from
	 * the promotion arguments, converted to strings. The SKU param id is set to pk_id.
	 */
	@Override
	public void doBuy(String pk_id,String product_id,float curr_price,float mall_price,int stock) {
		final String pk_id_str=pk_id;
		CommonPost.getProduct(this, "", product_id, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				Log.i(TAG, response);
				// The parsed response is only checked for null; the result and its details are
				// used without checks.
				ReqProductDetails reqProductDetails=JSON.parseObject(response,ReqProductDetails.class);
				if(reqProductDetails!=null){
					ProductContent productContent=reqProductDetails.getResult();
					ProductDetails productDetails=productContent.getProduct_details();
					SKUProductParam productParam=new SKUProductParam(productContent.getProduct_image(), productContent.getProduct_name(), ""+curr_price, 
							""+mall_price,""+productContent.getId(), productDetails.getDespatch_list(),""+stock);
					productParam.setId(pk_id_str);
					// CustomOnPopuWindowListener receives the popup's close result.
					SKUPopupWindow skuWindow = new SKUPopupWindow(QiangGouActivity.this ,productParam, SKUPopupWindow.TYPE_ADDTOBUY_FORQG, new CustomOnPopuWindowListener());
					if(skuWindow != null){
						skuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								QiangGouActivity.this.setWindowsAlpha(1.0f);
							}
						});
						setWindowsAlpha(0.3f);
						skuWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				QiangGouActivity.this.showToast("获取商品信息失败！");
				
			}
		});
	}
	/**
	 * Each outcome shows a toast and dismisses mSharePopuwindow, whose dismiss listener restores
	 * the window alpha.
	 */
	private class CoustomPlatformActionListener implements PlatformActionListener {
		
		/**分享成功*/
		@Override
		public void onComplete(Platform platform, int i,
				HashMap<String, Object> hashMap) {
			QiangGouActivity.this.showToast("分享成功！");
			mSharePopuwindow.dismiss();
		}
		/**分享失败*/
		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			QiangGouActivity.this.showToast("分享失败！");
			mSharePopuwindow.dismiss();
		}
		/**分享取消*/
		@Override
		public void onCancel(Platform platform, int i) {
			QiangGouActivity.this.showToast("分享取消！");
			mSharePopuwindow.dismiss();
		}
	}
	/**
	 * Sets alpha on the whole activity window: 0.3 dims it behind a popup and 1.0 restores it.
	 */
	private void setWindowsAlpha(float f) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().setAttributes(lp);
	}
	
	private class CustomOnPopuWindowListener implements SKUPopupWindow.onSKUPopuWindowCloseListener{

			/**
			 * After a successful SKU close, the promotion list is requested again with the
			 * progress dialog, so the list is rebuilt from the server.
			 */
			@Override
			public void onSuccess() {
				//获取促销数据
				getData(QiangGouActivity.this);
			}

			/**
			 * A failed close changes nothing on this screen.
			 */
			@Override
			public void onFailed() {
				
			}
	}


}
