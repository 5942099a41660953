/*
 * Sign-in panel. init inflates the layout, binds the explanation link and the sign-up and sign-in
 * buttons, and attaches handlers that start registration or username login through AccountManager.
 * Both flows report back through listener objects that hold this view and read its context and
 * LoginSuccessListener. setLoginListener must therefore run before a login completes for success
 * to be forwarded. Creating the view may also show an upgrade dialog.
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
import com.baidu.eureka.page.common.LoadingDialog;
import com.baidu.eureka.page.home.MoveUpgradeHelper;
import com.baidu.eureka.page.web.WebViewUtils;

public class LoginView extends ConstraintLayout {

    private static final String CELEBRITY_PLAN_URL = "https://baikebcs.cdn.bcebos.com/second/files/%E4%BA%BA%E7%89%A9%E8%AE%A1%E5%88%92-%E4%BB%8B%E7%BB%8D%E9%95%BF%E5%9B%BE.jpg@q_70";

    /**
     * These are package-private so that LoginResultListener and MobileRegisterListener can read
     * them.
     */
    Context context;
    LoginSuccessListener listener;
    private LoadingDialog loadingDialog;

    @BindView(R.id.app_explain_txt)
    public TextView mAppExplainView;

    @BindView(R.id.sign_up_btn)
    public Button mSignUpBtn;

    @BindView(R.id.sign_in_btn)
    public Button mSignInBtn;

    public LoginView(Context context) {
        super(context);
        init(context);
    }

    public void setLoginListener(LoginSuccessListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        this.context = context;
        View.inflate(this.context, R.layout.layout_login_view, this);
        // Binding follows inflate so that the ids are found, and the click handlers are attached
        // only after the fields are bound.
        ButterKnife.bind(this);

        mAppExplainView.setOnClickListener(v -> WebViewUtils.openUrl(this.context, CELEBRITY_PLAN_URL, "百度百科人物计划"));
        // 用户注册
        mSignUpBtn.setOnClickListener(v -> AccountManager.getInstance().register("extra_mobile_reg", new MobileRegisterListener(this)));

        // 用户登录
        mSignInBtn.setOnClickListener(v -> AccountManager.getInstance().loginWithUsername(new LoginResultListener(this)));
        // This runs on every construction of the view, whichever constructor is used.
        MoveUpgradeHelper.showUpgradeDialogIfNeeded(context);
    }

    public interface LoginSuccessListener {
        void onSuccess();
    }

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
