/*
 * Shows a celebrity's content in a two-tab pager, a video list and an image-text list, both keyed
 * by the celebrity id read from the fragment arguments. initParam stores the id and initData then
 * builds the tabs with it, so the id has to be set first. The host activity is finished when no id
 * was supplied, and again whenever the view model's items event fires. The header background is
 * sized to the status bar height so the layout sits below the translucent bar.
 */
package com.baidu.eureka.page.user.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentUserClassroomBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.page.play.pagervideo.VideoListFragment;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.page.user.UserPagerAdapter;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ClassroomFragment extends BaseAACFragment<FragmentUserClassroomBinding, ClassroomViewModel> {

    /**
     * Pages in tab order: index 0 is the video list and index 1 the image-text list, matched to
     * titles by position.
     */
    List<Fragment> fragments = new ArrayList<>();
    UserPagerAdapter adapter;
    public static final String CELEBRITY_ID = "celebrity_id";
    String[] titles = {"视频", "其他"};
    /**
     * -1 means no id was given; initParam replaces it from the arguments.
     */
    private int celebrityId = -1;

    private void applyStatusBarPadding() {
        StatusBarUtils.setTranslucent(getActivity(), 0, null);
        // Looks up the platform dimension by name, so the height follows the device's own status
        // bar; for example 24dp on a 3x density screen gives 72 pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int result = getResources().getDimensionPixelSize(resourceId);
        ViewGroup.LayoutParams layoutParams = binding.headerBackground.getLayoutParams();
        layoutParams.height = result;
        binding.headerBackground.setLayoutParams(layoutParams);
    }

    private void initViews() {
        applyStatusBarPadding();
        setupTabs();
    }

    private void setupTabs() {
        // Both pages receive the same celebrityId, so each list loads content for the same person.
        fragments.add(VideoListFragment.newInstanceForSource(SourceType.USER, celebrityId, true));
        fragments.add(ImgTextListFragment.newInstance(celebrityId));
        binding.tabStrip.setSelectedTypeface(1);
        // The pager is nested in this fragment, so its pages are held by the child fragment manager.
        adapter = new UserPagerAdapter(getChildFragmentManager(), fragments, titles);
        binding.pager.setAdapter(adapter);
        binding.tabStrip.setViewPager(binding.pager);
        binding.tabStrip.setShouldExpand(true);
        binding.tabStrip.setIndicatorColor(Color.parseColor("#46D5F8"));
    }

    @Override
    public void initData() {
        initViews();
    }

    @Override
    public void initParam() {
        // A missing bundle and a missing key both fall back to -1.
        celebrityId = getArguments() != null ? getArguments().getInt(CELEBRITY_ID, -1) : -1;
        // Without an id the pages have nothing to load, so the host activity is closed.
        if (celebrityId == -1){
            // The isFinishing check avoids finishing an activity that is already closing.
            if (getActivity() != null && !getActivity().isFinishing()){
                getActivity().finish();
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Any emission of the items event, whatever its value, closes the host activity.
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
        return R.layout.fragment_user_classroom;
    }

    @Override
    public int initVariableId() {
        // Names the layout's viewModel binding variable.
        return BR.viewModel;
    }

}
