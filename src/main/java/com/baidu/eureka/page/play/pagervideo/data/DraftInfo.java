/*
 * Captures the published-draft state once, at construction: how many published drafts exist and
 * the source path of the latest one. The name stays null when there is no latest draft. Later
 * draft changes are not reflected.
 */
package com.baidu.eureka.page.play.pagervideo.data;

import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;

public class DraftInfo {
    private String name;
    private int count;

    public DraftInfo() {
        this.count = PublishDraftManager.getInstance().countPublishedDrafts();
        Draft draft = PublishDraftManager.getInstance().getLatestPublishedDraft();
        if (draft != null) {
            this.name = draft.getSourcePath();
        }
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
