/*
 * An item provider that inflates daily-card items and fills them from Card records. Binding shows
 * the cover image, or a purple two-colour gradient when there is no cover. It then sets the tag
 * and description, and picks a badge from iconType. A click fetches celebrity info asynchronously
 * and then starts tag capture with that info and the card.
 */
package com.baidu.eureka.page.home.dailycard;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.network.Card;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

public class DailyCardProvider extends ItemProvider<Card, DailyCardProvider.DailyCardHolder> {

    @NonNull
    @Override
    protected DailyCardHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new DailyCardHolder(inflater.inflate(R.layout.layout_daily_card_item, parent, false));
    }

    @Override
    protected void bindViewHolder(@NonNull DailyCardHolder holder, @NonNull final Card entities) {
        // The cover is loaded with a corner radius taken from daily_card_bg_radius.
        if (!TextUtils.isEmpty(entities.cover)) {
            int radio = holder.itemView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.daily_card_bg_radius);
            ImageLoader.getInstance().loadImageCrossFade(holder.itemView.getContext(), entities.cover,
                    holder.mCardBg, radio);
        } else {
            int[] colors = new int[]{Color.parseColor("#7C64FC"), Color.parseColor("#932BFF")};
            // The cast requires bg_daily_card to be a GradientDrawable; setColors then recolours
            // it with the two colours above.
            GradientDrawable bgDrawable = (GradientDrawable) holder.itemView.getContext().getResources()
                    .getDrawable(R.drawable.bg_daily_card);
            bgDrawable.setColors(colors);
            holder.mCardBg.setBackground(bgDrawable);
            // Holders are recycled, so the image is cleared or a card without a cover would keep
            // an earlier card's picture.
            holder.mCardBg.setImageDrawable(null);
        }

        holder.mTitleTv.setText(entities.tag);
        holder.mHintTv.setText(entities.description);

        // iconType 2 shows the new badge and 3 the hot badge. Any other value hides it, which also
        // resets a recycled holder. The default label's position does not change this matching.
        switch (entities.iconType) {
            default:
                holder.mNewIcon.setVisibility(View.GONE);
                break;
            case 2:
                holder.mNewIcon.setVisibility(View.VISIBLE);
                holder.mNewIcon.setBackgroundResource(R.drawable.daily_card_new_icon);
                break;
            case 3:
                holder.mNewIcon.setVisibility(View.VISIBLE);
                holder.mNewIcon.setBackgroundResource(R.drawable.visiting_card_hot_icon);
                break;
        }

        // The listener is on the whole item, not on mCameraBtn. The info from getCelebrityInfo is
        // cast to CelebrityInfoV2 and passed with the bound card and the constant 2.
        holder.itemView.setOnClickListener(v -> {
            AuthAccountManager.getInstance().getCelebrityInfo(info -> CaptureUtils.startTagCapture(
                    holder.itemView.getContext(), (CelebrityInfoV2) info, entities, 2));
        });
    }

    /**
     * Its fields are public so the generated binding class can assign them.
     */
    public static class DailyCardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_bg)
        public ImageView mCardBg;
        @BindView(R.id.new_icon)
        public View mNewIcon;
        @BindView(R.id.title_tv)
        public TextView mTitleTv;
        @BindView(R.id.hint_tv)
        public TextView mHintTv;
        @BindView(R.id.camera_btn)
        public TextView mCameraBtn;

        public DailyCardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
