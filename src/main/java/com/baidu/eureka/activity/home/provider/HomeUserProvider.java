/*
 * Renders one home-feed row: a title above a horizontally scrolling list of users.
 * createViewHolder inflates item_home_user into a HomeUserHolder. That holder's constructor binds
 * the views and sets up the horizontal list with a UserItemProvider at a 0.4 width ratio.
 * bindViewHolder then passes each item to bindModel, which fills that list from the model's users.
 */
package com.baidu.eureka.activity.home.provider;

import android.support.annotation.z;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.baike.common.net.HomeBaseModel;
import com.baidu.baike.common.net.HomeUserModel;
import com.baidu.eureka.R;
import com.baidu.eureka.common.recycler.adapter.BaseItemProvider;
import com.baidu.eureka.common.widget.HorizontalView;

public class HomeUserProvider extends BaseItemProvider {
    /**
     * Passed to every UserItemProvider this class builds, so each user card is sized from 40% of
     * the screen width.
     */
    private static final float WIDTH_RATIO = 0.4f;

    public HomeUserProvider(int... types) {
        setTypes(types);
    }

    @Override
    @z
    protected RecyclerView.ViewHolder createViewHolder(@z LayoutInflater inflater, @z ViewGroup container) {
        return createHolder(inflater, container);
    }

    @Override
    protected void bindViewHolder(@z RecyclerView.ViewHolder holder, @z Object item) {
        bindModel((HomeUserHolder) holder, (HomeBaseModel) item);
    }

    @z
    protected HomeUserHolder createHolder(@z LayoutInflater inflater, @z ViewGroup container) {
        return new HomeUserHolder(inflater.inflate(R.layout.item_home_user, container, false));
    }

    static class HomeUserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.horizontal_view_user)
        HorizontalView<HomeUserModel.UserModel> horizontalView;
        @BindView(R.id.content_tv)
        TextView mTitleTv;

        public HomeUserHolder(View root) {
            super(root);
            // Binding has to run first, because horizontalView stays null until ButterKnife fills
            // it and the next lines use it.
            ButterKnife.bind(this, root);

            horizontalView.init(root.getContext(), new UserItemProvider(WIDTH_RATIO));
            horizontalView.setLeftMargin(12);
            horizontalView.setItemColumnWidth(0);
        }
    }

    protected void bindModel(@z HomeUserHolder holder, @z HomeBaseModel model) {
        // A model that is not a HomeUserModel leaves the row exactly as it was.
        if (model == null || !(model instanceof HomeUserModel)) {
            return;
        }
        HomeUserModel userModel = (HomeUserModel) model;
        // A null users list changes nothing. An empty list hides both the title and the list, and
        // a non-empty one shows them: zero users gives GONE, three users gives VISIBLE.
        if (null != userModel.users) {
            int visibility = View.VISIBLE;
            if(userModel.users.size() == 0) {
                visibility = View.GONE;
            }

            holder.mTitleTv.setVisibility(visibility);
            holder.horizontalView.setVisibility(visibility);
            holder.horizontalView.setData(userModel.users);
        }
    }
}
