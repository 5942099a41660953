/*
 * Renders one Card as a full-width entry for the vertical visiting-card list. createViewHolder
 * inflates the long item layout and binds its views, and bindViewHolder fills the title, hint,
 * camera label and badge from the card and sets a click handler. A tap asks AuthAccountManager for
 * the celebrity info and, once it arrives, starts a tag capture for that card.
 */
package com.baidu.eureka.page.home.visitingcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.network.Card;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class VisitingCardLongProvider extends ItemProvider<Card, VisitingCardLongProvider.VisitingCardHolder> {

    @Override
    @NonNull
    protected VisitingCardHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VisitingCardHolder(inflater.inflate(R.layout.layout_visiting_card_long_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull VisitingCardHolder viewHolder, @NonNull Card item) {
        // Only the value 1 picks the alternate label; 0 or any other value gets the default camera
        // text.
        if (item.isShot == 1) { // 名片是否已拍摄
            viewHolder.mCameraBtn.setText(R.string.visiting_card_camera_btn_photo_again_text_);
        } else {
            viewHolder.mCameraBtn.setText(R.string.master_card_camera_btn_txt);
        }

        viewHolder.mTitleTv.setText(item.tag);
        viewHolder.mHintTv.setText(item.description);

        // Every branch sets the visibility, so a recycled holder never keeps the badge of the card
        // it showed before; for example, iconType 3 turns the view visible with the hot drawable,
        // while 5 falls to default and hides it.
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

        // The listener is replaced on every bind, so it captures the card currently shown; the
        // capture starts inside the callback, with the holder's context, the info cast to
        // CelebrityInfoV2, the card and the constant 1.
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
        public TextView mCameraBtn;


        public VisitingCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
