/*
 * Supplies the ordinary rows of the settings list. createViewHolder inflates a row into a
 * SettingItemHolder tied to SettingActivity. bindViewHolder shows or hides each part of the row
 * from the SettingItem flags, fills in a description or switch state by id, and attaches a click
 * handler that dispatches on the item id. Switch rows store integer preferences where 1 means on
 * and 0 means off, the same encoding UploadWifiSwitchListener writes.
 */
package com.baidu.eureka.page.user.setting;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.eureka.R;
import com.baidu.eureka.imageloader.core.CacheManager;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.share.ShareHelper;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;

import java.util.ArrayList;

class SettingAdapter extends ItemProvider<SettingActivity.SettingItem, SettingActivity.SettingItemHolder> {

    final SettingActivity activity;  // 父activity

    SettingAdapter(SettingActivity settingActivity) {
        activity = settingActivity;
    }

    @NonNull
    @Override
    protected SettingActivity.SettingItemHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return activity.new SettingItemHolder(inflater.inflate(R.layout.layout_setting_item_view, container, false));
    }

    /**
     * Recycled holders are rebound too, so every visibility is set both ways. The title is
     * concatenated with "", which turns a null title into the text "null".
     */
    @Override
    protected void bindViewHolder(@NonNull SettingActivity.SettingItemHolder holder, @NonNull SettingActivity.SettingItem item) {
        // 设置标题
        holder.title.setText(item.title + "");

        // 是否显示描述文字
        if (item.isHighlighted) {
            holder.desc.setVisibility(View.VISIBLE);
        } else {
            holder.desc.setVisibility(View.GONE);
        }

        // 是否显示右箭头
        if (item.hasArrow) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);
        }

        if (item.hasSwitch) {
            holder.switchButton.setVisibility(View.VISIBLE);
        } else {
            holder.switchButton.setVisibility(View.GONE);
        }

        // Only the sign of topMargin and bottomMargin matters: any positive value shows the spacer
        // view, and 0 or less hides it. The number itself is never used as a size.
        if (item.topMargin > 0) {
            holder.topMargin.setVisibility(View.VISIBLE);
        } else {
            holder.topMargin.setVisibility(View.GONE);
        }

        if (item.bottomMargin > 0) {
            holder.bottomMargin.setVisibility(View.VISIBLE);
        } else {
            holder.bottomMargin.setVisibility(View.GONE);
        }

        // 设置描述文字
        holder.switchButton.setOnCheckedChangeListener(null);
        // The switch listener was cleared just above, so a row other than the two switch rows
        // keeps no listener from an earlier binding. On switch rows the stored state is restored
        // before the new listener is attached.
        if (item.id == SettingActivity.ITEM_CLEAR_CACHE) { // 清除缓存
            // The cache size is read from CacheManager each time the row binds.
            holder.desc.setText(CacheManager.getInstance().getCacheSize(activity));
        } else if (item.id == SettingActivity.ITEM_ABOUT) { // 关于我们
            holder.desc.setText("版本" + AppConfig.versionName);
        } else if (item.id == SettingActivity.ITEM_UPLOAD_NON_WIFI) { // 无wifi时上传视频
            // A stored value of 1 shows the switch on, and any other value shows it off.
            holder.switchButton.setChecked(SharedPrefsHelper.getInstance().getInt(AppPreference.UPLOAD_WHEN_NO_WIFI) == 1);
            holder.switchButton.setOnCheckedChangeListener(new UploadWifiSwitchListener(this));
        } else if (item.id == SettingActivity.ITEM_PLAY_NON_WIFI) { // 无wifi时播放视频
            holder.switchButton.setChecked(SharedPrefsHelper.getInstance().getInt(AppPreference.PLAY_WHEN_NO_WIFI) == 1);
            // Uses the same 1/0 encoding as the upload switch, written inline for the
            // play-without-Wi-Fi preference.
            holder.switchButton.setOnCheckedChangeListener((s, isChecked) -> {
                if (isChecked) {
                    SharedPrefsHelper.getInstance().putInt(AppPreference.PLAY_WHEN_NO_WIFI, 1);
                } else {
                    SharedPrefsHelper.getInstance().putInt(AppPreference.PLAY_WHEN_NO_WIFI, 0);
                }
            });
        }

        // 设置点击响应
        holder.itemView.setOnClickListener(v -> {
            // Ids without a case here, including both switch rows, do nothing on click.
            switch (item.id) {
                case SettingActivity.ITEM_ACCOUNT: {
                    activity.openAccountCenter();  // 打开账户中心
                    break;
                }
                case SettingActivity.ITEM_CLEAR_CACHE: { // 清除缓存
                    // 弹出确认框
                    ArrayList<SettingPopupView.SettingPopupItem> items = new ArrayList<>();
                    items.add(new SettingPopupView.SettingPopupItem("确定清除系统缓存", 0));
                    SettingPopupView.show(activity.getSupportFragmentManager(), items, (position -> {
                        // Only the single confirm entry at position 0 clears the cache.
                        if (position == 0) {
                            CacheManager.getInstance().clearCache(activity);
                            // After clearing, the description is set to "0KB" directly instead of
                            // asking CacheManager for the size again.
                            holder.desc.setText("0KB");
                        }
                    }));
                    break;
                }
                case SettingActivity.ITEM_SHARE: { // 分享给好友
                    ShareHelper.startShareChooser(activity);
                    break;
                }
                case SettingActivity.ITEM_ABOUT: { // 关于我们
                    activity.startActivity(new Intent(activity, AboutActivity.class));
                    break;
                }
                case SettingActivity.ITEM_USER_AGREEMENT: { //用户协议
                    // The agreement, privacy and help entries open fixed addresses in the app's
                    // web view under the given page title.
                    WebViewUtils.openUrl(activity, "https://static.example/others/protocol.html", "用户协议");
                    break;
                }
                case SettingActivity.ITEM_PRIVACY_AGREEMENT: { //隐私政策
                    WebViewUtils.openUrl(activity, "https://static.example/app/privacy_policy/privacy_policy.html", "隐私政策");
                    break;
                }
                case SettingActivity.ITEM_HELP: { //帮助文档
                    WebViewUtils.openUrl(activity, "https://cdn.example/second/files/%E4%BA%BA%E7%89%A9%E8%AE%A1%E5%88%92-%E4%BB%8B%E7%BB%8D%E9%95%BF%E5%9B%BE.jpg@q_70", "帮助文档");
                    break;
                }
                case SettingActivity.ITEM_DEBUG:{ //调试菜单
                    activity.startActivity(new Intent(activity, DebugConfigActivity.class));
                    break;
                }
            }
        });
    }
}
