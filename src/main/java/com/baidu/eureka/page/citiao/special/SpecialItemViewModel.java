/*
 * Turns one LessonV1 into bindable fields for a lesson list item. The constructor picks the branch
 * that matches the lesson's _subType. It copies that payload's id, like state, like count, joined
 * tags and pinned flag, and stores the payload in the one matching item field. The like command
 * flips the state locally first and then asks the ThumbPresenter to add or delete the thumb. The
 * ThumbView callbacks fetchThumbAdd and fetchThumbDel undo that local change when the request
 * fails.
 */
package com.baidu.eureka.page.citiao.special;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.ItemViewType;
import com.baidu.eureka.network.LessonArticleV1;
import com.baidu.eureka.network.LessonAudioV1;
import com.baidu.eureka.network.LessonGraphicV1;
import com.baidu.eureka.network.LessonHtmlV1;
import com.baidu.eureka.network.LessonPdfV1;
import com.baidu.eureka.network.LessonV1;
import com.baidu.eureka.network.LessonVideoV1;
import com.baidu.eureka.network.ThumbAddV1;
import com.baidu.eureka.network.ThumbDelV1;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * View model of one lesson item on a special page: holds the lesson data,
 * the thumb (like) state and the item's click commands.
 */

public class SpecialItemViewModel implements Serializable, ThumbView {
    /**
     * Receives this view model as its ThumbView at construction; fetchThumbAdd and fetchThumbDel
     * below are the ThumbView callbacks it can report through.
     */
    private ThumbPresenter mPresenter = new ThumbPresenter(this);
    public class VideoEvents {
        /**
         * One-shot event that playVideoCommand fills with the current video payload.
         */
        public SingleLiveEvent<LessonVideoV1> liveVideo = new SingleLiveEvent<>();
    }
    /**
     * The constructor fills only the one field of these six that matches _subType; the other five
     * stay null.
     */
    public ObservableField<LessonVideoV1> videoItem = new ObservableField<>();
    public ObservableField<LessonArticleV1> articleItem = new ObservableField<>();
    public ObservableField<LessonGraphicV1> graphicItem = new ObservableField<>();
    public ObservableField<LessonHtmlV1> htmlItem = new ObservableField<>();
    public ObservableField<LessonPdfV1> pdfItem = new ObservableField<>();
    public ObservableField<LessonAudioV1> audioItem = new ObservableField<>();
    /**
     * Seeded from the payload, then changed optimistically by likeBtnOnClickCommand and reverted
     * by the fetch callbacks on failure.
     */
    public ObservableField<Integer> thumbCount = new ObservableField<>();
    public ObservableField<Boolean> isThumb = new ObservableField<>();
    public ObservableField<String> tagStr = new ObservableField<>();
    public ObservableField<Boolean> isTop = new ObservableField<>();
    public ObservableField<String> mLessonId = new ObservableField<>();

    public VideoEvents uc = new VideoEvents();
    public BindingCommand playVideoCommand = new BindingCommand<>(() -> {
        uc.liveVideo.setValue(videoItem.get());
    });
    /**
     * The UI changes before the request is made: liked with count 10 becomes unliked with 9 and
     * deleteThumb is requested. If that fails, fetchThumbDel restores liked and 10.
     */
    public BindingCommand likeBtnOnClickCommand = new BindingCommand<>(() -> {
        if (isThumb.get()) {
            isThumb.set(false);
            thumbCount.set(thumbCount.get() - 1);
            mPresenter.deleteThumb(mLessonId.get());
        } else {
            isThumb.set(true);
            thumbCount.set(thumbCount.get() + 1);
            mPresenter.addThumb(mLessonId.get());
        }
    });
    /**
     * With no listener the click does nothing.
     */
    public BindingCommand moreClickCommand = new BindingCommand<>(() -> {
        MoreClickListener callback = this.mCallback;
        if (callback != null) {
            callback.onMoreClick(mLessonId.get(), isTop.get());
        }
    });

    /**
     * Corner radius of 4dp, converted to pixels once at construction with the given Context.
     */
    public final int radius;

    @ItemViewType
    public String _subType;

    private MoreClickListener mCallback;

