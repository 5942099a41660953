/*
 * Shows the drafts PublishDraftManager returns for getDraftsByPublished(true) and lets the user
 * pick several to delete. The right title-bar text toggles edit mode: the first tap makes each row
 * checkable, and the next collects the checked items and asks for confirmation through
 * DeleteDialogListener, which leaves edit mode and calls deleteDrafts. SelectAllClickListener,
 * attached to the left cancel button, leaves edit mode without deleting. The drafts list and the
 * editMode flag are shared with those listeners, and each load rebuilds drafts and closes the
 * screen when none are returned.
 */
package com.baidu.eureka.videoclip.draft;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.ugc.utils.FileUtils3;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地草稿箱
 */
@Instrumented
public class LocalDraftActivity extends BaseTitleActivity {

    public VSRecyclerView recyclerView;

    /**
     * Its default provider is DraftAdapter, which draws every item.
     */
    VSRecyclerAdapter<DraftItem> adapter;

    private TextView leftButton;

    /**
     * Shared with the listeners; loadDrafts rebuilds it in place and passes this same object to
     * the adapter.
     */
    List<DraftItem> drafts = new ArrayList<>();
    /**
     * False means the right text reads select; true means rows are checkable and that text reads
     * delete.
     */
    boolean editMode = false;

    /**
     * Serves the left cancel button, which is visible only in edit mode.
     */
    private View.OnClickListener clickListener = new SelectAllClickListener(this);

    /**
     * Every item becomes checkable and unchecked, so earlier picks never carry into a new
     * selection.
     */
    private void enterEditMode() {
        setRightTextRes(R.string.delete);
        setLeftButtonVisible(false);
        leftButton.setVisibility(View.VISIBLE);

        for (DraftItem item : drafts) {
            item.setSelectable(true);
            item.setChecked(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets only the title bar; callers either clear item selectability themselves, as
     * SelectAllClickListener does, or reload the list, as deleteDrafts does.
     */
    final void exitEditMode() {
        setLeftButtonVisible(true);
        leftButton.setVisibility(View.GONE);
        setRightTextRes(R.string.select);
    }

    private void findViews() {
        recyclerView = (VSRecyclerView) findViewById(R.id.recyclerView);

        leftButton = (TextView) findViewById(R.id.text_btn_left);
        leftButton.setOnClickListener(clickListener);
    }

    private void setupRecyclerView() {
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        Drawable drawable = getResources().getDrawable(R.drawable.search_word_divider);
        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(drawable);
        recyclerView.addItemDecoration(decoration);

        adapter = new VSRecyclerAdapter<>();
        adapter.setDefaultProvider(new DraftAdapter());
        recyclerView.setAdapter(adapter);
    }

    private void setupTitleBar() {
        setTitle(R.string.draft_box);
        setRightTextRes(R.string.select);
        leftButton.setText(R.string.cancel);
    }


    /**
     * Runs the query and rebuilds drafts on an io thread, then passes the list to the adapter on
     * the main thread. An empty result calls finish, and setItems still runs after it in the same
     * callback.
     */
    private void loadDrafts() {
        addDisposable(Observable.create((ObservableOnSubscribe<List<DraftItem>>) emitter -> {
            List<Draft> list = PublishDraftManager.getInstance().getDraftsByPublished(true);
            drafts.clear();
            for (Draft draft : list) {
                DraftItem item = new DraftItem(draft);
                drafts.add(item);
            }
            // Emits one value and never calls onComplete.
            emitter.onNext(drafts);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
            if (list == null || list.size() == 0) {
                finish();
            }
            adapter.setItems(list);
        }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Registration lets videoPublish receive events; onDestroy unregisters.
        RxBus.getInstance().register(this);
        setContentView(R.layout.activity_local_draft);

        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setTranslucentForView(this, 0, getRootView());

        // findViews has to come before setupTitleBar, which uses leftButton, and setupRecyclerView
        // before loadDrafts, whose callback uses adapter.
        findViews();
        setupTitleBar();
        setupRecyclerView();

        loadDrafts();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        RxBus.getInstance().unregister(this);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected int getTitleBarLayoutRes() {
        return R.layout.draft_box_title_bar;
    }

    /**
     * Closes the screen when an RxBus event with this key is posted while the activity is
     * registered.
     */
    @Subscribe(eventKey = 9000)
    public void videoPublish() {
        finish();
    }

    @Override
    protected void onRightTextClick(View v) {
        super.onRightTextClick(v);
        if (!editMode) {
            editMode = !editMode;
            enterEditMode();
        } else {
            ArrayList<Draft> drafts = new ArrayList<>();
            // Fills drafts with the checked Draft objects and returns their ids joined by commas.
            final String draftIds = collectSelectedIds(drafts);
            // With nothing checked, the tap does nothing and edit mode stays on.
            if(TextUtils.isEmpty(draftIds))return;
            CommonDialog dialog = new CommonDialog(this);
            dialog.setTitleRes(R.string.confirm_delete_drafts)
                    .setContent(R.string.cannot_restore_after_delete)
                    .setButtons(R.string.cancel, R.string.common_confirm)
                    .setClickListener(new DeleteDialogListener(this, dialog, draftIds,drafts))
                    .show();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocalDraftActivity.class));
    }

    /**
     * With items 3 and 7 checked, the result is 3,7 and the list receives those two drafts; with
     * none checked, the result is empty. The trailing comma is removed only when something was
     * appended.
     */
    private String collectSelectedIds(ArrayList<Draft> drafts) {
        StringBuilder idStr = new StringBuilder();
        for (DraftItem item : this.drafts) {
            if (item.isChecked()) {
                drafts.add(item.getDraft());
                idStr.append(item.getId());
                idStr.append(",");
            }
        }
        if (idStr.length() > 0) {
            idStr.deleteCharAt(idStr.length() - 1);
        }
        return idStr.toString();
    }

    /**
     * Deletes the stored rows by their id string, then each draft's file path and source path
     * files, then reloads, which finishes the screen if no drafts remain. An empty id string skips
     * all of it.
     */
    void deleteDrafts(String draftIds, ArrayList<Draft> drafts) {
        if(!TextUtils.isEmpty(draftIds)){
            PublishDraftManager.getInstance().deleteDrafts(draftIds);
            for(Draft draft:drafts){
                FileUtils3.deleteFile(draft.getFilePath());
                FileUtils3.deleteFile(draft.getSourcePath());
            }
            loadDrafts();
        }
    }

    @Override
    protected String getPageName() {
        return "draft";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
