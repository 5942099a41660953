/*
 * Renders the question rows inside a topic card and lets the user launch a capture through
 * CaptureUtils for a question whose status allows it. bindViewHolder shows the question, its first
 * tail line and a status label from bindStatus. Tapping a row in an allowed status shows a loading
 * dialog and asks the CollectPresenter for the question's current status. onQuestionStatus closes
 * the dialog, stores the returned status on the row item, launches the capture with the parent
 * card item set through setQuestionItem when the new status allows it, and rebinds the row if it
 * is visible. The collect callbacks are left empty.
 */
package com.baidu.eureka.page.home.topiccard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.CollectAddV1;
import com.baidu.eureka.network.CollectDelV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaQuestionItemV1;
import com.baidu.eureka.network.QuestionItemV1;
import com.baidu.eureka.network.QuestionStatusV1;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.LoadingDialog;
import com.baidu.eureka.page.home.CollectCallback;
import com.baidu.eureka.page.home.CollectPresenter;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class TopicQuestionProvider extends ItemProvider<LemmaQuestionItemV1, TopicQuestionProvider.TopicQuestionHolder>
        implements CollectCallback {
    private Context context;
    private VSRecyclerView recyclerView;
    private CollectPresenter presenter = new CollectPresenter(this);
    /**
     * Parent card item, set by TopicCardProvider on each bind and passed on to the capture; null
     * until then.
     */
    private QuestionItemV1 questionItem;
    /**
     * Built lazily by showLoading and set back to null on dismiss, so each query gets a fresh
     * dialog.
     */
    private LoadingDialog dialog;

    public TopicQuestionProvider(Context context, VSRecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void setQuestionItem(QuestionItemV1 questionItem) {
        this.questionItem = questionItem;
    }

    @NonNull
    @Override
    protected TopicQuestionHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new TopicQuestionHolder(layoutInflater.inflate(R.layout.layout_topic_question_item, viewGroup, false));
    }

    @Override
    protected void bindViewHolder(@NonNull TopicQuestionHolder topicQuestionHolder, @NonNull LemmaQuestionItemV1 lemmaQuestionItemV1) {
        topicQuestionHolder.mContentTv.setText(lemmaQuestionItemV1.question);
        if (lemmaQuestionItemV1.tailLine != null && lemmaQuestionItemV1.tailLine.size() >= 1) {
            topicQuestionHolder.mHintTv.setText(lemmaQuestionItemV1.tailLine.get(0));
        } else {
            topicQuestionHolder.mHintTv.setText("");
        }
        // The literal "question" and the question id are what the presenter query receives when
        // the row is tapped.
        bindStatus(topicQuestionHolder, lemmaQuestionItemV1.questionStatus, "question", lemmaQuestionItemV1.questionId);
    }

    private void bindStatus(
            TopicQuestionHolder holder,
            int status,
            String identifier,
            int id
    ) {
        // Statuses 0, 1, 4, 5 and 7 are the same set isCameraStatus accepts, so the two lists must
        // change together. Any other value falls to default and leaves the label and clickability
        // the holder already had, which for a recycled holder are those of its previous row.
        switch (status) {
            case 0: // 可拍
            case 1:
            case 4:
            case 5:
            case 7:
                holder.mCameraStatus.setText(R.string.master_card_camera_btn_txt);
                holder.itemView.setClickable(true);
                // The position is looked up when tapped, not at bind, since the holder may have
                // moved in between.
                holder.itemView.setOnClickListener((v)-> {
                    showLoading(context, R.string.loading_txt, false);
                    presenter.queryQuestionStatus(identifier, id, getPosition(holder));
                });
                break;
            case 2: // 已回答
            case 6:
            case 8:
                holder.mCameraStatus.setText(R.string.master_card_answered);
                // An earlier listener stays attached, but taps do not reach it while the row is
                // not clickable.
                holder.itemView.setClickable(false);
                break;
            case 3: // 审核中
                holder.mCameraStatus.setText(R.string.master_card_auditing);
                holder.itemView.setClickable(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCollectAdd(CollectAddV1 data, int position, ErrorCode error) {

    }

    @Override
    public void onCollectDel(CollectDelV1 data, int position, ErrorCode error) {

    }

    @Override
    public void onQuestionStatus(QuestionStatusV1 data, int position, ErrorCode error) {
        // Dismissed before anything else so the dialog closes on every outcome, including network
        // errors and null data.
        dismissDialog();

        if (error != ErrorCode.SUCCESS) {
            ToastUtils.showLong(context, R.string.master_network_err);
            return;
        }

        if (data != null) {
            int itemQuestionId = -1;
            // Defaults for an adapter entry that is not a LemmaQuestionItemV1: the row is then
            // rebound as status 1, tappable, with id -1.
            int itemStatus = 1;
            // position counts the list's top internal rows, so they are subtracted to reach the
            // item index; with two top rows, position 5 reads item 3.
            Object obj = getAdapter().getItem(position - recyclerView.getTopInternalCount());
            if (obj instanceof LemmaQuestionItemV1) {
                LemmaQuestionItemV1 item = (LemmaQuestionItemV1) obj;
                // Writing the server status into the item makes later rebinds of this row show it
                // too.
                itemStatus = item.questionStatus = data.questionStatus;
                itemQuestionId = item.questionId;
                if (isCameraStatus(itemStatus)) {
                    // CaptureUtils.startQuestionItemCapture runs only once getCelebrityInfo's
                    // callback fires, with the result cast to CelebrityInfoV2, the parent card
                    // item and this row.
                    AuthAccountManager.getInstance().getCelebrityInfo(t ->
                            CaptureUtils.startQuestionItemCapture(context, (CelebrityInfoV2) t, questionItem, item)
                    );
                }
            }

            //　刷新当前选中数据的状态
            refreshItemStatus(position, itemStatus, "question", itemQuestionId);

        } else {
            ToastUtils.showLong(context, R.string.master_network_err);
        }
    }

    private RecyclerView.ViewHolder findHolderAt(VSRecyclerView recyclerView, int position) {
        final LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        final int startPos = layoutManager.findFirstVisibleItemPosition();
        final int endPos = layoutManager.findLastVisibleItemPosition();
        if (position >= startPos && position <= endPos) {
            return recyclerView.findViewHolderForAdapterPosition(position);
        }

        return null;
    }

    /**
     * Only a visible holder is rebound; a row off screen picks up the stored status when it is
     * next bound.
     */
    private void refreshItemStatus(int position, int questionStatus, String identifier, int id) {
        RecyclerView.ViewHolder holder = findHolderAt(recyclerView, position);
        if (holder != null && holder instanceof TopicQuestionHolder) {
            bindStatus((TopicQuestionHolder) holder, questionStatus, identifier, id);
        }
    }

    /**
     * A dialog not yet dismissed is reused, so it keeps the context of the call that built it.
     */
    private void showLoading(Context context, int message, boolean cancelable) {
        if (dialog == null) {
            dialog = new LoadingDialog
                    .Builder()
                    .build(context);
        }

        dialog.cancelable(cancelable);
        dialog.messageRes(message);
        dialog.show();
    }

    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Dropping the reference makes the next showLoading build a new dialog.
            dialog = null;
        }
    }

    // true: 可拍
    private boolean isCameraStatus(int status) {
        switch (status) {
            case 0: // 可拍
            case 1:
            case 4:
            case 5:
            case 7:
                return true;
            default:
                return false;
        }
    }

    public static class TopicQuestionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.content_tv) public TextView mContentTv;
        @BindView(R.id.hint_tv) public TextView mHintTv;
        @BindView(R.id.camera_status) public TextView mCameraStatus;

        public TopicQuestionHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
