/*
 * Welcome panel for the authorization step: it inflates its own layout, binds four child views,
 * and bindCelebrity fills them in. The greeting uses the celebrity's name and falls back to the
 * signed-in account's display name. authType picks the apply button's label and where the
 * explanation and the button lead. A tap on change account is forwarded to the
 * ChangeAccountListener, so setChangeAccountListener should run before the user can tap it.
 */
package com.baidu.eureka.page.login;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.network.CelebrityDetail;
import com.baidu.eureka.page.user.UserInviteCodeActivity;
import com.baidu.eureka.page.web.WebViewUtils;
import com.baidu.eureka.tools.utils.StringHelper;

public class AuthDescriptionView extends ConstraintLayout {

    private Context            context;
    private ChangeAccountListener listener;

    @BindView(R.id.welcome_user)
    public TextView mWelcomeUserTv;
    @BindView(R.id.app_explain_txt)
    public TextView mExplainView;
    @BindView(R.id.change_account_txt)
    public TextView mChangeAccountView;

    @BindView(R.id.apply_btn)
    public Button   mApplyBtn;

    public AuthDescriptionView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The layout is inflated into this view before ButterKnife.bind because binding looks up
        // each child view by id and requires it to be present.
        View.inflate(this.context, R.layout.layout_auth_description_view, this);
        ButterKnife.bind(this);
    }

    public void setChangeAccountListener(ChangeAccountListener listener) {
        this.listener = listener;
    }

    public AuthDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void bindCelebrity(CelebrityDetail type, int authType) {
        // When StringHelper reports the name as empty, the account's display name is used, so the
        // greeting is not built from an empty celebrity name.
        if (!StringHelper.isEmptyText(type.name, true)) {
            mWelcomeUserTv.setText(context.getString(R.string.auth_user_welcome, type.name));
        } else {
            mWelcomeUserTv.setText(context.getString(R.string.auth_user_welcome, AccountManager.getInstance().getDisplayName()));
        }
        // 1: ask for an invite code, 2: activate an invite code
        switch (authType) {
            case 1:
                mApplyBtn.setText(R.string.auth_ask_for_invite_code);
                mExplainView.setOnClickListener(v -> WebViewUtils.openUrl(context, "https://baikebcs.cdn.bcebos.com/second/files/%E4%BA%BA%E7%89%A9%E8%AE%A1%E5%88%92-%E4%BB%8B%E7%BB%8D%E9%95%BF%E5%9B%BE.jpg@q_70"));
                mApplyBtn.setOnClickListener(v -> WebViewUtils.openUrl(context, "https://baike.baidu.com/celebrity/invite"));
                break;
            case 2:
                mApplyBtn.setText(R.string.auth_activate_invite_code);
                mExplainView.setOnClickListener(v -> WebViewUtils.openUrl(context, "https://baike.baidu.com/celebrity/help#privilege"));
                mApplyBtn.setOnClickListener(v -> UserInviteCodeActivity.start(getContext()));
                break;
        }
        // This is attached for every authType. Values other than 1 and 2 match neither case, which
        // leaves the apply button's text and the explanation and apply click handlers as they were
        // before this call.
        mChangeAccountView.setOnClickListener(v -> listener.onChange());
    }

    public AuthDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public interface ChangeAccountListener {
        void onChange();
    }
}
