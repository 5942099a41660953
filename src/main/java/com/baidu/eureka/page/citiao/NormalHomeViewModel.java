/*
 * Loads the user's celebrity info through AuthAccountManager, which reports back through onResult.
 * onResult derives the upgrade tip text, the edit flag, a TipStatus and the lemma URL, and pushes
 * them to the SingleLiveEvents in uiData. Loads run on every onResume without cache and on RxBus
 * event 6003 with cache, but the bus event arrives only while registerRxBus is in effect.
 * actionCommand then acts on whichever tipStatus the last result produced.
 */
package com.baidu.eureka.page.citiao;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.R;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.profile.ProfileFragment;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.rxbus.Subscribe;

import timber.log.Timber;

public class NormalHomeViewModel extends BaseViewModel implements AuthAccountManager.AuthResultCallback {
    private static final String TAG = "NormalHomeViewModel";

    public CelebrityInfoV2 celebrityInfo;

    /**
     * Head tip states: the UPGRADE group applies to identity types 0 and 1, and the CONTENT group
     * to all other identity types.
     */
    enum TipStatus {
        HIDE_TIP,
        UPGRADE, UPGRADE_FAILED, UPGRADE_WAITING,
        CONTENT_ADD, CONTENT_FAILED, CONTENT_WAITING
    }

    public class UiData {
        SingleLiveEvent<TipStatus> status = new SingleLiveEvent<>();
        SingleLiveEvent<String> lemmaUrl = new SingleLiveEvent<>();
        SingleLiveEvent<String> tipText = new SingleLiveEvent<>();
        SingleLiveEvent<Object> addContentEvent = new SingleLiveEvent<>();
        SingleLiveEvent<Object> failEvent = new SingleLiveEvent<>();
    }

    /**
     * Starts at UPGRADE and is changed only by updateTipStatus, so an unmatched status code keeps
     * the value from the previous result.
     */
    private TipStatus tipStatus = TipStatus.UPGRADE;

    /**
     * Last emitted lemma URL, kept so uiData.lemmaUrl fires only when the URL actually changes.
     */
    private String lemmaUrl = "";
    private String upgradeTip = "";
    private boolean editable = false;

    public UiData uiData = new UiData();

    /**
     * Dispatches on the current tipStatus. UPGRADE_WAITING, CONTENT_WAITING and HIDE_TIP fall to
     * default and do nothing. The numbers 1000 and 1001 passed to ProfileFragment.start tell apart
     * the add-content and failed-content entry points.
     */
    public BindingCommand actionCommand = new BindingCommand<>(() -> {
        switch (tipStatus) {
            case UPGRADE:
                uiData.tipText.setValue(upgradeTip);
                break;
            case UPGRADE_FAILED:
                uiData.failEvent.call();
                break;
            case CONTENT_ADD:
                if (editable) {
                    ProfileFragment.Companion.start(getApplication(), 1000);
                } else {
                    uiData.addContentEvent.call();
                }
                break;
            case CONTENT_FAILED:
                ProfileFragment.Companion.start(getApplication(), 1001);
                break;
            default:
                break;
        }
    });

    public NormalHomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Passes this view model as the callback, so the result returns through onResult rather than
     * as a return value.
     */
    void requestInfo(final boolean useCache) {
        AuthAccountManager.getInstance().loadCelebrityInfo(this, useCache);
    }

    @Override
    public void registerRxBus() {
        RxBus.getDefault().register(this);
    }

    @Override
    public void removeRxBus() {
        RxBus.getDefault().unregister(this);
    }

