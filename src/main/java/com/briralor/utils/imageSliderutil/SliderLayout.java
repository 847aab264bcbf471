/*
 * Lays a ViewPagerEx over the frame and feeds it from mSliders through an inline PagerAdapter.
 * addSlider appends a slide and notifies the adapter and, once it exists, the indicator. A
 * Runnable that reposts itself advances the page and wraps to 0 after the last slide. A
 * page-change listener keeps the previous position so that a custom animation gets both the
 * leaving and the arriving slide's view.
 */
package com.briralor.utils.imageSliderutil;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.briralor.utils.imageSliderutil.Animations.BaseAnimationInterface;
import com.briralor.utils.imageSliderutil.SliderTypes.BaseSliderView;
import com.briralor.utils.imageSliderutil.Transformers.BaseTransformer;
import com.briralor.utils.imageSliderutil.Tricks.ViewPagerEx;
import com.nineoldandroids.view.ViewHelper;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Image slider: pages through its slides by itself every duration ms, from the last back to the
 * first, and on swipe.
 */
public class SliderLayout extends FrameLayout {
    private final ViewPagerEx mViewPager;
    private final List<BaseSliderView> mSliders = new ArrayList<BaseSliderView>();
    private CirclePageIndicator mIndicator;
    private BaseAnimationInterface mCustomAnimation;
    private long mDuration = 4000;
    /**
     * Example: with 3 slides on page 2, (2 + 1) % 3 = 0 goes back to the first. With no slides it
     * does not move the pager but still reposts.
     */
    private final Runnable mCycle = new Runnable() {
        @Override
        public void run() {
            if (mSliders.size() > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size());
            }
            // mDuration is read at each run, so a changed value applies from the next tick.
            postDelayed(this, mDuration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mSliders.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its view, as instantiateItem returns the view itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // getView builds a slide's view once and returns that same view afterwards, so
                // destroyItem must remove it from the pager; addView throws for a child that still
                // has a parent.
                View view = mSliders.get(position).getView();
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Starts at 0, the pager's first page, so the first selection animates slide 0
            // leaving.
            private int mCurrent;

            @Override
            public void onPageSelected(int position) {
                // Without a custom animation only the position is tracked.
                if (mCustomAnimation != null) {
                    View current = mSliders.get(mCurrent).getView();
                    View next = mSliders.get(position).getView();
                    mCustomAnimation.onPrepareCurrentItemLeaveScreen(current);
                    mCustomAnimation.onPrepareNextItemShowInScreen(next);
                    mCustomAnimation.onCurrentItemDisappear(current);
                    mCustomAnimation.onNextItemAppear(next);
                }
                mCurrent = position;
            }
        });
        addView(mViewPager);
        // The cycle runs from construction, before any slide exists; setDuration restarts it and
        // stopAutoCycle ends it.
        postDelayed(mCycle, mDuration);
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        // getCount reads mSliders directly, and ViewPager throws if the count changes without this
        // notify.
        mViewPager.getAdapter().notifyDataSetChanged();
        if (mIndicator != null) {
            mIndicator.notifyDataSetChanged();
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
        mCustomAnimation = animation;
    }

    /**
     * Sets the time each slide shows, and counts it anew from now.
     */
    public void setDuration(long duration) {
        mDuration = duration;
        // Removing first keeps a single pending cycle; otherwise each call would add another and
        // pages would turn faster.
        removeCallbacks(mCycle);
        postDelayed(mCycle, duration);
    }

    public void stopAutoCycle() {
        removeCallbacks(mCycle);
    }

    /**
     * Accordion, the one preset: a leaving page folds towards its outer edge.
     */
    public void setPresetTransformer(Transformer transformer) {
        mViewPager.setPageTransformer(true, new BaseTransformer() {
            @Override
            protected void onTransform(View view, float position) {
                // Pivot on the outer edge: a page left of centre shrinks towards its left side,
                // one right of centre towards its right. Example: at position -0.25 or 0.25 scaleX
                // is 0.75, and at ±1 it is 0.
                ViewHelper.setPivotX(view, position < 0 ? 0 : view.getWidth());
                ViewHelper.setScaleX(view, position < 0 ? 1f + position : 1f - position);
            }

            @Override
            protected boolean isPagingEnabled() {
                // With paging enabled the base class leaves translationX at 0, so the pager's
                // scroll moves the pages while onTransform only scales them.
                return true;
            }
        });
    }

    /**
     * Center_Bottom, the one preset: a dot per slide, centred at the bottom.
     */
    public void setPresetIndicator(PresetIndicators presetIndicator) {
        mIndicator = new CirclePageIndicator(getContext());
        // Bound to the pager before it is added, so the dots follow that pager's adapter and page
        // changes.
        mIndicator.setViewPager(mViewPager);
        // Full width, as slides come later: the dots are centred in it.
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public enum Transformer {
        Accordion
    }

    public enum PresetIndicators {
        Center_Bottom
    }
}
