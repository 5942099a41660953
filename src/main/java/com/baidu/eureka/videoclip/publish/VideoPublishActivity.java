package com.baidu.eureka.videoclip.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.eureka.base.activity.BaseActivityManager;
import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.imageloader.core.ImageLoader;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.Lemma;
import com.baidu.eureka.network.LessonContentTag;
import com.baidu.eureka.network.VideoResetV1;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.KeyboardUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.tools.utils.StringHelper;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.videoclip.ClickDebouncer;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.VideoClipNewActivity;
import com.baidu.eureka.videoclip.VideoFrameExtractor;
import com.baidu.eureka.videoclip.cover.SelectCoverActivity;
import com.baidu.eureka.videoclip.cover.ThumbnailCache;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.eureka.videoclip.local.LocalVideoActivity;
import com.baidu.eureka.videoclip.upload.VideoDraftManager;
import com.baidu.eureka.videoclip.widget.ExpandListView;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.ugc.api.PublishStatistics;
import com.baidu.ugc.api.Question;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;
import com.baidu.ugc.ui.activity.BaseActivity;
import com.baidu.ugc.ui.activity.UgcVideoCaptureActivity;
import com.baidu.ugc.utils.FileUtils3;
import com.baidu.xray.agent.instrument.Instrumented;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 视频发布页
 */
@Instrumented
public class VideoPublishActivity extends BaseTitleActivity implements View.OnTouchListener {

    /**
     * Intent and state keys: the create*Intent factories write them, fillFromIntent and initData
     * read them back, and onSaveInstanceState reuses the path and capture-name keys.
     */
    public static final String EXTRA_CAPTURE_DRAFT_NAME = "capture_draft_name";
    public static final String EXTRA_PATH = "path_key";
    public static final String EXTRA_WORD_ITEMS = "WORD_ITEMS";
    public static final String EXTRA_DRAFT_ID = "DRAFT_ID";
    public static final String EXTRA_QUESTION = "EXTRA_QUESTION";
    public static final String EXTRA_ENTITY_TYPE = "entity_type";
    public static final String EXTRA_ENTITY_ID = "entity_id";

    public static final String EXTRA_REPUBLISH = "republish";

    /**
     * Request codes that onActivityResult tells apart; openLessonTagPicker starts
     * REQUEST_LESSON_TAG.
     */
    public static final int REQUEST_COVER = 1000;
    public static final int REQUEST_WORD = 1001;
    public static final int REQUEST_LESSON_TAG = 1002;

    /**
     * Set to true by each accepted cover, word or tag result and reset to false after a draft save
     * on the IO thread; onBackClick reads it to decide whether to confirm before leaving.
     */
    boolean hasChanges;
    /**
     * Built in initData from the draft's file path, and only after checkVideoFile has accepted
     * that file.
     */
    VideoFrameExtractor videoMeta;
    /**
     * Path of the cover picked in the cover screen; saveCover moves it into the draft's source
     * path, and onDestroy deletes the file at this path.
     */
    String coverPath;
    /**
     * Placeholder with empty fields until initData replaces it with a stored draft or fills it
     * from the intent; every form read and write goes through this one field.
     */
    Draft draft = new Draft("", "", "", "");

    private boolean unusedFlag = false;

    boolean isSaving = false;

    ClickDebouncer uploadHelper = new ClickDebouncer();

    ImageView coverImage;
    View selectCoverView;
    EditText titleEdit;
    EditText descEdit;
    private TextView titleCountText;
    private TextView descCountText;

    /**
     * Display list for the tag adapter, kept alongside the draft's own lesson tags: addTag and
     * removeTag always change both.
     */
    List<LessonContentTag> lessonTags = new ArrayList<>();
    View tagLayout;
    private ExpandListView tagFlowLayout;

    private RadioGroup copyrightRadioGroup;
    View wordLayout;
    View saveDraftButton;
    private VSRecyclerView wordRecyclerView;
    View publishButton;
    View publishButton2;
    View saveLocalButton;
    CheckBox copyrightCheckBox;

    private BaseAdapter tagAdapter;
    private VSRecyclerAdapter wordAdapter;
    /**
     * Built from the draft title when the draft is unlocked, otherwise null; updateWordList puts
     * it at index 0 of the adapter list and never into the draft's word list.
     */
    private WordItem defaultWord; // 标题中品专

    /**
     * One listener instance shared by all eight clickable views that initViews registers.
     */
    private View.OnClickListener clickListener = new PublishClickListener(this);

    private TextWatcher titleWatcher = new TitleTextWatcher(this);
    private TextWatcher descWatcher = new DescTextWatcher(this);

    /**
     * These bounds are counted in display units, i.e. getDisplayWidth divided by 2 and rounded up,
     * not in chars; a title passes from 8 through 30 and a description up to 100.
     */
    private static final int TITLE_MIN_LENGTH = 8; // 标题最小长度
    private static final int TITLE_MAX_LENGTH = 30; // 标题最大长度
    private static final int DESC_MAX_LENGTH = 100; // 简介最大长度
    private static final int MAX_TAG_COUNT = 5;

    /**
     * Used only to turn the live counters orange at or above the limit, whereas the validation
     * bounds reject only values above the maximum.
     */
    private static final int TITLE_LIMIT = 30; // 标题字数限制
    private static final int DESC_LIMIT = 100; // 简介字数限制

