/*
 * Checks the favourites screen end to end against the stub server. The test marks one feed
 * question as favoured and seeds a matching favourites entry, then mounts the fragment in a bare
 * activity and waits until the list shows that one item with its favourite button. It then taps
 * the button and confirms the dialog, and expects the entry to be gone from both the server store
 * and the adapter. setUp starts the server and signs in before each test, and tearDown stops it.
 */
package com.baidu.eureka.page.user;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.stub.server.StubServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The favourites list shows what the server keeps, and un-favouriting (with its confirm)
 * removes it there and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserFavFragmentTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    @Test
    public void listsFavouriteAndUnfavourites() throws Exception {
        // Stays -1 if no feed item has the question subtype, and in that case the seeded favourite
        // refers to id -1.
        int questionId = -1;
        for (JsonElement element : StubServer.store().list("feed")) {
            JsonObject item = element.getAsJsonObject();
            // Only the first question item is used: it is flagged as favoured in the feed too, and
            // its id links the favourites entry to it.
            if ("tplFanQuestionV1".equals(item.get("_subType").getAsString())) {
                item.getAsJsonObject("tplFanQuestionV1").addProperty("isFavor", 1);
                questionId = item.getAsJsonObject("tplFanQuestionV1").get("questionId").getAsInt();
                break;
            }
        }
        JsonObject favorite = new JsonObject();
        favorite.addProperty("type", 1);
        favorite.addProperty("entityId", questionId);
        JsonArray favorites = new JsonArray();
        favorites.add(favorite);
        // Sets the store's favourites to this single entry, so the screen should show exactly one
        // item.
        StubServer.store().root().add("favorites", favorites);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFavFragment fragment = UserFavFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The button check also makes sure a row has been laid out before it is clicked below.
        assertTrue(idleUntil(() -> fragment.adapter.getItemCount() == 1
                && fragment.mRecyclerView.findViewById(R.id.collect_btn) != null));

        fragment.mRecyclerView.findViewById(R.id.collect_btn).performClick();
        // The tap opens a confirm dialog, and the removal goes ahead only after its right button
        // is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_dialog_right).performClick();

        // Waits on the server's store first and then checks the adapter, so both sides of the
        // removal are covered.
        assertTrue(idleUntil(() -> StubServer.store().list("favorites").size() == 0));
        assertEquals(0, fragment.adapter.getItemCount());
    }
}
