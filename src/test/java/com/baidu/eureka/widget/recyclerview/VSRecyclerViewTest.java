/*
 * Robolectric tests for VSRecyclerView and VSRecyclerAdapter, using string items rendered by a
 * plain TextView provider. A counter records refresh and load-more callbacks, and synthetic touch
 * events pull the list down. The tests cover a pull that refreshes, a load-more that stops once
 * setHasMore(false) is called, the empty and error rows with their reload callback, the insert
 * range that addItems reports, and replaceItemsRange. Lists shown on screen sit in a plain
 * activity at 480×800, and the main looper is idled so changes are laid out before views are read.
 */
package com.baidu.eureka.widget.recyclerview;

import android.app.Activity;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.adapter.ItemProvider;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VSRecyclerViewTest {

    /**
     * Each item becomes a bare TextView whose text is the string. The holder is an anonymous
     * subclass because RecyclerView.ViewHolder is abstract.
     */
    static class TextProvider extends ItemProvider<String, RecyclerView.ViewHolder> {
        @Override
        protected RecyclerView.ViewHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull String entity) {
            ((TextView) holder.itemView).setText(entity);
        }
    }

    static class Counter implements VSRecyclerView.LoadMoreListener {
        int refreshes;
        int loads;

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            loads++;
        }
    }

    /**
     * Down time and event time are both now; x is fixed at 10 and meta state is 0. The event is
     * recycled once it has been dispatched.
     */
    private static void touch(VSRecyclerView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static VSRecyclerView showList(Activity activity, VSRecyclerAdapter<String> adapter) {
        VSRecyclerView list = new VSRecyclerView(activity);
        // A fixed 480×800 size gives the list a real area in which to lay out rows.
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        adapter.setDefaultProvider(new TextProvider());
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void pullRefreshesAndScrollingToTheEndLoadsMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSRecyclerAdapter<String> adapter = new VSRecyclerAdapter<>();
        VSRecyclerView list = showList(activity, adapter);
        Counter counter = new Counter();
        list.setLoadingListener(counter);
        adapter.setItems(Arrays.asList("a", "b", "c"));
        ShadowLooper.idleMainLooper();

        // A down at y=0, then twelve moves from 50 to 600 in steps of 50, then an up at 600, make
        // one 600-pixel pull.
        touch(list, MotionEvent.ACTION_DOWN, 0);
        for (int y = 50; y <= 600; y += 50) {
            touch(list, MotionEvent.ACTION_MOVE, y);
        }
        touch(list, MotionEvent.ACTION_UP, 600);
        // One pull must give exactly one refresh, and the header stays REFRESHING until
        // refreshComplete is called.
        assertEquals(1, counter.refreshes);
        assertEquals(VSRecyclerView.STATE_REFRESHING, list.getRefreshHeader().getState());
        list.refreshComplete();

        // Calling onScrollStateChanged(IDLE) directly acts as a scroll coming to rest. With only
        // three rows on an 800-pixel list, the test expects this to count as reaching the end and
        // to show the loading label.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, counter.loads);
        TextView hint = list.getRefreshFooter().getContentView().findViewById(R.id.text_refresh_hint);
        assertEquals(activity.getString(R.string.recyclerview_loading_label), hint.getText().toString());

        adapter.addItems(Arrays.asList("d", "e"));
        // setHasMore(false) comes before loadMoreComplete. The second idle call must then leave
        // the load count at 1 and switch the footer to the no-more label.
        list.setHasMore(false);
        list.loadMoreComplete();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1, counter.loads);
        assertEquals(activity.getString(R.string.recyclerview_no_more_label), hint.getText().toString());
    }

    @Test
    public void emptyAndErrorShowTheirRowAndReloadCallsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSRecyclerAdapter<String> adapter = new VSRecyclerAdapter<>();
        VSRecyclerView list = showList(activity, adapter);
        // A one-element array lets the lambda change the count.
        int[] reloads = {0};
        adapter.setErrorClickListener(view -> reloads[0]++);

        adapter.showEmpty();
        // Idling lets the empty row be bound before it is looked up by id.
        ShadowLooper.idleMainLooper();
        TextView empty = list.findViewById(R.id.text_empty_content);
        assertEquals(activity.getString(R.string.framework_empty_content), empty.getText().toString());

        adapter.showError();
        ShadowLooper.idleMainLooper();
        // The reload button in the error row must call the error click listener exactly once.
        list.findViewById(R.id.btn_reload).performClick();
        assertEquals(1, reloads[0]);
    }

    @Test
    public void addItemsReportsTheRowsAfterTheOldOnes() {
        // No view is attached here; the registered observer alone receives the notification.
        VSRecyclerAdapter<String> adapter = new VSRecyclerAdapter<>();
        adapter.setItems(Arrays.asList("a", "b", "c"));
        int[] inserted = {-1, -1};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        adapter.addItems(Arrays.asList("d", "e"));
        // With three items already present, the two new ones must be reported as inserted at
        // position 3 with a count of 2, not as a full data change.
        assertArrayEquals(new int[]{3, 2}, inserted);
    }

    @Test
    public void replaceItemsRangeShowsOnlyTheNewRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VSRecyclerAdapter<String> adapter = new VSRecyclerAdapter<>();
        VSRecyclerView list = showList(activity, adapter);
        adapter.setItems(Arrays.asList("a", "b", "c"));
        ShadowLooper.idleMainLooper();

        // With these arguments the test expects the three old rows to give way to the two new
        // ones.
        adapter.replaceItemsRange(Arrays.asList("x", "y"), false, 0);
        ShadowLooper.idleMainLooper();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView) {
                shown.append(((TextView) list.getChildAt(i)).getText());
            }
        }
        // "xy" shows that a, b and c are gone and that the new rows keep their order.
        assertEquals("xy", shown.toString());
    }
}
