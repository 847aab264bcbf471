/*
 * Shows one product's detail page and lets a signed-in user share it, favorite it, add it to the
 * cart, buy it or open the cart. onCreate reads the product id from the Intent and the login data
 * from the app's temp map, then calls getProductInfo. That request's callback stores the parsed
 * product in fields and posts an empty message to mCurHandler, which fills every view from those
 * fields: names, prices, favorite state, tabs of extension fragments, the image pager with its
 * dots and the commission rows. The buy and add-to-cart popups report back through onSuccess and
 * onFailed, which both refresh the cart count.
 */
package com.briralor.ui.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.ProductContentImageViewpagerAdapter;
import com.briralor.app.App;
import com.briralor.bean.CartCountbean;
import com.briralor.bean.ProductCollectbean;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.bean.product.ProductContent;
import com.briralor.bean.product.ProductDetails;
import com.briralor.bean.product.ProductExt;
import com.briralor.bean.product.ProductImage;
import com.briralor.bean.product.ProductPrice;
import com.briralor.bean.product.ReqProductDetails;
import com.briralor.bean.sku.SKUProductParam;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.productcontent.ProductExtFragment;
import com.briralor.ui.strollactivity.CartActivity;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.HttpUtil;
import com.briralor.view.SharePopuWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the page listener to move the image dots and the SKU popup close listener to re-read
 * the cart count after the popup finishes.
 */
