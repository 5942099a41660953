/*
 * Checks the three-page guide: the start button and the bottom indicator on the last page, the
 * page index kept in preferences, the login start, and resuming at a saved page.
 */
package com.baidu.eureka.page.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.login.LoginActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void threePages_startOnTheLast_opensLogin() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.mViewPager.getAdapter().getCount());
        // On the first page the start button is gone entirely.
        assertEquals(View.GONE, guide.mStartBtn.getVisibility());

        // Moving to the last page shows the button, hides the dot indicator and stores index 2 in
        // preferences.
        guide.mViewPager.setCurrentItem(2);
        assertEquals(View.VISIBLE, guide.mStartBtn.getVisibility());
        assertEquals(View.INVISIBLE, guide.findViewById(R.id.guide_bottom_y1).getVisibility());
        assertEquals(2, SharedPrefsHelper.getInstance().getInt(AppPreference.GUIDE_ACTIVITY_INDEX));

        // ButterKnife's debounce flag is static: a click earlier in this JVM may have left it off
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is static, so null is passed as the target.
        debounce.setBoolean(null, true);
        guide.mStartBtn.performClick();
        // The click stores that the guide was shown, starts the login page and finishes the guide.
        assertTrue(SharedPrefsHelper.getInstance().getBoolean(AppPreference.GUIDE_ACTIVITY_SHOW));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void resumesAtTheLastPageSeen() {
        // The index is stored before the activity is built, because the guide reads it when it
        // starts.
        SharedPrefsHelper.getInstance().putInt(AppPreference.GUIDE_ACTIVITY_INDEX, 1);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Idling runs any posted work, so the pager's current item is read after the page is
        // restored.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, guide.mViewPager.getCurrentItem());
    }
}
