/*
 * Renders one favoured topic as a card: a title, a headline, a list of description lines, a
 * favourite button and a question list that can be expanded or collapsed. The outer provider binds
 * the card from a FavorItemV1. It gives the card's nested provider the topic, then fills the
 * nested list when the card's position is in expandedIds. The nested FavLemmaItemProvider binds
 * each question row with a status button. Tapping an open row shows a loading dialog and asks the
 * server again for the question's status. If the answer still allows it, the nested provider
 * fetches the user's celebrity info and starts a capture for that question under the topic.
 */
package com.baidu.eureka.page.user;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.FavorItemV1;
import com.baidu.eureka.network.LemmaQuestionItemV1;
import com.baidu.eureka.network.LemmaQuestionV1;
import com.baidu.eureka.network.LemmaTop;
import com.baidu.eureka.network.QuestionStatusV1;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.LoadingDialog;
import com.baidu.eureka.page.common.recyclerview.DividerConfig;
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration;
import com.baidu.eureka.page.home.CollectCallback;
import com.baidu.eureka.page.home.CollectPresenter;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.util.HashSet;

/**
 * 说明：一条话题和以下的多个提问作为一个item，渲染被收藏的话题
 */
public class FavLemmaQuestionProvider extends ItemProvider<FavorItemV1, FavLemmaQuestionProvider.FavLemmaQuestionHolder> implements CollectCallback {


    /**
     * Holds the adapter positions of expanded cards, as returned by getPosition, not topic ids. It
     * is package-private, so other classes in this package can read and change it.
     */
    HashSet<Integer> expandedIds = new HashSet<>();


    private CollectPresenter favorHelper = new CollectPresenter(this);
    private Context context;
    private VSRecyclerView recyclerView;

    VSRecyclerAdapter parentAdapter;  // 父adapter，被收藏的问题的adapter


