/*
 * Binds a mixed home feed list in which each BaseListItem reports a data type. That type selects
 * one of three row layouts: daily hot products, angle articles and topics. getView reuses a
 * recycled row only when its tag holds the matching holder type, then fills it from the bean cast
 * to that type. Each row shows its section header only if it is the first row of its type, found
 * by the linear scan in getDateTypeFristIndex. Most clicks start activities directly, but the buy
 * button reports the product id through the optional OnItemCallback registered with
 * setOnItemCallback.
 */
package com.briralor.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.home.listitem.AngleWordsBean;
import com.briralor.bean.home.listitem.BaseListItem;
import com.briralor.bean.home.listitem.DailyHotProductBean;
import com.briralor.bean.home.listitem.TopicBean;
import com.briralor.ui.indexactivity.AngleWordsListActivity;
import com.briralor.ui.product.ProductAngleActivity;
import com.briralor.ui.product.ProductContentActivity;
import com.briralor.ui.strollactivity.ProductTopicList;
import com.briralor.utils.DensityUtil;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MultipleListAdapter extends BaseAdapter{
	private Context mContetx;
	private List<BaseListItem> datas;
	/**
	 * Square edge in pixels for daily hot thumbnails, converted once from 94dp in the constructor.
	 */
	private int dailyHotPicSize;
	private int screenWidth;
    private int angleHeigt;
    private int topicHeigth;
	public MultipleListAdapter(Context mContetx,List<BaseListItem> datas){
		this.mContetx=mContetx;
		this.datas=datas;
		dailyHotPicSize= DensityUtil.dip2px(mContetx,94);
		screenWidth = DeviceUtility.getScreenSize(mContetx)[0];
		// The angle image height is three fifths of the screen width, multiplied before dividing:
		// 1080 px wide gives 3240 / 5 = 648.
		angleHeigt = screenWidth * 3/5;
		// Topic banner height: 200dp converted to pixels.
		topicHeigth = DensityUtil.dip2px(mContetx, 200);
	}

	public void setOnItemCallback(OnItemCallback onItemCallback) {
		this.onItemCallback = onItemCallback;
	}

	@Override
	public int getItemViewType(int position) {
		// The item's data type doubles as the view type, so the switch in getView selects the
		// layout from it.
		return datas.get(position).getDataType();
	}
	@Override
	public boolean isEmpty() {
		return datas.isEmpty();
	}
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever items are inserted or removed
		// before a row.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int dataType=getItemViewType(position);
        ViewHolderDailyHot viewHolderDailyHot;
        ViewHolderAngleWords viewHolderAngleWords;
        ViewHolderTopic viewHolderTopic;
		// item types: 0 daily hot product, 1 angle words, 2 topic
		switch (dataType) {
		case 0:
			// A recycled row may have been built for another item type. Its tag is checked, and a
			// new row is inflated when the holder class differs.
			if (convertView == null||!(convertView.getTag() instanceof ViewHolderDailyHot)) {
				convertView=LayoutInflater.from(mContetx).inflate(R.layout.item_storehome_dailyhot, null);
				viewHolderDailyHot=new ViewHolderDailyHot(convertView);
				convertView.setTag(viewHolderDailyHot);
			}else{
				viewHolderDailyHot=(ViewHolderDailyHot) convertView.getTag();
			}
			// Only the first daily hot row shows the section header; with types [0,0,1,2,2],
			// headers appear at positions 0, 2 and 3. The scan always finds an index here, because
			// the current row has this type.
			int fristIndexDayHOT = getDateTypeFristIndex(0);
            if(fristIndexDayHOT>-1){
                if(position == fristIndexDayHOT){
                    viewHolderDailyHot.top_Layout.setVisibility(View.VISIBLE);
                }else{
                    viewHolderDailyHot.top_Layout.setVisibility(View.GONE);
                }
            }
			final DailyHotProductBean dailyHotProductBean=(DailyHotProductBean) datas.get(position);
		    // Captured for the click listeners below, which are set again on every bind so they
		    // always follow the current item.
		    final int columnId=dailyHotProductBean.getId();
	        String picImage = Utils.getPicUrl(dailyHotProductBean.getProduct_image());
		    if (!TextUtils.isEmpty(picImage)) {
		    	 Picasso.with(mContetx).load(picImage).resize(dailyHotPicSize, dailyHotPicSize).placeholder(R.drawable.product_picture).into(viewHolderDailyHot.mImage);
			}else{
				// With no picture URL, any pending Picasso load aimed at this recycled image view
				// is cancelled first. This keeps a late result for a previous item from replacing
				// the placeholder.
				Picasso.with(mContetx).cancelRequest(viewHolderDailyHot.mImage);
				viewHolderDailyHot.mImage.setImageResource(R.drawable.product_picture);
			}
			// Positive stock shows the remaining count; zero or negative stock shows the sold-out
			// label.
			if(dailyHotProductBean.getStock()>0){
				viewHolderDailyHot.mViist.setText("剩余"+dailyHotProductBean.getStock() + "件");
			}else{
				viewHolderDailyHot.mViist.setText("已售罄");
			}
			viewHolderDailyHot.mName.setText(dailyHotProductBean.getProduct_name());
			// The discount is formatted to two decimals, so 12.5 becomes "¥ 12.50元".
			viewHolderDailyHot.mDiscount.setText("¥ "+ String.format("%.2f",dailyHotProductBean.getDiscount())+"元");
			
			// The sales price appears struck through only when it differs from the discount.
			// Visibility is set in both branches because the row may be reused from an item with
			// the opposite case.
			if (dailyHotProductBean.getSales_price() != dailyHotProductBean.getDiscount()) {
				viewHolderDailyHot.mPrice.setVisibility(View.VISIBLE);
				viewHolderDailyHot.mPrice.setText("¥ "+ String.format("%.2f",dailyHotProductBean.getSales_price() )+"元");
				viewHolderDailyHot.mPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			} else {
				viewHolderDailyHot.mPrice.setVisibility(View.GONE);
			}
		    viewHolderDailyHot.mImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent 	intent_product=new Intent(mContetx, ProductContentActivity.class);
					intent_product.putExtra("product_id", columnId+"");
					mContetx.startActivity(intent_product);
				}
			});
		    // This button hands the product id to the registered callback instead of opening a
		    // screen; without a callback, a tap does nothing.
		    viewHolderDailyHot.mBtnShop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onItemCallback!=null) {
						onItemCallback.dailyHotBuy(columnId);
					}
				}
			});
		    viewHolderDailyHot.mName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent 	intent_product=new Intent(mContetx, ProductContentActivity.class);
					intent_product.putExtra("product_id", columnId+"");
					mContetx.startActivity(intent_product);
				}
		     });
			break;
		case 1:
			if (convertView==null||!(convertView.getTag() instanceof ViewHolderAngleWords)) {
				convertView=LayoutInflater.from(mContetx).inflate(R.layout.item_storehome_agnlewords, null);
				viewHolderAngleWords=new ViewHolderAngleWords(convertView);
				convertView.setTag(viewHolderAngleWords);
			}else{
				viewHolderAngleWords=(ViewHolderAngleWords) convertView.getTag();
			}
			int fristIndexAngleWords = getDateTypeFristIndex(1);
			if(fristIndexAngleWords>-1){
				if(position == fristIndexAngleWords){
					viewHolderAngleWords.top_layout.setVisibility(View.VISIBLE);
				}else{
					viewHolderAngleWords.top_layout.setVisibility(View.GONE);
				}
			}
			// The cast relies on type 1 items being AngleWordsBean; any mismatch between
			// getDataType and the bean class throws ClassCastException.
			final AngleWordsBean angleWordsBean=(AngleWordsBean) datas.get(position);
			String pic_url = Utils.getPicUrl(angleWordsBean.getGraphic_pic());
			if(!TextUtils.isEmpty(pic_url)){
				Picasso.with(mContetx)
						.load(pic_url)
						.resize(screenWidth,angleHeigt)
						.placeholder(R.drawable.product_picture)
						.into(viewHolderAngleWords.imageView);
			}else{
				Picasso.with(mContetx).cancelRequest(viewHolderAngleWords.imageView);
				viewHolderAngleWords.imageView.setImageResource(R.drawable.product_picture);
			}
			viewHolderAngleWords.textViewTitle.setText(angleWordsBean.getGraphic_title());
			viewHolderAngleWords.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContetx, ProductAngleActivity.class);
					intent.putExtra("URL", angleWordsBean.getGraphic_url());
					intent.putExtra("title", angleWordsBean.getGraphic_title());
					intent.putExtra("summary", angleWordsBean.getSummary());
					intent.putExtra("shareImage", angleWordsBean.getGraphic_pic());
					mContetx.startActivity(intent);
				}
			});
			// The more link opens the full angle article list, whichever article row was tapped.
			viewHolderAngleWords.textViewMore.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContetx, AngleWordsListActivity.class);
					mContetx.startActivity(intent);
				}
			});
			break;
		case 2:
			if (convertView==null||!(convertView.getTag() instanceof ViewHolderTopic)) {
				convertView=LayoutInflater.from(mContetx).inflate(R.layout.item_storehome_topic, null);
				viewHolderTopic=new ViewHolderTopic(convertView);
				convertView.setTag(viewHolderTopic);
			}else{
				viewHolderTopic=(ViewHolderTopic) convertView.getTag();
			}
			int fristIndexTopic = getDateTypeFristIndex(2);
			if(fristIndexTopic>-1){
				if(position == fristIndexTopic){
					viewHolderTopic.top_title_layout.setVisibility(View.VISIBLE);
				}else{
					viewHolderTopic.top_title_layout.setVisibility(View.GONE);
				}
			}
			final TopicBean topicBean=(TopicBean) datas.get(position);
			String topic_pic_url = Utils.getPicUrl(topicBean.getNew_icon());
			if(!TextUtils.isEmpty(topic_pic_url)){
				Picasso.with(mContetx).
						load(topic_pic_url)
						.resize(screenWidth,topicHeigth)
						.placeholder(R.drawable.product_picture)
						.into(viewHolderTopic.mProductTopicImage);
			}else{
				Picasso.with(mContetx).cancelRequest(viewHolderTopic.mProductTopicImage);
				viewHolderTopic.mProductTopicImage.setImageResource(R.drawable.product_picture);
			}
			viewHolderTopic.mProductTopicImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContetx, ProductTopicList.class);
					intent.putExtra("product_topic_id", topicBean.getId()+"");
					intent.putExtra("product_topic_name", topicBean.getTopic_desc());
					intent.putExtra("product_topic_image", topicBean.getNew_icon());
					mContetx.startActivity(intent);
				}
			});
			// A null product list hides the product grid and shows the divider line instead. Both
			// views are set in each branch to undo the previous binding of a reused row.
			if(topicBean.getProductListbeanList()!=null){
				viewHolderTopic.line.setVisibility(View.GONE);
				viewHolderTopic.bottom_layout.setVisibility(View.VISIBLE);
				// A new grid adapter is built on every bind of a topic row, from this topic's
				// product list.
				TopicProductGVAdapter topicProductGVAdapter=new TopicProductGVAdapter(mContetx,topicBean.getProductListbeanList(), R.layout.item_home_topic_product_gv);
				viewHolderTopic.gridView.setAdapter(topicProductGVAdapter);
				viewHolderTopic.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						Intent intent2ProductContent=new Intent(mContetx, ProductContentActivity.class);
						// The grid's click position indexes the same product list the grid adapter
						// was built from.
						intent2ProductContent.putExtra("product_id", topicBean.getProductListbeanList().get(position).getId()+"");
						mContetx.startActivity(intent2ProductContent);
					}
				});
			}else{
				viewHolderTopic.bottom_layout.setVisibility(View.GONE);
				viewHolderTopic.line.setVisibility(View.VISIBLE);
			}
			break;
		default:
            break;
		}
		return convertView;
	}
	 
	 class ViewHolderDailyHot{
		 LinearLayout top_Layout;
		 ImageView mImage;
		 TextView mViist;
		 TextView mName;
		 TextView mPrice;
		 TextView mDiscount;
		 TextView mBtnShop;
		 View productLayout;
		 public ViewHolderDailyHot(View view){
			 top_Layout=(LinearLayout) view.findViewById(R.id.item_storehome_dailyhot_title_layout);
			 mImage=(ImageView) view.findViewById(R.id.item_storehome_dailyhot_product_img);
			 mViist=(TextView) view.findViewById(R.id.item_storehome_dailyhot_product_visiter);
			 mName=(TextView) view.findViewById(R.id.item_storehome_dailyhot_product_name);
			 mPrice=(TextView) view.findViewById(R.id.item_storehome_dailyhot_product_mall_price);
			 mDiscount=(TextView) view.findViewById(R.id.item_storehome_dailyhot_product_price);
			 mBtnShop=(TextView) view.findViewById(R.id.item_storehome_dailyhot_product_buy);
			 productLayout = view.findViewById(R.id.item_storehome_dailyhot_product_layout);
		 }
	 }
	 
	 class ViewHolderAngleWords{
		 LinearLayout top_layout;
		 ImageView imageView;
		 TextView textViewTitle;
		 TextView textViewMore;
		 public ViewHolderAngleWords(View rootview){
			 top_layout=(LinearLayout) rootview.findViewById(R.id.item_storehome_angle_title_layout);
			 imageView=(ImageView) rootview.findViewById(R.id.item_home_angle_lst_iv);
			 textViewTitle=(TextView) rootview.findViewById(R.id.item_home_angle_lst_title);
			 textViewMore=(TextView) rootview.findViewById(R.id.item_home_angle_more_tv);
		 }
	 }
	 
	 
	 class ViewHolderTopic{
		 LinearLayout top_title_layout;
		 ImageView mProductTopicImage;
		 GridView gridView;
		 LinearLayout bottom_layout;
		 View line;
		 public ViewHolderTopic(View view){
			 top_title_layout=(LinearLayout) view.findViewById(R.id.item_storehome_topic_title_layout);
			 mProductTopicImage=(ImageView) view.findViewById(R.id.item_storehome_topic_img);
			 gridView=(GridView) view.findViewById(R.id.item_storehome_topic_product_gv);
			 bottom_layout=(LinearLayout) view.findViewById(R.id.item_storehome_topic_product_layout);
			 line=view.findViewById(R.id.item_storehome_topic_product_line_layout);
		 }
	 }
	/**
	 * Returns the index of the first item with the given type, or -1 when no item has it. It walks
	 * the list on every call, so each getView costs time linear in the list size.
	 */
	private int getDateTypeFristIndex(int DateType) {
		int index=-1;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getDataType()==DateType) {
				index=i;
				break;
			}
		}
		return index;
	}

	/**
	 * Optional, and null until setOnItemCallback is called; the buy button checks for null before
	 * using it.
	 */
	private OnItemCallback onItemCallback;
	public interface OnItemCallback{
		/**
		 * Receives the id of the daily hot product whose buy button was tapped.
		 */
		public void dailyHotBuy(int columId);
	}
}
