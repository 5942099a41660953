/*
 * A plain holder with no logic: whoever builds the dialog fills the three fields and the dialog
 * reads them back, so any field left unset reads as null.
 */
package com.baidu.eureka.page.profile;

/**
 * A confirm dialog's title and content, and what its confirm button runs.
 */
public class DialogViewModel {
    private String title;
    private String content;
    /**
     * Null until setCallback runs, and nothing here checks it before it is read.
     */
    private ConfirmCallback callback;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ConfirmCallback getCallback() {
        return callback;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
