/*
 * Dialog that shows a customer service screen titled with a user name taken from the arguments.
 * initParam reads the name and initData later formats it into the title, so the name has to be
 * read first. The divider view is sized to the status bar height, and the input field is cleared
 * each time the view model's items event fires.
 */
package com.baidu.eureka.page.user.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.CustomerServiceFragmentBinding;
import com.baidu.eureka.page.common.base.BaseDialogFragment;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class CustomerServiceFragment extends BaseDialogFragment<CustomerServiceFragmentBinding, CustomerServiceViewModel> {

    public static final String USER_NAME = "user_name";
    /**
     * Never null after initParam, because Bundle.getString with a default returns "" for a missing
     * key or a null value.
     */
    private String  userName;

    private void applyStatusBarPadding() {
        StatusBarUtils.setTranslucent(getActivity(), 0, null);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Pixel height of the platform status_bar_height resource, so the divider matches the
        // device's bar rather than a fixed size.
        int result = getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams layoutParams = binding.dividerView.getLayoutParams();
        layoutParams.height = result;
        binding.dividerView.setLayoutParams(layoutParams);
        // The title is set here as well, filling the string resource's placeholder with userName;
        // a missing argument gives an empty name.
        binding.thirdTextView.setText(getString(R.string.user_customer_service_title,userName));
    }
    private void initViews(){
        applyStatusBarPadding();
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void initParam() {
        userName = getArguments() != null ? getArguments().getString(USER_NAME,"") : "";
    }

    @Override
    public void initViewObservable() {
        // Each emission empties the input field; the event value itself is ignored.
        viewModel.events.items.observe(this, voidValue -> binding.inputView.setText(""));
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
        return R.layout.fragment_user_customer_service;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
