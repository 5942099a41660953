/*
 * Supplies the logout row of the settings list. createViewHolder inflates the row into a holder
 * tied to SettingActivity. bindViewHolder attaches a click handler that opens a confirmation popup
 * with one entry. Confirming signs the account out, refreshes the activity's list, closes the
 * activity and clears the cached user status.
 */
package com.baidu.eureka.page.user.setting;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.user.UserStatusCache;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.util.ArrayList;

class LogoutAdapter extends ItemProvider<Object, SettingActivity.LogoutHolder> {

    final SettingActivity activity;  // 父activity

    LogoutAdapter(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @NonNull
    @Override
    protected SettingActivity.LogoutHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return activity.new LogoutHolder(inflater.inflate(R.layout.layout_setting_logout_item_view, container, false));
    }

    @Override
    protected void bindViewHolder(@NonNull SettingActivity.LogoutHolder holder, @NonNull Object item) {
        // 设置点击响应
        holder.logoutBtn.setOnClickListener(v -> {
            // 弹出确认框
            ArrayList<SettingPopupView.SettingPopupItem> items = new ArrayList<>();
            items.add(new SettingPopupView.SettingPopupItem("确定退出登录", 0));
            SettingPopupView.show(activity.getSupportFragmentManager(), items, (position -> {
                // Position 0 is the only entry added above, so only that choice logs out; any
                // other reported position does nothing.
                if (position == 0) {
                    // 退出登录
                    AccountManager.getInstance().logout();
                    // The list is refreshed after logout and before finish, so it rebinds against
                    // the logged-out state.
                    activity.mAdapter.notifyDataSetChanged();
                    activity.finish();

                    //退出登录，重置用户状态
                    UserStatusCache.getInstance().reset();
                }
            }));
        });
    }
}
