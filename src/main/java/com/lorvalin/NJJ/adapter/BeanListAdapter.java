/*
 * Backs a ListView or GridView with a List of beans and a single row layout. getView reuses the
 * recycled row when there is one, inflates the layout otherwise, and passes the row and its bean
 * to the subclass's bind.
 */
package com.lorvalin.NJJ.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list of beans shown with one row layout; subclasses fill a row from its bean.
 */
public abstract class BeanListAdapter<T> extends BaseAdapter {

	protected final Context context;
	/**
	 * The list passed in is kept by reference, not copied, so later changes to it show up in the
	 * adapter.
	 */
	private final List<T> list;
	private final int layout;

	protected BeanListAdapter(Context context, List<T> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the ID, so an item's ID changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row still shows its previous item, so bind must set every view in the row.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(layout, parent, false);
		bind(view, getItem(position));
		return view;
	}

	protected abstract void bind(View view, T item);
}
