/*
 * Renders feed and favorites cards in a recycler list and drives each card's collect toggle and
 * record button. bindViewHolder picks a binder by the item's class and _subType. Each binder
 * restyles the holder, fills the text, sets the collect selector and wires the click listeners.
 * Collect clicks flip the model and the button at once; CollectPresenter then reports to
 * onCollectAdd or onCollectDel, which undo the flip on failure. A click on a recordable card shows
 * a loading dialog and queries the status; onQuestionStatus stores the fresh status, may start
 * capture, and rebinds the visible card's status views.
 */
package com.baidu.eureka.page.home.questioncard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.network.ActivityV1;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.FanQuestionV1;
import com.baidu.eureka.network.FavorItemV1;
import com.baidu.eureka.network.QuestionItemV1;
import com.baidu.eureka.network.QuestionStatusV1;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.LoadingDialog;
import com.baidu.eureka.page.home.CollectCallback;
import com.baidu.eureka.page.home.CollectPresenter;
import com.baidu.eureka.page.home.master.MasterFragment;
import com.baidu.eureka.page.user.UserFavFragment;
import com.baidu.eureka.statistics.KSStat;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.util.List;

/**
 * Serves both QuestionItemV1 feed entries and FavorItemV1 favorites. The binders cast getAdapter()
 * to UserFavFragment.FavAdapter or MasterFragment.CardAdapter, so the provider must be registered
 * with the adapter type that matches the items it receives.
 */
