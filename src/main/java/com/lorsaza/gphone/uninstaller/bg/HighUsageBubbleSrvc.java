/*
 * Runs a foreground service that owns a floating bubble plus its trash target and drag window,
 * driven by an integer "cmd" extra. The static helpers check the high-usage preference and overlay
 * permissions, then start the service with cmd 1 to show every window or cmd 3 to refresh the
 * bubble. Any other cmd value stops it. The window list built in onCreate is shared by every later
 * callback.
 */
package com.lorsaza.gphone.uninstaller.bg;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.IBinder;
import android.view.WindowManager;

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.util.ArrayList;

import unnamed.BubbleView;
import unnamed.ComponentHelper;
import unnamed.ForegroundService;
import unnamed.JsonPrefs;
import unnamed.Logger3;
import unnamed.MuaBubbleWindow;
import unnamed.PermissionChecker;
import unnamed.PopupWindowBase;
import unnamed.TrashWindow;

public final class HighUsageBubbleSrvc extends ForegroundService {
	/**
	 * Holds the trash target, drag window and bubble in that order, and every loop below walks
	 * them in this order.
	 */
	public ArrayList<PopupWindowBase> bubbles;
	public static final int defaultCmd = 0;

	public static void startBubbles(Context context) {
		if (!PrefWnd.isHighUsageEnabled(context)) {
			return;
		}

		if (PermissionChecker.areAllGranted(context, RuntimePermissionsWnd.getOverlayPermissions())) {
			Intent intent = new Intent(context, HighUsageBubbleSrvc.class);
			intent.putExtra("cmd", 1);
			ComponentHelper.startServiceSafely(context, intent);
		} else {
			Logger3.log(context, HighUsageBubbleSrvc.class.getSimpleName() + ": permission not granted!");
		}
	}

	public static void refreshBubbles(Context context) {
		if (!PrefWnd.isHighUsageEnabled(context)) {
			return;
		}

		// Unlike startBubbles, a missing permission is skipped here without logging.
		if (PermissionChecker.areAllGranted(context, RuntimePermissionsWnd.getOverlayPermissions())) {
			Intent intent = new Intent(context, HighUsageBubbleSrvc.class);
			intent.putExtra("cmd", 3);
			ComponentHelper.startServiceSafely(context, intent);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		JsonPrefs prefs = new JsonPrefs(this, "high_usage_bubble");
		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		BubbleView bubble = new BubbleView(this, wm, prefs);
		bubble.removeTarget = new TrashWindow(this, wm);
		bubble.dragHandler = new MuaBubbleWindow(this, wm);
		bubbles = new ArrayList<>();
		bubbles.add(bubble.removeTarget);
		bubbles.add(bubble.dragHandler);
		bubbles.add(bubble);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// re-attach and refresh the bubbles after a configuration change
		for (PopupWindowBase bubble : bubbles) {
			bubble.attach(this);
		}
		// Refreshing starts only after every window has been re-attached, in a separate pass.
		for (PopupWindowBase bubble : bubbles) {
			bubble.refresh();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		for (PopupWindowBase bubble : bubbles) {
			bubble.detach(this);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			BaseBundle b = intent.getExtras();
			if (b != null) {
				// A missing "cmd" yields 0, which takes the stop branch below. An intent with no
				// extras does nothing.
				int cmd = b.getInt("cmd", defaultCmd);
				if (cmd == 1) {
					for (PopupWindowBase bubble : bubbles) {
						bubble.show();
					}
				} else if (cmd == 3) {
					for (PopupWindowBase bubble : bubbles) {
						// Only the BubbleView is shown if hidden and then updated. The trash and
						// drag windows keep their state.
						if (bubble instanceof BubbleView) {
							if (!bubble.visible) {
								bubble.show();
							}
							bubble.update();
						}
					}
				} else {
					// Any command other than 1 or 3 detaches all windows before stopping the
					// service.
					for (PopupWindowBase bubble : bubbles) {
						bubble.detach(this);
					}
					stopSelf();
				}
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
