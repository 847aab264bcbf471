/*
 * Drives the home screen: onCreate binds views, sets up a looping three-tile Gallery and three
 * cartoon lists, then settles request_id, child_id and birth_date before calling getInfo and
 * getCartoonList. Both requests go through CommonPost. Their callbacks fill the text views and
 * lists and set the mother_state flag, which decides whether the growth panel shows and whether
 * the plan and test tiles open. onResume reloads the head photo when logged in and calls getInfo
 * again. The Back key needs two presses within two seconds to clear the activity stack.
 */
package com.briralor.ui.indexactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.adapter.CartoonListViewAdapter;
import com.briralor.app.App;
import com.briralor.bean.GetUserTipbean;
import com.briralor.bean.HomePageCartoonBean;
import com.briralor.bean.HomePagebean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.cartoon.CartoonDetails;
import com.briralor.ui.cartoon.CartoonListActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.SharedPreferencesUtil;
import com.briralor.utils.Utils;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.briralor.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Most state lives in fields that the network callbacks write and the gallery click handler reads,
 * so those fields can change while the screen is already showing.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener,Animation.AnimationListener{
	private RelativeLayout layout_child_grow;
	/**
	 * One list per cartoon category, filled from index 0, 1 and 2 of the server's result list, in
	 * that order.
	 */
	private ListView lv_yuermanhua ,lv_yuershipu,lv_yuergushi;
	private  final String TAG = "HomePageActivity";
	private int screen_width;
	private TextView tv_homepage_top_content_title;
	/**
	 * Stays empty unless a logged-in onCreate reads it from the BabyInfo preferences; guests send
	 * it empty with the home page request.
	 */
	private String child_id = "";
	SharedPreferences sp;
	/**
	 * Null until getCartoonList receives at least three categories; the row click listeners index
	 * into these, which can only happen once an adapter built from the same list is set.
	 */
	List<HomePageCartoonBean.ReaultListBean.CartoonBean> cartoonList_yueer;
	List<HomePageCartoonBean.ReaultListBean.CartoonBean> cartoonList_shipu;
	List<HomePageCartoonBean.ReaultListBean.CartoonBean> cartoonList_gushi;
	private ImageView iv_homepage_top_content_bg;
	private CircleImageView iv_homepage_mineinfo_headphoto;
	FrameLayout baby_test,baby_plan,baby_today;
	private LinearLayout cartoon_lay;
	Animation blueAnimation1,blueAnimation2,redAnimation1,redAnimation2,greenAnimation1,greenAnimation2;
	/**
	 * Time of the last Back press in milliseconds, or null before the first press; onKeyDown
	 * compares the current time against it.
	 */
	Long lastBackTime = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, so this call has
		// to stay above it.
		this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.homepage);
		
		screen_width = DeviceUtility.getScreenSize(this)[0];
		tv_homepage_top_content_title = (TextView) findViewById(R.id.homepage_top_content_title);
		tv_homepage_jiyu = (TextView) findViewById(R.id.home_jiyu_content);
		iv_homepage_top_content_bg = (ImageView) findViewById(R.id.homepage_top_content_bg);
		iv_homepage_mineinfo_headphoto = (CircleImageView) findViewById(R.id.mine_info_headphoto_center);
		lv_yuermanhua = (ListView) findViewById(R.id.home_manhua_yuer_listview);
		lv_yuershipu = (ListView) findViewById(R.id.home_manhua_shipu_listview);
		lv_yuergushi = (ListView) findViewById(R.id.home_manhua_gushihuiben_listview);
		gallery = (Gallery) findViewById(R.id.homepage_gallery_babay);
		cartoon_lay = (LinearLayout) findViewById(R.id.homepage_cartoon_layout);
		layout_child_grow =  (RelativeLayout) findViewById(R.id.brith_month_count_layout);
		iadp = new ImageAdapter(this);
		gallery.setOnItemSelectedListener(new myOnItemSelectedListener());
		
		DeviceUtility.getScreenSize(HomePageActivity.this);        
		gallery.setGravity(Gravity.CENTER_VERTICAL);        
		gallery.setAdapter(iadp);
		// getCount reports Integer.MAX_VALUE, so starting at position 100 leaves room to scroll
		// both ways; 100 % 3 = 1, so the tips tile starts selected.
		gallery.setSelection(100);
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
	   	         public void onItemClick(AdapterView<?> parent, View v,  
	   	                 int position, long id) { 
	   	        	 // Positions repeat with period three: position 101 gives 101 % 3 = 2, which
	   	        	 // is the test tile.
	   	        	 int choose = position % myImageIds_1.length;
	   	        	 switch (choose) {
						case 0:
							// The plan and test tiles need a login and a born child (mother_state
							// not 0); without a login they open LoginActivity instead, while the
							// tips tile needs no login.
							if(BaseConstants.IS_LONGIN){
								if(mother_state == 0) {
									showToast("该模块只有宝宝已经出生看");
								}else {
									Intent babyPlanIntent = new Intent(HomePageActivity.this , BabyPlanActivity.class);
									babyPlanIntent.putExtra("birth_date", birth_date);
									startActivity(babyPlanIntent);
								}
							}else {
								Intent babyTextIntent = new Intent(HomePageActivity.this , LoginActivity.class);
								startActivity(babyTextIntent);
							}
							break;
						case 1:
							// Tips are fetched once and cached in userTips and creatTime, so later
							// taps show the cached text without a request.
							if(userTips.length() != 0){
								showBabyDayDialog(creatTime, userTips);
							}else {
								// 获取用户每日tips
								CommonPost.getUserTips(HomePageActivity.this, request_id,birth_date, new RequestListener() {
									
									@Override
									public void onResponse(String response) {
										System.out.println("获取今日tips response=="+response);
										GetUserTipbean tipbean = JSON.parseObject(response, GetUserTipbean.class);
										// Any ret_code other than "1" counts as success; the tip
										// fields are only replaced when the raw response contains
										// "result", otherwise the dialog shows the earlier values,
										// which may be empty.
										if(tipbean.getRet_code().equals("1")){
											// ret_code= 0 正确返回  ret_code = 1出错返回
											showToast(tipbean.getRet_msg());
										}else {
											//返回正确就显示：tips result(tips,create_time)
											if(response.contains("result")){
												userTips = tipbean.getResult().getTips();
												creatTime = tipbean.getResult().getCreate_time();
											}
											showBabyDayDialog(creatTime, userTips);
										}
									}

									@Override
									public void onErrorResponse(VolleyError error) {
										Toast.makeText(HomePageActivity.this, "当前网络不给力，请重试！", Toast.LENGTH_SHORT).show();
										System.out.println("获取今日tips error=="+error);
									}
								});
							}
							
							
							
							
							break;
						case 2:
							if(BaseConstants.IS_LONGIN){
								if(mother_state == 0) {
									showToast("该模块只有宝宝已经出生看");
								}else {
									Intent babyTextIntent = new Intent(HomePageActivity.this , TestActivity.class);
									startActivity(babyTextIntent);
								}
							}else {
								Intent babyTextIntent = new Intent(HomePageActivity.this , LoginActivity.class);
								startActivity(babyTextIntent);
							}
							break;

						default:
							break;
						}
	   	         }
   	     });
		
		// The row index maps straight into cartoonList_yueer, which holds because the adapter on
		// this list is built from that same list; the icon path goes through Utils.getPicUrl
		// before it is passed on.
		lv_yuermanhua.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				// 跳入漫画详情
				
				int  cartoonid = cartoonList_yueer.get(index).getId();
				String  title = cartoonList_yueer.get(index).getTitle();
				String  content = cartoonList_yueer.get(index).getContent();
				String  ioc_url = Utils.getPicUrl(cartoonList_yueer.get(index).getIcon_url());
				String  share_url = cartoonList_yueer.get(index).getShare_url();
				Intent intent = new Intent(HomePageActivity.this, CartoonDetails.class);
				intent.putExtra("cartoon_id", cartoonid);
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				intent.putExtra("ioc_url", ioc_url);
				intent.putExtra("share_url", share_url);
				startActivity(intent);
				
			}
		});
		
     // Same detail launch as above, reading from cartoonList_shipu.
     lv_yuershipu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				// 跳入漫画详情
				int  cartoonid = cartoonList_shipu.get(index).getId();
				String  title = cartoonList_shipu.get(index).getTitle();
				String  content = cartoonList_shipu.get(index).getContent();
				String  ioc_url = Utils.getPicUrl(cartoonList_shipu.get(index).getIcon_url());
				String  share_url = cartoonList_shipu.get(index).getShare_url();
				Intent intent = new Intent(HomePageActivity.this, CartoonDetails.class);
				intent.putExtra("cartoon_id", cartoonid);
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				intent.putExtra("ioc_url", ioc_url);
				intent.putExtra("share_url", share_url);
				startActivity(intent);
				
			}
		});
     
     // Same detail launch again, reading from cartoonList_gushi.
     lv_yuergushi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
			// 跳入漫画详情
			
			int  cartoonid = cartoonList_gushi.get(index).getId();
			String  title = cartoonList_gushi.get(index).getTitle();
			String  content = cartoonList_gushi.get(index).getContent();
			String  ioc_url = Utils.getPicUrl(cartoonList_gushi.get(index).getIcon_url());
			String  share_url = cartoonList_gushi.get(index).getShare_url();
			Intent intent = new Intent(HomePageActivity.this, CartoonDetails.class);
			intent.putExtra("cartoon_id", cartoonid);
			intent.putExtra("title", title);
			intent.putExtra("content", content);
			intent.putExtra("ioc_url", ioc_url);
			intent.putExtra("share_url", share_url);
			startActivity(intent);
		}
	});
	  
     
     
	 // These three views are filled only by getInfo, and only when its growth data arrives with
	 // ret_code "0".
	 home_baby_height = (TextView) findViewById(R.id.home_baby_height);
	 home_baby_tw = (TextView) findViewById(R.id.home_baby_tw);
	 home_baby_weight = (TextView) findViewById(R.id.home_baby_weight);
     
     if(BaseConstants.IS_LONGIN){
    	 sp = getSharedPreferences("recordlogin", MODE_PRIVATE);
    	 //获取由登录页面传来的信息
    	 Bundle build = this.getIntent().getExtras();
    	 if(build != null ){
    		    // Extras from the launching Intent take priority; otherwise the value cached in
    		    // the app's temp data map is used.
    		    request_id = build.getString("request_id");
    	    }else {
    		   request_id = App.getApp().getTempDataMap().get("request_id");
    	       }
    	 // For logged-in users the home page request carries request_id and child_id with an empty
    	 // birth date.
    	 birth_date = "";
    	 String mother_state_str = App.getApp().getTempDataMap().get("mother_state");
    	 if(mother_state_str!=null){
    		 // A missing value leaves mother_state unchanged, which is 0 on first create; a
    		 // non-numeric value makes parseInt throw.
    		 mother_state = Integer.parseInt(mother_state_str);
    	 }
    	 child_id = SharedPreferencesUtil.getInstance(this, "BabyInfo").getString("child_id", "");
    	 // This initial visibility can be overridden later when getInfo reads the growth text.
    	 if(mother_state == 0){
    		 layout_child_grow.setVisibility(View.GONE);
    	 }else{
			layout_child_grow.setVisibility(View.VISIBLE);
		}
    	 loadImage();
     }
     else
     {
    	 Bundle bundle = this.getIntent().getExtras();
    	 request_id = "";
    	 // Guests get the birth date from the Intent extras, and fall back to today when it is
    	 // missing or empty.
    	 birth_date = bundle.getString("birth_date");
    	 if(birth_date == null || birth_date.length() <= 0)
    	 {
    		 Calendar c = Calendar.getInstance();
    		 Date d = new Date();
    		 c.setTime(d);
    		 int year =  c.get(Calendar.YEAR);
    		 // Calendar.MONTH is zero-based, hence the +1; the parts are not zero-padded, so the
    		 // fifth of March comes out as year-3-5.
    		 int month = c.get(Calendar.MONTH) + 1;
    		 int d_ate = c.get(Calendar.DATE);
    		 birth_date = year + "-" + month + "-" + d_ate;
    	 }
     }
	     // Both requests run only after request_id, child_id and birth_date are settled, since
	     // getInfo sends them.
	     getInfo();
	     getCartoonList();
	}



	private ImageLoader mImageLoader;
	private ImageLoader.ImageListener listener;
	private TextView home_baby_height;
	private TextView home_baby_tw;
	private TextView home_baby_weight;
	private TextView tv_homepage_jiyu;
	/**
	 * Builds a Volley ImageLoader on the shared JSON request queue with the cache from LoadImage.
	 * It then fetches the same head_pic URL twice, once for the top background and once for the
	 * round head photo. Each view shows changeinfo_head_bg while loading and on error.
	 */
	private void loadImage() {
		NetContext.getInstance(this);
		// 引入缓存机制
		RequestQueue mQueue = NetContext.getInstance(this).getJsonRequestQueue();
		mImageLoader = new ImageLoader(mQueue,LoadImage
				.loadImageByVolley(this));
		listener = ImageLoader.getImageListener(iv_homepage_top_content_bg,
				R.drawable.changeinfo_head_bg, R.drawable.changeinfo_head_bg);
		mImageLoader.get(Utils.getPicUrl(App.getApp().getTempDataMap().get("head_pic")), listener);
		// listener is reassigned only after the first get has taken its own reference, so the two
		// requests target different views.
		listener = ImageLoader.getImageListener(iv_homepage_mineinfo_headphoto,
				R.drawable.changeinfo_head_bg, R.drawable.changeinfo_head_bg);
		mImageLoader.get(Utils.getPicUrl(App.getApp().getTempDataMap().get("head_pic")), listener);
	}
	
	/**
	 * 孕妇首页漫画
	 */
	private void getCartoonList() {
		CommonPost.getHomeCartoonType(HomePageActivity.this, new RequestListener() {
			
			@Override
			public void onResponse(String response) {
				Log.i(TAG, response);
				HomePageCartoonBean  homePagecartoonBean = JSON.parseObject(response, HomePageCartoonBean.class);
				List<HomePageCartoonBean.ReaultListBean> reasultBean = homePagecartoonBean.getResult_list();
				// A missing result list hides the whole cartoon block.
				if(reasultBean!=null){
					Log.i(TAG, reasultBean.size()+"");
					// At least three categories are needed; with fewer, nothing is set and the
					// lists keep whatever they showed before.
					if(reasultBean.size()>2){
						 cartoonList_yueer = reasultBean.get(0).getCartoon_list();
						  cartoonList_shipu  = reasultBean.get(1).getCartoon_list();
						  cartoonList_gushi = reasultBean.get(2).getCartoon_list();
						 lv_yuermanhua.setAdapter(new CartoonListViewAdapter(HomePageActivity.this,cartoonList_yueer));
						 lv_yuershipu.setAdapter(new CartoonListViewAdapter(HomePageActivity.this,cartoonList_shipu));
						 lv_yuergushi.setAdapter(new CartoonListViewAdapter(HomePageActivity.this,cartoonList_gushi));
					}
				}else{
					cartoon_lay.setVisibility(View.GONE);
				}
				
				
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				// valueOf turns a null message into the text "null", because Log.i does not accept
				// a null message.
				Log.i(TAG, String.valueOf(error.getMessage()));
				
			}
		});
		
	}
	
	private void getInfo() {
		//首页接口同时获取tips、寄语、小孩成长进度
		CommonPost.homePage(HomePageActivity.this ,request_id,child_id,birth_date,  new RequestListener() {
			@Override
			public void onResponse(String response) {
				System.out.println("首页同时获取tips、寄语、小孩成长进度response=="+response);
				HomePagebean homePagebean = JSON.parseObject(response, HomePagebean.class);
				// Only ret_code "0" updates the screen; any other code leaves all views and
				// mother_state unchanged.
				if(homePagebean.getRet_code().equals("0")){
					//寄语
					tv_homepage_jiyu.setText(homePagebean.getResult().getSend_word());
					tv_homepage_top_content_title.setText(homePagebean.getResult().getChild_grow());
					String mileStone = homePagebean.getResult().getMile_post_str();
					String textstr = homePagebean.getResult().getChild_grow();
					String baby_height_str = homePagebean.getResult().getHeight();
					String baby_weight_str = homePagebean.getResult().getWeight();
					String baby_tw_str = homePagebean.getResult().getHead_circle();
					String growStr = homePagebean.getResult().getChild_grow();
					// The growth text decides mother_state: text containing 还有 sets 0 and hides
					// the growth panel, and any other text sets 1 and shows it. A null text only
					// hides the panel and leaves mother_state as it was.
					if(growStr != null){
						if(growStr.contains("还有")){
							 mother_state = 0;
							 layout_child_grow.setVisibility(View.GONE);
						}else {
							 mother_state = 1;
							 layout_child_grow.setVisibility(View.VISIBLE);
						}
					}else {
						layout_child_grow.setVisibility(View.GONE);
					}
					home_baby_height.setText(baby_height_str);
					home_baby_weight.setText(baby_weight_str);
					home_baby_tw.setText(baby_tw_str);
					
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(HomePageActivity.this, "当前网络不给力，请重试！", Toast.LENGTH_SHORT).show();
				System.out.println("首页同时获取tips、寄语、小孩成长进度error=="+error);
			}
		});
	}
	
	
	public void getMore(View view) {
		// The clicked view must carry a tag; its text names the category passed to
		// CartoonListActivity.
		String type = view.getTag().toString();
        Log.i(TAG,"type="+type);
          Intent intent =  new Intent(this,CartoonListActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
	}



	/**
	 * Pushes each newly selected gallery position into the adapter so that it redraws with that
	 * tile enlarged.
	 */
	private class myOnItemSelectedListener implements AdapterView.OnItemSelectedListener {          
		
		 public myOnItemSelectedListener() {
	    	 
	    	 }
		public void onItemSelected(AdapterView arg0, View arg1, int arg2,          
	    long arg3) {     
		iadp.notifyDataSetChanged(arg2);
	 }
		public void onNothingSelected(AdapterView<?> arg0 ) {
		} 
	 
	 
	}

	/**
	 * Endless adapter over three tiles: getCount is Integer.MAX_VALUE and every lookup wraps by
	 * taking the position modulo the array length.
	 */
	public class ImageAdapter extends BaseAdapter {
	    int mGalleryItemBackground;          
        private Context mContext;          
        /**
         * Holds the raw selected gallery position, not the wrapped one, because getView compares
         * it with raw positions.
         */
        private int select = 0;
	   
	    
	     public ImageAdapter(Context c) {
	         mContext = c;
	     } 
         public int getCount() {
         	return Integer.MAX_VALUE;
         }
         public Object getItem(int position) {
             return myImageIds_1[position % myImageIds_1.length];
         }         
         public long getItemId(int position) {
             return position % myImageIds_1.length;
         }         
         public View getView(int position, View convertView, ViewGroup parent) {          
             // A new ImageView is built on every call; convertView is not reused.
             ImageView i = new ImageView(mContext);  
             Log.i("position", position+"");
             Log.i("select", select+"");
            // The selected tile uses the myImageIds_1 art at 3/10 of the screen width, and the
            // others use the myImageIds_3 art at 1/4. On a screen 1080 pixels wide that gives
            // squares of 324 and 270 pixels.
            if(select==position){
            	 i.setImageResource(myImageIds_1[position % myImageIds_1.length]);
            	 i.setScaleType(ImageView.ScaleType.CENTER_CROP);
            	 i.setLayoutParams(new Gallery.LayoutParams(screen_width*3/10, screen_width*3/10));	
            }else{
            	 i.setImageResource(myImageIds_3[position % myImageIds_3.length]);
            	 i.setScaleType(ImageView.ScaleType.CENTER_CROP);
            	 i.setLayoutParams(new Gallery.LayoutParams(screen_width/4, screen_width/4));
            }
             return i;
            }         
            /**
             * This overload stores the selected position before the base notifyDataSetChanged asks
             * for a redraw, so getView sees the new value.
             */
            public void notifyDataSetChanged(int albumId) {
        	 select = albumId;
        	 super.notifyDataSetChanged();
        	  }
	  }
	private Gallery gallery;
	private ImageAdapter iadp;
	/**
	 * The tile order fixes the click mapping: index 0 opens the plan screen, 1 the tips dialog and
	 * 2 the test screen. Both arrays must keep the same length and order.
	 */
	private int[] myImageIds_1 = {R.drawable.grow_1, R.drawable.tips_1,R.drawable.text_1};
	private int[] myImageIds_3 = {R.drawable.grow_3, R.drawable.tips_3,R.drawable.text_3};
	/**
	 * Stays 0 until the child is known to be born; the gallery click handler reads it to lock the
	 * plan and test tiles.
	 */
	private int mother_state = 0;
	/**
	 * Cached tip text; an empty string means it has not been fetched yet.
	 */
	private String userTips = "";
	private String creatTime = "";
	private String birth_date;
	private String request_id;
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
	/**
	 * Each pair alternates on its own view: when animation 1 ends, 2 starts, and the other way
	 * round, so the motion loops. Animations are matched by hashCode.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation.hashCode() == blueAnimation1.hashCode()) {
			baby_test.startAnimation(blueAnimation2);
		} else if (animation.hashCode() == blueAnimation2.hashCode()) {
			baby_test.startAnimation(blueAnimation1);
		}
		if (animation.hashCode() == redAnimation1.hashCode()) {
			baby_plan.startAnimation(redAnimation2);
		} else if (animation.hashCode() == redAnimation2.hashCode()) {
			baby_plan.startAnimation(redAnimation1);
		}
		if (animation.hashCode() == greenAnimation1.hashCode()) {
			baby_today.startAnimation(greenAnimation2);
		} else if (animation.hashCode() == greenAnimation2.hashCode()) {
			baby_today.startAnimation(greenAnimation1);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onClick(View view) {
		view.getId();
	}
	
	/**
	 * 弹出宝宝日志
	 */
	public void showBabyDayDialog(String creatTime, String dayContent) {
		// show() runs before setContentView on the window so that the custom layout replaces the
		// one AlertDialog installs when it is first shown.
		final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(
				this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.bady_day);
		dialog.setCancelable(true);
		final ImageButton close = (ImageButton) window
				.findViewById(R.id.baby_day_close);
		final TextView babyDayDate_tv = (TextView) window
				.findViewById(R.id.bady_day_dialogtv1);
		final TextView babyDayContent_tv = (TextView) window
				.findViewById(R.id.bady_day_dialogtv2);
		// The date line shows the tip's creation time, or the device's current date formatted
		// yyyy-MM-dd when there is none.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String newDate = (creatTime != null && creatTime.length() > 0) ? creatTime : df.format(new Date());
		
		babyDayDate_tv.setText(newDate);
		babyDayContent_tv.setText(dayContent);
		
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	@Override
	public void onResume() {
		super.onResume();
		if(BaseConstants.IS_LONGIN){
			// The head photo URL comes from the temp data map, so it is reloaded on each resume to
			// pick up changes.
			loadImage();
		}
		// getInfo runs on every resume, so coming back to this screen refreshes the greeting,
		// growth text, measurements and mother_state.
		getInfo();
		MobclickAgent.onPageStart(TAG); //统计页面
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG); //统计页面
		MobclickAgent.onPause(this);
	}

	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returning true for Back consumes the key, so the first press only shows a toast. A
			// second press within 2000 ms pops every activity on the stack. Presses at 0 and 1500
			// ms exit; presses at 0 and 2500 ms only restart the window.
			boolean flag = true;
			Long currentTime = new Date().getTime();
			if (KeyEvent.KEYCODE_BACK == keyCode) {
				if (lastBackTime == null
						|| (currentTime - lastBackTime) > 2000) {
					showToast("再按一下退出程序");
					lastBackTime = new Date().getTime();
				} else {
					ActivityStackUtil.getInstance().popAllActivity();
				}
			} else {
				// Every key other than Back gets the default handling.
				flag = super.onKeyDown(keyCode, event);
			}
			return flag;
		}



}
