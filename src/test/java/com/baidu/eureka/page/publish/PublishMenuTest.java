/*
 * Opens PublishPopupWindow over a bare FragmentActivity with a host fragment and taps two of its
 * entries in turn. Each tap must start ContainerActivity for the right fragment and dismiss the
 * menu. The menu is shown again before the second tap and reuses the same content binding.
 */
package com.baidu.eureka.page.publish;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.databinding.AddPublishWindowBinding;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.album.AlbumFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The publish menu opens the article publish and the album, and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class PublishMenuTest {

    @Test
    public void entriesOpenTheirScreens() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Fragment host = new Fragment();
        // commitNow attaches the host fragment at once, before the popup is built with it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();

        PublishPopupWindow menu = new PublishPopupWindow(activity, host);
        menu.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        // Each idle runs main-looper work posted by showing or by a click before anything is
        // checked.
        TestSupport.idle();
        AddPublishWindowBinding binding = DataBindingUtil.getBinding(menu.getContentView());
        binding.addPushItemFourth.performClick();
        TestSupport.idle();

        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // album intent.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(CommonPublishFragment.class.getCanonicalName(), article.getStringExtra(ContainerActivity.FRAGMENT));
        assertFalse(menu.isShowing());

        // The menu was dismissed by the first tap, so it is shown again before the second entry is
        // tapped.
        menu.showAtLocation(activity.getWindow().getDecorView(), 0, 0, 0);
        TestSupport.idle();
        binding.addPushItemThird.performClick();
        TestSupport.idle();
        Intent album = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumFragment.class.getCanonicalName(), album.getStringExtra(ContainerActivity.FRAGMENT));
        assertTrue(!menu.isShowing());
    }
}
