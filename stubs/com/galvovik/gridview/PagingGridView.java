// Stand-in for PagingGridView (com.galvovik.gridview.PagingGridView): a GridView that asks its
// Pagingable for the next page when it is scrolled to the end (and for the first page as soon as
// the listener is set on an empty grid), and shows R.layout.loading_view as its last cell while
// that page loads.
package com.galvovik.gridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.List;

public class PagingGridView extends GridView {
	private PagingBaseAdapter<?> pagingAdapter;
	private BaseAdapter loadingAdapter;
	private Pagingable pagingableListener;
	private boolean hasMoreItems;
	private boolean loading;

	public interface Pagingable {
		void onLoadMoreItems();
	}

	public PagingGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					loadMoreItems();
				}
			}
		});
	}

	public void setHasMoreItems(boolean hasMoreItems) {
		this.hasMoreItems = hasMoreItems;
	}

	public void setPagingableListener(Pagingable pagingableListener) {
		this.pagingableListener = pagingableListener;
		if (pagingAdapter == null || pagingAdapter.isEmpty()) {
			loadMoreItems();
		}
	}

	/** The page asked for has come: newItems (null if none) are appended. */
	public void onFinishLoading(boolean hasMoreItems, List<?> newItems) {
		this.hasMoreItems = hasMoreItems;
		setLoading(false);
		if (newItems != null) {
			pagingAdapter.addMoreItems(newItems);
		}
	}

	private void loadMoreItems() {
		if (hasMoreItems && !loading && pagingableListener != null) {
			setLoading(true);
			pagingableListener.onLoadMoreItems();
		}
	}

	private void setLoading(boolean loading) {
		this.loading = loading;
		if (loadingAdapter != null) {
			loadingAdapter.notifyDataSetChanged();
		}
	}

	/** Shows the adapter's cells, then the loading cell while a page loads. */
	@Override
	public void setAdapter(final ListAdapter adapter) {
		pagingAdapter = (PagingBaseAdapter<?>) adapter;
		loadingAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return adapter.getCount() + (loading ? 1 : 0);
			}

			@Override
			public Object getItem(int position) {
				return position < adapter.getCount() ? adapter.getItem(position) : null;
			}

			@Override
			public long getItemId(int position) {
				return position < adapter.getCount() ? adapter.getItemId(position) : -1;
			}

			@Override
			public int getViewTypeCount() {
				return adapter.getViewTypeCount() + 1;
			}

			@Override
			public int getItemViewType(int position) {
				return position < adapter.getCount() ? adapter.getItemViewType(position) : adapter.getViewTypeCount();
			}

			@Override
			public boolean areAllItemsEnabled() {
				return false;
			}

			@Override
			public boolean isEnabled(int position) {
				return position < adapter.getCount() && adapter.isEnabled(position);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (position < adapter.getCount()) {
					return adapter.getView(position, convertView, parent);
				}
				return convertView != null ? convertView
						: LayoutInflater.from(getContext()).inflate(R.layout.loading_view, parent, false);
			}
		};
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				loadingAdapter.notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				loadingAdapter.notifyDataSetInvalidated();
			}
		});
		super.setAdapter(loadingAdapter);
	}
}
