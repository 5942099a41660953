/*
 * Display options for the video list, passed to the fragment as a Parcelable argument. Spacing
 * values of 0 make the fragment use its own defaults. The parcel holds the four flags as bytes,
 * then bottom, top and side spacing as ints, and reading must follow that order.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoListUiConfig implements Parcelable {

    public boolean showDraft;

    public boolean showUpload;

    public boolean pullRefreshEnabled;

    public boolean loadMoreEnabled;

    public int bottomSpacing;

    public int topSpacing;

    public int sideSpacing;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showDraft ? 1 : 0));
        dest.writeByte((byte) (showUpload ? 1 : 0));
        dest.writeByte((byte) (pullRefreshEnabled ? 1 : 0));
        dest.writeByte((byte) (loadMoreEnabled ? 1 : 0));
        dest.writeInt(bottomSpacing);
        dest.writeInt(topSpacing);
        dest.writeInt(sideSpacing);
    }

    public static final Creator<VideoListUiConfig> CREATOR = new VideoListUiConfigCreator();
}
