/*
 * Opens a popup offering two relation choices, type 1 and type 4, when the header's extra row is
 * tapped, and applies the chosen type to the form. On selection it stores the type, fills
 * idNumberField with the matching label and refreshes the tip text.
 */
package com.baidu.eureka.page.authentication;

import android.view.View;

import com.baidu.eureka.R;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

@Instrumented
class AuthSettingClickListener implements View.OnClickListener {
    final AuthEntryCertFragment fragment;

    AuthSettingClickListener(AuthEntryCertFragment owner) {
        this.fragment = owner;
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        // Each label is paired with a type code, 1 or 4, that the rest of the form switches on.
        List<AuthSettingPopupView.SettingPopupItem> items = new ArrayList<>();
        items.add(new AuthSettingPopupView.SettingPopupItem("\u8eab\u4efd\u8bc1\u59d3\u540d",
                1));
        items.add(new AuthSettingPopupView.SettingPopupItem("\u522b\u540d", 4));
        AuthSettingPopupView.show(fragment.getActivity().getSupportFragmentManager(),
                items, new AuthSettingPopupView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int type) {
                        // Stored before updateWhitelistText runs, because that method's switch
                        // reads nameTypeState.
                        fragment.viewModel.nameTypeState.set(type);
                        // A type other than 1 or 4 leaves idNumberField unchanged; setting it
                        // fires PlaceholderVisibilityCallback, which recomputes the submit state.
                        if (type == 1) {
                            fragment.viewModel.idNumberField.set(fragment.getString(R.string.auth_entry_cert_realname));
                        } else if (type == 4) {
                            fragment.viewModel.idNumberField.set(fragment.getString(R.string.auth_entry_cert_another_name));
                        }
                        fragment.updateWhitelistText();
                    }
                });
        XrayTraceInstrument.exitViewOnClick();
    }
}
