package com.baidu.eureka.page.scheme;

import android.content.Intent;
import android.net.Uri;

import com.baidu.eureka.page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchemeActivityTest {

    @Test
    public void homeIndexLink_startsMainOnTheMessagesTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdeureka://home/index?type=2"));
        // setup runs the lifecycle through resume, so the routing done at launch has happened
        // before the started intent is read.
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();

        Intent main = shadowOf(scheme).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing keyTabType extra fail the check.
        assertEquals(MainActivity.TAB_MESSAGE, main.getIntExtra("keyTabType", -1));
        assertTrue(scheme.isFinishing());
    }

    @Test
    public void openAppLink_startsLaunchActivity() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bdeureka://open/app"));
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class, link).setup().get();

        Intent launch = shadowOf(scheme).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
    }
}
