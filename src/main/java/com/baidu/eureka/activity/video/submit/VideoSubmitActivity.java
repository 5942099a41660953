/*
 * Lets the user prepare a local .mp4 for publishing: take or crop a cover, enter a title, attach
 * up to five related entries, choose original or repost with a source, then upload and submit.
 * onCreate checks the video path and, only if it is valid, builds the views, binds listeners and
 * loads saved form data through SubmitParamSource and SubmitParamConsumer. Submitting runs
 * validateInputs, then gets upload credentials in onUploadResult and uploads the file with
 * BosManager. After that, onUploadSuccess submits the form and onSubmitResult handles the reply.
 * The shared submitParam is filled by collectSubmitParam and saved as a draft by saveDraft, both
 * on back press and after a successful submit.
 */
package com.baidu.eureka.activity.video.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.RecommendWordList;
import com.baidu.baike.common.net.SubmitModel;
import com.baidu.baike.common.net.SubmitParam;
import com.baidu.baike.common.net.UploadInfo;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.IndexActivity;
import com.baidu.eureka.activity.user.video.MyVideoListActivity;
import com.baidu.eureka.activity.video.clip.VideoInfo;
import com.baidu.eureka.activity.video.search.VideoSearchActivity;
import com.baidu.eureka.activity.video.submit.bos.BosManager;
import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.activity.ActivityStack;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.adapter.multitype.MultiTypeAdapter;
import com.baidu.eureka.common.app.AppHelper;
import com.baidu.eureka.common.db.LocalVideoDao;
import com.baidu.eureka.common.db.entity.DraftVideo;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.ui.ImageLoader;
import com.baidu.eureka.common.ui.ToastUtil;
import com.baidu.eureka.common.util.CollectionUtils;
import com.baidu.eureka.common.util.DateUtils;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.NetworkUtils;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.util.ThumbnailLoader;
import com.baidu.eureka.common.widget.ContainsEmojiEditText;
import com.baidu.eureka.common.widget.TipPopup;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.bluelinelabs.logansquare.LoganSquare;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own touch listener for the source field, and as the SubmitCallback given to the
 * presenter when it is constructed.
 */
public class VideoSubmitActivity extends BaseTitleActivity implements View.OnTouchListener, SubmitCallback {
    private static final String TAG = "VideoSubmitActivity";


    /**
     * Height-to-width ratio of the cover area, applied in initViews.
     */
    private static final double COVER_ASPECT_RATIO = 0.5625;
    /**
     * Upper limit on attached entries, compared with the adapter's item count in initViews and
     * clickAddTermIv.
     */
    private static final int MAX_WORD_COUNT = 5;

    public static final int REQUEST_CODE_COVER = 1000;  // 视频封面
    public static final int REQUEST_CODE_WORD = 1100;  // 词条
    public static final String KEY_PATH = "path_key";
    public static final String KEY_POSITION = "position_key";
    public static final String KEY_DRAFT = "draft_key";
    /**
     * These keys are used for Intent extras and saved state; KEY_POSITION and KEY_DRAFT are also
     * the result extras that saveDraft returns.
     */
    public static final String KEY_LATEST_VERSION = "latest_version_key";


    /**
     * 视频填充封面区域
     */
    @BindView(R.id.cover_layout)
    FrameLayout mCoverLayout;

    /**
     * 视频封面
     */
    @BindView(R.id.cover_iv)
    ImageView mCoverIv;

    /**
     * 修改封面
     */
    @BindView(R.id.edit_cover_tv)
    TextView mEditCoverTv;

    /**
     * 视频标题
     */
    @BindView(R.id.video_name_et)
    ContainsEmojiEditText mVideoNameEt;

    /**
     * 添加相关词条
     */
    @BindView(R.id.add_word_iv)
    ImageView mAddTermIv;

    /**
     * 相关词条列表
     */
    @BindView(R.id.relate_word_rv)
    BKRecyclerView mBKRecyclerView;

