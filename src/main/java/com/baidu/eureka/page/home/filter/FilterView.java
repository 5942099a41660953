/*
 * Shows a titled, horizontally scrolling row of filter chips with a help button and an optional
 * add button. Every constructor runs init, which inflates the layout, binds the views, configures
 * the list and builds the adapter around a FilterProvider. A chip click flows from FilterProvider
 * into the listener built in setupAdapter, which rewrites each model's isSelected flag and then
 * forwards the id to the listener set through setOnFilterItemClickListener. Callers supply items
 * with setData and call refresh to redraw the chips from the updated flags.
 */
package com.baidu.eureka.page.home.filter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.recyclerview.DividerConfig;
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration;
import com.baidu.eureka.page.home.master.TipPopupWindow;
import com.baidu.eureka.page.tag.TagActivity;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

import java.util.List;

public class FilterView extends LinearLayout {

    @BindView(R.id.title)
    public TextView mTitleView;
    @BindView(R.id.helper_btn)
    public ImageButton mHelperBtn;
    @BindView(R.id.recycler_view)
    public VSRecyclerView mRecyclerView;
    @BindView(R.id.add_btn)
    public ImageButton mAddBtn;

    private Context context;
    private LinearLayoutManager layoutManager;
    private VSRecyclerAdapter<TagModel> adapter;
    private FilterProvider provider;

    private String title;
    private String helpText;

    private SelectListener itemListener;


    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        this.context = context;
        // The layout must be inflated into this view before ButterKnife.bind, otherwise the
        // required views cannot be found and binding fails.
        inflate(this.context, R.layout.layout_filter_view, this);
        ButterKnife.bind(this);

        layoutManager = new LinearLayoutManager(this.context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLoadMoreTrigger(3);

        // Chips are spaced 5dp apart, with a start offset taken from the card margin dimension and
        // 10dp after the last chip.
        DividerConfig config = new DividerConfig();
        config.setOrientation(LinearLayoutManager.HORIZONTAL);
        config.setDividerSize(DisplayUtils.dpToPx(context, 5.0F));
        config.setStartOffset((int) getResources().getDimension(R.dimen.question_card_base_margin));
        config.setEndOffset(DisplayUtils.dpToPx(context, 10.0F));
        mRecyclerView.addItemDecoration(new VSDividerItemDecoration(config));

        setupAdapter();

        // helpText is read when the button is clicked, not now, so a setTitle call made after init
        // still decides what the popup shows.
        mHelperBtn.setOnClickListener(v -> showHelper(helpText));
    }

    private void setupAdapter() {
        adapter = new VSRecyclerAdapter<>();
        mRecyclerView.setAdapter(adapter);

        provider = new FilterProvider();
        adapter.setDefaultProvider(provider);
        // Marks every item whose id equals the clicked id as selected and clears all others; for
        // ids 3, 5 and 7 and a click on 5, only item 5 stays selected. The external listener runs
        // after the flags are updated, so it can read the new state through getData.
        provider.setListener(id -> {
            List<TagModel> data = adapter.getItems();
            for (TagModel model : data) {
                if (model.id == id) {
                    model.isSelected = true;
                } else {
                    model.isSelected = false;
                }
            }
            if (itemListener != null) {
                itemListener.onSelect(id);
            }
        });
    }

    public List<TagModel> getData() {
        if (adapter != null) {
            return adapter.getItems();
        } else {
            return null;
        }
    }

    public void setData(List<TagModel> data) {
        if (adapter != null) {
            adapter.setItems(data);
        }
    }

    public void setEditable(boolean isEditable) {
        if (isEditable) {
            mAddBtn.setVisibility(VISIBLE);
            // The click listener is installed only when editable; hiding the button leaves any
            // earlier listener in place, but a GONE view receives no clicks.
            mAddBtn.setOnClickListener(v -> TagActivity.start(context, 1));
        } else {
            mAddBtn.setVisibility(GONE);
        }
    }

    public void setOnFilterItemClickListener(SelectListener listener) {
        this.itemListener = listener;
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public interface SelectListener {
        void onSelect(int id);
    }

    private void showHelper(String helperInfo) {
        TipPopupWindow popupWindow = new TipPopupWindow(context, helperInfo);
        popupWindow.showAsDropDown(mHelperBtn);
    }

    public void setTitle(String title, String helpText) {
        this.title = title;
        this.helpText = helpText;
        mTitleView.setText(title);
    }

    /**
     * Resource-id variant: resolves the help text string right away, while the title id goes
     * straight to the TextView.
     */
    public void setTitle(int title, int helpText) {
        this.helpText = context.getString(helpText);
        mTitleView.setText(title);
    }

    /**
     * Redraws every row, which is how chips other than the clicked one show their cleared
     * selection.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
