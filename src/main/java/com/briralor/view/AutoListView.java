/*
 * Adds automatic paging to XListView: its pull and footer callbacks go to two separate listeners,
 * and a scroll that comes to rest with the last row in view asks for the next page. After each
 * load the caller reports the row count through setResultSize, which decides whether more pages
 * are asked for.
 */
package com.briralor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

/**
 * XListView that also asks for the next page by itself when it is scrolled to its end, until a
 * result shorter than the page size says that all is loaded.
 */
public class AutoListView extends XListView implements AbsListView.OnScrollListener {
    private OnRefreshListener mOnRefreshListener;
    private OnLoadListener mOnLoadListener;
    private int mPageSize = 10;
    private boolean mLoadFull;

    public AutoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XListView's constructor turns loading off, and its startLoadMore does nothing until this
        // is on.
        setPullLoadEnable(true);
        // A scroll listener set later replaces this one and ends the automatic loading.
        setOnScrollListener(this);
        setXListViewListener(new IXListViewListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }

            @Override
            public void onLoadMore() {
                if (mOnLoadListener != null) {
                    mOnLoadListener.onLoad();
                }
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        mOnRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        mOnLoadListener = onLoadListener;
    }

    public void onRefreshComplete() {
        stopRefresh();
    }

    public void onLoadComplete() {
        stopLoadMore();
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setResultSize(int resultSize) {
        // With a page size of 10, a result of 7 ends the paging and a result of 10 keeps it going.
        // The flag stays set until a later full page clears it.
        mLoadFull = resultSize < mPageSize;
        if (mLoadFull) {
            stopLoadDone();
        } else {
            stopLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Positions include the header and footer rows, so this holds once the footer is in view.
        if (scrollState == SCROLL_STATE_IDLE && !mLoadFull
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
