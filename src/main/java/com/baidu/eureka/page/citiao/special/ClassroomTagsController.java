/*
 * Builds a wrapping row of classroom tags from a tag list, highlights the selected one, and
 * forwards a tap to the host view model's onTagSelected command. Rebinding the same tag names only
 * moves the highlight; any other change rebuilds the views. Unless showAllTags is set,
 * TagOverflowRunnable later trims the tags to two lines and adds a "more" view, whose tap sets
 * showAllTags and rebinds with every tag. Taps are blocked from the moment one is sent until
 * bindTags or selectTag enables them again.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.databinding.LayoutSpecialClassroomBinding;
import com.baidu.eureka.network.ContentTagListV1;
import com.baidu.eureka.network.ContentTagV1;
import com.baidu.eureka.page.citiao.SpecialHomeViewModel;

public class ClassroomTagsController {

    /**
     * Package-private so TagOverflowRunnable can trim the tag layout.
     */
    LayoutSpecialClassroomBinding binding;

    private boolean enabled = true;

    ContentTagListV1 tagData;

    boolean showAllTags = false;

    public ClassroomTagsController(ViewGroup container, SpecialHomeViewModel hostModel) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_special_classroom, container, false);
        binding.setViewModel(hostModel);
        binding.executePendingBindings();
    }

    public View getView() {
        return binding.getRoot();
    }

    public void bindTags(Context context, ContentTagListV1 data, boolean requestAll) {
        boolean same = false;
        // Two lists count as the same when both are non-null, equally long and hold the same names
        // in the same order; any null entry counts as different.
        if (data != null && tagData != null
                && data.tagList != null && tagData.tagList != null
                && data.tagList.size() == tagData.tagList.size()) {
            same = true;
            for (int i = 0; i < data.tagList.size(); i++) {
                if (data.tagList.get(i) == null || tagData.tagList.get(i) == null) {
                    same = false;
                    break;
                }
                if (!data.tagList.get(i).name.equals(tagData.tagList.get(i).name)) {
                    same = false;
                    break;
                }
            }
        }

        tagData = data;
        enabled = true;

        // requestAll forces a rebuild even when the names are unchanged, which the "more" view
        // relies on to show every tag.
        if (same && !requestAll) {
            selectTag(tagData.selectedTagName, true);
        } else {
            if (tagData != null && tagData.tagList != null && tagData.tagList.size() > 0) {
                binding.tagLayout.removeAllViews();
                // When no selection is recorded, the tag named "全部" is treated as selected and
                // written back into tagData.
                if (TextUtils.isEmpty(tagData.selectedTagName)) {
                    tagData.selectedTagName = "全部";
                }
                for (ContentTagV1 v : tagData.tagList) {

                    TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_special_classroom_tag_view,
                            binding.tagLayout, false);
                    view.setText(v.name);
                    if (TextUtils.equals(tagData.selectedTagName, v.name)) {
                        view.setTextColor(Color.parseColor("#121E40"));
                        view.setBackgroundResource(R.drawable.bg_citiao_special_clsroom_tag_selected);
                    }
                    binding.tagLayout.addView(view);

                    view.setOnClickListener(v1 -> {
                        if (enabled) {
                            // Tapping the tag that is already selected does nothing and leaves
                            // taps enabled.
                            if (TextUtils.equals(tagData.selectedTagName, v.name)) return;
                            enabled = false;
                            binding.getViewModel().onTagSelected.execute(v.name);
                        }
                    });

                    if (!showAllTags) {
                        // A runnable is posted for each tag added while showAllTags is false; each
                        // one trims only when more than two lines exist.
                        binding.tagLayout.postDelayed(new TagOverflowRunnable(this, context), 10);
                    }
                }
            } else {
                binding.tagLayout.removeAllViews();
            }
        }
    }

    public void selectTag(String tagName, boolean enabled) {
        this.enabled = enabled;

        // Children are matched to tags by position, so the tag views must stay in list order; a
        // child past the end of the list fails the bounds check and is left as it is.
        for (int i = 0; i < binding.tagLayout.getFlexItemCount(); i++) {
            if (binding.tagLayout.getFlexItemAt(i) instanceof TextView) {

                TextView view = (TextView) binding.tagLayout.getFlexItemAt(i);

                // Names come from the view model's live tag list, not from the tagData field.
                ContentTagListV1 tagData = binding.getViewModel().liveData.tagList.getValue();
                if (tagData != null && tagData.tagList != null && i < tagData.tagList.size()) {
                    if (TextUtils.equals(tagName, tagData.tagList.get(i).name)) {
                        view.setTextColor(Color.parseColor("#121E40"));
                        view.setBackgroundResource(R.drawable.bg_citiao_special_clsroom_tag_selected);
                    } else {
                        view.setTextColor(view.getResources().getColor(R.color.white));
                        view.setBackgroundResource(R.drawable.bg_citiao_special_clsroom_tag_normal);
                    }
                }
            }
        }
    }
}