public class ProductContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
		SKUPopupWindow.onSKUPopuWindowCloseListener {
	/**
	 * Request tags; onStop cancels pending requests by these tags.
	 */
	private static final String TAG_GETPRODUCT = "ProductContentActivity_GetProduct";
	private static final String TAG_FAVOR = "ProductContentActivity_Favor";
	private static final String TAG = "ProductContentActivity"; 
	private Context mContext;
	private ImageButton share_ib, buy_ib, addtoCar_ib, goback_ib, store_ib;
	private RadioButton favor_ib;
	
	private FragmentManager fmg;
	private SKUPopupWindow skuWindow;
	/**
	 * pre holds the index of the currently highlighted tab and is the start position of the next
	 * underline animation.
	 */
	int pre = 0, next = 0;
	/**
	 * Ten dot views, so at most ten gallery images get an indicator.
	 */
	private int[] product_content_piont = { R.id.product_content_piont_img1, R.id.product_content_piont_img2,
			R.id.product_content_piont_img3, R.id.product_content_piont_img4, R.id.product_content_piont_img5,
			R.id.product_content_piont_img6, R.id.product_content_piont_img7, R.id.product_content_piont_img8,
			R.id.product_content_piont_img9, R.id.product_content_piont_img10 };
	/**
	 * width comes from the screen size in onCreate; perwidth is both the tab underline's width and
	 * its step per tab.
	 */
	private int width = 0, height = 0, perwidth = 0; // 屏幕像素点
	private int proeudt_type;
	/**
	 * Is 1 while the product is favorited and 0 otherwise; doFavor reads it to choose which
	 * request to send.
	 */
	private int favor_flag = 0;
	private TextView tv_product_name_top, tv_product_name_bottom, tv_product_currPrice, tv_product_mallPrice,
			tv_product_dicount_number, tv_product_desc, cars_total_tv,tv_price_title;
	/**
	 * Taken from the temp map only when logged in, and sent with the cart, product and favorite
	 * requests; it stays empty for guests.
	 */
	private String request_id = "";
	/**
	 * The agent level as text; the handler parses it to decide which commission rows to show.
	 */
	private String agent_level_str = "";
	public static final int ShopCar_TYPE = 1; // 购物车类型
	private ViewPager vp_product_content_image_viewpager;
	private FrameLayout fragment_nainiuwords;
	private ImageView product_content_tabs_line_iv;
	private LinearLayout product_content_tabs_layout;
	private ProductContentImageViewpagerAdapter imageAdapter;
	private String product_id = "";
	private List<String> tabTitle = new ArrayList<String>();
	private List<ProductImage> productImageList;
	private List<ProductExt> productExtList;
	private Fragment fragment_nainiuword;
	/**
	 * The extension entry with show_level 1, which is shown in its own container instead of as a
	 * tab.
	 */
	private ProductExt mProductExt_nainiuword; 
	private ProductDetails ProductDetails;
	private ProductContent productContent; // 获取的Product信息
	private SKUProductParam productParam; // sku弹出气泡的数据类
	/**
	 * mFragments and tabTitle are filled together, and tab k gets tag k, so a tab's tag is also
	 * its fragment's index.
	 */
	private List<ProductExtFragment> mFragments;
	private List<TextView> mTextViewList;
	private String shareImage;
	private String super_flag;
	private SharePopuWindow mSharePopuwindow;
	private String light_point;
	private TextView dimand_tv,gold_tv,silver_tv;
	private LinearLayout dimand_layout,gold_layout,silver_layout;
	private LinearLayout agnet_bg_layout;
	private LinearLayout share_layout;
	
	@SuppressLint("Handlerleak")
	private Handler mCurHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (productContent != null) {
				product_id = productContent.getId() + "";
				String name = productContent.getProduct_name();
				String barname = productContent.getBrand_name();
				tv_product_name_top.setText(barname);
				tv_product_name_bottom.setText(name);

				tv_product_currPrice.setText("￥" + productContent.getDiscount());
				tv_product_mallPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				shareImage = productContent.getProduct_image();
				// Compares the two price strings; when they are equal there is no markdown, so the
				// struck-through original price and the discount label are hidden.
				if (productContent.getDiscount().equals(productContent.getSales_price())) {
					tv_product_mallPrice.setVisibility(View.GONE);
					tv_product_dicount_number.setVisibility(View.INVISIBLE);
					tv_price_title.setText("价格:");
				} else {
					tv_price_title.setText("尊享价:");
					tv_product_mallPrice.setVisibility(View.VISIBLE);
					tv_product_dicount_number.setVisibility(View.VISIBLE);
					tv_product_mallPrice.setText("原价：￥" + productContent.getSales_price());
					float currPrice = Float.parseFloat(productContent.getDiscount());
					float mallPrice = Float.parseFloat(productContent.getSales_price());
					// Gives the price as tenths of the original, e.g. discount 79 and sales price
					// 100 give 79 / 100 * 10 = 7.9, shown as "(7.9折)".
					float rate = currPrice / mallPrice * 10;
					tv_product_dicount_number.setText("(" + String.format("%.1f", rate) + "折)");
				}
				
				if(ProductDetails != null) { 
					tv_product_desc.setText(ProductDetails.getLightspot());
					light_point = ProductDetails.getLightspot();
				}
				
				if (productContent.isCollect_flag()) {
					favor_flag = 1;
					favor_ib.setChecked(true);
				} else {
					favor_flag = 0;
					favor_ib.setChecked(false);
				}
			}

			if (productExtList != null && !productExtList.isEmpty()) {
				// One entry per list is expected to go to the separate container, so the width is
				// split among the rest. With width 1080 and three entries, perwidth is 1080 / 2 =
				// 540. The max(1, ...) keeps a one-entry list from dividing by zero.
				perwidth = width / Math.max(1, productExtList.size() - 1);
				Log.i(TAG, "width" + width);
				Log.i(TAG, "perwidth" + perwidth);

				// Scans every entry, so when several have show_level 1 the last one wins.
				for (int j = 0; j < productExtList.size(); j++) {
					ProductExt nainiuwordExt = productExtList.get(j);
					if (nainiuwordExt.getShow_level() == 1) {
						mProductExt_nainiuword = nainiuwordExt;
					}
				}
				
				if (mProductExt_nainiuword == null && productExtList.size()> 1) {
					mProductExt_nainiuword =  productExtList.get(0);
				}
				
				// Each entry whose show_level is not 1 becomes a tab with its own fragment and
				// title, added in list order.
				for (int i = 0; i < productExtList.size(); i++) {
					ProductExt ext = productExtList.get(i);
					if (ext.getShow_level() != 1) {
						mFragments.add(ProductExtFragment.newInstance(ext));
						tabTitle.add(ext.getTitle());
					}
				}

				for (int k = 0; k < tabTitle.size(); k++) {
					mTextViewList.add(getTextView(tabTitle.get(k), k));
				}
				// Puts the show_level 1 entry into its own container, separate from the tab
				// fragments.
				if (mProductExt_nainiuword != null) {
					fragment_nainiuword = ProductExtFragment.newInstance(mProductExt_nainiuword);
					switchFragment(R.id.product_content_nainiuwords_fragment, fragment_nainiuword);
				}
				for (int i = 0; i < mTextViewList.size(); i++) {
					product_content_tabs_layout.addView(mTextViewList.get(i));
				}
				// Selects the first tab by default: red text and its fragment shown, which matches
				// pre starting at 0.
				if (!mTextViewList.isEmpty()) {
					mTextViewList.get(0).setTextColor(getResources().getColor(R.color.custom_red));
					switchFragment(R.id.product_content_tabs_fragment, mFragments.get(0));
				}

			}

			if (productImageList != null && !productImageList.isEmpty()) {
				imageAdapter = new ProductContentImageViewpagerAdapter(productImageList, mContext);
				vp_product_content_image_viewpager.setAdapter(imageAdapter);

				// Images past the tenth still load in the pager but have no dot.
				for (int i = 0; i < productImageList.size(); i++) {
					if (i < 10) {
						findViewById(product_content_piont[i]).setVisibility(View.VISIBLE);
					}
				}
			}

			// Sizes the underline to one tab's width; when there is no extension list, perwidth
			// stays 0.
			ViewGroup.LayoutParams pl = product_content_tabs_line_iv.getLayoutParams();
			pl.width = perwidth;
			product_content_tabs_line_iv.setLayoutParams(pl);

			// Builds the data the SKU popup needs for buying or adding to cart. When the product
			// has no details, an empty despatch list is passed.
			productParam = new SKUProductParam(productContent.getProduct_image(), productContent.getProduct_name(),
					productContent.getDiscount(), productContent.getSales_price(), "" + productContent.getId(), 
					ProductDetails != null ? ProductDetails.getDespatch_list() : new ArrayList<String>(),
					"" + productContent.getStock());
			// Each row shows the commission one tier lower by name: gold goes in the diamond row,
			// silver in the gold row and copper in the silver row.
			ProductPrice productPrice = productContent.getProduct_price_dto();
			if(productPrice != null ) {
				dimand_tv.setText(productPrice.getGold_commision());
				gold_tv.setText(productPrice.getSilver_commision());
				silver_tv.setText(productPrice.getCopper_commision());
			}
			
			// Level 1 reveals all three rows, level 2 the gold and silver rows, and level 3 only
			// the silver row; any other level changes no row.
			if(!TextUtils.isEmpty(agent_level_str)) {
				int agent_level = Integer.parseInt(agent_level_str);
				if(agent_level == 1) {
					dimand_layout.setVisibility(View.VISIBLE);
					gold_layout.setVisibility(View.VISIBLE);
					silver_layout.setVisibility(View.VISIBLE);
				}
				if(agent_level == 2) {
					gold_layout.setVisibility(View.VISIBLE);
					silver_layout.setVisibility(View.VISIBLE);
				}
				if(agent_level == 3) {
					silver_layout.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productcontent);
		
		initView();
		// Index 0 of the screen size is taken as the width, which later sets the tab widths.
		width = DeviceUtility.getScreenSize(this)[0];
		height = DeviceUtility.getScreenSize(this)[1];
		mFragments = new ArrayList<ProductExtFragment>();
		mTextViewList = new ArrayList<TextView>();
		fmg = getSupportFragmentManager();
		mContext = this;
		// A missing product_id extra falls back to "1".
		String product_id = getIntent().getStringExtra("product_id");
		if (product_id == null) {
			product_id = "1";
		}

		proeudt_type = getIntent().getIntExtra("product_type", 0);

		// Logged-in users get their request id and agent level from the temp map, the cart count
		// and the agent panel; guests see neither the count nor the panel.
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap().get("request_id");
			agent_level_str = App.getApp().getTempDataMap().get("agent_level");
			getCarTotal();
			agnet_bg_layout.setVisibility(View.VISIBLE);
		} else {
			cars_total_tv.setVisibility(View.INVISIBLE);
			agnet_bg_layout.setVisibility(View.GONE);
		}
		
		// super_flag decides the agent panel's visibility last, so it overrides the login branch
		// above; a missing flag counts as "0" and hides the panel.
		String super_flag = App.getApp().getTempDataMap().get("super_flag");
		if(super_flag == null) {
			super_flag = "0";
		}
		Log.i("super_flag", super_flag);
		if(super_flag.equals("0")) {
			agnet_bg_layout.setVisibility(View.GONE);
		}else {
			agnet_bg_layout.setVisibility(View.VISIBLE);
		}
		
		getProductInfo(product_id, request_id);
	}

	/**
	 * 回到页面时刷新购物车数量
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductContentActivity_new");
		MobclickAgent.onResume(this);
		// Re-reads request_id and the cart count on every return, so a login finished in the login
		// screen opened from this page takes effect here.
		if (BaseConstants.IS_LONGIN) {
			request_id = App.getApp().getTempDataMap().get("request_id");
			getCarTotal();
		} else {
			cars_total_tv.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProductContentActivity_new");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels the product and favorite requests so their callbacks do not act on a stopped
		// page.
		HttpUtil.cancelRequestByTag(this, TAG_GETPRODUCT);
		HttpUtil.cancelRequestByTag(this, TAG_FAVOR);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void getCarTotal() {
		CommonPost.cartCount(this, request_id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				Log.i(TAG, "24购物车数量response===" + response);
				CartCountbean countbean = JSON.parseObject(response, CartCountbean.class);
				// A ret_code of "0" means the result holds the count text; any other code hides
				// the count.
				if (countbean.getRet_code().equals("0")) {
					cars_total_tv.setText(countbean.getResult());
				} else {
					cars_total_tv.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("24购物车数量error===" + error);
			}
		});
	}

	private void initView() {
		vp_product_content_image_viewpager = (ViewPager) findViewById(R.id.product_content_image_viewpager);
		tv_product_name_top = (TextView) findViewById(R.id.product_name_top_tv);
		tv_product_name_bottom = (TextView) findViewById(R.id.product_name_bottom_tv);
		tv_product_currPrice = (TextView) findViewById(R.id.product_curr_price);
		tv_product_mallPrice = (TextView) findViewById(R.id.product_orgin_price);
		tv_product_mallPrice.setVisibility(View.GONE);
		tv_product_dicount_number = (TextView) findViewById(R.id.product_dicount_number);
		tv_product_desc = (TextView) findViewById(R.id.product_desc);
		fragment_nainiuwords = (FrameLayout) findViewById(R.id.product_content_nainiuwords_fragment);
		product_content_tabs_layout = (LinearLayout) findViewById(R.id.product_content_tabs_layout);
		vp_product_content_image_viewpager.setOnPageChangeListener(this);
		share_layout = (LinearLayout) findViewById(R.id.product_share_layout);
		share_ib = (ImageButton) findViewById(R.id.product_share_ib);
		favor_ib = (RadioButton) findViewById(R.id.product_favor_ib);
		cars_total_tv = (TextView) findViewById(R.id.product_cars_total_tv);
		product_content_tabs_line_iv = (ImageView) findViewById(R.id.product_content_tabs_line);
		tv_price_title = (TextView) findViewById(R.id.product_price_title);
		agnet_bg_layout = (LinearLayout) findViewById(R.id.product_content_super_layout);
		dimand_tv = (TextView) findViewById(R.id.product_content_diamond_tv);
		dimand_layout = (LinearLayout) findViewById(R.id.product_content_diamond_layout);
		gold_tv = (TextView) findViewById(R.id.product_content_gold_tv);
		gold_layout = (LinearLayout) findViewById(R.id.product_content_gold_layout);
		silver_tv = (TextView) findViewById(R.id.product_content_silver_tv);
		silver_layout = (LinearLayout) findViewById(R.id.product_content_silver_layout);
		// Each tap toggles the agent panel between a top margin of -50dp, which slides it up, and
		// 0, which shows it fully.
		agnet_bg_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isOpenLayout) {
					isOpenLayout = false;
					switchAgentLayout(DensityUtil.dip2px(ProductContentActivity.this, -50));
				}else {
					isOpenLayout = true;
					switchAgentLayout(0);
				}
			}
		});
	}

	private boolean isOpenLayout = false;
	
	/**
	 * Assumes the panel sits in a FrameLayout, since its layout params are cast to FrameLayout's.
	 */
	private void switchAgentLayout(int marginTop) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) agnet_bg_layout.getLayoutParams();
		lp.setMargins(0, marginTop, 0, 0);
		agnet_bg_layout.setLayoutParams(lp);
	}

	/**
	 * 获取网络数据
	 */
	private void getProductInfo(String product_id, String request_id) {
		showProgressDialog("数据加载中...");
		CommonPost.getProduct(this, request_id, product_id, new RequestListener() {
			@Override
			public void onResponse(String response) {
				Log.i(TAG, response);
				dismissProgressDialog();
				// Only a non-null result fills the fields and triggers the handler, so a failed
				// parse leaves the page unfilled but closes the progress dialog.
				ReqProductDetails reqProductDetails = JSON.parseObject(response, ReqProductDetails.class);
				if (reqProductDetails != null) {
					productContent = reqProductDetails.getResult();
					if(productContent != null) {
						ProductDetails = productContent.getProduct_details();
						productImageList = productContent.getProduct_pic_dto_list();
						productExtList = productContent.getProduct_ext_list();
						mCurHandler.sendEmptyMessage(0);
					}
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				String msg = error.getMessage();
				if (!TextUtils.isEmpty(msg)) {
					showToast(msg);
				}
			}
		}, TAG_GETPRODUCT);
	}

	/**
	 * 动态设置tab栏的TextView
	 */
	private TextView getTextView(String title, final int tag) {
		TextView tv = new TextView(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER;
		lp.weight = 1;
		tv.setLayoutParams(lp);
		tv.setText(title);
		tv.setTextColor(getResources().getColor(R.color.custom_text));
		tv.setGravity(Gravity.CENTER);
		// Stores the tab index, which the click listener reads back to find its fragment and
		// underline position.
		tv.setTag(tag);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int tag = (Integer) v.getTag();
				Log.i(TAG, "tag" + tag);
				// Moves the underline horizontally from the old tab to the new one, e.g. with
				// perwidth 540, going from tab 0 to tab 2 slides it from 0 to 1080.
				int y_start = pre * perwidth;
				int y_end = tag * perwidth;
				pre = tag;

				// Only the clicked tab turns red; every other tab goes back to the normal text
				// color.
				for (TextView tv : mTextViewList) {
					if (tv.getTag().equals(tag)) {
						tv.setTextColor(getResources().getColor(R.color.custom_red));
					} else {
						tv.setTextColor(getResources().getColor(R.color.custom_text));
					}
				}

				product_content_tabs_line_iv.startAnimation(getAnimation(y_start, y_end));

				switchFragment(R.id.product_content_tabs_fragment, mFragments.get(tag));
			}
		});
		return tv;
	}

	/**
	 * tab切换
	 * 
	 * @param fragment
	 */
	private void switchFragment(int laytoutid, Fragment fragment) {
		FragmentManager fmg = getSupportFragmentManager();
		FragmentTransaction ft = fmg.beginTransaction();
		// replace removes whatever fragment the container held, so each container shows one
		// fragment at a time.
		ft.replace(laytoutid, fragment);
		ft.commit();
	}

	private AnimationSet getAnimation(int start, int end) {
		AnimationSet animationSet = new AnimationSet(true);
		// The offsets are pixels relative to the underline's layout position. setFillAfter keeps
		// it at the end offset, which is where the next animation, starting at pre * perwidth,
		// begins.
		TranslateAnimation translateAnimation = new TranslateAnimation(start, end, 0, 0);
		translateAnimation.setDuration(500);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(true);
		return animationSet;
	}

	/**
	 * 分享
	 */
	public void doShare(View view) {
		// Missing account or invite code becomes empty, and empty values are left out of the share
		// link.
		String account =  App.getApp().getTempDataMap().get("account");
		if(account == null) {
			account  = "";
		}
		
		String invitCode = App.getApp().getTempDataMap().get("proper_code");
		if(invitCode == null) {
			invitCode = "";
		}
		
		if (productContent == null) {
			return;
		}
		String product_id = productContent.getId()+"";
		// The link carries the product id, then the account and inviterCode parameters when
		// present, and always ends with panic=0.
		String superaccount_sharelink = "http://shop.example/onlinestore/product/detail.html?product_id=" + product_id;
		if(!TextUtils.isEmpty(account)) {
			String account_str = "&account="+account; 
			superaccount_sharelink += account_str;
		}
		if(!TextUtils.isEmpty(invitCode)) {
			String inviteCodeStr = "&inviterCode=" + invitCode;
			superaccount_sharelink += inviteCodeStr;
		}
		superaccount_sharelink += "&panic=0";
		
		String title = productContent.getProduct_name();
		String content = "";
		if(!TextUtils.isEmpty(light_point)) {
			content = light_point;
		}
		
		// The product's own image is preferred; otherwise the first gallery picture is used;
		// otherwise the picture URL stays empty.
		String picurl = "";
		if (TextUtils.isEmpty(shareImage)) {
			if (productImageList != null && productImageList.size() > 1) {
				picurl = Utils.getPicUrl(productImageList.get(0).getPic_url());
			}
		} else {
			picurl = Utils.getPicUrl(shareImage);
		}
		
		ShareBean shareBean = new ShareBean();
		shareBean.setShareTitle(title);
		shareBean.setShareText(content);
		shareBean.setShareImageUrl(picurl);
		shareBean.setShareUrl(superaccount_sharelink);
		shareBean.setShareTitleUrl(superaccount_sharelink);
		mSharePopuwindow = new SharePopuWindow(this, shareBean, new CoustomPlatformActionListener());
		mSharePopuwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mSharePopuwindow.setOnDismissListener(new onPopupWindowDismiss());
		if (mSharePopuwindow != null) {
			// Dims the whole window to 0.3 while the share popup is open; the dismiss listener
			// restores it to 1.
			backgroundAlpha(0.3f);
			mSharePopuwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Each share outcome shows its own toast and then closes the share popup.
	 */
	private class CoustomPlatformActionListener implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
			showToast("分享成功！");
			mSharePopuwindow.dismiss();
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			showToast("分享失败！");
			mSharePopuwindow.dismiss();
		}

		@Override
		public void onCancel(Platform platform, int i) {
			showToast("分享取消！");
			mSharePopuwindow.dismiss();
		}
	}

	/**
	 * 加入购物车
	 */
	public void doAddToCar(View view) {
		// Adding to cart needs a login; guests are sent to the login screen. The activity passes
		// itself as the close listener so the cart count refreshes afterwards.
		if (BaseConstants.IS_LONGIN) {
			skuWindow = new SKUPopupWindow(mContext, productParam, SKUPopupWindow.TYPE_ADDTOCAR, this);
			skuWindow.setOnDismissListener(new onPopupWindowDismiss());
			if (skuWindow != null) {
				backgroundAlpha(0.3f);
				skuWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else {
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 购买
	 */
	public void doBuy(View view) {
		if (BaseConstants.IS_LONGIN) {
			// Same as add to cart, but with the buy type and the product type read from the
			// Intent.
			skuWindow = new SKUPopupWindow(mContext, productParam, SKUPopupWindow.TYPE_ADDTOBUY, proeudt_type, this);
			skuWindow.setOnDismissListener(new onPopupWindowDismiss());
			if (skuWindow != null) {
				backgroundAlpha(0.3f);
				skuWindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		} else {
			Intent intent = new Intent(mContext, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 返回
	 */
	public void goBack(View view) {
		finish();
	}

	/**
	 * 仓库
	 */
	public void goStore(View view) {
		Intent listIntent = new Intent(this, ProductListTypeActivity.class);
		startActivity(listIntent);
	}

	/**
	 * 收藏购物功能
	 */
	public void doFavor(View view) {
		// Sends 1 when not yet favored and 0 otherwise. On success the check state and favor_flag
		// follow the type sent.
		int type = 0;
		if (BaseConstants.IS_LONGIN) {
			if (favor_flag == 0) {
				type = 1;
			}
			final int collectType = type;
			CommonPost.productCollect(this, request_id, product_id, "" + collectType, new RequestListener() {

				@Override
				public void onResponse(String response) {
					System.out.println("19、收藏操作response==" + response);
					ProductCollectbean collectbean = JSON.parseObject(response, ProductCollectbean.class);
					// On a failed result, the server's message is shown and neither favor_flag nor
					// the check state changes.
					if (!collectbean.isResult()) {
						showToast(collectbean.getRet_msg());
					} else {
						favor_flag = collectType;
						if (collectType == 0) {
							favor_ib.setChecked(false);
						} else {
							favor_ib.setChecked(true);
						}
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					showToast("收藏失败！");
				}
			}, TAG_FAVOR);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// A guest's tap would leave the radio button checked, so it is unchecked again.
			favor_ib.setChecked(false);
		}
	}

	/**
	 * 购物车按钮
	 */
	public void gotoShopCars(View view) {
		if (BaseConstants.IS_LONGIN) {
			Intent intent = new Intent(this, CartActivity.class);
			intent.setFlags(ShopCar_TYPE);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * Window alpha dims the whole activity behind a popup; 1 restores full opacity.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	private class onPopupWindowDismiss implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);

		}

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		// Checks all ten dots but changes only the visible ones; the dot matching the selected
		// page gets the filled image and the others the empty one.
		for (int i = 0; i < 10; i++) {
			if (findViewById(product_content_piont[i]).getVisibility() == View.VISIBLE) {
				if (i == index) {
					((ImageView) findViewById(product_content_piont[i])).setImageResource(R.drawable.product_point);
				} else {
					((ImageView) findViewById(product_content_piont[i])).setImageResource(R.drawable.product_point_no);
				}
			}
		}

	}

	@Override
	public void onSuccess() {
		getCarTotal();
	}

	@Override
	public void onFailed() {
		getCarTotal();
	}
}
