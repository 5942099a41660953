/*
 * Shows the fixed post-submission dialog on the owning AuthHomeFragment when run, passing null as
 * the third argument.
 */
package com.baidu.eureka.page.authentication;

class AuditSuccessToastRunnable implements Runnable {
    final AuthHomeFragment presenter;

    AuditSuccessToastRunnable(AuthHomeFragment owner) {
        this.presenter = owner;
    }

    @Override
    public void run() {
        presenter.showReasonDialog("提交成功",
                "审核结果会在12小时内发送系统消息中，请耐心等待",
                null);
    }
}
