package com.baidu.eureka;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does (not a test; surefire runs it only when named): the stand-in
 * server on a free loopback port, the app's host setting (AppPreference.DEBUG_HOST) pointed at it,
 * the manifest's launcher activity started under Robolectric, then the taps of -Dstart.taps
 * (comma separated: a view id name to click in the top dialog or screen, "back", or "wait:ms").
 * After the start and after each tap it writes what is on screen to -Dstart.out (default
 * target/start): step-N.png (the window, with a showing dialog on top) and step-N.txt (the
 * visible texts).
 * <pre>mvn -B test -Dtest=StartApp -Dstart.taps=btn_dialog_right,guide_start_btn,sign_in_btn</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private Activity screen;

    @Test
    public void start() throws Exception {
        // Started before the host is stored, since start returns the address the setting must
        // hold.
        String host = StubServer.start();
        SharedPrefsHelper.getInstance().putString(AppPreference.DEBUG_HOST, host);
        Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest has no launcher activity, and open then fails on it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        screen = open(launch);
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        System.out.println("stand-in server: " + host);
        // Step 0 is the first screen as launched, before any tap.
        write(out, 0, "start");
        String taps = System.getProperty("start.taps", "");
        int step = 0;
        // An unset property gives the single entry "", which is skipped; in "a,,b" the blank entry
        // is skipped too and the taps become steps 1 and 2.
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            tap(tap.trim());
            settle();
            write(out, ++step, tap.trim());
        }
        StubServer.stop();
    }

    /**
     * Resolves the intent's component to an Activity class by name and drives it through create,
     * start and resume with the intent attached, then runs the main looper so work posted while
     * starting is done; a class not on the classpath throws ClassNotFoundException.
     */
    private Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void tap(String tap) throws InterruptedException {
        // Looked up before acting so a showing dialog takes back presses and clicks ahead of the
        // screen under it.
        Dialog dialog = topDialog();
        if (tap.equals("back")) {
            if (dialog != null) {
                // A dialog acts on back at the key-up that follows its key-down, so both events
                // are sent.
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else {
                screen.onBackPressed();
            }
        } else if (tap.startsWith("wait:")) {
            // "wait:250" sleeps 250 ms; text after the prefix that is not a number throws
            // NumberFormatException.
            Thread.sleep(Long.parseLong(tap.substring(5)));
        } else {
            // Resolves an id name such as "sign_in_btn" to the app's id resource.
            int id = screen.getResources().getIdentifier(tap, "id", screen.getPackageName());
            View view = dialog != null ? dialog.findViewById(id) : null;
            if (view == null) {
                view = screen.findViewById(id);
            }
            // Neither the dialog nor the screen has the view, so the run stops, naming the tap and
            // the screen.
            if (view == null) {
                throw new IllegalArgumentException("no view " + tap + " on " + screen.getClass().getSimpleName());
            }
            view.performClick();
        }
    }

    /** Lets timers and the main thread run, then follows the screens the app started. */
    private void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
            // Takes the next started intent off the queue, so each is opened once; one without a
            // component is ignored.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screen = open(next);
                i = 0;
            }
        }
    }

    private Dialog topDialog() {
        // Only the most recently created dialog is considered, and only while it still shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void write(File out, int step, String what) throws IOException {
        View root = screen.getWindow().getDecorView();
        // Clamped to 1 px because a bitmap needs a positive size and a view not yet laid out
        // measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        List<String> texts = new ArrayList<>();
        texts(root, texts);
        Dialog dialog = topDialog();
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen under the dialog with black at alpha 150 of 255 before drawing it.
            canvas.drawColor(Color.argb(150, 0, 0, 0));
            canvas.save();
            // Centres the dialog: a 960x600 dialog on a 1080x1920 window is drawn at (60, 660).
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
            // Marks where the dialog's texts begin in the text file.
            texts.add("[dialog]");
            texts(window, texts);
        }
        File png = new File(out, "step-" + step + ".png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        File txt = new File(out, "step-" + step + ".txt");
        try (PrintWriter writer = new PrintWriter(txt, "UTF-8")) {
            // The header names the screen class and the tap that led to it.
            writer.println(screen.getClass().getName() + " after " + what);
            for (String text : texts) {
                writer.println(text);
            }
        }
        System.out.println("step " + step + " (" + what + "): " + screen.getClass().getSimpleName() + " -> " + png + ", " + txt);
    }

    /**
     * Walks the view tree depth first in child order, adding each non-empty TextView text; a view
     * not shown ends the walk for its whole subtree.
     */
    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
