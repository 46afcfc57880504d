/*
 * Base activity that drives the main window through numbered steps, and offers startWndAt to open
 * the window chosen in preferences. Each step is posted as a StepRunnable. updateStep only moves
 * the step forward, shows it in the loading text and restarts the retry button countdown. Activity
 * results, dialog callbacks and onAdvance post the next step. onSaveInstanceState saves the step
 * and the suspended flag, and onCreate resumes from them. A purchase prompt tagged "ipp" may be
 * shown along the way, gated by AdGate flags and the app-use count.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.UsageLog.UserTimeModeUsageLogWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.UsageLog.CategoryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.pwr.BatteryUsageLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.CheckyLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.InstallLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.UsageLogDailyWnd;
import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.FunctionAdapter;

public abstract class MainWndBase extends BaseActivity implements StepCallback {
	/**
	 * Each key is the class name plus a suffix; for example, KEY_SW_ED ends in ".sw.ed".
	 */
	public static final String KEY_SW = MainWndBase.class.getName() + ".sw";
	public static final String KEY_SW_ED = KEY_SW + ".ed";
	public static final String KEY_SRC = MainWndBase.class.getName() + ".src";
	public static final String KEY_STEP = MainWndBase.class.getName() + ".step";
	public static final String KEY_CSAOA = MainWndBase.class.getName() + ".csaoa";

	/**
	 * Takes delayed actions and messages; every use below checks it for null first.
	 */
	public DestroyAction handler;
	public Bundle extras;

	public static void startWnd(Context context, boolean autoExecute) {
		// Uses animation 0 and no extra bundle.
		startWndAt(context, 0, autoExecute, null);
	}

	public static void startWndAt(Context context, int anim, boolean autoExecute,
			Bundle intent) {
		// Index 0 opens the dashboard and 1 to 7 open the log windows in the order below; any
		// other value, negatives included, opens the app list.
		int index = PrefWnd.getDefaultWnd();
		switch (index) {
		case 0: {
			BaseWnd2.startWnd(context, DashboardWnd.class, anim, autoExecute,
					intent);
			break;
		}
		case 1:
			BaseWnd2.startWnd(context, UsageLogDailyWnd.class, anim, autoExecute,
					intent);
			break;
		case 2:
			BaseWnd2.startWnd(context, UserTimeModeUsageLogWnd.class, anim, autoExecute,
					intent);
			break;
		case 3:
			BaseWnd2.startWnd(context, CategoryUsageLogWnd.class, anim, autoExecute,
					intent);
			break;
		case 4:
			BaseWnd2.startWnd(context, CheckyLogWnd.class, anim, autoExecute,
					intent);
			break;
		case 5: {
			BaseWnd2.startWnd(context, InstallLogWnd.class, anim, autoExecute,
					intent);
			break;
		}
		case 6:
			BaseWnd2.startWnd(context, NotyCountLogWnd.class, anim, autoExecute,
					intent);
			break;
		case 7:
			BaseWnd2.startWnd(context, BatteryUsageLogWnd.class, anim, autoExecute,
					intent);
			break;
		default:
			BaseWnd2.startWnd(context, AppListWnd.class, anim, autoExecute,
					intent);
			break;
		}
	}

	@Override
	public final AdManager CreateAdManager() {
		return null;
	}

	@Override
	public final void onActivityResultFragments(final int requestCode,
											 int resultCode, Intent data) {
		// Results that arrive before setContentView has succeeded are ignored.
		if (!state.ready) return;

		switch (requestCode) {
		// Codes 100, 101, 102 and 104 post a DelayedAction with index 2, 0, 3 and 1 after 600 ms.
		// For 104, a result other than OK finishes the activity instead.
		case 101:
			if (null != handler) {
				handler.postDelayed(new DelayedAction(this, 0), 600);
			}
			break;
		case 104:
			if (Activity.RESULT_OK != resultCode) {
				finish();
			} else if (null != handler) {
				handler.postDelayed(new DelayedAction(this, 1), 600);
			}
			break;
		case 100:
			if (null != handler) {
				handler.postDelayed(new DelayedAction(this, 2), 600);
			}
			break;
		case 102:
			if (null != handler) {
				handler.postDelayed(new DelayedAction(this, 3), 600);
			}
			break;
		case 103:
			// Both outcomes advance one step, but result code 3 leaves AdGate's pending flag set,
			// which makes shouldShowPrompt return false.
			AdGate.instance.pending.set(false);
			if (resultCode == 3) {
				AdGate.instance.pending.set(true);
				postStep(step + 1);
			} else {
				postStep(step + 1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// state is set before the base onCreate, so onDestroy and result handling can read
		// state.ready even when creation fails and finish() is called.
		UiState newState = new UiState();
		state = newState;
		try {
			onCreateBase(savedInstanceState);
		} catch (Exception e) {
			finish();
			return;
		}
		UiState uiState = state;
		// ready stays false until the layout is set, so cleanup and result handling stay off after
		// a layout failure.
		uiState.ready = false;
		try {
			setContentView(R.layout.main_wnd);
			uiState.ready = true;
		} catch (Exception e) {
			finish();
			return;
		}
		// The step and the suspended flag saved by onSaveInstanceState are restored, and the
		// sequence (re)starts at that step.
		if (savedInstanceState != null) {
			suspended = savedInstanceState.getBoolean(KEY_CSAOA, false);
		}
		// A fresh launch starts at step 0.
		postStep(savedInstanceState != null ? savedInstanceState.getInt(KEY_STEP, 0) : 0);
	}

	@Override
	public final void onDestroy() {
		// Cleanup runs only once the layout was set. The handler is released before message 101 is
		// queued with a 1962 ms delay.
		if (state.ready) {
			// This activity leaves the interstitial registry of AdHolder (if it is in it).
			AdHolder.getInstance().unregister(this);
			if (null != animator) {
				animator.cancel();
				animator = null;
			}
			if (null != handler) {
				handler.release();
				// In non-debuggable builds message 101 is sent only when the signature is missing
				// or its hash differs from the fixed value; debuggable builds always send it.
				boolean enabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
				if (enabled) {
					Signature signature = ProcessHelper.getSignature(this);
					if (signature == null || signature.hashCode() != -1105923880) {
						handler.sendEmptyMessageDelayed(101, 1962);
					}
				} else {
					handler.sendEmptyMessageDelayed(101, 1962);
				}
			}
		}
		super.onDestroy();
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back in onCreate to resume the sequence at the same step.
		outState.putInt(KEY_STEP, step);
		outState.putBoolean(KEY_CSAOA, suspended);
	}

	public final String getScreenPath() {
		return "/Main";
	}

	public final void refreshFragment(boolean forUiUpdate) {
		if (IsWndInvalid()) return;

		// Only a purchase dialog already added under the "ipp" tag is refreshed; an invalid window
		// skips even the lookup.
		PurchaseDialogFragment dlg = (PurchaseDialogFragment)
				getSupportFragmentManager().findFragmentByTag("ipp");
		if (null != dlg) {
			dlg.refresh();
		}
	}

	/**
	 * state is replaced on each onCreate. step only grows through updateStep, which refuses lower
	 * values. suspended survives recreation through the saved bundle.
	 */
	public UiState state;
	public boolean suspended;
	public int step ;

	public ObjectAnimator animator;
	public RetryHolder retryHolder;
	public TextView loadingText;

	public final void postStep(final int newStep) {
		// nextStep, onAdvance and most callbacks come through here with step + 1.
		Post(new StepRunnable(this, this, newStep));
	}

	public final void nextStep() {
		postStep(step + 1);
	}

	@Override
	public final void onDialogOpened(String type) {
		// The step dialog is the purchase prompt (showPromptDialog).
		if (PurchaseDialogFragment.class.getName().equals(type)) {
			postStep(step + 1);
		}
	}

	@Override
	public final void onAdvance() {
		postStep(step + 1);
	}


	@Override
	public final void onDialogClosed(String type) {
		// Closing the purchase prompt ends this activity.
		if (PurchaseDialogFragment.class.getName().equals(type)) {
			MainWndBase.this.finish();
		}
	}

	public final void scheduleReminder() {
		if (handler == null) return;
		// Message 100 is sent at once unless LicenseHelper is enabled, the signature hash differs
		// from the fixed value and the use count is 20 or more and a multiple of ten, such as 30;
		// then it waits three minutes.
		int uses = PrefWnd.getAppUseCount();
		final long delay = uses >= 20 && uses % 10 == 0 && LicenseHelper.isEnabled()
				&& LicenseHelper.getSignature(this).hashCode() != -1105923880
				? 3 * 60 * 1000 : 0;
		handler.sendEmptyMessageDelayed(100, delay);
	}

	// Advances the loading step shown to the user and restarts the retry button countdown.
	public final boolean updateStep(int newStep) {
		// A lower step is refused with false. The same step is accepted and restarts the
		// countdown.
		if (newStep < step) {
			return false;
		}
		step = newStep;
		TextView view = loadingText;
		if (view != null) {
			view.setText(getString(R.string.bl_loading) + " (#" + step + ")");
		}
		RetryHolder holder = retryHolder;
		if (holder != null) {
			Job job = holder.retryJob;
			if (job != null) {
				// The old countdown job is cancelled before a new one starts, so only the
				// latest one is kept.
				job.cancel(null);
			}
			holder.retryJob = null;
			View button = holder.retryButton;
			button.setVisibility(holder.btnVisibility);
			button.setEnabled(false);
			int attempts = Math.max(3, 3);
			// The countdown coroutine runs in this activity's lifecycle scope with 3 attempts, and
			// its job is kept so the next call can cancel it.
			holder.retryJob = CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(this),
					null, 0, new RetryButtonTask(holder, attempts, null), 3);
		}
		return true;
	}

	public final boolean shouldShowPrompt(final boolean force) {
		if (AdGate.instance.isBlocked(this) || AdGate.instance.shown.get())
			return false;
		if (AdGate.instance.pending.get()) return false;
		final int appUseCount = PrefWnd.getAppUseCount();
		// Below 10 uses the prompt never shows, even when forced. From 10 to 29 it shows when uses
		// % 7 is 4, such as at 11 or 18. From 30 on it shows only at multiples of 15, such as 45.
		if (appUseCount < 10) {
			return false;
		}
		return force || (appUseCount < 30 ? 4 == appUseCount % 7 : appUseCount % 15 == 0);
	}

	public final boolean showPromptDialog() {
		if (AdGate.instance.isBlocked(this) || AdGate.instance.shown.get() || isFinishing()) {
			return false;
		}
		if (IsWndInvalid()) {
			finish();
			return false;
		}
		if (!IsVisible()) {
			return false;
		}

		// If a purchase prompt is already up, the sequence moves on without a second dialog and
		// reports true.
		if (PurchaseDialogFragment.purchaseShown || getSupportFragmentManager().findFragmentByTag("ipp") != null) {
			boolean shown = true;
			postStep(step + 1);
			return shown;
		}
		PurchaseDialogFragment dlg = new PurchaseDialogFragment();
		// Not cancelable, so back presses and outside taps don't dismiss it.
		dlg.setCancelable(false);
		boolean shown = AppUtils.showDialogSafely(this, dlg,
				getSupportFragmentManager(), "ipp");
		return shown;
	}

	public final void onCreateBase(Bundle savedInstanceState) {
		// Calls the superclass onCreate directly; onCreate wraps this call so that a failure
		// finishes the activity.
		super.onCreate(savedInstanceState);
	}

}
