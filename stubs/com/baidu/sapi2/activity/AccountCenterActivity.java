// Stand-in for the Baidu passport sign-in SDK (com.baidu.sapi2): its account centre page, opened by
// PassportSDK.loadAccountCenter. The real page is a web page of the passport server; the stand-in
// is a plain screen with the one action the app takes part in, 更换头像: it takes the newest photo
// on the phone (or, with none, a picture of its own) in place of the SDK's photo chooser, hands it
// to the app's ImageCropCallback (the app's crop screen follows, started from this screen) and
// passes this screen's activity results on to the app's ActivityResultCallback.
package com.baidu.sapi2.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.PassportSDK;

import java.io.File;
import java.io.FileOutputStream;

public class AccountCenterActivity extends Activity {
    /** The avatar the crop gave back (base64 JPEG), as the passport server would keep it. */
    public static String avatarBase64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(this);
        title.setText("账号管理");
        title.setTextColor(0xFF222222);
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        page.addView(title, LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
        TextView name = new TextView(this);
        name.setText("账号：" + PassportSDK.displayname);
        name.setTextColor(0xFF222222);
        name.setPadding(dp(16), dp(16), dp(16), dp(16));
        page.addView(name);
        Button avatar = new Button(this);
        avatar.setText("更换头像");
        avatar.setOnClickListener(v -> changeAvatar());
        page.addView(avatar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(page);
    }

    private void changeAvatar() {
        PassportSDK.getInstance().getImageCropCallback().onImageCrop(this, photo(), 0, 0, image -> {
            if (image != null) {
                avatarBase64 = image;
                Toast.makeText(this, "头像已更换", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The newest photo in the phone's media store; without one, a 600x800 picture in the cache. */
    private Uri photo() {
        String[] data = {MediaStore.Images.Media.DATA};
        try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, data, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                return Uri.fromFile(new File(c.getString(0)));
            }
        } catch (RuntimeException e) {
            // no media store: fall through to the picture of its own
        }
        File file = new File(getCacheDir(), "account_avatar.jpg");
        Bitmap bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF6F9BFF);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return Uri.fromFile(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PassportSDK.getInstance().getActivityResultCallback().onActivityResult(requestCode, resultCode, data);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
