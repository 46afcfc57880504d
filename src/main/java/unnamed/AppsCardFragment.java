/*
 * Dashboard card that shows up to three top apps for a time window, backed by a
 * TopAppsCardViewModel restored from arguments or saved state. showCard adds the card under a tag
 * or reuses an existing one. onViewCreated binds the title, the date range, three item slots and
 * the open button, then attaches observers for the status data, the app list and an
 * EventViewModel. Tapping the open button starts TopAppsListWnd, optionally with a shared-element
 * transition, and tapping an item opens that app's options; setDate moves the window and reloads
 * it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.dash.DashboardWnd;
import com.lorsaza.gphone.uninstaller.dash.TopAppsListWnd;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class AppsCardFragment extends BaseFragment4 implements View.OnClickListener {
    public static final int ZERO = 0;
    public TopAppsCardViewModel state;
    public ProgressBar progressBar;
    public MaterialCardView card;
    public View transitionView;
    public Button openButton;
    /**
     * Each of these arrays has exactly three slots, one per item view, filled in onViewCreated and
     * indexed by the item's tag.
     */
    public ViewGroup[] itemViews;
    public ImageView[] iconViews;
    public TextView[] valueViews;
    public TextView[] captionViews;
    public TextView titleView;
    public TextView dateView;

    /**
     * The null check lets setDate run before the view exists. The range starts days - 1 days
     * before time, so days = 7 spans seven calendar days ending on time, shown as abbreviated
     * month and day without the year.
     */
    public final void refreshDateText() {
        if (dateView != null) {
            final TopAppsCardViewModel s = state;
            final long date = s.time;
            final long start = DateUtil.addDays(-(s.days - 1), date);
            final Context ctx = requireContext();
            final int flags = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR;
            final String dateRange = DateUtils.formatDateRange(ctx, start, date, flags);
            dateView.setText(dateRange);
        }
    }

    public static AppsCardFragment showCard(final DashboardWnd wnd, final int idRes, long time, int kind, int rankFlag) {
        // The tag combines both ints, so kind 2 and rankFlag 7 give "2:7"; a second call with the
        // same pair finds the existing fragment and adds nothing.
        final String tag = "" + kind + ":" + rankFlag;
        final FragmentManager fm = wnd.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new AppsCardFragment();
            final Bundle args = new Bundle();
            // onSaveInstanceState later writes days under KEY_FIRST and type under KEY_SECOND, the
            // same keys that carry kind and rankFlag here; KEY_KIND is fixed at 3 for a new card.
            args.putLong(TopAppsCardViewModel.KEY_TIME, time);
            args.putInt(TopAppsCardViewModel.KEY_FIRST, kind);
            args.putInt(TopAppsCardViewModel.KEY_SECOND, rankFlag);
            args.putInt(TopAppsCardViewModel.KEY_KIND, 3);
            fragment.setArguments(args);
            final FragmentTransaction trs = fm.beginTransaction();
            trs.add(idRes, fragment, tag);
            TransactionCommitter.commit(wnd, trs);
        }
        return (AppsCardFragment) fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dashboard_6sq, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        state = TopAppsCardViewModel.restore(this, savedInstanceState, false);
        // Type 3 cards stretch to the full parent width.
        if (state.type == 3) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
        this.card = (MaterialCardView) view;
        if (SdkFeatures.transitionsEnabled) {
            transitionView = findView(R.id.card_main);
            // The transition name comes from type and days, the same way onClick builds it, so the
            // card and the list screen share a matching name.
            String transName = getString(R.string.dtn_top_x_apps, state.type, state.days);
            transitionView.setTransitionName(transName);
        }
        progressBar = (ProgressBar) findView(R.id.progress_bar);
        openButton = (Button) findView(R.id.open_btn);
        openButton.setOnClickListener(this);
        titleView = (TextView) findView(R.id.title_textview);
        // Any type other than 1, 2 or 3 keeps the layout's title text.
        if (state.type == 2) {
            titleView.setText(R.string.most_used_by_usage);
        } else if (state.type == 1) {
            titleView.setText(R.string.most_used_by_pw_usage);
        } else if (state.type == 3) {
            titleView.setText(R.string.top_mobile_nw);
        }
        dateView = (TextView) findView(R.id.desc_textview);
        refreshDateText();
        itemViews = new ViewGroup[3];
        iconViews = new ImageView[3];
        valueViews = new TextView[3];
        captionViews = new TextView[3];
        final int[] ids = new int[]{R.id.item1, R.id.item2, R.id.item3};
        for (int i = 0; i < 3; i++) {
            ViewGroup item = (ViewGroup) findView(ids[i]);
            itemViews[i] = item;
            // The slot index stored as the tag is what onClick reads to choose the app.
            item.setTag(i);
            item.setOnClickListener(this);
            iconViews[i] = (ImageView) ViewFinder3.find(item, R.id.icon);
            valueViews[i] = (TextView) ViewFinder3.find(item, R.id.value_textview);
            captionViews[i] = (TextView) ViewFinder3.find(item, R.id.caption_textview);
        }
        final LifecycleOwner vlo = this.getViewLifecycleOwner();
        // The byte argument selects which binding each observer performs: 0 for status data, 1 for
        // the app list, 2 for events.
        state.statusData.observe(vlo, new DashboardAppsBinder(this, (byte) 0));
        state.appsData.observe(vlo, new DashboardAppsBinder(this, (byte) 1));
        final ViewModelStore store = getViewModelStore();
        final ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        final CreationExtras extras = getDefaultViewModelCreationExtras();
        final ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
        final KClass cls = Reflection.getOrCreateKotlinClass(EventViewModel.class);
        final String name = cls.getQualifiedName();
        if (name != null) {
            // The key repeats ViewModelProvider's default-key prefix plus the qualified class
            // name, so this returns the same EventViewModel as a plain class lookup in this
            // fragment's store.
            final EventViewModel vm = (EventViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), cls);
            vm.observe(vlo, new DashboardAppsBinder(this, (byte) 2));
            return;
        }
        // Reached only when the Kotlin class has no qualified name.
        Checks.fail("Local and anonymous classes can not be ViewModels");
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final TextView view = titleView;
        final DelegatingHolder2 callback = new DelegatingHolder2(this, (byte) 25);
        // Wires the title view to a DelegatingHolder2 callback once the activity exists; the view
        // is already bound by onViewCreated.
        new CheckableItem(this, view, callback);
    }

    @Override
    public final void onClick(View view) {
        if (view == openButton) {
            final View v;
            final int color;
            // The card colour is sent only when a transition view exists; otherwise the colour is
            // 0 and no shared element is passed.
            if (transitionView != null) {
                v = transitionView;
                color = card.getCardBackgroundColor().getDefaultColor();
            } else {
                v = null;
                color = 0;
            }
            final FragmentActivity act = requireActivity();
            int second = state.type;
            long time = state.time;
            int first = state.days;
            final Intent intent = new Intent(act, TopAppsListWnd.class);
            intent.putExtra(TopAppsCardViewModel.KEY_SECOND, second);
            intent.putExtra(TopAppsCardViewModel.KEY_TIME, time);
            intent.putExtra(TopAppsCardViewModel.KEY_FIRST, first);
            // The animated launch needs a transition view, transitions enabled and a layout that
            // is not right-to-left; otherwise the list opens with a plain startActivity.
            if (v != null && SdkFeatures.transitionsEnabled && !act.getResources().getBoolean(R.bool.is_rtl)) {
                intent.putExtra(TopAppsListWnd.EXTRA_ANIMATE, true);
                intent.putExtra(TopAppsListWnd.EXTRA_COLOR, color);
                final String transitionName = act.getString(R.string.dtn_top_x_apps, second, first);
                final Pair2[] pairs = new Pair2[]{new Pair2(v, transitionName)};
                final Bundle b = ActivityOptionsHelper.makeOptions(act, pairs).options.toBundle();
                act.startActivity(intent, b);
            } else {
                act.startActivity(intent);
            }
        } else {
            final Integer nn = (Integer) view.getTag();
            if (nn != null) {
                final int i = nn;
                final List<AppObj> apps = state.appsData.getValue();
                // The list can hold fewer than three apps, so a tap on an empty slot does nothing;
                // the slot's icon view goes along to the options screen.
                if (apps != null && i < apps.size()) {
                    final AppObj app = apps.get(i);
                    if (app != null) {
                        AppOpts2Wnd.launchByPackage(requireActivity(), app.packageName, app.label, iconViews[i], false);
                    }
                }
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the four values that restore reads back when the view is recreated.
        outState.putLong(TopAppsCardViewModel.KEY_TIME, state.time);
        outState.putInt(TopAppsCardViewModel.KEY_FIRST, state.days);
        outState.putInt(TopAppsCardViewModel.KEY_SECOND, state.type);
        outState.putInt(TopAppsCardViewModel.KEY_KIND, state.mode);
    }

    public final void setDate(long date) {
        final TopAppsCardViewModel s = state;
        final int first = s.days;
        final int second = s.type;
        // Only time changes; days and type are written back unchanged before reload, and the date
        // text is refreshed after it.
        s.time = date;
        s.days = first;
        s.type = second;
        s.reload();
        refreshDateText();
    }

    /** The activity the card is shown in (null once detached). */
    public final FragmentActivity getHostActivity() {
        return getActivity();
    }
}
