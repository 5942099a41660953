/*
 * Supplies the rows of the home search history list. Each row is inflated from item_home_search,
 * shows the SearchWordsModel's name and reports a tap on the whole row through a listener built
 * from this provider and the item. ButterKnife fills the row's TextView in the holder constructor,
 * so bind can use it straight away. setListener only stores the listener on the provider.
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

public class HomeSearchHistoryItemProvider extends BaseItemProvider {
    OnHistoryClickListener listener;

    public HomeSearchHistoryItemProvider(int... viewType) {
        super(viewType);
    }

    public void setListener(final OnHistoryClickListener l) {
        listener = l;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHistoryHolder(inflater, parent);
    }

    @NonNull
    protected SearchHistoryHolder createHistoryHolder(@NonNull LayoutInflater inflater,
                                                      @NonNull ViewGroup parent) {
        // attachToRoot false leaves the row detached, because RecyclerView attaches it itself,
        // while parent still supplies its layout params.
        View itemView = inflater.inflate(R.layout.item_home_search, parent, false);
        return new SearchHistoryHolder(itemView);
    }
    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // An item that is not a SearchWordsModel fails this cast.
        bindHistoryHolder((SearchHistoryHolder) holder, (SearchWordsList.SearchWordsModel) item);
    }

    protected void bindHistoryHolder(@NonNull SearchHistoryHolder holder,
                                     final @NonNull SearchWordsList.SearchWordsModel item) {
        holder.mName.setText(item.name);
        // Set on itemView rather than on mName so the whole row is tappable. Rebinding replaces
        // the old listener, so a recycled row never reports a previous item.
        holder.itemView.setOnClickListener(new HistoryItemClickListener(this, item));
    }

    static class SearchHistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mName;

        public SearchHistoryHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnHistoryClickListener {
        void onHistoryClick(SearchWordsList.SearchWordsModel item);
    }
}