    /**
     * 从上个页面跳转到该页面
     */
    public static Intent createPublishIntent(Context context, String filePath, String captureDraftName,
            String entityType, int entityId, Question question, ArrayList<WordItem> wordItems) {
        // The entity id goes in as an int, which fillFromIntent reads back with 0 as the default;
        // the word list goes in as a serializable ArrayList.
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra(EXTRA_ENTITY_TYPE, entityType);
        intent.putExtra(EXTRA_ENTITY_ID, entityId);
        intent.putExtra(EXTRA_PATH, filePath);
        intent.putExtra(EXTRA_CAPTURE_DRAFT_NAME, captureDraftName);
        intent.putExtra(EXTRA_QUESTION, question);
        intent.putExtra(EXTRA_WORD_ITEMS, wordItems);
        return intent;
    }

    /**
     * 从草稿跳转到发布页
     */
    public static Intent createDraftIntent(Context context, long draftId) {
        // Carries only the draft id, so initData loads everything, including the video path, from
        // PublishDraftManager and skips fillFromIntent.
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra(EXTRA_DRAFT_ID, draftId);
        return intent;
    }

    /**
     * 从其他渠道跳转到发布页
     */
    public static Intent createOtherIntent(Context context, String filePath, String captureDraftName) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        // Uses the fixed entity type "other" and no entity id, so fillFromIntent stores an entity
        // id of 0.
        intent.putExtra(EXTRA_ENTITY_TYPE, "other");
        intent.putExtra(EXTRA_PATH, filePath);
        intent.putExtra(EXTRA_CAPTURE_DRAFT_NAME, captureDraftName);
        return intent;
    }

    /**
     * Carries the path, the capture-draft name and a republish flag set to false; with no draft
     * id, initData handles it through fillFromIntent like any new clip.
     */
    public static Intent createRepublishIntent(Context context, String filePath, String captureDraftName) {
        Intent intent = new Intent(context, VideoPublishActivity.class);
        intent.putExtra(EXTRA_REPUBLISH, false);
        intent.putExtra(EXTRA_PATH, filePath);
        intent.putExtra(EXTRA_CAPTURE_DRAFT_NAME, captureDraftName);
        return intent;
    }

    /**
     * 是否为新建的草稿
     */
    private boolean isNewDraft() {
        // An id of -1 marks a draft not yet stored; saveDraft inserts such a draft and assigns the
        // returned id, so later saves take the update branch.
        return draft.getId() == -1;
    }

    /**
     * 非wifi下上传设置
     *
     * @return true: 允许非wifi下上传
     */
    final boolean isUploadWhenNoWifi() {
        // Only a stored value of 1 allows uploads without wifi; any other value means not allowed.
        return SharedPrefsHelper.getInstance().getInt(AppPreference.UPLOAD_WHEN_NO_WIFI) == 1;
    }

    /**
     * 按名称判断标签是否已在列表中
     *
     * @param item 待添加的标签
     * @param tags 已经选择过的标签列表
     * @return 是否已经选择过
     */
    private boolean containsTag(List<LessonContentTag> tags, LessonContentTag item) {
        // A null list counts as "not contained", so the first tag is always accepted; matching is
        // by name only, so two tags with equal names count as duplicates whatever their other
        // fields.
        if (tags == null) {
            return false;
        }
        for (LessonContentTag tag : tags) {
            if (tag.name.equals(item.name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查标签列表是否为空
     */
    private boolean checkTagsNotEmpty() {
        // Passes only when the draft holds at least one lesson tag; otherwise it shows a toast and
        // returns false so the caller aborts.
        if (draft != null && draft.getLessonTags() != null && draft.getLessonTags().size() != 0) {
            return true;
        }
        // 提示选择标签
        ToastUtils.showLong(this, getString(R.string.publish_no_tag));
        return false;
    }

    /**
     * 检查标题长度
     */
    private boolean checkTitleLength() {
        String titleText = getTitleInput();
        // Half the display width, rounded up: a width of 15 gives ceil(7.5) = 8, which just meets
        // the minimum of 8, while a width of 14 gives 7 and is rejected as too short.
        int titleTextDisplayLength = (int) Math.ceil(StringHelper.getDisplayWidth(titleText) / 2f);
        if (TextUtils.isEmpty(titleText) || titleTextDisplayLength < TITLE_MIN_LENGTH) {
            ToastUtils.showLong(this, String.format(getString(R.string.publish_title_too_short), TITLE_MIN_LENGTH));
            return false;
        } else if (!TextUtils.isEmpty(titleText) && titleTextDisplayLength > TITLE_MAX_LENGTH) {
            ToastUtils.showLong(this, String.format(getString(R.string.publish_title_too_long), TITLE_MAX_LENGTH));
            return false;
        }
        return true;
    }

    private boolean checkDescLength() {
        String descText = getDescText();
        // The description is optional, so empty text passes; only more than 100 units fails, e.g.
        // width 201 gives ceil(100.5) = 101 and fails, while width 200 gives 100 and passes.
        int descTextLength = (int) Math.ceil(StringHelper.getDisplayWidth(descText) / 2f);
        if (!TextUtils.isEmpty(descText) && descTextLength > DESC_MAX_LENGTH) {
            ToastUtils.showLong(this, String.format(getString(R.string.publish_desc_too_long), DESC_MAX_LENGTH));
            return false;
        }
        return true;
    }

    /**
     * 检测视频文件是否有效
     */
    private boolean checkVideoFile() {
        File file = null;
        // A null path leaves file null, which falls through to the invalid-video toast.
        if (draft.getFilePath() != null) {
            file = new File(draft.getFilePath());
        }
        // Needs an existing, non-empty regular file whose name ends with ".mp4"; the suffix test
        // is case-sensitive, so a name ending in ".MP4" fails.
        if (file != null && file.exists() && file.isFile() && file.length() > 0 && file.getName().endsWith(".mp4")) {
            return true;
        }

        // 提示视频无效
        ToastUtils.showShort(this, getString(R.string.video_invalid));
        return false;
    }

    private void addKeyboardListener() {
        // Watches the content root's layout changes; each call registers one more listener on the
        // same observer, and both focusTitle and focusDesc call it.
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        final KeyboardVisibilityListener listener = new KeyboardVisibilityListener(this, activityRootView);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    private void initDraftState() {
        // 新建草稿时，根据是否已有标题设置标记
        if (isNewDraft()) {
            String title = draft.getTitle();
            if (title != null && !TextUtils.isEmpty(title)) {
                draft.setLocked(false);
            } else {
                draft.setLocked(true);
            }
        }

        // Order matters: the default word must exist before setupWordList inserts it at index 0,
        // and fillFormFromDraft needs the views that initViews has already looked up.
        defaultWord = createDefaultWordItem();
        fillFormFromDraft();
        setupWordList();
    }

    final void focusTitle() {
        // Focuses the field, moves the caret to the end of its text and opens the keyboard.
        titleEdit.requestFocus();
        titleEdit.setCursorVisible(true);
        titleEdit.setSelection(titleEdit.getText().length());

        KeyboardUtils.showSoftInput(titleEdit, this);

        // 监听键盘状态
        addKeyboardListener();
    }

    final void focusDesc() {
        descEdit.requestFocus();
        descEdit.setCursorVisible(true);
        descEdit.setSelection(descEdit.getText().length());
        KeyboardUtils.showSoftInput(descEdit, this);

        // 监听键盘状态
        addKeyboardListener();
    }

    /**
     * 结束发布流程, 关闭本页及相关页面
     */
    private void finishPublish() {
        // Local-file drafts raise the capture draft flag before the pages close.
        if (draft.isLocalFile()) {
            CaptureFacade.setDraftFlag(true);
        }

        // Posts event code 9000 on the bus, finishes this page, clears the base activity list,
        // then also finishes any capture or preview pages still left on the stack.
        RxBus.getDefault().post(9000);
        finish();
        BaseActivity.clearActivities();

        finishRelatedActivities();
    }

    final void hideKeyboard() {
        // Hides the keyboard for both fields, since either one may hold focus.
        KeyboardUtils.hideSoftInput(descEdit, this);
        KeyboardUtils.hideSoftInput(titleEdit, this);
    }

    /**
     * 更新简介字数
     */
    final void updateDescCount() {
        String text = descEdit.getText().toString();
        // Same formula as validation: a width of 199 or 200 both show 100, and at that point the
        // counter turns orange.
        int length = (int) Math.ceil(StringHelper.getDisplayWidth(text) / 2f);
        descCountText.setText(String.valueOf(length));
        if (length >= DESC_LIMIT) {
            descCountText.setTextColor(getResources().getColor(R.color.orange));
        } else {
            descCountText.setTextColor(getResources().getColor(R.color.current_text_count));
        }
    }

    /**
     * 更新标题字数
     */
    final void updateTitleCount() {
        String text = titleEdit.getText().toString();
        int length = (int) Math.ceil(StringHelper.getDisplayWidth(text) / 2f);
        titleCountText.setText(String.valueOf(length));
        if (length >= TITLE_LIMIT) {
            titleCountText.setTextColor(getResources().getColor(R.color.orange));
        } else {
            titleCountText.setTextColor(getResources().getColor(R.color.current_text_count));
        }
    }

    final void publish() {
        // Each check shows its own toast and returns early, so the user sees only the first
        // failing rule, in the order title, description, tags.
        if (!checkTitleLength()) { // 校验标题长度
            return;
        }

        if (!checkDescLength()) { // 校验简介长度
            return;
        }

        // The tag rule applies only to drafts tagged "init_lesson" or "lesson".
        if (!TextUtils.isEmpty(draft.getTag())
                && (draft.getTag().equals("init_lesson") || draft.getTag().equals("lesson"))) {
            if (!checkTagsNotEmpty()) { // 检查是否有标签
                return;
            }
        }

        // The form is copied into the draft only after every check has passed; the description is
        // stored through setCoverPath, and fillFormFromDraft reads it back from getCoverPath.
        draft.setTitle(getTitleInput());
        draft.setCoverPath(getDescText());
        draft.setCopyright(getCopyrightType());

        // The checkbox can only set the checked mark to true; an unticked box leaves the draft's
        // earlier value as it was.
        if (copyrightCheckBox.isChecked()) {
            draft.setChecked(true);
        }

        // saveCover must run first so that PublishDraftManager.saveCover sees the draft's source
        // path already pointing at a newly picked cover.
        saveCover();
        PublishDraftManager.saveCover(draft);

        // "init_lesson" drafts show a loading dialog and keep the page open, with the listener
        // registered before the cover task is submitted so the callback can get the result; all
        // other drafts go to PublishManager, post event 6002 and close the flow at once.
        if (!TextUtils.isEmpty(draft.getTag()) && draft.getTag().equals("init_lesson")) {
            // 发课堂内容
            showDefaultLoadingDialog();
            VideoDraftManager.getInstance().setListener(new VideoUploadCallback(this));
            VideoDraftManager.getInstance().submitCoverTask(draft);
        } else {
            PublishManager.getInstance().startTask(draft);

            RxBus.getDefault().post(6002);

            finishPublish();

            PublishStatistics.onPublish();
        }
    }

    private String getTitleInput() {
        return titleEdit.getText().toString().trim();
    }

    private String getDescText() {
        return descEdit.getText().toString().trim();
    }

    /**
     * 获取版权选项，默认为原创
     *
     * @return 版权类型：原创 1，转载 2
     */
    private int getCopyrightType() {
        // The default of 1 also covers the case where neither radio button is checked; the
        // "original" id gives 1 and the "copy" id gives 2.
        int copyrightType = 1;
        if (copyrightRadioGroup.getCheckedRadioButtonId() == R.id.original) {
            copyrightType = 1;
        } else if (copyrightRadioGroup.getCheckedRadioButtonId() == R.id.copy) {
            copyrightType = 2;
        }
        return copyrightType;
    }

    final int getLastWordIndex() {
        // Last adapter position, which includes the default word at index 0 when one exists; e.g.
        // a default word plus two words gives 2.
        return wordAdapter.getItemCount() - 1;
    }

    final void showNoWifiDialog() {
        // A dialog that cannot be cancelled, with cancel and continue buttons; its listener gets
        // both the activity and the dialog.
        CommonDialog confirmDialog = new CommonDialog.DialogFactory().create(this);
        confirmDialog.setCancelableFlag(false);
        confirmDialog.setContent(R.string.upload_nowifi_tip);
        confirmDialog.setButtons(R.string.cancel, R.string.continue_publish);
        confirmDialog.setClickListener(new ConfirmDialogListener(this, confirmDialog));
        confirmDialog.show();
    }

    final void openLessonTagPicker() {
        Intent intent = new Intent(this, ContainerActivity.class);
        // Opens the tag fragment by class name inside a container activity; the pick comes back to
        // onActivityResult under REQUEST_LESSON_TAG in the "LESSON_TAG" extra.
        intent.putExtra("fragment", "com.baidu.eureka.page.publish.LessonTagFragment");

        Bundle bundle = new Bundle();
        // 标签类型, 传入1
        bundle.putSerializable("LESSON_TYPE", 1);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST_LESSON_TAG);
    }

    private void openMainPage() {
        try {
            // The main screen class is looked up by name at run time; if the lookup fails, the
            // stack trace is printed and the publish flow still closes below.
            Intent intent = new Intent(this, Class.forName("com.baidu.eureka.page.MainActivity"));
            intent.putExtra("keyTabType", 3);
            intent.putExtra("keyTabSubType", 0);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        this.finishPublish();
    }

    /**
     * 处理封面、词条、课程标签的选择结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data intent响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs RESULT_OK and non-null data; any other result is ignored without
        // touching the draft.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_COVER && data != null) {
                // Replaces the picked cover path; the video percent defaults to 0 when the extra
                // is missing.
                coverPath = data.getStringExtra(SelectCoverActivity.EXTRA_COVER_KEY);
                float videoPercent =
                        data.getFloatExtra(SelectCoverActivity.EXTRA_PERCENT_KEY, 0);
                draft.setInitialPercent(videoPercent);
                // 更新封面
                ImageLoader.getInstance().loadFileNoAnimate(this,
                        coverPath,
                        coverImage,
                        getResources().getDimensionPixelSize(R.dimen.publish_cover_radius));

                hasChanges = true;
            } else if (requestCode == REQUEST_WORD && data != null) {
                // A null word is dropped, and a lemma id already in the draft gets a toast;
                // hasChanges is set only once a word is actually added.
                WordItem wordItem = (WordItem) data.getSerializableExtra(WordItem.WORD_ITEM);
                if (wordItem == null) {
                    return;
                }
                // 检测词条已经添加，不允许重复添加
                if (CaptureUtils.containsLemma(wordItem.getLemmaId(), draft.getWords())) {
                    ToastUtils.showShort(this, R.string.lemma_already_added);
                    return;
                }
                hasChanges = true;
                draft.addWord(wordItem);
                updateWordList(draft.getWords());
            } else if (requestCode == REQUEST_LESSON_TAG && data != null) { // 课程标签
                LessonContentTag tag =
                        (LessonContentTag) data.getSerializableExtra("LESSON_TAG");
                // A null tag or a tag with an empty name is ignored; a name that is already
                // present is refused by containsTag.
                if (tag == null || TextUtils.isEmpty(tag.name)) {
                    return;
                }
                if (containsTag(draft.getLessonTags(), tag)) {
                    ToastUtils.showShort(this, R.string.tag_already_added);
                    return;
                }
                hasChanges = true;
                addTag(tag);
            }
        }
    }

    /**
     * 添加课程标签
     */
    private void addTag(LessonContentTag tag) {
        // Keeps the draft and the display list in step; tagAdapter is created only by
        // setupTagList, which runs only for "lesson" and "init_lesson" drafts.
        draft.addLessonTag(tag);
        lessonTags.add(tag);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * 删除课程标签
     */
    int getWordCount() {
        // Counts the draft's own words only; the default word lives in the adapter list, not in
        // the draft.
        return draft.getWords().size();
    }

    void removeTag(LessonContentTag tag) {
        // When no tag list was ever set up, the call does nothing and the draft keeps the tag.
        if (tagAdapter != null) {
            draft.removeLessonTag(tag);
            lessonTags.remove(tag);
            tagAdapter.notifyDataSetChanged();
        }
    }

    private WordItem createDefaultWordItem() {
        // Exists only for unlocked drafts with a non-empty title; it is built with id -1 and 0 as
        // the fourth argument, whereas applyVideoReset passes real lemma ids and 1.
        if (!draft.isLocked()) {
            String defaultWordTitle = draft.getTitle();
            if (defaultWordTitle != null && !TextUtils.isEmpty(defaultWordTitle)) {
                return new WordItem(-1, getString(R.string.baidu_search), defaultWordTitle, 0, true);
            }
        }
        return null;
    }

    /**
     * 更新词条列表, 如果存在默认品专, 都把默认品专加入展示列表
     *
     * @param wordItems 当前态的品专列表
     */
    private void updateWordList(List<WordItem> wordItems) {
        // Works on a fresh copy so that adding the default word leaves the draft's own list alone:
        // draft words [A, B] plus default word D give an adapter list of [D, A, B], and the draft
        // keeps [A, B].
        List<WordItem> customizeItems = new ArrayList<>();
        if (wordItems != null && wordItems.size() > 0) {
            customizeItems.addAll(wordItems);
        }

        // 默认品专永远在第1位
        if (defaultWord != null) {
            customizeItems.add(0, defaultWord);
        }

        wordAdapter.setItems(customizeItems);
    }

    /**
     * 关闭不符合流程的页面
     */
    private void finishRelatedActivities() {
        // Walks the whole activity stack and finishes only instances of the four local-video,
        // clip, capture and preview classes; all other activities stay open.
        Iterator iterator = BaseActivityManager.getInstance().getActivityStack().iterator();
        while (iterator.hasNext()) {
            Activity activity = (Activity) iterator.next();
            if (activity instanceof LocalVideoActivity || activity instanceof VideoClipNewActivity
                    || activity instanceof UgcVideoCaptureActivity
                    || activity instanceof PublishVideoPreviewActivity) {
                activity.finish();
            }
        }
    }

    /**
     * 把草稿内容填充到UI
     */
    private void fillFormFromDraft() {
        // 标题
        titleEdit.setText(draft.getTitle());
        // The text is set before the watcher is added, so the first fill does not fire it; the
        // counters are refreshed by hand at the end instead.
        titleEdit.addTextChangedListener(titleWatcher);
        // An unlocked draft, one that had a title when it was created, gets a title field that
        // cannot take focus.
        if (!draft.isLocked()) {
            titleEdit.setFocusable(false);
        }

        // 简介
        descEdit.setText(draft.getCoverPath());
        descEdit.addTextChangedListener(descWatcher);

        // 选择版权, 默认原创
        if (draft.getUploadState() == 2) {
            copyrightRadioGroup.check(R.id.copy);
        } else {
            copyrightRadioGroup.check(R.id.original);
        }

        updateTitleCount();
        updateDescCount();
    }

    /**
     * 设置工具栏
     */
    private void setupTitleBar() {
        setTitleBarBackgroundRes(R.color.temp_theme_color);
        setTitle(R.string.publish);
        setTitleTextColor(R.color.white);
        setLeftButtonVisible(true);
        setRightTextColor(R.color.white);

        // "init_lesson" drafts hide both save buttons and the normal publish button, show the
        // second publish button and untick the checkbox; all other drafts get the opposite with
        // the box ticked.
        if (!TextUtils.isEmpty(draft.getTag()) && draft.getTag().equals("init_lesson")) {
            saveDraftButton.setVisibility(View.GONE);
            saveLocalButton.setVisibility(View.GONE);
            publishButton.setVisibility(View.GONE);
            publishButton2.setVisibility(View.VISIBLE);
            copyrightCheckBox.setChecked(false);
        } else {
            saveDraftButton.setVisibility(View.VISIBLE);
            saveLocalButton.setVisibility(View.VISIBLE);
            publishButton.setVisibility(View.VISIBLE);
            publishButton2.setVisibility(View.GONE);
            copyrightCheckBox.setChecked(true);
        }
        updateTagLayout();
    }

    private void updateTagLayout() {
        // The tag area is shown for the same two tags that publish and saveDraft check for a
        // non-empty tag list.
        if (!TextUtils.isEmpty(draft.getTag())
                && (draft.getTag().equals("lesson") || draft.getTag().equals("init_lesson"))) {
            tagLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setVisibility(View.VISIBLE);
            setupTagList();
        } else {
            tagLayout.setVisibility(View.GONE);
            tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置品专列表
     */
    private void setupWordList() {
        wordAdapter = new VSRecyclerAdapter<>();
        // Deleting a word removes it from the draft and rebuilds the whole list, which puts the
        // default word back at index 0.
        wordAdapter.registerProviderWithType(WordItem.TYPE_WORD_ITEM, new WordItemAdapter(item -> {
            draft.removeWord(item);
            updateWordList(draft.getWords());
        }));

        // A plain fixed horizontal strip: paging and pull-to-refresh are off.
        wordRecyclerView.setHasMore(false);
        wordRecyclerView.setPullRefreshEnabled(false);
        wordRecyclerView.setLoadingMoreEnabled(false);
        wordRecyclerView.addItemDecoration(new PublishItemDecoration(this));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        wordRecyclerView.setLayoutManager(manager);

        wordRecyclerView.setAdapter(wordAdapter);
        updateWordList(draft.getWords());
    }

    /**
     * 设置已选择的课程标签列表
     */
    private void setupTagList() {
        // Appends the draft's tags to whatever lessonTags already holds before the adapter is
        // attached.
        lessonTags.addAll(draft.getLessonTags());
        tagAdapter = new LessonTagAdapter(this);
        tagFlowLayout.setAdapter(tagAdapter);
    }

    /**
     * 获取页面控件, 并关联监听回调
     */
    private void initViews() {
        coverImage = findViewById(R.id.img_cover);
        selectCoverView = findViewById(R.id.select_cover);
        titleEdit = findViewById(R.id.edit_title);
        descEdit = findViewById(R.id.edit_desc);
        titleCountText = findViewById(R.id.title_cur_num);
        descCountText = findViewById(R.id.desc_cur_num);

        tagLayout = findViewById(R.id.tag_layout);
        tagFlowLayout = findViewById(R.id.tag_flow_layout);

        copyrightRadioGroup = findViewById(R.id.copyright_radio_group);

        RadioButton copy = findViewById(R.id.copy);
        // The label is the copy text followed by its description; both spans run from the end of
        // the copy text to the end of the label, so only the description is drawn at 11 dip in
        // gray.
        String text = getString(R.string.copy) + getString(R.string.copy_desc);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new AbsoluteSizeSpan(11, true), getString(R.string.copy).length(), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = Color.parseColor("#9495AB");
        spannableString.setSpan(new ForegroundColorSpan(color), getString(R.string.copy).length(),
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        copy.setText(spannableString);

        wordLayout = findViewById(R.id.layout_word);
        saveDraftButton = findViewById(R.id.btn_save_draft);
        wordRecyclerView = findViewById(R.id.recycler_view);
        publishButton = findViewById(R.id.btn_publish);
        publishButton2 = findViewById(R.id.btn_publish2);
        saveLocalButton = findViewById(R.id.btn_save_local);
        copyrightCheckBox = findViewById(R.id.checkBox);

        coverImage.setOnClickListener(clickListener);
        tagLayout.setOnClickListener(clickListener);
        wordLayout.setOnClickListener(clickListener);
        saveDraftButton.setOnClickListener(clickListener);
        publishButton.setOnClickListener(clickListener);
        publishButton2.setOnClickListener(clickListener);
        selectCoverView.setOnClickListener(clickListener);
        saveLocalButton.setOnClickListener(clickListener);

        // The activity itself handles touches on the description so that onTouch can resolve
        // nested scrolling.
        descEdit.setOnTouchListener(VideoPublishActivity.this);
    }

    /**
     * 获取重新上传信息失败时弹框提示
     */
    private void showReuploadFailedDialog() {
        // Has a single confirm button, and the listener gets both the activity and the dialog.
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(R.string.reupload_failed)
                .setRightButton(R.string.common_confirm)
                .setClickListener(new DialogFinishListener(this, commonDialog))
                .show();
    }

    /**
     * 保存视频封面
     */
    private void saveCover() {
        // Acts only when a cover was picked and it differs from the current source: with source
        // "a.jpg" and pick "b.jpg", a.jpg is deleted and the source becomes b.jpg; picking a.jpg
        // again changes nothing.
        if (!TextUtils.isEmpty(this.coverPath) && !this.coverPath.equals(draft.getSourcePath())) {
            FileUtils3.deleteFile(draft.getSourcePath());
            draft.setSourcePath(this.coverPath);
        }
    }

    private void applyIntentPaths(Intent intent) {
        // A missing extra gives null, and a null file path is later refused by checkVideoFile.
        String filePath = intent.getStringExtra(EXTRA_PATH);
        draft.setFilePath(filePath);
        String captureDraftName = intent.getStringExtra(EXTRA_CAPTURE_DRAFT_NAME);
        draft.setCaptureDraftName(captureDraftName);
    }

    private void loadVideoReset() {
        // Uses the reset record cached by the SDK if present; otherwise fetches it by video id,
        // and a missing id or a failed request shows the reupload-failed dialog.
        VideoResetV1 reset = UgcSdk.getInstance().getVideoResetV1();
        if (reset != null) {
            applyVideoReset(reset);
        } else {
            Long videoId = UgcSdk.getInstance().getVideoId();
            if (videoId != null) {

                // The request is registered with addDisposable, and its success path goes through
                // the same applyVideoReset as the cached case.
                addDisposable(HttpHelper.request(HttpHelper.api().videoResetV1(videoId),
                        videoReset -> applyVideoReset(videoReset),
                        e -> {
                            VideoPublishActivity.this.showReuploadFailedDialog();
                            Timber.e("failed to get videoReset %s", e.getErrorCode());
                        }));

            } else {
                Timber.e("failed to get videoReset, videoId not found!");
                showReuploadFailedDialog();
            }
        }
    }

    private void applyVideoReset(VideoResetV1 reset) {
        // A null record shows a toast and closes the page.
        if (reset == null) {
            ToastUtils.showShort(VideoPublishActivity.this, R.string.cannot_get_videoreset);
            finish();
            return;
        }

        // Only statuses 0, 1, 4, 5 and 7 allow a reupload; any other status shows a toast and
        // closes the page.
        if (!isValidQuestionStatus(reset.questionStatus)) {
            ToastUtils.showShort(VideoPublishActivity.this, R.string.cannot_reupload);
            finish();
            return;
        }

        // Overwrites the draft's title, entity and video id with the server values.
        draft.setTitle(reset.title);
        draft.setEntityType(reset.entityType);
        draft.setEntityId(reset.entityId);
        draft.setVideoId(reset.videoId);

        // update lemma list
        ArrayList<WordItem> tmpWordItems = new ArrayList<>();
        // Each lemma becomes a word item; the draft's words are replaced only when the record
        // holds at least one lemma, otherwise the existing words stay.
        if (reset.lemmaList.size() > 0) {
            String baiduBaike = VideoPublishActivity.this.getString(R.string.baidu_baike);
            for (Lemma lemma : reset.lemmaList) {
                WordItem wordItem = new WordItem(
                        lemma.lemmaId,
                        baiduBaike,
                        lemma.lemmaTitle,
                        1,
                        true);
                tmpWordItems.add(wordItem);
            }
        }
        if(tmpWordItems.size() > 0) {
            draft.setWords(tmpWordItems);
        }

        // Recomputes the lock, the default word, the form and the word list from the updated
        // draft.
        initDraftState();
    }

    private boolean isValidQuestionStatus(int status) {
        return status == 4
                || status == 7
                || status == 1
                || status == 5
                || status == 0;
    }

    private void fillFromIntent(Intent intent) {
        // The order is paths, then the question text as title, then the SDK video id if any, then
        // the entity type and id (0 by default), then the word list if it is non-empty.
        applyIntentPaths(intent);

        Question question = (Question) intent.getSerializableExtra(EXTRA_QUESTION);
        if (question != null) {
            draft.setTitle(question.getQuestion());
        }

        Long videoId = UgcSdk.getInstance().getVideoId();
        if (videoId != null) {
            draft.setVideoId(videoId);
        }

        draft.setEntityType(intent.getStringExtra(EXTRA_ENTITY_TYPE));
        draft.setEntityId(intent.getIntExtra(EXTRA_ENTITY_ID, 0));

        ArrayList<WordItem> wordItems = (ArrayList<WordItem>) intent.getSerializableExtra(
                EXTRA_WORD_ITEMS);
        if (wordItems != null && wordItems.size() > 0) {
            draft.setWords(wordItems);
        }
    }

    /**
     * 获取播页面配置信息
     *
     * @return true: 有效的页面配置信息, false: 无效的页面配置信息
     */
    private boolean initData() {
        // With a null intent, draft setup is skipped and the placeholder draft still goes through
        // the video check.
        Intent intent = getIntent();
        if (null != intent) {
            // The -1 default tells a draft-box entry apart from every other entry path.
            long draftId = intent.getLongExtra(EXTRA_DRAFT_ID, -1);
            if (draftId != -1) {
                draft = PublishDraftManager.getInstance().getDraftById(draftId);
                // An unknown id restores an empty placeholder, shows a toast and returns false, so
                // onCreate stops before the title bar and cover are set up.
                if (draft == null) {
                    draft = new Draft("", "", "", "");
                    ToastUtils.showShort(VideoPublishActivity.this, R.string.invalid_draft);
                    return false;
                }
            } else {
                fillFromIntent(intent);
            }

            initDraftState();
        }

        // An invalid video closes the page and returns false.
        if (!checkVideoFile()) {
            finish();
            return false;
        }

        videoMeta = new VideoFrameExtractor(draft.getFilePath());
        return true;
    }

    /**
     * 从视频中生成封面
     */
    private void generateCover() {
        // The path is emitted on the IO scheduler, CoverFrameFunction extracts the frame off the
        // main thread, and CoverBitmapObserver gets the result on the main thread.
        Observable.just(draft.getFilePath())
                .subscribeOn(Schedulers.io())
                .map(new CoverFrameFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverBitmapObserver(this));
    }

    private void loadCover() {
        // With no stored source path, a cover is extracted from the video; otherwise the stored
        // file is loaded with rounded corners.
        if (TextUtils.isEmpty(draft.getSourcePath())) {
            generateCover();
        } else {
            ImageLoader.getInstance().loadFileNoAnimate(VideoPublishActivity.this,
                    draft.getSourcePath(),
                    coverImage,
                    getResources().getDimensionPixelSize(R.dimen.publish_cover_radius));
        }
    }

    /**
     * 保存草稿
     */
    final void saveDraft() {
        // Runs the same checks, in the same order, as publish.
        if (!checkTitleLength()) {
            return;
        }

        if (!checkDescLength()) {
            return;
        }

        if (!TextUtils.isEmpty(draft.getTag())
                && (draft.getTag().equals("init_lesson") || draft.getTag().equals("lesson"))) {
            if (!checkTagsNotEmpty()) {
                return;
            }
        }

        // The form values are read here on the main thread, because the view widgets must not be
        // touched from the IO thread where the save runs.
        final String title = getTitleInput();
        final String desc = getDescText();
        final int copyType = getCopyrightType();

        // Only drafts with status -1 or 4 may be saved; any other status shows a toast and nothing
        // is stored.
        if (draft.getStatus() != -1
                && draft.getStatus() != 4) {
            ToastUtils.showShort(this, R.string.already_published_cannot_save_draft);
            return;
        }

        if (copyrightCheckBox.isChecked()) {
            draft.setChecked(true);
        }

        saveCover();
        PublishDraftManager.saveCover(draft);

        // The progress dialog cannot be dismissed by back or an outside tap, so the user stays
        // until the subscriber dismisses it.
        final Dialog dialog = showDialog(getString(R.string.saving), true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // 添加到草稿箱
        addDisposable(Observable.<String>create(emitter -> {
            try {
                draft.setTitle(title);
                draft.setCoverPath(desc);
                draft.setCopyright(copyType);

                // The timestamp format is day/month/year with hours, minutes and seconds on a
                // 24-hour clock.
                SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.CHINA);
                draft.setSaveTime(formatter.format(new Date()));

                // A new draft has its video saved, gets the id returned by the insert and status
                // 4, so a later save passes the status check and takes the update branch.
                if (isNewDraft()) {
                    PublishDraftManager.saveVideo(draft);
                    long id = PublishManager.getInstance().saveDraft(draft);
                    draft.setId(id);
                    draft.setStatus(4);
                } else {
                    PublishDraftManager.getInstance().updateDraft(draft);
                }
                hasChanges = false;

                if (draft.isPublished()) {
                    PublishManager.saveToGallery(VideoPublishActivity.this, draft);
                }
                // An empty string signals success; a failure emits "" plus the message, which is
                // "null" when the message is null, so it is still non-empty and treated as a
                // failure.
                emitter.onNext("");
            } catch (Exception e) {
                e.printStackTrace();
                // 以错误信息作为结果
                emitter.onNext("" + e.getMessage());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            dialog.dismiss();

            // On success, a toast is shown and the flow closes; on failure, the error text is
            // appended to the failure toast and the page stays open.
            if (TextUtils.isEmpty(s)) {
                ToastUtils.showShort(VideoPublishActivity.this, R.string.save_draft_success);

                // 关闭页面
                finishPublish();
            } else {
                ToastUtils.showShort(VideoPublishActivity.this, getString(R.string.save_draft_failed) + s);
            }
        }));

        // The save is recorded in the statistics as soon as it starts, before the background
        // result is known.
        PublishStatistics.onSaveDraft();
    }

    private boolean isEditTextScrollable(EditText editText) {
        // 判断EditText的滚动范围是否大于等于EditText的高度
        int scrollY = editText.getScrollY();
        // Text height minus visible content height: a text layout of 300 in a 200 view with
        // paddings of 10 and 10 gives 300 - 180 = 120, so the field can scroll; a layout of 100 in
        // the same view gives -80, and the check below returns false.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop()
                - editText.getCompoundPaddingBottom());

        if (scrollRange == 0) {
            return false; // scrollRange为0，EditText是不可滚动的
        }

        // 检查是否可以向上或向下滚动
        return (scrollY > 0 || scrollY < (scrollRange - 1));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the description can scroll, the parent is told not to intercept, so a drag moves
        // the text instead of the page, and ACTION_UP releases the parent; returning false lets
        // the EditText handle the touch as usual.
        if (v.getId() == R.id.edit_desc) {
            if (isEditTextScrollable(descEdit)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);
        // Pan mode shifts the window instead of resizing the layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // 设置背景颜色
        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setTranslucentForView(this, 0, getRootView());

        // 初始化视图
        initViews();

        // 初始化数据
        if (!initData()) {
            // Stops here when initData fails, leaving the title bar and cover untouched.
            return;
        }

        // 设置titleBar属性
        setupTitleBar();

        // 加载封面
        loadCover();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackClick(View backButton) {
        // With unsaved picks, a confirm dialog appears first, and its listener gets the back
        // button to pass on once the user confirms.
        if (hasChanges) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setContent(R.string.publish_info_will_lost)
                    .setButtons(R.string.cancel, R.string.common_confirm)
                    .setClickListener(new DialogConfirmListener(this, dialog, backButton))
                    .show();

        } else {
            super.onBackClick(backButton);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the picked cover file and clears the shared thumbnail cache.
        FileUtils3.deleteFile(coverPath);
        ThumbnailCache.getInstance().clear();
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the page loses the foreground.
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-initializes the capture facade with the application context on every resume.
        CaptureFacade.init(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps only the video path and capture-draft name across a state save.
        outState.putString(EXTRA_PATH, draft.getFilePath());
        outState.putString(EXTRA_CAPTURE_DRAFT_NAME, draft.getCaptureDraftName());
    }

    boolean isKeyboardShown(View rootView) {
        // The keyboard counts as shown when the visible frame ends more than 100 dp above the
        // root's bottom, e.g. more than 300 px at density 3.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    protected String getPageName() {
        return "publish";
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.dialog_video_clip;
    }

    /**
     * Holds the four child views of one tag row, found once by id when the holder is built.
     */
    public class TagViewHolder {

        TextView tagText;
        TextView tagDescText;
        ImageView tagDelete;
        View tagDivider;

        public TagViewHolder(View content) {
            tagText = content.findViewById(R.id.tag_text);
            tagDescText = content.findViewById(R.id.tag_desc_text);
            tagDelete = content.findViewById(R.id.tag_delete);
            tagDivider = content.findViewById(R.id.tag_divider);
        }
    }
}
