/*
 * Shows one onboarding image chosen by an index passed through the arguments. newInstance stores
 * the index in the argument bundle, onCreate reads it into mIndex, and initViews maps 0, 1 and 2
 * to the three guide images.
 */
package com.baidu.eureka.page.guide;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

/**
 * 每一张引导图
 */
@Instrumented
public class GuideViewFragment extends BaseFragment2 {

    /**
     * Argument key for the page index; newInstance writes it and onCreate reads it.
     */
    public static final String KEY_INDEX = "key_index";

    @BindView(R.id.guide_page_imageview)
    ImageView mImageView;

    private int mIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide_page;
    }

    @Override
    protected boolean shouldShowToolbar() {
        return false;
    }

    /**
     * The framework keeps a fragment's arguments when it is recreated, so the index survives that.
     */
    public static GuideViewFragment newInstance(int index) {
        GuideViewFragment fragment = new GuideViewFragment();
        Bundle extra = new Bundle();
        extra.putInt(KEY_INDEX, index);
        fragment.setArguments(extra);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any index outside 0 to 2 falls back to the first image.
        switch (mIndex) {
            case 0:
                mImageView.setImageResource(R.drawable.bg_guide_page_1);
                break;
            case 1:
                mImageView.setImageResource(R.drawable.bg_guide_page_2);
                break;
            case 2:
                mImageView.setImageResource(R.drawable.bg_guide_page_3);
                break;
            default:
                mImageView.setImageResource(R.drawable.bg_guide_page_1);
                break;
        }
    }

    /**
     * No deferred work; the image is set in initViews.
     */
    @Override
    protected void onLazyInit() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Without arguments mIndex stays 0, and a bundle missing the key also gives 0, so both
        // cases show the first image.
        if (getArguments() != null) {
            mIndex = getArguments().getInt(KEY_INDEX, 0);
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreate");
    }
}
