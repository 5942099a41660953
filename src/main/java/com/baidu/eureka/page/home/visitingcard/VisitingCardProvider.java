/*
 * Renders one Card as a compact tile for the horizontal visiting-card strip. createViewHolder
 * inflates the short item layout and binds its views; bindViewHolder sets the title, hint and
 * badge from the card and wires a tap that fetches celebrity info from AuthAccountManager and then
 * starts a tag capture for the card.
 */
package com.baidu.eureka.page.home.visitingcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.network.Card;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class VisitingCardProvider extends ItemProvider<Card, VisitingCardProvider.VisitingCardHolder> {

    @Override
    @NonNull
    protected VisitingCardHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VisitingCardHolder(inflater.inflate(R.layout.layout_visiting_card_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull VisitingCardHolder viewHolder, @NonNull Card item) {
        // The camera button always gets the same icon here; unlike the long item, it does not
        // depend on whether the card was shot.
        viewHolder.mCameraBtn.setBackgroundResource(R.drawable.visiting_card_camera_icon);
        viewHolder.mTitleTv.setText(item.tag);
        viewHolder.mHintTv.setText(item.description);

        // Only iconType 2 and 3 show the badge, while 0, 1 and unknown values hide it; setting the
        // visibility in each branch keeps recycled holders from showing a stale badge.
        switch (item.iconType) {
            // new 图标
            case 2: {
                viewHolder.mHotIcon.setVisibility(View.VISIBLE);
                viewHolder.mHotIcon.setBackgroundResource(R.drawable.daily_card_new_icon);
                break;
            }

            // heat 图标
            case 3: {
                viewHolder.mHotIcon.setVisibility(View.VISIBLE);
                viewHolder.mHotIcon.setBackgroundResource(R.drawable.visiting_card_hot_icon);
                break;
            }

            case 1:
            case 0:
            default: {
                viewHolder.mHotIcon.setVisibility(View.GONE);
                break;
            }
        }

        // Rebinding replaces the listener so that it captures the current card; the capture runs
        // only when the celebrity info callback fires.
        viewHolder.itemView.setOnClickListener(view ->
                AuthAccountManager.getInstance().getCelebrityInfo(
                        celebrityInfo -> CaptureUtils.startTagCapture(viewHolder.itemView.getContext(),
                                (CelebrityInfoV2) celebrityInfo, item, 1)));
    }

    public static class VisitingCardHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.hot_icon)
        public View mHotIcon;

        @BindView(R.id.title_tv)
        public TextView mTitleTv;

        @BindView(R.id.hint_tv)
        public TextView mHintTv;

        @BindView(R.id.camera_btn)
        public ImageView mCameraBtn;


        public VisitingCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
