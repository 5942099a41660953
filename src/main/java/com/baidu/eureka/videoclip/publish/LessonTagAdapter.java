/*
 * List adapter over the activity's lessonTags, which it reads on every call rather than keeping
 * its own copy. Each row shows a tag's name and description, a delete control that calls the
 * activity's removeTag, and a divider that is hidden on the last row.
 */
package com.baidu.eureka.videoclip.publish;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.eureka.network.LessonContentTag;
import com.baidu.eureka.videoclip.R;

/**
 * 课程标签列表适配器
 */
class LessonTagAdapter extends BaseAdapter {
    final VideoPublishActivity activity;

    LessonTagAdapter(VideoPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.lessonTags.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.lessonTags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when a tag before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoPublishActivity.TagViewHolder holder;
        // A row is inflated only when none is recycled; its holder is stored as the view tag and
        // read back on reuse.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.layout_item_common_publish_tag, null);
            holder = activity.new TagViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoPublishActivity.TagViewHolder) convertView.getTag();
        }
        final LessonContentTag selectedTag = (LessonContentTag) getItem(position);
        holder.tagText.setText(selectedTag.name);
        holder.tagDescText.setText(selectedTag.desc);
        // The listener is reset on every bind, so a recycled row deletes the tag it now shows, not
        // the one it showed before.
        holder.tagDelete.setOnClickListener(v -> activity.removeTag(selectedTag));
        // With 3 tags, position 2 hides its divider while positions 0 and 1 show theirs; INVISIBLE
        // keeps the row height unchanged.
        if (position == getCount() - 1) {
            holder.tagDivider.setVisibility(View.INVISIBLE);
        } else {
            holder.tagDivider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
