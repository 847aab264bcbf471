package com.briralor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a header that refreshes when pulled down and released, and a footer that loads the
 * next page when tapped or when the list is pulled up at its end; both are reported to the
 * IXListViewListener. The header is row 0, so the first data row is at position 1.
 */
public class XListView extends ListView {
    private final TextView mHeader;
    private final TextView mFooter;
    /** Pull distance in pixels that starts a refresh or a load. */
    private final int mThreshold;
    private IXListViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    private String mRefreshTime;
    private float mDownY;
    private float mLastY;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        // Each text sits in a wrapper, since a list row never measures smaller than its content.
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeader, ViewGroup.LayoutParams.MATCH_PARENT, 0);
        addHeaderView(header, null, false);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setPadding(0, mThreshold / 4, 0, mThreshold / 4);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooter, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addFooterView(footer, null, false);
        setPullLoadEnable(false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooter.setVisibility(enable ? VISIBLE : GONE);
        mFooter.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mRefreshTime = time;
    }

    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        mLoading = false;
        mFooter.setText("查看更多");
    }

    /**
     * Ends a load with everything loaded; a tap or a pull still asks again.
     */
    public void stopLoadDone() {
        mLoading = false;
        mFooter.setText("已全部加载");
    }

    protected void startLoadMore() {
        if (mPullLoadEnable && !mLoading && mListener != null) {
            mLoading = true;
            mFooter.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        lp.height = Math.max(height, 0);
        mHeader.setLayoutParams(lp);
        if (!mRefreshing) {
            setHeaderText(height > mThreshold ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void setHeaderText(String state) {
        mHeader.setText(mRefreshTime == null ? state : state + "\n最近更新: " + mRefreshTime);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int headerHeight = mHeader.getLayoutParams().height;
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = mLastY = ev.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                    && (headerHeight > 0 || dy > 0)) {
                // The header follows the finger at half its speed.
                setHeaderHeight(headerHeight + (int) (dy / 2));
                setSelection(0);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (!mRefreshing && headerHeight > 0) {
                if (headerHeight > mThreshold && mListener != null) {
                    mRefreshing = true;
                    setHeaderHeight(mThreshold);
                    setHeaderText("正在刷新...");
                    mListener.onRefresh();
                } else {
                    setHeaderHeight(0);
                }
            } else if (mDownY - ev.getRawY() > mThreshold
                    && getLastVisiblePosition() == getCount() - 1) {
                startLoadMore();
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
