/*
 * Full-screen placeholder for an error state. It inflates its layout into itself, binds the back
 * button, pads that button clear of a translucent status bar, and closes the host activity when
 * the button is tapped. The context given to any constructor must be a BaseActivity, because
 * initView casts it twice.
 */
package com.baidu.eureka.page.common;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.jakewharton.rxbinding2.view.RxView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseActivity;
import com.baidu.eureka.tools.utils.StatusBarUtils;

public class FullScreenErrorView extends ConstraintLayout {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;

    public FullScreenErrorView(Context context) {
        super(context);
        initView(context);
    }

    public FullScreenErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullScreenErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.layout_full_screen_error, this);
        // Must come after inflate, because the generated binding looks up btn_back among this
        // view's children and fails if it is not there yet.
        ButterKnife.bind(this);
        StatusBarUtils.setTranslucentForView((BaseActivity) context, 0, mBtnBack, true);

        // Every click emitted by the button finishes the activity this view was created with.
        RxView.clicks(mBtnBack).subscribe(o -> {
           ((BaseActivity)context).finish();
        });
    }
}
