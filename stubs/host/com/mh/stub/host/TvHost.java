/*
 * Stand-in for the TV and its remote control (the host's part of the start command, not a test).
 * It starts the app under Robolectric from the manifest's launcher activity, plays the remote keys
 * given in the system property "keys" (UP DOWN LEFT RIGHT OK BACK MENU, WAIT, HOME to send the app to
 * the background, LAUNCH to open it again from the TV's home screen, BOOT to restart the TV (the
 * app's screens close, then the boot-completed broadcast goes out), any other word is
 * typed into the focused text field) and after each key prints the foreground activity, the focused
 * view and the visible texts, and writes a PNG of the screen to the folder in "shots". As a TV, it
 * runs the app out of touch mode.
 */
package com.mh.stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class TvHost {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int shot;
    private Toast lastToast;
    private final List<String> started = new ArrayList<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The TV's decoder: each stream the app opens plays as a 45-minute picture, ready in 0.5 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(45 * 60 * 1000, 500));
        // The TV installed the app with the permissions it asks for granted, and lets it install updates.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // A TV has no touch screen: its windows start out of touch mode, so the remote's keys reach a focused view.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().queryIntentActivities(launch, 0)
                .get(0).activityInfo.name);
        start(launch);
        settle(Integer.getInteger("settle", 40));
        report("START");
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (key.isEmpty()) continue;
            press(key);
            settle(Integer.getInteger("settle", 40));
            report(key);
        }
    }

    private void start(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (Exception e) {
            System.out.println("  (intent for outside the app, not started: " + intent + ")");
            return;
        }
        if (!stack.isEmpty() && top().get().getClass() == cls && singleTop(cls)) {
            top().newIntent(intent); // launch mode singleTop: the activity on top takes the intent
            return;
        }
        // as Android does: the screen below pauses, the new one comes up, then the one below stops
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top().pause();
        stack.add(Robolectric.buildActivity(cls, intent).setup());
        started.add(cls.getSimpleName());
        if (below != null) below.stop();
    }

    private static boolean singleTop(Class<? extends Activity> cls) {
        try {
            Application app = RuntimeEnvironment.getApplication();
            return app.getPackageManager().getActivityInfo(new ComponentName(app, cls), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper (and its clock) while background work answers, following started and finished activities. */
    private void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                start(next);
            }
            for (int j = stack.size() - 1; j >= 0; j--) {
                ActivityController<? extends Activity> c = stack.get(j);
                if (c.get().isFinishing() || c.get().isDestroyed()) {
                    boolean wasTop = j == stack.size() - 1;
                    stack.remove(j);
                    if (!c.get().isDestroyed()) c.pause();
                    if (wasTop && !stack.isEmpty()) top().restart().resume(); // restart() runs onStart too
                    if (!c.get().isDestroyed()) c.stop().destroy();
                }
            }
            if (stack.isEmpty()) break;
        }
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().get().getWindow().getDecorView();
    }

    private void press(String key) throws InterruptedException {
        if (key.equalsIgnoreCase("BOOT")) {
            boot();
            return;
        }
        if (stack.isEmpty()) return;
        int code;
        switch (key.toUpperCase()) {
            case "UP": code = KeyEvent.KEYCODE_DPAD_UP; break;
            case "DOWN": code = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "LEFT": code = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "RIGHT": code = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            case "OK": code = KeyEvent.KEYCODE_DPAD_CENTER; break;
            case "BACK": code = KeyEvent.KEYCODE_BACK; break;
            case "MENU": code = KeyEvent.KEYCODE_MENU; break;
            case "WAIT": settle(100); return;
            case "HOME": top().pause().stop(); return; // the TV's home screen comes up, the app goes to the background
            case "LAUNCH": top().restart().resume(); return; // the app is opened again from the home screen
            default:
                View f = root().findFocus();
                if (f instanceof EditText) ((EditText) f).append(key);
                else System.out.println("  (no text field has focus for: " + key + ")");
                return;
        }
        Dialog d = dialog();
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, code, 0);
        KeyEvent up = new KeyEvent(now, now + 50, KeyEvent.ACTION_UP, code, 0);
        boolean handled = d != null ? d.dispatchKeyEvent(down) : top().get().dispatchKeyEvent(down);
        if (!handled) moveFocus(code);
        shadowOf(Looper.getMainLooper()).idle();
        if (d != null) d.dispatchKeyEvent(up); else if (!stack.isEmpty()) top().get().dispatchKeyEvent(up);
    }

    /**
     * The TV restarts: the app's screens close (what the app saved stays), then the boot-completed
     * broadcast reaches the receivers that the manifest declares for it; settle() starts what they start.
     */
    private void boot() {
        Dialog d = dialog();
        if (d != null) d.dismiss();
        while (!stack.isEmpty()) stack.remove(stack.size() - 1).close();
        Application app = RuntimeEnvironment.getApplication();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        for (ResolveInfo declared : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            try {
                ((BroadcastReceiver) Class.forName(declared.activityInfo.name).newInstance()).onReceive(app, boot);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What the window does with an arrow key that no view handled: move the focus that way. */
    private void moveFocus(int code) {
        int dir = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        if (dir == 0) return;
        View focused = root().findFocus();
        if (focused == null) {
            root().requestFocus(dir);
            return;
        }
        View next = focused.focusSearch(dir);
        if (next != null) next.requestFocus(dir);
    }

    private void report(String key) throws Exception {
        System.out.println("== " + key);
        if (!started.isEmpty()) System.out.println("  started: " + started);
        started.clear();
        if (stack.isEmpty()) {
            System.out.println("  activity: (none, the app has closed)");
            return;
        }
        Activity a = top().get();
        System.out.println("  activity: " + a.getClass().getName());
        View root = root();
        if (dialog() != null) System.out.println("  dialog: " + dialog().getClass().getName());
        View f = root.findFocus();
        System.out.println("  focused: " + (f == null ? "(nothing)" : describe(f)));
        List<String> texts = new ArrayList<>();
        texts(a.getWindow().getDecorView(), texts);
        if (dialog() != null) texts(root, texts);
        System.out.println("  texts: " + texts);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        lastToast = toast;
        File dir = new File(System.getProperty("shots", "target/screens"));
        dir.mkdirs();
        View decor = a.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.BLACK);
        decor.draw(canvas);
        if (dialog() != null) {
            canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            root.draw(canvas);
        }
        File png = new File(dir, String.format("%02d-%s.png", shot++, key.replaceAll("\\W", "_")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + png.getPath());
    }

    private String describe(View v) {
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = "#" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        List<String> t = new ArrayList<>();
        texts(v, t);
        return v.getClass().getSimpleName() + id + (t.isEmpty() ? "" : " " + t);
    }

    private void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence s = ((TextView) v).getText();
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }
}
