/*
 * Shows a dashboard card listing up to three apps for one kind of ranking over a span of days
 * ending at an anchor time. IntentKeys serves as the view model: onViewCreated creates it, binds
 * three app slots and observes its loading flag and app list. The first load waits until a
 * ScrollWatcher triggers on the card title, and later refresh events or setAnchorTime call reload.
 * Each list update fills the slots, hides any spare ones and reports the shown count to the
 * activity if it implements AppCountListener. Taps open either the full list window, with an
 * optional shared-element transition, or the options window for the tapped app.
 */
package com.lorsaza.gphone.uninstaller.dash;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;

import java.util.List;

import unnamed.ApplicationEx;
import unnamed.ArrayUtils2;
import unnamed.BaseApplication;
import unnamed.BaseSectionFragment;
import unnamed.ByteFormatter;
import unnamed.DateTimeUtil;
import unnamed.EventViewModel;
import unnamed.FragmentHelper;
import com.lorsaza.gphone.uninstaller.dash.IntentKeys;
import unnamed.ScrollWatcher;
import unnamed.TransitionSupport;
import unnamed.UiHelpers;
import unnamed.ViewUtils;

public final class TopAppsFragment extends BaseSectionFragment implements View.OnClickListener {
    public ViewGroup[] appGroups;
    public ImageView[] appIcons;
    public TextView[] appTitles;
    public TextView[] appDescs;
    public Button moreButton;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView subtitleView;
    public CardView cardView;
    public View groupView;
    public IntentKeys viewModel;

    /**
     * Lets the host activity react to how many apps the card shows, for example 0 when the list is
     * null or empty and the card is hidden.
     */
    public interface AppCountListener {
        void onAppCountChanged(TopAppsFragment fragment, int count);
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dash_top_apps_frg, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = IntentKeys.create(this, savedInstanceState, false);
        // Kind 3 stretches the card to the parent's full width; other kinds keep the width from
        // the layout.
        if (viewModel.kind == 3) {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
        }
        cardView = (CardView) view;
        if (TransitionSupport.ENABLED) {
            // groupView is only found when transitions are enabled, and onClick uses its non-null
            // value to decide whether to build a shared-element transition.
            groupView = findView(R.id.apps_group);
            // The transition name is built from kind and days with the same format string onClick
            // uses for the destination, so the two names must stay in step.
            ViewCompat.setTransitionName(groupView, getString(R.string.trans_most_apps_container_days,
                    viewModel.kind, viewModel.days));
        }
        progressBar = findView(R.id.progress);
        moreButton = findView(R.id.more);
        moreButton.setOnClickListener(this);
        titleView = findView(R.id.card_title);
        // Kind 2 gets the most-visited title, kind 1 the pref_mua_group_title string and kind 3
        // the unused-apps title; any other kind keeps the layout's title.
        if (viewModel.kind == 2) {
            ((TextView) titleView).setText(R.string.most_visited_apps);
        } else if (viewModel.kind == 1) {
            ((TextView) titleView).setText(R.string.pref_mua_group_title);
        } else if (viewModel.kind == 3) {
            ((TextView) titleView).setText(R.string.unused_apps);
        }
        subtitleView = findView(R.id.card_subtitle);
        // Called once here because subtitleView has only now been found; before this,
        // updateDateRange leaves the subtitle alone.
        updateDateRange();

        appGroups = new ViewGroup[3];
        appIcons = new ImageView[3];
        appTitles = new TextView[3];
        appDescs = new TextView[3];
        final int[] hostGroupIdArray = new int[]{
                R.id.app1,
                R.id.app2,
                R.id.app3,
        };
        for (int i = 0; i < 3; ++i) {
            final ViewGroup appGroup = findView(hostGroupIdArray[i]);
            appGroups[i] = appGroup;

            // The slot index stored as the tag is how onClick maps a tapped slot back to a
            // position in the app list.
            appGroup.setTag(i);
            appGroup.setOnClickListener(this);

            appIcons[i] = ViewUtils.requireViewById(appGroup, R.id.icon);
            appTitles[i] = ViewUtils.requireViewById(appGroup, R.id.title);
            appDescs[i] = ViewUtils.requireViewById(appGroup, R.id.desc1);
        }

