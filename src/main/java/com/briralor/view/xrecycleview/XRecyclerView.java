/*
 * Adds its own RecyclerView as a full-size child and routes both gestures to one LoadingListener.
 * setAdapter wraps the caller's adapter so that headers come first and each inner position and
 * change notice is shifted by the header count. mLoadingMore latches a load-more request until
 * loadMoreComplete, so the caller must call that after each onLoadMore, just as refreshComplete
 * ends a refresh.
 */
package com.briralor.view.xrecycleview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView in a SwipeRefreshLayout: pulling it down at the top asks the LoadingListener to
 * refresh, and scrolling it to its end asks for more. Header views come before the adapter's items
 * and span all columns.
 */
public class XRecyclerView extends SwipeRefreshLayout {
    /** Whether a pull at the top refreshes. */
    public boolean isFresh = true;
    private final RecyclerView mRecyclerView;
    /**
     * The order of adding is the order shown: header i sits at adapter position i and has view
     * type TYPE_HEADER + i.
     */
    private final List<View> mHeaderViews = new ArrayList<View>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    /**
     * True from a load-more request until loadMoreComplete; meanwhile no further onLoadMore is
     * sent.
     */
    private boolean mLoadingMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that leaves the list unable to scroll further down counts
                // as reaching the end.
                if (dy > 0 && !mLoadingMore && mLoadingListener != null
                        && !recyclerView.canScrollVertically(1)) {
                    mLoadingMore = true;
                    mLoadingListener.onLoadMore();
                }
            }
        });
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
            }
        });
    }

    /**
     * SwipeRefreshLayout starts a pull only when this returns false, so isFresh set to false turns
     * pulling off.
     */
    @Override
    public boolean canChildScrollUp() {
        return !isFresh || super.canChildScrollUp();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mWrapAdapter = new WrapAdapter(adapter);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    public void addHeaderView(View view) {
        StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full span makes a header cover every column under a StaggeredGridLayoutManager.
        lp.setFullSpan(true);
        view.setLayoutParams(lp);
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * The header views, then the adapter's items at their own positions.
     */
    @SuppressWarnings("unchecked")
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Header types count up from Integer.MIN_VALUE, so with two headers they are MIN_VALUE and
         * MIN_VALUE + 1, clear of the inner adapter's types unless it uses values that low. One
         * type per header keeps RecyclerView from reusing one header's holder for another.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private final RecyclerView.Adapter mAdapter;

        WrapAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            // Inner positions become wrapper positions by adding the header count: with 2 headers,
            // three items inserted at inner 0 are announced as inserted at 2 to 4.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // An adapter moves one item at a time.
                    notifyItemMoved(fromPosition + mHeaderViews.size(), toPosition + mHeaderViews.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return mHeaderViews.size() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers, position 1 gives TYPE_HEADER + 1 and position 5 gives the inner
            // adapter's type for its position 3.
            return position < mHeaderViews.size() ? TYPE_HEADER + position
                    : mAdapter.getItemViewType(position - mHeaderViews.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The range check recovers the header index: type TYPE_HEADER + 1 yields header 1,
            // wrapped in a holder over that same view; any other type goes to the inner adapter.
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaderViews.size()) {
                return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - TYPE_HEADER)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Header holders need no binding; item positions are shifted back by the header count
            // before the inner adapter binds.
            if (position >= mHeaderViews.size()) {
                mAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
            }
        }
    }
}