public class QuestionCardProvider extends ItemProvider<Object, QuestionCardProvider.QuestionCardHolder>
    implements CollectCallback {

    public static class QuestionCardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_bg)
        public ImageView mCardBg;
        @BindView(R.id.card_layer)
        public View mCardLayer;
        @BindView(R.id.icon)
        public ImageView mIcon;
        @BindView(R.id.source_tv)
        public TextView mSourceTv;
        @BindView(R.id.collect_btn)
        public ImageButton mCollectBtn;
        @BindView(R.id.content_tv)
        public TextView mContentTv;
        @BindView(R.id.hint_tv)
        public TextView mHintTv;
        @BindView(R.id.camera_status)
        public TextView mCameraStatus;
        /**
         * Starts true for each new holder and is set false only after a favorites activity card
         * has been bound.
         */
        public boolean needsBind = true;

        public QuestionCardHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so that every @BindView field is set before any binder
            // touches it.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Used for the loading dialog, the error toasts and starting capture.
     */
    private Context context;
    /**
     * Used to turn list positions into item indexes and to find the holder currently showing a
     * row.
     */
    private VSRecyclerView recyclerView;
    /**
     * The presenter reports back into onCollectAdd, onCollectDel and onQuestionStatus
     * on this provider.
     */
    private CollectPresenter presenter = new CollectPresenter(this);
    /**
     * Built lazily by showLoading and reset to null by dismissDialog, so each query after a
     * dismiss gets a fresh dialog.
     */
    private LoadingDialog dialog;

    public QuestionCardProvider(Context context, VSRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    protected QuestionCardHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false lets the inflated root resolve its layout params
        // while the RecyclerView does the attaching.
        View view = inflater.inflate(R.layout.layout_question_card_item, parent, false);
        return new QuestionCardHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull QuestionCardHolder holder,
                                    @NonNull Object object) {
        // _subType must be non-null, because equals is called on it. An item whose subtype matches
        // no branch is not bound, so a recycled holder keeps whatever it showed before.
        if (object instanceof QuestionItemV1) {
            QuestionItemV1 item = (QuestionItemV1) object;
            if (item._subType.equals("tplActivityV1")) {
                bindMasterActivityCard(holder, item.tplActivityV1);
            } else if (item._subType.equals("tplFanQuestionV1")) {
                bindFanQuestionCard(holder, item.tplFanQuestionV1, item);
            }
        } else if (object instanceof FavorItemV1) {
            FavorItemV1 item = (FavorItemV1) object;
            if (item._subType.equals("tplActivityV1")) {
                // A new FavorRemoveAction is created on each bind, tying the confirm step to this
                // exact favorite so that item can be removed from the list.
                bindActivityCardWithCallback(holder, item.tplActivityV1, new FavorRemoveAction(this, item));
            }
        }
    }

    /**
     * Binds a favorites activity card. The styling matches bindMasterActivityCard, but
     * un-collecting asks FavAdapter for confirmation, then runs the callback that removes the row.
     * Adding does not record the home-collection stat.
     */
    private void bindActivityCardWithCallback(QuestionCardHolder holder, final ActivityV1 item, ConfirmCallback callback) {
        holder.mCardLayer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.cover)) {
            // The corner radius comes from a dimension resource already converted to pixels, and
            // the cross-fade loader uses it to round the cover.
            int radius = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.master_card_bg_radius);

            ImageLoader.getInstance().loadImageCrossFade(holder.itemView.getContext(),
                    item.cover, holder.mCardBg, radius);
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous card's cover
            // over the placeholder background.
            holder.mCardBg.setImageDrawable(null);
            holder.mCardBg.setBackgroundResource(R.drawable.bg_master_base_card);
        }

        if (!TextUtils.isEmpty(item.icon)) {
            holder.mIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(holder.itemView,
                    item.icon, holder.mIcon, R.drawable.ic_default_avatar);
        } else {
            // GONE rather than INVISIBLE lets the icon's space collapse when there is no icon URL.
            holder.mIcon.setVisibility(View.GONE);
        }

        // Colors and backgrounds are reset on every bind, because holders are shared with fan
        // question cards, which use different colors and drawables.
        holder.mSourceTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.activity_card_source_color));
        holder.mContentTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.activity_card_content_color));
        holder.mHintTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.activity_card_source_color));
        holder.mCameraStatus.setBackgroundResource(R.drawable.bg_daily_card_camera_btn);
        holder.mCameraStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.daily_card_camera_btn_color));
        holder.mCollectBtn.setBackgroundResource(R.drawable.selector_activity_card_collect_btn);

        holder.mSourceTv.setText(item.headLine);
        holder.mContentTv.setText(item.question);

        // Only the first tail line is shown. A null or empty list sets empty text so a recycled
        // holder does not keep an old hint.
        List<String> tailLines = item.tailLine;
        if (tailLines != null && tailLines.size() >= 1) {
            holder.mHintTv.setText(item.tailLine.get(0));
        } else {
            holder.mHintTv.setText("");
        }

        // Only isFavor == 1 counts as collected; any other value shows the button unselected.
        if (item.isFavor == 1) {
            holder.mCollectBtn.setSelected(true);
        } else {
            holder.mCollectBtn.setSelected(false);
        }

        // The model and button flip before the server answers. onCollectAdd and onCollectDel
        // put them back if the request fails. Un-collecting waits for the adapter's confirm
        // dialog.
        holder.mCollectBtn.setOnClickListener(v -> {
            // isFavor is read at click time, not bind time, so each tap acts on the current state,
            // including a state rolled back by onCollectAdd.
            if (item.isFavor == 1) {
                UserFavFragment.FavAdapter adapter = (UserFavFragment.FavAdapter) getAdapter();
                adapter.showDeleteDialog(() -> {
                    // 确认删除后再更新UI
                    item.isFavor = 0;
                    holder.mCollectBtn.setSelected(false);
                    // getPosition(holder) is the row's list position, which the presenter hands
                    // back so the callback can find the same row and item.
                    presenter.cancelCollect(3, item.topicId, getPosition(holder));
                    // The callback runs after the delete request is sent. For a FavorRemoveAction
                    // it removes the item from the adapter list straight away.
                    if (callback != null)
                        callback.onConfirm();
                });
            } else {
                item.isFavor = 1;
                holder.mCollectBtn.setSelected(true);
                presenter.addCollect(3, item.topicId, getPosition(holder));
            }
        });

        // "topic" and topicId decide what a later click on the card will query.
        bindQuestionStatus(holder, item.questionStatus, "topic", item.topicId);

        holder.needsBind = false;
    }

    /**
     * Binds an activity card in the master feed. A click on a collected card asks
     * MasterFragment.CardAdapter for confirmation before un-collecting, and a click on an
     * uncollected card collects it and records a stat.
     */
    private void bindMasterActivityCard(QuestionCardHolder holder, final ActivityV1 item) {
        holder.mCardLayer.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.cover)) {
            int radius = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.master_card_bg_radius);

            ImageLoader.getInstance().loadImageCrossFade(holder.itemView.getContext(),
                    item.cover, holder.mCardBg, radius);
        } else {
            holder.mCardBg.setImageDrawable(null);
            holder.mCardBg.setBackgroundResource(R.drawable.bg_master_base_card);
        }

        if (!TextUtils.isEmpty(item.icon)) {
            holder.mIcon.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleImage(holder.itemView,
                    item.icon, holder.mIcon, R.drawable.ic_default_avatar);
        } else {
            holder.mIcon.setVisibility(View.GONE);
        }

        holder.mSourceTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.activity_card_source_color));
        holder.mContentTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.activity_card_content_color));
        holder.mHintTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.activity_card_source_color));
        holder.mCameraStatus.setBackgroundResource(R.drawable.bg_daily_card_camera_btn);
        holder.mCameraStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.daily_card_camera_btn_color));
        holder.mCollectBtn.setBackgroundResource(R.drawable.selector_activity_card_collect_btn);

        holder.mSourceTv.setText(item.headLine);
        holder.mContentTv.setText(item.question);

        List<String> tailLines = item.tailLine;
        if (tailLines != null && tailLines.size() >= 1) {
            holder.mHintTv.setText(item.tailLine.get(0));
        } else {
            holder.mHintTv.setText("");
        }

        if (item.isFavor == 1) {
            holder.mCollectBtn.setSelected(true);
        } else {
            holder.mCollectBtn.setSelected(false);
        }

        holder.mCollectBtn.setOnClickListener(v -> {
            if (item.isFavor == 1) {
                MasterFragment.CardAdapter adapter = (MasterFragment.CardAdapter) getAdapter();
                adapter.showDeleteConfirm(() -> {
                    item.isFavor = 0;
                    holder.mCollectBtn.setSelected(false);
                    // The presenter is called with 3 and the topic id for activity cards;
                    // bindFanQuestionCard uses 1 and the question id instead.
                    presenter.cancelCollect(3, item.topicId, getPosition(holder));
                });
            } else {
                item.isFavor = 1;
                holder.mCollectBtn.setSelected(true);
                presenter.addCollect(3, item.topicId, getPosition(holder));
                // The stat is recorded only on collect, not on un-collect.
                KSStat.onHomeCollectionClick();
            }
        });

        bindQuestionStatus(holder, item.questionStatus, "topic", item.topicId);
    }

    /**
     * Binds a fan question card. It has no cover, layer or icon, uses the question color set, and
     * sends 1 with questionId to the presenter instead of 3 with topicId.
     */
    private void bindFanQuestionCard(QuestionCardHolder holder, final FanQuestionV1 item, QuestionItemV1 questionItem) {

        // There is no cover image here; clearing the drawable removes any cover left from an
        // activity card that used this holder.
        holder.mCardBg.setImageDrawable(null);
        holder.mCardBg.setBackgroundResource(R.drawable.bg_master_base_card);
        // The layer is hidden here; the activity binders make it VISIBLE again when they reuse the
        // holder.
        holder.mCardLayer.setVisibility(View.GONE);
        holder.mIcon.setVisibility(View.GONE);
        holder.mSourceTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.question_card_source_color));
        holder.mContentTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.question_card_content_color));
        holder.mHintTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.question_card_hint_color));
        holder.mCameraStatus.setBackgroundResource(R.drawable.bg_question_card_camera_btn);
        holder.mCameraStatus.setTextColor(ContextCompat.getColor(holder.itemView.getContext(),
                R.color.question_card_camera_btn_color));
        holder.mCollectBtn.setBackgroundResource(R.drawable.selector_question_card_collect_btn);

        holder.mSourceTv.setText(item.headLine);
        holder.mContentTv.setText(item.question);

        List<String> tailLines = item.tailLine;
        if (tailLines != null && tailLines.size() >= 1) {
            holder.mHintTv.setText(item.tailLine.get(0));
        } else {
            holder.mHintTv.setText("");
        }
        if (item.isFavor == 1) {
            holder.mCollectBtn.setSelected(true);
        } else {
            holder.mCollectBtn.setSelected(false);
        }

        holder.mCollectBtn.setOnClickListener(v -> {
            if (item.isFavor == 1) {
                MasterFragment.CardAdapter adapter = (MasterFragment.CardAdapter) getAdapter();
                adapter.showDeleteConfirm(() -> {
                    item.isFavor = 0;
                    holder.mCollectBtn.setSelected(false);
                    presenter.cancelCollect(1, item.questionId, getPosition(holder));
                });
            } else {
                item.isFavor = 1;
                holder.mCollectBtn.setSelected(true);
                presenter.addCollect(1, item.questionId, getPosition(holder));
                KSStat.onHomeCollectionClick();
            }
        });

        bindQuestionStatus(holder, item.questionStatus, "question", item.questionId);
    }

    /**
     * Maps a status code to the camera label and card clickability. For example, status 4 gives
     * the record label and a click listener, 6 gives the answered label, and 3 gives the auditing
     * label. Codes outside these sets change nothing, so a recycled holder keeps its previous
     * label and click state. The recordable set must match isCameraAvailable.
     */
    private void bindQuestionStatus(QuestionCardHolder holder, int status, String type, int id) {
        switch (status) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
                // 可录制
                holder.mCameraStatus.setText(R.string.master_card_camera_btn_txt);
                holder.itemView.setClickable(true);
                // The listener is set only in the recordable branch; the other branches rely on
                // setClickable(false).
                holder.itemView.setOnClickListener(v -> {
                    // onQuestionStatus dismisses this dialog on every outcome.
                    showLoading(context, R.string.loading_txt, false);
                    // type and id are captured per bind, so each card queries its own topic or
                    // question.
                    presenter.queryQuestionStatus(type, id, getPosition(holder));
                });
                break;
            case 2:
            case 6:
            case 8:
                // 已回答
                holder.mCameraStatus.setText(R.string.master_card_answered);
                holder.itemView.setClickable(false);
                break;
            case 3:
                // 审核中
                holder.mCameraStatus.setText(R.string.master_card_auditing);
                holder.itemView.setClickable(false);
                break;
        }
    }

    @Override
    public void onCollectAdd(CollectAddV1 data, int position, ErrorCode code) {
        boolean isSuccess = code == ErrorCode.SUCCESS && data.ret == 1;
        if (!isSuccess) {
            // position is a list position; subtracting the top internal row count gives the index
            // into the adapter items. For example, position 5 with 1 top row reads item 4.
            Object object = getAdapter().getItem(position - recyclerView.getTopInternalCount());
            if (object instanceof QuestionItemV1) {
                QuestionItemV1 item = (QuestionItemV1) object;
                if (item._subType.equals("tplActivityV1")) {
                    item.tplActivityV1.isFavor = 0;
                } else if (item._subType.equals("tplFanQuestionV1")) {
                    item.tplFanQuestionV1.isFavor = 0;
                }
            } else if (object instanceof FavorItemV1) {
                FavorItemV1 item = (FavorItemV1) object;
                // FavorItemV1 rows are only bound for the tplActivityV1 subtype, so that is the
                // field rolled back.
                item.tplActivityV1.isFavor = 0;
            }
            // The original list position is passed, because findHolderAt works with list
            // positions, not item indexes.
            updateCollectState(position, 0);
        }
    }

    @Override
    public void onCollectDel(CollectDelV1 data, int position, ErrorCode code) {
        boolean isSuccess = code == ErrorCode.SUCCESS && data.ret == 1;
        if (!isSuccess) {
            Object object = getAdapter().getItem(position - recyclerView.getTopInternalCount());
            if (object instanceof QuestionItemV1) {
                QuestionItemV1 item = (QuestionItemV1) object;
                if (item._subType.equals("tplActivityV1")) {
                    item.tplActivityV1.isFavor = 1;
                } else if (item._subType.equals("tplFanQuestionV1")) {
                    item.tplFanQuestionV1.isFavor = 1;
                }
                updateCollectState(position, 1);
            }
        }
    }

    /**
     * Handles the reply to a card click. It stores the server's status on the item, starts capture
     * when that status is still recordable, and then rebinds the card's status views.
     */
    @Override
    public void onQuestionStatus(QuestionStatusV1 data, int position, ErrorCode code) {
        // Dismissing first closes the non-cancelable loading dialog on every outcome, including
        // errors and a null payload.
        dismissDialog();
        if (code == ErrorCode.SUCCESS) {
            if (data != null) {
                Object object = getAdapter().getItem(position - recyclerView.getTopInternalCount());
                String type;
                // These defaults apply when the subtype is unknown. For example, an unrecognized
                // QuestionItemV1 subtype refreshes with status 1, id -1 and type "question".
                int id = -1;
                int status = 1;
                if (object instanceof QuestionItemV1) {
                    QuestionItemV1 item = (QuestionItemV1) object;
                    if (item._subType.equals("tplActivityV1")) {
                        type = "topic";
                        status = data.questionStatus;
                        item.tplActivityV1.questionStatus = status;
                        id = item.tplActivityV1.topicId;
                    } else if (item._subType.equals("tplFanQuestionV1")) {
                        type = "question";
                        status = data.questionStatus;
                        item.tplFanQuestionV1.questionStatus = status;
                        id = item.tplFanQuestionV1.questionId;
                    } else {
                        type = "question";
                    }
                    // The check uses the server's status, not the bound one. If the server now
                    // reports 2 (answered), capture is skipped, and refreshCardStatus switches the
                    // label to answered.
                    if (isCameraAvailable(status)) {
                        // Capture starts inside the getCelebrityInfo callback, using the celebrity
                        // info it delivers.
                        AuthAccountManager.getInstance().getCelebrityInfo(celebrityInfoV2 -> {
                            CaptureUtils.startQuestionItemCapture(context, (CelebrityInfoV2) celebrityInfoV2, item, null);
                        });
                    }
                } else if (object instanceof FavorItemV1) {
                    FavorItemV1 item = (FavorItemV1) object;
                    if (item._subType.equals("tplActivityV1")) {
                        type = "topic";
                        status = data.questionStatus;
                        item.tplActivityV1.questionStatus = status;
                        id = item.tplActivityV1.topicId;
                        // Favorites start an activity capture with the ActivityV1 itself, while
                        // feed items pass the whole QuestionItemV1.
                        if (isCameraAvailable(status)) {
                            AuthAccountManager.getInstance().getCelebrityInfo(celebrityInfoV2 -> {
                                CaptureUtils.startActivityCapture(context, (CelebrityInfoV2) celebrityInfoV2, item.tplActivityV1);
                            });
                        }
                    } else {
                        type = "question";
                    }
                } else {
                    type = "question";
                }
                // This refresh runs even when capture did not start, so the label and clickability
                // follow the server's status.
                refreshCardStatus(position, status, type, id);
            } else {
                // A SUCCESS code with no payload shows the same network error toast as a failed
                // request.
                ToastUtils.showLong(context, R.string.master_network_err);
            }
        } else {
            ToastUtils.showLong(context, R.string.master_network_err);
        }
    }

    /**
     * Returns null unless the index lies within the first and last visible positions. Off-screen
     * rows pick up model changes when they are next bound. The layout manager must be a
     * LinearLayoutManager, or the cast fails.
     */
    private RecyclerView.ViewHolder findHolderAt(VSRecyclerView recyclerView, int index) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        if (index < firstItem || index > lastItem)
            return null;
        return recyclerView.findViewHolderForAdapterPosition(index);
    }

    /**
     * Changes only the button of a visible card. A status of 1 selects it, and any other value
     * deselects it.
     */
    private void updateCollectState(int position, int status) {
        RecyclerView.ViewHolder h = findHolderAt(recyclerView, position);
        if (h != null && h instanceof QuestionCardProvider.QuestionCardHolder) {
            if (status == 1) {
                ((QuestionCardHolder) h).mCollectBtn.setSelected(true);
            } else {
                ((QuestionCardHolder) h).mCollectBtn.setSelected(false);
            }
        }
    }

    /**
     * Rebinds just the camera label and click behavior of a visible card, using the refreshed
     * status.
     */
    private void refreshCardStatus(int position, int status, String type, int id) {
        RecyclerView.ViewHolder h = findHolderAt(recyclerView, position);
        if (h != null && h instanceof QuestionCardProvider.QuestionCardHolder) {
            bindQuestionStatus((QuestionCardHolder) h, status, type, id);
        }
    }

    /**
     * Reuses the dialog until dismissDialog clears it. The card click passes cancelable false, so
     * the dialog stays up until onQuestionStatus dismisses it.
     */
    private void showLoading(Context context, @StringRes int resId, boolean cancelable) {
        if (dialog == null) {
            dialog = new LoadingDialog.Builder().build(context);
        }

        dialog.cancelable(cancelable);
        dialog.messageRes(resId);
        dialog.show();
    }

    /**
     * Setting the field to null after dismiss makes the next showLoading build a new dialog.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Returns true for the same status codes that bindQuestionStatus treats as recordable (0, 1,
     * 4, 5, 7) and false for the rest, so the two lists must change together.
     */
    private boolean isCameraAvailable(int status) {
        boolean avalialble = false;
        switch (status) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
                avalialble = true;
                break;
        }
        return avalialble;
    }

    /**
     * Runs after the user confirms un-collecting a favorites card, just after the delete request
     * is sent. FavorRemoveAction implements it.
     */
    interface ConfirmCallback {

        void onConfirm();

    }

}
