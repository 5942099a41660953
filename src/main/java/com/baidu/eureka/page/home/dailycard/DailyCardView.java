/*
 * A home-page section that shows Card items in a horizontal list, or an error view when there are
 * none. Each constructor calls initView. initView inflates the layout into this view, binds the
 * views, and configures the recycler with refresh and load-more off and 7dp dividers. It then
 * installs an adapter whose default provider is DailyCardProvider. setData switches between
 * content and error, and addCard inserts a single card.
 */
package com.baidu.eureka.page.home.dailycard;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.network.Card;
import com.baidu.eureka.page.common.recyclerview.DividerConfig;
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration;
import com.baidu.eureka.page.home.MasterHeaderErrorView;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

import java.util.List;

public class DailyCardView extends LinearLayout {

    private Context context;

    @BindView(R.id.title)
    public TextView mTitle;

    @BindView(R.id.recycler_view)
    public VSRecyclerView mRecyclerView;

    @BindView(R.id.header_error_view)
    public MasterHeaderErrorView mErrorView;

    private VSRecyclerAdapter<Card> adapter;
    private LinearLayoutManager layoutManager;
    private DailyCardProvider provider;

    public DailyCardView(Context context) {
        super(context);
        initView(context);
    }

    public DailyCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DailyCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(this.context, R.layout.layout_card_view, this);
        // Must come after inflate, because the binding looks up the ids inside this view.
        ButterKnife.bind(this);

        mTitle.setText(R.string.daily_card_title);
        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadMoreTrigger(3);
        DividerConfig dividerConfig = new DividerConfig();
        dividerConfig.setOrientation(LinearLayoutManager.HORIZONTAL);
        dividerConfig.setDividerSize(DisplayUtils.dpToPx(context, 7));
        // Start and end offsets use question_card_base_margin, truncated to whole pixels.
        dividerConfig.setStartOffset((int) getResources().getDimension(R.dimen.question_card_base_margin));
        dividerConfig.setEndOffset((int) getResources().getDimension(R.dimen.question_card_base_margin));
        mRecyclerView.addItemDecoration(new VSDividerItemDecoration(dividerConfig));
        initAdapter();
    }

    private void initAdapter() {
        adapter = new VSRecyclerAdapter<>();
        mRecyclerView.setAdapter(adapter);

        provider = new DailyCardProvider();
        adapter.setDefaultProvider(provider);
    }

    public void showError() {
        mErrorView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    public List<Card> getData() {
        if (adapter != null) {
            return adapter.getItems();
        }
        return null;
    }

    public void setData(List<Card> cards) {
        // For a null or empty list the adapter keeps its previous items and only the error view is
        // shown.
        if (cards != null && cards.size() > 0) {
            adapter.setItems(cards);
            showContent();
        } else {
            showError();
        }
    }

    public void addCard(Card card) {
        // A null card is ignored. Visibility is not changed here, so a card added while the error
        // view shows stays hidden until showContent.
        if (card != null) {
            // The recycler's top internal count is passed as the offset, so the card is placed
            // relative to the recycler's internal top count.
            adapter.refreshItemWithOffset(card, mRecyclerView.getTopInternalCount());
        }
    }

    /**
     * The exact inverse of showError; the two toggle the same pair of views.
     */
    public void showContent() {
        mErrorView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
}
