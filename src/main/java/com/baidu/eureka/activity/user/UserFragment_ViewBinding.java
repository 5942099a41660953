/*
 * Wires UserFragment to its layout: the constructor looks up five views into the fragment's fields
 * and gives nine views debouncing click listeners that call the fragment's handlers, with both the
 * avatar and the edit icon calling showAvatarMenu. Each clickable view is kept in a field of this
 * binding so unbind can detach its listener; unbind then clears the fragment's fields and these
 * references, and a second call throws.
 */
package com.baidu.eureka.activity.user;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.DotView;

public class UserFragment_ViewBinding implements Unbinder {
    private UserFragment target;

    /**
     * Held only so unbind can remove the listeners; layout_top and the buttons are not stored
     * anywhere else.
     */
    private View avatarClickView;
    private View editClickView;
    private View layoutTopView;
    private View messageView;
    private View settingView;
    private View videoListView;
    private View historyView;
    private View draftView;
    private View favoriteView;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        target.mDotView = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mDotView'", DotView.class);

        // One lookup serves both the field and the click binding, which is why the description
        // names both; castView then checks the type.
        View view = Utils.findRequiredView(source, R.id.image_avatar, "field 'mAvatar' and method 'showAvatarMenu'");
        target.mAvatar = Utils.castView(view, R.id.image_avatar, "field 'mAvatar'", ImageView.class);
        avatarClickView = view;

        // Butter Knife's DebouncingOnClickListener drops a click that arrives while a previous
        // debounced click is still being handled, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAvatarMenu();
            }
        });

        // The edit icon calls the same showAvatarMenu as the avatar.
        View editView = Utils.findRequiredView(source, R.id.image_edit, "field 'mImageEdit' and method 'showAvatarMenu'");
        target.mImageEdit = Utils.castView(editView, R.id.image_edit, "field 'mImageEdit'", ImageView.class);
        editClickView = editView;

        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAvatarMenu();
            }
        });

        target.mImageTopBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'mImageTopBg'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'mName'", TextView.class);

        // Views bound only to a method need no cast; the reference is kept just for unbind.
        View layoutView = Utils.findRequiredView(source, R.id.layout_top, "method 'startPersonPage'");
        layoutTopView = layoutView;

        layoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startPersonPage();
            }
        });

        View messageGetView = Utils.findRequiredView(source, R.id.btn_message, "method 'startMessage'");
        messageView = messageGetView;

        messageGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startMessage();
            }
        });

        View settingGetView = Utils.findRequiredView(source, R.id.btn_setting, "method 'startSetting'");
        settingView = settingGetView;

        settingGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startSetting();
            }
        });

        View videoListGetView = Utils.findRequiredView(source, R.id.btn_video_list, "method 'startVideo'");
        videoListView = videoListGetView;

        videoListGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startVideo();
            }
        });

        View historyGetView = Utils.findRequiredView(source, R.id.btn_user_history, "method 'startUserHistory'");
        historyView = historyGetView;

        historyGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startUserHistory();
            }
        });

        View draftGetView = Utils.findRequiredView(source, R.id.btn_video_draft, "method 'startVideoDraft'");
        draftView = draftGetView;

        draftGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startVideoDraft();
            }
        });

        View favoriteGetView = Utils.findRequiredView(source, R.id.btn_favorite, "method 'startFavorite'");
        favoriteView = favoriteGetView;

        favoriteGetView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startFavorite();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserFragment target = this.target;
        // A cleared target marks an earlier unbind, so a repeated call fails instead of touching
        // nulled fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After this the fragment's view fields are null, so fragment code that runs later must
        // not use them.
        target.mDotView = null;
        target.mAvatar = null;
        target.mImageEdit = null;
        target.mImageTopBg = null;
        target.mName = null;

        // Each listener is removed before its reference is dropped so the views stop holding the
        // anonymous listeners, which capture the fragment.
        avatarClickView.setOnClickListener(null);
        avatarClickView = null;
        editClickView.setOnClickListener(null);
        editClickView = null;
        layoutTopView.setOnClickListener(null);
        layoutTopView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        videoListView.setOnClickListener(null);
        videoListView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        draftView.setOnClickListener(null);
        draftView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
    }
}
