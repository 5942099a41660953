/*
 * Shows one message as a full-width, bottom-anchored dialog with a title, a formatted time,
 * scrollable HTML content and an optional action button whose label and click depend on the
 * message type. The constructor inflates the views before binding the message, so bindMessage can
 * rely on the view fields being set. A static instance handed out by getInstance lets callers
 * reuse an open dialog; dismiss, cancel and window detach clear it, so the next call builds a
 * fresh one. Touches pass through a GestureDetector with DialogFlingListener, so a downward fling
 * closes the dialog.
 */
package com.baidu.eureka.page.message;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.eureka.R;
import com.baidu.eureka.network.CelebrityInfoV2;
import com.baidu.eureka.network.Message;
import com.baidu.eureka.network.MessageExtCardV2;
import com.baidu.eureka.page.authentication.AuthAccountManager;
import com.baidu.eureka.page.common.html.HtmlUtils;
import com.baidu.eureka.page.profile.ProfileFragment;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.videoclip.CaptureUtils;

/**
 * 消息详情弹框
 */
public class MessageDetailDialog extends Dialog {
    /**
     * Instance
     */
    private static MessageDetailDialog instance;
    private TextView titleView;
    private TextView timeView;
    private TextView contentView;
    private Button actionButton;
    private GestureDetector gestureDetector;
    /**
     * Constructor context, used for dp conversion, the gesture detector, link handling and profile
     * launches.
     */
    private Context context;

    /**
     * While a dialog exists, later calls get it unchanged and their context and message are
     * ignored. The instance is cleared by dismiss, cancel, or when its window is detached.
     */
    public static MessageDetailDialog getInstance(Context context, Message message) {
        if (instance == null) {
            synchronized (MessageDetailDialog.class) {
                if (instance == null) {
                    instance = new MessageDetailDialog(context, message);
                }
            }
        }
        return instance;
    }

    /**
     * A dialog built directly here is not stored in instance, but its dismiss or cancel still
     * clears instance.
     */
    public MessageDetailDialog(Context context, Message message) {
        super(context, R.style.MessageDetailDialogStyle);
        this.context = context;
        initViews();
        bindMessage(message);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event for fling detection; its return value is ignored, so the
        // Dialog's default handling still decides the result.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private void initViews() {
        // Inflated with a null parent, so the root has no layout params until setContentView
        // attaches it; getLayoutParams below therefore has to come after setContentView.
        View contentView = getLayoutInflater().inflate(R.layout.layout_message_detail_dialog, null);
        titleView = contentView.findViewById(R.id.title_tv);
        timeView = contentView.findViewById(R.id.time_tv);
        // The local root view shadows the field, so the text view is stored through
        // this.contentView.
        this.contentView = contentView.findViewById(R.id.content_tv);
        // Lets long message text scroll inside its view instead of being cut off.
        this.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        actionButton = contentView.findViewById(R.id.action_btn);

        setContentView(contentView);

        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Fixes the root at 500dp, converted to pixels for this device.
        params.height = DisplayUtils.dpToPx(context, 500.0F);
        contentView.setLayoutParams(params);
        // The window fills the screen width, takes the content's height and sits on the bottom
        // edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        // Set last in the constructor; onTouchEvent relies on this field, which is non-null once
        // construction returns.
        gestureDetector = new GestureDetector(context, new DialogFlingListener(this));

    }

    private void bindMessage(final Message message) {
        titleView.setText(message.title);
        // createTime is passed as seconds; MessageTimeFormatter chooses between a today, this-year
        // or other-year format.
        timeView.setText(MessageTimeFormatter.formatTime(message.createTime));
        // Content is parsed as HTML, then plain URLs in the resulting text are turned into links.
        contentView.setText(HtmlUtils.fromHtml(message.content));
        HtmlUtils.linkifyUrls(context, contentView);

        // messageType picks the button: 2 shows a recapture button, 7 may show an audit-refused
        // button, and every other value hides it.
        switch (message.messageType) {
            case 1:
                actionButton.setVisibility(View.GONE);
                break;
            case 2:
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.message_detail_dialog_btn_recording);
                actionButton.setOnClickListener((v) -> {
                    // Dismissing first also clears the shared instance before the recapture flow
                    // starts.
                    this.dismiss();

                    CaptureUtils.startDraftRecapture(getContext(), message.entityId);
                });
                break;
            // Types 3 to 6 share the default branch and hide the button like any unlisted type.
            case 3: case 4: case 5: case 6:
            default:
                actionButton.setVisibility(View.GONE);
                break;
            case 7:
                // Only this card subtype can produce a button; every other path through case 7
                // reaches the hide below.
                if (message.ext._subType.equals("tplMessageExtCardV2")) {
                    MessageExtCardV2 card = message.ext.tplMessageExtCardV2;
                    // Needs a present card with status 2. The button is then hidden when entityId
                    // is below maxAuditId: entityId 5 with maxAuditId 8 hides it, while 8 with 8
                    // shows it.
                    if (card != null && card.status == 2) {
                        if (message.entityId < card.maxAuditId) {
                            actionButton.setVisibility(View.GONE);
                        } else {
                            actionButton.setVisibility(View.VISIBLE);
                        }
                        actionButton.setText(R.string.message_detail_dialog_btn_audit_refuse);
                        actionButton.setOnClickListener((v) -> {
                            // Celebrity info arrives asynchronously; a CelebrityInfoV2 result
                            // opens the profile page with 1003 when hasCard is 1 and 1001
                            // otherwise, and any other result type opens nothing.
                            AuthAccountManager.getInstance().getCelebrityInfo(result -> {
                                if (result instanceof CelebrityInfoV2) {
                                    CelebrityInfoV2 info = (CelebrityInfoV2) result;
                                    if (info.hasCard == 1) {
                                        ProfileFragment.Companion.start(context, 1003);
                                    } else {
                                        ProfileFragment.Companion.start(context, 1001);
                                    }
                                }
                                // Runs once the callback fires, whatever the result type.
                                this.dismiss();
                            });
                        });
                        // Skips the hide below once the button is set up.
                        break;
                    }
                }
                // Reached when case 7 has no qualifying card.
                actionButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared only when the stored dialog is this one, so detaching a different dialog leaves
        // the stored one in place.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void dismiss() {
        // Clearing after dismiss makes the next getInstance call build a new dialog for its
        // message.
        super.dismiss();
        if (instance != null) {
            instance = null;
        }
    }
}
