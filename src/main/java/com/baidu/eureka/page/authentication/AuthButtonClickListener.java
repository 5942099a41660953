/*
 * Click handler for the area screen's title: it starts a face-ID check from the owning fragment's
 * activity, and AuthTokenCallback takes the returned key on to verification.
 */
package com.baidu.eureka.page.authentication;

import android.view.View;

import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
class AuthButtonClickListener implements View.OnClickListener {
    final AuthAreaFragment owner;

    AuthButtonClickListener(AuthAreaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        XrayTraceInstrument.enterViewOnClick(this, view);
        AuthPassportUtils.checkFaceId(owner.getActivity(), new AuthTokenCallback(this));
        XrayTraceInstrument.exitViewOnClick();
    }
}
