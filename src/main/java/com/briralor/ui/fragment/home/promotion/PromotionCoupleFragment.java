/*
 * Shows one or two promotion entries side by side. newInstance puts the list in the arguments, and
 * onCreate reads it back. onCreateView then inflates a two-slot layout and places one
 * PromotionItemFragment per entry into the left and right containers through the child fragment
 * manager. A one-entry list fills only the left slot. A list of any size other than one or two
 * adds no child fragment.
 */
package com.briralor.ui.fragment.home.promotion;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briralor.R;
import com.briralor.bean.home.ReqHomePromotion;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link PromotionCoupleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PromotionCoupleFragment extends Fragment {
	/**
	 * Bundle key shared by newInstance and onCreate; both must use the same key for the list to
	 * come back.
	 */
	public static final String PromotionCoupleFragment_Beans = "PromotionCoupleFragment_Beans";
	private Context context;
	private List<ReqHomePromotion.ResultEntity.PromotionListEntity> promotionItemListBean;

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @return A new instance of fragment PromotionCoupleFragment.
	 */
	public static PromotionCoupleFragment newInstance(ArrayList<ReqHomePromotion.ResultEntity.PromotionListEntity> promotionItemBeans) {
		PromotionCoupleFragment fragment = new PromotionCoupleFragment();
		Bundle args = new Bundle();
		// Stored as a parcelable list so the framework can restore it when it re-creates the
		// fragment from its arguments.
		args.putParcelableArrayList(PromotionCoupleFragment_Beans, promotionItemBeans);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			promotionItemListBean = getArguments().getParcelableArrayList(PromotionCoupleFragment_Beans);

		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.item_home_couple_promotion_fagment, null);

		// Both stay null unless the size matches: size 1 builds only the left one from index 0,
		// and size 2 builds the left one from index 0 and the right one from index 1.
		PromotionItemFragment promotionItemFragment_lift = null;
		PromotionItemFragment promotionItemFragment_right = null;
		if (promotionItemListBean.size() == 1) {
			promotionItemFragment_lift = PromotionItemFragment.newInstance(promotionItemListBean.get(0));
		} else if (promotionItemListBean.size() == 2) {
			promotionItemFragment_lift = PromotionItemFragment.newInstance(promotionItemListBean.get(0));
			promotionItemFragment_right = PromotionItemFragment.newInstance(promotionItemListBean.get(1));
		}

		if (promotionItemFragment_lift != null) {
			// replace rather than add, so a repeated onCreateView swaps out the fragment already
			// in the container instead of stacking a second one.
			getChildFragmentManager()
					.beginTransaction()
					.replace(R.id.item_home_couple_promotion_fragment_left, promotionItemFragment_lift)
					.commit();
		}

		if (promotionItemFragment_right != null) {
			getChildFragmentManager()
					.beginTransaction()
					.replace(R.id.item_home_couple_promotion_fragment_right, promotionItemFragment_right)
					.commit();
		}
		return view;
	}
}
