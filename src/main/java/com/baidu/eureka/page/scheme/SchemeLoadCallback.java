/*
 * Ends a SchemeActivity once SchemeManager reports back. It opens the main page unless a model
 * came back with isStartPageSuccess true, and it finishes the activity on both success and
 * failure.
 */
package com.baidu.eureka.page.scheme;

class SchemeLoadCallback implements SchemeManager.SchemeCallback {

    final SchemeActivity activity;

    SchemeLoadCallback(SchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SchemeModel model) {
        if (model == null) {
            activity.openMainPage();
        } else {
            if (!model.isStartPageSuccess) {
                activity.openMainPage();
            }
        }

        activity.finish();
    }

    @Override
    public void onFail() {
        activity.openMainPage();
        activity.finish();
    }
}
