/*
 * Handles taps on the user header's tags. TagActivity opens only on the user's own profile, and
 * only when the last position is tapped.
 */
package com.baidu.eureka.page.user;

import android.view.View;

import com.baidu.eureka.page.tag.TagActivity;
import com.baidu.eureka.widget.flowlayout.FlowLayout;
import com.baidu.eureka.widget.flowlayout.TagFlowLayout;

class TagClickListener implements TagFlowLayout.OnTagClickListener {
  final UserHeaderView userHeader;

  TagClickListener(UserHeaderView userHeader) {
    this.userHeader = userHeader;
  }

  @Override
  public boolean onTagClick(View view, int position, FlowLayout parent) {
    if (userHeader.oneself) {
      // the last tag is the "add new" entry
      if (position == userHeader.tags.size() - 1) {
        // from depends on celebrityType: 1 gives 3, 2 gives 1, and any other value gives 0.
        int from;
        if (userHeader.celebrityType == 1) {
          from = 3;
        } else if (userHeader.celebrityType == 2) {
          from = 1;
        } else {
          from = 0;
        }
        TagActivity.start(userHeader.context, from);
      }
    }
    // Returns false for every tag, whether or not an activity was started.
    return false;
  }
}