    public SpecialItemViewModel(Context context, LessonV1 lessonV1, MoreClickListener listener) {
        mCallback = listener;
        radius = DisplayUtils.dpToPx(context, 4.0F);
        _subType = lessonV1._subType;
        // Each branch reads the same five values from a different payload. Flags arrive as ints
        // and only 1 means true. A _subType that matches none of the six constants leaves every
        // field unset.
        if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONVIDEOV1, _subType)) {
            mLessonId.set(lessonV1.tplLessonVideoV1.lessonId);
            isThumb.set(lessonV1.tplLessonVideoV1.isThumb == 1);
            thumbCount.set(lessonV1.tplLessonVideoV1.thumbCount);
            tagStr.set(parseTags(lessonV1.tplLessonVideoV1.tags));
            isTop.set(lessonV1.tplLessonVideoV1.isTop == 1);
            videoItem.set(lessonV1.tplLessonVideoV1);
        } else if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONARTICLEV1, _subType)) {
            mLessonId.set(lessonV1.tplLessonArticleV1.lessonId);
            isThumb.set(lessonV1.tplLessonArticleV1.isThumb == 1);
            thumbCount.set(lessonV1.tplLessonArticleV1.thumbCount);
            tagStr.set(parseTags(lessonV1.tplLessonArticleV1.tags));
            isTop.set(lessonV1.tplLessonArticleV1.isTop == 1);
            articleItem.set(lessonV1.tplLessonArticleV1);
        } else if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONGRAPHICV1, _subType)) {
            mLessonId.set(lessonV1.tplLessonGraphicV1.lessonId);
            isThumb.set(lessonV1.tplLessonGraphicV1.isThumb == 1);
            thumbCount.set(lessonV1.tplLessonGraphicV1.thumbCount);
            tagStr.set(parseTags(lessonV1.tplLessonGraphicV1.tags));
            isTop.set(lessonV1.tplLessonGraphicV1.isTop == 1);
            graphicItem.set(lessonV1.tplLessonGraphicV1);
        } else if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONHTMLV1, _subType)) {
            mLessonId.set(lessonV1.tplLessonHtmlV1.lessonId);
            isThumb.set(lessonV1.tplLessonHtmlV1.isThumb == 1);
            thumbCount.set(lessonV1.tplLessonHtmlV1.thumbCount);
            tagStr.set(parseTags(lessonV1.tplLessonHtmlV1.tags));
            isTop.set(lessonV1.tplLessonHtmlV1.isTop == 1);
            htmlItem.set(lessonV1.tplLessonHtmlV1);
        } else if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONPDFV1, _subType)) {
            mLessonId.set(lessonV1.tplLessonPdfV1.lessonId);
            isThumb.set(lessonV1.tplLessonPdfV1.isThumb == 1);
            thumbCount.set(lessonV1.tplLessonPdfV1.thumbCount);
            tagStr.set(parseTags(lessonV1.tplLessonPdfV1.tags));
            isTop.set(lessonV1.tplLessonPdfV1.isTop == 1);
            pdfItem.set(lessonV1.tplLessonPdfV1);
        } else if (TextUtils.equals(LessonV1.SUBTYPE_TPLLESSONAUDIOV1, _subType)) {
            mLessonId.set(lessonV1.tplLessonAudioV1.lessonId);
            isThumb.set(lessonV1.tplLessonAudioV1.isThumb == 1);
            thumbCount.set(lessonV1.tplLessonAudioV1.thumbCount);
            tagStr.set(parseTags(lessonV1.tplLessonAudioV1.tags));
            isTop.set(lessonV1.tplLessonAudioV1.isTop == 1);
            audioItem.set(lessonV1.tplLessonAudioV1);
        }
    }

    /**
     * Joins the tags with single spaces, and trim drops the trailing separator, so ["a", "b"]
     * gives "a b"; an empty list yields no text.
     */
    private String parseTags(List<String> mList) {
        StringBuilder sb = new StringBuilder();
        for (String str : mList) {
            sb.append(str + " ");
        }
        return sb.toString().trim();
    }

    @Override
    public void fetchThumbAdd(ThumbAddV1 item, ErrorCode error) {
        // Reverses the optimistic add when the request errs, returns no item, or returns ret 0; a
        // successful reply leaves the local state as it is.
        if (error == ErrorCode.COMMON_ERR || item == null || item.ret == 0 /* 数据返回异常 */) {
            isThumb.set(false);
            thumbCount.set(thumbCount.get() - 1);
        }
    }

    @Override
    public void fetchThumbDel(ThumbDelV1 item, ErrorCode error) {
        // Mirror of fetchThumbAdd: a failed delete restores the liked state and adds back the one
        // that was subtracted.
        if (error == ErrorCode.COMMON_ERR || item == null || item.ret == 0 /* 数据返回异常 */) {
            isThumb.set(true);
            thumbCount.set(thumbCount.get() + 1);
        }
    }

    /**
     * Returns 00:00 when no video payload is set. Otherwise videoDuration is multiplied by 1000
     * before formatting, so 90 is passed to formatTime as 90000.
     */
    public String parseDuration() {
        if (videoItem == null || videoItem.get() == null) {
            return "00:00";
        }
        return DisplayUtils.formatTime(videoItem.get().videoDuration * 1000);
    }

    public interface MoreClickListener {
        void onMoreClick(String lessonId, boolean isTop);
    }
}
