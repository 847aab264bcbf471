/*
 * Shows one cartoon's details. It reads the id, title, description, icon URL and share URL from
 * the launching intent, puts the description in a list header, then requests the cartoon's images
 * by id and fills the list when the response arrives. A bottom popup menu, built once in onCreate
 * around the shared itemsOnClick listener, offers two ShareSDK share targets, copying the share
 * link, and cancel. Share results come back through this activity's PlatformActionListener
 * methods, which show a toast. onResume and onPause report page timing to the analytics agent.
 */
package com.briralor.ui.cartoon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.briralor.R;
import com.briralor.adapter.CartoonDetailsListViewAdapter;
import com.briralor.bean.CartoonDetailsBean;
import com.briralor.bean.CartoonDetailsBean.ResultBean_CartoonDetial;
import com.briralor.getdate.CommonPost;
import com.briralor.getdate.RequestListener;
import com.briralor.ui.baseactivity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

public class CartoonDetails extends BaseActivity implements
		PlatformActionListener {

	private TextView tv_top_title;
	private ListView lv_cartoon;
	private Button share_but;
	private TextView tv_cartoon_title;
	private int cartoon_id;
	private String title;
	private String content;
	private String ioc_url;
	private String share_url;
	private SelectPicPopupWindow mSelectPicPopupWindow;
	private final String TAG = "CartoonDetails";

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cartoon_details);
		// itemsOnClick is an instance field set when the activity object is constructed, so it is
		// already non-null here. The popup must exist before the share button in initUI can show
		// it.
		mSelectPicPopupWindow = new SelectPicPopupWindow(this, itemsOnClick);
		initUI();
		// Expects the intent to carry extras, since getExtras() is dereferenced directly. A
		// missing cartoon_id reads as 0 and a missing string key reads as null.
		cartoon_id = getIntent().getExtras().getInt("cartoon_id");
		title = getIntent().getExtras().getString("title");
		content = getIntent().getExtras().getString("content");
		ioc_url = getIntent().getExtras().getString("ioc_url");
		share_url = getIntent().getExtras().getString("share_url");
		Log.i("share_url", String.valueOf(share_url));
		tv_top_title.setText("奶牛漫画");
		tv_cartoon_title.setText(title);
		// The header is added before the adapter, which is only set later in the async response.
		// The header sits at list position 0, ahead of the image rows.
		lv_cartoon.addHeaderView(getHeader(content));

		// Initialises ShareSDK before any ShareSDK.getPlatform call that itemsOnClick makes later.
		ShareSDK.initSDK(this);

		getCartoonImage(cartoon_id);
	}

	/**
	 * Wraps the description in a single TextView inside a LinearLayout. The margins are in pixels,
	 * and the 12.0f text size is in sp, the default unit of setTextSize(float).
	 */
	private View getHeader(String content) {
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 20, 10, 20);
		layoutParams.gravity = Gravity.CENTER;
		TextView tv_content = new TextView(this);
		tv_content.setTextColor(Color.parseColor("#4D4D4D"));
		tv_content.setTextSize(12.0f);
		tv_content.setText(content);
		layout.addView(tv_content, layoutParams);
		return layout;
	}

	private void getCartoonImage(int cartoon_id) {
		CommonPost.getCartoonDetailById(this, cartoon_id, 0, 100,
				new RequestListener() {

					@Override
					public void onResponse(String result) {
						Log.i(TAG, result);
						// fastjson maps the response onto CartoonDetailsBean. Its result_list
						// becomes the new adapter, replacing any earlier one.
						CartoonDetailsBean cartoonlist = JSON.parseObject(
								result, CartoonDetailsBean.class);
						List<ResultBean_CartoonDetial> cartoonImageList = cartoonlist
								.getResult_list();
						lv_cartoon
								.setAdapter(new CartoonDetailsListViewAdapter(
										CartoonDetails.this, cartoonImageList));
					}

					@Override
					public void onErrorResponse(VolleyError error) {
						// String.valueOf turns a null message into the text "null" before it is
						// logged.
						Log.i(TAG, String.valueOf(error.getMessage()));
					}
				});
	}

	public void goBack(View view) {
		finish();
	}

	private void initUI() {
		tv_top_title = (TextView) findViewById(R.id.cartoondetails_top_title);
		tv_cartoon_title = (TextView) findViewById(R.id.cartoondetails_cartoon_title);
		lv_cartoon = (ListView) findViewById(R.id.CartoonDetails_listview);
		share_but = (Button) findViewById(R.id.cartoondetails_top_share);
		share_but.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Anchors the popup to the root layout and shows it at the bottom, horizontally
				// centred, with no offset.
				if (mSelectPicPopupWindow != null)
					mSelectPicPopupWindow.showAtLocation(
							(View) findViewById(R.id.cartoon_main_layout),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});

	}

	/**
	 * 为弹出窗口实现监听类
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			// The share values are copied from the fields on each click, so they reflect what
			// onCreate read from the intent.
			String shareURL = share_url;
			String shareTitle = title + "【精品漫画尽在奶牛家】";
			String shareContent = content;
			String picurlStr = ioc_url;
			switch (v.getId()) {
			// super_share_2 maps to the "WechatMoments" platform and super_share_1 to "Wechat".
			// Both send a SHARE_WEBPAGE card built from the title, description, icon URL and link.
			case R.id.super_share_2:
				Log.i(TAG, "分享给朋友圈");

				Platform.ShareParams web_chat_friend = new Platform.ShareParams();
				web_chat_friend.setTitle(title);
				web_chat_friend.setText(content);
				web_chat_friend.setImageUrl(picurlStr);
				web_chat_friend.setUrl(shareURL);
				web_chat_friend.setShareType(Platform.SHARE_WEBPAGE);
				Platform weixin_friend = ShareSDK
						.getPlatform("WechatMoments");
				// Registering the activity routes the result to onComplete, onError or onCancel
				// below.
				weixin_friend.setPlatformActionListener(CartoonDetails.this); // 设置分享事件回调
				weixin_friend.share(web_chat_friend);

				break;
			case R.id.super_share_1:
				Log.i(TAG, "分享到微信好友");

				Platform.ShareParams wechat = new Platform.ShareParams();
				wechat.setTitle(title);
				wechat.setText(content);
				wechat.setImageUrl(picurlStr);
				wechat.setUrl(shareURL);
				wechat.setShareType(Platform.SHARE_WEBPAGE);

				Platform weixin = ShareSDK.getPlatform("Wechat");
				weixin.setPlatformActionListener(CartoonDetails.this); // 设置分享事件回调

				// 执行图文分享
				weixin.share(wechat);

				break;
			case R.id.super_share_3:
				Log.i(TAG, "super_share_3");

				// Above SDK 11 it stores the link as a raw URI clip labelled with the title;
				// otherwise it uses the text-only clipboard. The toast is shown in both branches.
				if (android.os.Build.VERSION.SDK_INT > 11) {
					ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					c.setPrimaryClip(ClipData.newRawUri(title,
							Uri.parse(shareURL)));

				} else {
					android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					c.setText(shareURL);
				}
				showToast("链接已经复制到剪切板");

				break;
			case R.id.super_share_cancel:
				// Only this case dismisses the popup from inside the listener; the share and copy
				// cases leave it on screen.
				if (mSelectPicPopupWindow != null) {
					mSelectPicPopupWindow.dismiss();
				}

				break;
			default:
				break;
			}
		}

	};

	/**
	 * 分享菜单
	 * 
	 */

	public class SelectPicPopupWindow extends PopupWindow {
		private Button btn_cancel;
		private View mMenuView;
		private ImageButton btn_share_1;
		private ImageButton btn_share_2;
		private ImageButton btn_share_3;


		/**
		 * Inflates the menu with no parent, which is why the lint warning is suppressed. It wires
		 * all four buttons to the one listener given by the activity and makes the window
		 * full-width and content-high. Setting it focusable lets it take touches and the back key.
		 */
		@SuppressLint("InflateParams")
		public SelectPicPopupWindow(Activity context,
				OnClickListener itemsOnClick) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.cartoon_share_popupwindow,
					null);
			// 初始化按钮
			btn_share_1 = (ImageButton) mMenuView
					.findViewById(R.id.super_share_1);
			btn_share_2 = (ImageButton) mMenuView
					.findViewById(R.id.super_share_2);
			btn_share_3 = (ImageButton) mMenuView
					.findViewById(R.id.super_share_3);
			btn_cancel = (Button) mMenuView
					.findViewById(R.id.super_share_cancel);
			// 监听
			btn_share_1.setOnClickListener(itemsOnClick);
			btn_share_2.setOnClickListener(itemsOnClick);
			btn_share_3.setOnClickListener(itemsOnClick);
			btn_cancel.setOnClickListener(itemsOnClick);
			// 设置SelectPicPopupWindow的View
			this.setContentView(mMenuView);
			// 设置SelectPicPopupWindow弹出窗体的宽
			this.setWidth(LayoutParams.MATCH_PARENT);

			// 设置SelectPicPopupWindow弹出窗体的高
			this.setHeight(LayoutParams.WRAP_CONTENT);

			// 设置SelectPicPopupWindow弹出窗体可点击
			this.setFocusable(true);
			// 实例化一个ColorDrawable颜色为半透明
			ColorDrawable dw = new ColorDrawable(0xB0000000);
			// 设置SelectPicPopupWindow弹出窗体的背景
			this.setBackgroundDrawable(dw);

			// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
			mMenuView.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {

					// popu_layout's top and the touch y are both in mMenuView coordinates. For a
					// top of 300, a release at y 120 dismisses the popup, and a release at y 400
					// does not.
					int height = mMenuView.findViewById(R.id.popu_layout)
							.getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
					// Returning true consumes every touch event on the menu view, not just the
					// release.
					return true;
				}
			});

		}
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		showToast("分享被取消！");

	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
		showToast("分享成功！");
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		// Prints the stack trace before the toast; arg2 is dereferenced without a null check.
		arg2.printStackTrace();
		showToast("分享错误！");
	}

}
