/*
 * Holds the state of the "add proof" page. The page edits either a personal card's title or an
 * achievement's description, together with proof pictures, and mIsPerson picks which one. State
 * arrives through the setters, and initImageList turns null picture lists into empty ones. Tapping
 * the toolbar's right text validates the input. It then writes the header text and the uploaded
 * picture URLs and sources into the active card, which is changed in place, and finally fires the
 * apply event for observers.
 */
package com.baidu.eureka.page.authentication.identify;

import android.app.Application;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.R;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.network.CardAchievement;
import com.baidu.eureka.network.CardPersonal;
import com.baidu.eureka.page.authentication.ImagePickAdapter;
import com.baidu.eureka.page.authentication.ImagePickInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the title (personal card) or one achievement with its proof images; "完成" hands the
 * edited card back to the caller through {@link Events#getApplyLiveData()}.
 */
public class AuthAddIdentityViewModel extends ToolbarViewModel {

    /**
     * Groups the events the page observes; in this code the apply event is its only member.
     */
    public static class Events {
        private final SingleLiveEvent<Object> applyLiveData = new SingleLiveEvent<>();

        public SingleLiveEvent<Object> getApplyLiveData() {
            return applyLiveData;
        }
    }

    private final Events events = new Events();
    private CardAchievement cardAchievement;
    private CardPersonal cardPersonal;
    /**
     * Picks the card that rightTextOnClick writes to and the prompt shown when the text is too
     * short. The matching card, cardPersonal when true and cardAchievement when false, must be set
     * before the click, or the assignment fails.
     */
    private boolean mIsPerson;
    private String headerTitleS;
    private List<String> certPicUrlList;
    private List<String> certPicList;
    private String noTitleReason;
    private int maxNameLength;
    /**
     * Set from outside. While it is false, submitting stops at the first check, so the card is
     * never written.
     */
    private boolean reachMinLength;
    private ImagePickAdapter adapter;

    public AuthAddIdentityViewModel(@NonNull Application application) {
        super(application);
        setTitleText("添加证明");
        setRightText("完成");
        setRightTextVisible(0);
    }

    public Events getEvents() {
        return events;
    }

    public CardAchievement getCardAchievement() {
        return cardAchievement;
    }

    public void setCardAchievement(CardAchievement cardAchievement) {
        this.cardAchievement = cardAchievement;
    }

    public CardPersonal getCardPersonal() {
        return cardPersonal;
    }

    public void setCardPersonal(CardPersonal cardPersonal) {
        this.cardPersonal = cardPersonal;
    }

    public boolean isPerson() {
        return mIsPerson;
    }

    public void setPerson(boolean isPerson) {
        mIsPerson = isPerson;
    }

    public String getHeaderTitleS() {
        return headerTitleS;
    }

    public void setHeaderTitleS(String headerTitleS) {
        this.headerTitleS = headerTitleS;
    }

    public List<String> getCertPicUrlList() {
        return certPicUrlList;
    }

    public void setCertPicUrlList(List<String> certPicUrlList) {
        this.certPicUrlList = certPicUrlList;
    }

    public List<String> getCertPicList() {
        return certPicList;
    }

    public void setCertPicList(List<String> certPicList) {
        this.certPicList = certPicList;
    }

    public String getNoTitleReason() {
        return noTitleReason;
    }

    public void setNoTitleReason(String noTitleReason) {
        this.noTitleReason = noTitleReason;
    }

    /**
     * The audit's reason for a rejected title or achievement, shown above the input.
     */
    public String getErrorTitleTip() {
        return noTitleReason;
    }

    public int getMaxNameLength() {
        return maxNameLength;
    }

    public void setMaxNameLength(int maxNameLength) {
        this.maxNameLength = maxNameLength;
    }

    public void setReachMinLength(boolean reachMinLength) {
        this.reachMinLength = reachMinLength;
    }

    public ImagePickAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ImagePickAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * A card without pictures gets empty lists.
     */
    public void initImageList() {
        // Only null lists are replaced; an existing list, even an empty one, is kept as it is.
        if (certPicUrlList == null) {
            certPicUrlList = new ArrayList<>();
        }
        if (certPicList == null) {
            certPicList = new ArrayList<>();
        }
    }

    @Override
    public void rightTextOnClick() {
        // Checks run in order: minimum length, then uploads in progress, then images that still
        // need uploading. The first one that fails shows a toast and returns before the card is
        // touched.
        if (!reachMinLength) {
            showToast(mIsPerson ? "请输入您的头衔" : "请输入您的成就");
            return;
        }
        if (adapter.hasUploading()) {
            showToast(R.string.auth_uploading_pic);
            return;
        }
        if (adapter.hasNeedUpload()) {
            showToast(R.string.auth_upload_pic_fail);
            return;
        }
        List<String> urls = new ArrayList<>();
        List<String> pics = new ArrayList<>();
        for (ImagePickInfo info : adapter.getImageList()) {
            // Images with no upload result or an empty picSrc are skipped, so the two lists grow
            // together and stay index-aligned. For example, three images where one never uploaded
            // give two URLs and two sources.
            if (info.getUploadPic() != null && !TextUtils.isEmpty(info.getUploadPic().picSrc)) {
                urls.add(info.getUploadPic().picUrl);
                pics.add(info.getUploadPic().picSrc);
            }
        }
        // New lists replace the card's old ones instead of being appended to, so pictures removed
        // in the adapter also disappear from the card.
        if (mIsPerson) {
            cardPersonal.title = headerTitleS;
            cardPersonal.certPicUrls = urls;
            cardPersonal.certPics = pics;
        } else {
            cardAchievement.desc = headerTitleS;
            cardAchievement.certPicUrls = urls;
            cardAchievement.certPics = pics;
        }
        // Fired only after the card fields are assigned, so an observer reading the card sees the
        // final values.
        events.getApplyLiveData().call();
    }
}