    @Subscribe(eventKey = 6003)
    public void onRefreshData() {
        requestInfo(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for fresh data (useCache false), while the bus refresh in onRefreshData
        // allows the cached copy.
        requestInfo(false);
    }

    @Override
    public void onResult(Object result) {
        // Any result that is not a CelebrityInfoV2 is ignored, and no state or event changes.
        if(result instanceof CelebrityInfoV2)
        {
            celebrityInfo = (CelebrityInfoV2)result;
            // The tooltip replaces upgradeTip only when it is non-empty and differs from the
            // stored text. "<br/>" tags become newlines, so "A<br/>B" is stored as "A\nB".
            if (celebrityInfo.identity != null && !TextUtils.isEmpty(celebrityInfo.identity.upgradeTooltip) &&
                    !TextUtils.equals(upgradeTip, celebrityInfo.identity.upgradeTooltip)) {
                upgradeTip = celebrityInfo.identity.upgradeTooltip;
                upgradeTip = upgradeTip.replaceAll("<br/>", "\n");
            }
            // Falls back to the string resource only while no tooltip has ever been stored,
            // because an empty tooltip in a later result keeps the earlier text.
            if (TextUtils.isEmpty(upgradeTip)) {
                upgradeTip = getString(R.string.citao_normal_head_tip_upgrade_dialog_content);
            }

            // Any editProtocol other than 1, including 0 or an unknown code, makes CONTENT_ADD
            // fire addContentEvent instead of opening the profile page.
            editable = celebrityInfo.editProtocol == 1;

            updateTipStatus(celebrityInfo);
            // The status is emitted on every result, even when it has not changed.
            uiData.status.setValue(tipStatus);


            // A result with no lemma leaves the previous URL and emits nothing.
            if (celebrityInfo.lemma != null && !TextUtils.equals(lemmaUrl, celebrityInfo.lemma.lemmaUrl)) {
                lemmaUrl = celebrityInfo.lemma.lemmaUrl;
                uiData.lemmaUrl.setValue(lemmaUrl);
            }
        }

    }
    /**
     * Leaves tipStatus unchanged when identity is missing. Identity types 0 and 1 select by
     * audit.authStatus: 0 gives UPGRADE, or HIDE_TIP when celebrity.type is 1, 11 or 16. Status 1
     * gives UPGRADE_WAITING and status 13 gives UPGRADE_FAILED. Any other authStatus keeps the old
     * value.
     */
    private void updateTipStatus(CelebrityInfoV2 celebrityInfo) {
        if (celebrityInfo == null || celebrityInfo.identity == null) return;

        int authType = celebrityInfo.identity.identityType;
        if (authType == 0 || authType == 1) {

            int authStatus = celebrityInfo.identity.audit.authStatus;
            if (authStatus == 0) {
                int type = celebrityInfo.celebrity.type;
                if (type != 1 && type != 11 && type != 16) {
                    tipStatus = TipStatus.UPGRADE;
                } else {
                    tipStatus = TipStatus.HIDE_TIP;
                }
            } else if (authStatus == 1) {
                tipStatus = TipStatus.UPGRADE_WAITING;
            } else if (authStatus == 13) {
                tipStatus = TipStatus.UPGRADE_FAILED;
            }
        } else {
            // Without a card, newCardStatus 1 means waiting and 2 means failed, and every other
            // value (0, 5 or unknown) falls back to CONTENT_ADD. With a card the state is always
            // CONTENT_ADD and a debug line is logged.
            if (celebrityInfo.hasCard == 0) {
                int newCardStatus = celebrityInfo.newCardStatus;
                if (newCardStatus == 0 || newCardStatus == 5) {
                    tipStatus = TipStatus.CONTENT_ADD;
                } else if (newCardStatus == 1) {
                    tipStatus = TipStatus.CONTENT_WAITING;
                } else if (newCardStatus == 2) {
                    tipStatus = TipStatus.CONTENT_FAILED;
                } else {
                    tipStatus = TipStatus.CONTENT_ADD;
                }
            } else {
                tipStatus = TipStatus.CONTENT_ADD;
                Timber.tag(TAG).d("loft身份且有线上卡片，应打开特型词条页...");
            }
        }

    }
}
