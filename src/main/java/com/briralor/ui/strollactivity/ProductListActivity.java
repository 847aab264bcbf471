/*
 * Builds a product-category screen: a sidebar with one row per category, and a matching list of
 * per-category fragments. onCreate reads the launch type, sets up the back button and a Volley
 * image loader, then requests the category list. The response callback appends the categories to
 * mProductTypeListBeans and sends message 0 to mHandler. handleMessage inflates one row per
 * category and clicks the first row. A row click runs switchleftAndRight, which highlights that
 * row by position and resets the others. Rows, beans and fragments share the same index order.
 */
package com.briralor.ui.strollactivity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.briralor.R;
import com.briralor.bean.ProductTypeListbean;
import com.briralor.bean.ProductTypebean;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.ProductListXiaoshouFragment;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Deprecated
public class ProductListActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Intent extra read in onCreate. Value 1 hides the back button and enables the double-press
	 * exit in onKeyDown. Value 2 shows the back button. Any other value, including the default 0,
	 * leaves the button as laid out and keeps normal back handling.
	 */
	public static final String Extra_TYPE_KEY = "Extra_TYPE_KEY";
	public static final int Extra_TYPE_VALUE_TAB = 1;
    public static final int Extra_TYPE_VALUE_STORE = 2;
	
	private ImageButton back;
	/**
	 * Sidebar rows in insertion order. Row i belongs to mProductTypeListBeans.get(i) and
	 * plxf.get(i), and switchleftAndRight depends on that match.
	 */
	private List<LinearLayout> leftLayoutItems;
	/**
	 * One fragment per category, created in setupLayoutItem from the category's type code.
	 */
	private List<ProductListXiaoshouFragment> plxf = new ArrayList<ProductListXiaoshouFragment>();
	private List<String> img_urlList ;			// 图片的url
	private List<String> click_img_urlList;		// 点中的图片的url
	private List<String> typeCodeList;			// 产品分类的编码
	List<ProductTypeListbean> mProductTypeListBeans;

	private LinearLayout leftLayoutRoot;
	private int start_type=0;
	/**
	 * Time in milliseconds of the last back press in tab mode; 0 means no press yet.
	 */
	private long lastBackTime;
	
	private ImageLoader imageLoader;
	private ImageLoader.ImageCache imageCache;
	private NetContext netContext;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.product_list_main);
		Intent intent = getIntent();
		// A missing extra yields 0, which matches neither constant.
		start_type=intent.getIntExtra(Extra_TYPE_KEY, 0);
		FragmentManager fm = getFragmentManager();
     	FragmentTransaction ft = fm.beginTransaction();
     	typeCodeList = new ArrayList<String>();
     	img_urlList = new ArrayList<String>();
     	click_img_urlList = new ArrayList<String>();
     	leftLayoutItems = new ArrayList<LinearLayout>();
     	mProductTypeListBeans = new ArrayList<ProductTypeListbean>();

		back = (ImageButton) findViewById(R.id.top_back11);
		leftLayoutRoot =  (LinearLayout) findViewById(R.id.product_list_main);
		if (start_type==Extra_TYPE_VALUE_TAB) {
			back.setVisibility(View.GONE);
		}else if (start_type==Extra_TYPE_VALUE_STORE) {
			back.setVisibility(View.VISIBLE);
		}
		back.setOnClickListener(this);
		netContext = NetContext.getInstance(this);
		imageCache = LoadImage.loadImageByVolley(this);
		// The loader shares NetContext's JSON request queue and the cache from LoadImage; every
		// sidebar icon is loaded through it.
		imageLoader = new ImageLoader(NetContext.getInstance(this).getJsonRequestQueue(), imageCache);
		// The request is issued last, so the lists and views the callback touches already exist.
		postDate(this);
	}
	
	/**
	 *  联网请求产品类型
	 * 
	 */
	private void postDate(Context context) {
		CommonPost.productType(context, "",new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				ProductTypebean typebean = JSON.parseObject(response, ProductTypebean.class);
				// Because && short-circuits, the size is checked only when the raw text contains
				// "result_list". An empty list adds nothing and sends no message, so the sidebar
				// stays empty.
				if (response.contains("result_list") && typebean.getResult_list().size() > 0) {
					//添加 左侧的fragment
					mProductTypeListBeans.addAll(typebean.getResult_list());
					// Row building is left to handleMessage rather than done inside the network
					// callback.
					mHandler.sendEmptyMessage(0);
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dismissProgressDialog();
				System.out.println("获取产品分error=="+error);
			}
		});
		
	
	
	}

	/**
	 * handleMessage ignores msg.what and builds a row for every bean in mProductTypeListBeans. It
	 * appends rows and does not remove existing children of leftLayoutRoot.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int index=0;
			for (ProductTypeListbean productTypeListbean : mProductTypeListBeans) {

				// Post-increment gives the first bean index 0, the second 1, and so on; the index
				// becomes the row's tag.
				setupLayoutItem(productTypeListbean,index++);
			}
			//默认选中第一个
			if (leftLayoutItems.size()>0) {
				// performClick runs the row's own listener, which calls switchleftAndRight(0) to
				// highlight the first category.
				leftLayoutItems.get(0).performClick();
			}
		}
	};
	/**
	 * 初始化时生成产品类型的左边Item
	 */
	private void setupLayoutItem(ProductTypeListbean productTypeListbean,final int index) {
		// Inflated with no parent, so the row's layout params are supplied at addView below.
		LinearLayout linearLayoutListItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.product_type_listitem_layout, null);
		TextView tv_title = (TextView) linearLayoutListItem.findViewById(R.id.tv_product_list_xiaoshou_1);
		tv_title.setText(productTypeListbean.getType_name());
		tv_title.setTextColor(getResources().getColor(R.color.gray));

		// The bean's icon path is appended to a fixed host prefix; this is the unselected icon.
		String little_imgStr = "http://store.example"+productTypeListbean.getIcon_url();
		NetworkImageView  imageView = (NetworkImageView) linearLayoutListItem.findViewById(R.id.iv_product_list_xiaoshou_1);
		imageView.setImageUrl(little_imgStr, imageLoader);
		
		// The tag stores the row's position; the click listener reads it back.
		linearLayoutListItem.setTag(Integer.valueOf(index));
		linearLayoutListItem.setOnClickListener(new View.OnClickListener(){


			@Override
			public void onClick(View v) {
				// Converts the Integer tag back to a position; for example, the third row has tag
				// 2.
				int tag = Integer.parseInt(v.getTag().toString());
				switchleftAndRight(tag);
			}
		});
		//产品类型列表
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are in pixels: 30 above and 30 below each row.
		lp.setMargins(0, 30, 0, 30);
		lp.gravity=Gravity.CENTER;
		leftLayoutRoot.addView(linearLayoutListItem,lp);
		// Added after addView, so leftLayoutItems stays in the same order as leftLayoutRoot's
		// rows.
		leftLayoutItems.add(linearLayoutListItem) ;
		
		//新建对应的Fragment
		ProductListXiaoshouFragment px = ProductListXiaoshouFragment.newIntance((productTypeListbean.getType_code()));
		// Added at the same position as the row, so plxf.get(i) belongs to category i.
		plxf.add(px);
		FragmentManager fm = getFragmentManager();
     	FragmentTransaction ft = fm.beginTransaction();
     	ft.commitAllowingStateLoss();
		
	}

	/**
	 * Walks every row. The clicked index gets orangeyred text, the getIcon_url_click icon and
	 * showFragment(i); every other row gets gray text and the normal icon. With three rows and
	 * clickIndex 1, row 1 is highlighted and rows 0 and 2 are reset. An out-of-range index resets
	 * every row. mProductTypeListBeans must be at least as long as leftLayoutItems.
	 */
	private void switchleftAndRight(int clickIndex){
		int size = leftLayoutItems.size();
		for(int i=0;i<size;i++){
			LinearLayout linearLayoutListItem = leftLayoutItems.get(i);
			
			ProductTypeListbean productTypeListbean = mProductTypeListBeans.get(i);
			
			TextView tv_title = (TextView) linearLayoutListItem.findViewById(R.id.tv_product_list_xiaoshou_1);
			
			NetworkImageView imageView = (NetworkImageView) linearLayoutListItem.findViewById(R.id.iv_product_list_xiaoshou_1);

			if(clickIndex==i) {
				tv_title.setTextColor(getResources().getColor(R.color.orangeyred));
				String little_imgStr = "http://store.example"+productTypeListbean.getIcon_url_click();
				imageView.setImageUrl(little_imgStr, imageLoader);
				showFragment(i);
            }else{
				tv_title.setTextColor(getResources().getColor(R.color.gray));
				String little_imgStr = "http://store.example"+productTypeListbean.getIcon_url();
				imageView.setImageUrl(little_imgStr, imageLoader);
			}
		}
		
	}
	
	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		
		// The back button is the only view registered with this listener.
		case R.id.top_back11:
			finish();
			break;

		default:
			break;
		}
		
	}

	/**
	 * 展示产品信息碎片
	 * @param index
	 */
	private void showFragment(int index) {
		FragmentManager fm = getFragmentManager();
     	FragmentTransaction ft = fm.beginTransaction();
      	for(int i=0;i<plxf.size();i++){
     	}
     	ft.commitAllowingStateLoss();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only tab mode intercepts the back key; other modes fall through to default handling.
		if(start_type==Extra_TYPE_VALUE_TAB){
			Long currentTime = new Date().getTime();
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				// A second press within 2000 ms closes every stacked activity. Presses at t=0 and
				// t=1500 exit. Presses at t=0 and t=2500 show the hint again and restart the
				// window from 2500.
				if (lastBackTime != 0 && (currentTime - lastBackTime) <= 2000) {
					ActivityStackUtil.getInstance().popAllActivity();
					return true;
				} else {
					showToast("再按一下退出程序");
					// The next press is measured from this time.
					lastBackTime = new Date().getTime();
					return true;
				}
			}
		}
		// Other keys, and every non-tab mode, get the default behavior.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onPause() {
		super.onPause();
		 // Analytics page end is recorded before the session pause; onResume mirrors this with
		 // page start and resume.
		 MobclickAgent.onPageEnd ("ProductListActivity"); 
		MobclickAgent.onPause(this); 
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart ("ProductListActivity"); 
		MobclickAgent.onResume(this);
	}
}
