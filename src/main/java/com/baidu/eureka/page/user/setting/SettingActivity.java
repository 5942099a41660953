/*
 * Settings screen. onCreate sets the layout, configures the recycler with two row providers
 * (normal rows and a logout row), then builds the row list and hands it to the adapter. Which rows
 * appear depends on login state and AppConfig.DEBUG. Opening the account center goes through the
 * Passport SDK, with image-crop and activity-result callbacks registered on the SDK instance
 * before the center loads. Cropping is launched as ImageCropActivity for a result under request
 * code 1003. Nested classes supply the divider drawing, the row model and the two view holders.
 */
package com.baidu.eureka.page.user.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.login.ImageCropActivity;
import com.baidu.eureka.network.ItemViewType;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.SwitchButton;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.sapi2.PassportSDK;
import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.callback.ImageCropCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayBitmapInstrument;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

@Instrumented
public class SettingActivity extends BaseKsActivity {
    /**
     * Assigned by SettingActivity_ViewBinding and cleared again by its unbind.
     */
    @BindView(R.id.recycler_view)
    VSRecyclerView mRecyclerView;

    /**
     * Rows in display order, built fresh by initData and passed to the adapter through setItems.
     */
    private ArrayList<SettingItem> mItems;

    private static final int DEFAULT_INDEX = 0;
    /**
     * 版本更新状态文字
     */
    private static final String UPDATE_NOW_TEXT = "立即更新";
    private static final String LATEST_VERSION_TEXT = "最新版本";

    /**
     * View-type keys. Each SettingItem carries one, and it must equal a key registered with a
     * provider in initRecyclerView for the row to be rendered by that provider.
     */
    private static final String VIEW_TYPE_NORMAL = "view_type_normal";
    private static final String VIEW_TYPE_LOGOUT = "view_type_logout";
    /**
     * Sent with the ImageCropActivity launch in startImageCrop, so the crop result returns under
     * this code.
     */
    static final int REQUEST_CODE_IMAGE_CROP = 1003;
    ImageCropCallback.ImageCropResult mImageCropResult;
    VSRecyclerAdapter mAdapter;

    /**
     * Row ids stored in SettingItem.id identify a row independently of its position. Positions
     * shift because the account row is present only when logged in and the debug row only in DEBUG
     * builds.
     */
    static final int ITEM_ACCOUNT = 0;  // 账号管理
    static final int ITEM_UPLOAD_NON_WIFI = 1; // 非wifi上传
    static final int ITEM_PLAY_NON_WIFI = 2; // 非wifi播放
    static final int ITEM_CLEAR_CACHE = 3; // 清除缓存
    static final int ITEM_SHARE = 4; // 分享给好友
    static final int ITEM_ABOUT = 5; // 关于
    static final int ITEM_USER_AGREEMENT = 6; // 用户协议
    static final int ITEM_PRIVACY_AGREEMENT = 7; // 隐私协议
    static final int ITEM_HELP = 8; // 帮助文档

    static final int ITEM_DEBUG = 100;
    private static final int VALUE_ZERO = 0;

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "setting";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. The layout is set first, and initRecyclerView creates mAdapter before
        // initData calls mAdapter.setItems; swapping the two init calls would dereference a null
        // adapter.
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initRecyclerView();
        initData();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Overridden only to bracket the superclass call with trace markers.
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    private void initRecyclerView() {

        // Pull-to-refresh, load-more and has-more are all off because the rows are built locally
        // and never paged.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setHasMore(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mAdapter = new VSRecyclerAdapter();
        // Two providers keyed by view type: SettingAdapter draws normal rows and LogoutAdapter
        // draws the logout row.
        mAdapter.registerProviderWithType(VIEW_TYPE_NORMAL, new SettingAdapter(this));
        mAdapter.registerProviderWithType(VIEW_TYPE_LOGOUT, new LogoutAdapter(this));
        mRecyclerView.setAdapter(mAdapter);
        setTitle("设置");
    }

