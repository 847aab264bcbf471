/*
 * Shows a full-width popup of share targets and, when one is tapped, builds share parameters from
 * the supplied ShareBean and hands them to ShareSDK for that platform. The constructor inflates
 * the layout, looks up the seven views, points them all at this window's onClick, initialises the
 * SDK and configures the popup. Each share branch reports its outcome only through the
 * PlatformActionListener passed in, and none of them dismiss the window; only the cancel text
 * does.
 */
package com.briralor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.briralor.R;
import com.briralor.bean.localstore.ShareBean;

@SuppressLint("InlinedApi")
public class SharePopuWindow extends PopupWindow implements
		 OnClickListener {

	private Context mContext;
	private View mViewRoot;
	// 分享到微信
	private ImageView share_wechat_iv;
	// 分享到微信朋友圈
	private ImageView share_time_iv;
	// 分享到腾讯QQ
	private ImageView shate_qq_iv;
	// 分享到QQ空间
	private ImageView share_qq_zone_iv;
	// 分享到新浪微博
	private ImageView share_weibo_iv;
	// 分享到短信
	private ImageView share_link_iv;
	// 取消
	private TextView tv_cancle;

	/**
	 * Source of title, text, links and images for every share; it is read again on each tap
	 * without a null check, so it must be non-null whenever a share icon is clicked.
	 */
	private ShareBean mShareBean;
	/**
	 * Attached unchanged to whichever platform is shared to, so success, failure and cancellation
	 * from all six targets arrive at this one callback.
	 */
	private PlatformActionListener mPlatformActionListener;

	public SharePopuWindow(Context context, ShareBean shareBean,
			PlatformActionListener platformActionListener) {
		// Inflated with a null parent, so layout parameters on the layout's root element are not
		// applied; the width and height set below decide the popup size instead.
		mViewRoot = LayoutInflater.from(context).inflate(
				R.layout.sharepopuwindow, null);
		mContext = context;
		mShareBean = shareBean;
		mPlatformActionListener = platformActionListener;
		// intitView must run before setupListener, which dereferences every field that intitView
		// fills.
		intitView();
		setupListener();
		// Initialises the SDK during construction, so ShareSDK.getPlatform in onClick has an
		// initialised SDK for any later tap.
		ShareSDK.initSDK(context);
		setContentView(mViewRoot);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup take key events, so the back key closes it.
		setFocusable(true);
		// PopupWindow needs a non-null background for outside touches to dismiss it on older
		// platform versions, so a colour drawable is set before outside touches are enabled.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		setOutsideTouchable(true);
	}

	private void setupListener() {
		share_wechat_iv.setOnClickListener(this);
		share_time_iv.setOnClickListener(this);
		shate_qq_iv.setOnClickListener(this);
		share_qq_zone_iv.setOnClickListener(this);
		share_weibo_iv.setOnClickListener(this);
		share_link_iv.setOnClickListener(this);
		tv_cancle.setOnClickListener(this);
	}

	private void intitView() {
		share_wechat_iv = (ImageView) mViewRoot.findViewById(R.id.share_wechat);
		share_time_iv = (ImageView) mViewRoot.findViewById(R.id.share_time);
		shate_qq_iv = (ImageView) mViewRoot.findViewById(R.id.share_qq);
		share_qq_zone_iv = (ImageView) mViewRoot
				.findViewById(R.id.share_qq_zone);
		share_weibo_iv = (ImageView) mViewRoot.findViewById(R.id.share_weibo);
		share_link_iv = (ImageView) mViewRoot.findViewById(R.id.share_link);
		tv_cancle = (TextView) mViewRoot.findViewById(R.id.share_cancle);
	}

	@Override
	public void onClick(View v) {
		// Every share case follows one pattern: tag the link with a shareFlag query parameter,
		// fill a ShareParams, attach the listener, then call share; the branches differ in which
		// fields carry the link.
		switch (v.getId()) {
		case R.id.share_wechat:
			//微信好友
			String shareLink_wechat = mShareBean.getShareTitleUrl()+"&shareFlag=3";
			Platform.ShareParams wechatSp = new Platform.ShareParams();
			// 网页类型分享
			wechatSp.setShareType(Platform.SHARE_WEBPAGE);
			wechatSp.setTitle(mShareBean.getShareTitle());
			// The image URL is set only when non-empty and raw image data only when non-null; both
			// are set when the bean carries both.
			if(!TextUtils.isEmpty(mShareBean.getShareImageUrl())){
				wechatSp.setImageUrl(mShareBean.getShareImageUrl());
			}
			if(mShareBean.getShareImageData()!=null){
				wechatSp.setImageData(mShareBean.getShareImageData());
			}
			wechatSp.setText(mShareBean.getShareText());
			// For WeChat the tagged link goes in setUrl, the address the web-page card opens.
			wechatSp.setUrl(shareLink_wechat);
			Platform pfWechat = ShareSDK.getPlatform(Wechat.NAME);
			pfWechat.setPlatformActionListener(mPlatformActionListener);
			pfWechat.share(wechatSp);
			break;
		case R.id.share_time:
			//微信朋友圈
			String shareLink_time = mShareBean.getShareTitleUrl()+"&shareFlag=3";
			Platform.ShareParams wechatTimeSp = new Platform.ShareParams();
			// 网页类型分享
			wechatTimeSp.setShareType(Platform.SHARE_WEBPAGE);
			wechatTimeSp.setTitle(mShareBean.getShareTitle());
			if(!TextUtils.isEmpty(mShareBean.getShareImageUrl())){
				wechatTimeSp.setImageUrl(mShareBean.getShareImageUrl());
			}
			if(mShareBean.getShareImageData()!=null){
				wechatTimeSp.setImageData(mShareBean.getShareImageData());
			}
			wechatTimeSp.setText(mShareBean.getShareText());
			wechatTimeSp.setUrl(shareLink_time);
			// Same parameters as the friends branch; only the platform name differs.
			Platform pfWechatTime = ShareSDK.getPlatform(WechatMoments.NAME);
			pfWechatTime.setPlatformActionListener(mPlatformActionListener);
			pfWechatTime.share(wechatTimeSp);

			break;
		case R.id.share_qq:
			//QQ分享
			String shareLink_qq = mShareBean.getShareTitleUrl()+"&shareFlag=5";
			Platform.ShareParams spQQ = new Platform.ShareParams();
			spQQ.setTitle(mShareBean.getShareTitle());
			// QQ and QZone carry the tagged link as the title URL rather than as url, with flag 5.
			spQQ.setTitleUrl(shareLink_qq);
			spQQ.setText(mShareBean.getShareText());
			if(!TextUtils.isEmpty(mShareBean.getShareImageUrl())){
				spQQ.setImageUrl(mShareBean.getShareImageUrl());
			}
			if(mShareBean.getShareImageData()!=null){
				spQQ.setImageData(mShareBean.getShareImageData());
			}
			
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			qq.setPlatformActionListener(mPlatformActionListener);
			qq.share(spQQ);
			break;
		case R.id.share_qq_zone:
			//QQ空间
			String shareLink = mShareBean.getShareTitleUrl()+"&shareFlag=5";
			Platform.ShareParams spQQZone = new Platform.ShareParams();
			spQQZone.setTitle(mShareBean.getShareTitle());
			spQQZone.setTitleUrl(shareLink);
			spQQZone.setText(mShareBean.getShareText());
			if(!TextUtils.isEmpty(mShareBean.getShareImageUrl())){
				spQQZone.setImageUrl(mShareBean.getShareImageUrl());
			}
			if(mShareBean.getShareImageData()!=null){
				spQQZone.setImageData(mShareBean.getShareImageData());
			}
			// QZone also gets a site name and a site URL, the latter being the same tagged link as
			// the title URL.
			spQQZone.setSite("奶牛家");
			spQQZone.setSiteUrl(shareLink);
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			qzone.setPlatformActionListener(mPlatformActionListener);
			qzone.share(spQQZone);
			break;
		case R.id.share_weibo:
			//分享到微博
			String weibo_link = mShareBean.getShareUrl()+"&shareFlag=6";
			SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
			// Weibo gets no title or URL field, so the link is embedded in the text after a ' || '
			// separator: text 'Hi' and link 'a?x=1&shareFlag=6' give 'Hi || a?x=1&shareFlag=6'.
			sp.setText(mShareBean.getShareText()+" || "+weibo_link+"");
			if(!TextUtils.isEmpty(mShareBean.getShareImageUrl())){
				sp.setImageUrl(mShareBean.getShareImageUrl());
			}
			if(mShareBean.getShareImageData()!=null){
				sp.setImageData(mShareBean.getShareImageData());
			}
			Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			weibo.setPlatformActionListener(mPlatformActionListener);
			weibo.share(sp);
			break;
		case R.id.share_link:
			//分享到短信
			String share_sms = mShareBean.getShareTitleUrl()+"&shareFlag=7";
			Platform.ShareParams spSMS = new Platform.ShareParams();
			spSMS.setTitle(mShareBean.getShareTitle());
			// SMS also puts the link, tagged with flag 7, in the body after ' || ', since the
			// message text is what the recipient receives.
			spSMS.setText(mShareBean.getShareText()+" || "+share_sms);
			if(!TextUtils.isEmpty(mShareBean.getShareImageUrl())){
				spSMS.setImageUrl(mShareBean.getShareImageUrl());
			}
			if(mShareBean.getShareImageData()!=null){
				spSMS.setImageData(mShareBean.getShareImageData());
			}
			Platform sms = ShareSDK.getPlatform(ShortMessage.NAME);
			sms.setPlatformActionListener(mPlatformActionListener);
			sms.share(spSMS);
			break;
		case R.id.share_cancle:
			// Only cancel closes the window; share taps leave it open.
			dismiss();
			break;
		default:
			break;
		}
	}

}
