/*
 * Black full-screen panel that asks for camera and microphone access, with one button per
 * permission and a close image. updateButtons fills the title and button labels from the shared
 * authority config data. Each button's enabled state is the inverse of whether that permission is
 * granted. Clicks go through the three small listener classes to the single ButtonClickListener
 * set by the host. When needImage is set, updateButtons also shows or hides the top image and
 * resizes the bottom spacer to match.
 */
package com.baidu.ugc.feature.authority.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.config.authority.AuthorityAlbumHelper;
import com.baidu.ugc.config.authority.ConfigData;
import com.baidu.ugc.ui.widget.MRelativeLayout;
import com.baidu.ugc.utils.DisplayUtils;

public class AuthorityConfigView extends MRelativeLayout<Void> {
    private ImageView authorityImage;
    private ImageView closeImage;
    private TextView titleView;
    private TextView cameraButton;
    private TextView microPhoneButton;
    private View bottomSeatView;
    /**
     * Package-private so the listener classes in this package can read it when a click happens; it
     * may be null, and they check for that.
     */
    ButtonClickListener buttonClickListener;
    /**
     * Defaults to false, so image and spacer handling is skipped unless a caller opts in before
     * calling updateButtons.
     */
    private boolean needImage = false;

    public AuthorityConfigView(Context context) {
        super(context);
    }

    public AuthorityConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        setBackgroundColor(context.getResources().getColor(R.color.black));
    }

    @Override
    protected void setup() {

    }

    /**
     * Dereferences the views looked up in findViews, so it must run after them.
     */
    @Override
    protected void bindListeners() {
        super.bindListeners();
        cameraButton.setOnClickListener(new CameraClickListener(this));
        microPhoneButton.setOnClickListener(new MicroPhoneClickListener(this));
        closeImage.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    protected void findViews() {
        super.findViews();
        titleView = (TextView) findViewById(R.id.authority_title);
        cameraButton = (TextView) findViewById(R.id.camera_button);
        microPhoneButton = (TextView) findViewById(R.id.micro_phone_button);
        closeImage = (ImageView) findViewById(R.id.authority_close_image);
        authorityImage = (ImageView) findViewById(R.id.authority_image);
        bottomSeatView = findViewById(R.id.bottom_seat_view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_authority_windows;
    }

    public void setButtonClickListener(ButtonClickListener clickListener) {
        this.buttonClickListener = clickListener;
    }

    public void setNeedImage(boolean needImage) {
        this.needImage = needImage;
    }

    /**
     * A granted permission disables its button and shows the granted label; an ungranted one stays
     * clickable with the request label.
     */
    public void updateButtons(boolean camera, boolean microphone) {
        cameraButton.setEnabled(!camera);
        microPhoneButton.setEnabled(!microphone);

        ConfigData data = AuthorityAlbumHelper.getConfigData();
        titleView.setText(data.title);
        cameraButton.setText(camera ? data.cameraGrantedText : data.cameraText);
        microPhoneButton.setText(microphone ? data.microPhoneGrantedText : data.microPhoneText);

        if (!needImage) {
            return;
        }

        // With no image URL the image is hidden and the spacer shrinks to 48dp; otherwise the
        // image shows and the spacer grows to 84dp.
        if (TextUtils.isEmpty(AuthorityAlbumHelper.getImageUrl())) {
            authorityImage.setVisibility(GONE);
            ViewGroup.LayoutParams params = bottomSeatView.getLayoutParams();
            params.height = DisplayUtils.dpToPx(context, 48);
            bottomSeatView.setLayoutParams(params);

        } else {
            authorityImage.setVisibility(VISIBLE);
            ViewGroup.LayoutParams params = bottomSeatView.getLayoutParams();
            params.height = DisplayUtils.dpToPx(context, 84);
            bottomSeatView.setLayoutParams(params);
        }
    }

    public interface ButtonClickListener {
        void onCameraClick();

        void onMicroPhoneClick();

        void onCloseClick();
    }
}
