/*
 * Lets the user edit which tags of one tag type are selected. onCreate reads the type from the
 * intent and asks TagPresenter for the list. onTagListResult then fills selectedTags,
 * unselectedTags and a baseline copy, originalSelectedTags. Two flow layouts show the two lists
 * through adapters that call selectTag and deselectTag on a tap. Those methods move a tag between
 * the lists, keeping one to five selected, and refresh both layouts. Saving sends the selected
 * ids; on success a TagChangeEvent is posted on RxBus and the screen finishes. Leaving with
 * unsaved changes asks for confirmation first.
 */
package com.baidu.eureka.page.tag;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.Tag;
import com.baidu.eureka.network.TagEditV1;
import com.baidu.eureka.network.TagListV1;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.widget.flowlayout.TagFlowLayout;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签设置
 */
@Instrumented
public class TagActivity extends BaseKsActivity implements TagView {
    /**
     * Intent extra key for the tag type. start writes it and onCreate reads it, with a default of
     * 0.
     */
    private static final String EXTRA_TAG_TYPE = "TAG_TYPE_EXTRA";

    @BindView(R.id.selected_desc)
    public TextView mSelectedDescTv;
    @BindView(R.id.selected_flow_layout)
    public TagFlowLayout mSelectedFlowLayout;
    @BindView(R.id.unselect_flow_layout)
    public TagFlowLayout mUnSelectFlowLayout;

    private int tagType;

    private List<Tag> selectedTags = new ArrayList<>();
    private List<Tag> unselectedTags = new ArrayList<>();
    /**
     * Selection as loaded from the server, kept apart from selectedTags as the baseline for
     * hasChanges.
     */
    private List<Tag> originalSelectedTags = new ArrayList<>();

    /**
     * Created on first use and reused on later back presses.
     */
    private CommonDialog alertDialog;

    /**
     * The presenter reports back through the TagView callbacks that this activity implements.
     */
    TagPresenter presenter = new TagPresenter(this);

    public boolean isLoginRequired() {
        return true;
    }

    /**
     * The selection counts as changed when the sizes differ or any selected tag is missing from
     * the baseline; order is ignored. With baseline [A, B], selection [B, A] is unchanged while
     * [A, C] is changed. contains compares tags with Tag.equals.
     */
    private boolean hasChanges() {
        if (originalSelectedTags.size() != selectedTags.size()) {
            return true;
        }

        for (Tag t : selectedTags) {
            if (!originalSelectedTags.contains(t)) {
                return true;
            }
        }
        return false;
    }


    private void initToolbar() {
        setTitle(getString(R.string.tag_activity_title));
        setTitleBarBackgroundRes(R.color.theme_color);
        setTitleTextColor(R.color.framework_title_text);
        setRightTextVisible(true);
        setRightTextRes(R.string.tag_save_btn);
        setRightTextColor(R.color.framework_title_text);
        // Save sends a request only when something changed; otherwise the button just closes the
        // screen.
        setRightTextClickListener(v -> {
            if (hasChanges()) {
                save();
            } else {
                finish();
            }
        });
    }

    private void initDescription() {
        // The second half is wrapped in a font tag, so Html.fromHtml colours it differently from
        // the first.
        String desc = getString(R.string.tag_selected_desc) + "<font color=\"#4D4A63\">" +
                getString(R.string.tag_selected_desc2) + "</font>";
        mSelectedDescTv.setText(Html.fromHtml(desc));
    }

    /**
     * 弹出对话框
     */
    private void showExitDialog() {
        if (alertDialog == null) {
            alertDialog = new CommonDialog.DialogFactory().create(this);
        }
        // Title, text, buttons and listener are set on every show, including when the dialog is
        // reused.
        alertDialog.setTitleRes(R.string.tag_alert_title);
        alertDialog.setContent(R.string.tag_alert_content);
        alertDialog.setButtons(R.string.tag_cancel, R.string.tag_confirm);
        alertDialog.setClickListener(new TagDialogListener(this));
        alertDialog.show();
    }

