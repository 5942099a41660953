/*
 * Builds the hot topics row: it inflates item_home_hot into a HomeHotHolder and rebuilds the
 * holder's LinearLayout on each bind from a HomeHotModel's topics. The layout is filled with a
 * title, then one HotTopicsHorizontalView per topic, then a divider. The whole row is hidden when
 * there are no topics. Data that is not a HomeHotModel, or that has a null topics list, leaves the
 * holder as it was.
 */
package com.baidu.eureka.activity.home.provider;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.HomeBaseModel;
import com.baidu.baike.common.net.HomeHotModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.HotTopicsHorizontalView;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.DensityUtils;

public class HomeHotProvider extends BaseItemProvider {

    public HomeHotProvider(int... viewTypes) {
        registerViewTypes(viewTypes);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindHot((HomeHotHolder) holder, (HomeBaseModel) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createHotHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected HomeHotHolder createHotHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_home_hot, viewGroup, false);
        return new HomeHotHolder(view);
    }

    protected void bindHot(@NonNull HomeHotHolder holder, @NonNull HomeBaseModel data) {
        if (data != null && data instanceof HomeHotModel) {
            Context mContext = holder.itemView.getContext();
            HomeHotModel homeHotModel = (HomeHotModel) data;
            if (homeHotModel.topics != null) {
                // visible holds the topic count, not a visibility flag; it sets both the
                // visibility choice and the loop bound.
                int visible = homeHotModel.topics.size();
                int visibility;
                if (visible == 0) {
                    visibility = View.GONE;
                } else {
                    visibility = View.VISIBLE;
                }
                // Zero topics set the layout, the item view and the title to GONE; any topic makes
                // all three VISIBLE.
                holder.parentLayout.setVisibility(visibility);
                holder.itemView.setVisibility(visibility);
                holder.titleTv.setVisibility(visibility);
                holder.titleTv.setText(mContext.getString(R.string.hot_topic_header_text));
                // Holders are recycled, so earlier children are removed first; without this, each
                // bind would append more topic views. The title is then put back as the first
                // child.
                holder.parentLayout.removeAllViews();
                holder.parentLayout.addView(holder.titleTv);
                for (int i = 0; i < visible; i++) {
                    HotTopicsHorizontalView hotTopicsHorizontalView = new HotTopicsHorizontalView(mContext, homeHotModel.topics.get(i));
                    holder.parentLayout.addView(hotTopicsHorizontalView);
                }
                //添加底部分割线
                View view = new View(mContext);
                view.setVisibility(visibility);
                // The divider is a full-width strip 5 dp tall with a 10 dp top margin, added only
                // when there is at least one topic. With three topics the layout ends with five
                // children: the title, three topic views and this divider.
                if (visible > 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(5.0F));
                    layoutParams.topMargin = DensityUtils.dp2px(10.0F);
                    view.setBackgroundColor(mContext.getResources().getColor(R.color.color_f9f9f9));
                    view.setLayoutParams(layoutParams);
                    holder.parentLayout.addView(view);
                }
            }
        }
    }

    /**
     * Its title and layout are bound by ButterKnife when the holder is created.
     */
    static class HomeHotHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.content_tv)
        TextView titleTv;
        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        public HomeHotHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
