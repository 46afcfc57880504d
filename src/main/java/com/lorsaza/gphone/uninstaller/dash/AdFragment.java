/*
 * Hosts the dashboard's ad panel as a fragment and ties its ad objects to the fragment lifecycle.
 * They are resumed in onResume, paused in onPause and have their banner views destroyed in
 * onDestroyView. On the first resume where ads may be shown, it reads the anchor view id and tab
 * index from its arguments and hands itself to a CoordinatorLayoutObserver together with a
 * DashboardAdAction. If ads may not be shown, the panel is hidden. AdFragmentLauncher adds at most
 * one such fragment per container, with those two arguments in a bundle.
 */
package com.lorsaza.gphone.uninstaller.dash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsaza.gphone.uninstaller.R;

import kotlin.Pair;
import unnamed.AdManager;
import unnamed.CoordinatorLayoutObserver;
import unnamed.BaseMenuFragment;
import unnamed.DashboardAdAction;
import unnamed.DisplayUtils2;
import unnamed.TransactionCommitter;
import unnamed.UiHelpers;

public final class AdFragment extends BaseMenuFragment {
    /**
     * Argument keys are built from the class name, so they cannot clash with other fragments'
     * argument keys in the same bundle.
     */
    public static final String ARG_TAB_KEY = AdFragment.class.getName() + ".tb";
    public static final String ARG_ANCHOR_KEY = AdFragment.class.getName() + ".ovi";
    public static final String FRAGMENT_TAG_PREFIX = AdFragment.class.getName();

    /**
     * bannerAd and nativeAd may be null; every lifecycle callback checks each one before using it.
     */
    public AdManager bannerAd;
    public AdManager nativeAd;
    /**
     * Set on the first qualifying resume so the observer is created once per fragment instance and
     * not again after pause/resume cycles. It is not saved, so a recreated fragment runs the setup
     * again.
     */
    public boolean hasAnimated;
    /** The panel the ads fill: this fragment's view (DashboardAdAction shows the ad in it). */
    public View adContainer;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ad, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        final View frg = getView();
        if (frg == null) {
            throw new NullPointerException();
        }
        // adContainer is assigned before any resume, so it is ready when the observer's action
        // later reads it.
        adContainer = view;
        // The 16dp bottom margin applies only when the parent uses margin-aware layout params;
        // other layout params are left unchanged.
        final ViewGroup.LayoutParams lp = frg.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).bottomMargin = DisplayUtils2.dpToPxInt(16);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (null != bannerAd) {
            bannerAd.resume();
        }

        if (null != nativeAd) {
            nativeAd.resume();
        }

        // The ad gate is checked again on every resume, so a panel added while ads were allowed is
        // still hidden if the gate later fails.
        if (AdManager.canShowUi(getContext())) {
            if (!hasAnimated) {
                hasAnimated = true;
                final int anchorId = null != getArguments() ?
                        getArguments().getInt(ARG_ANCHOR_KEY, 0) : 0;
                // An anchor id of 0, either the default or a missing argument, means no anchor, so
                // no observer is attached. A missing anchor view also skips it silently.
                if (anchorId != 0) {
                    final int tabIdx = null != getArguments() ?
                            getArguments().getInt(ARG_TAB_KEY, 0) : 0;
                    final View anchorView = requireActivity().findViewById(anchorId);
                    if (null != anchorView) {
                        new CoordinatorLayoutObserver(this, anchorView,
                                new DashboardAdAction(tabIdx, this));
                    }
                }
            }
        } else {
            // hide the fragment if no ad is displayed
            final View frg = getView();
            if (frg == null) {
                throw new NullPointerException();
            }
            if (frg.getVisibility() == View.VISIBLE) {
                frg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPause() {
        // Ads are paused before super.onPause, mirroring onResume, where they are resumed after
        // super.onResume.
        if (null != bannerAd) {
            bannerAd.pause();
        }
        if (null != nativeAd) {
            nativeAd.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Only the banner views are destroyed here; the AdManager fields keep their references.
        if (null != bannerAd) {
            bannerAd.destroyBannerView();
        }
        if (null != nativeAd) {
            nativeAd.destroyBannerView();
        }
        super.onDestroyView();
    }

    /** The activity the ad is shown for (DashboardAdAction's page API). */
    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }

    /** The context the ad gate reads (DashboardAdAction's page API). */
    public final android.content.Context getAdContext() {
        return requireContext();
    }

    public static final class AdFragmentLauncher {
        /**
         * Does nothing when the ad gate fails, so no empty panel is ever added.
         */
        public static void show(final FragmentActivity activity, final int containerId,
                                final int tabIdx, final int anchorId) {
            if (!AdManager.canShowUi(activity)) {
                return;
            }

            // One tag per container id, so repeated calls for the same container find the existing
            // fragment instead of stacking another one.
            final String tag = FRAGMENT_TAG_PREFIX + "-" + containerId;

            final FragmentManager fm = activity.getSupportFragmentManager();
            final Fragment frg = fm.findFragmentByTag(tag);
            // Only an existing AdFragment under the tag stops the add; any other fragment type
            // under that tag still gets an AdFragment added beside it.
            if (frg instanceof AdFragment) {
                // noop
            } else {
                final AdFragment nframent = new AdFragment();
                nframent.setArguments(BundleKt.bundleOf(
                        new Pair<>(ARG_TAB_KEY, tabIdx),
                        new Pair<>(ARG_ANCHOR_KEY, anchorId)));

                final FragmentTransaction trans = fm.beginTransaction();
                trans.add(containerId, nframent, tag);
                TransactionCommitter.commit(activity, trans);
            }
        }
    }
}