    /**
     * 点击保存
     */
    public void save() {
        // Joins ids with commas and drops the trailing one, so ids 12 and 34 give "12,34". This
        // needs at least one selected tag; deselectTag refuses to remove the last one.
        String ids = "";
        for (Tag t : selectedTags) {
            ids = ids + t.tagId + ",";
        }
        ids = ids.substring(0, ids.length() - 1);
        presenter.requestTagEdit(ids);
    }

    public void loadTagList(int tagType) {
        presenter.requestTagList(tagType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        initToolbar();
        initDescription();
        // Read before loading because the request needs it. A missing extra gives 0.
        tagType = getIntent().getIntExtra(EXTRA_TAG_TYPE, 0);
        loadTagList(tagType);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    /**
     * 重新加载
     */
    @Override
    protected void onEmptyViewClick() {
        loadTagList(tagType);
    }

    @Override
    protected void onErrorViewClick() {
        loadTagList(tagType);
    }

    public static void start(Context c, int tagType) {
        Intent it = new Intent(c, TagActivity.class);
        it.putExtra(EXTRA_TAG_TYPE, tagType);
        c.startActivity(it);
    }

    /**
     * 取消选中
     */
    void deselectTag(Tag tag) {
        if (selectedTags.size() <= 1) {   // 选中的至少要保留一个
            ToastUtils.showShort(this, R.string.tag_selected_min_count);
        } else {
            // Moves the tag to the other list, then notifies both adapters so both layouts redraw.
            selectedTags.remove(tag);
            unselectedTags.add(tag);
            mUnSelectFlowLayout.getAdapter().notifyDataChanged();
            mSelectedFlowLayout.getAdapter().notifyDataChanged();
        }
    }

    @Override
    public void onBackClick(View v) {
        // Unsaved changes go through the exit dialog, whose cancel button discards them and whose
        // confirm button saves.
        if (hasChanges()) {
            showExitDialog();
        } else {
            super.onBackClick(v);
        }
    }

    private void showUnselectedTags(List<Tag> unselectedTags) {
        // Appends rather than replaces, then builds a new adapter over the field list.
        this.unselectedTags.addAll(unselectedTags);
        mUnSelectFlowLayout.setAdapter(new TagUnselectedAdapter(this, this.unselectedTags));
    }

    @Override
    public void onTagListResult(TagListV1 response, ErrorCode error) {
        // The content view is shown first, and a failure or a null body then switches to the error
        // view.
        showContentView();
        if (error == ErrorCode.SUCCESS) {   // 操作成功
            if (response != null) {
                showTagList(response);
            } else {
                showErrorView();
            }
        } else {  // 操作出错
            showErrorView();
        }
    }

    @Override
    public void onTagEditResult(TagEditV1 response, ErrorCode error) {
        // Success needs a SUCCESS code, a body and result 0. Anything else keeps the screen open
        // with an error toast, so the user can save again.
        if (error == ErrorCode.SUCCESS && response != null && response.result == 0) {
            TagChangeEvent event = new TagChangeEvent();
            event.selectedTags = selectedTags;
            event.tagType = tagType;
            // Posted under bus code 3000; the event holds the selectedTags list itself.
            RxBus.getInstance().post(3000, event);
            finish();
        } else {
            ToastUtils.showLong(TagActivity.this, R.string.tag_upload_error);
        }
    }

    private void showTagList(TagListV1 response) {
        showSelectedTags(response.selected);
        showUnselectedTags(response.others);
    }

    private void showSelectedTags(List<Tag> selectedTags) {
        // Both the baseline and the working list receive the server selection, and hasChanges
        // compares them later.
        originalSelectedTags.addAll(selectedTags);
        this.selectedTags.addAll(selectedTags);
        mSelectedFlowLayout.setAdapter(new TagSelectedAdapter(this, this.selectedTags));
    }

    /**
     * 选中
     */
    void selectTag(Tag tag) {
        if (selectedTags.size() >= 5) { // 选中标签最多有 5 个
            ToastUtils.showShort(TagActivity.this, R.string.tag_selected_max_count);
        } else {
            unselectedTags.remove(tag);
            selectedTags.add(tag);
            mUnSelectFlowLayout.getAdapter().notifyDataChanged();
            mSelectedFlowLayout.getAdapter().notifyDataChanged();
        }
    }

    @Override
    protected String getPageName() {
        return "tag_edit" ;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
