/*
 * Inflates the special page's header card into a container and keeps its expandable description
 * and expand control in step with the host model. Each retry event flips the description between
 * open and shut and relabels the control. The description reports once whether it can shrink,
 * which shows or hides the control, and each refresh event re-arms that one-shot report.
 * updateExpandButton either places one tag beside another or falls back to a second tag, based on
 * measured widths.
 */
package com.baidu.eureka.page.citiao.special;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingUtil;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.SpecialCardBinding;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.page.citiao.SpecialHomeViewModel;
import com.baidu.eureka.widget.textview.ExpandableTextView;

public class SpecialCard implements ExpandableTextView.ShrinkStateListener {

    private SpecialCardBinding binding;

    public SpecialCard(LifecycleOwner lifecycleOwner, LinearLayout container, SpecialHomeViewModel hostModel) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_special_card, container, false);
        binding.setModel(hostModel);
        binding.executePendingBindings();
        // This must come before bindObservers, which observes with binding.getLifecycleOwner().
        binding.setLifecycleOwner(lifecycleOwner);

        bindObservers();

        container.addView(binding.getRoot());
    }

    private void bindObservers() {
        binding.getModel().liveData.retryEvent.observe(binding.getLifecycleOwner(), this::updateExpandView);
        binding.description.setCanShrinkOrExpandListener(this);
        binding.getModel().liveData.refreshEvent.observe(binding.getLifecycleOwner(), showExpand -> {
            binding.description.setCanShrinkOrExpandListener(this);
        });
    }

    public void updateExpandButton() {
        // Deferred with post because the line count and widths read here depend on layout having
        // run.
        binding.tagSeven.post(() -> {
            if (binding.tagSeven.getLineCount() > 1) {
                binding.tagSix.setVisibility(View.GONE);
                binding.tagFive.setVisibility(View.VISIBLE);
            } else {
                int tagFourWidth = binding.tagFour.getWidth();
                int tagSixWidth = binding.tagSix.getWidth();
                float tagSevenWidth = binding.tagSeven.getPaint().measureText(binding.tagSeven.getText().toString());
                int margin = DisplayUtils.dpToPx(binding.getRoot().getContext(), 5f);
                // Example: tagFour 600 px, tagSix 100 px, text 300 px and a 15 px margin give 600
                // > 415, so tagSix shows with a 315 px left margin.
                if (tagFourWidth > (tagSixWidth + tagSevenWidth + margin)) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.tagSix.getLayoutParams();
                    params.leftMargin = (int) tagSevenWidth + margin;
                    binding.tagSix.setLayoutParams(params);
                    binding.tagSix.setVisibility(View.VISIBLE);
                    binding.tagFive.setVisibility(View.GONE);
                } else {
                    binding.tagSix.setVisibility(View.GONE);
                    binding.tagFive.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void updateExpandView(Object value) {
        binding.description.toggleExpandState();
        // Expand state 1 is read as open, and the control then shows the collapse label and icon.
        boolean isOpen = binding.description.getExpandState() == 1;
        binding.tagEight.setText(isOpen ? "收起" : "展开");
        binding.tagEight.setCompoundDrawablesWithIntrinsicBounds(0, 0, isOpen ? R.drawable.ic_citiao_special_card_shrink : R.drawable.ic_citiao_special_card_expand, 0);
    }

    @Override
    public void onShrinkStateChanged(boolean canShrink) {
        // Unregistering makes this a one-shot report; a refresh event registers the listener
        // again.
        binding.description.setCanShrinkOrExpandListener(null);
        binding.tagEight.setVisibility(canShrink ? View.VISIBLE : View.GONE);
    }
}
