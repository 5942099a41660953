/*
 * Opens the classroom through the shared container activity, the same way the mine tab does, with
 * celebrity id 0 in the argument bundle, and checks both pager tabs against the stub server data.
 * The first tab's video list must reach at least three rows. After the pager moves to the second
 * tab, that tab must show exactly three rows with a picture, and clicking the picture's parent
 * must start the image viewer. Setup starts the server, signs in and runs the application's config
 * step, and teardown stops the server.
 */
package com.baidu.eureka.page.user.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.app.VSApplication;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.page.detail.ImgDetailActivity;
import com.baidu.eureka.page.play.pagervideo.VideoListFragment;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The classroom's two tabs list my videos and my other items; a picture of an item opens
 * the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn();
        // the start-up work the splash runs once the agreement is accepted (drafts need the context holder)
        ((VSApplication) RuntimeEnvironment.getApplication()).initConfig();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void listsVideosAndOtherItems() throws Exception {
        Bundle args = new Bundle();
        args.putInt(ClassroomFragment.CELEBRITY_ID, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.FRAGMENT, ClassroomFragment.class.getCanonicalName())
                .putExtra(ContainerActivity.BUNDLE, args);
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // fragmentRef holds the fragment the container built from the FRAGMENT extra, and the cast
        // holds because that extra names ClassroomFragment.
        ClassroomFragment classroom = (ClassroomFragment) activity.fragmentRef.get();
        ViewPager pager = activity.findViewById(R.id.user_viewpager);
        // Two pages are expected: index 0 in fragments is the video list and index 1 the other
        // items.
        assertEquals(2, pager.getAdapter().getCount());

        VideoListFragment videos = (VideoListFragment) classroom.fragments.get(0);
        // The null checks come first because the child fragment's view and list exist only once
        // the pager has set that page up. The first tab is held to a lower bound of three rows,
        // while the second must have exactly three.
        assertTrue(idleUntil(() -> videos.getView() != null && videos.getView().findViewById(R.id.list_view) != null
                && ((RecyclerView) videos.getView().findViewById(R.id.list_view)).getAdapter().getItemCount() >= 3));

        pager.setCurrentItem(1);
        Fragment others = classroom.fragments.get(1);
        assertTrue(idleUntil(() -> others.getView() != null
                && ((RecyclerView) others.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3
                && others.getView().findViewById(R.id.image_icon) != null));

        ((android.view.View) others.getView().findViewById(R.id.image_icon).getParent()).performClick();
        // The viewer is started from the container activity, so its intent is read from the
        // container's shadow.
        assertEquals(ImgDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
