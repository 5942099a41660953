/*
 * Wraps one Draft with list-only UI state: whether its row shows a checkbox and whether that box
 * is checked. Its getters read through to the draft and fall back to an empty string or zero when
 * the draft is null; getType returns the draft's duration.
 */
package com.baidu.eureka.videoclip.draft;

public class DraftItem {

    /**
     * For display
     */
    private boolean selectable;
    private boolean checked;

    private Draft draft;

    public DraftItem(Draft item) {
        this.draft = item;
    }

    public String getPath() {
        return draft != null ? draft.getSourcePath() : "";
    }

    public String getTitle() {
        return draft != null ? draft.getTitle() : "";
    }

    public Draft getDraft() {
        return draft;
    }

    public int getType() {
        return draft != null ? draft.getDuration() : 0;
    }

    public String getTag() {
        return draft != null ? draft.getTag() : "";
    }

    public long getId() {
        return draft != null ? draft.getId() : 0;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
