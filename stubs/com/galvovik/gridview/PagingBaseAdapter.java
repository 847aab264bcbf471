// Stand-in for PagingGridView's PagingBaseAdapter (com.galvovik.gridview.PagingBaseAdapter): the
// adapter of a PagingGridView; each page the grid gets is appended to items.
package com.galvovik.gridview;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class PagingBaseAdapter<T> extends BaseAdapter {
	protected List<T> items = new ArrayList<T>();

	@SuppressWarnings("unchecked")
	void addMoreItems(List<?> newItems) {
		items.addAll((List<T>) newItems);
		notifyDataSetChanged();
	}

	public void removeAllItems() {
		items.clear();
	}
}
