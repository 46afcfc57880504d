package com.lorsaza.gphone.uninstaller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app under Robolectric: the Application from the manifest, then the launcher activity (or the one named by
 * the system property "activity", with string extras "k=v,k2=v2" from "extras"). Lets the main looper run, prints the
 * resumed activity and its view tree, and writes a screenshot to the file named by "png" (default target/start.png).
 */
public class Start {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            android.app.Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent intent = new Intent();
            String name = System.getProperty("activity", "");
            if (name.isEmpty()) {
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
                if (found.isEmpty()) {
                    throw new IllegalStateException("the manifest names no launcher activity");
                }
                name = found.get(0).activityInfo.name;
                intent = main;
            }
            intent.setClassName(app, name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Activity activity = launch(name, intent);
            // follow the screens the app opens itself: a started activity comes up; one that finishes at once
            // hands its result back to the one that started it
            for (int hop = 0; hop < 8; hop++) {
                ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
                if (next == null || next.intent.getComponent() == null
                        || !app.getPackageName().equals(next.intent.getComponent().getPackageName())) {
                    break;
                }
                System.out.println("It started: " + next.intent.getComponent().getClassName());
                Activity started = launch(next.intent.getComponent().getClassName(), next.intent);
                if (!started.isFinishing()) {
                    activity = started;
                    continue;
                }
                System.out.println("  which finished with result " + shadowOf(started).getResultCode());
                if (next.requestCode >= 0) {
                    shadowOf(activity).receiveResult(next.intent, shadowOf(started).getResultCode(),
                            shadowOf(started).getResultIntent());
                    idle();
                }
            }
            System.out.println("Resumed activity: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            View decor = activity.getWindow().getDecorView();
            print(decor, "");
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // a dialog shows over the activity: dim it and draw the dialog's window centred on top
                View top = dialog.getWindow().getDecorView();
                System.out.println("Dialog:");
                print(top, "  ");
                canvas.drawColor(0x99000000);
                canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
                top.draw(canvas);
            }
            String png = System.getProperty("png", "target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        }

        private static Activity launch(String name, Intent intent) throws ClassNotFoundException {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller.get();
        }

        private static void idle() {
            for (int i = 0; i < 20; i++) {
                ShadowLooper.idleMainLooper();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
        }

        private static void print(View view, String indent) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = " #" + view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    id = " #" + Integer.toHexString(view.getId());
                }
            }
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            Rect r = new Rect();
            view.getGlobalVisibleRect(r);
            System.out.println(indent + view.getClass().getName() + id + text + " " + r.toShortString()
                    + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), indent + "  ");
                }
            }
        }
    }
}
