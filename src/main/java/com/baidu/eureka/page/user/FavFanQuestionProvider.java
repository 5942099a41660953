/*
 * Shows a favourited fan question as a list row and handles its two actions: toggling the
 * favourite mark and starting a camera answer. bindViewHolder fills the row from
 * item.tplFanQuestionV1, sets the collect button's selected state and wires both click listeners
 * through the shared CollectPresenter. Tapping the row opens the loading dialog and asks the
 * presenter for the question's current status. onQuestionStatus then closes the dialog, stores the
 * new status on the item, may start the capture screen, and repaints the row if it is still
 * visible. updateCameraButton and isCameraEnabled must agree on which status codes allow
 * answering.
 */
package com.baidu.eureka.page.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.FanQuestionV1;
import com.baidu.eureka.network.FavorItemV1;
import com.baidu.eureka.network.QuestionStatusV1;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.LoadingDialog;
import com.baidu.eureka.page.home.CollectCallback;
import com.baidu.eureka.page.home.CollectPresenter;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class FavFanQuestionProvider extends ItemProvider<FavorItemV1, FavFanQuestionProvider.FavFanQuestionHolder> implements CollectCallback {

    /**
     * Receives this provider as its CollectCallback and serves every row of this provider.
     */
    private CollectPresenter collectPresenter = new CollectPresenter(this);
    /**
     * Built lazily by showLoading and set back to null by dismissLoading, so the first load after
     * a dismissal builds a fresh dialog.
     */
    private LoadingDialog loadingDialog;
    /**
     * Used to offset positions by the top internal count and to find on-screen holders.
     */
    private VSRecyclerView recyclerView;
    private Context context;

    public FavFanQuestionProvider(Context context, VSRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onCollectAdd(CollectAddV1 addV1, final int pos, ErrorCode status) {

    }

    @Override
    public void onCollectDel(CollectDelV1 delV1, int pos, ErrorCode status) {

    }

    @NonNull
    @Override
    protected FavFanQuestionHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.layout_fav_fan_question_item, parent, false);
        return new FavFanQuestionHolder(view);
    }

    @Override
    protected void bindViewHolder(@NonNull final FavFanQuestionHolder holder, @NonNull final FavorItemV1 item) {
        final FanQuestionV1 fanQuestionV1 = item.tplFanQuestionV1;
        holder.mSourceTv.setText(fanQuestionV1.headLine);
        holder.mContentTv.setText(fanQuestionV1.question);
        // Only the first tail line is shown. A null or empty tailLine leaves the hint text as it was.
        if (fanQuestionV1.tailLine != null && !fanQuestionV1.tailLine.isEmpty()) {
            holder.mHintTv.setText("" + fanQuestionV1.tailLine.get(0));
        }
        // Selected mirrors isFavor == 1; any other value, 0 included, shows the row as not
        // favourited.
        if (fanQuestionV1.isFavor == 1) {
            holder.mCollectBtn.setSelected(true);
        } else {
            holder.mCollectBtn.setSelected(false);
        }
        holder.mCollectBtn.setOnClickListener((v) -> {
            // Reads the button's state at click time, not the value bound earlier. Selected means
            // favourited: ask for confirmation before cancelling. Otherwise add at once.
            if (holder.mCollectBtn.isSelected()) {
                ((UserFavFragment.FavAdapter) getAdapter()).showDeleteDialog(() -> {
                    // The position is looked up when the user confirms, so it follows any moves
                    // since binding. The item then leaves the adapter's list and the empty state
                    // is refreshed.
                    collectPresenter.cancelCollect(1, fanQuestionV1.questionId, getPosition(holder));
                    getAdapter().items.remove(item);
                    ((UserFavFragment.FavAdapter) getAdapter()).updateEmptyState(true);
                });
            } else {
                collectPresenter.addCollect(1, fanQuestionV1.questionId, getPosition(holder));
            }
        });

        // "question" is the entrance later passed to queryQuestionStatus when the row is tapped.
        updateCameraButton(holder, fanQuestionV1.questionStatus, "question", fanQuestionV1.questionId);
    }

    @Override
    public void onQuestionStatus(QuestionStatusV1 questionStatusV1, int pos, ErrorCode errorCode) {
        // Closing the dialog first makes it go away on every outcome, success or error.
        dismissLoading();
        if (errorCode == ErrorCode.SUCCESS) {
            if (questionStatusV1 != null) {
                int questionId = -1;
                // These defaults apply when the item at pos is not a fan question. The row is then
                // still refreshed with status 1 and question id -1.
                int status = 1;
                // pos counts the recycler's top internal rows, and subtracting them gives the
                // adapter index. For example, pos 3 with one top row reads item 2.
                Object itemAt = getAdapter().getItem(pos - recyclerView.getTopInternalCount());
                if (itemAt instanceof FavorItemV1) {
                    FavorItemV1 favorItem = (FavorItemV1) itemAt;
                    // Only items whose _subType is exactly "tplFanQuestionV1" carry a fan question
                    // to update.
                    if (favorItem._subType.equals("tplFanQuestionV1")) {
                        FanQuestionV1 fanQuestionV1 = favorItem.tplFanQuestionV1;
                        status = questionStatusV1.questionStatus;
                        // Storing the status on the item makes a later rebind show the same button
                        // state.
                        fanQuestionV1.questionStatus = status;
                        questionId = fanQuestionV1.questionId;
                        // Capture starts only for answerable statuses, with the celebrity info
                        // handed to the callback.
                        if (isCameraEnabled(status)) {
                            AuthAccountManager.getInstance().getCelebrityInfo((celebrityInfo) -> {
                                CaptureUtils.startFanQuestionFeedCapture(context, (CelebrityInfoV2) celebrityInfo, fanQuestionV1);
                            });
                        }
                    }
                }

                // Repaints only a visible row; other rows pick up the stored status on their next
                // bind.
                refreshItemStatus(pos, status, "question", questionId);
            } else {
                ToastUtils.showLong(context, R.string.master_network_err);
            }
        } else {
            ToastUtils.showLong(context, R.string.master_network_err);
        }
    }

    // statuses for which the question can still be answered with the camera
    private boolean isCameraEnabled(int qsStatus) {
        // Must list the same codes as the first branch of updateCameraButton.
        switch (qsStatus) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
                return true;
            default:
                return false;
        }
    }

    private void updateCameraButton(final FavFanQuestionHolder holder, int qsStatus, String queryEntrance, int questionId) {
        // Codes matched by no case leave the text, clickability and listener from the holder's
        // previous binding in place.
        switch (qsStatus) {
            case 0:
            case 1:
            case 4:
            case 5:
            case 7:
                holder.mCameraBtn.setText(R.string.master_card_camera_btn_txt);
                holder.itemView.setClickable(true);
                // getPosition runs at tap time, so a recycled holder reports its current row.
                holder.itemView.setOnClickListener((v) -> {
                    showLoading(context, R.string.loading_txt, false);
                    collectPresenter.queryQuestionStatus(queryEntrance, questionId, getPosition(holder));
                });
                break;
            case 3:
                holder.mCameraBtn.setText(R.string.master_card_auditing);
                holder.itemView.setClickable(false);
                break;
            case 2:
            case 6:
            case 8:
                holder.mCameraBtn.setText(R.string.master_card_answered);
                holder.itemView.setClickable(false);
                break;
        }
    }

    private void refreshItemStatus(int pos, int qsStatus, String queryEntrance, int questionId) {
        RecyclerView.ViewHolder viewHolder = findViewHolderAt(recyclerView, pos);
        if (viewHolder != null && viewHolder instanceof FavFanQuestionHolder) {
            updateCameraButton((FavFanQuestionHolder) viewHolder, qsStatus, queryEntrance, questionId);
        }
    }

    /**
     * Returns null outside the first-to-last visible range, e.g. pos 12 when rows 3 to 9 are on
     * screen. The layout manager must be a LinearLayoutManager, or the cast throws.
     */
    private RecyclerView.ViewHolder findViewHolderAt(VSRecyclerView vRecyclerView, int pos) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) vRecyclerView.getLayoutManager();

        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();

        if (pos < first || pos > last) return null;
        return vRecyclerView.findViewHolderForAdapterPosition(pos);
    }

    public static class FavFanQuestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.source_tv)
        public TextView mSourceTv;
        @BindView(R.id.collect_btn)
        public ImageButton mCollectBtn;
        @BindView(R.id.content_tv)
        public TextView mContentTv;
        @BindView(R.id.hint_tv)
        public TextView mHintTv;
        @BindView(R.id.camera_btn)
        public Button mCameraBtn;

        public FavFanQuestionHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind locates the matching _ViewBinding class, which fills the fields
            // annotated above.
            ButterKnife.bind(this, itemView);
        }
    }

    private void showLoading(Context context, int msgRes, boolean cancelAble) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog.Builder().build(context);
        }
        // The flag and message are set on every call because an existing dialog is reused.
        loadingDialog.cancelable(cancelAble);
        loadingDialog.messageRes(msgRes);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // After this, a second dismissLoading does nothing.
            loadingDialog = null;
        }
    }
}