    /**
     * 提交
     */
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    /**
     * 创作类型单选按钮区
     */
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;

    /**
     * 原创
     */
    @BindView(R.id.type_original_rb)
    RadioButton mOriginalRb;

    /**
     * 转载
     */
    @BindView(R.id.type_transfer_rb)
    RadioButton mTransferRb;

    /**
     * 源视频地址
     */
    @BindView(R.id.source_et)
    EditText mSourceEt;


    String pendingVideoPath;
    String pendingCoverPath;
    /**
     * 词条列表组件适配器
     */
    MultiTypeAdapter<RecommendWordList.RecommendWordModel> wordAdapter;
    /**
     * 视频文件路径，从intent中获得
     */
    String videoPath;
    /**
     * 相关词条
     */
    RecommendWordList wordList;
    /**
     * 词条数量已满时的提示弹窗
     */
    private TipPopup tipPopup;
    /**
     * 视频封面路径
     */
    String coverPath;
    /**
     * 视频文件信息
     */
    VideoInfo videoInfo;
    /**
     * 确认发布时待填入信息的表单
     */
    SubmitParam submitParam;

    /**
     * 草稿在列表中的位置
     */
    private int draftPosition;
    /**
     * 最新版本ID，提交时作为versionBaseId
     */
    private long latestVersionId;

    /**
     * Built with this activity as its callback and given to the base class through createDelegate.
     */
    private VideoSubmitPresenter presenter = new VideoSubmitPresenter(this);


    /**
     * Opens the screen for a new video; without the other extras the activity defaults the draft
     * position to -1 and the version id to 0.
     */
    public static Intent createIntent(Context context, String videoPath) {
        Intent intent = new Intent(context, VideoSubmitActivity.class);
        intent.putExtra(KEY_PATH, videoPath);
        return intent;
    }

    /**
     * Variant whose position is sent back unchanged in the result Intent built by saveDraft.
     */
    public static Intent createIntent(Context context, String videoPath, int position) {
        Intent intent = new Intent(context, VideoSubmitActivity.class);
        intent.putExtra(KEY_PATH, videoPath);
        intent.putExtra(KEY_POSITION, position);
        return intent;
    }

