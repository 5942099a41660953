/*
 * Row provider for the authentication search list. Each row is inflated from
 * layout_item_auth_search_entry with data binding and bound to an AuthSearchEntry. A tapped row
 * passes its lemma to the OnLemmaSelectedListener given at construction. Rows are recycled, so
 * each bind must set or clear the click listener; otherwise a reused view keeps the listener of
 * the row it showed before.
 */
package com.baidu.eureka.page.authentication;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.AuthSearchEntryBinding;
import com.baidu.eureka.network.LemmaDetail;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class AuthSearchAdapter extends ItemProvider<AuthSearchEntry, AuthSearchAdapter.AuthSearchViewHolder> {

    /**
     * Read by SearchEntryClickListener when a row is tapped.
     */
    OnLemmaSelectedListener listener;

    public AuthSearchAdapter(OnLemmaSelectedListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected AuthSearchViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AuthSearchEntryBinding entryBinding = DataBindingUtil.inflate(inflater, R.layout.layout_item_auth_search_entry, parent, false);
        // The holder keeps only the root view; bindViewHolder gets the binding back from it with
        // DataBindingUtil.getBinding.
        return new AuthSearchViewHolder(entryBinding.getRoot());
    }

    @Override
    protected void bindViewHolder(@NonNull AuthSearchViewHolder holder, @NonNull AuthSearchEntry o) {
        // Null when the view was not inflated through data binding; the row is then left as it
        // was.
        AuthSearchEntryBinding entryBinding = (AuthSearchEntryBinding) DataBindingUtil.getBinding(holder.itemView);
        if(entryBinding != null) {
            entryBinding.setEntry(o);
            // Applies the new entry now instead of on the next frame, so a recycled row does not
            // briefly show its old data.
            entryBinding.executePendingBindings();

            View v = holder.itemView;
            // Rows whose entry has no lemmaItem have their click listener cleared, so tapping them selects
            // nothing.
            if(v != null && o != null && o.lemmaItem != null) {
                v.setOnClickListener(new SearchEntryClickListener(this, o));
            } else if(v != null) {
                v.setOnClickListener(null);
            }
        }
    }

    public interface OnLemmaSelectedListener {
        void onLemmaSelected(LemmaDetail detail);
    }

    /**
     * Carries no fields of its own; all state lives in the binding attached to itemView.
     */
    public class AuthSearchViewHolder extends RecyclerView.ViewHolder {

        public AuthSearchViewHolder(View itemView) {
            super(itemView);
        }
    }
}
