/*
 * Starts the video capture flow from several entry points. Each public start method records a
 * numeric source on the UGC SDK, builds word items and a question from the card data it is given,
 * then clears old publish data, installs a VideoReadyCallBack and opens LocalVideoActivity. When
 * capture ends, that callback opens VideoPublishActivity with the entity type, id, question and
 * word items fixed at launch. Recapture paths first fetch this entity data with a video-reset
 * request, showing a shared static loading dialog until it answers. A question item passed to
 * startQuestionItemCapture stays in static fields until postPendingQuestion posts it on RxBus.
 */
package com.baidu.eureka.videoclip;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.network.ActivityV1;
import com.baidu.eureka.network.Card;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.FanQuestionV1;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.Lemma;
import com.baidu.eureka.network.LemmaQuestionItemV1;
import com.baidu.eureka.network.LemmaTop;
import com.baidu.eureka.network.QuestionItemV1;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.eureka.videoclip.local.LocalVideoActivity;
import com.baidu.eureka.videoclip.publish.VideoPublishActivity;
import com.baidu.eureka.videoclip.publish.WordItem;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureCallback;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.api.PublishData;
import com.baidu.ugc.api.Question;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class CaptureUtils {
    /**
     * Entity type strings handed to the publish screen; typeQuestion and typeTopic are also
     * matched against the entityType of a video-reset response.
     */
    public static final String typeQuestion = "question";
    public static final String typeTopic = "topic";
    public static final String typeLesson = "lesson";
    public static final String typeInitLesson = "init_lesson";
    public static final String typeTag = "tag";
    public static final String typeFreedom = "freedom";
    public static final String typeAvatar = "avatar";
    /**
     * Set by startQuestionItemCapture and kept until postPendingQuestion posts and clears them; a
     * later startQuestionItemCapture overwrites both.
     */
    private static QuestionItemV1 pendingQuestion;
    private static LemmaQuestionItemV1 pendingLemmaQuestion;

    /**
     * Returns without installing a callback or opening the capture screen when the activity, the
     * item or its lemma is null. Only this path passes the trailing true argument to Question.
     */
    public static void startActivityCapture(@NonNull Context context, CelebrityInfoV2 item, ActivityV1 activity) {
        if (activity == null || item == null || item.lemma == null) {
            return;
        }
        UgcSdk.setCurrentSource(3);
        ArrayList<WordItem> items = wordItemsOf(item.lemma);
        // firstTail stays "" when the tail list is null or empty.
        TailLines tailLines = new TailLines(activity.tailLine);
        Question question = new Question(activity.topicId, activity.question, activity.headLine, tailLines.firstTail, true);
        launchCapture(context, typeTopic, activity.topicId, question, items);
    }

    /**
     * Reached only from startQuestionItemCapture; startFanQuestionFeedCapture runs the same launch
     * under source 5.
     */
    private static void startFanQuestionCapture(@NonNull Context context, CelebrityInfoV2 item, FanQuestionV1 fanQuestion) {
        UgcSdk.setCurrentSource(3);
        launchFanQuestionCapture(context, item, fanQuestion);
    }

    /**
     * The SDK source comes from the caller instead of a fixed number, and no question is attached.
     */
    public static void startTagCapture(@NonNull Context context, CelebrityInfoV2 item, Card card, int type) {
        if (card == null || item == null || item.lemma == null) {
            return;
        }
        UgcSdk.setCurrentSource(type);
        ArrayList<WordItem> items = wordItemsOf(item.lemma);
        launchCapture(context, typeTag, card.tagId, null, items);
    }

    public static void startFanQuestionFeedCapture(@NonNull Context context, CelebrityInfoV2 item, FanQuestionV1 fanQuestion) {
        UgcSdk.setCurrentSource(5);
        launchFanQuestionCapture(context, item, fanQuestion);
    }


    /**
     * Differs from startVideoResetRecapture only in the source number set before the shared
     * recapture path.
     */
    public static void startDraftRecapture(@NonNull Context context, long videoId) {
        UgcSdk.setCurrentSource(6);
        recaptureVideo(context, videoId);
    }

    /**
     * Uses a fixed entity id of 1 and no question; startLessonCapture and startInitLessonCapture
     * follow the same pattern.
     */
    public static void startFreedomCapture(@NonNull Context context, CelebrityInfoV2 item) {
        if (item == null || item.lemma == null) {
            return;
        }
        UgcSdk.setCurrentSource(7);
        ArrayList<WordItem> items = wordItemsOf(item.lemma);
        launchCapture(context, typeFreedom, 1, null, items);
    }

    /**
     * The caller's callback replaces VideoReadyCallBack, so the publish screen is not opened here
     * unless that callback does it.
     */
    public static void startCaptureWithCallback(@NonNull Context context, CaptureCallback callback) {
        UgcSdk.setCurrentSource(11);
        launchCaptureWithCallback(context, callback);
    }

    public static void startVideoResetRecapture(@NonNull Context context, long videoId) {
        UgcSdk.setCurrentSource(8);
        recaptureVideo(context, videoId);
    }

    public static void startLessonCapture(@NonNull Context context, CelebrityInfoV2 item) {
        if (item == null || item.lemma == null) {
            return;
        }
        UgcSdk.setCurrentSource(9);
        launchCapture(context, typeLesson, 1, null, wordItemsOf(item.lemma));
    }

    public static void startInitLessonCapture(@NonNull Context context, CelebrityInfoV2 item) {
        if (item == null || item.lemma == null) {
            return;
        }
        UgcSdk.setCurrentSource(10);
        launchCapture(context, typeInitLesson, 1, null, wordItemsOf(item.lemma));
    }

    public static void startLemmaFeedCapture(@NonNull Context context, CelebrityInfoV2 item, LemmaQuestionItemV1 question, LemmaTop top) {
        UgcSdk.setCurrentSource(5);
        launchLemmaQuestionCapture(context, item, question, top);
    }

    /**
     * The pending items are stored before the dispatch, so they are kept even when _subType
     * matches none of the three templates and nothing launches.
     */
    public static void startQuestionItemCapture(@NonNull Context context, CelebrityInfoV2 item,
                                                QuestionItemV1 questionItem, LemmaQuestionItemV1 lemma) {
        pendingQuestion = questionItem;
        pendingLemmaQuestion = lemma;
        if (questionItem._subType.equals("tplActivityV1")) {
            startActivityCapture(context, item, questionItem.tplActivityV1);
        } else if (questionItem._subType.equals("tplFanQuestionV1")) {
            startFanQuestionCapture(context, item, questionItem.tplFanQuestionV1);
        } else if (questionItem._subType.equals("tplLemmaQuestionV1")) {
            // The lemma argument becomes the question, while the template's lemma field supplies
            // the LemmaTop to add.
            startLemmaQuestionCapture(context, item, lemma, questionItem.tplLemmaQuestionV1.lemma);
        }
    }

    private static void startLemmaQuestionCapture(@NonNull Context context, CelebrityInfoV2 item, LemmaQuestionItemV1 question, LemmaTop top) {
        UgcSdk.setCurrentSource(4);
        launchLemmaQuestionCapture(context, item, question, top);
    }

    private static void launchFanQuestionCapture(@NonNull Context context, CelebrityInfoV2 item, FanQuestionV1 fanQuestion) {
        if (fanQuestion == null || item == null || item.lemma == null) {
            return;
        }
        ArrayList<WordItem> items = wordItemsOf(item.lemma);
        TailLines tailLines = new TailLines(fanQuestion.tailLine);
        Question question = new Question(fanQuestion.questionId, fanQuestion.question, fanQuestion.headLine, tailLines.firstTail);
        launchCapture(context, typeQuestion, fanQuestion.questionId, question, items);
    }

    /**
     * Returns without launching when the question, the item or its lemma is null.
     */
    private static void launchLemmaQuestionCapture(@NonNull Context context, CelebrityInfoV2 item, LemmaQuestionItemV1 question, LemmaTop top) {
        if (question == null || item == null || item.lemma == null) {
            return;
        }
        ArrayList<WordItem> items = wordItemsOf(item.lemma);
        // Adds the top lemma as a second word item unless its id is already present; for an item
        // lemma with id 10, a top id of 10 gives one item and a top id of 20 gives two.
        if (top != null && !containsLemma(top.lemmaId, items)) {
            items.add(new WordItem(top.lemmaId, top.lemmaTitle, top.lemmaTitle, 1, true));
        }
        TailLines tailLines = new TailLines(question.tailLine);
        Question q = new Question(question.questionId, question.question, question.headLine, tailLines.firstTail);
        launchCapture(context, typeQuestion, question.questionId, q, items);
    }

    /**
     * Fetches the entity a video belongs to, then opens capture with a callback rebuilt from the
     * response.
     */
    private static void recaptureVideo(@NonNull Context context, final long videoId) {
        if (context == null) {
            Timber.d("reCapture context is null");
            return;
        }
        // A video that already has a draft is reported as uploading and no request is made.
        if (PublishDraftManager.getInstance().hasVideoIdDraft(videoId)) {
            ToastUtils.showShort(context, R.string.video_uploading);
            return;
        }
        UgcSdk.getInstance().setVideoId(videoId);
        // The dialog cannot be cancelled, so it stays until the success or error handler dismisses
        // it.
        showLoadingDialog(context, R.string.loading_txt, false);
        HttpHelper.request(
                HttpHelper.api().videoResetV1(videoId),
                response -> {
                    dismissLoadingDialog();
                    // Only questionStatus values accepted by isValidSourceType allow a reupload;
                    // others show a toast and leave publish data untouched.
                    if (!isValidSourceType(response.questionStatus)) {
                        ToastUtils.showShort(context, R.string.cannot_reupload);
                        return;
                    }

                    // Old publish data is cleared only after the status check passes.
                    PublishData.clearData(context);

                    TailLines tailLines = new TailLines(response.tailLine);
                    Question question;
                    // A question entity keeps title, headline and first tail line; a topic keeps
                    // only the title; any other type carries only the id.
                    if (typeQuestion.equals(response.entityType)) {
                        question = new Question(response.entityId, response.title, response.headLine, tailLines.firstTail);

                    } else if (typeTopic.equals(response.entityType)) {
                        question = new Question(response.entityId, response.title, "", "");
                    } else {
                        question = new Question(response.entityId, "", "", "");
                    }

                    ArrayList<WordItem> items = new ArrayList<>();

                    // Each lemma is labelled with the baidu_baike string as its source, unlike
                    // wordItemsOf, which uses the lemma title for both fields.
                    if (response.lemmaList.size() > 0) {
                        String lemmaSource = context.getString(R.string.baidu_baike);
                        for (Lemma item : response.lemmaList) {
                            items.add(new WordItem(item.lemmaId, lemmaSource, item.lemmaTitle, 1, true));
                        }
                    }

                    UgcSdk.getInstance().setCaptureCallback(
                            new VideoReadyCallBack(question, response.entityType, response.entityId, items));
                    LocalVideoActivity.start(context);
                },
                error -> {
                    dismissLoadingDialog();
                    ToastUtils.showShort(context, R.string.failed_get_videoreset);
                    Timber.d("failed to get videoReset " + error.getErrorCode());
                });
    }

    private static void launchCaptureWithCallback(@NonNull Context context, CaptureCallback callback) {
        PublishData.clearData(context);
        UgcSdk.getInstance().setCaptureCallback(callback);
        LocalVideoActivity.start(context);
    }

    /**
     * Publish data is cleared before the callback is built, because the VideoReadyCallBack
     * constructor already pushes its question to the SDK.
     */
    private static void launchCapture(@NonNull Context context, String entityType, int entityId, Question question, ArrayList<WordItem> items) {
        PublishData.clearData(context);
        UgcSdk.getInstance().setCaptureCallback(new VideoReadyCallBack(question, entityType, entityId, items));
        LocalVideoActivity.start(context);
    }


    /**
     * Holds the launch data until capture finishes and turns it into the intent for the publish
     * screen.
     */
    private static class VideoReadyCallBack implements CaptureCallback {
        private Question question;
        private String entityType;
        private int entityId;
        private ArrayList<WordItem> wordItems;

        VideoReadyCallBack(Question question, String entityType, int entityId, ArrayList<WordItem> wordItems) {
            this.question = question;
            this.entityType = entityType;
            this.entityId = entityId;
            this.wordItems = wordItems;
            // Constructing the callback sets the SDK's current question, a null one included.
            UgcSdk.getInstance().setQuestion(question);
        }

        @Override
        public void onVideoReady(Context context, String videoPath) {
            // With a null context nothing is started.
            if (context != null) {
                String videoCover = CaptureFacade.getDraftName();
                // An empty entity type opens the republish intent without entity data;
                // launchCapture passes one of the non-empty type constants, so only a recapture
                // response can reach this branch.
                if (TextUtils.isEmpty(entityType)) {
                    context.startActivity(VideoPublishActivity.createRepublishIntent(context, videoPath, videoCover));
                } else {
                    context.startActivity(VideoPublishActivity.createPublishIntent(
                            context, videoPath, videoCover,
                            entityType, entityId, question, wordItems));
                }
            }
        }
    }

    /**
     * Keeps the first two tail lines; for ["a", "b", "c"] firstTail is "a", secondTail is "b" and
     * "c" is ignored, while a null or empty list leaves both "".
     */
    private static class TailLines {
        private String firstTail = "";
        private String secondTail = "";

        public TailLines(List<String> lines) {
            if (lines != null && lines.size() > 1) {
                firstTail = lines.get(0);
                secondTail = lines.get(1);
            } else if (lines != null && lines.size() == 1) {
                firstTail = lines.get(0);
            }
        }
    }

    /**
     * Accepts exactly the statuses 0, 1, 4, 5 and 7; recaptureVideo rejects every other value.
     */
    private static boolean isValidSourceType(int type) {
        return type == 4 || type == 7 || type == 1 || type == 5 || type == 0;
    }

    @NonNull
    private static ArrayList<WordItem> wordItemsOf(Lemma lemma) {
        ArrayList<WordItem> items = new ArrayList<>();
        items.add(new WordItem(lemma.lemmaId, lemma.lemmaTitle, lemma.lemmaTitle, 1, true));
        return items;
    }

    /**
     * A null list counts as containing the id, so nothing gets added to it; an empty list returns
     * false.
     */
    public static boolean containsLemma(long lemmaId, List<WordItem> items) {
        if (items == null) {
            return true;
        }
        if (items.size() > 0) {
            for (WordItem item : items) {
                if (item.getLemmaId() == lemmaId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts under event code 4001 only when at least one pending value is set, then clears both,
     * so a second call posts nothing.
     */
    public static void postPendingQuestion() {
        if (pendingQuestion != null || pendingLemmaQuestion != null) {
            QuestionHolder holder = new QuestionHolder();
            holder.question = pendingQuestion;
            holder.lemmaQuestion = pendingLemmaQuestion;
            RxBus.getInstance().post(4001, holder);
            clearPendingItems();
        }
    }

    private static void clearPendingItems() {
        pendingQuestion = null;
        pendingLemmaQuestion = null;
    }

    /**
     * Looks up the draft by entity type and id, unlike recaptureVideo, which checks by video id.
     */
    public static boolean isDraftPresent(String entityType, long entityId) {
        return PublishDraftManager.getInstance().hasEntityDraft(entityType, entityId);
    }

    /**
     * One shared reference used by recaptureVideo; dismissLoadingDialog closes whichever dialog
     * was created last.
     */
    private static LoadingDialog loadingDialog;

    private static void showLoadingDialog(Context context, int resId, boolean cancelable) {
        loadingDialog = new LoadingDialog.Builder().create(context);
        loadingDialog.cancelable(cancelable);
        loadingDialog.messageRes(resId);
        loadingDialog.show();
    }

    /**
     * The null check and reset make a repeated dismiss a no-op.
     */
    private static void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
