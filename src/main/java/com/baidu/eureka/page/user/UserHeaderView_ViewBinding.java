/*
 * ButterKnife binding for UserHeaderView. The constructor looks up each annotated child by id and
 * assigns it to the view's fields, failing if a view is missing or of the wrong type. unbind sets
 * those fields back to null. The one-argument constructor uses the view as its own search root.
 * unbind may run once; a second call throws because the target is cleared on the first.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.flowlayout.TagFlowLayout;

public class UserHeaderView_ViewBinding implements Unbinder {
    private UserHeaderView target;

    @UiThread
    public UserHeaderView_ViewBinding(UserHeaderView target) {
        this(target, target);
    }

    @UiThread
    public UserHeaderView_ViewBinding(UserHeaderView target, View source) {
        this.target = target;

        target.avatorImg = Utils.findRequiredViewAsType(source, R.id.user_headerview_avator, "field 'avatorImg'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.user_headerview_name, "field 'nameText'", TextView.class);
        target.tagContainer = Utils.findRequiredViewAsType(source, R.id.user_headerview_tag_container, "field 'tagContainer'", TagFlowLayout.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.user_headerview_desc, "field 'descText'", TextView.class);
        target.contributeCount = Utils.findRequiredViewAsType(source, R.id.user_headerview_info_contribute, "field 'contributeCount'", TextView.class);
        target.contributeHint = Utils.findRequiredViewAsType(source, R.id.user_headerview_info_amount_hint, "field 'contributeHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatorImg = null;
        target.nameText = null;
        target.tagContainer = null;
        target.descText = null;
        target.contributeCount = null;
        target.contributeHint = null;
    }
}
