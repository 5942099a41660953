/*
 * Checks a SharedPrefsHelper round trip. After init, unset keys must read as false, an empty
 * string and null. A value of each kind is then written, init runs again, and a new getInstance
 * must read the same values back. The object value goes through putObject and getObject with the
 * target class, and both of its fields are compared after the reload.
 */
package com.baidu.eureka.prefs;

import android.app.Application;

import com.baidu.eureka.conf.AppPreference;

import com.baidu.eureka.network.CelebrityDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsHelperTest {

    @Test
    public void storesEachTypeAndObjectsAcrossInstances() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefsHelper.init(app);
        SharedPrefsHelper prefs = SharedPrefsHelper.getInstance();
        assertFalse(prefs.getBoolean(AppPreference.HAS_ACCEPT_AGREEMENT));
        assertEquals("", prefs.getString(AppPreference.DEBUG_HOST));
        assertNull(prefs.getObject(AppPreference.SAVE_CELEBRITY_DETAIL, CelebrityDetail.class));

        prefs.putBoolean(AppPreference.HAS_ACCEPT_AGREEMENT, true);
        prefs.putInt(AppPreference.GUIDE_ACTIVITY_INDEX, 2);
        // Five billion is above the int range, so the read-back fails if the value passes through
        // an int anywhere.
        prefs.putLong(AppPreference.LAST_CHECK_ANTI_SPAM_TIME, 5_000_000_000L);
        prefs.putString(AppPreference.DEBUG_HOST, "http://127.0.0.1:1/");
        CelebrityDetail detail = new CelebrityDetail();
        detail.name = "n";
        detail.resume = "r";
        prefs.putObject(AppPreference.SAVE_CELEBRITY_DETAIL, detail);

        // The reads below go through the instance obtained after a second init, so they cover
        // reading back after setup has been repeated.
        SharedPrefsHelper.init(app);
        prefs = SharedPrefsHelper.getInstance();
        assertTrue(prefs.getBoolean(AppPreference.HAS_ACCEPT_AGREEMENT));
        assertEquals(2, prefs.getInt(AppPreference.GUIDE_ACTIVITY_INDEX));
        assertEquals(5_000_000_000L, prefs.getLong(AppPreference.LAST_CHECK_ANTI_SPAM_TIME));
        assertEquals("http://127.0.0.1:1/", prefs.getString(AppPreference.DEBUG_HOST));
        CelebrityDetail read = prefs.getObject(AppPreference.SAVE_CELEBRITY_DETAIL, CelebrityDetail.class);
        assertEquals("n", read.name);
        assertEquals("r", read.resume);
    }
}