    public FavLemmaQuestionProvider(Context context, VSRecyclerView recyclerView, VSRecyclerAdapter adapter) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.parentAdapter = adapter;
        expandedIds.clear();
    }

    /**
     * Only clears the set. Cards already on screen keep their look until they are bound again.
     */
    public void clearExpanded() {
        expandedIds.clear();
    }

    @NonNull
    @Override
    protected FavLemmaQuestionHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_fav_lemma_question_item, parent, false);
        return new FavLemmaQuestionHolder(view, context);
    }

    /**
     * Assumes tplLemmaQuestionV1, its lemma and lemma.tailLine are non-null; any of them being
     * null throws NullPointerException here.
     */
    @Override
    protected void bindViewHolder(@NonNull FavLemmaQuestionHolder holder, @NonNull FavorItemV1 item) {

        LemmaQuestionV1 tplLemmaQuestionV1 = item.tplLemmaQuestionV1;
        LemmaTop lemma = tplLemmaQuestionV1.lemma;

        // The topic is handed to the card's own nested provider before the nested list gets its
        // rows, so question clicks can pass this topic to the capture screen.
        holder.itemProvider.setLemma(lemma); // 子item提取lemma对象

        // 设置lemma的内容
        holder.mHintTv.setText(lemma.headLine);
        holder.mContentTv.setText(tplLemmaQuestionV1.lemma.lemmaTitle);

        // 收藏按钮状态
        if (lemma.isFavor == 1) {
            holder.mCollectBtn.setSelected(true);
        } else {
            holder.mCollectBtn.setSelected(false);
        }

        // 设置关于lemma的各种描述item
        holder.mDescContainer.removeAllViews();
        for (int i = 0; i < lemma.tailLine.size(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_fav_lemma_desc_item, null);
            // Only the last description row loses its divider. For a list of three, rows 0 and 1
            // keep theirs.
            if (i == lemma.tailLine.size() - 1) {
                View divider = v.findViewById(R.id.fav_lemma_desc_divider);
                divider.setVisibility(View.GONE);          // 最后一条tail line隐藏横线
            }
            TextView descText = v.findViewById(R.id.fav_lemma_desc_text);
            // Appending an empty string turns each entry into text, so a null entry shows as the
            // word null.
            descText.setText(lemma.tailLine.get(i) + "");

            holder.mDescContainer.addView(v);
        }

        // The button's selected state decides which request runs. Nothing in this class changes
        // that state, so it only updates when the card is bound again from lemma.isFavor.
        holder.mCollectBtn.setOnClickListener(v -> {
            if (holder.mCollectBtn.isSelected()) {
                // 取消收藏
                ((UserFavFragment.FavAdapter) getAdapter()).showDeleteDialog(() -> {
                    // The position is read when the user confirms, not when the card was bound.
                    favorHelper.cancelCollect(2, tplLemmaQuestionV1.lemma.lemmaId, getPosition(holder));
                    // The item is removed straight from the adapter's list, and then the fav
                    // adapter is asked to update its empty state.
                    getAdapter().items.remove(item);
                    ((UserFavFragment.FavAdapter) getAdapter()).updateEmptyState(true);
                });

            } else {
                // 添加收藏
                favorHelper.addCollect(2, tplLemmaQuestionV1.lemma.lemmaId, getPosition(holder));
            }
        });

        // Expansion is keyed by the card's current position, so the state follows positions, not
        // topics.
        if (isExpanded(getPosition(holder))) {
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.mDescTopDivider.setVisibility(View.VISIBLE);
            holder.mListTopDivider.setVisibility(View.VISIBLE);
            // The questions are only put into the nested list while the card is expanded. A
            // collapsed card leaves the nested list with whatever rows it already had, just
            // hidden.
            holder.itemAdapter.setItems(tplLemmaQuestionV1.questions);
            holder.mExpandText.setText("收起");
            // The cast assumes the expand icon resource is a BitmapDrawable. A rotated copy is
            // made on each expanded bind so the arrow points the other way.
            Bitmap bmp = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_fav_expand)).getBitmap();
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            Bitmap bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);

            holder.mExpandIcon.setImageBitmap(bitmap);
        } else {
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.mDescTopDivider.setVisibility(View.GONE);
            holder.mListTopDivider.setVisibility(View.GONE);
            holder.mExpandText.setText("展开");
            // Resetting to the plain resource replaces any rotated bitmap left from an earlier
            // bind of this recycled holder.
            holder.mExpandIcon.setImageResource(R.drawable.ic_fav_expand);
        }

        // 点击问题展开/收起
        holder.mExpandText.setOnClickListener(new FavToggleListener(this, holder));
    }

    /**
     * Scans the set and returns true only if the position is in it. For a set holding 0 and 3,
     * position 3 gives true and position 2 gives false.
     */
    boolean isExpanded(int index) {
        boolean ret = false;
        for (Integer i : expandedIds) {
            if (index == i) {
                ret = true;
                break;
            }
        }

        return ret;
    }


    /**
     * The outer provider ignores all three results. The card's favourite state is not refreshed
     * from the server's reply here.
     */
    @Override
    public void onCollectAdd(CollectAddV1 result, int index, ErrorCode errorCode) {

    }

    @Override
    public void onCollectDel(CollectDelV1 result, int index, ErrorCode errorCode) {

    }

    @Override
    public void onQuestionStatus(QuestionStatusV1 result, int index, ErrorCode errorCode) {

    }


    /**
     * 收藏的问题列表中，问题item的provider
     */
    static class FavLemmaItemProvider extends ItemProvider<LemmaQuestionItemV1, FavLemmaItemProvider.FavLemmaItemHolder>
            implements CollectCallback {

        /**
         * Owns its own presenter, so status replies for question rows come back to this nested
         * provider, not to the outer one.
         */
        private CollectPresenter favorHelper = new CollectPresenter(this);
        private Context context;
        private VSRecyclerView recyclerView;
        /**
         * The loading dialog in use, if any. It stays null until showLoading and goes back to null
         * after dismissDialog.
         */
        private LoadingDialog dialog;
        /**
         * Set by the outer card's bind and passed to the capture screen together with the tapped
         * question.
         */
        private LemmaTop lemma;


        public FavLemmaItemProvider(Context context, VSRecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }


        /**
         * Nulling the field makes the next showLoading build a fresh dialog instead of reusing the
         * dismissed one.
         */
        private void dismissDialog() {
            if (null != dialog) {
                dialog.dismiss();
                dialog = null;
            }
        }

        public void setLemma(LemmaTop lemma) {
            this.lemma = lemma;
        }

        @NonNull
        @Override
        protected FavLemmaItemHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View view = inflater.inflate(R.layout.layout_fav_lemma_sub_item, parent, false);
            return new FavLemmaItemHolder(view);
        }

        /**
         * Only the first tail line is shown as the hint. A null or empty list gives an empty hint,
         * so a recycled row does not keep the old text.
         */
        @Override
        protected void bindViewHolder(@NonNull FavLemmaItemHolder holder, @NonNull LemmaQuestionItemV1 questionItem) {

            holder.mContentTv.setText(questionItem.question);

            if (null != questionItem.tailLine && questionItem.tailLine.size() >= 1) {
                holder.mHintTv.setText(questionItem.tailLine.get(0));
            } else {
                holder.mHintTv.setText("");
            }

            // The type "question" and the question id are kept by the click handler that
            // bindStatus sets, and sent again on each status query.
            bindStatus(holder, questionItem.questionStatus, "question", questionItem.questionId);

        }


        public class FavLemmaItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.content_tv)
            public TextView mContentTv;

            @BindView(R.id.hint_tv)
            public TextView mHintTv;

            @BindView(R.id.camera_btn)
            public Button mCameraBtn;

            private VSRecyclerAdapter<String> statusAdapter;  // 状态adapter

            public FavLemmaItemHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }

        @Override
        public void onCollectAdd(CollectAddV1 result, int index, ErrorCode errorCode) {

        }

        @Override
        public void onCollectDel(CollectDelV1 result, int index, ErrorCode errorCode) {

        }

        /**
         * Called with the position given to queryQuestionStatus. The loading dialog is closed
         * first, whatever the outcome.
         */
        @Override
        public void onQuestionStatus(QuestionStatusV1 result, int index, ErrorCode errorCode) {
            dismissDialog();
            if (errorCode == ErrorCode.SUCCESS) {
                if (result != null) {
                    // These defaults are used when the row at that position is not a question
                    // item. In that case updateItemAt is called with status 1 and id -1.
                    int questionId = -1;
                    int uiStatus = 1;
                    // The index counts the recycler view's top internal rows, so they are
                    // subtracted to read the data item. Example: index 3 with one top row reads
                    // item 2.
                    int realIndex = index - recyclerView.getTopInternalCount();
                    Object item = getAdapter().getItem(realIndex);
                    if (item instanceof LemmaQuestionItemV1) {

                        LemmaQuestionItemV1 questionItem = (LemmaQuestionItemV1) item;
                        // The new status is written into the data item itself, so a row that is
                        // off screen now shows it when it is bound again.
                        questionItem.questionStatus = result.questionStatus;
                        questionId = questionItem.questionId;

                        uiStatus = questionItem.questionStatus;
                        final int questionStatus = result.questionStatus;
                        // A capture starts only if the fresh status is still one of the open
                        // values. Otherwise the row is just redrawn with its new label.
                        if (isActionable(questionStatus)) {
                            AuthAccountManager.getInstance().getCelebrityInfo(data ->
                                    CaptureUtils.startLemmaFeedCapture(context, (CelebrityInfoV2) data, questionItem, lemma));
                        }
                    }
                    // The unadjusted index is passed on, because findViewHolderAt compares it with
                    // the layout manager's positions.
                    updateItemAt(index, uiStatus, "question", questionId);
                } else {
                    ToastUtils.showLong(context, R.string.master_network_err);
                }
            } else {
                ToastUtils.showLong(context, R.string.master_network_err);
            }
        }

        /**
         * Returns a holder only when the index lies between the first and last visible positions;
         * otherwise it returns null. It assumes the list uses a LinearLayoutManager, as the outer
         * holder's constructor sets up.
         */
        private RecyclerView.ViewHolder findViewHolderAt(VSRecyclerView recyclerView, int index) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
            if (index >= firstVisiblePos && index <= lastVisiblePos) {
                return recyclerView.findViewHolderForAdapterPosition(index);
            }
            return null;
        }


        private void updateItemAt(int index, int status, String urlType, int urlId) {
            RecyclerView.ViewHolder viewHolder = findViewHolderAt(recyclerView, index);
            // The type check skips header or other non-question holders that may sit at that
            // position.
            if (viewHolder != null && viewHolder instanceof FavLemmaItemHolder) {
                bindStatus((FavLemmaItemHolder) viewHolder, status, urlType, urlId);
            }
        }


        /**
         * Statuses 0, 1, 4, 5 and 7 make the row tappable with the camera label. Statuses 2, 6 and
         * 8 show the answered label, and 3 shows the auditing label. Any other value leaves the
         * row's label and listener as they were. Example: status 6 shows the answered label and
         * turns off clicking.
         */
        private void bindStatus(FavLemmaItemHolder holder, int status, String urlType, int urlId) {
            switch (status) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 7:
                    holder.mCameraBtn.setText(R.string.master_card_camera_btn_txt);
                    holder.itemView.setClickable(true);
                    holder.itemView.setOnClickListener(v -> {
                        showLoading(context, R.string.loading_txt, false);
                        // 每次请求具体的问题状态
                        favorHelper.queryQuestionStatus(urlType, urlId, getPosition(holder));
                    });
                    break;
                case 2:
                case 6:
                case 8:
                    holder.mCameraBtn.setText(R.string.master_card_answered);
                    holder.itemView.setClickable(false);
                    break;
                case 3:
                    holder.mCameraBtn.setText(R.string.master_card_auditing);
                    holder.itemView.setClickable(false);
                    break;
                default:
                    break;
            }
        }


        private void showLoading(Context context, int textId, boolean cancable) {
            // The same dialog is reused across calls until dismissDialog clears it. Its cancelable
            // flag and message are set again on each call.
            if (dialog == null) {
                dialog = new LoadingDialog.Builder().build(context);
            }
            dialog.cancelable(cancable);
            dialog.messageRes(textId);
            dialog.show();
        }


        /**
         * This must match the tappable group in bindStatus. Otherwise a row could be tapped and
         * queried but never open the capture screen.
         */
        private boolean isActionable(int status) {
            boolean actionable = false;
            switch (status) {
                case 0:
                case 1:
                case 4:
                case 5:
                case 7:
                    actionable = true;
                    break;
                default:
                    break;
            }
            return actionable;
        }
    }


    /**
     * 一个收藏item的lemma
     */
    public static class FavLemmaQuestionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hint_tv)
        public TextView mHintTv;

        @BindView(R.id.collect_btn)
        public ImageButton mCollectBtn;

        @BindView(R.id.content_tv)
        public TextView mContentTv;

        @BindView(R.id.recycler_view)
        public VSRecyclerView mRecyclerView;

        @BindView(R.id.fav_lemma_item_desc_container)
        public LinearLayout mDescContainer;   // 存放lemma描述的父容器

        @BindView(R.id.fav_lemma_item_desc_top_divider)
        public View mDescTopDivider;  // 描述最顶部的横线

        @BindView(R.id.fav_lemma_item_expand_text)
        public TextView mExpandText;  // 展开按钮文案

        @BindView(R.id.fav_lemma_item_list_top_divider)
        public View mListTopDivider; // 提问列表上面一条横线

        @BindView(R.id.fav_lemma_item_expand_icon)
        public ImageView mExpandIcon; // 展开按钮icon

        public FavLemmaItemProvider itemProvider;
        private VSRecyclerAdapter<LemmaQuestionItemV1> itemAdapter;

        /**
         * ButterKnife binds the views first, because everything after it uses mRecyclerView. Each
         * card gets its own nested adapter and provider, tied to this card's recycler view.
         */
        public FavLemmaQuestionHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemAdapter = new VSRecyclerAdapter<>();
            itemProvider = new FavLemmaItemProvider(context, mRecyclerView);
            itemAdapter.setDefaultProvider(itemProvider);

            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator()); // 设置动画
            // The question list is a fixed set with no paging, so the load-more and
            // pull-to-refresh features are switched off.
            mRecyclerView.setHasMore(false);
            mRecyclerView.setPullRefreshEnabled(false);
            mRecyclerView.setLoadingMoreEnabled(false);
            mRecyclerView.setAdapter(itemAdapter);


            DividerConfig config = new DividerConfig();
            config.setOrientation(LinearLayoutManager.VERTICAL);
            // The divider is 0.3 dp, converted to pixels for this device.
            config.setDividerSize(DisplayUtils.dpToPx(itemView.getContext(), 0.3f));
            config.setDividerMargin((int) itemView.getResources().getDimension(R.dimen.question_card_base_margin));
            config.setColor(ContextCompat.getColor(itemView.getContext(), R.color.topic_question_divider_color));
            mRecyclerView.addItemDecoration(new VSDividerItemDecoration(config));
        }

    }


}