    /**
     * Row counts by case: logged in with DEBUG off gives 10 rows (account, the 8 fixed rows,
     * logout); logged out with DEBUG on gives 9 (the 8 fixed rows plus debug); logged out with
     * DEBUG off gives 8.
     */
    private void initData() {
        mItems = new ArrayList<>();
        if (AccountManager.getInstance().isLoggedIn()) {
            mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "账号管理", false, true, ITEM_ACCOUNT, false, 0, 0));
        }
        // Arguments are viewType, title, isHighlighted, hasArrow, id, hasSwitch, topMargin and
        // bottomMargin, with the margins converted from dp to pixels. The two non-WIFI rows are
        // the only ones built with a switch.
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "允许非WIFI下上传", false, false, ITEM_UPLOAD_NON_WIFI, true, DisplayUtils.dpToPx(this, 40), 0));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "允许非WIFI下播放", false, false, ITEM_PLAY_NON_WIFI, true, 0, DisplayUtils.dpToPx(this, 7)));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "清除缓存", true, false, ITEM_CLEAR_CACHE, false, 0, 0));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "分享给好友", false, true, ITEM_SHARE, false, 0, 0));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "关于", true, true, ITEM_ABOUT, false, 0, DisplayUtils.dpToPx(this, 7)));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "用户协议", false, true, ITEM_USER_AGREEMENT, false, 0, 0));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "隐私协议", false, true, ITEM_PRIVACY_AGREEMENT, false, 0, 0));
        mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "帮助文档", false, true, ITEM_HELP, false, 0, 0));
        if (AppConfig.DEBUG) {
            mItems.add(new SettingItem(VIEW_TYPE_NORMAL, "调试菜单", false, true, ITEM_DEBUG, false, 0, 0));
        }
        if (AccountManager.getInstance().isLoggedIn()) {
            // Uses the one-argument constructor, so title stays null and the other fields keep
            // Java defaults; only viewType matters for this row.
            mItems.add(new SettingItem(VIEW_TYPE_LOGOUT));
        }
        mAdapter.setItems(mItems);
    }

    /**
     * Proceeds only when the Passport session exists and its bduss is non-empty, because that
     * bduss is copied into the account-center request. Otherwise it shows a toast asking the user
     * to log in.
     */
    final void openAccountCenter() {
        SapiAccount account = SapiAccountManager.getInstance().getSession();
        if (account != null && !TextUtils.isEmpty(account.bduss)) {
            startAccountCenter(account, AccountCenterDTO.REFER_ACCOUNT_CENTER);
        } else {
            ToastUtils.showShort(this, "请先登录");
        }
    }

    /**
     * Both callbacks are handed this activity and registered on the shared PassportSDK instance
     * rather than passed with the request.
     */
    private void setupPassportCallbacks() {
        PassportSDK passportSDK = PassportSDK.getInstance();
        passportSDK.setImageCropCallback(new SettingImageCropCallback(this));
        passportSDK.setActivityResultCallback(new SettingActivityResultCallback(this));
    }

    private void startAccountCenter(SapiAccount account, String from) {
        // Callbacks are registered before loadAccountCenter so they are in place for any crop
        // request or activity result the account center produces.
        setupPassportCallbacks();
        AccountCenterDTO dto = new AccountCenterDTO();
        dto.refer = from;
        dto.bduss = account.bduss;
        PassportSDK.getInstance().loadAccountCenter(new SettingAccountCenterCallback(this), dto);
    }

    /**
     * context must be an Activity because it is cast to start the crop for a result; any other
     * Context throws ClassCastException. The image Uri travels as the intent data, and
     * extra_business_from is set to 1.
     */
    void startImageCrop(Context context, Uri filePathUri) {
        Intent intent = new Intent(context, ImageCropActivity.class);
        intent.putExtra("extra_business_from", 1);
        intent.setData(filePathUri);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_IMAGE_CROP);
    }

    /**
     * 通过字节数组解析图片，使用软引用防止OOM问题
     */
    public static Bitmap decodeBitmap(byte[] data) {
        // Returns null when decoding fails or throws. The exception is printed, not rethrown, and
        // a null data array ends the same way because the stream constructor's exception is caught
        // too. The stream is closed in finally whether or not decoding succeeded.
        ByteArrayInputStream is = null;
        Bitmap bitmap = null;
        try {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                is = new ByteArrayInputStream(data);
                bitmap = new SoftReference<>(
                        XrayBitmapInstrument.decodeStream(is, null, options)).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Draws a thin theme-coloured line under each row, inset 13dp from both sides. getItemOffsets
     * reserves mDividerHeight of space below a row, and onDraw paints the line there.
     */
    class DividerItemDecoration extends RecyclerView.ItemDecoration {

        private int mPaddingLeft;

        private int mDividerHeight;

        private Paint mPaint;

        public DividerItemDecoration(Context context) {
            mPaddingLeft = DisplayUtils.dpToPx(context, 13);
            mDividerHeight = DisplayUtils.dpToPx(context, 0.3f);
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(context.getResources().getColor(R.color.theme_color));
            mPaint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets and drawing apply only when the parent is a VSRecyclerView; any other parent
            // gets no divider.
            if (parent instanceof VSRecyclerView) {
                VSRecyclerView recyclerView = (VSRecyclerView) parent;
                // The child's position is mapped through getRealPosition before being compared
                // with the adapter's item count. The last item gets no bottom offset; with 10
                // items, index 9 returns early.
                int position = recyclerView.getChildAdapterPosition(view);
                int adapterPosition = recyclerView.getRealPosition(position);
                if (adapterPosition == parent.getAdapter().getItemCount() - 1) {
                    return;
                }
                outRect.bottom = mDividerHeight;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent instanceof VSRecyclerView) {
                VSRecyclerView rv = ((VSRecyclerView) parent);
                final int childCount = rv.getChildCount();
                // Stops at childCount - 1, so the last on-screen child gets no line. With 6
                // visible children, lines are drawn under indices 0 to 4.
                for (int i = 0; i < childCount - 1; i++) {
                    final View child = parent.getChildAt(i);
                    // The line's top is the child's bottom plus the parent's bottom padding, and
                    // it is mDividerHeight tall.
                    int top = child.getBottom() + parent.getPaddingBottom();
                    c.drawRect(child.getLeft() + mPaddingLeft, top, child.getRight() - mPaddingLeft,
                            top + mDividerHeight, mPaint);
                }
            }
        }
    }

    /**
     * Row model handed to the adapter. viewType selects the provider. The remaining fields drive
     * the title, highlight, right arrow, switch, and extra top and bottom spacing in pixels; id
     * tells rows apart.
     */
    public class SettingItem {
        public @ItemViewType
        String viewType;

        String title;

        boolean isHighlighted;

        boolean hasArrow;

        int id;

        boolean hasSwitch;

        int topMargin;

        int bottomMargin;

        public SettingItem(String viewType) {
            this.viewType = viewType;
        }

        public SettingItem(String viewType, String title, boolean isHighlighted, boolean hasArrow, int id, boolean hasSwitch, int topMargin, int bottomMargin) {
            this.viewType = viewType;
            this.title = title;
            this.isHighlighted = isHighlighted;
            this.hasArrow = hasArrow;
            this.id = id;
            this.hasSwitch = hasSwitch;
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
        }
    }

    /**
     * Holder for a normal row. ButterKnife.bind fills its fields in the constructor, so the
     * inflated view must contain all six ids.
     */
    class SettingItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.setting_item_title)
        TextView title;
        @BindView(R.id.setting_item_right_text)
        TextView desc;
        @BindView(R.id.setting_item_arrow_right)
        ImageView arrow;
        @BindView(R.id.setting_item_switch_btn)
        SwitchButton switchButton;
        @BindView(R.id.setting_item_top)
        View topMargin;
        @BindView(R.id.setting_item_bottom)
        View bottomMargin;

        public SettingItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the logout row. Its button is bound in the constructor from
     * user_setting_logout_btn.
     */
    class LogoutHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_setting_logout_btn)
        TextView logoutBtn;

        public LogoutHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
