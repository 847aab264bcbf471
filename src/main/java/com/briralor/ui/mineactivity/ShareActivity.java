/*
 * Shows the user's invite code with a QR code for an invitation link, and lets the link be shared.
 * onCreate picks a mode from the "Share_Type" extra: ANGLE_SHARE adds level parameters to the link
 * and draws the QR code once Picasso loads the user's head picture as its logo, while COMM_SHARE
 * draws it at once with a bundled logo. Both set QRCodeBitmap and QRFileName, which the long-press
 * handler uses to save a scaled JPEG. The share button opens a SharePopuWindow and dims the window
 * until it closes.
 */
package com.briralor.ui.mineactivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.toolbox.ImageLoader;
import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.CouponsResultbean;
import com.briralor.bean.Couponsbean;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.ui.h5.WebSiteActivity;
import com.briralor.utils.QRCodeHelper;
import com.briralor.utils.Utils;
import com.briralor.utils.httputil.NetContext;
import com.briralor.view.SharePopuWindow;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 
 * 邀请码及二维码分享
 * 
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener,
		PlatformActionListener {
	private String str_wc_content;
	private String str_wc_title, str_Voucher_pic, str_Voucher_code;
	/**
	 * Values of the "Share_Type" extra; any other value leaves the title, link and QR code unset.
	 */
	public static final int ANGLE_SHARE = 1;
	public static final int COMM_SHARE = 2;

	private static final String taget_url = "http://share.example/share/angel_plan.html";
	private static final String H5_title = "天使计划";
	private static final String TAG = "ShareActivity";

	private TextView top_title;
	private NetContext netContext;
	private ImageButton ib_wechat, ib_friends, ib_link;
	private Button button_doshare;
	private ImageView iv_coupons_pic;
	// 邀请码
	private TextView tv_invite_code;
	// 天使计划
	private TextView tv_plan_info;

	private String userId;
	private CouponsResultbean mCouponsResultbean;
	private Couponsbean couponsbean;
	private ImageLoader mImageLoader;
	private ImageButton back;
	private SharePopuWindow mSharePopuwindow;
	private int share_type = 0;
	private LinearLayout mine_share_layout;

	private String share_title = ""; // 标题
	private String share_contetn = ""; // 内容
	private String invit_code;
	private String appdownUrl; // appdown_url
	/**
	 * Set only once a QR code is drawn; the long-press handler checks it for null before saving.
	 */
	private Bitmap QRCodeBitmap;
	// 头像加载目标，以字段持有避免被回收
	private Target headPicTarget;

	/**
	 * File name inside the save directory, set per mode and per invite level below.
	 */
	private String QRFileName = "";
	private String agent_level = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because Android rejects window
		// features once content is set.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.share);

		share_type = getIntent().getIntExtra("Share_Type", 0);

		back = (ImageButton) findViewById(R.id.back_share);
		back.setOnClickListener(this);

		iv_coupons_pic = (ImageView) findViewById(R.id.coupons_pic);
		tv_invite_code = (TextView) findViewById(R.id.mine_invit_code);
		tv_plan_info = (TextView) findViewById(R.id.plan_info);
		top_title = (TextView) findViewById(R.id.shareactivity_top_title);

		tv_plan_info.setOnClickListener(this);
		tv_plan_info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		tv_plan_info.getPaint().setAntiAlias(true);// 抗锯齿

		ib_friends = (ImageButton) findViewById(R.id.mine_share_2);
		ib_friends.setOnClickListener(this);
		ib_wechat = (ImageButton) findViewById(R.id.mine_share_1);
		ib_wechat.setOnClickListener(this);

		ib_link = (ImageButton) findViewById(R.id.mine_share_3);
		ib_link.setOnClickListener(this);

		button_doshare = (Button) findViewById(R.id.mine_share_doshare_but);
		button_doshare.setOnClickListener(this);

		// The invite code is read from the app-wide temporary data map, then both shown and built
		// into the link.
		invit_code = App.getApp().getTempDataMap().get("proper_code");
		agent_level = App.getApp().getTempDataMap().get("agent_level");
		tv_invite_code.setText(invit_code);

		if (share_type == ANGLE_SHARE) {
			appdownUrl = "http://share.example/share/invite_code.html?inviterCode="
					+ invit_code + "&super_flag=1";

			// 天使
			top_title.setText("邀请天使");
			share_title = "想躺着赚钱，怎么能错过奶牛家。。。";
			share_contetn = "快来注册，赚足您的奶粉钱、包包钱，带着宝宝玩转全球!";

			// The level comes from a differently cased "share_type" extra. For example
			// AGENT_INVITE_TO_GLOD gives a link ending in inviterCode=<code>&super_flag=1&level=2
			// and the file name angle_黄金.jpg, while the common level adds no level parameter.
			int invite_type = getIntent().getIntExtra("share_type", 0);

			if (invite_type == AgentShare.AGENT_INVITE_TO_GLOD) { // 黄金天使
				QRFileName = "angle_黄金.jpg";
				appdownUrl += "&level=2";
			}
			if (invite_type == AgentShare.AGENT_INVITE_TO_SILVER) {
				QRFileName = "angle_白银.jpg";
				appdownUrl += "&level=3";
			}
			if (invite_type == AgentShare.AGENT_INVITE_TO_COMMON) {
				QRFileName = "angle.jpg";
			}

			/**
			 * 
			 * 生成带头像分享二维码
			 */
			String head_pic = App.getApp().getTempDataMap()
					.get("head_pic");
			String head_pic_url = Utils.getPicUrl(head_pic);

			// With no head picture URL this mode draws no QR code, so the image stays blank and a
			// long press saves nothing.
			if (!TextUtils.isEmpty(head_pic_url)) {
				Picasso.with(this).load(head_pic_url)
						.into(headPicTarget = new Target() {
							@Override
							public void onBitmapLoaded(Bitmap bitmap,
									Picasso.LoadedFrom loadedFrom) {
								// The loaded head picture becomes the logo in the centre of the QR
								// code; 400 is the size passed to QRCodeHelper.
								if (appdownUrl != null) {
									QRCodeBitmap = QRCodeHelper
											.getQRCodeWithLogo(appdownUrl,
													bitmap, 400);
									if (QRCodeBitmap != null) {
										iv_coupons_pic
												.setImageBitmap(QRCodeBitmap);
									}
								}
							}

							// Failure and pre-load do nothing, so after a failed load QRCodeBitmap
							// stays null.
							@Override
							public void onBitmapFailed(Drawable drawable) {
							}

							@Override
							public void onPrepareLoad(Drawable drawable) {
							}
						});
			}
		}

		if (share_type == COMM_SHARE) {
			appdownUrl = "http://share.example/share/invite_code.html?inviterCode="
					+ invit_code;

			// 分享邀请码
			top_title.setText("分享邀请码");
			share_title = " 注册就送20元购物券";
			share_contetn = "奶粉、零食、营养品,任性购物无压力...";

			QRFileName = "nainiujia.jpg";

			// Unlike the other mode, the QR code is drawn synchronously during onCreate, using the
			// bundled logo.
			if (appdownUrl != null) {
				Bitmap logo = BitmapFactory.decodeResource(getResources(),
						R.drawable.nainiu_logo);
				QRCodeBitmap = QRCodeHelper.getQRCodeWithLogo(appdownUrl, logo,
						400);
				if (QRCodeBitmap != null) {
					iv_coupons_pic.setImageBitmap(QRCodeBitmap);
				}
			}
		}

		// Long press saves the current QR code; every branch returns true, marking the event as
		// handled.
		iv_coupons_pic.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// 二维码尚未生成时无图可存
				if (QRCodeBitmap == null) {
					return true;
				}
				Matrix matrix = new Matrix();
				// 注意：宽度和高度都给成一样的了，可以看到没有按比例缩放，最终还是正方形
				matrix.postScale(3, 3);
				// Scale 3 on both axes turns a 400x400 QR bitmap into 1200x1200; filter false
				// keeps hard module edges instead of smoothing them.
				Bitmap saveBitmap = Bitmap.createBitmap(QRCodeBitmap, 0, 0,
						QRCodeBitmap.getWidth(), QRCodeBitmap.getHeight(),
						matrix, false);
				// getFile returns null when external storage is not mounted; then nothing is saved
				// and no message is shown.
				File saveFile = getFile();

				if (saveFile != null) {
					FileOutputStream outputStream;
					try {
						outputStream = new FileOutputStream(saveFile);
						// Saved as JPEG at quality 30; the scan broadcast below asks the media
						// scanner to index the new file so galleries show it.
						saveBitmap.compress(Bitmap.CompressFormat.JPEG, 30,
								outputStream);
						Toast.makeText(ShareActivity.this, "图片已经保存!",
								Toast.LENGTH_LONG).show();
						ShareActivity.this.sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
										.fromFile(saveFile)));
						outputStream.close();
					} catch (IOException e) {
						Toast.makeText(ShareActivity.this, "图片保存失败!",
								Toast.LENGTH_LONG).show();
					}
				}
				return true;
			}
		});
	}

	/**
	 * 
	 * 
	 * 回调
	 */
	@Override
	public void onCancel(Platform platform, int arg1) {
		// The result goes through mHandler as TOAST_MSG with the toast text, so it is handled on the
		// handler's thread rather than on the SDK's callback thread.
		Message msg = mHandler.obtainMessage();
		msg.what = TOAST_MSG;
		msg.obj = "分享被取消！";
		mHandler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int arg1,
			HashMap<String, Object> hashMap) {

		Message msg = mHandler.obtainMessage();
		msg.what = TOAST_MSG;
		msg.obj = "分享成功！";
		mHandler.sendMessage(msg);

	}

	@Override
	public void onError(Platform platform, int arg1, Throwable throwable) {

		Message msg = mHandler.obtainMessage();
		msg.what = TOAST_MSG;
		msg.obj = "分享失败！请重试";
		mHandler.sendMessage(msg);
	}

	@Override
	public void onClick(View v) {

		// Decoded on every click, but only the share case puts it into the ShareBean.
		Bitmap nainiulogo = BitmapFactory.decodeResource(getResources(),
				R.drawable.share_nnj_logo);

		switch (v.getId()) {
		case R.id.back_share:
			this.finish();
			break;
		case R.id.mine_share_doshare_but:
			// Title, text and link come from the mode chosen in onCreate; with no mode the title
			// and text stay empty and the link is null.
			ShareBean shareBean = new ShareBean();
			shareBean.setShareTitle(share_title);
			shareBean.setShareText(share_contetn);
			shareBean.setShareImageData(nainiulogo);
			shareBean.setShareUrl(appdownUrl);
			shareBean.setShareTitleUrl(appdownUrl);

			// Share results from the popup go to CoustomPlatformActionListener, which toasts and
			// dismisses it, not to this activity's own PlatformActionListener methods.
			mSharePopuwindow = new SharePopuWindow(ShareActivity.this,
					shareBean, new CoustomPlatformActionListener());
			// 显示窗口
			mSharePopuwindow.showAtLocation(
					(View) findViewById(R.id.main_layout),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			// The dismiss listener restores full opacity after backgroundAlpha(0.3f) below dims
			// the window while the popup is shown.
			mSharePopuwindow.setOnDismissListener(new onPopupWindowDismiss());

			if (mSharePopuwindow != null) {
				backgroundAlpha(0.3f);
				mSharePopuwindow.showAtLocation(
						(View) findViewById(R.id.main_layout), Gravity.BOTTOM
								| Gravity.CENTER_HORIZONTAL, 0, 0);
			}

			break;

		// Opens the angel plan page in WebSiteActivity with the fixed target URL and title.
		case R.id.plan_info:
			// 跳转到H5天使计划
			Intent intent = new Intent(this, WebSiteActivity.class);
			intent.putExtra("target_url", taget_url);
			intent.putExtra("title", H5_title);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(TAG); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	// 向sdcard存储图片文件
	private File getFile() {
		// The path is the fixed subdirectory under external storage plus QRFileName; mkdir creates
		// only that one directory, and an existing file is deleted so the new save replaces it.
		String sdcard_state_str = Environment.getExternalStorageState();
		File file = null;
		if (sdcard_state_str.equals(Environment.MEDIA_MOUNTED)) {
			File SdCardFile = Environment.getExternalStorageDirectory();
			// 产生的图片保存文件。
			String filename = QRFileName;
			file = new File(SdCardFile.getPath() + "/nainiujia/" + filename);
			File parent = file.getParentFile();
			if (!parent.exists()) {
				parent.mkdir();
			}
			if (file.exists()) {
				file.delete();
			}
		}
		return file;
	}

	/**
	 * Sets the activity window's alpha: 0.3 dims everything behind the popup and 1 restores it.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}

	/** popupwindow消失时，背景透明度恢复为1 */
	private class onPopupWindowDismiss implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}

	/**
	 * 
	 * 第三方分享
	 * 
	 */
	private class CoustomPlatformActionListener implements PlatformActionListener {

		/**
		 * Each result shows a toast and then dismisses mSharePopuwindow, which fires
		 * onPopupWindowDismiss and restores the window alpha.
		 */
		@Override
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			showToast("分享成功！");
			mSharePopuwindow.dismiss();
		}

		@Override
		public void onError(Platform plat, int action, Throwable t) {
			showToast("分享失败！");
			mSharePopuwindow.dismiss();
		}

		@Override
		public void onCancel(Platform plat, int action) {
			showToast("分享取消！");
			mSharePopuwindow.dismiss();
		}

	}
}
