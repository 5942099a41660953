package com.baidu.ufosdk.DataDiologView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelAdapter interface
 */
public interface WheelAdapter {
	/**
	 * Gets items count
	 *
	 * @return the count of wheel items
	 */
	int getCount();

	/**
	 * Gets a wheel item by index.
	 *
	 * @param index the item index
	 * @param convertView the convertView
	 * @param parent the parent
	 * @return the wheel item view
	 */
    View getView(int index, View convertView, ViewGroup parent);

	/**
	 * Register an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the observer to be registered
	 */
    void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregister an observer that has previously been registered with this adapter via.
	 * @param observer the object to unregister
	 */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Gets a view that is not bound to an item index.
     *
     * @param convertView the convertView
     * @param parent the parent
     * @return the view or null
     */
    View getDropDownView(View convertView, ViewGroup parent);

}
