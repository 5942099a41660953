/*
 * Renders one user card for a horizontal list. createViewHolder inflates item_user into a
 * UserItemHolder, and bindViewHolder passes each HomeUserModel.UserModel to bindItem. bindItem
 * sets the card's width from the optional ratio, loads the avatar and writes the name, the
 * description and two formatted counts. It then installs a click listener for that user.
 */
package com.baidu.eureka.activity.home.provider;

import android.app.Activity;
import android.support.annotation.z;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.HomeUserModel;
import com.baidu.eureka.R;
import com.baidu.eureka.common.image.ImageLoader;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.widget.AutofitTextView;

public class UserItemProvider extends BaseItemProvider {
    /**
     * Zero, the value the no-argument constructor leaves, means the card keeps the width given by
     * its layout.
     */
    private float widthRatio;

    public UserItemProvider() {}

    public UserItemProvider(float widthRatio) {
        this.widthRatio = widthRatio;
    }

    @Override
    @z
    protected RecyclerView.ViewHolder createViewHolder(@z LayoutInflater inflater, @z ViewGroup container) {
        return createHolder(inflater, container);
    }

    @Override
    protected void bindViewHolder(@z RecyclerView.ViewHolder holder, @z Object item) {
        bindItem((UserItemHolder) holder, (HomeUserModel.UserModel) item);
    }

    @z
    protected UserItemHolder createHolder(@z LayoutInflater inflater, @z ViewGroup container) {
        return new UserItemHolder(inflater.inflate(R.layout.item_user, container,false));
    }

    protected void bindItem(@z UserItemHolder holder, @z HomeUserModel.UserModel model) {
        // A null model leaves the holder untouched.
        if(model != null){
            applyWidth(holder.itemView);
            ImageLoader.load(holder.itemView.getContext(), model.uPic, holder.mAvatarIv, R.drawable.ic_default_avatar);
            holder.mNameTv.setText(model.uName);
            holder.mDesTv.setText(model.desc);
            // Both counts go through StringUtils.formatCount instead of being shown as raw
            // numbers.
            holder.mVideoNumTv.setText(StringUtils.formatCount(model.secondNum));
            holder.mPlayNumTv.setText(StringUtils.formatCount(model.totalPlayNum));

            // This cast requires the item view to have an Activity as its context; any other
            // context throws ClassCastException here.
            Activity context = (Activity)holder.itemView.getContext();
            holder.itemView.setOnClickListener(new ItemClickListener(this, context, model));
        }
    }

    // Sizes the item as a fraction of the screen width when a ratio is set
    private void applyWidth(View root) {
        if(widthRatio != 0) {
            ViewGroup.LayoutParams params = root.getLayoutParams();
            // Example: on a 1080 px wide screen a ratio of 0.4 gives 432 px, plus 8 dp converted
            // to pixels. The float sum is truncated to an int.
            params.width = (int) ((DensityUtils.getScreenWidth() * widthRatio) + DensityUtils.dpToPx(8));
            root.setLayoutParams(params);
        }
    }

    static class UserItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_iv)
        ImageView mAvatarIv;
        @BindView(R.id.name_tv)
        TextView mNameTv;
        @BindView(R.id.des_tv)
        TextView mDesTv;
        @BindView(R.id.video_num_tv)
        AutofitTextView mVideoNumTv;
        @BindView(R.id.play_num_tv)
        AutofitTextView mPlayNumTv;

        public UserItemHolder(View root) {
            super(root);
            // Fills the five annotated fields from root; they stay null until this call.
            ButterKnife.bind(this, root);
        }
    }
}
