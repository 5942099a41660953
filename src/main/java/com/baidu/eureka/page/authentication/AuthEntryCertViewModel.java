/*
 * Holds the form for certifying a personal entry: observable fields bound to the inputs, and plain
 * fields that loadCelebrity copies from a server record. canSubmit checks the chosen name type and
 * entry id against those loaded values and against identityMaterials, which is set from outside,
 * so loadCelebrity must run first.
 */
package com.baidu.eureka.page.authentication;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.framework.base.ToolbarViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.Lemma;

public class AuthEntryCertViewModel extends ToolbarViewModel {

    public ObservableField<String> lastNameField = new ObservableField<>("");
    public ObservableField<String> firstNameField = new ObservableField<>("");
    public ObservableField<String> idNumberField = new ObservableField<>("");
    public ObservableField<String> lemmaDescField = new ObservableField<>("");
    /**
     * Both start at 0, and canSubmit treats a nameTypeState of 0 as a case of its own.
     */
    public ObservableField<Integer> nameTypeState = new ObservableField<>(0);
    public ObservableField<Integer> lemmaIdState = new ObservableField<>(0);
    public BindingCommand submitCommand = new BindingCommand<>(new AuthSubmitAction(this));
    public String lemmaTitle = "";
    public ImagePickAdapter uploadTask;
    public AuthSubmitData.AuthIdentityMaterials identityMaterials;
    public boolean certified;
    public String celebrityName;
    public int lemmaId;
    public int nameType;
    public int certType;
    public boolean whiteUser;

    public AuthEntryCertViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Leaves every field unchanged when the record, its celebrity or its lemma is null, so values
     * from an earlier load survive.
     */
    public void loadCelebrity(CelebrityInfoV2 celebrity) {
        if (celebrity == null || celebrity.celebrity == null) {
            return;
        }
        Lemma lemma = celebrity.lemma;
        if (lemma == null) {
            return;
        }
        lemmaTitle = lemma.lemmaTitle;
        lemmaId = lemma.lemmaId;
        nameType = celebrity.nameType;
        // Only a whiteUser value of exactly 1 becomes true; 0, 2 or any other value gives false.
        whiteUser = celebrity.whiteUser == 1;
        celebrityName = celebrity.celebrity.name;
    }

    public void showCertTip() {
        setTitleText("认证个人词条");
    }

    public boolean canSubmit() {
        //特殊的证件类型校验
        if (certType == 11) {
            // For certType 11, the result is true only when whiteUser and certified both hold and
            // either the last-name field is empty with nameTypeState 0, or both states equal the
            // loaded lemmaId and nameType.
            if (((TextUtils.isEmpty(lastNameField.get()) && nameTypeState.get() == 0)
                    || (lemmaIdState.get() == lemmaId && nameTypeState.get() == nameType))
                    && whiteUser) {
                if (certType != 11) {
                    return TextUtils.isEmpty(lemmaTitle) && lemmaTitle.equals(lastNameField);
                }
                if (certified) {
                    return true;
                }
            }
            return false;
        }
        // For any other certType, celebrityName must equal lastName followed directly by
        // firstName, with no separator ("Li" + "Ming" matches "LiMing"). The user must also be
        // whitelisted, and nameTypeState must be 0 or both states must match the loaded values.
        if (TextUtils.isEmpty(celebrityName)
                || identityMaterials == null
                || !celebrityName.equals(identityMaterials.lastName + identityMaterials.firstName)
                || !whiteUser) {
            return false;
        }
        if (nameTypeState.get() == 0
                || (lemmaIdState.get() == lemmaId && nameTypeState.get() == nameType)) {
            return true;
        }
        return false;
    }

}
