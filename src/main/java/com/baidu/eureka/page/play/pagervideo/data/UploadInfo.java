/*
 * A read-only view of a Draft for upload rows, mapping its fields to display values. The source
 * path serves as the title, the draft title as the description, and the quality value as progress.
 * Each getter reads the draft live, so later changes to it are visible.
 */
package com.baidu.eureka.page.play.pagervideo.data;

import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.DraftStatusHelper;

import java.util.Locale;

public class UploadInfo {
    private Draft draft;

    public UploadInfo(Draft draft) {
        this.draft = draft;
    }

    public String getTitle() {
        return draft.getSourcePath();
    }

    public String getDescription() {
        return draft.getTitle();
    }

    public Draft getDraft() {
        return draft;
    }

    public int getProgress() {
        return draft.getQuality();
    }

    public String getProgressText() {
        // Formats the same value as getProgress with a percent sign, for example 42 becomes "42%".
        return String.format(Locale.CHINA, "%d%%", draft.getQuality());
    }

    public int getStatus() {
        return draft.getStatus();
    }

    public int getStatusLevel() {
        // The level mapping is left to DraftStatusHelper.
        return DraftStatusHelper.toLevel(draft.getStatus());
    }
}
