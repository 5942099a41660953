/*
 * RecyclerView adapter that hands each row to an ItemProvider chosen from an ItemProviderPool. The
 * items list and the status field are shared state. In NORMAL status, each item picks its provider
 * by its resolved type; in EMPTY, ERROR and LOADING status, every row goes to the provider
 * registered for that status, with a null item. getItemViewType reports a type string's hashCode,
 * and onCreateViewHolder maps that int back to a provider. Bind, attach, detach and recycle look
 * the provider up again from the current position and status. Each mutator first updates items and
 * status, then sends the matching RecyclerView notification.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * VSRecyclerAdapter
 * 支持多种ViewHolder的Adapter
 */
public class VSRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private DataStatus status = DataStatus.NORMAL;
    /**
     * Public and returned by getItems. Changes made to it directly send no notification.
     */
    public List<T> items = new ArrayList<>();
    protected LayoutInflater layoutInflater;
    private ItemProviderPool providerPool = new ItemProviderPool();

    /**
     * Built-in status providers. A later registration under the same key replaces one of them.
     */
    public VSRecyclerAdapter() {
        providerPool.registerProvider(new ErrorProvider());
        providerPool.registerProvider(new EmptyProvider());
        providerPool.registerProvider(new LoadingProvider());
    }

    public void registerEmptyProvider(EmptyProvider emptyProvider) {
        providerPool.registerProvider(emptyProvider);
    }

    public void setErrorClickListener(View.OnClickListener clickListener) {
        // Sets the listener on the provider registered at call time. If a later registration
        // replaces that provider under TYPE_ERROR, this listener is not carried over.
        ErrorProvider errorProvider = (ErrorProvider) getProviderByType(ItemProviderPool.TYPE_ERROR);
        errorProvider.setClickListener(clickListener);
    }

    public void setEmptyContent(@StringRes int buttonTextRes, @StringRes int textRes, View.OnClickListener clickListener) {
        // As with the error listener, this changes only the EmptyProvider currently registered; a
        // later registerEmptyProvider call needs its own settings.
        EmptyProvider emptyProvider = (EmptyProvider) getProviderByType(ItemProviderPool.TYPE_EMPTY);
        emptyProvider.setButtonAndTextRes(buttonTextRes, textRes);
        emptyProvider.setClickListener(clickListener);
    }

    public T getLastItem() {
        final int size = this.items.size();
        // Returns null for an empty list.
        return size == 0 ? null : this.items.get(size - 1);
    }

    public void setDefaultProvider(ItemProvider itemProvider) {
        providerPool.setDefaultProvider(itemProvider);
    }

    public DataStatus getStatus() {
        return status;
    }

    public void setEmptyClickListener(View.OnClickListener clickListener) {
        EmptyProvider emptyProvider = (EmptyProvider) getProviderByType(ItemProviderPool.TYPE_EMPTY);
        emptyProvider.setClickListener(clickListener);
    }

    public void notifyItemChangedAt(int position) {
        notifyItemChanged(position);
    }

    public enum DataStatus {
        NORMAL,
        EMPTY,
        ERROR,
        LOADING,
    }

    public void removeItemQuietly(int position) {
        // Sends no notification, so the caller must notify RecyclerView itself. The position must
        // be non-negative; a position past the end is ignored.
        if (items != null && items.size() > position) {
            status = DataStatus.NORMAL;
            items.remove(position);
        }
    }

    public T getItem(int position) {
        // Returns null when the position is out of range. getTypeFor then resolves the null to
        // TYPE_SINGLE_MODEL, or to TYPE_UNRECOGNIZED if no default provider is set.
        return position < items.size() && position >= 0 ? items.get(position) : null;
    }

    public void showEmpty() {
        status = DataStatus.EMPTY;
        // The list becomes a single status row, since getItemCount returns 1 in EMPTY status.
        items.clear();
        notifyDataSetChanged();
    }

    public void showError() {
        status = DataStatus.ERROR;
        items.clear();
        notifyDataSetChanged();
    }

    public void showLoading() {
        status = DataStatus.LOADING;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * EMPTY and ERROR count their one status row. LOADING counts the items only: the album picker
     * compares this count with the size of the data it loads, and the PDF picker shows its own
     * loading and empty views.
     */
    @Override
    public int getItemCount() {
        return status == DataStatus.EMPTY || status == DataStatus.ERROR ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (status == DataStatus.NORMAL) {
            // Example: an item with an int type of 3, registered through
            // registerProviderWithKey(3, p), resolves to "3". The reported view type is then
            // "3".hashCode(), which is 51.
            return providerPool.getTypeFor(getItem(position)).hashCode();
        }
        if (status == DataStatus.ERROR) {
            return ItemProviderPool.TYPE_ERROR.hashCode();
        }
        if (status == DataStatus.EMPTY) {
            return ItemProviderPool.TYPE_EMPTY.hashCode();
        }
        // Reached only in LOADING status.
        return ItemProviderPool.TYPE_LOADING.hashCode();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // In NORMAL status, a position past the list is skipped rather than read.
        if (position >= items.size() && status == DataStatus.NORMAL) {
            return;
        }
        // Status rows receive a null item. The status providers in this package do not read it.
        T item = status == DataStatus.NORMAL ? items.get(position) : null;
        // The provider is found from the item and the status, not from the holder's view type.
        ItemProvider<T, RecyclerView.ViewHolder> provider = getProviderForItem(item);
        provider.bindViewHolder(holder, item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Empty payloads mean a full bind, as RecyclerView expects.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (position >= items.size() && status == DataStatus.NORMAL) {
            return;
        }
        T item = status == DataStatus.NORMAL ? items.get(position) : null;
        ItemProvider<T, RecyclerView.ViewHolder> provider = getProviderForItem(item);
        provider.bindViewHolderWithPayloads(holder, item, payloads);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is taken from the first parent's context and reused for every later holder.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }
        ItemProvider<T, RecyclerView.ViewHolder> itemProvider = getProviderByHash(viewType);
        // Lets the provider reach this adapter through getAdapter.
        itemProvider.adapter = this;
        return itemProvider.createViewHolder(layoutInflater, parent);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        attachViewHolder(holder, RecyclerView.NO_POSITION);
    }

    /**
     * Passing NO_POSITION means "use the holder's adapter position". In NORMAL status the position
     * must fall inside items; in the other statuses, any non-negative position reaches the status
     * provider.
     */
    public void attachViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int curPos = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = curPos;
        }

        if (position >= 0 && (position < items.size() || status != DataStatus.NORMAL)) {
            T item = status == DataStatus.NORMAL ? items.get(position) : null;
            ItemProvider<T, RecyclerView.ViewHolder> provider = getProviderForItem(item);
            try {
                provider.onViewAttached(holder);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public void detachViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int curPos = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = curPos;
        }

        if (position >= 0 && (position < items.size() || status != DataStatus.NORMAL)) {
            T item = status == DataStatus.NORMAL ? items.get(position) : null;
            ItemProvider<T, RecyclerView.ViewHolder> provider = getProviderForItem(item);
            try {
                provider.onViewDetached(holder);
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    public void recycleViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int curPos = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = curPos;
        }

        if (position >= 0 && (position < items.size() || status != DataStatus.NORMAL)) {
            T item = status == DataStatus.NORMAL ? items.get(position) : null;
            ItemProvider<T, RecyclerView.ViewHolder> provider = getProviderForItem(item);
            provider.onViewRecycled(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachViewHolder(holder, RecyclerView.NO_POSITION);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // When the adapter position is negative, no provider hook runs.
        int curPos = holder.getAdapterPosition();
        if (curPos >= 0 && (curPos < items.size() || status != DataStatus.NORMAL)) {
            T item = status == DataStatus.NORMAL ? items.get(curPos) : null;
            ItemProvider<T, RecyclerView.ViewHolder> provider = getProviderForItem(item);
            provider.onViewRecycled(holder);
        }
    }

    public void replaceItems(Collection<? extends T> newItems, boolean isShowEmpty) {
        // Example: an empty newItems with isShowEmpty false leaves status unchanged, so an ERROR
        // list still shows its one error row.
        items.clear();

        if (newItems != null && newItems.size() > 0) {
            status = DataStatus.NORMAL;
            items.addAll(newItems);
        } else if (isShowEmpty) {
            status = DataStatus.EMPTY;
        }
        notifyDataSetChanged();
    }

    public void replaceItemsRange(Collection<? extends T> newItems, boolean isShowEmpty, int start) {
        // Read before items and status change, because getItemCount depends on both.
        int oldCount = getItemCount();
        items.clear();

        if (newItems != null && newItems.size() > 0) {
            status = DataStatus.NORMAL;
            items.addAll(newItems);
        } else if (isShowEmpty) {
            status = DataStatus.EMPTY;
        }
        // Reports the old rows removed and getItemCount() rows inserted, both at start. Three old
        // rows and five new items with start 2 report rows 2 to 4 removed, then rows 2 to 6
        // inserted.
        notifyItemRangeRemoved(start, oldCount);
        notifyItemRangeInserted(start, getItemCount());
    }

    public void setItems(Collection<? extends T> newItems) {
        // An empty or null collection keeps the current status.
        replaceItems(newItems, false);
    }

    public ItemProvider getProviderForItem(Object item) {
        if (status == DataStatus.NORMAL) {
            // Unregistered types fall back to the unrecognized provider inside getProviderByType.
            return providerPool.getProviderFor(item);
        }
        if (status == DataStatus.ERROR) {
            return providerPool.getProviderByType(ItemProviderPool.TYPE_ERROR);
        }
        if (status == DataStatus.EMPTY) {
            return providerPool.getProviderByType(ItemProviderPool.TYPE_EMPTY);
        }
        return providerPool.getProviderByType(ItemProviderPool.TYPE_LOADING);
    }

    public void registerProviderWithKey(int id, ItemProvider itemProvider) {
        registerProviderWithType(String.valueOf(id), itemProvider);
    }

    public void registerProviderWithType(String type, ItemProvider itemProvider) {
        // setTypes replaces the provider's key list, so the provider is registered under this one
        // type.
        itemProvider.setTypes(type);
        providerPool.registerProvider(itemProvider);
    }

    public void registerProvider(ItemProvider itemProvider) {
        providerPool.registerProvider(itemProvider);
    }

    public ItemProvider getProviderByHash(int hashcode) {
        return providerPool.getProviderByHash(hashcode);
    }

    public void addNewItems(Collection<? extends T> newItems) {
        if (newItems != null && newItems.size() > 0) {
            DataStatus oldStatus = status;
            int start = this.items.size();
            status = DataStatus.NORMAL;
            // Items already present, compared by equals and hashCode, are dropped. For example,
            // [a, b] plus [b, c] appends only c, and with start 2 this reports one row inserted at
            // 2.
            this.items.addAll(findNewItems(newItems, this.items));
            notifyItemsAdded(oldStatus, start);
        }
    }

    public ItemProvider getProviderByType(String type) {
        return providerPool.getProviderByType(type);
    }

    public void addItems(Collection<? extends T> newItems) {
        if (newItems != null && newItems.size() > 0) {
            DataStatus oldStatus = status;
            int start = this.items.size();
            // Status is set to NORMAL before the notification so that getItemCount counts the
            // items.
            status = DataStatus.NORMAL;
            this.items.addAll(newItems);
            notifyItemsAdded(oldStatus, start);
        }
    }

    public void addItem(T item) {
        DataStatus oldStatus = status;
        int start = this.items.size();
        status = DataStatus.NORMAL;
        // A null item is accepted; it later resolves to TYPE_SINGLE_MODEL.
        this.items.add(item);
        notifyItemsAdded(oldStatus, start);
    }

    /**
     * Reports the items from start on as inserted. Coming from another status, every row was drawn
     * by a status provider, so all rows are reported changed.
     */
    private void notifyItemsAdded(DataStatus oldStatus, int start) {
        if (oldStatus == DataStatus.NORMAL) {
            notifyItemRangeInserted(start, this.items.size() - start);
        } else {
            notifyDataSetChanged();
        }
    }

    public void insertItems(int pos, Collection<T> items) {
        if (items != null && items.size() > 0) {
            // pos must lie between 0 and size, or addAll throws. Status is left as it is, and the
            // whole list is refreshed.
            this.items.addAll(pos, items);
            notifyDataSetChanged();
        }
    }

    public void insertItem(int pos, T item) {
        // A pos beyond the current size still reaches add, which throws.
        if (item != null && pos >= 0) {
            status = DataStatus.NORMAL;
            this.items.add(pos, item);
            notifyItemInserted(pos);
        }
    }

    public void clearItems() {
        // Status is left unchanged, so only a NORMAL list shrinks to zero rows.
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void removeItemAt(int index) {
        // The index must be non-negative; an index past the end is ignored.
        if (items != null && items.size() > index) {
            status = DataStatus.NORMAL;
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * returns a set of which objects that are in cur and not in old.
     */
    public List<T> findNewItems(Collection<? extends T> cur, Collection<? extends T> old) {
        List<T> newItems = new LinkedList<>();
        // The HashSet makes each membership test constant time. Duplicates within cur are all kept
        // when they are not in old, and cur's order is preserved.
        Set<T> set = new HashSet<>(old);
        for (T t : cur) {
            if (!set.contains(t)) {
                newItems.add(t);
            }
        }
        return newItems;
    }

    public void refreshItemWithOffset(T t, int offset) {
        // The offset accounts for rows placed before the items. For example, an item at index 4
        // with an offset of 1 refreshes adapter position 5. indexOf finds the first equal item.
        if (t != null && items.contains(t)) {
            notifyItemChangedAt(items.indexOf(t) + offset);
        }
    }
}
