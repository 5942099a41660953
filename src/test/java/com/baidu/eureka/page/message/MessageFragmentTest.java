/*
 * Checks the message tab against the stub server: paging, the unread badge, delete, the detail
 * dialog with read marking, and re-record. openMessageTab builds MainActivity, selects the message
 * tab and finds MessageFragment. Store edits come before it, and waits on the store or the adapter
 * cover the asynchronous requests. find reads the live store, so it sees deletes and status
 * changes.
 */
package com.baidu.eureka.page.message;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.TestSupport;
import com.baidu.eureka.network.Message;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.stub.server.StubServer;
import com.baidu.eureka.videoclip.CaptureUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.baidu.eureka.TestSupport.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /**
     * main and fragment are set by openMessageTab, so tests must call it first.
     */
    private MainActivity main;
    private MessageFragment fragment;

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The list of the server's messages, the unread count on the tab, swipe delete, next page. */
    @Test
    public void messageTab_listsUnreadCount_deletes_andLoadsNextPage() {
        JsonArray messages = StubServer.store().list("messages");
        JsonObject first = messages.get(0).getAsJsonObject();
        for (int i = 0; i < 20; i++) { // 23 messages: two pages of 20
            JsonObject copy = first.deepCopy();
            copy.addProperty("messageId", 50000 + i);
            // Status 2 is the read state the detail test waits for, so the copies leave the unread
            // count at the seed's 2.
            copy.addProperty("status", 2);
            messages.add(copy);
        }
        openMessageTab();
        VSRecyclerView list = fragment.mRecyclerView;
        // Only the first page of 20 of the 23 messages loads at first.
        waitFor(() -> fragment.adapter.getItemCount() == 20);

        // seed: two of the three messages are unread
        ViewGroup tabs = main.findViewById(R.id.main_bottom_tabs);
        // The badge is found in the bottom tab at the message tab's index.
        TextView badge = tabs.getChildAt(MainActivity.TAB_MESSAGE).findViewById(R.id.ic_new_icon);
        assertEquals("2", badge.getText().toString());

        // swipe open the first row's menu and delete
        layout(list);
        // The delete button is clicked directly once the list is laid out; no swipe gesture is
        // simulated.
        View row = list.findViewHolderForAdapterPosition(list.getTopInternalCount()).itemView;
        Message deleted = fragment.adapter.getItem(0);
        row.findViewById(R.id.delete_btn).performClick();
        // The server drops one message, 23 to 22, and the list drops one row, 20 to 19.
        waitFor(() -> StubServer.store().list("messages").size() == 22);
        assertEquals(19, fragment.adapter.getItemCount());
        // The unread count falls from 2 to 1, so the deleted first message was unread.
        assertEquals(1, fragment.unreadCount);
        assertNull(find(deleted.messageId));

        fragment.onLoadMore();
        // The next page holds the 2 messages past the first 20 of the 22 left, so 19 + 2 = 21.
        waitFor(() -> fragment.adapter.getItemCount() == 21);
    }

    /** Opening a message marks it read on the server and shows title, time and HTML body. */
    @Test
    public void openingMessage_marksRead_andShowsDetail() {
        // The content is HTML; the dialog shows it as text without the tags, "认证已通过".
        StubServer.store().list("messages").get(0).getAsJsonObject().addProperty("content", "<b>认证</b>已通过");
        openMessageTab();
        // Without added copies only the 3 seed messages load.
        waitFor(() -> fragment.adapter.getItemCount() == 3);
        VSRecyclerView list = fragment.mRecyclerView;
        layout(list);
        Message message = fragment.adapter.getItem(0);

        list.findViewHolderForAdapterPosition(list.getTopInternalCount()).itemView
                .findViewById(R.id.content_layout).performClick();

        MessageDetailDialog dialog = (MessageDetailDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message.title, ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        // The expected time is formatted with the same formatter the dialog uses.
        assertEquals(MessageTimeFormatter.formatTime(message.createTime),
                ((TextView) dialog.findViewById(R.id.time_tv)).getText().toString());
        assertEquals("认证已通过", ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        // Opening marks the message read on the server (status 2), and the unread count falls from
        // 2 to 1.
        waitFor(() -> find(message.messageId).get("status").getAsInt() == 2);
        assertEquals(1, fragment.unreadCount);
        dialog.dismiss();

        // a type-2 message (video to record again) offers the re-record button
        list.findViewHolderForAdapterPosition(list.getTopInternalCount() + 1).itemView
                .findViewById(R.id.content_layout).performClick();
        // The second row's message has type 2, whose detail shows the action button with the
        // re-record text.
        TextView action = ShadowDialog.getLatestDialog().findViewById(R.id.action_btn);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals(main.getString(R.string.message_detail_dialog_btn_recording), action.getText().toString());
    }

    /** Re-recording a video the server no longer knows ends with the loading dialog closed. */
    @Test
    public void reRecordOfAnUnknownVideo_closesTheLoadingDialog() {
        // A plain Activity is enough to host the loading dialog; the id 999999 is one the server
        // does not know.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureUtils.startDraftRecapture(activity, 999999);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // The failed lookup has to close the loading dialog instead of leaving it open.
        waitFor(() -> !loading.isShowing());
    }

    private void openMessageTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(MainActivity.TAB_MESSAGE, false);
        shadowOf(getMainLooper()).idle();
        // The last MessageFragment in the activity's manager is kept.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                fragment = (MessageFragment) f;
            }
        }
    }

    /**
     * The list is fetched from the store on each pass, and null is returned when no message has
     * the id.
     */
    private static JsonObject find(long messageId) {
        for (int i = 0; i < StubServer.store().list("messages").size(); i++) {
            JsonObject m = StubServer.store().list("messages").get(i).getAsJsonObject();
            if (m.get("messageId").getAsLong() == messageId) {
                return m;
            }
        }
        return null;
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920, so rows get view holders and can be
     * clicked.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
