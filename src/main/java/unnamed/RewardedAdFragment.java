/*
 * Manages one rewarded ad per activity through a retained fragment added without a container,
 * found by FRAGMENT_TAG or created from a given subclass by show or showFromHost. When the
 * activity is created, onActivityCreated runs a chain of checks and then starts a load through
 * AdManager. The load callbacks update the paused and visible flags and counters, and forward each
 * event to the listener chosen by findListener. showAd hands the loaded ad to the SDK and clears
 * it from adState. The flags and counters survive recreation through the saved-state keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.base.gab.wnd.blBaseGgFrgWnd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;

import java.lang.ref.WeakReference;

public abstract class RewardedAdFragment extends GridFragment implements RewardedAdListener {
	public static final String FRAGMENT_TAG;
	public static final String ACTIVITY_KEY;
	public static final String ACTIVE_KEY;
	public static final String AUTO_SHOW_KEY;
	public static final String CANCELABLE_KEY;
	public static final String LOAD_KEY;
	public static final String PAGE_KEY;
	public static final String RESUMED_KEY;
	public final RewardedAdState adState = createAdState();
	public int pauseCount;
	public int resumeCount;
	public int startCount;
	/**
	 * Set while a load is in progress, from onAdLoadStarted until the ad is loaded, fails or is
	 * dismissed. onActivityCreated starts no second load while it is set.
	 */
	public boolean paused;
	/**
	 * True from a successful load until the ad is shown or a load fails. isAdReady also needs the
	 * ad itself.
	 */
	public boolean visible;
	public boolean initialized;

	static {
		FRAGMENT_TAG = RewardedAdFragment.class.getName() + ".frg";
		final String name = RewardedAdFragment.class.getName();
		LOAD_KEY = name + ".al";
		ACTIVE_KEY = name + ".ai";
		RESUMED_KEY = name + ".ar";
		PAGE_KEY = name + ".ae";
		ACTIVITY_KEY = name + ".aar";
		AUTO_SHOW_KEY = name + ".alaoac";
		CANCELABLE_KEY = name + ".alaoab";
	}

	public abstract boolean canFinish();
	public abstract boolean tryLoadAd();
	public abstract RewardedAdState createAdState();

	/** Hands the loaded rewarded ad over for showing and records the time. */
	public final void showAd() {
		final FragmentActivity activity = requireActivity();
		if (adState.rewardedAd == null) {
			return;
		}
		if (adState.adKey != null) {
			SharedPreferences.Editor editor = adState.getPrefs().edit();
			// Stores the show time under "_lsat" plus the ad key in adState's preferences.
			editor.putLong("_lsat" + adState.adKey, System.currentTimeMillis());
			Diagnostics2.applyPrefs(editor);
		}
		final RewardedAd ad = adState.rewardedAd;
		// The ad is cleared before showing, so a second call cannot show it again and isAdReady
		// turns false.
		adState.rewardedAd = null;
		ad.setImmersiveMode(true);
		ad.setAdEventCallback(new RewardedAdCallback2(adState, activity));
		// The reward goes to the offer's listener (the activity is held weakly meanwhile).
		final RewardedAdState state = adState;
		final WeakReference<FragmentActivity> activityRef = new WeakReference<>(activity);
		ad.show(activity, reward -> {
			final RewardedAdListener l = state.listener;
			if (l != null && activityRef.get() != null) {
				l.onUserEarnedReward();
			}
		});
	}

	/** Finds the rewarded ad fragment or creates it and adds it to the activity. */
	public static RewardedAdFragment show(final blBaseGgFrgWnd activity,
		final Class klass, final boolean cancelable) {
		if (activity == null) {
			return null;
		}
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
		// A fragment of another type under the tag is ignored and a new one is made. An existing
		// one is returned as is, with klass and cancelable unused.
		if (!(fragment instanceof RewardedAdFragment)) {
			fragment = null;
		}
		RewardedAdFragment frag = (RewardedAdFragment) fragment;
		if (frag == null) {
			try {
				// klass needs an accessible no-argument constructor. Any failure here returns null
				// without adding anything.
				frag = (RewardedAdFragment) klass.newInstance();
			} catch (final Exception e) {
				return null;
			}
			frag.setRetainInstance(true);
			final Bundle args = new Bundle();
			// AUTO_SHOW false here overrides the true default that onCreate reads into
			// affinityToActive.
			args.putBoolean(AUTO_SHOW_KEY, false);
			args.putBoolean(CANCELABLE_KEY, cancelable);
			frag.setArguments(args);
			FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
			trans.add(frag, FRAGMENT_TAG);
			AppUtils2.commitSafely(activity, trans);
		}
		return frag;
	}

	/** Finds the rewarded ad fragment or creates it with the host as its target (not cancelable). */
	public static RewardedAdFragment showFromHost(final GridFragment host,
		final Class klass) {
		final FragmentActivity activity = host.getActivity();
		if (activity == null) {
			return null;
		}
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
		if (!(fragment instanceof RewardedAdFragment)) {
			fragment = null;
		}
		RewardedAdFragment frag = (RewardedAdFragment) fragment;
		if (frag == null) {
			try {
				frag = (RewardedAdFragment) klass.newInstance();
			} catch (final Exception e) {
				return null;
			}
			// With the host as target, findListener reports to the host and never to the activity.
			frag.setTargetFragment(host, -1);
			frag.setRetainInstance(true);
			final Bundle args = new Bundle();
			args.putBoolean(AUTO_SHOW_KEY, false);
			args.putBoolean(CANCELABLE_KEY, false);
			frag.setArguments(args);
			FragmentTransaction trans = activity.getSupportFragmentManager().beginTransaction();
			trans.add(frag, FRAGMENT_TAG);
			AppUtils2.commitSafely(activity, trans);
		}
		return frag;
	}

	@Override
	public final void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// tryLoadAd runs each time, ahead of and regardless of the checks below.
		tryLoadAd();
		if (initialized) {
			return;
		}
		final Context ctx = requireContext();
		if (paused) {
			return;
		}
		// Each failed precondition reports onAdLoadFailed instead of loading: ads disabled,
		// NetworkUtil not initialized, no consent, or a stored ad key that differs from the
		// current one.
		if (!adState.isEnabled(ctx)) {
			onAdLoadFailed();
			return;
		}
		if (!NetworkUtil.initialized.get()) {
			onAdLoadFailed();
			return;
		}
		if (!NetworkUtil.isConsentObtained()) {
			onAdLoadFailed();
			return;
		}
		final String cacheKey = adState.currentAdKey();
		if (adState.adKey != null && !adState.adKey.equals(cacheKey)) {
			onAdLoadFailed();
			return;
		}
		// The key is kept so later checks and the saved timestamps refer to the same ad key.
		adState.adKey = cacheKey;
		AdManager.loadAds(new BillingClientHolder(adState, this, ctx));
	}

	@Override
	public final void onAdLoadStarted() {
		paused = true;
		visible = false;
		// resumeCount counts both load starts and load failures.
		++resumeCount;
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onAdLoadStarted();
		}
	}

	@Override
	public final void onAdDismissed() {
		paused = false;
		visible = false;
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onAdDismissed();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paused = false;
		visible = false;
		// Counters and flags start at zero and false, then take any values saved by
		// onSaveInstanceState under the same keys.
		resumeCount = pauseCount = startCount = 0;
		if (savedInstanceState != null) {
			paused = savedInstanceState.getBoolean(ACTIVE_KEY, false);
			visible = savedInstanceState.getBoolean(LOAD_KEY, visible);
			resumeCount = savedInstanceState.getInt(RESUMED_KEY, resumeCount);
			pauseCount = savedInstanceState.getInt(PAGE_KEY, pauseCount);
			startCount = savedInstanceState.getInt(ACTIVITY_KEY, startCount);
		}
		final BaseBundle args = getArguments();
		if (args != null) {
			// Without arguments the adState values are left untouched. With arguments, missing
			// keys default to true.
			adState.affinityToActive = args.getBoolean(AUTO_SHOW_KEY, true);
			adState.cancelable = args.getBoolean(CANCELABLE_KEY, true);
		}
	}

	@Override
	public final void onDestroy() {
		requireActivity();
		// Detaches the ad's event callback before dropping the ad, and clears the loading and
		// showing flags.
		adState.pendingLoad = null;
		if (adState.rewardedAd != null) {
			adState.rewardedAd.setAdEventCallback(null);
			adState.rewardedAd = null;
		}
		adState.loading = false;
		adState.showing = false;
		paused = false;
		visible = false;
		super.onDestroy();
	}

	@Override
	public final void onAdLoadFailed() {
		paused = false;
		visible = false;
		++resumeCount;
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onAdLoadFailed();
		}
	}

	public final boolean isAdReady() {
		// Ready only after onAdLoaded and before the ad is shown or taken by showAd.
		return visible && adState.rewardedAd != null;
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public final void onAdLoaded() {
		paused = false;
		visible = true;
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	@Override
	public final void onAdError(int code, String message) {
		// Errors are counted in pauseCount but leave both flags as they are.
		++pauseCount;
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onAdError(code, message);
		}
	}

	@Override
	public final void onUserEarnedReward() {
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onUserEarnedReward();
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		outState.putBoolean(ACTIVE_KEY, paused);
		outState.putBoolean(LOAD_KEY, visible);
		outState.putInt(RESUMED_KEY, resumeCount);
		outState.putInt(PAGE_KEY, pauseCount);
		outState.putInt(ACTIVITY_KEY, startCount);
	}

	@Override
	public final void onAdShown() {
		++startCount;
		visible = false;
		RewardedAdListener listener = findListener();
		if (listener != null) {
			listener.onAdShown();
		}
	}

	public final RewardedAdListener findListener() {
		// A target fragment, when set, is the only candidate; the activity is used only when there
		// is no target.
		Fragment fragment = getTargetFragment();
		if (fragment != null) {
			if (fragment instanceof RewardedAdListener) {
				return (RewardedAdListener) fragment;
			}
		} else {
			FragmentActivity activity = getActivity();
			if (activity instanceof RewardedAdListener) {
				return (RewardedAdListener) activity;
			}
		}
		return null;
	}

	public final boolean tryFinish() {
		requireContext();
		if (adState.adKey != null) {
			SharedPreferences.Editor editor = adState.getPrefs().edit();
			// Records the finish time under "_lsadt" plus the ad key before asking the subclass
			// through canFinish.
			editor.putLong("_lsadt" + adState.adKey, System.currentTimeMillis());
			Diagnostics2.applyPrefs(editor);
		}
		return canFinish();
	}
}
