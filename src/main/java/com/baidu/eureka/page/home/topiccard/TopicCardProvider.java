/*
 * Renders a card for one lemma, with a headline, title, focus line, a collect toggle and a nested
 * list of its questions, and keeps the collect state in step with the server. bindViewHolder fills
 * the card from the item's lemma and hands the question list to the holder's own adapter and
 * nested provider. A tap on the toggle flips the lemma's isFavor flag and the button at once, then
 * asks the CollectPresenter to add or remove the collection. The presenter answers through
 * onCollectAdd and onCollectDel, which on failure put the flag back and repaint the button if the
 * card is still visible.
 */
package com.baidu.eureka.page.home.topiccard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaQuestionItemV1;
import com.baidu.eureka.network.LemmaQuestionV1;
import com.baidu.eureka.network.LemmaTop;
import com.baidu.eureka.network.QuestionItemV1;
import com.baidu.eureka.network.QuestionStatusV1;
import com.baidu.eureka.page.common.recyclerview.DividerConfig;
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration;
import com.baidu.eureka.page.home.CollectCallback;
import com.baidu.eureka.page.home.CollectPresenter;
import com.baidu.eureka.page.home.master.MasterFragment;
import com.baidu.eureka.statistics.KSStat;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class TopicCardProvider extends ItemProvider<QuestionItemV1, TopicCardProvider.TopicCardHolder>
        implements CollectCallback {
    private Context context;
    private VSRecyclerView recyclerView;
    /**
     * Receives add and delete results through this provider's CollectCallback methods;
     * onQuestionStatus is left empty here.
     */
    private CollectPresenter presenter = new CollectPresenter(this);

    public TopicCardProvider(Context context, VSRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    protected TopicCardHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent) {
        return new TopicCardHolder(layoutInflater.inflate(R.layout.layout_topic_card_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull TopicCardHolder topicCardHolder, @NonNull QuestionItemV1 questionItemV1) {
        final LemmaQuestionV1 data = questionItemV1.tplLemmaQuestionV1;
        final LemmaTop lemma = data.lemma;
        topicCardHolder.mHintTv.setText(lemma.headLine);
        topicCardHolder.mContentTv.setText(lemma.lemmaTitle);
        // Only the first tail line is shown; setting an empty string otherwise clears text left
        // over from the item a recycled holder showed before.
        if (lemma.tailLine != null && lemma.tailLine.size() >= 1) {
            topicCardHolder.mFocusTv.setText(lemma.tailLine.get(0));
        } else {
            topicCardHolder.mFocusTv.setText("");
        }

        // The nested provider gets the parent item before the rows are set, so a row that later
        // launches a capture works with this card's item.
        topicCardHolder.questionProvider.setQuestionItem(questionItemV1);
        topicCardHolder.adapter.setItems(data.questions);
        if (lemma.isFavor == 1) {
            topicCardHolder.mCollectBtn.setSelected(true);
        } else {
            topicCardHolder.mCollectBtn.setSelected(false);
        }

        // Each bind replaces the earlier listener, so a recycled holder acts on the lemma it was
        // last bound to, and isFavor is read at tap time, not bind time.
        topicCardHolder.mCollectBtn.setOnClickListener(v -> {
            // Removing waits for the adapter's confirmation dialog; getAdapter must be a
            // MasterFragment.CardAdapter or the cast throws ClassCastException, and flag and
            // button change only after the user confirms.
            if (lemma.isFavor == 1) {  // 已经收藏
                ((MasterFragment.CardAdapter) getAdapter()).showDeleteConfirm(
                        () -> {
                            lemma.isFavor = 0;
                            topicCardHolder.mCollectBtn.setSelected(false);
                            presenter.cancelCollect(2, lemma.lemmaId, topicCardHolder.getAdapterPosition());
                        }
                );
            } else { // 没有收藏
                // Adding is optimistic: model and button change before the request, and
                // onCollectAdd undoes both if it fails.
                lemma.isFavor = 1;  // 去收藏
                topicCardHolder.mCollectBtn.setSelected(true);
                presenter.addCollect(2, lemma.lemmaId, topicCardHolder.getAdapterPosition());
                KSStat.onHomeCollectionClick();
            }
        });
    }

    @Override
    public void onQuestionStatus(QuestionStatusV1 data, int position, ErrorCode error) {

    }

    @Override
    public void onCollectAdd(CollectAddV1 data, int position, ErrorCode error) {
        // Success needs both a SUCCESS code and ret equal to 1; the && keeps data.ret from being
        // read when the call failed.
        boolean success = error == ErrorCode.SUCCESS && data.ret == 1;
        // The callback position is the holder's adapter position, which counts the list's top
        // internal rows, so they are subtracted to reach the item: with one top row, position 3
        // reverts item 2.
        if (!success) {
            // 还原
            ((QuestionItemV1) getAdapter().getItem(position - recyclerView.getTopInternalCount())).tplLemmaQuestionV1.lemma.isFavor = 0;

            // The model is reverted first so that a card now off screen, which updateCollectState
            // skips, binds with the right state later.
            updateCollectState(position, 0);
        }
    }

    @Override
    public void onCollectDel(CollectDelV1 data, int position, ErrorCode error) {
        boolean success = error == ErrorCode.SUCCESS && data.ret == 1;
        // Mirror of onCollectAdd: a failed delete sets the flag back to 1 and reselects the
        // button.
        if (!success) {
            // 还原
            ((QuestionItemV1) getAdapter().getItem(position - recyclerView.getTopInternalCount())).tplLemmaQuestionV1.lemma.isFavor = 1;

            updateCollectState(position, 1);
        }
    }

    /**
     * Returns the holder only for a position inside the layout manager's visible range, else null;
     * with nothing visible both ends are -1, so every real position gets null.
     */
    private RecyclerView.ViewHolder findHolderAt(RecyclerView owner, int position) {
        final LinearLayoutManager manager = (LinearLayoutManager) owner.getLayoutManager();

        final int first = manager.findFirstVisibleItemPosition();
        final int last = manager.findLastVisibleItemPosition();

        if (position < first || position > last) {
            return null;
        }

        return owner.findViewHolderForAdapterPosition(position);
    }

    /**
     * Repaints the collect button of a visible TopicCardHolder, selected when isCollcet is 1;
     * other holder types and off-screen positions are left alone.
     */
    private void updateCollectState(int pos, int isCollcet) {
        RecyclerView.ViewHolder holder = findHolderAt(recyclerView, pos);
        if (holder != null) {
            if (holder instanceof TopicCardHolder) {
                if (isCollcet == 1) {
                    ((TopicCardHolder) holder).mCollectBtn.setSelected(true);
                } else {
                    ((TopicCardHolder) holder).mCollectBtn.setSelected(false);
                }
            }
        }
    }

    /**
     * Each holder owns its nested adapter and TopicQuestionProvider, built once here and refilled
     * on every bind.
     */
    public static class TopicCardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hint_tv) public TextView mHintTv;
        @BindView(R.id.collect_btn) public ImageButton mCollectBtn;
        @BindView(R.id.content_tv) public TextView mContentTv;
        @BindView(R.id.focus_tv) public TextView mFocusTv;
        @BindView(R.id.recycler_view) public VSRecyclerView mRecyclerView;

        private VSRecyclerAdapter<LemmaQuestionItemV1> adapter;
        public TopicQuestionProvider questionProvider;

        public TopicCardHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            adapter = new VSRecyclerAdapter<>();
            questionProvider = new TopicQuestionProvider(itemView.getContext(), mRecyclerView);
            adapter.setDefaultProvider(questionProvider);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // The nested list shows a fixed set of questions, so paging, pull-to-refresh and
            // load-more are turned off.
            mRecyclerView.setHasMore(false);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setAdapter(adapter);
            DividerConfig config = new DividerConfig();
            config.setOrientation(LinearLayoutManager.VERTICAL);
            config.setDividerSize(DisplayUtils.dpToPx(itemView.getContext(), 0.3f));
            config.setDividerMargin((int) itemView.getResources().getDimension(R.dimen.question_card_base_margin));
            config.setColor(ContextCompat.getColor(itemView.getContext(), R.color.topic_question_divider_color));
            mRecyclerView.addItemDecoration(new VSDividerItemDecoration(config));
        }
    }
}
