/*
 * Checks that the index tab follows the server's certification state. The stub server's celebrity
 * record is edited before the activity is built and again later, and a bus event makes the index
 * reload. Both checks wait on fragment visibility because pages are switched asynchronously.
 */
package com.baidu.eureka.page.citiao;

import android.support.v4.app.Fragment;

import com.baidu.eureka.TestSupport;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.authentication.AuthHomeFragment;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.baidu.eureka.TestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tab 0 shows the page the server's certification state calls for: the certification
 * home until the audit passes (90), then the lemma home (no special card).
 */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest {

    @Before
    public void setUp() {
        // Each test starts its own stub server and stops it in tearDown, so store edits never
        // carry over between tests.
        TestSupport.startServer();
        // The account manager is shared through getInstance(), so it is reset to stop state from
        // an earlier test in the same JVM leaking in.
        AuthAccountManager.getInstance().reset();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void indexTab_followsCertificationState() {
        JsonObject celebrity = StubServer.store().obj("celebrity");
        // Set before MainActivity is built, so the first certification load already sees the
        // under-review status.
        celebrity.getAsJsonObject("audit").addProperty("authStatus", 1); // under review
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexFragment index = find(main, IndexFragment.class);
        waitFor(() -> visible(index, AuthHomeFragment.class));

        celebrity.getAsJsonObject("audit").addProperty("authStatus", 90);
        celebrity.addProperty("hasCard", 0);
        // Changing the store alone is not noticed by the page; the bus event makes the index load
        // the state again and switch pages.
        RxBus.getInstance().post(5003); // the audit passed
        waitFor(() -> visible(index, NormalHomeFragment.class));
        assertTrue(!visible(index, AuthHomeFragment.class));
    }

    /**
     * Searches the manager that holds the index, not its child manager. Hidden fragments stay in
     * that list, so a fragment counts only when it is added and not hidden.
     */
    private static boolean visible(IndexFragment index, Class<? extends Fragment> type) {
        for (Fragment f : index.getFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    private static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        // Runs the pending main-looper work so that fragment transactions queued during setup are
        // committed before the search.
        shadowOf(getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails the test at once with the missing type's name instead of returning null.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
