/*
 * Screen for entering a four-part invitation code. Four text fields move focus forward as each is
 * filled. When the last field changes while all four hold text, their joined contents are sent to
 * the server for validation. An inner RxRequestHelper subclass reduces every outcome to either the
 * response with SUCCESS or null with COMMON_ERR, and passes it to a callback built from this
 * activity. initViews uses the edit text fields, so it runs after setContentView.
 */
package com.baidu.eureka.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.CelebrityValidateV1;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class UserInviteCodeActivity extends BaseKsActivity {
    @BindView(R.id.user_invite_code_input_1)
    EditText mEditText1;
    @BindView(R.id.user_invite_code_input_2)
    EditText mEditText2;
    @BindView(R.id.user_invite_code_input_3)
    EditText mEditText3;
    @BindView(R.id.user_invite_code_input_4)
    EditText mEditText4;

    private InviteCodeValidator validator;
    String passFlag = "pass";

    private void initViews() {
        setTitle("激活邀请码");
        setLeftButtonVisible(false);
        setRightButtonVisible(true);
        // Closing is done only through the right button (a close mark), because the left one is hidden.
        setRightButtonIconRes(R.drawable.start_ic_close);
        setRightButtonClickListener(v -> finish());
        // Each field gets its own watcher that knows which field it watches, so onTextChanged can
        // pick the next field.
        XrayTraceInstrument.addTextChangedListener(mEditText1, new CodeInputWatcher(mEditText1));
        XrayTraceInstrument.addTextChangedListener(mEditText2, new CodeInputWatcher(mEditText2));
        XrayTraceInstrument.addTextChangedListener(mEditText3, new CodeInputWatcher(mEditText3));
        XrayTraceInstrument.addTextChangedListener(mEditText4, new CodeInputWatcher(mEditText4));
        mEditText1.setFocusable(true);
        mEditText1.setFocusableInTouchMode(true);
        mEditText1.requestFocus();
        // The validator is built last and reads validateCallback, which field initialization has
        // already set before onCreate runs.
        validator = new InviteCodeValidator(validateCallback);
    }

    /**
     * Created once with this activity, before any view setup.
     */
    private ValidateCallback validateCallback = new InviteCodeCallback(this);

    /**
     * Passes the joined code to the validator; this only works after initViews has created it.
     */
    public void setTitleText(String code) {
        validator.submitCode(code);
    }

    /**
     * Launches the screen with an explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserInviteCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_code);
        initViews();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "invite_code";
    }

    /**
     * Watches one field; onTextChanged picks the next step based on which field this is.
     */
    class CodeInputWatcher implements TextWatcher {
        EditText editText;

        public CodeInputWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Changes that leave the field empty do nothing, so clearing a field never moves
            // focus. The setText("") calls below fire the later fields' watchers, but those return
            // here at once.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // Typing in an earlier field clears every later field and focuses the next one. For
            // example, editing field 2 empties fields 3 and 4 and focuses field 3, so the code is
            // re-entered from left to right.
            if (editText == mEditText1) {
                mEditText2.setText("");
                mEditText3.setText("");
                mEditText4.setText("");
                mEditText2.setFocusable(true);
                mEditText2.setFocusableInTouchMode(true);
                mEditText2.requestFocus();
            } else if (editText == mEditText2) {
                mEditText3.setText("");
                mEditText4.setText("");
                mEditText3.setFocusable(true);
                mEditText3.setFocusableInTouchMode(true);
                mEditText3.requestFocus();
            } else if (editText == mEditText3) {
                mEditText4.setText("");
                mEditText4.setFocusable(true);
                mEditText4.setFocusableInTouchMode(true);
                mEditText4.requestFocus();
            } else if (editText == mEditText4) {
                // Submits only when all four fields have text. A change in the fourth field is the
                // only trigger, so each new non-empty change there sends the code again.
                if (!TextUtils.isEmpty(mEditText1.getText()) &&
                        !TextUtils.isEmpty(mEditText2.getText()) &&
                        !TextUtils.isEmpty(mEditText3.getText()) &&
                        !TextUtils.isEmpty(mEditText4.getText())) {
                    setTitleText(mEditText1.getText().toString() +
                            mEditText2.getText().toString() +
                            mEditText3.getText().toString() +
                            mEditText4.getText().toString());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }


    public interface ValidateCallback extends ActivityCallback {
        void onValidated(CelebrityValidateV1 info, ErrorCode errorCode);
    }

    /**
     * Non-static inner class, so each validator holds a reference to the activity.
     */
    public class InviteCodeValidator extends RxRequestHelper {

        private ValidateCallback callback;

        public InviteCodeValidator(ValidateCallback callback) {
            this.callback = callback;
        }

        /**
         * Both outcomes go through handleResult; an error passes its local error code.
         */
        public void submitCode(String code) {
            requestSafely(HttpHelper.api().celebrityValidateV1(code),
                    response -> handleResult(response, ErrorCode.SUCCESS),
                    error -> handleResult(null, error.getLocalErrorCode())
            );
        }

        /**
         * Any failure, including a SUCCESS code with a null response, is reported as COMMON_ERR
         * with null info, so the callback never sees the specific error code.
         */
        private void handleResult(CelebrityValidateV1 response, ErrorCode errorCode) {
            if (errorCode == ErrorCode.SUCCESS && response != null) {
                callback.onValidated(response, ErrorCode.SUCCESS);
            } else {
                callback.onValidated(null, ErrorCode.COMMON_ERR);
            }
        }

    }
}
