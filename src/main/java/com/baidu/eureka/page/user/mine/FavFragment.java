/*
 * Hosts a screen whose only view logic is a status bar spacer and a close action. The spacer view
 * is given the status bar's pixel height so content starts below the translucent bar. The host
 * activity is finished whenever the view model's items event fires.
 */
package com.baidu.eureka.page.user.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentUserFavFgBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class FavFragment extends BaseAACFragment<FragmentUserFavFgBinding, FavViewModel> {


    private void applyStatusBarPadding() {
        StatusBarUtils.setTranslucent(getActivity(), 0, null);
        // The height comes from the platform's status_bar_height resource, so it follows the
        // device rather than a fixed value.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams layoutParams = binding.statusBarView.getLayoutParams();
        layoutParams.height = result;
        binding.statusBarView.setLayoutParams(layoutParams);
    }

    private void initViews(){
        applyStatusBarPadding();
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void initViewObservable() {
        // The event value is ignored; any emission closes the host activity unless it is missing
        // or already finishing.
        viewModel.events.items.observe(this, voidValue -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Enter and exit calls bracket super.onDestroyView so the Xray agent records this
        // lifecycle step.
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        super.onDestroyView();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_user_fav_fg;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
