/*
 * Rebuilds a VideoListUiConfig from a Parcel. It reads four flags stored as bytes, then three ints
 * for bottom, top and side spacing, in a fixed order. That order must match the order in which the
 * values were written, or every later field is read from the wrong bytes.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoListUiConfigCreator implements Parcelable.Creator<VideoListUiConfig> {

    @Override
    public VideoListUiConfig createFromParcel(Parcel source) {
        VideoListUiConfig config = new VideoListUiConfig();
        // Any nonzero byte counts as true; only 0 gives false.
        config.showDraft = source.readByte() != 0;
        config.showUpload = source.readByte() != 0;
        config.pullRefreshEnabled = source.readByte() != 0;
        config.loadMoreEnabled = source.readByte() != 0;
        config.bottomSpacing = source.readInt();
        config.topSpacing = source.readInt();
        config.sideSpacing = source.readInt();
        return config;
    }

    @Override
    public VideoListUiConfig[] newArray(int size) {
        return new VideoListUiConfig[size];
    }

}
