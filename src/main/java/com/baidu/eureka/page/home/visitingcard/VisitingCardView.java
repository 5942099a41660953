/*
 * Shows a titled list of visiting cards, either as a horizontal, snapping strip of compact tiles
 * or as a vertical list of long items. The constructor stores the orientation and inflates and
 * binds the layout, and applyOrientation then builds the divider, adapter and item provider for
 * that orientation. setData and addCard feed cards into the current adapter and toggle between the
 * list and an error view. changeOrientation tears down the old decoration and snap helper before a
 * new adapter is built.
 */
package com.baidu.eureka.page.home.visitingcard;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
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

public class VisitingCardView extends LinearLayout {
    private Context context;
    /**
     * Holds a LinearLayoutManager orientation value; 0 is HORIZONTAL, so views inflated from XML
     * start as a horizontal strip.
     */
    private int orientation = 0;
    private LinearLayoutManager layoutManager;
    private VSDividerItemDecoration itemDecoration;
    private LinearSnapHelper linearSnapHelper;
    private VSRecyclerAdapter<Card> adapter;

    @BindView(R.id.title)              public TextView mTitle;
    @BindView(R.id.recycler_view)      public VSRecyclerView mRecyclerView;
    @BindView(R.id.header_error_view)  public MasterHeaderErrorView mErrorView;

    public VisitingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VisitingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public VisitingCardView(Context context, int orientation) {
        super(context);
        // Must be set before initView, which reads it to pick the list setup.
        this.orientation = orientation;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // The layout is inflated into this view before binding, because ButterKnife.bind looks the
        // ids up among its children.
        View.inflate(this.context, R.layout.layout_card_view, this);
        ButterKnife.bind(this);

        mTitle.setText(R.string.visiting_card_title);
        layoutManager = new LinearLayoutManager(this.context);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        applyOrientation(orientation);
    }

    private void applyOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
        mRecyclerView.setLayoutManager(layoutManager);

        // Only HORIZONTAL and VERTICAL build an adapter and a provider; each call also adds a new
        // divider, so changeOrientation removes the previous one first.
        switch (orientation) {
            case LinearLayoutManager.HORIZONTAL:
                setupHorizontalList();
                break;
            case LinearLayoutManager.VERTICAL:
                setupVerticalList();
                break;
        }
    }

    private void setupHorizontalList() {
        DividerConfig dividerConfig = new DividerConfig();
        dividerConfig.setOrientation(LinearLayoutManager.HORIZONTAL);
        dividerConfig.setDividerSize(DisplayUtils.dpToPx(context, 7.0F));
        dividerConfig.setStartOffset((int) getResources().getDimension(R.dimen.question_card_base_margin));
        dividerConfig.setEndOffset((int) getResources().getDimension(R.dimen.question_card_base_margin));
        itemDecoration = new VSDividerItemDecoration(dividerConfig);
        mRecyclerView.addItemDecoration(itemDecoration);

        // Kept in a field so that changeOrientation can detach it later.
        linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(mRecyclerView);

        adapter = new VSRecyclerAdapter<>();
        mRecyclerView.setAdapter(adapter);

        VisitingCardProvider provider = new VisitingCardProvider();
        adapter.setDefaultProvider(provider);
    }

    private void setupVerticalList() {
        DividerConfig dividerConfig = new DividerConfig();
        dividerConfig.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical lists use 10dp gaps with no start or end offsets and no snapping.
        dividerConfig.setDividerSize(DisplayUtils.dpToPx(context, 10.0F));
        itemDecoration = new VSDividerItemDecoration(dividerConfig);
        mRecyclerView.addItemDecoration(itemDecoration);

        adapter = new VSRecyclerAdapter<>();
        mRecyclerView.setAdapter(adapter);

        VisitingCardLongProvider provider = new VisitingCardLongProvider();
        adapter.setDefaultProvider(provider);
    }

    /**
     * Reports the card list's orientation rather than this container's own LinearLayout direction.
     */
    @Override
    public int getOrientation() {
        return orientation;
    }

    public void setData(List<Card> cardList) {
        // A null or empty list shows the error view and leaves the adapter's earlier items in
        // place, hidden behind it.
        if (cardList == null || cardList.size() <= 0) {
            showError();
        } else {
            adapter.setItems(cardList);
            showContent();
        }
    }

    public void showError() {
        mErrorView.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
    }

    public void showContent() {
        mErrorView.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
    }

    public void changeOrientation(int orientation) {
        // Clears the old adapter before applyOrientation replaces it, so callers must call setData
        // again afterward to show cards.
        adapter.clearItems();
        this.orientation = orientation;
        // Without this, each switch would stack another divider decoration.
        mRecyclerView.removeItemDecoration(itemDecoration);
        // Detaching stops the old strip's snapping from acting on a vertical list; a new helper is
        // created only if the new orientation is horizontal.
        if (linearSnapHelper != null) {
            linearSnapHelper.attachToRecyclerView(null);
            linearSnapHelper = null;
        }
        applyOrientation(orientation);
    }

    public void addCard(Card card) {
        if (card != null) {
            // A null card is ignored; the recycler view's top internal count is passed as the
            // offset for the refresh.
            adapter.refreshItemWithOffset(card, mRecyclerView.getTopInternalCount());
        }
    }
}
