/*
 * Feeds a ViewPager with banner pages, one inflated page per banner bean. instantiateItem inflates
 * the page and loads its picture from a URL resolved by Utils.getPicUrl. It also attaches a click
 * handler that picks a destination activity from the bean's banner type. destroyItem detaches the
 * page again. The page view itself is the key object handed to the pager, which is why
 * isViewFromObject compares by identity.
 */
package com.briralor.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.briralor.R;
import com.briralor.bean.ListTopicListbean;
import com.briralor.bean.ProductColumnbean;
import com.briralor.bean.home.HomeAngle;
import com.briralor.bean.home.listitem.ReqBannerBean;
import com.briralor.ui.h5.WebSiteActivity;
import com.briralor.ui.product.ProductAngleActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.strollactivity.ProductTopicList;
import com.briralor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AdViewPagerAdapter extends PagerAdapter {
	/**
	 * Holds the pages whose image was set; entries are added in instantiateItem and removed in
	 * destroyItem.
	 */
	private List<View> pagerList = new ArrayList<View>();;
	private Context mContext;

	private LayoutInflater layoutInflater;
	/**
	 * The caller's list reference, stored as given; getCount and instantiateItem read it by
	 * position, so it must not shrink without notifying the pager.
	 */
	private List<ReqBannerBean.BannerBean> mdata;

	public AdViewPagerAdapter(Context mContext,List<ReqBannerBean.BannerBean> bannerBeanList) {
		this.mContext=mContext;
		this.mdata=bannerBeanList;
		layoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mdata.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity works because instantiateItem returns the inflated page itself as the key
		// object.
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object is the page returned by instantiateItem, so it can be cast back to View and
		// detached from the container.
		container.removeView((View) object);
		pagerList.remove(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final ReqBannerBean.BannerBean bean = mdata.get(position);
        // Inflated without a parent; the container only receives the page in the later addView
        // call.
        View view=layoutInflater.inflate(R.layout.item_home_banner_layout, null);
		SimpleDraweeView simpleDraweeView=(SimpleDraweeView) view.findViewById(R.id.my_image_view);
		String pic = bean.getPic_url();
		String picUrl = Utils.getPicUrl(pic);
			// When the resolved URL is empty, the image stays unset and the page is not recorded
			// in pagerList. It is still added to the container and stays clickable.
			if (!TextUtils.isEmpty(picUrl)) {
				Uri uri= Uri.parse(picUrl);
				simpleDraweeView.setImageURI(uri);
				simpleDraweeView.setTag(bean.getBanner_type());
				pagerList.add(view);
			}
		simpleDraweeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// banner types: 1 product detail, 2 H5 page, 3 topic, 4 angle article
				switch (bean.getBanner_type()){
					case 1:
						String productInfo = bean.getProduct_dto();
						if(!TextUtils.isEmpty(productInfo)){
							// The product arrives as a JSON string parsed with fastjson; only its
							// id is passed on, as a string extra.
							ProductColumnbean.ProductColumnResultBean productbean = JSON.parseObject(productInfo, ProductColumnbean.ProductColumnResultBean.class);
							int productId=productbean.getId();
							Intent intentProduct=new Intent(mContext, ProductContentActivity.class);
							intentProduct.putExtra("product_id", productId+"");
							mContext.startActivity(intentProduct);
						}
						break;
					case 2:
						// H5 banners carry the URL and title directly, so no JSON parsing or empty
						// check happens in this branch.
						String titleH5 =bean.getTitle();
						String target_urlH5 = bean.getTarget_url();
						Intent intentWebSite=new Intent(mContext, WebSiteActivity.class);
						intentWebSite.putExtra("target_url", target_urlH5);
						intentWebSite.putExtra("title", titleH5);
						mContext.startActivity(intentWebSite);
						break;
					case 3:
						String topic_dto = bean.getTopic_dto();
						if(!TextUtils.isEmpty(topic_dto)){
							// The topic id is sent as a string, while the name and image are
							// passed through unchanged.
							ListTopicListbean topicBean = JSON.parseObject(topic_dto, ListTopicListbean.class);
							Intent intentTopic=new Intent(mContext, ProductTopicList.class);
							intentTopic.putExtra("product_topic_id", topicBean.getId()+"");
							intentTopic.putExtra("product_topic_name", topicBean.getTopic_desc());
							intentTopic.putExtra("product_topic_image", topicBean.getNew_icon());
							mContext.startActivity(intentTopic);
						}
						break;
					case 4:
						String angleWorld = bean.getGraphic_dto();
						if(!TextUtils.isEmpty(angleWorld)){
							// Sends the article URL, title, summary and picture under the same
							// extra keys that the angle rows of MultipleListAdapter use.
							HomeAngle.HomeAngleBean angleWordsBean = JSON.parseObject(angleWorld, HomeAngle.HomeAngleBean.class);
							Intent intentAngle=new Intent(mContext, ProductAngleActivity.class);
							intentAngle.putExtra("URL", angleWordsBean.getGraphic_url());
							intentAngle.putExtra("title", angleWordsBean.getGraphic_title());
							intentAngle.putExtra("summary", angleWordsBean.getSummary());
							intentAngle.putExtra("shareImage", angleWordsBean.getGraphic_pic());
							mContext.startActivity(intentAngle);
						}
						break;
					default:
						break;
				}
			}
		});
		// The page must be in the container before it is returned, or the pager shows nothing for
		// this position.
		container.addView(view);
		return view;
	}
}
