/*
 * Shows one of two prompts under the profile header, chosen by the status passed to newInstance:
 * status 1 shows the certification prompt and status 2 the invite-code prompt. onCreate reads the
 * status from the arguments before initViews applies it. The invite button opens
 * UserInviteCodeActivity.
 */
package com.baidu.eureka.page.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class UserGuideFragment extends BaseFragment2 {
    @BindView(R.id.user_guide_none_identify)
    View mIdentifyView;
    @BindView(R.id.user_guide_none_invite)
    View mInviteView;

    /**
     * 0 when the arguments lack the key.
     */
    int userStatus;
    /**
     * Argument key under which newInstance stores the status.
     */
    private static String STATUS_KEY= "KEY_USER_STATUS";

    public static UserGuideFragment newInstance(int status) {

        Bundle args = new Bundle();
        args.putInt(STATUS_KEY, status);
        UserGuideFragment fragment = new UserGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        // Any other status leaves both views as the layout declares them.
        if (userStatus == 1) {
            mIdentifyView.setVisibility(View.VISIBLE);
            mInviteView.setVisibility(View.GONE);
        } else if (userStatus == 2) {
            mIdentifyView.setVisibility(View.GONE);
            mInviteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userStatus = getArguments().getInt(STATUS_KEY);
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreate");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_guide;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @OnClick(R.id.user_guide_identify_btn)
    public void onIdentiy() {
    }

    @OnClick(R.id.user_guide_invite_btn)
    public void onInvite() {
        startActivity(new Intent(getContext(), UserInviteCodeActivity.class));
    }

    @Override
    protected void onLazyInit() {

    }
}
