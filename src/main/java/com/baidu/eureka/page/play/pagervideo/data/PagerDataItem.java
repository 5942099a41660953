/*
 * A serializable pager row whose subType string selects which payload field applies: video, draft
 * or upload. Video rows compare and hash by video id alone, so two items with the same id count as
 * duplicates in lists and hash sets. Every other row falls back to identity equality.
 */
package com.baidu.eureka.page.play.pagervideo.data;

import com.baidu.eureka.network.ItemViewType;
import com.baidu.eureka.network.Video;

import java.io.Serializable;

public class PagerDataItem implements Serializable {
    public static final String SUBTYPE_TPL_DRAFT = "tplDraft";
    public static final String SUBTYPE_TPL_UPLOAD = "tplUpload";
    public static final String SUBTYPE_TPL_VIDEO = "tplVideo";

    @ItemViewType
    public String subType;
    public Video tplVideo;
    public DraftInfo tplDraft;
    public UploadInfo tplUpload;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class check, rather than instanceof, means a subclass instance never equals a
        // PagerDataItem.
        if (obj == null || obj.getClass() != PagerDataItem.class) {
            return false;
        }
        if (SUBTYPE_TPL_VIDEO.equals(subType) && tplVideo != null) {
            return ((PagerDataItem) obj).tplVideo != null
                    && tplVideo.videoId == ((PagerDataItem) obj).tplVideo.videoId;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        if (SUBTYPE_TPL_VIDEO.equals(subType) && tplVideo != null) {
            // Matches equals for video rows: equal video ids give equal hashes.
            return tplVideo.videoId;
        }
        return super.hashCode();
    }
}
