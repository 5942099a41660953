package com.baidu.ufosdk.ui;

import com.baidu.ufosdk.util.LogUtil;

/**
 * Deletes one picture after confirmation. index is 1-based, and any value other than 1 or 2
 * deletes the third picture.
 */
class DeleteConfirmListener implements ConfirmDialog.ConfirmDialogCallback {
    final FeedbackEditActivity activity;
    final int index;
    final ConfirmDialog dialog;

    DeleteConfirmListener(FeedbackEditActivity activity,
                          int index,
                          ConfirmDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        LogUtil.log("DeleteConfirmDialog --> confirm clicked!");
        // 删除图片
        switch (index) {
            case 1:
                // Shifts later paths down one key so picPaths stays aligned with picData. For
                // example, with 3 pictures, paths at "1" and "2" move to "0" and "1", and "2" is
                // dropped.
                switch (activity.picData.size()) {
                    case 1:
                        activity.picPaths.remove("0");
                        break;
                    case 2:
                        activity.picPaths.put("0",
                                activity.picPaths.get("1"));
                        activity.picPaths.remove("1");
                        break;
                    case 3:
                        activity.picPaths.put("0",
                                activity.picPaths.get("1"));
                        activity.picPaths.put("1",
                                activity.picPaths.get("2"));
                        activity.picPaths.remove("2");
                        break;

                    default:
                        break;
                }
                // picData.remove shifts the list itself; only the map needs manual shifting.
                activity.picData.remove(0);
                break;
            case 2:
                switch (activity.picData.size()) {
                    case 2:
                        activity.picPaths.remove("1");
                        break;
                    case 3:
                        activity.picPaths.put("1",
                                activity.picPaths.get("2"));
                        activity.picPaths.remove("2");
                        break;

                    default:
                        break;
                }
                activity.picData.remove(1);
                break;
            default:
                // Requires three pictures, since remove(2) on a shorter list throws
                // IndexOutOfBoundsException.
                activity.picPaths.remove("2");
                activity.picData.remove(2);
                break;
        }
        // 刷新图片界面
        activity.refreshPicViews();
        // The dialog is dismissed only after the picture views are refreshed.
        dialog.dismiss();
    }

    @Override
    public void onCancel() {
        LogUtil.log("DeleteConfirmDialog --> cancel clicked!");
        dialog.dismiss();
    }
}
