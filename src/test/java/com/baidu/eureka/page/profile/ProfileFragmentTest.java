/*
 * Tests the card editor fragment against the card stored by the stub server. setUp trims the card
 * to one lesson and gives that lesson a JSON lemma list, so the card starts incomplete with submit
 * disabled. The main test completes the card: it adds an expertise through the one-field editor,
 * an achievement as a result from the add-title screen, and two lessons posted on RxBus event
 * 8000. It then submits and inspects the cardAudit object the server stores. The other tests cover
 * the revert and leave dialogs and the retry after a failed load.
 */
package com.baidu.eureka.page.profile;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.framework.base.ContainerActivity;
import com.baidu.eureka.network.CardAchievement;
import com.baidu.eureka.page.authentication.identify.AuthAddIdentityFragment;
import com.baidu.eureka.page.profile.editor.EditorFragment;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.stub.server.Errno;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.videoclip.draft.Draft;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.idle;
import static com.baidu.eureka.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card editor loads the server's card, adds an expertise through the one-field editor
 * (at most 3) and an achievement through the add-title screen, enables submit once the card is
 * complete (3 lessons) and submits it for review.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        // the lesson's lemma list as the app stores it (JSON), which the submit parses
        StubServer.store().obj("card").getAsJsonArray("lesson").get(0).getAsJsonObject()
                .addProperty("lemmaList", "[{\"lemmaId\":\"3001\",\"lemmaTitle\":\"银河系\"}]");
        // a card being built: one lesson of the three a card needs (the seed's card has all three)
        StubServer.store().obj("card").getAsJsonArray("lesson").remove(2);
        // Index 2 is removed before index 1 so the indices stay valid. In the other order,
        // removing 1 would shift the list, and remove(2) would then throw on a two-item array.
        StubServer.store().obj("card").getAsJsonArray("lesson").remove(1);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /**
     * Counts the section adapter's items rather than laid-out children, so no layout pass is
     * needed.
     */
    private static int rows(VSRecyclerView list) {
        return ((VSRecyclerAdapter<?>) list.getAdapter()).getItems().size();
    }

    @Test
    public void loadsCard_addsExpertise_andSubmits() {
        Application app = RuntimeEnvironment.getApplication();
        ProfileFragment.Companion.start(app, ProfileFragment.STATUS_PENDING);
        ContainerActivity activity = TestSupport.launch(shadowOf(app).getNextStartedActivity());
        ProfileFragment profile = TestSupport.fragment(activity);
        waitFor(() -> profile.viewModel.getMCardInfo().get() != null);

        assertEquals("林知远", profile.viewModel.getMCardInfo().get().lemmaTitle);
        // The loaded card has 1 personal row, 2 expertises, 1 achievement and 1 lesson. With one
        // lesson, submit is off.
        assertEquals(1, rows(profile.binding.personalLayout));
        assertEquals(2, rows(profile.binding.expertiseLayout));
        assertEquals(1, rows(profile.binding.achievementLayout));
        assertEquals(1, rows(profile.binding.lessonLayout));
        assertFalse(profile.viewModel.getCommitClickable().get());

        // add an expertise through the one-field editor; the third one hides the add button
        profile.binding.sectionTitleView.performClick();
        idle();
        ContainerActivity editorActivity = TestSupport.launchNext(activity);
        EditorFragment editor = TestSupport.fragment(editorActivity);
        editor.binding.editText.setText("射电天文");
        editor.binding.toolbar.titleView.performClick();
        idle();
        assertTrue(editorActivity.isFinishing());
        assertEquals(3, rows(profile.binding.expertiseLayout));
        assertEquals(View.GONE, (int) profile.viewModel.getExpertiseBtnVisible().get());

        // an achievement comes back from the add-title screen
        profile.binding.followCountView.performClick();
        idle();
        ShadowActivity.IntentForResult addTitle = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthAddIdentityFragment.class.getCanonicalName(), addTitle.intent.getStringExtra(ContainerActivity.FRAGMENT));
        CardAchievement achievement = new CardAchievement();
        achievement.desc = "银河系结构研究成果";
        shadowOf(activity).receiveResult(addTitle.intent, Activity.RESULT_OK,
                new Intent().putExtra(AuthAddIdentityFragment.KEY_CARD_ACHIEVEMENT, achievement));
        idle();
        assertEquals(2, rows(profile.binding.achievementLayout));

        // two more lessons arrive from the publish flow (RxBus 8000): the card is complete
        for (int i = 0; i < 2; i++) {
            // Each Draft carries a title and a video path, with a remote id set. Posting two on
            // event 8000 raises the lessons from 1 to 3, which makes the card complete and submit
            // clickable.
            Draft draft = new Draft("第" + i + "课", "", "", "/sdcard/lesson" + i + ".mp4");
            draft.setRemoteId("https://img.example/eureka/lesson" + i + ".jpg");
            RxBus.getInstance().post(8000, draft);
        }
        idle();
        assertEquals(3, rows(profile.binding.lessonLayout));
        assertTrue(profile.viewModel.getCommitClickable().get());

        // nicknameView acts as submit. The test waits for the server to store cardAudit and for
        // the screen to finish. It then checks three expertises with the new one last, three
        // lessons and two achievements.
        profile.binding.nicknameView.performClick();
        waitFor(() -> StubServer.store().root().has("cardAudit"));
        waitFor(activity::isFinishing);
        JsonArray expertise = StubServer.store().obj("cardAudit").getAsJsonArray("expertise");
        assertEquals(3, expertise.size());
        assertEquals("射电天文", ((JsonObject) expertise.get(2)).get("name").getAsString());
        assertEquals(3, StubServer.store().obj("cardAudit").getAsJsonArray("lesson").size());
        assertEquals(2, StubServer.store().obj("cardAudit").getAsJsonArray("achievement").size());
        assertEquals("提交成功，请等待审核", TestSupport.latestToast());
    }

    @Test
    public void toolbarBackAsksToLeave_onlineDataAsksToRevert() {
        Application app = RuntimeEnvironment.getApplication();
        // With rejected status, the toolbar title offers to revert to the online data, and the
        // left button dismisses that dialog. The back icon then asks to leave, and the right
        // button confirms and finishes the activity.
        ProfileFragment.Companion.start(app, ProfileFragment.STATUS_REJECTED);
        ContainerActivity activity = TestSupport.launch(shadowOf(app).getNextStartedActivity());
        ProfileFragment profile = TestSupport.fragment(activity);
        waitFor(() -> profile.viewModel.getMCardInfo().get() != null);

        profile.binding.toolbar.titleView.performClick();
        idle();
        assertEquals("恢复线上资料", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_left).performClick();

        profile.binding.toolbar.leftIcon.performClick();
        idle();
        assertEquals("确定退出？", dialogTitle());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_right).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the title text of the most recent dialog. It throws if no dialog has been shown.
     */
    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_dialog_title)).getText().toString();
    }

    @Test
    public void loadError_showsRetry_thenLoads() {
        // The first card request fails with an internal error, so the fragment shows a reload
        // button. The reload then fetches the normal card and the activity stays open.
        StubServer.failNext("/api/card/info", Errno.INTERNAL_ERROR);
        Application app = RuntimeEnvironment.getApplication();
        ProfileFragment.Companion.start(app, ProfileFragment.STATUS_PENDING);
        ContainerActivity activity = TestSupport.launch(shadowOf(app).getNextStartedActivity());
        ProfileFragment profile = TestSupport.fragment(activity);
        // Waits for the reload button to appear in the view hierarchy before checking that it is
        // shown.
        waitFor(() -> profile.getView().findViewById(R.id.btn_reload) != null);
        assertTrue(profile.getView().findViewById(R.id.btn_reload).isShown());

        profile.getView().findViewById(R.id.btn_reload).performClick();
        waitFor(() -> profile.viewModel.getMCardInfo().get() != null);
        assertFalse(activity.isFinishing());
        assertEquals(2, rows(profile.binding.expertiseLayout));
        assertTrue(profile.binding.getRoot().isShown());
    }
}
