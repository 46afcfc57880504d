/*
 * A dashboard card fragment that lists up to three apps for a date range ending at a given day.
 * show() adds at most one card per days/mode pair. onViewCreated reads CardArguments, binds the
 * title, subtitle and three fixed app rows, and subscribes observers to totalLive, listLive and
 * the refresh event for the view's lifetime. A tap on a row opens that app's options. The "more"
 * button opens TopAppsListWnd with the same type, date and days, and uses a shared-element
 * transition when the group view exists.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.dash.TopAppsListWnd;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class AppListCard extends BaseDashboardFrg implements View.OnClickListener
{
    public ImageView[] iconViews;
    public TextView[] titleViews;
    public TextView[] desc1Views;
    public ViewGroup[] appViews;
    public TextView titleView;
    public TextView subtitleView;
    public Button moreButton;
    public View groupView;
    public MaterialCardView cardView;
    public ProgressBar progressBar;
    public TopAppsCardViewModel arguments;

    public AppListCard()
    {
    }

    /**
     * The tag is built only from days and mode, so a second call with the same pair returns the
     * card that already exists and its stored date is not changed here; setDate does that. For
     * example, days 7 and mode 2 give the tag "dqf:7:2". The mode parameter is stored under
     * EXTRA_TYPE, while EXTRA_MODE is always set to 3.
     */
    public static AppListCard show(DashboardWnd wnd, int container, long date,
                                    int days, int mode)
    {
        final String fragTag = "dqf:" + days + ":" + mode;
        final FragmentManager fragMgr = wnd.getSupportFragmentManager();
        Fragment _frg = fragMgr.findFragmentByTag(fragTag);
        if (null == _frg)
        {
            final FragmentTransaction transaction = fragMgr.beginTransaction();
            {
                final AppListCard frg = new AppListCard();
                Bundle arg = new Bundle();
                arg.putLong(TopAppsCardViewModel.EXTRA_ANCHOR_TIME, date);
                arg.putInt(TopAppsCardViewModel.EXTRA_PERIOD, days);
                arg.putInt(TopAppsCardViewModel.EXTRA_TYPE, mode);
                arg.putInt(TopAppsCardViewModel.KEY_MODE, 3);
                frg.setArguments(arg);
                transaction.add(container, frg, fragTag);
                _frg = frg;
            }
            // The returned instance may not have its views yet when this returns, which is why
            // updateSubtitle checks subtitleView for null.
            TransactionCommitter.commit(wnd, transaction);
        }
        return (AppListCard)_frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dash_top_apps_frg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The saved state uses the same four keys that onSaveInstanceState writes, so a recreated
        // card can be rebuilt from either the saved bundle or the original arguments.
        arguments = TopAppsCardViewModel.restore(this, savedInstanceState, true);
        // Type 3, which shows the unused-apps title, stretches the card to the full width of its
        // parent.
        if (arguments.type == 3)
        {
            final ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(lp);
        }
        cardView = (MaterialCardView)view;
        // groupView is assigned only when this flag is set; when it stays null, onClick skips the
        // shared colour and the scene transition. The transition name is built from the same
        // resource, type and days that onClick passes in its Pair, so the two names match.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
        {
            groupView = findView(R.id.apps_group);
            groupView.setTransitionName(getString(R.string.trans_most_apps_container_days, arguments.type, arguments.days));
        }
        progressBar = (ProgressBar)findView(R.id.progress);
        moreButton = (Button)findView(R.id.more);
        moreButton.setOnClickListener(this);
        titleView = (TextView)findView(R.id.card_title);
        // Types other than 1, 2 and 3 keep whatever title the layout defines.
        switch (arguments.type)
        {
            default:
                break;
            case 2:
                titleView.setText(R.string.most_visited_apps);
                break;
            case 1:
                titleView.setText(R.string.pref_mua_group_title);
                break;
            case 3:
                titleView.setText(R.string.unused_apps);
                break;
        }
        subtitleView = (TextView)findView(R.id.card_subtitle);
        // This must run after arguments is parsed, because the date range comes from
        // arguments.time and arguments.days.
        updateSubtitle();
        {//icons
            final int[] appIds = {
                    R.id.app1,
                    R.id.app2,
                    R.id.app3,
            };
            appViews = new ViewGroup[appIds.length];
            iconViews = new ImageView[appViews.length];
            titleViews = new TextView[appViews.length];
            desc1Views = new TextView[appViews.length];
            for (int i =0; i < appViews.length; ++i)
            {
                final ViewGroup appView = (ViewGroup)findView(appIds[i]);
                appViews[i] = appView;
                // The Integer tag is the row's index into listLive, and onClick reads it back.
                // There are always three rows, even when the list is shorter.
                appView.setTag(Integer.valueOf(i));
                appView.setOnClickListener(this);

                iconViews[i] = (ImageView)ViewFinder2.findView(appView, R.id.icon);
                titleViews[i] = (TextView)ViewFinder2.findView(appView, R.id.title);
                desc1Views[i] = (TextView)ViewFinder2.findView(appView, R.id.desc1);
            }
        }
        // Using the view lifecycle owner removes these observers when the view is destroyed, so a
        // recreated view does not pile up duplicate observers.
        final LifecycleOwner viewOwner = getViewLifecycleOwner();

        arguments.statusData.observe(viewOwner, new AppListCardObserver(this, 0));
        arguments.appsData.observe(viewOwner, new AppListCardObserver(this, 1));
        new ViewModelProvider(this).get(EventViewModel.class).observeRefresh(viewOwner,
                new AppListCardObserver(this, 2));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        outState.putLong(TopAppsCardViewModel.EXTRA_ANCHOR_TIME, arguments.time);
        outState.putInt(TopAppsCardViewModel.EXTRA_PERIOD, arguments.days);
        outState.putInt(TopAppsCardViewModel.EXTRA_TYPE, arguments.type);
        outState.putInt(TopAppsCardViewModel.KEY_MODE, arguments.mode);
    }

    public void updateSubtitle()
    {
        if (null == subtitleView)
        {
            return;
        }
        final long last = arguments.time;
        // The range ends on date and covers days days inclusive. For example, days 7 starts 6 days
        // before date, and days 1 starts and ends on date itself.
        final long first = DateSizeUtils.addDays(-(arguments.days - 1), last);
        subtitleView.setText(DateUtils.formatDateRange(requireContext(), first, last,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Writes the new date while keeping the current days and type, persists the arguments and
     * redraws the subtitle. It does not reload listLive itself.
     */
    /** The card's list model, which rebuilds the list (ModeDispatcher reads it as rebuildList). */
    public TopAppsCardViewModel getRebuildList()
    {
        return arguments;
    }

    public void setDate(long date)
    {
        final int days = arguments.days;
        final int type = arguments.type;
        arguments.time = date;
        arguments.days = days;
        arguments.type = type;
        arguments.persist();
        updateSubtitle();
    }

    @Override
    public void onClick(View v)
    {
        if (v == moreButton)
        {
            // sharedColor is non-null only when groupView exists, and that requires
            // (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP).
            Integer sharedColor = null;
            if (null != groupView)
            {
                sharedColor = Integer.valueOf(cardView.getCardBackgroundColor().getDefaultColor());
            }
            final FragmentActivity activity = requireActivity();
            final int type = arguments.type;
            final long date = arguments.time;
            final int days = arguments.days;
            final Intent intent = new Intent(activity, TopAppsListWnd.class);
            intent.putExtra(TopAppsCardViewModel.EXTRA_TYPE, type);
            intent.putExtra(TopAppsCardViewModel.EXTRA_ANCHOR_TIME, date);
            intent.putExtra(TopAppsCardViewModel.EXTRA_PERIOD, days);
            if (sharedColor != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))
            {
                // When this boolean resource is true, the code falls through to a plain
                // startActivity with no transition extras.
                final boolean animateSelfOnBackPressed = activity.getResources().getBoolean(R.bool.app_enable_on_back_invoked_callback);
                if (!animateSelfOnBackPressed)
                {
                    intent.putExtra(TopAppsListWnd.EXTRA_ANIMATE, true);
                    intent.putExtra(TopAppsListWnd.EXTRA_COLOR, sharedColor.intValue());
                    activity.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                            Pair.create(groupView, activity.getString(R.string.trans_most_apps_container_days, type, days))).toBundle());
                    return;
                }
            }
            activity.startActivity(intent);
            return;
        }
        // Only the app rows carry a tag; any other view without one is ignored.
        final Integer index = (Integer)v.getTag();
        if (null == index)
        {
            return;
        }
        final List<AppObj> appList = arguments.appsData.getValue();
        // listLive can still be null before its first value arrives, or hold fewer than three
        // entries, so an index past its end does nothing.
        if ((null == appList) || (index.intValue() >= appList.size()))
        {
            return;
        }

        final AppObj app = appList.get(index.intValue());
        if (app != null)
        {
            // Passes the tapped row's own icon view, taken from iconViews at the same index.
            AppOpts2Wnd.launchByPackage(requireActivity(), app.packageName, app.label,
                    iconViews[index.intValue()], false);
        }
    }
}
