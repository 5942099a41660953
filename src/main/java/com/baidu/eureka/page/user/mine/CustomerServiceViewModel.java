/*
 * Collects a callback phone number and hour and submits them through CardConsultPresenter, which
 * reports back through onResult. The view feeds input through phoneChangedCommand and
 * hourChangedCommand. submitCommand checks both values, shows a dialog and sends the request.
 * onResult closes the dialog and either shows the error or confirms and finishes.
 */
package com.baidu.eureka.page.user.mine;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.eureka.framework.base.BaseModel2;
import com.baidu.eureka.framework.base.BaseViewModel;
import com.baidu.eureka.framework.binding.command.BindingCommand;
import com.baidu.eureka.event.SingleLiveEvent;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.page.common.SuccessToast;
import com.baidu.eureka.toast.ToastUtils;

public class CustomerServiceViewModel extends BaseViewModel<BaseModel2> implements CardConsultPresenter.ConsultCallback{
    private CardConsultPresenter submitter = new CardConsultPresenter(this);
    public ObservableField<String> phone = new ObservableField<>("");
    /**
     * -1 means no hour has been chosen yet. submitCommand refuses any value of 0 or below.
     */
    private int callbackHour = -1;

    public CustomerServiceEvents events = new CustomerServiceEvents();
    public BindingCommand clickCommand = new BindingCommand<>(this::finish);


    public BindingCommand submitCommand = new BindingCommand(() -> {
        String number = phone.get();
        // A phone made only of spaces counts as missing, and a prompt asks the user for a callback
        // number.
        if(number == null || TextUtils.isEmpty(number.trim())) {
            showToast("请输入您的回电号码");
            return;
        }
        // This check blocks submission until hourChangedCommand has stored a positive hour.
        if(callbackHour <= 0 ) {
            showToast("请选择方便接电话的时间");
            return;
        }
        // The dialog opened here is closed in onResult, so the presenter must call back on both
        // success and failure.
        showDialog();
        submitter.requestCardConsult(number, callbackHour);
    });
    public BindingCommand<String> hourChangedCommand = new BindingCommand<>(hour -> {
        try {
            // Text that does not parse as an integer is ignored, and the previous hour stays in
            // place.
            callbackHour = Integer.valueOf(hour);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    });
    public BindingCommand<String> phoneChangedCommand = new BindingCommand<>(phoneStr -> phone.set(phoneStr));

    public BindingCommand closeCommand = new BindingCommand(() -> {
        events.items.sendNull();
    });



    public CustomerServiceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onResult(ErrorCode code, String message) {
        dismissDialog();
        // Only COMMON_ERR counts as a failure. Any other code is treated as success, which shows a
        // success toast and finishes.
        if(code == ErrorCode.COMMON_ERR) {
            ToastUtils.showLong(getApplication().getApplicationContext(), message);
        }else {
            SuccessToast.INSTANCE.showSuccessToast(getApplication().getApplicationContext(), "提交成功");
            finish();
        }
    }

    public class CustomerServiceEvents {
        public SingleLiveEvent items = new SingleLiveEvent();

    }
}
