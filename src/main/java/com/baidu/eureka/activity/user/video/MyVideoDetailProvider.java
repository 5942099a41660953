/*
 * Fills one list row with the details of a video version: a heading, the work and lemma titles, a
 * cover picture or a video player, a colored status line, creation and audit times and an optional
 * fail reason. The adapter first calls createViewHolder, which inflates the row and binds its
 * views through DetailHolder, then bindViewHolder for each model, which casts both arguments and
 * hands them to fillDetail. The status code from ReleaseStatusMapper decides both which media view
 * shows and which color the status text takes. Each view's text or visibility is set again on
 * every bind, so a recycled row keeps nothing visible from its previous model.
 */
package com.baidu.eureka.activity.user.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.UserMyVideoDetailVersionModel;
import com.baidu.eureka.R;
import com.baidu.eureka.app.ReleaseStatusMapper;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.support.video.SimpleVideoPlayer;

public class MyVideoDetailProvider extends BaseItemProvider {

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        // The casts throw ClassCastException if the holder isn't a DetailHolder or the model isn't
        // a UserMyVideoDetailVersionModel.
        fillDetail((DetailHolder) holder, (UserMyVideoDetailVersionModel) model);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createDetailHolder(inflater, parent);
    }

    @NonNull
    protected DetailHolder createDetailHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while the
        // row still gets layout params from parent.
        return new DetailHolder(inflater.inflate(R.layout.item_user_my_video_detail, parent, false));
    }

    protected void fillDetail(@NonNull DetailHolder holder, @NonNull UserMyVideoDetailVersionModel model) {
        Context context = holder.itemView.getContext();
        // Only a return of exactly 1 from f() picks the last_title heading; every other value
        // picks online_title.
        if (holder.f() == 1) {
            holder.mTitle.setText(holder.itemView.getContext().getResources().getString(R.string.last_title));
        } else {
            holder.mTitle.setText(holder.itemView.getContext().getResources().getString(R.string.online_title));
        }
        //作品标题
        holder.mVideoTitle.setText(model.secondTitle);
        // A null or empty lemma list clears mTextLemma.
        if (model.lemmaList != null && model.lemmaList.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < model.lemmaList.size(); i++) {
                // Every lemma title is followed by two spaces, the last one included: titles A and
                // B give "A  B  ".
                builder.append(model.lemmaList.get(i).lemmaTitle).append("  ");
            }
            holder.mTextLemma.setText(builder.toString());
        } else {
            holder.mTextLemma.setText("");
        }
        // A code of -1 hides the media views and leaves the status text empty; the times and fail
        // reason below are still set.
        holder.mTextStatus.setText("");
        int resultCode = ReleaseStatusMapper.toStatusCode(model.versionStatus);
        if (resultCode != -1) {
            // Codes 0 and 1 show the static cover picture, loaded from coverPicUrl with a default
            // background; codes 3, 4 and 6, and also 2, 5, 7, 8 and any other code, hide the
            // picture and give the player the play URL and cover instead.
            switch (resultCode) {
                case 0:
                case 1:
                    holder.mPic.setVisibility(View.VISIBLE);
                    holder.mPlayer.setVisibility(View.GONE);
                    ImageLoader.loadImage(holder.itemView.getContext(),
                            model.coverPicUrl,
                            holder.mPic,
                            R.drawable.ic_default_list_item_bg);
                    break;
                case 3:
                case 4:
                case 6:
                    holder.mPic.setVisibility(View.GONE);
                    holder.mPlayer.setVisibility(View.VISIBLE);
                    holder.mPlayer.setVideoSource(model.playUrl, model.coverPicUrl, R.drawable.ic_default_list_item_bg);
                    holder.mPlayer.setStoreLastPlay(false);
                    holder.mPlayer.setTag(model.playUrl);
                    break;
                case 2:
                case 5:
                case 7:
                case 8:
                default:
                    holder.mPic.setVisibility(View.GONE);
                    holder.mPlayer.setVisibility(View.VISIBLE);
                    holder.mPlayer.setVideoSource(model.playUrl, model.coverPicUrl, R.drawable.ic_default_list_item_bg);
                    holder.mPlayer.setStoreLastPlay(false);
                    holder.mPlayer.setTag(model.playUrl);
                    break;
            }
            //修改状态文字
            if (!StringUtils.isEmpty(model.versionStatusDesc)) {
                String s = context.getString(R.string.last_status, model.versionStatusDesc);
                // The colored span covers the last versionStatusDesc.length() + 1 characters of
                // the formatted text: for a 20-character s and a 4-character description, start is
                // 20 - 4 - 1 = 15 and end is 20, so five characters are colored. This needs
                // last_status to place the description at or near the end of its text.
                int start = s.length() - model.versionStatusDesc.length() - 1;
                int end = s.length();
                // color holds a color resource id, not a color value. It starts as the auditing
                // color, so codes 2, 5, 7 and any code not listed keep it; 4 and 6 switch to the
                // success color, and 1, 3 and 8 to the fail color.
                int color = R.color.list_status_auditing_color;
                switch (resultCode) {
                    case 0:
                        color = R.color.list_status_auditing_color;
                        break;
                    case 4:
                    case 6:
                        color = R.color.list_status_success_color;
                        break;
                    case 8:
                    case 3:
                    case 1:
                        color = R.color.list_status_fail_color;
                        break;
                    default:
                }
                SpannableString statusString = StringUtils.createColorSpan(context, s, start, end, color);
                holder.mTextStatus.setText(statusString);
            }
        } else {
            holder.mPic.setVisibility(View.GONE);
            holder.mPlayer.setVisibility(View.GONE);
        }
        //创建时间
        holder.mTextCreateTime.setText(context.getString(R.string.last_create_time_format,
                StringUtils.formatTime(model.createTime)));

        //时间
        if (model.auditTime != 0) {
            // A zero auditTime is not formatted as a time; the audit_none string fills the same
            // format instead.
            holder.mTextAuditTime.setText(context.getString(R.string.last_audit_time_format,
                    StringUtils.formatTime(model.auditTime)));
        } else {
            holder.mTextAuditTime.setText(context.getString(R.string.last_audit_time_format,
                    context.getString(R.string.audit_none)));
        }

        // When StringUtils.isEmpty reports the reason empty, both the reason and its label are
        // hidden; otherwise both show and only the reason's text is set, so the label keeps its
        // layout text.
        if (!StringUtils.isEmpty(model.auditReason)) {
            holder.mFailReason.setVisibility(View.VISIBLE);
            holder.mFailReasonDesc.setVisibility(View.VISIBLE);
            holder.mFailReason.setText(model.auditReason);
        } else {
            holder.mFailReason.setVisibility(View.GONE);
            holder.mFailReasonDesc.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's ten views; ButterKnife.bind in the constructor fills the annotated fields by
     * id, so they are usable only once construction has finished.
     */
    static class DetailHolder extends RecyclerView.ViewHolder {

        //标题
        @BindView(R.id.title)
        TextView mTitle;
        //图片
        @BindView(R.id.image_last_pic)
        ImageView mPic;
        //作品
        @BindView(R.id.player)
        SimpleVideoPlayer mPlayer;
        //视频名称
        @BindView(R.id.text_last_video_title)
        TextView mVideoTitle;
        @BindView(R.id.text_lemma_list)
        TextView mTextLemma;
        //审核状态
        @BindView(R.id.text_last_status)
        TextView mTextStatus;
        //审核时间
        @BindView(R.id.text_last_audit_time)
        TextView mTextAuditTime;
        //创建时间
        @BindView(R.id.text_last_create_time)
        TextView mTextCreateTime;
        @BindView(R.id.text_fail_reason_desc)
        TextView mFailReasonDesc;
        @BindView(R.id.text_fail_reason)
        TextView mFailReason;

        public DetailHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
