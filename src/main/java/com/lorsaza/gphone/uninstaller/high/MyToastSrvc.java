/*
 * Runs a started service that draws a toast-like overlay window with an icon and HTML text, and
 * removes it after a delay or on request. Callers use the static show, which checks overlay
 * permissions and starts the service with extras. onStart then either fills and attaches the view,
 * or hides it. The overlay view, its layout params and hideRunnable are built once in onCreate and
 * reused for every show. hideToast cancels the pending runnable, detaches the view and calls
 * stopSelf, so every hide also ends the service.
 */
package com.lorsaza.gphone.uninstaller.high;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import unnamed.ReceiverHelper;
import unnamed.ClickHandler;
import unnamed.TouchHandler;
import unnamed.ThemeUtils;
import unnamed.DeviceUtils2;
import unnamed.DisplayUtils2;
import unnamed.DebugLog;
import unnamed.ForegroundService;
import unnamed.ViewFinder3;
import unnamed.AppUtils2;
import unnamed.InstallerHelper;
import unnamed.LayoutPostRunnable;

public final class MyToastSrvc extends ForegroundService {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Created without a Looper argument, so it posts to the thread that constructs the service.
     */
    public final Handler handler = new Handler();
    public WindowManager windowManager;
    public ViewGroup toastView;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Posted with a delay of displayDuration after each successful addView, and removed in
     * hideToast.
     */
    public LayoutPostRunnable hideRunnable;
    /** Продолжительность отображения окна уведомления (миллисекунды) */
    public short displayDuration;

    public String pkgName;
    public int category;
    /**
     * Selects the icon in onStart: 0 uses an app icon and 1 to 3 use fixed drawables. Any other
     * value leaves whatever icon the view already had.
     */
    public int toastType;
    public String text;

    @Override
    public final void onCreate() {
        // The theme is set before anything else, so the layout inflated from this context below
        // uses it.
        setTheme(ThemeUtils.getThemeResId(this, false));
        super.onCreate();

        // 10000 fits in a short, whose maximum is 32767.
        this.displayDuration = 10000;

        hideRunnable = new LayoutPostRunnable(this, (byte) 19);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;
            int type = DisplayUtils2.getOverlayWindowType(this);
            // The overlay never takes focus. Touches outside it go to the windows behind, while
            // the view is still told about them.
            int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            // Full width, content height, centered, with a translucent format so transparent parts
            // of the layout show through.
            layoutParams = new WindowManager.LayoutParams(width, height, type, flags, PixelFormat.TRANSLUCENT);
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.windowAnimations = 0;
        }

        // Inflated with no parent. The window size comes from layoutParams when addView is called.
        toastView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.my_toast_wnd, null);

        View subview = ViewFinder3.find(toastView, R.id.rl);
        ViewFinder3.fitWidth(subview, 16);
        subview.setOnClickListener(new ClickHandler(this, (byte) 0));

        toastView.setOnTouchListener(new TouchHandler(this, (byte) 1));
        subview = ViewFinder3.find(toastView, R.id.help);
        subview.setOnClickListener(new ClickHandler(this, (byte) 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // getWindowToken is non-null only while the view is attached, so hideToast runs here only
        // for a visible toast.
        if (toastView.getWindowToken() != null) {
            hideToast();
        }
    }

    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // A null intent or missing extras is treated as a hide request, which also stops the
        // service.
        if (intent == null) {
            hideToast();
            return;
        }
        Bundle args = intent.getExtras();
        if (args == null) {
            hideToast();
            return;
        }
        // The fields are overwritten before the visibility check. A second show while visible
        // therefore updates the stored values but not the icon, the text or the timer.
        if (args.getBoolean("show", false)) {
            pkgName = args.getString("pkg");
            category = args.getInt("cat", Integer.MIN_VALUE);
            text = args.getString("txt");
            toastType = args.getInt("hu", 0);

            if (toastView.getWindowToken() != null) {
                return;//already visible
            }

            ImageView imageView = (ImageView) ViewFinder3.find(toastView, R.id.icon);
            if (toastType == 0) {
                // Falls back to this app's own package icon when no package name was passed.
                imageView.setImageDrawable(InstallerHelper.getAppIcon(this, pkgName != null ? pkgName : getPackageName()));
            } else if (toastType == 1) {
                imageView.setImageResource(R.drawable.ic_sched_batt_warn);
            } else if (toastType == 2) {
                imageView.setImageResource(R.drawable.ic_sched_kb_free_warn);
            } else if (toastType == 3) {
                imageView.setImageResource(R.drawable.ic_sched_battery_drain_warn);
            }

            TextView textView = (TextView) ViewFinder3.find(toastView, R.id.text);
            textView.setText(Html.fromHtml(text));

            try {
                // If addView throws, the error is logged and the service is stopped. No delayed
                // hide is posted.
                windowManager.addView(toastView, layoutParams);
                // Removing before posting keeps at most one pending hideRunnable, so each show
                // restarts the 10000 ms countdown.
                handler.removeCallbacks(hideRunnable);
                handler.postDelayed(hideRunnable, displayDuration);
            } catch (Throwable e) {
                DebugLog.logError(this, "failed to show toast", e, false);
                stopSelf();
                return;
            }
        } else {
            hideToast();
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // No binding is offered; the service is used only through startService-style intents.
        return (null);
    }

    public final void hideToast() {
        // Cancelled first so the runnable cannot fire after the view has already been removed.
        handler.removeCallbacks(hideRunnable);

        try {
            // removeView throws if the view is not attached. Swallowing that lets hideToast be
            // called whether or not a toast is showing.
            windowManager.removeView(toastView);
        } catch (Throwable ignored) {

        }

        stopSelf();
    }

    public static void show(Context context, String pkgName, int category, String text,
                            int toastType) {
        // Without the overlay permissions it only logs and returns, so the service is never
        // started.
        if (!DeviceUtils2.hasAllPermissions(context, RuntimePermissionsWnd.getOverlayPermissions())) {
            DebugLog.log(context, "MyToastSrvc: permission not granted!");
            return;
        }

        Intent intent = new Intent(context, MyToastSrvc.class);
        intent.putExtra("show", true);
        intent.putExtra("pkg", pkgName);
        intent.putExtra("cat", category);
        intent.putExtra("txt", text);
        intent.putExtra("hu", toastType);
        ReceiverHelper.startServiceSafely(context, intent);
    }
}
