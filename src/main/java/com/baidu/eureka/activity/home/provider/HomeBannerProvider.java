/*
 * Creates and binds the banner row of the home list. createViewHolder inflates item_home_banner
 * into a HomeBannerHolder. For a HomeBannerModel with a banner list, bindViewHolder sizes the row
 * and passes the list to the banner view. The last bound banner view is remembered so
 * startAutoScroll and stopAutoScroll can reach it from the host's lifecycle.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.HomeBannerModel;
import com.baidu.baike.common.net.HomeBaseModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.view.BannerItemView;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.util.DensityUtils;

public class HomeBannerProvider extends BaseItemProvider {

    /**
     * Null until the first banner row with a non-null list is bound; after that it is the view of
     * the most recently bound holder.
     */
    private BannerItemView bannerView;

    public HomeBannerProvider(int... viewTypes) {
        registerViewTypes(viewTypes);
    }

    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        bindBanner((HomeBannerHolder) holder, (HomeBaseModel) data);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return createBannerHolder(layoutInflater, viewGroup);
    }

    @NonNull
    protected HomeBannerHolder createBannerHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.item_home_banner, viewGroup, false);
        return new HomeBannerHolder(view);
    }

    protected void bindBanner(@NonNull HomeBannerHolder holder, @NonNull HomeBaseModel data) {
        // Rows of another model type, or with a null banner list, are left as they are, keeping
        // any earlier height and data.
        if (data != null && data instanceof HomeBannerModel) {
            HomeBannerModel homeBannerModel = (HomeBannerModel) data;
            if (homeBannerModel.banner != null) {
                int height;
                // An empty list keeps a 35 dp strip. Otherwise the height is 0.5333 of the screen
                // width, so a 1080 px wide screen gives about 576 px after the int cast truncates.
                if (homeBannerModel.banner.size() == 0) {
                    height = DensityUtils.dp2px(35.0F);
                } else {
                    height = (int) (DensityUtils.getScreenWidth() * 0.5333333333333333d);
                }
                setViewHeight(holder.itemView, height);
                bannerView = holder.bannerView;
                holder.bannerView.setData(homeBannerModel.banner);
            }
        }
    }

    /**
     * Writes the height into the view's existing layout params, which rows inflated with a parent
     * view group already have.
     */
    private void setViewHeight(View view, int h) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = h;
        view.setLayoutParams(layoutParams);
    }


    /**
     * 自动滚动
     */
    public void startAutoScroll() {
        // Does nothing before any banner has been bound.
        if (bannerView != null) {
            bannerView.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }

    /**
     * Its banner view is bound by ButterKnife in the constructor.
     */
    static class HomeBannerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_item_view)
        BannerItemView bannerView;

        public HomeBannerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
