/*
 * Screen for choosing an authentication area: it binds fragment_auth_area to AuthAreaViewModel,
 * shows the identity hint when data loads, and starts face verification when the title is tapped.
 * It registers with RxBus in initParam and unregisters in onDestroyView. While the view exists, an
 * event with key 5000 closes the hosting activity.
 */
package com.baidu.eureka.page.authentication;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentAuthAreaBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class AuthAreaFragment extends BaseAACFragment<FragmentAuthAreaBinding, AuthAreaViewModel> {

    /**
     * Bundle key for the area value read by the next screen; AuthResultHandler puts 11 under it
     * and the area actions put 12 to 15.
     */
    public static final String AREA_KEY = "area";

    /**
     * The flag is ignored, so any event with this key finishes the activity, whether it carries
     * true or false.
     */
    @Subscribe(eventKey = 5000)
    public void authSuccess(boolean success) {
        getActivity().finish();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_auth_area;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected boolean supportTintStatusBar() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.showIdentityHint();

        // A tap starts the face-ID check through AuthButtonClickListener.
        binding.title.setOnClickListener(new AuthButtonClickListener(this));
    }

    @Override
    public void initParam() {
        super.initParam();
        // Paired with the unregister in onDestroyView; without that call the bus would keep
        // delivering events to a fragment with no view.
        RxBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // The trace enter and exit calls bracket the lifecycle work and must stay in matching
        // pairs.
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        super.onDestroyView();
        RxBus.getDefault().unregister(this);
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }
}
