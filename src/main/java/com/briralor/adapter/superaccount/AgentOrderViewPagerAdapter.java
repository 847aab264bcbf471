package com.briralor.adapter.superaccount;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.briralor.adapter.ProductDisplayViewpagerAdapter;

import java.util.List;

/**
 * One page per agent order, over the views the activity built.
 */
public class AgentOrderViewPagerAdapter extends ProductDisplayViewpagerAdapter {

    public AgentOrderViewPagerAdapter(Context context, List<View> views) {
        super(views);
    }

    /**
     * Removes the page it is given: the activity refills the same list before it sets a new
     * adapter, so an index may already name a new view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
