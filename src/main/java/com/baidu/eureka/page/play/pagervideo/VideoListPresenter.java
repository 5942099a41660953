/*
 * Turns the fragment's load requests into network calls and background jobs, and reports every
 * result through VideoListView. Before each request, the paging cursor for HOME or USER is read
 * from PagerViewModel. Refreshes reset it to an empty string, and each response's base field
 * becomes the next cursor. Personal lists always use the USER cursor, so TA shares it. Draft and
 * upload loads run on the io scheduler and deliver on the main thread, and their subscriptions are
 * kept through addDisposable.
 */
package com.baidu.eureka.page.play.pagervideo;

import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.PersonalVideoListV1;
import com.baidu.eureka.network.Video;
import com.baidu.eureka.network.VideoFeedV1;
import com.baidu.eureka.page.play.pagervideo.data.DraftInfo;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.page.play.pagervideo.data.PagerViewModel;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.page.play.pagervideo.data.UploadInfo;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.eureka.videoclip.publish.PublishManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VideoListPresenter extends RxRequestHelper {

    /**
     * The number of videos asked for per page in both the feed and personal-list requests.
     */
    private static final int PAGE_SIZE = 10;
    private VideoListView view;
    private PagerViewModel viewModel;

    public VideoListPresenter(VideoListView view, PagerViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    private void requestVideoFeed(boolean refresh) {
        // Any failure reaches the view as COMMON_ERR with a null feed.
        requestSafely(HttpHelper.api().videoFeedV1(viewModel.getTitle(SourceType.HOME), PAGE_SIZE, refresh ? 1 : 2),
                videoFeedV1 -> handleVideoFeed(refresh, videoFeedV1, ErrorCode.SUCCESS),
                throwable -> handleVideoFeed(refresh, null, ErrorCode.COMMON_ERR));
    }

    public void refreshPersonalVideos(int celebrityId) {
        // An empty cursor makes the next request start from the first page.
        viewModel.setTitle(SourceType.USER, "");
        requestPersonalVideos(true, celebrityId);
    }

    public void loadTplDraft() {
        // Emits one new DraftInfo and never completes. The fragment receives it on the main thread
        // through onTplDraftChanged.
        addDisposable(Observable.create((ObservableOnSubscribe<Object>) emitter -> {
            DraftInfo draftInfo = new DraftInfo();
            emitter.onNext(draftInfo);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> view.onTplDraftChanged((DraftInfo) o)));
    }

    public void loadMoreVideos() {
        requestVideoFeed(false);
    }

    public void loadUploadedVideos() {
        addDisposable(Observable.create((ObservableOnSubscribe<List<PagerDataItem>>) emitter -> {
            // Unfinished publish tasks are resumed before the task list is read, and draft-file
            // cleanup starts only after the items have been emitted.
            PublishManager.getInstance().resumeUnfinished();
            List<PagerDataItem> items = getUploadItems();
            emitter.onNext(items);
            PublishDraftManager.cleanDraftFilesInBackground();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> view.onVideoListLoaded(o)));

    }

    public void refreshVideos() {
        viewModel.setTitle(SourceType.HOME, "");
        requestVideoFeed(true);
    }

    private void handleVideoFeed(boolean refresh, VideoFeedV1 videoFeed, ErrorCode errorCode) {
        if (videoFeed != null) {
            // On failure the cursor is left as it was, so a retry asks for the same page.
            viewModel.setTitle(SourceType.HOME, videoFeed.base);
        }
        view.onVideoFeedLoaded(refresh, errorCode == ErrorCode.SUCCESS ? videoFeed : null, errorCode);
    }

    /**
     * Returns null, not an empty list, for null or empty input. The fragment only calls it after
     * checking that the list is non-empty. Each video is wrapped as a SUBTYPE_TPL_VIDEO item.
     */
    public static List<PagerDataItem> toPagerItems(List<Video> videoList) {
        if (null == videoList || videoList.isEmpty()) {
            return null;
        }

        List<PagerDataItem> items = new ArrayList<>();
        for (Video video : videoList) {
            PagerDataItem item = new PagerDataItem();
            item.subType = PagerDataItem.SUBTYPE_TPL_VIDEO;
            item.tplVideo = video;
            items.add(item);
        }
        return items;
    }

    public void loadMorePersonalVideos(int celebrityId) {
        requestPersonalVideos(false, celebrityId);
    }

    private void requestPersonalVideos(boolean refresh, int celebrityId) {
        requestSafely(HttpHelper.api().personalVideoListV1(viewModel.getTitle(SourceType.USER), PAGE_SIZE, celebrityId),
                personalVideoListV1 -> handlePersonalVideoList(refresh, personalVideoListV1, ErrorCode.SUCCESS),
                throwable -> handlePersonalVideoList(refresh, null, ErrorCode.COMMON_ERR));
    }

    private void handlePersonalVideoList(boolean refresh, PersonalVideoListV1 personalVideoListV1, ErrorCode errorCode) {
        // The response's base field becomes the next USER cursor, which TA requests also read.
        if (personalVideoListV1 != null) {
            viewModel.setTitle(SourceType.USER, personalVideoListV1.base);
        }
        view.onPersonalVideoListLoaded(refresh, personalVideoListV1, errorCode);
    }

    public void deleteVideo(int videoId, int position) {
        // The position is passed back untouched so the view can match the result to its row.
        requestSafely(HttpHelper.api().videoDeleteV1(videoId),
                videoDeleteV1 -> view.onVideoDeleted(position, ErrorCode.SUCCESS),
                throwable -> view.onVideoDeleted(position, ErrorCode.COMMON_ERR));
    }

    /**
     * Builds one upload row per PublishManager task, in task-index order. It returns an empty list
     * when there are no tasks, so updateList then clears all upload rows. It is called from the
     * main thread by the fragment and from the io thread by loadUploadedVideos.
     */
    public List<PagerDataItem> getUploadItems() {
        List<PagerDataItem> items = new ArrayList<>();

        int count = PublishManager.getInstance().getTaskCount();
        for (int i = 0; i < count; i++) {
            Draft draft = PublishManager.getInstance().getTaskDraft(i);
            UploadInfo uploadInfo = new UploadInfo(draft);
            PagerDataItem item = new PagerDataItem();
            item.subType = PagerDataItem.SUBTYPE_TPL_UPLOAD;
            item.tplUpload = uploadInfo;
            items.add(item);
        }

        return items;
    }
}
