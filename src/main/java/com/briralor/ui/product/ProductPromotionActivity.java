/*
 * Fetches a list of promotion time slots from the server and shows them as a scrolling row of
 * tabs. Selecting a tab shows a PromotionFragment for that slot. onCreate reads the open type,
 * start time and product id from the intent, and the request_id from the app's temp data map. It
 * registers the tab listener before the slots load, so the tabs that setupTopTabs adds as selected
 * trigger onTabSelected, which loads the first fragment. Each tab's tag carries its slot start
 * time in milliseconds, which the listener parses back. When the window gains focus, the selected
 * tab is scrolled into view, assuming each tab is 120dp wide.
 */
package com.briralor.ui.product;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.product.ReqProductPromotionTime;
import com.briralor.getdate.RequestListener;
import com.briralor.getdate.nnjopenapi.HomeApi;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.fragment.promotion.PromotionFragment;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ProductPromotionActivity extends BaseActivity {
	private TabLayout promotionTimeListTablayout;
	/**
	 * Assumed pixel width of one tab, 120dp converted for this screen's density; it is used only
	 * to compute the scroll offset in onWindowFocusChanged.
	 */
	private int TabWidth;	
	private String request_id;
	
	private  long enterStatrTime;
	private   int enterProductId;
	private ProgressDialog progressDialog;
	
	
	/**
	 * Chooses how the initial tab is picked. OPENTYPE_MORE (the default) selects the slot the
	 * server flags as current. Any other value selects the slot whose start time equals
	 * enterStatrTime.
	 */
	private int openType=0;
	public static final int OPENTYPE_MORE=0;
	public static final int OPENTYPE_PRODUCT=1;
	public static final String OPENTYPE="OPENTYPE";
	public static final String STARTTIME="PRODUCT_startTime";
	public static final String PRODUCTID="Product_id";
	public static final String TAG="ProductPromotionActivity";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productpromotion);
		promotionTimeListTablayout=(TabLayout) findViewById(R.id.promotion_time_list_tablayout);
		TabWidth= DensityUtil.dip2px(ProductPromotionActivity.this, 120);		
		request_id=App.getApp().getTempDataMap().get("request_id");
		
		
		//获取打开的类型参数。判断是哪个展示入口进项打开
		openType=getIntent().getIntExtra(OPENTYPE, 0);
		enterStatrTime=getIntent().getLongExtra(STARTTIME, 0);
		enterProductId=getIntent().getIntExtra(PRODUCTID, 0);
		
		// The listener has to be in place before loadPromotionTime adds tabs, because addTab(tab,
		// true) reports the selection only to listeners already registered; without it no fragment
		// would appear.
		setupListener();
		loadPromotionTime();
	}

	/**
	 * 初始化tab事件，联动fragment显示不同分类下的内容数据
	 */
	private void setupListener() {
		promotionTimeListTablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			
			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				// The custom view is the one inflated in setupTopTabs, so both text views exist;
				// leaving a tab turns its text back to grey.
				View tabView=tab.getCustomView();
				TextView tv_top_time=(TextView) tabView.findViewById(R.id.item_product_promotion_tab_time);
				TextView tv_top_txt=(TextView) tabView.findViewById(R.id.item_product_promotion_tab_info);	
				
				tv_top_time.setTextColor(getResources().getColor(R.color.grey));
				tv_top_txt.setTextColor(getResources().getColor(R.color.grey));
			}
			
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				

				View tabView=tab.getCustomView();
				TextView tv_top_time=(TextView) tabView.findViewById(R.id.item_product_promotion_tab_time);
				TextView tv_top_txt=(TextView) tabView.findViewById(R.id.item_product_promotion_tab_info);				
				// 更改tab字体颜色
				tv_top_time.setTextColor(getResources().getColor(R.color.custom_red));
				tv_top_txt.setTextColor(getResources().getColor(R.color.custom_red));
				
				// The tag is the Long start time set in setupTopTabs; toString and parseLong turn
				// it back into a number, e.g. tag 1500000000000L gives "1500000000000" and then
				// 1500000000000.
				long select_time=Long.parseLong(tab.getTag().toString());
			
				LogUtil.logi(TAG, select_time+"");
				LogUtil.logi(TAG, enterProductId+"");
				switchProductListFragment(select_time, enterProductId);
				
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});		
	}

	/**
	 * 联动对应时间段的数据
	 * @param select_time
	 * @param enterProductId2
	 */
	private void switchProductListFragment(long select_time, int enterProductId2) {

		// A start time of zero or less shows no fragment and leaves the current one in place;
		// otherwise replace keeps only one fragment in the container at a time.
		if (select_time > 0) {
			PromotionFragment promotionFragment = PromotionFragment.newInstance(
					select_time, request_id, enterProductId2);
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.promotion_fagment, promotionFragment)
					.commit();

		}
		
	}

	public void goBack(View view){
		finish();
	}

	
	/**
	 * 获取抢购的时间列表
	 */
    private void loadPromotionTime(){
   	 // Kept in a field so that both the success and error callbacks can dismiss it.
   	 progressDialog = ProgressDialog.show(ProductPromotionActivity.this,"","正在加载.....");

		HomeApi.getPromotionTime(ProductPromotionActivity.this,"",new RequestListener() {
			
			@Override
			public void onResponse(String response) {
                progressDialog.dismiss();
                // If the response has no result list, only the dialog is dismissed and no tabs are
                // created.
                ReqProductPromotionTime reqProductPromotionTime=JSON.parseObject(response, ReqProductPromotionTime.class);
                
                List<ReqProductPromotionTime.ResultListEntity> prductPromotionTimeList=reqProductPromotionTime.getResult_list();
                if(prductPromotionTimeList!=null){
                	setupTopTabs(prductPromotionTimeList);
                }
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				progressDialog.dismiss();
			}
		});	
	}
	
	/**
	 * 填充 top
	 * @param productPromotonTimeList
	 */
	private void setupTopTabs(List<ReqProductPromotionTime.ResultListEntity> productPromotonTimeList) {
		// The current time is read once, so every tab is compared against the same instant. A slot
		// that started before now is labelled started; any other slot is labelled upcoming. Both
		// start grey, and the selection colour is applied later by onTabSelected.
		long currtime=System.currentTimeMillis();
		LogUtil.logi("setupTopTabs");
		for (int i = 0; i < productPromotonTimeList.size(); i++) {
			View tabView = LayoutInflater.from(this).inflate(R.layout.item_product_promotion_time_tab, null);
			ReqProductPromotionTime.ResultListEntity productPromotionTime=productPromotonTimeList.get(i);
			TextView tv_top_time=(TextView) tabView.findViewById(R.id.item_product_promotion_tab_time);
			TextView tv_top_txt=(TextView) tabView.findViewById(R.id.item_product_promotion_tab_info);
			
			tv_top_time.setText(Utils.formatDateMMDDHHMMSS(productPromotionTime.getStart_time()));
			if (currtime>productPromotionTime.getStart_time()){
				tv_top_txt.setText("已开抢");
				tv_top_time.setTextColor(getResources().getColor(R.color.grey));
				tv_top_txt.setTextColor(getResources().getColor(R.color.grey));			
			}else {

				tv_top_txt.setText("即将开始");
				tv_top_time.setTextColor(getResources().getColor(R.color.grey));
				tv_top_txt.setTextColor(getResources().getColor(R.color.grey));
			}
			
			TabLayout.Tab tab = promotionTimeListTablayout.newTab().setCustomView(tabView);
			// Stores the start time as a Long; onTabSelected reads it back to pick the fragment's
			// time slot.
			tab.setTag(productPromotionTime.getStart_time());
			// In OPENTYPE_MORE, every tab whose current_flag is 1 is relabelled "in progress" and
			// added as selected, so if several are flagged the last one stays selected. Otherwise
			// a tab is selected only on an exact start-time match. If nothing matches, no tab is
			// selected and no fragment is shown.
			if (openType==OPENTYPE_MORE) {
				if(productPromotonTimeList.get(i).getCurrent_flag()==1){
					tv_top_txt.setText("抢购进行中");
					promotionTimeListTablayout.addTab(tab,true);			
				}else{
					promotionTimeListTablayout.addTab(tab,false);
				}			
			} else {
				if(productPromotonTimeList.get(i).getStart_time()==enterStatrTime){
					promotionTimeListTablayout.addTab(tab,true);
				}else{
					promotionTimeListTablayout.addTab(tab,false);
				}
			}

		}
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			//将选中的tab滚动到可见位置
			int index = promotionTimeListTablayout.getSelectedTabPosition();
			// Scrolls to tab index times tab width. For example, index 3 at 120dp lands at 360dp.
			// This runs again every time the window regains focus.
			if (index >= 0) {
				promotionTimeListTablayout.smoothScrollTo(TabWidth*index, 0);
			}
			
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same page name.
		MobclickAgent.onPageEnd("ProductPromotionActivity");
		MobclickAgent.onPause(ProductPromotionActivity.this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ProductPromotionActivity");
		MobclickAgent.onResume(ProductPromotionActivity.this);
	}
}
