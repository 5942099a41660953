/*
 * Shows a profile page with a header, a top bar that starts transparent, and entries for
 * classroom, favorites and customer service, either as the main tab or opened with a back button.
 * loadUserInfo first asks AuthAccountManager for celebrity info. An audit with authStatus 90 marks
 * the user authorized and leads to a personalV2 request through PersonalInfoPresenter. Any other
 * answer builds a placeholder profile locally and puts a UserGuideFragment under the header. Both
 * paths end in infoCallback, and isAuthorized then decides whether the entries open or show a tip.
 * Event 2000 from RxBus triggers a reload.
 */
package com.baidu.eureka.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.network.Audit;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.PersonalInfoV2;
import com.baidu.eureka.network.PersonalV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.page.user.mine.ClassroomFragment;
import com.baidu.eureka.page.user.mine.CustomerServiceFragment;
import com.baidu.eureka.page.user.setting.SettingActivity;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class UserFragment extends BaseFragment2 {
    @BindView(R.id.root_view)
    View mRootView;
    @BindView(R.id.user_collapsing)
    ViewGroup mCollapsingToolbarLayout;
    @BindView(R.id.user_header_container)
    FrameLayout mHeaderContainer;
    @BindView(R.id.user_topbar_bg)
    View mTopbarBg;
    @BindView(R.id.user_topbar_name)
    TextView mTopbarName;
    @BindView(R.id.user_bottom_baseline)
    View mBottomBaseLine;
    @BindView(R.id.user_setting)
    ImageView mSettingIcon;
    @BindView(R.id.user_back)
    ImageView mBackIcon;

    /**
     * Created in initViews; the customer-service entry reads the user name from it.
     */
    UserHeaderView headerView;
    /**
     * Created in initViews, so the authorized path of loadUserInfo needs initViews to have run
     * first.
     */
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Receives both the locally built placeholder profile, with fromRetry false, and the network
     * result, with fromRetry true.
     */
    private PersonalInfoCallback infoCallback = new UserInfoCallback(this);
    /**
     * While set, loadUserInfo keeps the current content instead of showing the loading view.
     */
    boolean loaded;
    /**
     * Last offset and state accepted by updateOffsetAndState.
     */
    private int offset = 0;
    private int state = 0;
    /**
     * Read from the arguments, 0 when absent; sent with the profile request and forwarded to the
     * classroom page.
     */
    int celebrityId = 0;
    /**
     * True unless the arguments say otherwise. It decides between the settings and back icons,
     * enables page statistics and controls reloading on resume.
     */
    private boolean isMainTab = true;
    /**
     * Set only inside the loadUserInfo callback. It is false until that answer arrives, so until
     * then the entries show the tip.
     */
    private boolean isAuthorized = false;

    private static final String FROM_MAIN_TAB_KEY = "from_main_tab";
    private static final String CELEBRITY_ID_KEY = "celebrity_id";
    /**
     * updateOffsetAndState ignores an offset equal to this.
     */
    public static final int FLAG_NONE = 0;

    public static UserFragment newInstance(int celebrityId, boolean isFromMainTab) {

        Bundle args = new Bundle();
        args.putInt(CELEBRITY_ID_KEY, celebrityId);
        args.putBoolean(FROM_MAIN_TAB_KEY, isFromMainTab);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Registration lets @Subscribe methods such as inviteCodeSuccess receive events; onDestroy
        // unregisters.
        RxBus.getInstance().register(this);
        // Without arguments, celebrityId stays 0 and isMainTab stays true.
        if (getArguments() != null) {
            celebrityId = getArguments().getInt(CELEBRITY_ID_KEY, 0);
            isMainTab = getArguments().getBoolean(FROM_MAIN_TAB_KEY, true);
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onDestroy() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        RxBus.getInstance().unregister(this);
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected void onErrorViewClicked() {
        // Retries only when a network is available; otherwise the click does nothing and the error
        // view stays.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadUserInfo();
        }
    }

    @Override
    public void onResume() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onResume");
        super.onResume();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onResume");
    }

    /**
     * Runs on event 2000 and reloads only when a network is available and an account is logged in.
     */
    @Subscribe(eventKey = 2000)
    public void inviteCodeSuccess() {
        if (NetworkUtils.isNetworkAvailable(getActivity()) && AccountManager.getInstance().isLoggedIn()) {
            // the cached celebrity info still says "not invited"
            AuthAccountManager.getInstance().reset();
            loadUserInfo();
        }
    }

    @OnClick(R.id.user_setting)
    public void onSettingClick() {
        startActivity(new Intent(getContext(), SettingActivity.class));
    }

    @OnClick(R.id.user_classroom)
    public void onClassroomItemClick() {
        // Opens ContainerActivity naming ClassroomFragment, with celebrityId nested in a bundle
        // under the extra "bundle"; users who are not authorized get a short tip instead.
        if (isAuthorized) {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("fragment", ClassroomFragment.class.getCanonicalName());
            Bundle bundle = new Bundle();
            bundle.putInt(CELEBRITY_ID_KEY, celebrityId);
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            ToastUtils.showShort(getContext(), R.string.user_auth_first_tip);
        }
    }

    @OnClick(R.id.user_back)
    public void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.user_fav)
    public void onFavItemClick() {
        // Same authorization gate as the classroom entry; no extra bundle is passed.
        if (isAuthorized) {
            Intent favIntent = new Intent(getActivity(), ContainerActivity.class);
            favIntent.putExtra("fragment", UserFavFragment.class.getCanonicalName());
            startActivity(favIntent);
        } else {
            ToastUtils.showShort(getContext(), R.string.user_auth_first_tip);
        }
    }

    @OnClick(R.id.user_service)
    public void onServiceItemClick() {
        if (isAuthorized) {
            Intent intent = new Intent(getActivity(), ContainerActivity.class);
            intent.putExtra("fragment", CustomerServiceFragment.class.getCanonicalName());
            Bundle bundle = new Bundle();
            // headerView must exist here, which initViews ensures.
            bundle.putString("user_name", headerView.getUserName());
            intent.putExtra("bundle", bundle);
            startActivity(intent);
        } else {
            ToastUtils.showShort(getContext(), R.string.user_auth_first_tip);
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Each time the fragment resumes as the main tab with a network and a login, the profile
        // is fetched again.
        if (NetworkUtils.isNetworkAvailable(getActivity()) && AccountManager.getInstance().isLoggedIn() && isMainTab) {
            loadUserInfo();
        }
    }

    public void onPageHidden() {
    }

    /**
     * The loading view is skipped while loaded is set. Authorization status is fetched first,
     * and only an audit with authStatus equal to 90 leads to the network profile request.
     */
    public void loadUserInfo() {
        if (!loaded) {
            showLoadingView();
        }

        //先取认证详情
        AuthAccountManager.getInstance().getCelebrityInfo(info -> {
            // A null or non-CelebrityInfoV2 result fails this check and falls through to the
            // placeholder path.
            if (info instanceof CelebrityInfoV2) {
                Audit audit = ((CelebrityInfoV2) info).audit;
                if (audit != null && audit.authStatus == 90) {
                    isAuthorized = true;
                    // a certified user no longer needs the guide an earlier load may have put up
                    Fragment guide = getChildFragmentManager().findFragmentById(R.id.user_guide_container);
                    if (guide != null) {
                        getChildFragmentManager().beginTransaction().remove(guide).commitAllowingStateLoss();
                    }
                    // The return stops the placeholder profile and guide below from also being
                    // applied.
                    personalInfoPresenter.loadPersonalInfo();
                    return;
                }
            }
            isAuthorized = false;
            PersonalV2 personalV2 = new PersonalV2();
            personalV2.info = new PersonalInfoV2();
            // The name falls back to the account's username when the display name is empty and
            // account info exists; otherwise it stays as returned.
            String userName = AccountManager.getInstance().getDisplayName();
            if (TextUtils.isEmpty(userName) && AccountManager.getInstance().getAccountInfo() != null) {
                userName = AccountManager.getInstance().getAccountInfo().username;
            }
            personalV2.info.name = userName;
            personalV2.info.brief = "去词条页认证后，激活更多权限";
            // fromRetry false tells the callback that this profile was built locally rather than
            // fetched.
            infoCallback.onPersonalInfoLoaded(personalV2, ErrorCode.SUCCESS, false);
            // The guide under the header: 激活邀请码 for a user not yet invited (userStatus 2), 去认证
            // for one not yet certified (1); it shows nothing for any other status.
            int userStatus = info instanceof CelebrityInfoV2 ? ((CelebrityInfoV2) info).userStatus : 0;
            // replace keeps at most one guide in the container across reloads, and
            // commitAllowingStateLoss avoids the exception a plain commit throws after state has
            // been saved.
            getChildFragmentManager().beginTransaction().replace(R.id.user_guide_container, UserGuideFragment.newInstance(userStatus)).commitAllowingStateLoss();
        });


    }

    /**
     * Outside the main tab nothing happens when loading is not possible; only the main tab falls
     * back to the error view.
     */
    public void refreshUserInfo() {
        if (NetworkUtils.isNetworkAvailable(getActivity()) && AccountManager.getInstance().isLoggedIn() && isMainTab) {
            loadUserInfo();
        } else if (isMainTab) {
            showErrorView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // Both heights are in pixels. With a 72px status bar and a 144px top bar, the background
        // is padded by 72px at the top and the collapsing layout keeps at least 216px.
        int topbarHeight = (int)getResources().getDimension(R.dimen.user_topbar_height);
        mTopbarBg.setPadding(0, statusBarHeight, 0, 0);
        mCollapsingToolbarLayout.setMinimumHeight(topbarHeight + statusBarHeight);
        headerView = new UserHeaderView(getContext());
        mHeaderContainer.addView(headerView);

        // Created before the load at the end of this method, because the authorized path uses it.
        personalInfoPresenter = new PersonalInfoPresenter(infoCallback);

        // The main tab shows settings; an opened page shows back instead.
        if (isMainTab) {
            mSettingIcon.setVisibility(View.VISIBLE);
            mBackIcon.setVisibility(View.GONE);
        } else {
            mSettingIcon.setVisibility(View.GONE);
            mBackIcon.setVisibility(View.VISIBLE);
        }

        // The top bar background and name start fully transparent.
        mTopbarBg.getBackground().setAlpha(0);
        mTopbarName.setAlpha(0f);

        // Without a network or a login, the error view is shown and nothing is requested.
        if (NetworkUtils.isNetworkAvailable(getActivity()) && AccountManager.getInstance().isLoggedIn()) {
            loadUserInfo();
        } else {
            showErrorView();
        }
    }

    @Override
    protected String getPage() {
        return "mine";
    }

    @Override
    protected boolean supportStatPage() {
        // Page statistics apply only when this is the main tab.
        return isMainTab;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void onLazyInit() {

    }

    public void updateOffsetAndState(int offset, boolean isAnimating, int state) {
        // Returns early when neither value changed or the offset is FLAG_NONE. For example, after
        // storing offset 120 with state 1, a call with (120, 1) or (0, 2) is ignored, while (80,
        // 1) is stored.
        if (offset == this.offset && state == this.state || offset == FLAG_NONE) {
            return;
        }
        this.offset = offset;
        this.state = state;
    }

    /**
     * Inner class, so each request reads the fragment's celebrityId at the time it is sent.
     */
    public class PersonalInfoPresenter extends RxRequestHelper {
        private PersonalInfoCallback callback;

        public PersonalInfoPresenter(PersonalInfoCallback callback) {
            this.callback = callback;
        }

        public void loadPersonalInfo() {
            requestSafely(HttpHelper.api().personalV2(celebrityId),
                    rsp -> dispatchResult(rsp, ErrorCode.SUCCESS),
                    error -> dispatchResult(null, error.getLocalErrorCode()));
        }

        /**
         * Any error or null body becomes a null profile with COMMON_ERR, so the callback sees a
         * single failure code; fromRetry is true for both outcomes.
         */
        private void dispatchResult(PersonalV2 info, ErrorCode errcode) {
            if (errcode == ErrorCode.SUCCESS && info != null) {
                callback.onPersonalInfoLoaded(info, ErrorCode.SUCCESS, true);
            } else {
                callback.onPersonalInfoLoaded(null, ErrorCode.COMMON_ERR, true);
            }
        }
    }

    /**
     * fromRetry separates network results (true) from the local placeholder (false).
     */
    public interface PersonalInfoCallback extends ActivityCallback {
        void onPersonalInfoLoaded(PersonalV2 info, ErrorCode errcode, boolean fromRetry);
    }
}
