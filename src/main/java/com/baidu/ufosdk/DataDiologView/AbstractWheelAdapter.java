/*
 * Gives wheel adapters a lazily created list of data-set observers, plus a getDropDownView that
 * returns null. Subclasses still supply getCount and getView.
 */
package com.baidu.ufosdk.DataDiologView;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class AbstractWheelAdapter implements WheelAdapter {

    // Observers
    private List<DataSetObserver> observers;

    @Override
    public View getDropDownView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            // Removes only the first matching entry; unregistering before any registration does
            // nothing.
            observers.remove(observer);
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first registration; duplicates are kept, so one observer added
        // twice stays registered once after one removal.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }
}
