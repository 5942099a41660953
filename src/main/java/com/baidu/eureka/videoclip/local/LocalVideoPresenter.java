/*
 * Lists the device's videos that are suitable for clipping. loadVideos wraps a LoadVideosSource in
 * an Observable, runs it on the io scheduler, and delivers the result on the main thread to
 * LoadVideosConsumer, or to LoadErrorConsumer on error. The subscription is registered with
 * addDisposable. queryLocalVideos reads the external MediaStore files table and keeps only .mp4
 * files that last at least MIN_DURATION_MS. The view is held in a package field, so the consumers
 * can report back through it.
 */
package com.baidu.eureka.videoclip.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContentResolverCompat;

import com.baidu.eureka.base.activity.RxRequestHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoPresenter extends RxRequestHelper {

    /**
     * MediaStore durations are in milliseconds, so this is 10 seconds.
     */
    private static final int MIN_DURATION_MS = 10 * 1000;
    private static final String VIDEO_SUFFIX = ".mp4";

    /**
     * Matches rows whose media type equals the bound argument and whose size is positive, which
     * excludes zero-byte entries.
     */
    private final static String VIDEO_SELECTION = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
            + " AND " + MediaStore.MediaColumns.SIZE + ">0";


    private static final String[] VIDEO_SELECTION_ARGS = {
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)
    };

    LocalVideoView view;

    public LocalVideoPresenter(LocalVideoView view) {
        this.view = view;
    }

    public void loadVideos(Context context) {
        addDisposable(Observable.create(new LoadVideosSource(this, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadVideosConsumer(this), new LoadErrorConsumer(this)));
    }

    // 查询系统视频文件
    public List<VideoItem> queryLocalVideos(Context context) {
        Cursor cursor = null;
        List<VideoItem> items = new ArrayList<>();
        // The "external" volume of the generic files table; rows are narrowed to videos by the
        // selection.
        Uri fileUri = MediaStore.Files.getContentUri("external");
        String[] fileProjection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION
        };
        try {

            cursor = ContentResolverCompat.query(context.getContentResolver(),
                    fileUri,
                    fileProjection,
                    VIDEO_SELECTION,
                    VIDEO_SELECTION_ARGS,
                    null,
                    null
            );
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // The cursor starts before the first row, so moveToNext visits every row,
                    // starting with the first.
                    while (cursor.moveToNext()) {
                        int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                        String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // The duration is read as an int and widened to long.
                        long duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        VideoItem videoItem = new VideoItem(videoId, filePath, duration);
                        // The suffix test is case-sensitive, so ".MP4" files are skipped. A 9,999
                        // ms clip is dropped and a 10,000 ms clip is kept. A null path throws here
                        // and ends the loop.
                        if (filePath.endsWith(VIDEO_SUFFIX) && duration >= MIN_DURATION_MS) { // 只查询10秒以上的mp4视频
                            items.add(videoItem);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Query errors are swallowed, and whatever was gathered so far is returned. If nothing
            // was gathered, the view still sees FAIL, through LoadVideosConsumer's empty-list
            // check.
            e.printStackTrace();
        }
        finally {
            // The finally block closes the cursor on both the normal path and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }
}
