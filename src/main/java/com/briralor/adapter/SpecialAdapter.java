/*
 * Pages through a fixed set of WebViews in a ViewPager, with each page loading the URL at the same
 * index of urlList. The pages are the WebViews themselves: each is added to the pager when created
 * and removed when destroyed. No state is saved.
 */
package com.briralor.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.briralor.ui.strollactivity.ProductDisplay1Activity;

import java.util.List;

public class SpecialAdapter extends PagerAdapter {

	private List<WebView> webList;
	private List<String> urlList;
	Context mContext;

	@Override
	public int getCount() {
		return webList.size();
	}

	@Override
	public boolean isViewFromObject(final View arg0, final Object arg1) {
		// A page's key is its WebView, so an identity comparison matches a view to its page.
		return arg0 == arg1;
	}

	public SpecialAdapter(List<WebView> webList, List<String> urlList,
			Context mContext) {
		this.mContext = mContext;
		this.webList = webList;
		this.urlList = urlList;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		WebView webView = webList.get(position);

		// urlList must have an entry for every WebView index.
		webView.loadUrl(urlList.get(position));

		((ViewPager) container).addView(webView);

		// A plain WebViewClient keeps links opening inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		
		
		
		// The listener always goes on the first WebView, whichever page is being created. A tap
		// shows a short toast and opens ProductDisplay1Activity.
		webList.get(0).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "q", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(mContext,ProductDisplay1Activity.class);
				mContext.startActivity(intent);
			}
		});

		return webView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(webList.get(position));
	}

	@Override
	public void restoreState(final Parcelable arg0, final ClassLoader arg1) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(final View arg0) {
	}

	@Override
	public void finishUpdate(final View arg0) {
	}

	@Override
	public int getItemPosition(Object object) {

		return super.getItemPosition(object);
	}

}
