/*
 * Base class for one kind of row. A subclass builds and binds ViewHolders for entities whose
 * resolved type string appears in types. VSRecyclerAdapter forwards RecyclerView's create, bind,
 * attach, detach and recycle callbacks to it. ItemProviderPool registers the provider under each
 * string in types, and the adapter stores itself in adapter whenever this provider creates a
 * holder.
 */
package com.baidu.eureka.widget.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * ItemProvider
 * Item处理
 */
public abstract class ItemProvider<T, V extends RecyclerView.ViewHolder> {

    /**
     * Keys under which ItemProviderPool registers this provider. Because the array is empty by
     * default, registering a provider built with no types adds no entries.
     */
    String[] types = {};

    public boolean enabled = true;

    VSRecyclerAdapter<T> adapter;

    /**
     * Int types become decimal strings; for example, 3 becomes "3". This matches the string
     * resolveViewType returns for an int field holding 3.
     */
    public ItemProvider(int... types) {
        this.types = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            this.types[i] = String.valueOf(types[i]);
        }
    }

    public ItemProvider(String... types) {
        this.types = types;
    }

    public ItemProvider() {
    }

    /**
     * Replaces the keys for future registrations only. Keys already put into a pool stay there.
     */
    protected void setTypes(String... types) {
        this.types = types;
    }

    @NonNull
    protected abstract V createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent);

    protected abstract void bindViewHolder(@NonNull V holder, @NonNull T entity);

    /**
     * Called instead of bindViewHolder when the adapter receives non-empty payloads. The default
     * does nothing, so partial updates are dropped unless a subclass overrides it.
     */
    protected void bindViewHolderWithPayloads(@NonNull V holder, @NonNull T entity, @NonNull List<Object> payloads) {}

    protected void onViewAttached(@NonNull V holder) {}

    protected void onViewDetached(@NonNull V holder) {}

    protected void onViewRecycled(@NonNull V holder) {}

    public final int getPosition(@NonNull RecyclerView.ViewHolder holder) {
        // Returns -1 (RecyclerView.NO_POSITION) when the holder's position is not currently known.
        return holder.getAdapterPosition();
    }

    @NonNull
    public final VSRecyclerAdapter<T> getAdapter() {
        // Assigned in VSRecyclerAdapter.onCreateViewHolder, so it is null until this provider has
        // created a holder.
        return adapter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
