/*
 * Drives the horizontal filter strip: it builds the RecyclerView's layout manager and
 * FilterAdapter, loads the filter list on a background thread, and turns clicks, next/previous
 * requests and initial-filter setup into calls to selectFilter. selectFilter highlights the row,
 * scrolls it into view, updates currentIndex and tells the FilterSelectionListener. The exception
 * is a filter whose file still needs copying from assets: CopyFilterTask copies it off the main
 * thread and then calls selectFilter again. Until the background load finishes, filters is null
 * and selectFilter's guard drops every selection.
 */
package com.baidu.ugc.capture.scroll;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.ugc.ar.duar.DownloadableEffectInfo;
import com.baidu.ugc.ar.duar.EffectInfo;
import com.baidu.ugc.capture.filter.FilterAdapter;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.data.filter.FilterLoader;
import com.baidu.ugc.download.DownloadManager;
import com.baidu.ugc.utils.FileUtils3;
import com.baidu.ugc.utils.MainThreadHandler;
import com.baidu.ugc.utils.ParseUtils;
import com.baidu.ugc.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FilterController implements FilterAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private Activity activity;
    private LinearLayoutManager layoutManager;
    private FilterAdapter adapter;
    private int mode;
    private List<EffectInfo> filters;
    private FilterSelectionListener selectionListener;
    /**
     * Last filter passed through selectFilter; LoadFiltersTask hands it to the adapter as a
     * pending selection before setting items.
     */
    private EffectInfo selectedFilter;
    private FilterLoader filterLoader;
    /**
     * Index of the selected filter. It is package-private so the scroll runnables can read it, and
     * scrollToCenter compares it with the new index before it is overwritten.
     */
    int currentIndex = 0;
    /**
     * When true, the next scrollToCenter centres the row directly instead of scrolling relatively,
     * and that call clears it.
     */
    boolean forceCenter = false;

    public FilterController(RecyclerView recyclerView, Activity activity, int mode) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.mode = mode;
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FilterAdapter(activity);
        recyclerView.setAdapter(adapter);
        loadFilters();
        // Each holder captures the listener when it is created, so it must be registered before
        // any rows are made.
        adapter.setOnItemClickListener(this);
        recyclerView.setOnTouchListener(new ScrollTouchListener(this));
    }

    private void loadFilters() {
        new LoadFiltersTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void)null);
    }

    private static class LoadFiltersTask extends AsyncTask<Void, Void, List<EffectInfo>> {
        private FilterController controller;

        LoadFiltersTask(FilterController controller) {
            this.controller = controller;
        }

        @Override
        protected List<EffectInfo> doInBackground(Void... voids) {
            // Runs on the thread pool with the mode that is current when the task runs.
            FilterLoader loader = new FilterLoader(controller.mode);
            List<EffectInfo> items = loader.loadAll();
            return items;
        }

        @Override
        protected void onPostExecute(List<EffectInfo> items) {
            super.onPostExecute(items);
            // Results are dropped if the activity is finishing or destroyed. The pending selection
            // goes to the adapter before setItems, so the first bind can match it.
            if (controller.isActivityAlive()) {
                controller.adapter.setSelectedFilter(controller.selectedFilter);
                controller.selectedFilter = null;
                controller.adapter.setItems(items);
                controller.filters = items;
                controller = null;
            }
        }
    }

    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Wraps from the first filter to the last: with 5 filters, index 0 becomes 5 and then 4.
     * Before the list loads, the count is 0, so index 0 becomes -1 and selectFilter rejects it.
     */
    public void selectPrevious() {
        int index = getCurrentIndex();
        if (index == 0) {
            index = adapter.getItemCount();
        }
        index--;
        selectFilter(index, true, true, 2);
    }

    /**
     * Wraps from the last filter to the first: with 5 filters, index 4 becomes 0; any other index
     * increases by one. Both directions use scroll mode 2.
     */
    public void selectNext() {
        int index = getCurrentIndex();
        if (index == adapter.getItemCount() - 1) {
            index = 0;
        } else {
            index++;
        }
        selectFilter(index, true, true, 2);
    }

    /**
     * After 100 ms on the main thread, reselects currentIndex without notifying the listener,
     * which centres that row.
     */
    public void scrollToCurrentLater() {
        MainThreadHandler.getInstance()
                .postDelayed(new InstantScrollRunnable(FilterController.this), 100L);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    private void startFilterDownload(DownloadableEffectInfo filter, FilterAdapter.FilterViewHolder holder,
            int position, int scrollMode) {
        // holder may be null, in which case no spinner is started.
        new CopyFilterTask(this, filter, holder, position, scrollMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void)null);
    }

    private static class CopyFilterTask extends AsyncTask<Void, Void, Void> {
        private FilterController controller;
        private DownloadableEffectInfo filter;
        private FilterAdapter.FilterViewHolder holder;
        private int position;
        private int scrollMode;

        CopyFilterTask(FilterController controller, DownloadableEffectInfo filter,
                FilterAdapter.FilterViewHolder holder, int position, int scrollMode) {
            this.controller = controller;
            this.filter = filter;
            this.holder = holder;
            this.position = position;
            this.scrollMode = scrollMode;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs off the main thread. A failed copy sets localPath to an empty string, which
            // onPostExecute then checks with isDownloaded.
            String localPath = controller.copyFilterFromAssets(filter);
            filter.setLocalPath(localPath);
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starts the holder's spinner on the main thread before the copy; selectFilter passes
            // a null holder, so only clicked rows spin.
            if (controller.isActivityAlive() && holder != null) {
                holder.startLoading();
            }
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (controller.isActivityAlive()) {
                controller.adapter.notifyDataSetChanged();
                // Rebinds rows to show the new file state, then reselects the same position with
                // the original scroll mode; a failed copy is not reselected, so it starts no other.
                if (DownloadManager.getInstance().isDownloaded(filter.localPath)) {
                    controller.selectFilter(position, true, true, scrollMode);
                }
                controller = null;
            }
        }
    }

    /**
     * Copies the asset named by the file name in localPath from filter/data/ into the filter
     * directory, creating the directory and file if needed, and returns the new absolute path.
     * Example: a localPath ending in x.bin reads filter/data/x.bin and writes x.bin into the
     * filter directory. Any IOException is logged and yields an empty string.
     */
    private String copyFilterFromAssets(DownloadableEffectInfo filterInfo) {
        InputStream inputStream = null;
        try {
            File file = new File(filterInfo.localPath);
            inputStream = activity.getAssets().open("filter/data/" + file.getName());
            File dir = AppConfig.getFilterDir();
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filePath = dir.getAbsolutePath() + "/" + file.getName();
            File f = new File(filePath);
            if (!f.exists()) {
                f.createNewFile();
            }
            FileUtils3.copyStream(inputStream, filePath, null);
            return filePath;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    void selectFilter(int index, boolean smoothScroll, boolean selected, int scrollMode) {
        // Out-of-range indices and calls made before filters load return without effect, so
        // wrapped or delayed selections may pass -1 or stale indices.
        if (recyclerView == null || adapter == null || layoutManager == null
                || filters == null || filters.size() <= 0 || filters.size() <= index || index < 0) {
            return;
        }
        EffectInfo effectInfo = filters.get(index);
        if (effectInfo != null) {
            adapter.setSelectedPosition(index);
            // scrollToCenter compares the new index with the old currentIndex, so currentIndex
            // must be updated only after it.
            scrollToCenter(index, selected);
            currentIndex = index;
            if (effectInfo instanceof DownloadableEffectInfo) {
                DownloadableEffectInfo filter = (DownloadableEffectInfo) effectInfo;
                if (!filter.isBuiltIn() && !DownloadManager.getInstance().isDownloaded(filter.localPath)) { /* 如果是内置的就不需要copy */
                    // Non-built-in filters not yet downloaded return here without notifying the
                    // listener or recording selectedFilter; the copy task reselects when done.
                    startFilterDownload(filter, null, index, scrollMode);
                    return;
                }
            }

            // With selected false, as passed by InstantScrollRunnable and a null initial filter,
            // only the highlight and scroll change.
            if (selectionListener != null && selected) {
                selectionListener.onFilterSelected(effectInfo, smoothScroll, scrollMode);
            }
            selectedFilter = effectInfo;
        }
    }

    public EffectInfo getSelectedFilter() {
        return selectedFilter;
    }

    /**
     * Measures with the first laid-out child's width and with visibleCount, which is half the
     * number of items across the screen, rounded. Example: a 1080 px screen and 120 px items give
     * 1080/120/2 = 4.5, rounded to 5. If no child is laid out, nothing scrolls.
     */
    private void scrollToCenter(int position, boolean selected) {
        View itemView = layoutManager.getChildAt(0);/* 获取一个item view */
        int last = layoutManager.findLastVisibleItemPosition();
        int first = layoutManager.findFirstVisibleItemPosition();
        if (itemView != null) {
            int current = Math.abs(position - currentIndex);
            int visibleCount = Math.round((float)ScreenUtils.getScreenWidth()
                    / itemView.getWidth() / 2);
            // Moving left: when the first visible row lies before the last visibleCount filters
            // but the old index is inside them, scroll left by (size - visibleCount - position)
            // widths. A target inside the last visibleCount doesn't scroll. Otherwise, scroll left
            // by the index distance; e.g. 20 filters, visibleCount 5, moving from 8 to 7 scrolls
            // one width left.
            if (!forceCenter && selected && currentIndex > position) {
                if (filters.size() - visibleCount > first && currentIndex > filters.size() - visibleCount) {
                    int count = filters.size() - visibleCount - position;
                    recyclerView.smoothScrollBy(-itemView.getWidth() * count, 0);
                } else if (position > filters.size() - visibleCount - 1) {
                    // do nothing
                } else {
                    recyclerView.smoothScrollBy(-current * itemView.getWidth(), 0);
                }
            } else if (!forceCenter && selected && currentIndex < position) {
                if (currentIndex < visibleCount && position <= last) {
                    recyclerView.smoothScrollBy(itemView.getWidth() * (position - visibleCount +1), 0);
                } else if (position <= visibleCount) {
                    // do nothing
                } else {
                    recyclerView.smoothScrollBy(current * itemView.getWidth(), 0);
                }
            } else if (!forceCenter && selected && currentIndex == position) {
                if (position <= visibleCount) {
                    // do nothing
                } else {
                    recyclerView.smoothScrollBy(itemView.getWidth() * (position - visibleCount - 1), 0);
                }
            } else {
                // position定位刚好居中,有offset参数,所以一半一半计算
                layoutManager.scrollToPositionWithOffset(position,
                		ScreenUtils.getScreenWidth() / 2 - itemView.getWidth() / 2);
                forceCenter = false;
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads the holder from the clicked view's tag and highlights holder.position at once,
        // before any copy or selection.
        if (view.getTag() instanceof FilterAdapter.FilterViewHolder) {
            FilterAdapter.FilterViewHolder holder = (FilterAdapter.FilterViewHolder) view.getTag();
            adapter.setSelectedPosition(holder.position);
            if (holder.item != null && holder.item instanceof DownloadableEffectInfo) {
                DownloadableEffectInfo effNet = (DownloadableEffectInfo) holder.item;
                if (!effNet.isBuiltIn()) { /* 如果是内置的就不需要copy */
                    if (!DownloadManager.getInstance().isDownloaded(effNet.localPath)) { /* 没有下载过 */
                        // Passes the holder so its spinner runs during the copy; scroll mode 1 is
                        // kept for the reselect.
                        startFilterDownload(effNet, holder, holder.position, 1);
                        // Clicks on filters not yet downloaded return here; the copy task selects
                        // when done.
                        return;
                    }
                }
            }
        }
        // Selects by the adapter position reported by the click, with scroll mode 1.
        selectFilter(position, true, true, 1);
    }

    /**
     * Only stores the listener; later selections notify it.
     */
    public void restoreSelection(FilterSelectionListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Stores the mode that LoadFiltersTask reads; an equal value returns early.
     */
    public void setMode(int mode) {
        if (this.mode == mode) {
            return;
        }
        this.mode = mode;
    }

    /**
     * A null filter selects index 0 at once without telling the listener. Otherwise sortKey is
     * taken as a 1-based position: "3" gives index 2, and keys that parse to 0 or less give 0.
     * After 100 ms, SmoothScrollRunnable selects that index and notifies the listener; if filters
     * haven't loaded by then, the guard drops the selection.
     */
    public void setInitialFilter(EffectInfo initialFilter) {
        if (initialFilter == null) {
            selectFilter(0, false, false, 0);
        } else {
            if (ParseUtils.parseIntOrDefault(initialFilter.sortKey, 0) > 0) {
                currentIndex = ParseUtils.parseIntOrDefault(initialFilter.sortKey,
                        0) - 1;
            } else {
                currentIndex = 0;
            }
            MainThreadHandler.getInstance().postDelayed(new SmoothScrollRunnable(FilterController.this),
                    100L);
        }
    }

    public interface FilterSelectionListener {
        void onFilterSelected(EffectInfo filter, boolean smoothScroll, int scrollMode);
    }
}
