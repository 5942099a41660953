/*
 * Opens the bundled user_protocol.html asset in WebActivity when clicked, titled with the
 * user-agreement label; the trace enter and exit calls bracket the launch.
 */
package com.baidu.eureka.page.authentication;

import android.view.View;

import com.baidu.eureka.page.web.WebActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class UserProtocolClickListener implements View.OnClickListener {
    final AuthHomeFragment presenter;

    UserProtocolClickListener(AuthHomeFragment owner) {
        this.presenter = owner;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        presenter.startActivity(WebActivity.createIntent(presenter.getActivity(),
                "file:////android_asset/user_protocol.html", "用户协议", false, false, ""));
        XrayTraceInstrument.exitViewOnClick();
    }
}