        final LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        viewModel.loading.observe(viewLifecycleOwner, (isLoading) -> {
            progressBar.setVisibility(ArrayUtils2.isTrue(isLoading) ? View.VISIBLE : View.GONE);
        });
        viewModel.appList.observe(viewLifecycleOwner, (appList) -> {
            if (null == appList || appList.size() == 0) {
                cardView.setVisibility(View.GONE);

                final FragmentActivity activity = getActivity();
                if (activity instanceof AppCountListener) {
                    ((AppCountListener) activity).onAppCountChanged(this, 0);
                }
            } else {
                cardView.setVisibility(View.VISIBLE);

                final ApplicationEx obj = (ApplicationEx) BaseApplication.getInstance();
                final PackageManager pm = obj.getPackageManager();

                final int appCount = appList.size();
                int popCount = 0;
                // popCount counts filled slots and stops at 3, so a list of 5 fills three slots
                // and a list of 2 fills two, leaving the third for the hiding loop below.
                for (int i = 0; i < appCount && popCount != 3; ++i, ++popCount) {
                    final AppObj app = appList.get(i);
                    final ViewGroup appGroup = appGroups[popCount];
                    appGroup.setVisibility(View.VISIBLE);

                    final ImageView appIcon = appIcons[popCount];
                    // fetch the application info once, then load its icon
                    try {
                        // ApplicationInfo is looked up once per AppObj and cached on it. An
                        // updated system app has both FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP, so
                        // it is marked both user app and system app.
                        if (null == app.appInfo) {
                            final int flags = (app.appInfo = pm.getApplicationInfo(app.packageName, 0)).flags;
                            app.isUserApp = (flags & ApplicationInfo.FLAG_SYSTEM) == 0
                                    || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
                            app.isSystemApp = (flags & (ApplicationInfo.FLAG_SYSTEM
                                    | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
                        }
                    } catch (Throwable ignored) {
                    }
                    Drawable icon;
                    // If the earlier lookup failed, appInfo may still be null; the resulting
                    // exception is caught and the slot shows no icon instead of failing the whole
                    // update.
                    try {
                        icon = app.appInfo.loadIcon(pm);
                    } catch (Throwable e) {
                        icon = null;
                    }
                    appIcon.setImageDrawable(icon);

                    final TextView appTitle = appTitles[popCount];
                    appTitle.setText(app.label);

                    final String strDesc;
                    // The description follows the kind: launch count for kind 2, total size with 2
                    // for kind 3, and usage duration for every other kind.
                    if (viewModel.kind == 2) {
                        strDesc = UiHelpers.toHashString(app.getLaunchCount());
                    } else if (viewModel.kind == 3) {
                        strDesc = ByteFormatter.formatBytes(app.getTotalSize(), 2);
                    } else {
                        strDesc = DateTimeUtil.formatDuration(obj, app.getUsageTime(), 1, Integer.MAX_VALUE);
                    }

                    appDescs[popCount].setText(strDesc);
                }

                // Slots past the last filled one are hidden so stale entries from a longer earlier
                // list do not stay visible.
                for (int i = popCount; i < 3; ++i) {
                    appGroups[i].setVisibility(View.GONE);
                }

                final FragmentActivity activity = getActivity();
                if (activity instanceof AppCountListener) {
                    ((AppCountListener) activity).onAppCountChanged(this, popCount);
                }
            }
        });

        ((EventViewModel) FragmentHelper.findEventModel(this)).observeRefresh(
                viewLifecycleOwner, (needRefresh) -> {
                    // A refresh event always reloads, whatever value it carries.
                    viewModel.reload();
                });
    }

    @Override
    public final void onClick(final View view) {
        if (view == moreButton) {
            ActivityOptionsCompat opts = null;
            int bgColor = 0;
            View vSrc = null;
            // The card colour and source view are taken only when groupView exists, that is when
            // transitions were enabled in onViewCreated.
            if (null != groupView) {
                bgColor = cardView.getCardBackgroundColor().getDefaultColor();
                vSrc = groupView;
            }

            final FragmentActivity activity = requireActivity();
            final int kind = viewModel.kind;
            final long anchorTime = viewModel.anchorTime;
            final int days = viewModel.days;

            final Intent intent = new Intent(activity, TopAppsListWnd.class);
            intent.putExtra(IntentKeys.KEY_KIND, kind);
            intent.putExtra(IntentKeys.KEY_ANCHOR, anchorTime);
            intent.putExtra(IntentKeys.KEY_DAYS, days);

            // The background colour extra and scene-transition options are added only in that
            // case; otherwise the list window starts with no options bundle.
            if (null != vSrc && TransitionSupport.ENABLED) {
                intent.putExtra(TopAppsListWnd.EXTRA_TOP_APPS_KEY, bgColor);

                final String vDst = activity.getString(R.string.trans_most_apps_container_days, kind, days);
                opts = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        Pair.create(vSrc, vDst));
            }
            ContextCompat.startActivity(activity, intent, null != opts ? opts.toBundle() : null);
        } else {
            // Only the app slots carry an Integer tag. Position is checked against the list's
            // current value, since the list may have changed since the slots were bound.
            final Integer position = (Integer) view.getTag();
            if (null != position) {
                final List<AppObj> appList = viewModel.appList.getValue();
                if (null != appList && position < appList.size()) {
                    final AppObj app = appList.get(position);
                    if (null != app) {
                        AppOpts2Wnd.launchForPackage(requireActivity(), app.packageName,
                                app.label, appIcons[position], false);
                    }
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading is deferred until the watcher triggers on the title view. The callback then
        // disposes the watcher, so this path starts the load only once.
        new ScrollWatcher.LifecycleBound(this, titleView, (view, triggered) -> {
            if (triggered) {
                viewModel.load();
                view.dispose();
            }
        });
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        // Saves the same four values that showIn puts into the arguments, including mode.
        outState.putLong(IntentKeys.KEY_ANCHOR, viewModel.anchorTime);
        outState.putInt(IntentKeys.KEY_DAYS, viewModel.days);
        outState.putInt(IntentKeys.KEY_KIND, viewModel.kind);
        outState.putInt(IntentKeys.KEY_MODE, viewModel.mode);
    }

    public final void setAnchorTime(final long anchorTime) {
        final int days = viewModel.days;
        final int kind = viewModel.kind;
        // Only anchorTime takes a new value; days and kind are written back unchanged before the
        // reload. The subtitle is then updated to the new range.
        viewModel.anchorTime = anchorTime;
        viewModel.days = days;
        viewModel.kind = kind;
        viewModel.reload();
        updateDateRange();
    }

    public final void updateDateRange() {
        // Guarded because subtitleView stays null until onViewCreated has run.
        if (null != subtitleView) {
            final long end = viewModel.anchorTime;
            // The start lies days-1 days before the anchor, so the range covers days calendar days
            // including the anchor day; with days 7 it reaches back 6 days.
            final long start = DateTimeUtil.shiftDays(end, -(viewModel.days - 1));
            subtitleView.setText(DateUtils.formatDateRange(getContext(), start, end,
                    DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR));
        }
    }

    public static TopAppsFragment showIn(final FragmentActivity activity, final int containerId,
                                         final long anchorTime, final int days, final int kind) {
        // The tag is built from days and kind, so each pair has at most one fragment per activity.
        // An existing one is returned as is, without its anchor time being updated from this call.
        final String tag = "com.lorsaza.gphone.uninstaller.dash.fav:" + days + ":" + kind;

        final FragmentManager fm = activity.getSupportFragmentManager();
        Fragment frg = fm.findFragmentByTag(tag);
        if (null == frg) {
            final FragmentTransaction trans = fm.beginTransaction();
            frg = new TopAppsFragment();

            final Bundle args = new Bundle();
            args.putLong(IntentKeys.KEY_ANCHOR, anchorTime);
            args.putInt(IntentKeys.KEY_DAYS, days);
            args.putInt(IntentKeys.KEY_KIND, kind);
            // Mode is always 3 for fragments created here.
            args.putInt(IntentKeys.KEY_MODE, 3);
            frg.setArguments(args);

            trans.add(containerId, frg, tag);
            UiHelpers.commitSafely(activity, trans);
        }

        return (TopAppsFragment) frg;
    }
}
