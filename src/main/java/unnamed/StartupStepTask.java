/*
 * Runs one step of the app's startup sequence, chosen by actionType, against the host activity
 * passed in as act. The steps are consent, the ad-free offer, agreement to query all packages,
 * server ads, app setup, what's new, runtime permissions, privacy policy agreement, a startup
 * check and ads. Each step either calls proceed() to move on at once, calls
 * act.getStartup().hold() after launching a screen or dialog whose outcome resumes startup later,
 * or marks itself pending through StartupStep.markPending and leaves completion to a callback.
 * Shared state is read from StartupFlags.INSTANCE, the preference sections of
 * MultiProcessPreferencesManager and PrefWnd, including the app use count that step 7 increments
 * and step 0 checks.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.collection.ArraySet;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.wnd.AboutWnd;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.util.Collections;

public final class StartupStepTask extends StartupStep implements InAppMessageResponseListener {
	/**
	 * Selects the branch of execute: 0 to 8 each pick one step, and any other value falls to the
	 * ads step.
	 */
	public final byte actionType;

	public StartupStepTask(byte type) {
		super();
		actionType = type;
	}

	/**
	 * Every path must end in exactly one of proceed(), a hold, or a pending mark with a callback;
	 * a path that does none of these would stall the startup sequence.
	 */
	@Override
	public final void execute(final Constants act) {
		switch (actionType) {
			case 0:
				// consent
				if (!StartupFlags.INSTANCE.isSkipped(act) && !StartupFlags.INSTANCE.consentDone.get()) {
					// Consent is requested only from the second counted use onward; for example,
					// on a first launch the count is 0, so the step proceeds.
					if (PrefWnd.getAppUseCount() >= 2) {
						final StartupStepTask self = this;
						StartupStep.markPending(self);
						final ConsentCallback callback = new ConsentCallback(act, self);
						NetworkUtil.initialized.set(true);
						ConsentInformation info = UserMessagingPlatform.getConsentInformation(act);
						// When the consent status is already resolved, the step completes and the
						// callback gets false immediately, with no update request.
						if (info.canRequestAds()) {
							complete();
							callback.onDone(false);
						} else {
							try {
								info.requestConsentInfoUpdate(act, new ConsentRequestParameters.Builder().build(),
										callback, callback);
							} catch (Throwable th) {
								// If building or sending the consent request throws, the error
								// is logged and the step completed and the callback notified, so
								// startup still continues.
								DebugLog.log(act, "update consent info err", th, false);
								th.toString();
								complete();
								callback.onDone(false);
							}
						}
						// Returns without proceed() because the consent callbacks drive the next
						// step.
						return;
					}
				}

				proceed();
				break;
			case 1:
				// ad-free offer
				if (Constants.isStartupAllowed(true) && !act.isFinishing()) {
					if (act.IsWndInvalid()) {
						act.finish();
					} else {
						// The offer is considered only when no earned ad-free period runs and the
						// window is visible.
						if (!AdFreeState.instance.adFree.get() && act.IsVisible()) {
							ActivityResultLauncher<Intent> launcher = act.adFreeLauncher;
							int winStatus = AdFreeRewardedVideoWnd.checkAdFreeStatus(act, false);
							if (1 == winStatus) {
								launcher.launch(new Intent(act, AdFreeRewardedVideoWnd.class), null);
							}
							// Startup is held only when the offer window was launched (state 1);
							// every other state falls through to proceed().
							if (winStatus == 1) {
								act.getStartup().hold();
								return;
							}
						}
					}
				}

				proceed();
				break;
			case 2:
				// query-all-packages permission agreement
				if (MultiProcessPreferencesManager.getPreferences(act, "allow_query_all_pkgs_perm").getBoolean("agree", false)) {
					proceed();
				} else {
					BaseDialogFragment frag = (ConfirmDialogFragment2) ConfirmDialogs.show(act,
							ConfirmDialogFragment2.class.getName(),
							act.getString(2131887025),
							act.getString(2131887024), act.getString(2131886221), act.getString(2131886248),
							null, new ConfirmDialogFragment2());
					// A null fragment means the dialog was not shown, so the step proceeds instead
					// of holding with nothing on screen to resume it.
					if (frag != null) {
						frag.setCancelable(false);
						act.getStartup().hold();
					} else {
						proceed();
					}
				}
				break;
			case 3:
				// server ads
				if (StartupFlags.INSTANCE.adsEnabled.get()
						&& !StartupFlags.INSTANCE.adsHidden.get()
						&& !StartupFlags.INSTANCE.adsBlocked.get()
						&& Boolean.TRUE.equals(act.getStartup().adsReady.getValue())) {
					// Startup is held before the remaining checks, so each early exit below must
					// call resumeStartup() to release it.
					act.getStartup().hold();

					// Ads apply to this build (licence state; AdManagerHolder.enabled in the first form).
					if (!AdFreeState.instance.enabled.get()) {
						act.resumeStartup();
						return;
					}

					// An earned ad-free period skips the ad (the settings' skipAds).
					Boolean skip = AdFreeState.instance.adFree.get();
					if (skip != null ? skip.booleanValue() : false) {
						act.resumeStartup();
						return;
					}

					if (!AdEligibility.canShow(act)) {
						act.resumeStartup();
						return;
					}

					ServerAdJob adJob = new ServerAdJob(act);
					adJob.run();
				} else {
					proceed();
				}
				break;
			case 4:
				// app setup
				if (MultiProcessPreferencesManager.getPreferences(act, "allow_query_all_pkgs_perm").getBoolean("agree", false)) {
					if (!SetupChecks.needsSetup(act)) {
						if (SetupChecks.isComplete(act)) {
							proceed();
							return;
						}
					}
				}

				act.getStartup().hold();
				ActivityResultLauncher<Intent> setupLauncher = act.setupLauncher;
				SetupChecks.setSetupFlags(act, false, false);
				setupLauncher.launch(new Intent(act, AppSetupWnd.class), null);
				break;
			case 5:
				// what's new
				if (PrefWnd.isVersionOutdated(act)) {
					act.getStartup().hold();
					act.aboutLauncher.launch(AboutWnd.buildIntent(act, 1), null);
					return;
				}
				proceed();
				break;
			case 6:
				// permissions
				ActivityResultLauncher<Intent> permLauncher = act.permissionLauncher;
				// Collects the permissions required by the current preferences; the storage pair
				// is added only when the device does not use scoped storage.
				ArraySet<String> 需要权限 = new ArraySet<>(0);
				if (PrefWnd.isAutoEmailEnabled()) {
					Collections.addAll(需要权限, GmailSender.getRequiredPermissions(act));
				}
				if (!PrefWnd.isAndroid10OrLater()) {
					if (PrefWnd.isAutoBackupEnabled()
							|| PrefWnd.isAutoExportEnabled()) {
						Collections.addAll(需要权限, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
					}
				}
				// A location log on a device that locates by network only needs coarse location.
				if (PrefWnd.isLocationLogEnabled(act) && ProcessHelper.getLocationMode(act) == 2) {
					Collections.addAll(需要权限, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION});
				}
				if (PrefWnd.isBubbleOrFixedEnabled(act)) {
					Collections.addAll(需要权限, RuntimePermissionsWnd.getOverlayPermissions());
				}
				if (PrefWnd.isNotyLogEnabled()) {
					需要权限.add(android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE);
				}
				if (PrefWnd.isLocationLogEnabled(act)) {
					Collections.addAll(需要权限, RuntimePermissionsWnd.getLocationPermissions());
				}
				// A true result means no request is needed and the step proceeds; otherwise
				// startup is held while the permission flow runs.
				if (RuntimePermissionsWnd.launchPermissionRequest(act, 0, permLauncher, false, 需要权限.toArray(new String[0])) == true) {
					proceed();
					return;
				}

				act.getStartup().hold();
				break;
			case 7:
				// privacy policy agreement, continues even if the dialog cannot be created
				PrefStore prefStore = MultiProcessPreferencesManager.getPreferences(act, "DontAskAgainDlgs");
				boolean agreed = prefStore.getBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", false);
				if (agreed) {
					// Once agreement is stored, diagnostics collection is switched on unless the
					// user turned it off.
					Diagnostics2.setCollectionEnabled(act, !Diagnostics2.isUserDisabled());
				}

				// Breaking out of this labelled block skips the dialog and goes straight to
				// counting the use, so a fragment that cannot be created does not block startup.
				privacyDlg:
				{
					if (!agreed) {
						boolean agreedNow = prefStore.getBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", false);
						if (agreedNow) {
							Diagnostics2.setCollectionEnabled(act, !Diagnostics2.isUserDisabled());
						}
						if (!agreedNow) {
							FragmentManager fm = act.getSupportFragmentManager();
							// A dialog already attached under tag "a31" only re-holds startup,
							// which keeps a second copy from being added.
							if (fm.findFragmentByTag("a31") instanceof PrivacyPolicyAgreeDlg) {
								act.getStartup().hold();
								return;
							}

							GgPrivacyPolicyAgreeDlgFrg frg;
							try {
								frg = GgPrivacyPolicyAgreeDlgFrg.class.newInstance();
							} catch (Exception e) {
								break privacyDlg;
							}

							frg.startupMode = true;
							GgPrivacyPolicyAgreeDlgFrg shown = null;
							// The dialog is added only when the window can take it (valid, state not
							// saved); otherwise control falls out of the block to the counting below.
							if (!act.IsWndInvalid() && !act.IsInstanceStateSaved()) {
								frg.show(fm, "a31");
								shown = frg;
							}
							if (shown != null) {
								act.getStartup().hold();
								return;
							}
						}
					}
				}

				// count app uses
				AppPrefs.put(PrefWnd.getAppUseCount() + 1, "app_use_count");

				// The use count written just above is the value step 0 compares against 2.
				proceed();
				break;
			case 8:
				// Startup is held when startup is allowed and act.runStartupCheck(2) returns true;
				// otherwise the step proceeds.
				if (Constants.isStartupAllowed(false) && act.runStartupCheck(2)) {
					act.getStartup().hold();
				} else {
					proceed();
				}
				break;
			default:
				// ads
				if (StartupFlags.INSTANCE.adsEnabled.get()) {
					// The step is marked pending before the license window and the billing
					// attempt; when tryShow returns false, nothing was shown, so the step proceeds
					// at once.
					StartupStep.markPending(this);
					if (!StartupFlags.INSTANCE.consentDone.get()) {
						LicWnd.show(act, null);
					}

					BillingHelper billing = BillingHelper.getInstance();
					if (billing == null || !billing.tryShow(act, this)) {
						proceed();
					}
				} else {
					proceed();
				}
				break;
		}
	}

	/**
	 * The billing in-app messages of the ads step were closed: the pending step completes and
	 * startup goes on.
	 */
	@Override
	public final void onInAppMessageResponse(InAppMessageResult result) {
		complete();
		proceed();
	}
}
