package com.baidu.eureka.page.profile;

/**
 * The confirm dialog model of the card and avatar editors; its message is the dialog's content.
 */
public class ConfirmDialogModel extends DialogViewModel {

    public String getMessage() {
        return getContent();
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public void setListener(DialogCallback.OnLeftClickListener listener) {
        setCallback(listener::onLeftClick);
    }

    public void setConfirmCallback(DialogViewModel.ConfirmCallback callback) {
        setCallback(callback);
    }

    public interface ConfirmCallback extends DialogViewModel.ConfirmCallback {
    }
}
