/*
 * Launches ContainerActivity with a fragment class name and a bundle as extras, then drives the
 * hosted TitleStateFragment through the loading, empty, error and normal states of its layout
 * manager. Each state is checked through mLayoutManager.getState() and also by which views the
 * activity can find, so a switch must remove the views of the previous state. The reload button in
 * the error state must reach the fragment's onErrorViewClicked.
 */
package com.baidu.eureka.framework.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseAACLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ContainerActivityTest {

    @Test
    public void hostedFragmentShowsTitleAndSwitchesStates() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class);
        // The fragment is named by its canonical class name under "fragment". The "bundle" extra
        // becomes the fragment's arguments, where initData reads "title".
        intent.putExtra("fragment", TitleStateFragment.class.getCanonicalName());
        Bundle bundle = new Bundle();
        bundle.putString("title", "Profile");
        intent.putExtra("bundle", bundle);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Lets posted work, such as the fragment transaction, finish before the fragment is read
        // from fragmentRef.
        ShadowLooper.idleMainLooper();

        TitleStateFragment fragment = (TitleStateFragment) activity.fragmentRef.get();
        assertEquals("Profile", ((TextView) activity.findViewById(R.id.subtitle_view)).getText().toString());

        fragment.showLoadingView();
        assertEquals(BaseAACLayoutManager.ViewType.LOADING, fragment.mLayoutManager.getState());
        assertNotNull(activity.findViewById(R.id.loading_progress));

        fragment.showEmptyView();
        assertEquals(BaseAACLayoutManager.ViewType.EMPTY, fragment.mLayoutManager.getState());
        // Entering the empty state removes the loading progress view, so it can no longer be
        // found.
        assertNull(activity.findViewById(R.id.loading_progress));
        assertNotNull(activity.findViewById(R.id.text_empty_content));

        fragment.showErrorView();
        View reload = activity.findViewById(R.id.btn_reload);
        reload.performClick();
        assertEquals(1, fragment.errorClicks);

        fragment.showContentView();
        assertEquals(BaseAACLayoutManager.ViewType.NORMAL, fragment.mLayoutManager.getState());
        // Back in NORMAL the error views are gone, while the title bar stays visible.
        assertNull(activity.findViewById(R.id.btn_reload));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subtitle_view).getVisibility());
    }
}
