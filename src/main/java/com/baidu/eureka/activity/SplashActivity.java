package com.baidu.eureka.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.eureka.R;
import com.baidu.eureka.app.MessageConsumer;
import com.baidu.eureka.app.SafeHandler;
import com.baidu.eureka.common.permission.PermissionHelper;
import com.baidu.eureka.common.permission.Permissions;
import com.baidu.eureka.common.util.ActivityLauncher;
import com.baidu.eureka.common.util.EventBusUtil;
import com.baidu.eureka.common.widget.dialog.DialogFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows the splash screen, makes sure the required permissions are held, then opens IndexActivity
 * after 2 s.
 */
public class SplashActivity extends Activity implements MessageConsumer, PermissionHelper.PermissionCallbacks {

    private static final int WHAT_GO_TO_INDEX = 0;
    private static final long SPLASH_DELAY_MS = 2000L;

    @BindView(R.id.iv_splash)
    ImageView mSplashIv;

    private SplashHandler handler = new SplashHandler(this);
    private List<String> permissionList;
    boolean skipNextResume;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // An instance brought to the front of an existing task closes at once, without binding or
        // registering with the handler, so it never opens the index.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            ButterKnife.bind(this);
            handler.register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A single skip: this resume does nothing and the flag is reset.
        if (skipNextResume) {
            skipNextResume = false;
        } else if (!PermissionHelper.hasPermissions(this, Permissions.REQUIRED)) {
            // The list is built from REQUIRED only once and reused on later resumes.
            if (permissionList == null) {
                permissionList = new ArrayList<>();
                for (String s : Permissions.REQUIRED) {
                    permissionList.add(s);
                }
            }
            // The dialog shows again on every resume until all required permissions are granted.
            showPermissionDialog(true);
        } else {
            scheduleGoToIndex();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The index is scheduled only when every required permission is in this single grant. A
        // partial grant waits.
        if (perms.size() == Permissions.REQUIRED.length) {
            scheduleGoToIndex();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        DialogFactory dialogFactory = new DialogFactory(this);
        dialogFactory.setTitle(R.string.settings_tip);
        dialogFactory.setContent(getString(R.string.settings_rationale));
        dialogFactory.setContentGravity(Gravity.CENTER);
        dialogFactory.setButtonRes(R.string.cancel, R.string.app_settings);
        dialogFactory.setCancelable(false);
        dialogFactory.setCanceledOnTouchOutside(false);
        dialogFactory.setOnButtonClickListener(new SettingsDialogListener(this));
        dialogFactory.show();
    }

    /**
     * Delivers messages only while the activity exists and is not finishing, so a delayed
     * go-to-index does not reach a closing splash.
     */
    private static class SplashHandler extends SafeHandler<Activity, MessageConsumer> {

        public SplashHandler(Activity activity) {
            super(activity);
        }

        @Override
        public void dispatch(LinkedList<MessageConsumer> consumerList, Message msg) {
            for (MessageConsumer consumer : consumerList) {
                if (consumer != null) {
                    consumer.handleMessage(msg);
                }
            }
        }

        @Override
        public boolean isTargetValid(Activity activity) {
            return activity != null && !activity.isFinishing();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Opening the index also closes the splash, so back from the index does not return here.
        if (msg.what == WHAT_GO_TO_INDEX) {
            ActivityLauncher.start(this, IndexActivity.class.getName());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.clear();
        handler.unregister(this);
        EventBusUtil.unregister(this);
    }

    final void exitSplash() {
        finish();
    }

    @Override
    public void finish() {
        // Every finish, including the early exit in onCreate, uses the fade. Android applies the
        // transition only when it is called right after finish.
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // The handler is cleared before leaving so the pending go-to-index is dropped.
        handler.clear();
        super.onBackPressed();
    }

    private void showPermissionDialog(boolean exitOnCancel) {
        DialogFactory dialogFactory = new DialogFactory(this);
        dialogFactory.setTitleRes(R.string.open_baike);
        dialogFactory.setContent(getString(R.string.permissions_tip));
        dialogFactory.setButtonText("", getString(R.string.ask_submit_btn_text));
        dialogFactory.setCancelable(false);
        dialogFactory.setCanceledOnTouchOutside(false);
        dialogFactory.setOnButtonClickListener(new PermissionDialogListener(this, exitOnCancel));
        dialogFactory.show();
    }

    private void scheduleGoToIndex() {
        handler.sendEmptyMessageDelayed(WHAT_GO_TO_INDEX, SPLASH_DELAY_MS);
    }
}
