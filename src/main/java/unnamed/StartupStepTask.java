/*
 * Runs one step of the app's startup sequence, chosen by actionType, against the host activity
 * passed in as act. The steps are consent, the ad-free offer, agreement to query all packages,
 * server ads, app setup, what's new, runtime permissions, privacy policy agreement, a startup
 * check and ads. Each step either calls proceed() to move on at once, calls
 * act.getStartup().hold() after launching a screen or dialog whose outcome resumes startup later,
 * or marks itself pending through StartupStep.markPending and leaves completion to a callback.
 * Shared state is read from StartupFlags.INSTANCE, the preference sections in
 * ByteArrayDefaults.prefs and Prefs, including the app use count that step 7 increments and step 0
 * checks.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.wnd.AdFreeRewardedVideoWnd;
import com.lorsaza.gphone.uninstaller.wnd.LicWnd;
import com.lorsaza.gphone.uninstaller.wnd.RuntimePermissionsWnd;

import java.util.Collections;

public final class StartupStepTask extends StartupStep {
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
					if (Prefs.getAppUseCount() >= 2) {
						final StartupStepTask self = this;
						StartupStep.markPending(self);
						final AccountSource runner = new AccountSource(self, (byte) 18);
						final ConsentCallback callback = new ConsentCallback(act, self);
						ConsentRequest.started.set(true);
						// When the consent status is already resolved, the step completes and the
						// callback gets false immediately, with no update request.
						if (ConsentStatus.getInstance().isResolved()) {
							complete();
							callback.onDone(false);
						} else {
							try {
								CompletableHelper.from(new ConsentRequestBuilder(act, (byte) 1).build())
										.subscribe(new ConsentUpdateCallback(act, runner, callback));
							} catch (Throwable th) {
								// If building or subscribing the consent request throws, the error
								// is logged and the runner's target is completed and the callback
								// notified, so startup still continues.
								StringResources.logError(act, "update consent info err", th, false);
								th.toString();
								((StartupStepTask) runner.target).complete();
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
						ErrorLevel status = ActivityResolver.createDefault();
						status.load();
						// The offer is considered only when the stored ad-free period has ended
						// (validUntil is before now) and the window is visible.
						if (status.validUntil < Clock.now() && act.IsVisible()) {
							ResultLauncher launcher = act.adFreeLauncher;
							int winStatus = AdFreeRewardedVideoWnd.getOfferState(act, false);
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
				if (ByteArrayDefaults.prefs.getSection("allow_query_all_pkgs_perm").getBoolean("agree", false)) {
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
						frag.鰩(false);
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
						&& (Boolean) ((ObservableValue) act.getStartup().adsReady).getValue()) {
					// Startup is held before the remaining checks, so each early exit below must
					// call resumeStartup() to release it.
					act.getStartup().hold();

					if (!AdManagerHolder.enabled) {
						act.resumeStartup();
						return;
					}

					Boolean skip = (Boolean) AdManagerHolder.settings.skipAds.value();
					if (skip != null ? skip.booleanValue() : false) {
						act.resumeStartup();
						return;
					}

					if (!AdEligibility.canShow(act)) {
						act.resumeStartup();
						return;
					}

					ServerAdJob adJob = new ServerAdJob(act, act, null, (byte) 0);
					CoroutineLauncher.launch(ContextResolver.scopeOf(act), t41.鷯, 0, adJob, 2);
				} else {
					proceed();
				}
				break;
			case 4:
				// app setup
				if (ByteArrayDefaults.prefs.getSection("allow_query_all_pkgs_perm").getBoolean("agree", false)) {
					if (!SetupChecks.needsSetup(act)) {
						if (SetupChecks.isComplete(act)) {
							proceed();
							return;
						}
					}
				}

				act.getStartup().hold();
				ResultLauncher setupLauncher = act.setupLauncher;
				Prefs.setSetupFlags(act, false, false);
				setupLauncher.launch(new Intent(act, AppSetupWnd.class), null);
				break;
			case 5:
				// what's new
				if (Prefs.shouldShowWhatsNew(act)) {
					act.getStartup().hold();
					act.aboutLauncher.launch(AboutIntents.create(act, 1), null);
					return;
				}
				proceed();
				break;
			case 6:
				// permissions
				ResultLauncher permLauncher = act.permissionLauncher;
				// Collects the permissions required by the current preferences; the storage pair
				// is added only when the device does not use scoped storage.
				StringList 需要权限 = new StringList(0);
				if (Prefs.needsAppPermissions()) {
					Collections.addAll(需要权限, EmailClientHelper.getPermissions(act));
				}
				if (!DeviceChecks.usesScopedStorage()) {
					if (Prefs.usesExternalStorage()
							|| Prefs.exportsToStorage()) {
						Collections.addAll(需要权限, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE});
					}
				}
				if (Prefs.getLocationMode() == 2) {
					Collections.addAll(需要权限, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION});
				}
				if (Prefs.needsAdditionalPermissions(act)) {
					Collections.addAll(需要权限, RuntimePermissionsWnd.getAdditionalPermissions());
				}
				if (Prefs.usesNotificationListener()) {
					需要权限.add(android.Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE);
				}
				if (Prefs.needsOptionalPermissions(act)) {
					Collections.addAll(需要权限, RuntimePermissionsWnd.getOptionalPermissions());
				}
				// A true result means no request is needed and the step proceeds; otherwise
				// startup is held while the permission flow runs.
				if (RuntimePermissionsWnd.checkPermissions(act, 0, permLauncher, false, (String[]) 需要权限.toArray(new String[0])) == true) {
					proceed();
					return;
				}

				act.getStartup().hold();
				break;
			case 7:
				// privacy policy agreement, continues even if the dialog cannot be created
				PrefStore prefStore = ByteArrayDefaults.prefs;
				boolean agreed = prefStore.getSection("DontAskAgainDlgs")
						.getBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", false);
				if (agreed) {
					// Once agreement is stored, the ReviewPrompter enabled state is set to the
					// opposite of its current value.
					ReviewPrompter.setEnabled(act, !ReviewPrompter.isEnabled());
				}

				// Breaking out of this labelled block skips the dialog and goes straight to
				// counting the use, so a fragment that cannot be created does not block startup.
				privacyDlg:
				{
					if (!agreed) {
						boolean agreedNow = prefStore.getSection("DontAskAgainDlgs")
								.getBoolean("blBaseGgPrivacyPolicyAgreeDlgFrg", false);
						if (agreedNow) {
							ReviewPrompter.setEnabled(act, !ReviewPrompter.isEnabled());
						}
						if (!agreedNow) {
							FragmentManager fm = act.getSupportFragmentManager();
							// A dialog already attached under tag "a31" only re-holds startup,
							// which keeps a second copy from being added.
							if (fm.findFragmentByTag("a31") instanceof a31) {
								act.getStartup().hold();
								return;
							}

							a31 frg;
							try {
								frg = (a31) GgPrivacyPolicyAgreeDlgFrg.class.newInstance();
							} catch (Exception e) {
								break privacyDlg;
							}

							frg.startupMode = true;
							a31 shown = null;
							// The dialog is added only when WindowState allows it; otherwise
							// control falls out of the block to the counting below.
							if (WindowState.canShowDialog(act)) {
								frg.馫(fm, "a31");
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
				PrefWriter.putInt(Prefs.getAppUseCount() + 1, "app_use_count");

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

					if (!BillingHelper.getInstance().tryShow(new ClientHolder(this, (byte) 0))) {
						proceed();
					}
				} else {
					proceed();
				}
				break;
		}
	}
}
