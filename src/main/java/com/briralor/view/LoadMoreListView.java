/*
 * A ListView that asks its listener for the next page when scrolling stops with the last row in
 * view. onScroll records where the visible range ends and the total count. onScrollStateChanged
 * then calls loadMore at most once until onFinishLoadMore clears the busy flag. onLoadAll stops
 * further requests, and initLoadMore resets all of this state.
 */
package com.briralor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.briralor.R;

/**
 * 滑动到底部加载更多数据的listview
 */

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private View listFootView;
    private LayoutInflater layoutInflater;
    private OnListviewLoadMoreListener onListviewLoadMoreListener;

    //标识是否加载更多数据
    private boolean isLoadMoreing = false;

    //是否加载数据完成
    private boolean isLoadCompleted = false;

    //最后的itemindex
    private int lastItemIndex = 0;
    //数据总长度
    private int totalCount = 0;

    public void setOnListviewLoadMoreListener(OnListviewLoadMoreListener onListviewLoadMoreListener){
        this.onListviewLoadMoreListener = onListviewLoadMoreListener;
    }

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    /**
     * The footer is added only once, here, and afterwards is only shown or hidden. It counts in
     * totalItemCount, so the bottom is reached when the footer comes into view.
     */
    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutInflater = LayoutInflater.from(context);
        listFootView = layoutInflater.inflate(R.layout.storehome_listview_foot, null);
        addFooterView(listFootView);
        setOnScrollListener(this);
    }

    public void initLoadMore(){
        isLoadMoreing = false;
        isLoadCompleted = false;
        lastItemIndex = 0;
        totalCount = 0;
    }

    /**
     * 监听加载更多数据的进度的事件
     */
    public interface OnListviewLoadMoreListener{
        public void loadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //排除所有的数据已经加载完成，或者正在加载界面
        if(scrollState == SCROLL_STATE_IDLE && lastItemIndex == totalCount && !isLoadCompleted && !isLoadMoreing){
            // The busy flag is set even when no listener is attached, so later idle scrolls do not
            // request again until onFinishLoadMore runs.
            this.isLoadMoreing = true;
            if(onListviewLoadMoreListener != null){
                listFootView.setVisibility(View.VISIBLE);
                onListviewLoadMoreListener.loadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This is one past the last visible row; e.g. rows 20 to 29 visible out of 30 total,
        // footer included, gives 30, which equals totalCount and arms the load.
        lastItemIndex = firstVisibleItem+visibleItemCount;
        totalCount = totalItemCount;
    }

    /**
     * 当加载完一页数据的时候调用
     */
    public void onFinishLoadMore(){
        isLoadMoreing = false;
        //listFootView在构造时已经添加，这里只把它隐藏
        listFootView.setVisibility(View.GONE);
    }

    /**
     * 当所有数据全部加载完成调用
     */
    public void onLoadAll(){
        // Once set, only initLoadMore clears this flag again.
        isLoadCompleted = true;
        listFootView.setVisibility(View.GONE);
    }
}
