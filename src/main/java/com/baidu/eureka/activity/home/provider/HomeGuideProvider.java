/*
 * Creates and binds the guide row, a strip of four GuideItemView entries inflated from
 * item_home_guide. bindGuide reads the channels list of a HomeGuideModel. With four or more
 * entries the row gets an 80 dp height and the first four channels; otherwise it collapses to zero
 * height. Data of any other type leaves the holder untouched.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.HomeBaseModel;
import com.baidu.baike.common.net.HomeGuideModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.GuideItemView;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.DensityUtils;

import java.util.List;

public class HomeGuideProvider extends BaseItemProvider {


    public HomeGuideProvider(int... viewTypes) {
        registerViewTypes(viewTypes);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindGuide((HomeGuideHolder) holder, (HomeBaseModel) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createGuideHolder(layoutInflater, viewGroup);
    }
    @NonNull
    protected HomeGuideHolder createGuideHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_home_guide, viewGroup, false);
        return new HomeGuideHolder(view);
    }

    protected void bindGuide(@NonNull HomeGuideHolder holder, @NonNull HomeBaseModel data) {
        if (data != null && data instanceof HomeGuideModel) {
            HomeGuideModel homeGuideModel = (HomeGuideModel) data;
            List<HomeGuideModel.GuideModel> guideModels = homeGuideModel.channels;
            // A null list, or one with fewer than four channels, takes the else branch, and
            // entries past the fourth are ignored. Three channels give a 0 px row; six channels
            // show channels 0 to 3.
            if (guideModels != null && guideModels.size() >= 4) {
                setViewHeight(holder.itemView, DensityUtils.dp2px(80.0F));
                // Positions are fixed: index 0 science, 1 geography, 2 life, 3 amusement.
                holder.scienceView.setData(guideModels.get(0));
                holder.geographyView.setData(guideModels.get(1));
                holder.lifeView.setData(guideModels.get(2));
                holder.amusementView.setData(guideModels.get(3));
            } else {
                // Height 0 hides the row while it stays bound in the list; the four views keep
                // whatever data they held before.
                setViewHeight(holder.itemView, 0);
            }
        }
    }

    /**
     * Relies on the item view already having layout params, which inflating with viewGroup as
     * parent provides.
     */
    private void setViewHeight(View view, int h) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }
    /**
     * Its four views are bound by ButterKnife when the holder is created.
     */
    static class HomeGuideHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.guide_science_view)
        GuideItemView scienceView;
        @BindView(R.id.guide_geography_view)
        GuideItemView geographyView;
        @BindView(R.id.guide_life_view)
        GuideItemView lifeView;
        @BindView(R.id.guide_amusement_view)
        GuideItemView amusementView;

        public HomeGuideHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
