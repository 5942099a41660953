/*
 * Shows one fragment inside R.id.content. On first creation it builds the fragment by reflection
 * from the intent's class name and bundle; on re-creation it takes back the instance saved in
 * onSaveInstanceState. The back key goes to that fragment first when it is a BaseAACFragment.
 */
package com.baidu.eureka.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.baidu.eureka.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;

/**
 * Screen that hosts one fragment: the intent names its class under {@link #FRAGMENT} and passes
 * its arguments under {@link #BUNDLE}.
 */
public class ContainerActivity extends RxAppCompatActivity {
    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";
    private static final String FRAGMENT_TAG = "content_fragment_tag";

    public WeakReference<Fragment> fragmentRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        Fragment fragment = null;
        if (savedInstanceState != null) {
            // putFragment in onSaveInstanceState stored it under FRAGMENT_TAG; reusing it avoids
            // building a second copy from the intent.
            fragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG);
        }
        if (fragment == null) {
            fragment = initFromIntent(getIntent());
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.content, fragment);
        // Allows state loss, so the commit does not throw if the state was already saved.
        trans.commitAllowingStateLoss();
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG, fragmentRef.get());
    }

    protected Fragment initFromIntent(Intent data) {
        // A missing intent, or a null or empty class name, throws instead of showing an empty
        // screen.
        if (data == null) {
            throw new RuntimeException("you must provide a page info to display");
        }
        try {
            String fragmentName = data.getStringExtra(FRAGMENT);
            if (fragmentName == null || "".equals(fragmentName)) {
                throw new IllegalArgumentException("can not find page fragmentName");
            }
            Class<?> fragmentClass = Class.forName(fragmentName);
            // newInstance needs a public no-argument constructor; failures surface as a
            // RuntimeException carrying the cause.
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            Bundle args = data.getBundleExtra(BUNDLE);
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("fragment initialization failed!", e);
        }
    }

    /**
     * The hosted {@link BaseAACFragment} gets the first chance at the back key.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        // Other fragment types, or a false answer, fall through to the default back handling.
        if (fragment instanceof BaseAACFragment && ((BaseAACFragment) fragment).isBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
