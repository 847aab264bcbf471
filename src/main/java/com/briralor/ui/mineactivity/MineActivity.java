/*
 * Shows the account screen: square tiles for address, favourites, orders, wallet, sharing,
 * about-us and agent pages, plus login or logout buttons. Login state comes from the static flag
 * BaseConstants.IS_LONGIN, and user data comes from App's temp data map. Both onCreate and
 * onResume read that map to load the avatar through a Volley ImageLoader. When logged in, onCreate
 * registers MessageReceiver, which fills the name, result and isUpdate fields that onClick later
 * hands to MyInfo. Most tiles send a logged-out user to LoginActivity, while logout and about-us
 * go through CommonPost requests whose JSON replies are parsed with fastjson.
 */
package com.briralor.ui.mineactivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.Logoutbean;
import com.briralor.bean.aboutusbean;
import com.briralor.constant.BaseConstants;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.LoginActivity;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.strollactivity.pay.AddressEditActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.briralor.utils.activitystackutil.ActivityStackUtil;
import com.briralor.utils.dialogutil.DialogUtil;
import com.briralor.utils.httputil.LoadImage;
import com.briralor.utils.httputil.NetContext;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

/**
 * 我的界面
 * 
 * @ClassName MineActivity
 */
@Deprecated
public class MineActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Action string that MessageReceiver filters on; any broadcast with this action updates the
	 * name and avatar shown here.
	 */
	public static String ACTION_INTENT_RECEIVER = "com.briralor.ui.mineactivity.MyInfo";

	private ImageButton bt_login;
	private ImageButton bt_logout;
	private ImageButton bt_address;
	private ImageButton bt_collect;
	private ImageButton bt_Order;
	private ImageButton bt_wellet;
	private ImageButton bt_share;
	private ImageButton bt_aboutus;
	private ImageButton bt_author;
	private ImageButton bt_super;
	// 分享赚钱的控制区域使用
	private ImageButton bt_angle;
	private ImageButton bt_angle_bg;
	// 空白区域
	private ImageButton bt_blank;
	private ImageView im_mine_info_headphoto;
	private TextView tv_mine_info_name;
	// 订单
	private TextView tv_order_num;
	// 妈妈计遇 及品牌喜爱文本提示
	private TextView tv_mine_jiyu;
	private TextView tv_collect_num;
	// 超级分享
	private LinearLayout mine_super_layout;
	// 分享赚钱的区域总控制条
	private LinearLayout mine_angle_layout;

	private String super_flag;
	private ImageView mine_tellus;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; it stays null until
	 * the first back press, so onKeyDown treats that press as a first tap.
	 */
	Long lastBackTime = null;
	private int item_width;
	// 图片存储
	private ImageLoader mImageLoader;
	private ImageLoader.ImageListener listener;

	/**
	 * Last "result" extra received by MessageReceiver; it is null until a broadcast arrives, and
	 * onClick forwards it to MyInfo.
	 */
	private String result;
	/**
	 * Nickname shown by onResume; it is seeded from the temp map in onCreate and replaced by each
	 * broadcast.
	 */
	private String nickname_str;
	// 判断用户是否更新了个人信息
	private boolean isUpdate;
	private SparseArray agentLeveMap = new SparseArray();
	// 是否有宝宝
	private int mother_state = 0;
	private int agent_level;
	/**
	 * 服务器端传来的关于我们数据
	 */
	private String qq;
	private String weixin;
	private String telephone;

	// 共享存储信息
	private SharedPreferences preferences;
	// 数据请求使用的id
	private String request_id;
	/**
	 * Created and registered only in the logged-in branch of onCreate.
	 */
	private MessageReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.mine);
		// 获得屏幕的宽度
		item_width = DeviceUtility.getScreenSize(MineActivity.this)[0] / 3;
		// Must run before the listener and size calls below, because those calls use the views
		// that initView looks up.
		initView();

		// 登录监听器
		bt_login.setOnClickListener(this);
		// 退出登录监听器
		bt_logout.setOnClickListener(this);
		// 个人信息监听器
		im_mine_info_headphoto.setOnClickListener(this);

		// 收货地址监听器
		bt_address.setMinimumHeight(item_width);
		bt_address.setMinimumWidth(item_width);
		bt_address.setOnClickListener(this);
		// 宝贝收藏监听器
		bt_collect.setMinimumHeight(item_width);
		bt_collect.setMinimumWidth(item_width);
		bt_collect.setOnClickListener(this);
		// 我的订单监听器
		bt_Order.setMinimumHeight(item_width);
		bt_Order.setMinimumWidth(item_width);
		bt_Order.setOnClickListener(this);
		// 我的钱包监听器
		bt_wellet.setMinimumHeight(item_width);
		bt_wellet.setMinimumWidth(item_width);
		bt_wellet.setOnClickListener(this);
		// 推荐给朋友监听器
		bt_share.setMinimumHeight(item_width);
		bt_share.setMinimumWidth(item_width);
		bt_share.setOnClickListener(this);
		// 关于我们监听器
		bt_aboutus.setMinimumHeight(item_width);
		bt_aboutus.setMinimumWidth(item_width);
		bt_aboutus.setOnClickListener(this);
		// 认证信息监听器
		bt_author.setMinimumHeight(item_width);
		bt_author.setMinimumWidth(item_width);
		bt_author.setOnClickListener(this);
		// 超级分享监听器
		bt_super.setMinimumHeight(item_width);
		bt_super.setMinimumWidth(item_width);
		bt_super.setOnClickListener(this);
		// 分享赚钱的背景监听器
		bt_angle_bg.setMinimumHeight(item_width);
		bt_angle_bg.setMinimumWidth(item_width);
		bt_angle_bg.setOnClickListener(this);
		bt_angle.setMinimumHeight(item_width);
		bt_angle.setMinimumWidth(item_width);
		bt_angle.setOnClickListener(this);

		bt_blank.setMinimumHeight(item_width);
		bt_blank.setMinimumWidth(item_width);
		// 查看用户是否登录，已登录时的处理
		if (BaseConstants.IS_LONGIN) {
			NetContext.getInstance(this);
			RequestQueue mQueue = NetContext.getInstance(MineActivity.this)
					.getJsonRequestQueue();
			mImageLoader = new ImageLoader(mQueue,
					LoadImage.loadImageByVolley(this));
			// The same drawable serves as the placeholder while loading and as the image on error.
			listener = ImageLoader.getImageListener(
					im_mine_info_headphoto, R.drawable.changeinfo_head_bg,
					R.drawable.changeinfo_head_bg);
			mImageLoader.get(Utils.getPicUrl(App.getApp().getTempDataMap()
					.get("head_pic")), listener);

			request_id = App.getApp().getTempDataMap().get("request_id");
			String userName = App.getApp().getTempDataMap().get("nick_name");
			String agent_level_str = App.getApp().getTempDataMap()
					.get("agent_level");
			// A missing agent_level leaves the field at 0; a present value must be a decimal
			// integer, or parseInt throws NumberFormatException.
			if (agent_level_str != null)
				agent_level = Integer.parseInt(agent_level_str);
			/* 下面进行设置 */
			nickname_str = userName;
			// 是否有宝宝
			String mother_state_str = App.getApp().getTempDataMap()
					.get("mother_state");
			if (mother_state_str != null) {
				mother_state = Integer.parseInt(mother_state_str);

			}
			// 进行是否是首次使用标记的变量改变
			App.getApp().getTempDataMap().put("isfirst", "0");
			System.out.println("mathor_state=" + mother_state);
			// 注册广播接收者
			registerMessageReceiver();

		}
	}

	// 初始化控件
	private void initView() {
		// 收货地址监听器
		bt_address = (ImageButton) findViewById(R.id.mine_address_button);
		// 我的收藏监听器
		bt_collect = (ImageButton) findViewById(R.id.mine_collection_button);
		// 我的订单监听器
		bt_Order = (ImageButton) findViewById(R.id.mine_order_button);
		// 我的钱包监听器
		bt_wellet = (ImageButton) findViewById(R.id.mine_wallet_button);
		// 推荐给朋友监听器
		bt_share = (ImageButton) findViewById(R.id.mine_share_button);
		// 关于我们监听器
		bt_aboutus = (ImageButton) findViewById(R.id.mine_aboutus_button);
		// 认证信息
		bt_author = (ImageButton) findViewById(R.id.mine_attestation_button);
		// 超级分享
		bt_super = (ImageButton) findViewById(R.id.mine_super_button);
		// 分享赚钱的背景
		bt_angle = (ImageButton) findViewById(R.id.mine_angle_button);
		bt_angle_bg = (ImageButton) findViewById(R.id.mine_angle_bg_button);
		// 空白的背景
		bt_blank = (ImageButton) findViewById(R.id.mine_bankle_button);

		bt_blank = (ImageButton) findViewById(R.id.mine_bankle_button);

		// 退出登录按钮
		bt_logout = (ImageButton) findViewById(R.id.mine_logout_button);
		bt_login = (ImageButton) findViewById(R.id.mine_login_button);

		// 用户的姓名
		tv_mine_info_name = (TextView) findViewById(R.id.mine_nickname_tv);
		// 头像的界面信息
		im_mine_info_headphoto = (ImageView) findViewById(R.id.mine_info_headphoto_center);

		mine_super_layout = (LinearLayout) findViewById(R.id.mine_super_layout);
		// 分享赚钱的控制台
		mine_angle_layout = (LinearLayout) findViewById(R.id.mine_angle_layout);
		// Only one of the two account buttons is made visible, chosen by the login flag at the
		// time of creation.
		if (BaseConstants.IS_LONGIN) {
			// 显示退出登录按钮
			bt_logout.setVisibility(View.VISIBLE);
		} else {
			bt_login.setVisibility(View.VISIBLE);
		}
		/* 进行超级分享的设置 */
		super_flag = App.getApp().getTempDataMap().get("super_flag");
		// A missing super_flag counts as "0", so both sharing sections stay hidden and the wallet
		// check in onClick passes.
		if (super_flag == null)
			super_flag = "0";

		// Only the exact value "0" hides the super-share and share-for-money layouts; any other
		// value shows both.
		if (super_flag.equals("0")) {
			// 不显示
			mine_super_layout.setVisibility(View.GONE);
			// 分享赚钱--不显示
			mine_angle_layout.setVisibility(View.GONE);
		} else {
			// 显示
			mine_super_layout.setVisibility(View.VISIBLE);
			// 分享赚钱--显示
			mine_angle_layout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_info_headphoto_center:
			if (BaseConstants.IS_LONGIN) {
				// 个人资料
				Intent myInfoIntent = new Intent(MineActivity.this,
						MyInfo.class);
				// Before any broadcast has arrived, result is null and isUpdate is false.
				myInfoIntent.putExtra("result", result);
				myInfoIntent.putExtra("isUpdate", isUpdate);
				startActivityForResult(myInfoIntent, 2);
			} else {
				// 登录
				Intent LoginActivity = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity);
			}

			break;
		case R.id.mine_logout_button:// 退出登录
			if (BaseConstants.IS_LONGIN) {
				// Nothing is sent until the user confirms the dialog; the request then carries the
				// request_id read from the temp map.
				DialogUtil.showAlertTextDialog(MineActivity.this, "退出登陆",
						"是否退出当前帐号？", "确定", true, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CommonPost.logout(MineActivity.this, request_id,
										new RequestListener() {
											@Override
											public void onResponse(
													String response) {
												System.out
														.println("5退出登陆 response=="
																+ response);
												Logoutbean logoutbean = JSON
														.parseObject(response,
																Logoutbean.class);
												// On success the steps run in order: close every
												// stacked activity, wipe the shared temp data, store
												// 2 under "getCountlogin", clear the login flag,
												// then call toMainHome.
												if (logoutbean.isResult()) {
													// 序列里面的所有的activity统统清除
													ActivityStackUtil
															.getInstance()
															.popAllActivity();
													App.getApp()
															.getTempDataMap()
															.clear();
													// 用于统计被登录的次数
													SharedPreferences pLoginCounts = getSharedPreferences(
															"getCountlogin",
															0);
													SharedPreferences.Editor eLoginCounts = pLoginCounts
															.edit();
													eLoginCounts.putInt(
															"getCountlogin", 2);
													// commit writes synchronously, so the count is
													// stored before the login flag changes.
													eLoginCounts.commit();
													BaseConstants.IS_LONGIN = false;
													toMainHome();
												} else {
													// If the server reports failure, the user stays
													// logged in and sees the server's message.
													showToast(logoutbean
															.getRet_msg());
												}
											}

											@Override
											public void onErrorResponse(
													VolleyError error) {
												System.out.println("5退出登陆 error=="
														+ error);
												showToast("当网络不给力，请重试!");
											}
										});
							}
						}, null);
			} else {
				showToast("请先登录!");
			}
			break;
		// 登录前的登录按钮
		case R.id.mine_login_button:
			// 登录
			Intent LoginActivity = new Intent(MineActivity.this,
					LoginActivity.class);
			startActivity(LoginActivity);
			break;
		case R.id.mine_address_button:// 收货地址
			if (BaseConstants.IS_LONGIN) {
				Intent intent = new Intent(MineActivity.this,
						AddressEditActivity.class);
				intent.putExtra("request_id", request_id);
				startActivity(intent);
			} else {
				// 登录
				Intent LoginActivity1 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity1);
			}
			break;
		case R.id.mine_collection_button:// 我的收藏
			if (BaseConstants.IS_LONGIN) {
				Intent myCollectIntent = new Intent(MineActivity.this,
						MyCollection.class);
				startActivity(myCollectIntent);
			} else {
				// 登录
				Intent LoginActivity2 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity2);
			}
			break;
		case R.id.mine_order_button:// 我的订单
			if (BaseConstants.IS_LONGIN) {
				Intent intent = new Intent(MineActivity.this,
						MyOrderActivity.class);
				intent.putExtra("request_id", request_id);
				intent.putExtra("tag", 1);
				startActivity(intent);
			} else {
				// 登录
				Intent LoginActivity3 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity3);
			}
			break;
		case R.id.mine_wallet_button:// 我的钱包
			if (BaseConstants.IS_LONGIN) {
				// The wallet opens only when super_flag ends with "0"; for example "0" or "10"
				// opens it, while "1" shows the toast instead.
				if (super_flag.endsWith("0")) {
					Intent my_wallet = new Intent(MineActivity.this,
							mywallet.class);
					startActivity(my_wallet);
				} else {
					showToast("该功能暂时不对天使用户开放......");
				}
			} else {
				// 登录
				Intent LoginActivity5 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity5);
			}
			break;
		case R.id.mine_share_button:// 推荐给朋友
			if (BaseConstants.IS_LONGIN) {
				Intent shareIntent = new Intent(MineActivity.this,
						ShareActivity.class);
				shareIntent.putExtra("Share_Type", ShareActivity.COMM_SHARE);
				startActivity(shareIntent);
			} else {
				// 登录
				Intent LoginActivity6 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity6);
			}
			break;
		case R.id.mine_aboutus_button:// 关于我们
			// No login check here, so guests can also open About Us.
			CommonPost.get_aboutus(MineActivity.this, new RequestListener() {
				@Override
				public void onResponse(String response) {
					System.out.println("获取关于我们 response===" + response);
					Log.i("response---->", response);

					aboutusbean aboutusbean = JSON.parseObject(response,
							aboutusbean.class);
					// The page opens only if ret_code is "0" and a result object is present; if
					// ret_code is "0" with no result, nothing happens.
					if (aboutusbean.getRet_code().equals("0")) {// 请求数据成功
						if (response.contains("result")
								&& aboutusbean.getResult() != null) {// 请求数据成功
							// 获取qq号码
							qq = aboutusbean.getResult().getQq_num();
							// 获取微信号码
							weixin = aboutusbean.getResult().getWeixin_num();
							// 获取电话号码
							telephone = aboutusbean.getResult().getTel_num();
							// 关于我们界面跳转
							gotoaboutus();
						}
					} else {
						showToast(aboutusbean.getRet_msg());
					}

				}

				@Override
				public void onErrorResponse(VolleyError error) {
				}
			});
			break;
		case R.id.mine_super_button:// 超级分享的跳转
			if (BaseConstants.IS_LONGIN) {
				Intent tellUsIntent = new Intent(MineActivity.this,
						AgentActivity.class);
				startActivity(tellUsIntent);
			} else {
				// 登录
				Intent LoginActivity6 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity6);
			}
			break;

		// 分享赚钱的监听器的设置
		case R.id.mine_angle_button:
			if (BaseConstants.IS_LONGIN) {
				Intent shareIntent = new Intent(MineActivity.this,
						ShareActivity.class);
				shareIntent.putExtra("Share_Type", ShareActivity.ANGLE_SHARE);
				startActivity(shareIntent);
			} else {
				// 登录
				Intent LoginActivity6 = new Intent(MineActivity.this,
						LoginActivity.class);
				startActivity(LoginActivity6);
			}
			break;
		}

	}

	public void toMainHome() {
	}

	@Override
	public void onResume() {
		super.onResume();

		// Rebuilds the loader and reloads the avatar on every resume, so an avatar changed
		// elsewhere in the temp map shows up after returning to this screen.
		if (BaseConstants.IS_LONGIN) {
			NetContext.getInstance(this);
			RequestQueue mQueue = NetContext.getInstance(MineActivity.this)
					.getJsonRequestQueue();
			mImageLoader = new ImageLoader(mQueue,
					LoadImage.loadImageByVolley(this));
			listener = ImageLoader.getImageListener(
					im_mine_info_headphoto, R.drawable.changeinfo_head_bg,
					R.drawable.changeinfo_head_bg);
			mImageLoader.get(Utils.getPicUrl(App.getApp().getTempDataMap()
					.get("head_pic")), listener);

			request_id = App.getApp().getTempDataMap().get("request_id");
			// Shows the nickname from onCreate or from the latest broadcast, whichever came last.
			tv_mine_info_name.setText(nickname_str);

		}
		// 友盟
		MobclickAgent.onPageStart("MineActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MineActivity");
		MobclickAgent.onPause(this);
	}

	/** 关于我们--界面跳转 */
	public void gotoaboutus() {
		// Sends the qq, weixin and telephone values that the about-us response stored.
		Intent aboutUsIntent = new Intent(MineActivity.this, AboutUs.class);
		aboutUsIntent.putExtra("qq", qq);
		aboutUsIntent.putExtra("weixin", weixin);
		aboutUsIntent.putExtra("telephone", telephone);
		startActivity(aboutUsIntent);
	}

	/**
	 * 注册广播接收者
	 */
	public void registerMessageReceiver() {
		receiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_INTENT_RECEIVER);
		// The receiver is registered on this activity's context for the single custom action.
		this.registerReceiver(receiver, filter);
	}

	/**
	 * 接收广播，接收用户信息，更新界面显示信息
	 * 
	 */
	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// Expects the extras userName, result, isUpdate and headphoto.
			if (intent.getAction().equals(ACTION_INTENT_RECEIVER)) {
				// 这里设置用户名称/图像
				String userName = intent.getStringExtra("userName");
				result = intent.getStringExtra("result");
				isUpdate = intent.getBooleanExtra("isUpdate", false);
				System.out.println("userName====" + userName);
				nickname_str = userName;
				tv_mine_info_name.setText(userName);

				String headphoto = intent.getStringExtra("headphoto");
				BitmapFactory.Options options = new BitmapFactory.Options();
				// A sample size of 2 halves each dimension, so an 800x600 file decodes to 400x300,
				// a quarter of the pixels.
				options.inSampleSize = 2;
				Bitmap bm = BitmapFactory.decodeFile(headphoto, options);
				im_mine_info_headphoto.setImageBitmap(bm);
				// 刷新头像
				mImageLoader.get(Utils.getPicUrl(result), listener);
			}
		}
	}

	/**
	 * 用于捕获返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Long currentTime = new Date().getTime();
		boolean flag = false;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Two back presses less than 2000 ms apart close every stacked activity; a press after
			// a longer gap, such as 2500 ms, shows the hint again and restarts the timer.
			if (lastBackTime == null
					|| (currentTime - lastBackTime > 2000L)) {
				showToast("再按一下退出程序");
				lastBackTime = new Date().getTime();
			} else {
				ActivityStackUtil.getInstance().popAllActivity();
			}
			// The back key is always consumed, so the default finish never runs for it; other keys
			// go to the superclass.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
