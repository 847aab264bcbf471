/*
 * Shows a web page in a WebView and turns certain links in it into app actions. onCreate reads the
 * share image, URL, summary and title from the Intent extras and falls back to a fixed home page
 * when no URL is given, then initData loads the page. CustomeWebViewClient intercepts every link.
 * One marker in a link opens ProductContentActivity with a product id taken from the query, and
 * another opens the share popup, which the top-bar share text also opens. doShare builds a
 * ShareBean whose link is the page URL plus the account and inviter code from App's temp data, and
 * it dims the window while the popup is open.
 */
package com.briralor.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.briralor.R;
import com.briralor.app.App;
import com.briralor.bean.localstore.ShareBean;
import com.briralor.ui.baseactivity.BaseActivity;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.briralor.view.SharePopuWindow;
import com.umeng.analytics.MobclickAgent;

import java.net.URI;
import java.util.HashMap;

public class ProductAngleActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;
	private static final String TAG = "ProductAngleActivity";

	/**
	 * Intent extra keys read in onCreate; a caller must use them to pass the page to show and the
	 * content to share.
	 */
	public static final String TITLE_KEY = "title";
	public static final String SUMMARY_KEY = "summary";
	public static final String URL_KEY = "URL";

	public static final String ShareImage_KEY = "shareImage";

	private TextView tv_toptitle;
	private ImageButton ibGoBack;

	private String targetUrl;
	private String shareImageUrl, title, summary;
	private ProgressBar progressBar;
	private SharePopuWindow mSharePopuwindow;
	private TextView tv_share;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_anglewords);
		initView();
		// Title, summary and shareImageUrl may stay null. Only targetUrl gets a fallback, which
		// also keeps targetUrl.contains in doShare from running on null.
		shareImageUrl = getIntent().getStringExtra(ShareImage_KEY);
		targetUrl = getIntent().getStringExtra(URL_KEY);
		summary = getIntent().getStringExtra(SUMMARY_KEY);
		if (targetUrl == null) {
			targetUrl = "http://test.shop.example/onlinestore/share/home.html";
		}
		title = getIntent().getStringExtra(TITLE_KEY);
		initData();
	}

	private void initData() {
		tv_toptitle.setText("示例商城");
		ibGoBack.setOnClickListener(this);
		tv_share.setOnClickListener(this);
		// JavaScript is enabled so the page's scripts run; zoom is turned off and text is laid out
		// in a single column.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setWebViewClient(new CustomeWebViewClient());
		webView.setWebChromeClient(new CustomWebChromeClient());
		// An empty URL extra gets past the null fallback in onCreate, so this check leaves the
		// WebView blank instead of loading "".
		if (!TextUtils.isEmpty(targetUrl)) {
			webView.loadUrl(targetUrl);
		}

	}

	private void initView() {
		tv_toptitle = (TextView) findViewById(R.id.top_title);
		ibGoBack = (ImageButton) findViewById(R.id.nainiujia_top2_img1);
		webView = (WebView) findViewById(R.id.angle_words_webview);
		tv_share = (TextView) findViewById(R.id.angleactivity_top_share_tv);
		progressBar = (ProgressBar) findViewById(R.id.angle_words_progressbar);
	}

	private class CustomeWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Both marker checks run independently, so a URL holding both markers opens the
			// product and also the share popup. For example, the query "id=42&x=1" gives the
			// product id "42".
			if (url.contains("nnjstore_buy")) {
				LogUtil.logi(TAG, url);
				try {
					URI formatURi = new URI(url);
					// This takes the value of the first query parameter. A URL with no query or no '='
					// throws, and the catch below swallows it, so nothing opens.
					String prodouctId = formatURi.getQuery().split("&")[0].split("=")[1];
					goProductContent(prodouctId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (url.contains("nnjstore_share")) {
				doShare();
			}
			// Returning true for every URL means the WebView never follows a clicked link itself;
			// links without either marker do nothing.
			return true;
		}
	}

	private void goProductContent(String productId) {
		Intent intent = new Intent(this, ProductContentActivity.class);
		intent.putExtra("product_id", productId);
		startActivity(intent);
	}

	private class CustomWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			LogUtil.logi(TAG, "newProgress =>" + newProgress);
			if (newProgress == 100) {
				progressBar.setVisibility(View.INVISIBLE);
			} else {
				// Shows the bar again when a new load starts after an earlier one reached 100 and
				// hid it.
				if (View.INVISIBLE == progressBar.getVisibility()) {
					progressBar.setVisibility(View.VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);

		}
	}

	private void doShare() {
		String picUrl = Utils.getPicUrl(shareImageUrl);
		// A missing account or inviter code becomes "", so the share link carries an empty value
		// instead of the text "null".
		String account = App.getApp().getTempDataMap().get("account");
		if (account == null) {
			account = "";
		}
		String invitCode = App.getApp().getTempDataMap().get("proper_code");
		if (invitCode == null) {
			invitCode = "";
		}
		ShareBean shareBean = new ShareBean();
		shareBean.setShareTitle(title);
		shareBean.setShareText(summary);
		shareBean.setShareImageUrl(picUrl);
		// The separator depends on whether the URL already has a query. For example,
		// "page.html?x=1" with account "u1" and no code becomes
		// "page.html?x=1&account=u1&inviterCode=&open_type=2".
		String webUrl = targetUrl + (targetUrl.contains("?") ? "&" : "?") + "account=" + account + "&inviterCode=" + invitCode + "&open_type=2";
		shareBean.setShareUrl(webUrl);
		shareBean.setShareTitleUrl(webUrl);

		mSharePopuwindow = new SharePopuWindow(ProductAngleActivity.this, shareBean, new CoustomPlatformActionListener());
		mSharePopuwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
		mSharePopuwindow.setOnDismissListener(new onPopupWindowDismiss());
		if (null != mSharePopuwindow) {
			// The window is dimmed to 0.3 alpha while the popup is open; onPopupWindowDismiss sets
			// it back to 1.
			backgroundAlpha(0.3f);
			mSharePopuwindow.showAtLocation((View) findViewById(R.id.main_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}

	}

	/**
	 * Every share outcome shows a toast and dismisses the popup, which fires the dismiss listener
	 * and restores the window brightness.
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

	@Override
	public void onClick(View view) {
		// nainiujia_top2_img1 closes the screen, and the share text opens the same share popup as
		// an intercepted share link.
		switch (view.getId()) {
		case R.id.nainiujia_top2_img1:
			finish();
			break;

		case R.id.angleactivity_top_share_tv:
			doShare();
			break;

		default:
			break;
		}
	}

	/**
	 * Changes the alpha of the whole activity window through its layout attributes: 0.3 dims it
	 * and 1 restores it.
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
	protected void onPause() {
		super.onPause();
		// The page-end and pause calls pair with the page-start and resume calls in onResume under
		// the same TAG, so the analytics page time covers only the visible period.
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);

	}

}
