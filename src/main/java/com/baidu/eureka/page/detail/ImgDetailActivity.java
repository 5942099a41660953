/*
 * Hosts a full-screen image viewer. The two static starters put a list of image URLs and a start
 * index into a Bundle, store it under BUNDLE_EXTRA and launch this activity. onCreate either
 * restores the fragment saved under FRAGMENT_TAG or builds an ImgDetailFragment from that bundle,
 * then places it in R.id.content. It keeps a weak reference so onSaveInstanceState can store the
 * same fragment. Back presses go to a BaseAACFragment first, and opening and closing both use fade
 * animations.
 */
package com.baidu.eureka.page.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.WindowManager;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.base.BaseAACFragment;
import com.baidu.eureka.network.ImageV1;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ImgDetailActivity extends RxAppCompatActivity {

    /**
     * Intent extra key for the argument bundle built by the starters and read back in onCreate.
     */
    public static final String BUNDLE_EXTRA = "bundle";
    /**
     * Key for storing the fragment in the saved-state bundle, shared by onSaveInstanceState and
     * onCreate.
     */
    private static final String FRAGMENT_TAG = "content_fragment_tag";
    /**
     * Set in onCreate and read in onSaveInstanceState.
     */
    protected WeakReference<Fragment> fragmentRef;

    /**
     * 查看多张图
     *
     * @param context 上下文
     * @param images  image列表
     * @param current 当前初始显示第几张
     */
    public static void startWithImages(Context context, List<ImageV1> images, int current) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        ArrayList<String> urls = new ArrayList<>();
        // images must not be null. URLs are added in list order, so current still points at the
        // same image.
        for (ImageV1 image : images) {
            urls.add(image.url);
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(ImgDetailFragment.ARG_IMG_LIST, urls);
        // current is the page the viewer opens on. If it is missing, the fragment reads -1.
        bundle.putInt(ImgDetailFragment.ARG_POSITION, current);
        intent.putExtra(BUNDLE_EXTRA, bundle);
        // NEW_TASK allows starting from a non-activity Context such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 查看多张图
     *
     * @param context 上下文
     * @param urls    image的url列表
     * @param current 当前初始显示第几张
     */
    public static void startWithUrls(Context context, ArrayList<String> urls, int current) {
        Intent intent = new Intent(context, ImgDetailActivity.class);
        Bundle bundle = new Bundle();
        // The caller's list is put into the bundle as it is.
        bundle.putStringArrayList(ImgDetailFragment.ARG_IMG_LIST, urls);
        bundle.putInt(ImgDetailFragment.ARG_POSITION, current);
        intent.putExtra(BUNDLE_EXTRA, bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void initStatusBar() {
        StatusBarUtils.setStatusBar(this,0,null,false);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied after finish so the closing transition matches the opening one set
        // in onCreate.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // The fragment may handle back itself. A true result from isBackPressed keeps the activity
        // from closing.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment instanceof BaseAACFragment) {
            if (!((BaseAACFragment) fragment).isBackPressed()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        // The soft-input mode is set before super.onCreate, so it is in place before any window
        // content is created.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initStatusBar();
        setContentView(R.layout.activity_container);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation, the fragment stored by onSaveInstanceState is reused. Otherwise, or if
        // none was found, a new one is built from the intent bundle.
        Fragment fragment = savedInstanceState != null
                ? fragmentManager.getFragment(savedInstanceState, FRAGMENT_TAG) : null;
        if (fragment == null) {
            fragment = ImgDetailFragment.newInstance(getIntent().getBundleExtra(BUNDLE_EXTRA));
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content, fragment);
        // Commits even if the activity state has already been saved, accepting that this
        // transaction may not be restored.
        transaction.commitAllowingStateLoss();
        fragmentRef = new WeakReference<>(fragment);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the same fragment that onCreate placed, so a recreated activity finds it under
        // FRAGMENT_TAG.
        getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragmentRef.get());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);

        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
