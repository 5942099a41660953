/*
 * Backs a list view with a list of items and leaves row building to ItemBinder objects that
 * subclasses create. getView inflates a row only when no recycled view is passed in, and it stores
 * that row's binder in the view's tag. When a row is reused, getView takes the binder back from
 * the tag before binding the item at the new position.
 */
package com.baidu.ugc.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter extends BaseAdapter {

	protected Context context;
	private List items;

	public ItemListAdapter(Context context) {
		this.context = context;
		items = new ArrayList<>();
	}

	public void addItems(List list) {
		items.addAll(list);
	}

	/**
	 * Keeps the given list itself rather than a copy, so the adapter and the caller share it.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	protected void refresh() {
		notifyDataSetInvalidated();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null, which getView treats as nothing to bind.
		if (position > getCount() - 1) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return getBaseItemViewType(position);
	}

	@Override
	public View getView(int position, View  convertView, ViewGroup parent) {
		ItemBinder binding = null;
		View rootView = convertView;
		if (rootView == null) {
			// With more than one view type, the binder is chosen by the row's type, so subclasses
			// must then override createBinder(int), whose default returns null.
			if (getViewTypeCount() != 1) {
				binding = createBinder(getItemViewType(position));
			} else {
				binding = createBinder();
			}
			rootView = LayoutInflater.from(this.context).inflate(binding.getLayoutId(),
					null, false);
			binding.bindViews(rootView);
			rootView.setTag(binding);
		}

		// On the recycled path binding is still null here, so the binder comes from the tag set
		// when that row was first inflated.
		if (binding == null) {
			binding = (ItemBinder) rootView.getTag();
		}
		if (this.getItem(position) != null) {
			binding.bindItem(items.get(position));
		}
		return rootView;
	}

	abstract protected ItemBinder createBinder();

	protected ItemBinder createBinder(int viewType) {
		return null;
	}

	@Override
	public int getViewTypeCount() {
		return getBaseViewTypeCount();
	}

	protected int getBaseViewTypeCount() {
		return 1;
	}

	protected int getBaseItemViewType(int position) {
		return 0;
	}
}
