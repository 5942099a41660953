/*
 * Binds user video list rows in a RecyclerView. onCreateViewHolder inflates an item layout into a
 * MyVideoListHolder, and onBindViewHolder casts the item to UserMyVideoModel and fills the row
 * through bindItem. bindItem shows the cover, duration, title, related lemma titles and the
 * playNum and goodNum counts. It then maps the raw status through ReleaseStatusMapper to decide
 * whether the status label, play icon and duration show, and which style the label gets. Each bind
 * also attaches new click listeners, carrying this provider and the model, to the more button and
 * the whole row.
 */
package com.baidu.eureka.activity.user.video;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.UserMyVideoList;
import com.baidu.eureka.R;
import com.baidu.eureka.app.ReleaseStatusMapper;
import com.baidu.eureka.common.adapter.provider.BaseItemProvider;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.util.StringUtils;

public class MyVideoListProvider extends BaseItemProvider {

    public interface OnVideoActionListener {
        void onAction(long userVideoId, long playTime, long status);
    }

    public interface OnVideoSelectListener {
        void onSelect(long userVideoId);
    }

    /**
     * Both start null and are replaced by the setters below; the click listeners built in bindItem
     * receive this provider.
     */
    OnVideoActionListener actionListener;
    OnVideoSelectListener selectListener;

    public void setActionListener(OnVideoActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectListener(OnVideoSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Delegates to the protected createHolder so a subclass can swap the layout or the holder.
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object object) {
        // Both casts throw ClassCastException if the provider is handed a holder or an item of
        // another type.
        MyVideoListHolder myVideoListHolder = (MyVideoListHolder) holder;
        UserMyVideoList.UserMyVideoModel itemModel = (UserMyVideoList.UserMyVideoModel) object;
        bindItem(myVideoListHolder, itemModel);
    }

    @NonNull
    protected MyVideoListHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the layout params are resolved against it.
        View itemView = inflater.inflate(R.layout.item_user_my_video_list, parent, false);
        MyVideoListHolder holder = new MyVideoListHolder(itemView);
        return holder;
    }

    protected void bindItem(@NonNull MyVideoListHolder holder, @NonNull final UserMyVideoList.UserMyVideoModel model) {
        ImageLoader.displayImage(holder.itemView.getContext(), model.coverPicUrl, holder.mBgImage,
                R.color.common_fifty_percent_transparent, R.drawable.ic_default_list_item_bg);
        holder.mPlayTime.setText(StringUtils.formatPlayTime(model.playTime));
        holder.mTitle.setText(model.secondTitle);
        // 有关联的词条为空时不显示
        if (model.lemmaList != null && model.lemmaList.size() > 0
                && model.lemmaList != null && model.lemmaList.size() != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < model.lemmaList.size(); i++) {
                // Each title is followed by two spaces, so titles A and B give "A  B  ", trailing
                // spaces included.
                sb.append(model.lemmaList.get(i).lemmaTitle + "  ");
            }
            holder.mTextLemma.setText(sb.toString());
        } else {
            // Cleared explicitly because a recycled holder may still show the lemmas of its
            // previous row.
            holder.mTextLemma.setText("");
        }
        // A count of zero shows a dash, while 1234 shows as 1234; goodNum below follows the same
        // rule.
        if (model.playNum == 0) {
            holder.mPlayNum.setText("-");
        } else {
            holder.mPlayNum.setText(String.valueOf(model.playNum));
        }
        if (model.goodNum == 0) {
            holder.mGoodNum.setText("-");
        } else {
            holder.mGoodNum.setText(String.valueOf(model.goodNum));
        }

        // 没有状态时不显示状态
        holder.mImagePlay.setVisibility(View.VISIBLE);
        // Both views are made visible on every bind because a recycled row may have been hidden by
        // an earlier status of 0 or 1.
        holder.mPlayTime.setVisibility(View.VISIBLE);
        int releaseStatus = ReleaseStatusMapper.toReleaseStatus(model.status);
        // A result of -1 hides the status view.
        if (releaseStatus != -1) {
            holder.mStatus.setVisibility(View.VISIBLE);
            // A mapped status of 0 or 1 hides the play icon and duration; any other value keeps
            // them shown.
            switch (releaseStatus) {
                case 0:
                case 1:
                    holder.mImagePlay.setVisibility(View.INVISIBLE);
                    holder.mPlayTime.setVisibility(View.INVISIBLE);
                    break;
                default:
                    holder.mImagePlay.setVisibility(View.VISIBLE);
                    holder.mPlayTime.setVisibility(View.VISIBLE);
                    break;
            }

            // Picks the text style and background in three groups, going by resource names: 1, 3
            // and 8 get fail, 4 and 6 get success, and 0, 2, 5 and 7 get auditing. Any other value
            // keeps whatever style the recycled view last had.
            switch (releaseStatus) {
                case 8:
                case 3:
                case 1:
                    holder.mStatus.setTextAppearance(holder.itemView.getContext(),
                            R.style.user_my_video_list_status_fail);
                    holder.mStatus.setBackgroundResource(
                            R.drawable.bg_user_my_video_detail_status_carnation);
                    break;
                case 4:
                case 6:
                    holder.mStatus.setTextAppearance(holder.itemView.getContext(),
                            R.style.user_my_video_list_status_success);
                    holder.mStatus.setBackgroundResource(
                            R.drawable.bg_user_my_video_detail_status_green);
                    break;
                case 7:
                case 5:
                case 0:
                case 2:
                    holder.mStatus.setTextAppearance(holder.itemView.getContext(),
                            R.style.user_my_video_list_status_auditing);
                    holder.mStatus.setBackgroundResource(
                            R.drawable.bg_user_my_video_detail_status_gray);
                    break;
                default:
                    break;
            }
            // The description text is shown for every status except -1, whichever style group
            // applied.
            holder.mStatus.setText(model.statusDesc);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            holder.mStatus.setVisibility(View.INVISIBLE);
        }

        // New listeners replace those left from the row's previous item, so clicks refer to the
        // current model.
        holder.mBtnMore.setOnClickListener(new MoreClickListener(this, model));
        holder.itemView.setOnClickListener(new ItemClickListener(this, model));
    }

    static class MyVideoListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.relative_pic)
        ImageView mBgImage;

        @BindView(R.id.text_play_time)
        TextView mPlayTime;

        @BindView(R.id.text_title)
        TextView mTitle;

        @BindView(R.id.text_lemma_list)
        TextView mTextLemma;

        @BindView(R.id.text_play_num)
        TextView mPlayNum;

        @BindView(R.id.text_good_num)
        TextView mGoodNum;

        @BindView(R.id.text_status)
        TextView mStatus;

        @BindView(R.id.btn_more)
        ImageButton mBtnMore;

        @BindView(R.id.image_play)
        ImageView mImagePlay;

        public MyVideoListHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

}
