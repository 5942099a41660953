/*
 * Supplies the footer row of the home search history list. It inflates the footer layout, and on
 * every bind it attaches a click listener to the clear-history button that carries the bound
 * SearchWordsModel. The holder's TextView is filled by ButterKnife through the matching
 * _ViewBinding class. setListener only stores a listener on the provider, and the click listener
 * is given the provider itself rather than that listener.
 */
package com.baidu.eureka.activity.home.search;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.SearchWordsList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.adapter.multitype.BaseItemProvider;

public class HomeSearchFooterProvider extends BaseItemProvider {
    OnFooterClickListener listener;

    public HomeSearchFooterProvider(int... viewType) {
        super(viewType);
    }

    public void setListener(final OnFooterClickListener l) {
        listener = l;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createFooterHolder(inflater, parent);
    }

    @NonNull
    protected SearchFooterHolder createFooterHolder(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving the attaching to the RecyclerView.
        View itemView = inflater.inflate(R.layout.layout_home_search_history_footer, parent, false);
        return new SearchFooterHolder(itemView);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The item must be a SearchWordsModel; any other type fails this cast with a
        // ClassCastException.
        bindFooterHolder((SearchFooterHolder) holder, (SearchWordsList.SearchWordsModel) item);
    }

    protected void bindFooterHolder(@NonNull SearchFooterHolder holder,
                                    final @NonNull SearchWordsList.SearchWordsModel item) {
        // Each bind replaces the previous listener, so a recycled holder reports the item it
        // currently shows.
        holder.mClearHistory.setOnClickListener(new ClearHistoryClickListener(this, item));
    }

    static class SearchFooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_clear_history)
        TextView mClearHistory;

        public SearchFooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnFooterClickListener {
        void onFooterClick(SearchWordsList.SearchWordsModel item);
    }
}
