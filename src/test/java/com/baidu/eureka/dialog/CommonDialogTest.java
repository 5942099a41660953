/*
 * Builds a CommonDialog with DialogFactory and clicks both buttons. It checks that each click
 * reaches the listener in order and that a button click dismisses the dialog.
 */
package com.baidu.eureka.dialog;

import android.app.Activity;

import com.baidu.eureka.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void buttonsCallBackAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback is recorded in one string, which shows both which button fired and in what
        // order: right then left gives "right;left;".
        StringBuilder calls = new StringBuilder();
        CommonDialog dialog = new CommonDialog.DialogFactory().create(activity)
                .setTitle("Title")
                .setContent("Leave?")
                .setButtons("No", "Yes")
                .setClickListener(new CommonDialog.ClickListener() {
                    @Override
                    public void onLeftClick() {
                        calls.append("left;");
                    }

                    @Override
                    public void onRightClick() {
                        calls.append("right;");
                    }
                });
        dialog.show();
        dialog.findViewById(R.id.btn_dialog_right).performClick();
        assertFalse(dialog.isShowing());

        // The right click dismissed the dialog, so it has to be shown again before the left button
        // can be clicked.
        dialog.show();
        dialog.findViewById(R.id.btn_dialog_left).performClick();
        assertEquals("right;left;", calls.toString());
    }
}
