/*
 * Shows a swipeable pager of images from a list of URL strings. initParam reads the list and start
 * position from the arguments and finishes the host activity if the list is missing or empty.
 * initData relies on those fields: it publishes the list to the view model, attaches
 * ImgPagerAdapter and ImgPageChangeListener, jumps to the start page and shows the indicator.
 * Tapping a page, or the view model's refreshEvent, closes the activity. The adapter keeps removed
 * page views by position for reuse and drops them in onDestroyView.
 */
package com.baidu.eureka.page.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.eureka.BR;
import com.baidu.eureka.R;
import com.baidu.eureka.databinding.FragmentDetailImgBinding;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.page.detail.vm.ImgDetailViewModel;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.List;

@Instrumented
public class ImgDetailFragment extends BaseAACFragment<FragmentDetailImgBinding
        , ImgDetailViewModel> {

    /**
     * Argument keys shared with ImgDetailActivity's starters.
     */
    public static final String ARG_IMG_LIST = "img_list";
    public static final String ARG_POSITION = "position";
    private List<String> imageList;
    private int position;
    private ImgPagerAdapter pagerAdapter;

    /**
     * The indicator is 1-based. For example, position 0 of 3 images shows "1/3". With a single
     * image it is never made visible here. Called from initData and on each page selection.
     */
    final void updateIndicator(int position) {
        if (imageList.size() > 1) {
            binding.positionTv.setVisibility(View.VISIBLE);
            binding.positionTv.setText((position + 1) + "/" + imageList.size());
        }
    }

    public static ImgDetailFragment newInstance(Bundle args) {
        ImgDetailFragment fragment = new ImgDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // imageList is null when there were no arguments; then nothing is bound and pagerAdapter
        // stays null.
        if (imageList != null) {
            binding.getViewModel().imageUrls.set(imageList);
            pagerAdapter = new ImgPagerAdapter();
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.addOnPageChangeListener(new ImgPageChangeListener(this));
            // The adapter is attached while it has no images, so its count is 0.
            // notifyDataSetChanged below tells the pager the count changed.
            pagerAdapter.setImages(imageList);
            // false jumps straight to the page without a smooth-scroll animation.
            binding.viewPager.setCurrentItem(position, false);
            updateIndicator(position);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initParam() {
        imageList = getArguments() != null ? getArguments().getStringArrayList(ARG_IMG_LIST) : null;
        // -1 when the position argument is absent.
        position = getArguments() != null ? getArguments().getInt(ARG_POSITION, -1) : -1;
        // A missing or empty list closes the screen, unless the activity is already finishing.
        if (imageList == null || imageList.size() == 0) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Any refreshEvent closes the viewer.
        viewModel.events.refreshEvent.observe(this, o -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_detail_img;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onDestroyView() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        super.onDestroyView();
        // pagerAdapter is null when initData found no list.
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }

    private class ImgPagerAdapter extends PagerAdapter {

        private List<String> images;
        /**
         * Maps a page position to the view removed for it, so returning to that position reuses
         * the inflated view.
         */
        private ArrayMap<Integer,View> viewCache = new ArrayMap<>();
        public void setImages(List<String> images) {
            this.images = images;
            // Cached views belong to the old list's positions, so a new list starts with an empty
            // cache.
            viewCache.clear();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
            // The detached view is kept under its position for instantiateItem to pick up again.
            viewCache.put(position, view);
        }

        @Override
        public int getCount() {
            return images != null ? images.size() : 0;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View view = viewCache.get(position);
            ViewHolder holder;
            // Fresh inflation stores a ViewHolder in the tag. A cached view gets its holder back
            // from that tag.
            if (view == null) {
                holder = new ViewHolder();
                // Inflated without a parent because the view is attached by container.addView just
                // below.
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_detail_img_viewpager_item, null);
                holder.imageView = (ImageView) view.findViewById(R.id.img);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            container.addView(view);

            // Tapping any page closes the viewer. The listener is set again each time, including
            // on reused views.
            view.setOnClickListener(v -> {
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            });
            // The image is reloaded on every instantiation, even for a cached view.
            ImageLoader.getInstance().loadImage(getContext(), images.get(position), holder.imageView);
            return view;
        }

        class ViewHolder {
            ImageView imageView;
        }

        /**
         * Drops the reference to the list, which is the same object as the fragment's imageList.
         */
        public void release() {
            if (images != null) {
                images = null;
            }
            if (viewCache != null) {
                viewCache.clear();
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so a reference comparison
            // is enough.
            return view == object;
        }
    }
}