    /**
     * Variant carrying a version id, which onUploadSuccess sends as versionBaseId.
     */
    public static Intent createIntent(Context context, String videoPath, long latestVersionId) {
        Intent intent = new Intent(context, VideoSubmitActivity.class);
        intent.putExtra(KEY_PATH, videoPath);
        intent.putExtra(KEY_LATEST_VERSION, latestVersionId);
        return intent;
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_submit);
        // Restores the path and version id stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(KEY_PATH);
            latestVersionId = savedInstanceState.getLong(KEY_LATEST_VERSION, 0);
        }
        // Setup runs only for a valid video; otherwise checkVideoFileFromIntent has already shown
        // a toast and called finish, so no views are touched.
        if (checkVideoFileFromIntent()) {
            initViews();
            bindListeners();
            loadSubmitParam();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path and version id go into the bundle; draftPosition and the form fields are
        // not saved here.
        outState.putString(KEY_PATH, videoPath);
        outState.putLong(KEY_LATEST_VERSION, latestVersionId);
    }

    /**
     * 从intent中获取视频文件路径
     */
    private boolean checkVideoFileFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra(KEY_PATH);
            // Missing extras give -1 for the draft position and 0 for the version id.
            draftPosition = intent.getIntExtra(KEY_POSITION, -1);
            latestVersionId = intent.getLongExtra(KEY_LATEST_VERSION, 0);
        }
        File file = null;
        if (videoPath != null) {
            file = new File(videoPath);
        }

        // Accepts only an existing, non-empty regular file whose name ends in ".mp4". The check is
        // case-sensitive, so "clip.MP4" fails. A null path also fails here, shows a toast and
        // closes the screen.
        if (file == null || !file.exists() || !file.isFile()
                || file.length() <= 0 || !file.getName().endsWith(".mp4")) {
            ToastUtil.showToast(getString(R.string.video_invalid));
            finish();
            return false;
        }

        return true;
    }


    /**
     * 调整视频封面的尺寸，初始化词条列表
     */
    private void initViews() {

        // 标题
        setTitleText(getResources().getString(R.string.video_submit));

        //调整视频封面尺寸
        int coverLayoutWidth = DensityUtils.getScreenWidth();
        // On a screen 1080 px wide the cover area is 1080 * 0.5625 = 607.5, truncated to 607 px
        // high.
        int coverLayoutHeight = (int) (coverLayoutWidth * COVER_ASPECT_RATIO);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(coverLayoutWidth, coverLayoutHeight);
        mCoverLayout.setLayoutParams(params);

        // 词条列表
        LinearLayoutManager linearLayoutManager = new CancelClickListener(this, this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        VideoSubmitProvider videoSubmitProvider = new VideoSubmitProvider();
        wordAdapter = new MultiTypeAdapter<>();
        wordAdapter.register(videoSubmitProvider);
        mBKRecyclerView.setLoadingMoreEnabled(false);
        mBKRecyclerView.setPullRefreshEnabled(false);
        mBKRecyclerView.setLayoutManager(linearLayoutManager);
        mBKRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mBKRecyclerView.setAdapter(wordAdapter);

        int logoResId;
        // The adapter was just created and is still empty, so at this point the enabled icon is
        // always chosen.
        if (wordAdapter.getItemCount() < MAX_WORD_COUNT) {
            logoResId = R.drawable.add_word;
        } else {
            logoResId = R.drawable.add_word_nor;
        }
        // The drawable id is stored as the view's tag because clickAddTermIv compares it to decide
        // whether the icon must be swapped.
        mAddTermIv.setTag(logoResId);
        mAddTermIv.setImageResource(logoResId);

        videoSubmitProvider.setListener(new FilterItemClickListener(this));

        // Starts with an empty, non-null entry list so checkWords and collectSubmitParam work
        // before any entry is added or a saved form is loaded.
        wordList = new RecommendWordList();
        wordList.list = new ArrayList<>();
        videoInfo = new VideoInfo(videoPath);
        submitParam = new SubmitParam();
    }

    /**
     * 创作类型单选按钮和，编写来源表单
     */
    private void bindListeners() {

        // 创作类型选择监听
        mRadioGroup.setOnCheckedChangeListener(new SourceTypeCheckedListener(this));
        // source_et 内容可滚动时处理触摸事件
        mSourceEt.setOnTouchListener(this);

    }

    /**
     * 生成视频封面，用于首次获取封面
     */
    public void loadCover() {
        // Makes the first cover from the video: CoverMapper maps the path, and CoverConsumer
        // receives the result on the main thread, where views may be changed. fillForm calls this
        // when no file exists at coverPath.
        b.a.y.just(videoPath)
                .subscribeOn(b.a.m.a_2.b())
                .map(new CoverMapper(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverConsumer(this));
    }

    /**
     * 点击封面编辑按钮，进入封面截取界面
     */
    @OnClick(R.id.edit_cover_tv)
    public void clickEditCoverTv() {
        // Runs only when the path is not empty; the cover screen returns to onActivityResult with
        // REQUEST_CODE_COVER.
        if (!TextUtils.isEmpty(videoPath)) {
            startActivityForResult(SelectCoverActivity.createIntent(this, videoPath), REQUEST_CODE_COVER);
        }
    }

    /**
     * 点击“添加相关词条”按钮，进入词条添加界面
     */
    @OnClick(R.id.add_word_iv)
    public void clickAddTermIv() {

        // With fewer than five entries, the search screen opens and receives the current list; at
        // five, the icon is greyed and a tip is shown instead.
        if (wordAdapter.getItemCount() < MAX_WORD_COUNT) {

            //非可点击但是被点击后改变图片的状态，状态同原先的状态一致变为可点击状态。
            if (mAddTermIv.getTag() != null && ((int) mAddTermIv.getTag()) != R.drawable.add_word) {
                mAddTermIv.setImageResource(R.drawable.add_word);
                mAddTermIv.setTag(R.drawable.add_word);
            }
            startActivityForResult(VideoSearchActivity.createIntent(this, wordList), REQUEST_CODE_WORD);
        } else {
            // The tip shows only when the icon changes to greyed, so tapping an icon that is
            // already greyed does nothing; the popup is created once and reused.
            if (mAddTermIv.getTag() != null && (int) mAddTermIv.getTag() != R.drawable.add_word_nor) {
                mAddTermIv.setImageResource(R.drawable.add_word_nor);
                mAddTermIv.setTag(R.drawable.add_word_nor);
                if (tipPopup == null) {
                    tipPopup = new TipPopup();
                }
                tipPopup.show(mAddTermIv, getResources().getString(R.string.submit_tip_content));//提示无法再添加词条
            }
        }
    }

    /**
     * 已登录时开始上传，否则先登录
     */
    @OnClick(R.id.submit_tv)
    public void clickSubmitTv() {
        AppHelper.reportSubmitClick();
        // When not logged in, login starts, and onActivityResult calls startUpload if a login
        // result comes back and the user is then logged in.
        if (AccountManager.getInstance().isLogin()) {
            startUpload();
        } else {
            AccountManager.getInstance().login();
        }
    }

    /**
     * 点击“提交”按钮验证通过后，才可以上传视频文件
     */
    public void startUpload() {
        // Nothing is sent unless every check passes and the network is available. The loading
        // dialog is made non-cancelable, so it stays until onUploadResult or onSubmitResult
        // dismisses it.
        if (validateInputs()) {//表单验证
            if (NetworkUtils.isNetworkAvailable()) {
                showLoadingDialog(getResources().getString(R.string.submit_uploading));//提交进度

                if (loadingDialog != null) {
                    loadingDialog.setCancelable(false);
                }

                // Starts the chain: credentials arrive in onUploadResult, BosManager uploads the
                // video, onUploadSuccess submits the form, and onSubmitResult ends the flow.
                presenter.upload();
            } else {
                ToastUtil.showToast(R.string.net_error_desc);
            }
        }
    }

    /**
     * 获取上传信息后，将视频上传到BOS
     */
    @Override
    public void onUploadResult(UploadInfo info, ErrorCode code, String errorMsg) {
        // Every failure path dismisses the dialog shown by startUpload, because the user cannot
        // cancel it.
        if (code != ErrorCode.SUCCESS || info == null || !StringUtils.isValidPath(videoPath)) {
            ToastUtil.showToast(errorMsg);
            dismissLoadingDialog();
            return;
        }
        UploadCallback callback = new UploadCallback(this, info);
        String ak = info.session.accessKeyId;
        String sk = info.session.secretAccessKey;
        String token = info.session.sessionToken;
        // All three session credentials must be non-empty before BosManager is built; if one is
        // missing, the attempt ends with a failure toast.
        if (!TextUtils.isEmpty(ak) && !TextUtils.isEmpty(sk) && !TextUtils.isEmpty(token)) {
            new BosManager(ak, sk, token).uploadVideo(info, videoPath, callback);
        } else {
            d.a.b_2.a(TAG).e("server ak/sk/token is null");
            ToastUtil.showToast(R.string.submit_upload_video_fail);
            dismissLoadingDialog();
        }
    }

    /**
     * 视频和封面上传完成后提交表单
     */
    public void onUploadSuccess(String mediaId, String coverPic) {
        // collectSubmitParam returns the shared submitParam itself, so the ids set here stay on it
        // for a later saveDraft.
        SubmitParam param = collectSubmitParam();

        param.mediaId = mediaId;
        param.coverPic = coverPic;
        // This is 0 unless the screen was opened with a version id.
        param.versionBaseId = latestVersionId;
        presenter.submit(param);//提交视频表单参数

    }

    /**
     * 提交视频表单参数的结果，包括视频URL、封面URL、标题、词条、创作类型等信息
     *
     * @param model   返回的提交结果
     * @param code    请求返回码
     * @param message 请求返回信息
     */
    @Override
    public void onSubmitResult(SubmitModel model, ErrorCode code, String message) {
        if (code == ErrorCode.SUCCESS) {
            // The server's id is stored before saveDraft runs, so the saved draft records it.
            submitParam.secondId = model.secondId;

            saveDraft();//保存草稿

            dismissLoadingDialog();
            ToastUtil.showToast(R.string.submit_success);

            List<Activity> activities = ActivityStack.getInstance().getActivities();
            if (!CollectionUtils.isEmpty(activities)) {
                // Walks the activity stack from index size-2 down to index 1 and finishes each
                // activity until an IndexActivity is reached; index 0 is never finished. With five
                // entries, indices 3, 2 and 1 are visited. If index 2 is an IndexActivity, only
                // index 3 is finished.
                for (int i = activities.size() - 2; i > 0; --i) {
                    Activity activity = activities.get(i);
                    if (activity instanceof IndexActivity) {
                        break;
                    } else {
                        activity.finish();
                    }
                }
            }
            // Opens the user's video list, then closes this screen.
            startActivity(MyVideoListActivity.createIntent(this));//开启我的视频列表
            finish();
        } else {
            dismissLoadingDialog();
            ToastUtil.showToast(message);
        }
    }

    private void createLoadingDialog(String msg) {
        b.a.y.just(msg)
                .observeOn(b.a.m.a_2.b())
                .subscribe(new LoadingDialogConsumer(this),
                        new LoadingDialogErrorConsumer(this));
    }

    /**
     * 表单验证，包括视频标题、相关词条、创作类型、视频源地址等
     */
    public boolean validateInputs() {
        // The checks short-circuit from left to right, so only the first failing check shows its
        // toast; for example, an empty title hides an empty entry list.
        return checkTitle() && checkWords() && checkSource() && checkVideoFile();
    }

    /**
     * 视频标题信息验证，不可为空，最少六个字符
     */
    private boolean checkTitle() {
        // Length is counted after trimming, so "  abcde " trims to 5 characters and is rejected as
        // too short.
        String videoTitle = mVideoNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(videoTitle)) {
            ToastUtil.showToast(R.string.submit_title_empty);
            return false;
        } else if (videoTitle.length() < 6) {
            ToastUtil.showToast(R.string.submit_title_min);
            return false;
        }
        return true;
    }

    /**
     * 相关词条验证，不可为空
     */
    private boolean checkWords() {
        // wordList.list is non-null here, since initViews creates it and fillForm only replaces it
        // with a non-null list.
        if (wordList.list.isEmpty()) {
            ToastUtil.showToast(R.string.submit_word_empty);
            return false;
        }
        return true;
    }

    /**
     * 视频来源信息验证，不可为空，选择转载时，至少两个字符
     */
    private boolean checkSource() {
        // -1 means neither creation type is selected.
        if (mRadioGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.showToast(R.string.submit_source_type);
            return false;
        }

        String videoOriginUrl = mSourceEt.getText().toString().trim();
        // A source is required only for a repost, so an original video passes with an empty
        // source. A one-character source such as "a" is rejected.
        if (mTransferRb.isChecked()) {
            if (TextUtils.isEmpty(videoOriginUrl)) {
                ToastUtil.showToast(R.string.submit_source_empty);
                return false;
            } else if (videoOriginUrl.length() < 2) {
                ToastUtil.showToast(R.string.submit_source_min);
                return false;
            }
        }
        return true;
    }

    /**
     * 检查视频文件是否有问题
     */
    private boolean checkVideoFile() {
        // Reads the file again at submit time with the same rules as checkVideoFileFromIntent, so
        // a deleted or emptied file is caught before upload.
        if (TextUtils.isEmpty(videoPath)) {
            ToastUtil.showToast(getString(R.string.video_invalid));
            return false;
        }

        File file = new File(videoPath);

        if (file == null || !file.exists() || !file.isFile()
                || file.length() <= 0 || !file.getName().endsWith(".mp4")) {
            ToastUtil.showToast(getString(R.string.video_invalid));
            return false;
        }
        return true;
    }

    /**
     * 判断EditText是否可以滚动
     */
    private boolean canScrollText(EditText editText) {
        int scrollY = editText.getScrollY(); // 滚动距离
        int scrollRange = editText.getLayout().getHeight(); // 显示内容总高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom(); // 显示控件高度
        // Positive when the text is taller than the visible area; text 300 px tall in a 200 px
        // area gives 100.
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false; // 未超出可显示范围，不可以滚动
        }
        // With a difference of 100, scrollY 0 gives true (0 < 99) and scrollY 99 gives false.
        return (scrollY > 0) || (scrollY < (scrollDifference - 1)); // 滚动距离大于0或小于总高度-控件高度-1，可以滚动，否则不可滚动
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == mSourceEt.getId()) {
            if (canScrollText(mSourceEt)) {
                // While the text can scroll, the parent is asked not to intercept the gesture, so
                // a drag scrolls the field rather than the page; on ACTION_UP, interception is
                // allowed again.
                v.getParent().requestDisallowInterceptTouchEvent(true);         //禁止父控件拦截触摸事件
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    //抬起时恢复父控件拦截
                    v.getParent().requestDisallowInterceptTouchEvent(false);

                }
            }
        }
        // Returning false lets the EditText still handle the event itself.
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 登录返回后若已登录则继续上传
        if (resultCode == 1001 && requestCode == 222) {
            if (AccountManager.getInstance().isLogin()) {
                startUpload();
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            String coverPath;

            // The cover is replaced only if a thumbnail at the view's current size loads; the path
            // then goes to CoverPathConsumer. If loading fails, nothing changes.
            if (requestCode == REQUEST_CODE_COVER && data != null) {//视频封面截取后返回截取封面路径

                coverPath = data.getStringExtra("cover_key");
                Bitmap bitmap = ThumbnailLoader.getInstance().getThumbnail(coverPath,
                        mCoverIv.getWidth() + "x" + mCoverIv.getHeight());

                //替换掉视频封面
                if (bitmap != null) {
                    mCoverIv.setImageBitmap(bitmap);

                    //封面保存
                    b.a.y.just(coverPath)
                            .observeOn(b.a.m.a_2.b())
                            .subscribe(new CoverPathConsumer(this),
                                    new CoverErrorConsumer(this)
                            );
                }
            }

            // Each returned entry is appended without a duplicate check, then the whole list is
            // pushed to the adapter; the limit of five is enforced only when the search screen is
            // opened.
            if (requestCode == REQUEST_CODE_WORD && data != null) {//词条添加后返回词条信息
                RecommendWordList.RecommendWordModel wordModel = (RecommendWordList.RecommendWordModel) data.getSerializableExtra("WORD_key");
                wordList.list.add(wordModel);
                wordAdapter.setItems(wordList.list);
            }

        }
    }

    @Override
    protected void onDestroy() {
        // Clears cached thumbnails, including those loaded in onActivityResult, before the
        // activity is torn down.
        ThumbnailLoader.getInstance().clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open tip popup and stays on the screen; otherwise the form
        // is saved as a draft, and its result is set before leaving.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        } else {
            saveDraft();
            super.onBackPressed();
        }
    }

    private void loadSubmitParam() {
        // SubmitParamSource produces the saved form, and SubmitParamConsumer receives it on the
        // main thread.
        b.a.y.create(new SubmitParamSource(this))
                .subscribeOn(b.a.m.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubmitParamConsumer(this));
    }

    /**
     * 确定发布时界面待填充的表单数据回填
     */
    private void fillForm(SubmitParam param) {
        // A null param leaves the empty form from initViews as it is.
        if (param != null) {
            mVideoNameEt.setText(param.secondTitle);
            // The saved cover is reused if its file exists; otherwise loadCover generates a new
            // one from the video.
            File coverFile = new File(coverPath);
            if (coverFile == null || !coverFile.exists()) {
                loadCover();
            } else {
                ImageLoader.displayImage(this, coverPath, mCoverIv,
                        R.drawable.ic_default_list_item_bg);
            }
            RecommendWordList wordList = null;

            try {
                // lemmaList holds only a JSON array, so it is wrapped as {"list": [...]} to parse
                // into RecommendWordList, the reverse of what collectSubmitParam extracts. If
                // parsing fails, the current list is kept.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("list", new JSONArray(param.lemmaList));

                wordList = LoganSquare.parse(jsonObject.toString(), RecommendWordList.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (wordList != null && wordList.list != null) {
                this.wordList = wordList;
                wordAdapter.setItems(this.wordList.list);
            }

            // createType 0, which is written when no type was chosen, leaves both buttons
            // unchecked; for 1 or 2 the source field is shown and filled in again.
            if (param.createType == 2 || param.createType == 1) {//1表示原创，2表示转载
                RadioButton radioButton = param.createType == 1
                        ? mOriginalRb : mTransferRb;
                radioButton.setChecked(true);
                mSourceEt.setVisibility(View.VISIBLE);
                mSourceEt.setText(param.copyrightInfo);

            }

        }
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Fills the shared submitParam from the views, so the title and id read below come from
        // it.
        SubmitParam param = collectSubmitParam();
        String paramJsonString = "";
        try {
            JSONObject jsonObject = new JSONObject(LoganSquare.serialize(param,
                    new SubmitParamType(this)));
            // Stored with four-space indentation; on a serialization error the draft's form data
            // is an empty string.
            paramJsonString = jsonObject.toString(4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DraftVideo draftVideo = new DraftVideo(null, submitParam.secondTitle, coverPath,
                DateUtils.formatDate(new Date()), submitParam.secondId, videoPath, paramJsonString);

        LocalVideoDao.getInstance().save(draftVideo);

        Intent intent = new Intent();
        intent.putExtra(KEY_POSITION, draftPosition);

        // Returns the list position and the saved draft to the screen that opened this one; for a
        // new video the position is -1.
        intent.putExtra(KEY_DRAFT, draftVideo);
        setResult(RESULT_OK, intent);
    }

    /**
     * 收集表单数据
     */
    private SubmitParam collectSubmitParam() {
        // Changes and returns the shared submitParam instead of a new object, so every caller sees
        // the same instance.
        SubmitParam param = submitParam;
        param.secondTitle = mVideoNameEt.getText().toString().trim();
        String relateLem = "";
        try {
            // Serializes the whole entry list, then keeps only its "list" member as JSON array
            // text; on any error lemmaList is set to an empty string.
            JSONObject jsonObject = new JSONObject(LoganSquare.serialize(wordList,
                    new WordListType(this)));
            jsonObject = new JSONObject(jsonObject.toString(4));
            relateLem = jsonObject.get("list").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        param.lemmaList = relateLem;
        // No selection gives 0; otherwise the result is 1 when the original button is checked and
        // 2 for any other checked button.
        param.createType = mRadioGroup.getCheckedRadioButtonId() != -1 ?
                (mRadioGroup.getCheckedRadioButtonId() == mOriginalRb.getId() ? 1 : 2) : 0;//1表示原创、2表示转载
        param.copyrightInfo = mSourceEt.getText().toString().trim();
        // A fixed value sent with every submission and stored in every draft.
        param.sourceFrom = 3;

        return param;
    }
}
