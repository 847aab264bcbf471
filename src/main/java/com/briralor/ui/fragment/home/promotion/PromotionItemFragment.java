/*
 * Renders one promotion entry as a card and opens its detail screen. newInstance stores the entry
 * as a parcelable argument and onCreate restores it. onAttach keeps the context and a picture
 * width. onCreateView fills the image, name, prices, discount and buy button from the entry. The
 * buy button and the product image both start ProductPromotionActivity with the same extras.
 * onCreateView reads promotionBean, so onCreate must first have run with the arguments from
 * newInstance.
 */
package com.briralor.ui.fragment.home.promotion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briralor.R;
import com.briralor.bean.home.ReqHomePromotion;
import com.briralor.ui.product.ProductPromotionActivity;
import com.briralor.utils.DeviceUtility;
import com.briralor.utils.LogUtil;
import com.briralor.utils.Utils;
import com.squareup.picasso.Picasso;

/**
 * Use the {@link PromotionItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PromotionItemFragment extends Fragment {
	/**
	 * Argument key written by newInstance and read back by onCreate.
	 */
	public static final String PromotionItemFragment_Beans = "promotionbeans";
	private ReqHomePromotion.ResultEntity.PromotionListEntity promotionBean;

	private Context context;
	private int picWidth;
	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment PromotionItemFragment.
	 */
	public static PromotionItemFragment newInstance(ReqHomePromotion.ResultEntity.PromotionListEntity promotionBean) {
		PromotionItemFragment fragment = new PromotionItemFragment();
		Bundle args = new Bundle();
		args.putParcelable(PromotionItemFragment_Beans,promotionBean);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * The framework uses this empty constructor when it re-creates the fragment; state then comes
	 * only from the arguments.
	 */
	public PromotionItemFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			promotionBean = getArguments().getParcelable(PromotionItemFragment_Beans);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// Half of the first value returned by DeviceUtility.getScreenSize; a first value of 1080
		// gives 540.
		picWidth = DeviceUtility.getScreenSize(context)[0] / 2;

		LogUtil.logi("picWidth",""+picWidth);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.item_home_promotion_fragement, null);

		ImageView iv_product_image = (ImageView) view.findViewById(R.id.item_home_promotion_product_image);
		ImageView iv_product_image_saleoff = (ImageView) view.findViewById(R.id.item_home_promotion_product_image_slae_off);

		TextView tv_product_name = (TextView) view.findViewById(R.id.item_home_promotion_product_name);
		TextView tv_product_price = (TextView) view.findViewById(R.id.item_home_promotion_product_price);
		TextView tv_product_discount_percent = (TextView) view.findViewById(R.id.item_home_promotion_product_price_discount_percent);
		TextView tv_product_price_discount = (TextView) view.findViewById(R.id.item_home_promotion_product_price_discount);

		View but_buy = view.findViewById(R.id.item_home_promotion_product_price_buy_but);

		String pic_url = promotionBean.getPic_url();
		// Utils.getPicUrl turns the stored picture path into the URL to load. When it comes back
		// empty, no load is started and the image view keeps what the layout gives it.
		String picUrl = Utils.getPicUrl(pic_url);
		if (!TextUtils.isEmpty(picUrl)) {
			Picasso.with(context)
					.load(picUrl)
					.placeholder(R.drawable.product_picture)
					.into(iv_product_image);
		}

		// A limit count below 1, that is zero or negative, shows the sale-off overlay over the
		// image; any positive count hides it with GONE.
		if (promotionBean.getLimit_count() < 1) {
			iv_product_image_saleoff.setVisibility(View.VISIBLE);
		} else {
			iv_product_image_saleoff.setVisibility(View.GONE);
		}

		tv_product_name.setText(promotionBean.getProduct_name());
		// The market price is formatted to two decimals after a yen sign and drawn struck through,
		// so it reads as the old price beside the promotion price.
		tv_product_price.setText("¥ " + String.format("%.2f", (float) promotionBean.getMarket_price()));
		tv_product_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

		// The promotion-to-market ratio times ten gives the discount in tenths, shown with the 折
		// suffix: a promotion price of 80 and a market price of 100 give 0.8 × 10 = 8.00.
		float promotion_discount = ((float) promotionBean.getPromotion_price() / (float) promotionBean.getMarket_price()) * 10;
		tv_product_discount_percent.setText(String.format("%.2f", promotion_discount) + "折");
		tv_product_price_discount.setText("¥ " + String.format("%.2f", (float) promotionBean.getPromotion_price()));

		// The buy button background depends only on sale count: home_buy when it is positive,
		// home_buy_note for zero or below. The click listener is set in either case.
		if (promotionBean.getSale_count() > 0) {
			but_buy.setBackground(context.getResources().getDrawable(R.drawable.home_buy));

		} else {
			but_buy.setBackground(context.getResources().getDrawable(R.drawable.home_buy_note));

		}

		but_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras tell ProductPromotionActivity to open in product mode for this
				// entry's product id and start time; the image listener below sends the same three
				// extras.
				Intent intent_to_promotion = new Intent(context, ProductPromotionActivity.class);
				intent_to_promotion.putExtra("OPENTYPE", ProductPromotionActivity.OPENTYPE_PRODUCT);
				intent_to_promotion.putExtra("PRODUCT_startTime", promotionBean.getStart_time());
				intent_to_promotion.putExtra("Product_id", promotionBean.getProduct_id());
				context.startActivity(intent_to_promotion);
			}
		});
		iv_product_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent_to_promotion = new Intent(context, ProductPromotionActivity.class);
				intent_to_promotion.putExtra("OPENTYPE", ProductPromotionActivity.OPENTYPE_PRODUCT);
				intent_to_promotion.putExtra("PRODUCT_startTime", promotionBean.getStart_time());
				intent_to_promotion.putExtra("Product_id", promotionBean.getProduct_id());
				context.startActivity(intent_to_promotion);
			}
		});
		return view;
	}
}
