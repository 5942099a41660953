/*
 * Trims a ClassroomTagsController's tag layout to its first two flex lines and appends a "more"
 * view. Tapping that view sets showAllTags and rebinds the stored tag data with every tag.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.eureka.R;
import com.google.android.flexbox.FlexLine;

import java.util.List;

class TagOverflowRunnable implements Runnable {

    final ClassroomTagsController owner;

    final Context context;

    TagOverflowRunnable(ClassroomTagsController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        List<FlexLine> flexLines = owner.binding.tagLayout.getFlexLines();
        if (flexLines != null && flexLines.size() > 2) {
            // Keeps one fewer than the items on the first two lines, leaving room for the "more"
            // view. Lines of 4 and 3 give index 6, so every child from index 6 on is removed.
            int index = flexLines.get(0).getItemCount() + flexLines.get(1).getItemCount() - 1;
            owner.binding.tagLayout.removeViews(index, owner.binding.tagLayout.getChildCount() - index);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_special_classroom_tag_view_more,
                    owner.binding.tagLayout, false);
            owner.binding.tagLayout.addView(view);

            view.setOnClickListener(v -> {
                owner.showAllTags = true;
                owner.bindTags(context, owner.tagData, true);
            });
        }
    }
}
