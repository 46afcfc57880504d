/*
 * Packs many unrelated one-argument callbacks into one Kotlin Function1, and picks the body to run
 * from an integer kind. The object each body acts on is kept in target. The (Dispatcher, Object)
 * constructor fixes kind 26, and the int constructor takes any kind. The byte constructor stores
 * SettingsActions.class as target, which sends invoke straight to SettingsActions.run instead of
 * the switch. Each branch casts target and the input to the types it expects, so a kind paired
 * with the wrong target or input fails with ClassCastException. Most branches update a window's or
 * fragment's views and return Unit.INSTANCE; a few return a string, a Boolean, a coordinator, a
 * default value or a migration list.
 */
package unnamed;

import kotlin.Unit;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.WindowInsetsCompat;
import androidx.appfunctions.AppFunctionUriGrant;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.DataStoreImpl;
import androidx.datastore.core.FileStorageConnection;
import androidx.datastore.core.Final;
import androidx.datastore.core.MultiProcessCoordinator;
import androidx.datastore.core.StorageConnection;
import androidx.datastore.preferences.SharedPreferencesMigrationKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.lorsaza.gphone.base.NativeAds.NativeAdIconView;
import com.lorsaza.gphone.base.widget.blTintImageView;
import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.TimeMode.ui.ManageUserTimeModeWnd;
import com.lorsaza.gphone.uninstaller.cat.ui.EditAppCategory2Wnd;
import com.lorsaza.gphone.uninstaller.cat.ui.ManageCategoryWnd;
import com.lorsaza.gphone.uninstaller.comm.AppIconHelper;
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsListFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.AppsListFrg;
import com.lorsaza.gphone.uninstaller.loc.ui.LocationUsageLogWnd;
import com.lorsaza.gphone.uninstaller.setup.AppSetupWnd;
import com.lorsaza.gphone.uninstaller.setup.BaseSetupFragment;
import com.lorsaza.gphone.uninstaller.setup.BuildPkgTblFragment;
import com.lorsaza.gphone.uninstaller.setup.RequestPermissionsFragment;
import com.lorsaza.gphone.uninstaller.setup.RestoreUsageFragment;
import com.lorsaza.gphone.uninstaller.setup.SetupSummaryFragment;
import com.lorsaza.gphone.uninstaller.sleep.ui.MiniSleepTimeBarChartView;
import com.lorsaza.gphone.uninstaller.wnd.AppListWnd;
import com.lorsaza.gphone.uninstaller.wnd.EditAntiAddictMsgWnd;
import com.lorsaza.gphone.uninstaller.wnd.OpenAppWnd;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.firebase.datastorage.JavaDataStorage;
import com.google.firebase.sessions.SessionData;
import com.google.firebase.sessions.SessionDataSerializer;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback whose behaviour is selected by {@code kind}; {@code target} is the object it acts on.
 */
public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch of invoke that runs; when target is SettingsActions.class the value is
     * read by SettingsActions.run, not by the switch below.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; SettingsActions.class is used as a marker rather
     * than as a receiver.
     */
    public final Object target;

    /**
     * Always uses kind 26, whose branch cancels this dispatcher whatever failure it receives; the
     * second argument is not stored.
     */
    public ActionDispatcher(Dispatcher target, Object ignored) {
        this.kind = 26;
        this.target = target;
    }

    /**
     * General form; the caller must give a target whose type matches the cast in the branch for
     * this kind.
     */
    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** A settings page's action (PrefsPageBuilder): its kinds are SettingsActions'. */
    public ActionDispatcher(byte kind) {
        // The byte widens with its sign, so (byte) 5 stores 5 and (byte) -1 stores -1; any value
        // is passed on to SettingsActions.run unchanged.
        this.kind = kind;
        // Storing the class itself marks this instance, so invoke can tell it apart from
        // switch-driven instances even when the kinds share a number.
        this.target = SettingsActions.class;
    }

    /**
     * Runs the branch for this kind on the input; an unlisted kind, including any negative value
     * or one above 28, falls into the default branch.
     */
    @Override
    public final Object invoke(Object input) {
        // Checked before the switch, because byte-built kinds such as 2 or 10 would otherwise run
        // the unrelated switch branch with the same number.
        if (this.target == SettingsActions.class) {
            return SettingsActions.run(this.kind, input);
        }
        int kind = this.kind;
        // Only kind 8 sets this to false; kind 28 returns it unchanged, so that branch always
        // answers true.
        boolean booleanResult = true;
        switch (kind) {
            // Describes one element of a descriptor as "name: serialName"; for input 2 with
            // names[2] = "age", the result is "age: " followed by element 2's serial name; an
            // index outside names throws.
            default: {
                ValueDescriptor descriptor = (ValueDescriptor) this.target;
                int index = (Integer) input;
                return descriptor.names[index] + ": " + descriptor.getElementDescriptor(index).getSerialName();
            }
            case 24:
                // Returns the match group at the given index; Kotlin gives null for a group that
                // took no part in the match.
                return ((kotlin.text.MatchGroupCollection) this.target).get((Integer) input);
            case 2: {
                MainWndBase wnd = (MainWndBase) this.target;
                Boolean confirmed = (Boolean) input;
                // Only an explicit false moves the window to its next step; true and null both
                // leave it where it is.
                if (confirmed != null && !confirmed) {
                    wnd.nextStep();
                }
                return Unit.INSTANCE;
            }
            // Kinds 13 and 18 share one body: the target is registered as an observer of the
            // lifecycle of whichever owner arrives.
            case 13:
            case 18: {
                ViewFinder observer = (ViewFinder) this.target;
                LifecycleOwner owner = (LifecycleOwner) input;
                owner.getLifecycle().addObserver(observer);
                return Unit.INSTANCE;
            }
            case 11: {
                UsageCardFragment card = (UsageCardFragment) this.target;
                Boolean isLoading = (Boolean) input;
                // The progress bar is resolved through the card's view delegate with the property
                // at viewFields[3]; a null input throws when unboxed on the next line.
                ProgressBar progressBar = (ProgressBar) card.progressBar.find(card, UsageCardFragment.viewFields[3]);
                progressBar.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            }
            case 20: {
                LocationUsageLogWnd wnd = (LocationUsageLogWnd) this.target;
                Integer state = (Integer) input;
                int forcedState = LocationUsageLogWnd.REQUEST_CODE;
                // The new state is not read here; rebuilding the options menu makes the menu
                // callbacks read the window's current state again.
                wnd.invalidateOptionsMenu();
                return Unit.INSTANCE;
            }
            case 6: {
                AppsListFrg frg = (AppsListFrg) this.target;
                Integer page = (Integer) input;
                int defaultPage = AppsListFrg.REQUEST_CODE;
                // Launched in the fragment's lifecycle scope, so the work is cancelled when that
                // lifecycle is destroyed; the page number is handed to the suspend lambda.
                CoroutineUtils.startCoroutineDefaults(LifecycleOwnerKt.getLifecycleScope(frg), null, 0, new TaskSuspendLambda(frg, page, null, 2), 3);
                return Unit.INSTANCE;
            }
            case 26: {
                Dispatcher dispatcher = (Dispatcher) this.target;
                Throwable failure = (Throwable) input;
                // Whatever throwable arrives, including null, the dispatcher is cancelled with a
                // null cause.
                dispatcher.dispatchCancel(null);
                return Unit.INSTANCE;
            }
            case 28: {
                OpenAppWnd wnd = (OpenAppWnd) this.target;
                View decorView = (View) input;
                int state = OpenAppWnd.DEFAULT_ZERO;
                // An invalid window skips all view changes, and the branch still returns true.
                boolean invalid = wnd.IsWndInvalid();
                if (!invalid) {
                    // iconReady drives two separate decisions here: icon and label visibility,
                    // then whether to animate or hide.
                    boolean ready = wnd.iconReady;
                    View icon = wnd.iconView;
                    int accentColor;
                    if (ready) {
                        icon.setVisibility(View.VISIBLE);
                        // The tint comes from the accent colour cached for this window's package;
                        // first picks one value of the pair the helper returns.
                        accentColor = AppIconHelper.getCachedAccentColors(wnd, wnd.packageName).first;
                        blTintImageView tintView = wnd.iconView;
                        // The assignment inside the call stores the new tint list on the view and
                        // applies the colour for its current drawable state as a filter, with 0
                        // when no state matches.
                        tintView.setColorFilter((tintView.tintList = ColorStateList.valueOf(accentColor))
                                .getColorForState(tintView.getDrawableState(), 0));
                        wnd.labelView.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                        wnd.labelView.setVisibility(View.GONE);
                    }

                    // Without an icon the window hides it unless keepVisible is set; with an icon
                    // the reveal is built only once, so later calls don't restart a running
                    // animation.
                    if (!wnd.iconReady) {
                        boolean keepVisible = wnd.keepVisible;
                        if (!keepVisible) {
                            wnd.hideIcon();
                        }
                    } else if (wnd.revealAnimator == null) {
                        // Any earlier animation is cleared before the new set is created, so the
                        // two never run at once.
                        wnd.clearAnimation();
                        wnd.revealAnimator = new AnimatorSet();
                        int width = wnd.iconView.getWidth();
                        int height = wnd.iconView.getHeight();
                        // The 16dp start radius is converted to pixels, so the visible circle has
                        // the same size on every screen density.
                        float startRadius = DeviceUtils2.dpToPx(16.0f);

                        // The reveal grows from the top centre of the icon, from a 16dp radius out
                        // to the distance from that point to a bottom corner. For a 200x100 icon
                        // that is the point (100, 0), growing to hypot(100, 100), about 141.4px.
                        Animator reveal = ViewAnimationUtils.createCircularReveal(
                                wnd.iconView,
                                width / 2,
                                0,
                                startRadius,
                                (float) Math.hypot(width / 2.0f, height)
                        );
                        // Reveal, slide and fade all use animDuration, so they begin and end
                        // together.
                        reveal.setDuration(wnd.animDuration);

                        // The label slides up from its own height to its resting place; a 48px
                        // label starts 48px low and ends at 0.
                        Animator translate = ObjectAnimator.ofFloat(
                                wnd.labelView,
                                View.TRANSLATION_Y,
                                new float[]{wnd.labelView.getHeight(), 0.0f}
                        );
                        Animator fade = ObjectAnimator.ofFloat(
                                wnd.labelView,
                                View.ALPHA,
                                new float[]{0.0f, 1.0f}
                        );
                        translate.setDuration(wnd.animDuration);
                        fade.setDuration(wnd.animDuration);

                        // Slide and fade are grouped into one set, which then plays together with
                        // the reveal as a single animation.
                        AnimatorSet labelAnimator = new AnimatorSet();
                        labelAnimator.playTogether(translate, fade);
                        wnd.revealAnimator.playTogether(reveal, labelAnimator);
                        // The listener is attached before start, so it also receives the start
                        // event.
                        wnd.revealAnimator.addListener(new RevealAnimListener(wnd, 1));
                        wnd.revealAnimator.start();
                    }
                }
                return Boolean.valueOf(booleanResult);
            }
            case 16: {
                GrantCollector collector = (GrantCollector) this.target;
                AppFunctionUriGrant grant = (AppFunctionUriGrant) input;
                // The helper is initialised before create is called, so create never runs on an
                // uninitialised helper.
                GrantUtils.init();
                // Each grant's URI and mode flags become one entry in the collector.
                collector.add(GrantUtils.create(grant.getUri(), grant.getModeFlags()));
                return Unit.INSTANCE;
            }
            case 1: {
                Map<?, ?> map = (Map<?, ?>) this.target;
                Map.Entry<?, ?> entry = (Map.Entry) input;
                StringBuilder sb = new StringBuilder();
                // A key or value that is the map itself is printed as "(this Map)", which prevents
                // endless recursion; entry ("a", map) gives "a=(this Map)".
                sb.append(entry.getKey() == map ? "(this Map)" : entry.getKey());
                sb.append('=');
                sb.append(entry.getValue() == map ? "(this Map)" : entry.getValue());
                return sb.toString();
            }
            case 9: {
                DateRangeFrg frg = (DateRangeFrg) this.target;
                Integer state = (Integer) input;
                String tag = DateRangeFrg.TAG;
                // State 0 shows the result and error views, hides loading, and enables every
                // button that exists; null buttons are skipped.
                if (state != null && state.intValue() == 0) {
                    View view = frg.emptyView;
                    view.setVisibility(View.VISIBLE);
                    frg.errorView.setVisibility(View.VISIBLE);
                    frg.loadingView.setVisibility(View.INVISIBLE);
                    View firstButton = frg.firstButton;
                    if (firstButton != null) {
                        firstButton.setEnabled(true);
                    }
                    View secondButton = frg.secondButton;
                    if (secondButton != null) {
                        secondButton.setEnabled(true);
                    }
                    View thirdButton = frg.thirdButton;
                    if (thirdButton != null) {
                        thirdButton.setEnabled(true);
                    }
                    // errorView is the same view shown above, cast to TextView so it can show the
                    // range's date.
                    TextView dateView = (TextView) frg.errorView;
                    if (dateView != null) {
                        // The date is refreshed before it is read, so the text shows the current
                        // range.
                        frg.refreshDate();
                        dateView.setText(DateSizeUtils.formatCount(frg.getRange().date.getTimeInMillis()));
                    }
                } else if (state != null && state.intValue() == 1) {
                    frg.emptyView.setVisibility(View.INVISIBLE);
                    frg.errorView.setVisibility(View.INVISIBLE);
                    frg.loadingView.setVisibility(View.VISIBLE);
                    View firstButton = frg.firstButton;
                    if (firstButton != null) {
                        firstButton.setEnabled(false);
                    }
                    View secondButton = frg.secondButton;
                    if (secondButton != null) {
                        secondButton.setEnabled(false);
                    }
                    View thirdButton = frg.thirdButton;
                    if (thirdButton != null) {
                        thirdButton.setEnabled(false);
                    }
                } else if (state != null && state.intValue() == 2) {
                    // State 2 reloads: with a positive count a coroutine runs in the lifecycle
                    // scope, otherwise loadData runs at once; null or any other state changes
                    // nothing.
                    if (frg.getRange().count > 0) {
                        CoroutineUtils.startCoroutineDefaults(
                                LifecycleOwnerKt.getLifecycleScope(frg),
                                null,
                                0,
                                new ActionCoroutine(frg, null, 4),
                                3
                        );
                    } else {
                        frg.loadData();
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                SleepUsageCardFrg frg = (SleepUsageCardFrg) this.target;
                ViewFinder chartFinder = frg.sleepTimeBarChart;
                ViewFinder progressFinder = frg.progressBar;
                UsageState state = (UsageState) input;
                // Loading shows the progress bar; a data state fills the chart; any other state
                // clears the card.
                if (state instanceof LoadingState) {
                    ((ProgressBar) progressFinder.find(frg, SleepUsageCardFrg.viewRefs[3])).setVisibility(View.VISIBLE);
                } else if (state instanceof LiveDataState) {
                    ((ProgressBar) progressFinder.find(frg, SleepUsageCardFrg.viewRefs[3])).setVisibility(View.GONE);
                    ((MiniSleepTimeBarChartView) chartFinder.find(frg, SleepUsageCardFrg.viewRefs[1]))
                            .setEntries(frg.getHourTicks(), (TimeRangeResult) ((LiveDataState) state).value);
                    // The chart is updated before this check, so a detached fragment, whose
                    // context is null, only skips the average text.
                    Context context = frg.getContext();
                    if (context != null) {
                        TimeRangeResult result = (TimeRangeResult) ((LiveDataState) state).value;
                        // A zero total hides the average line instead of showing a zero duration.
                        if (result.total == 0) {
                            frg.getAverageView().setVisibility(View.GONE);
                        } else {
                            // Three parts A, B and C are formatted as "A B / C" in the default
                            // locale.
                            String summary = String.format(
                                    Locale.getDefault(),
                                    "%s %s / %s",
                                    new Object[]{
                                            context.getString(R.string.average),
                                            DateSizeUtils.formatDurationText(context, result.total, 1, 2),
                                            context.getString(R.string.t_day)
                                    }
                            );
                            frg.getAverageView().setVisibility(View.VISIBLE);
                            frg.getAverageView().setText(summary);
                        }
                    }
                } else {
                    ((ProgressBar) progressFinder.find(frg, SleepUsageCardFrg.viewRefs[3])).setVisibility(View.GONE);
                    frg.getAverageView().setVisibility(View.GONE);
                    ((MiniSleepTimeBarChartView) chartFinder.find(frg, SleepUsageCardFrg.viewRefs[1]))
                            .setEntries(frg.getHourTicks(), TimeRangeResult.EMPTY);
                }
                return Unit.INSTANCE;
            }
            case 23: {
                ManageUserTimeModeWnd wnd = (ManageUserTimeModeWnd) this.target;
                LazyRef modesContainerLazy = wnd.modesContainer;
                LazyRef progressBarLazy = wnd.progressBar;
                UsageState state = (UsageState) input;
                int defaultState = ManageUserTimeModeWnd.INITIAL_INDEX;
                // Loading and any unrecognised state show the progress bar; only a data state
                // rebuilds the rows.
                if (state instanceof LoadingState) {
                    ((ProgressBar) progressBarLazy.getValue()).setVisibility(View.VISIBLE);
                } else if (state instanceof LiveDataState) {
                    List list = (List) ((LiveDataState) state).value;
                    ((ViewGroup) modesContainerLazy.getValue()).removeAllViews();
                    LayoutInflater inflater = LayoutInflater.from(wnd);
                    int index = 0;
                    // index counts rows as they are built; it is used only to drop the divider
                    // above the first row.
                    for (Iterator iterator = list.iterator(); iterator.hasNext(); index++) {
                        TimeModeConfig config = (TimeModeConfig) iterator.next();
                        // Seven per-day lists with indexes 0 to 6; a non-empty list means the mode
                        // applies on that day.
                        List[] weekdays = new List[]{
                                config.getList(0),
                                config.getList(1),
                                config.getList(2),
                                config.getList(3),
                                config.getList(4),
                                config.getList(5),
                                config.getList(6)
                        };
                        long modeId = config.ownerId;
                        ViewGroup tag = (ViewGroup) modesContainerLazy.getValue();
                        // Inflated without attaching to the container; the row is added explicitly
                        // at the end of the loop.
                        View modeView = inflater.inflate(R.layout.manage_user_time_mode, tag, false);
                        if (wnd.isEditMode()) {
                            modeView.setTag(new TimeModeTag(modeId));
                        }

                        // 8 is GONE and 0 is VISIBLE, so only the first row has no divider above
                        // it.
                        int dividerVisibility = (index == 0) ? 8 : 0;
                        ViewUtils.requireView(modeView, R.id.mode_divider).setVisibility(dividerVisibility);
                        CheckBox modeCheckbox = (CheckBox) ViewUtils.requireView(modeView, R.id.mode);
                        modeCheckbox.setChecked(config.isEnabled());
                        modeCheckbox.setText(config.getName());
                        View editButton;
                        if (wnd.isEditMode()) {
                            modeCheckbox.setOnCheckedChangeListener(new CheckedListener(wnd, 2));
                        } else {
                            // In read-only mode the check box drawable is removed and the text is
                            // shifted by 32dp to close the gap. Layout direction 1 is
                            // right-to-left, so the shift is negative in left-to-right layouts; at
                            // 3x density that is -96px.
                            modeCheckbox.setButtonDrawable(null);
                            float distance = 32.0f;
                            distance = DeviceUtils2.dpToPx(distance);
                            if (modeCheckbox.getLayoutDirection() != 1) {
                                distance = -distance;
                            }
                            modeCheckbox.setTranslationX(distance);
                            // Read-only rows cannot be clicked, and they are drawn enabled only
                            // when the mode is enabled.
                            modeCheckbox.setClickable(false);
                            modeCheckbox.setEnabled(config.isEnabled());
                        }

                        editButton = (Button) ViewUtils.requireView(modeView, R.id.edit_mode);
                        if (wnd.isEditMode()) {
                            editButton.setVisibility(View.VISIBLE);
                            editButton.setOnClickListener(new ModeClickListener(wnd, 1));
                        } else {
                            editButton.setVisibility(View.GONE);
                        }

                        View deleteButton = (Button) ViewUtils.requireView(modeView, R.id.del_mode);
                        // The delete button appears only when more than one mode exists, so the
                        // last mode can't be deleted.
                        if (wnd.isEditMode() && list.size() > 1) {
                            deleteButton.setVisibility(View.VISIBLE);
                            deleteButton.setOnClickListener(new ModeClickListener(wnd, 2));
                        } else {
                            deleteButton.setVisibility(View.GONE);
                        }

                        MaterialButtonToggleGroup weekdayToggleGroup = (MaterialButtonToggleGroup) ViewUtils.requireView(modeView, R.id.weekday_selection_group);
                        if (wnd.isEditMode()) {
                            // Button ids are in weekday order, matching the indexes of the weekday
                            // lists.
                            Integer[] weekdayIds = new Integer[]{
                                    R.id.weekday0,
                                    R.id.weekday1,
                                    R.id.weekday2,
                                    R.id.weekday3,
                                    R.id.weekday4,
                                    R.id.weekday5,
                                    R.id.weekday6
                            };
                            for (int day = 0; day < 7; day++) {
                                MaterialButton button = (MaterialButton) ViewUtils.requireView(weekdayToggleGroup, weekdayIds[day]);
                                // Day indexes start at 0, but the weekday name helper is given day
                                // + 1, so index 0 asks for 1.
                                button.setText(DateSizeUtils.getShortWeekdayName(day + 1));
                                // A day's button is checked when that day's list is non-empty.
                                button.setChecked(!weekdays[day].isEmpty());
                            }
                            // The listener is added after the initial setChecked calls, so those
                            // calls don't reach it.
                            weekdayToggleGroup.addOnButtonCheckedListener(new WeekdayToggleListener(wnd, weekdayIds, modeView, inflater, config));
                            weekdayToggleGroup.setVisibility(View.VISIBLE);
                        } else {
                            weekdayToggleGroup.setVisibility(View.GONE);
                        }

                        ViewGroup selectedWeekdaysContainer = (ViewGroup) ViewUtils.requireView(modeView, R.id.weekday_group);
                        // Only days with entries are bound into the selected-weekdays group.
                        for (int day = 0; day < 7; day++) {
                            if (!weekdays[day].isEmpty()) {
                                wnd.bindWeekday(inflater, selectedWeekdaysContainer, config, day, -1);
                            }
                        }
                        if (wnd.isEditMode()) {
                            ManageUserTimeModeWnd.applyEditMode(wnd, modeView, modeId);
                        }

                        ((ViewGroup) modesContainerLazy.getValue()).addView(modeView, -1, -2);
                    }
                    // The menu is rebuilt and the progress bar hidden only after every row has
                    // been added.
                    wnd.invalidateOptionsMenu();
                    ((ProgressBar) progressBarLazy.getValue()).setVisibility(View.GONE);
                } else {
                    ((ProgressBar) progressBarLazy.getValue()).setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                kotlin.collections.AbstractCollection collection = (kotlin.collections.AbstractCollection) this.target;
                // An element that is the collection itself prints as "(this Collection)", which
                // keeps toString from recursing.
                return input == collection ? "(this Collection)" : String.valueOf(input);
            }
            case 8: {
                CacheHolder holder = (CacheHolder) this.target;
                Integer categoryId = (Integer) input;
                // getClass on the holder works as a null check: a null holder throws here.
                holder.getClass();
                SparseArray cache = CategoryRegistry.categories;
                // The lookup runs under the shared array's own monitor, because SparseArray has no
                // locking of its own.
                synchronized (cache) {
                    // The result is true only when the category id is in the shared array; a null
                    // id throws when unboxed.
                    if (cache.get(categoryId) == null) {
                        booleanResult = false;
                    }
                }
                return Boolean.valueOf(booleanResult);
            }
            case 7: {
                AppListBaseFrg frg = (AppListBaseFrg) this.target;
                List list = (List) input;
                // The list passed in is not read; the fragment repopulates from its current sort
                // mode.
                frg.populateList(frg.sortMode, true);
                return Unit.INSTANCE;
            }
            case 25: {
                CoordinatorHolder holder = (CoordinatorHolder) this.target;
                File file = (File) input;
                // Each file gets a new coordinator built with the holder's id.
                return new MultiProcessCoordinator(holder.id, file);
            }
            case 14: {
                EditAntiAddictMsgWnd wnd = (EditAntiAddictMsgWnd) this.target;
                kotlin.Lazy negativeButtonLazy = wnd.cancelButton;
                kotlin.Lazy positiveButtonLazy = wnd.saveButton;
                Boolean showEditText = (Boolean) input;
                int defaultValue = EditAntiAddictMsgWnd.DEFAULT_VALUE;
                // false gives a view-only layout with a single close button; a null input throws
                // when unboxed.
                if (!showEditText) {
                    Button positiveButton = (Button) positiveButtonLazy.getValue();
                    positiveButton.setText(R.string.bl_close);
                    positiveButton.setVisibility(View.VISIBLE);
                    ((Button) negativeButtonLazy.getValue()).setVisibility(View.INVISIBLE);
                    ((Button) positiveButtonLazy.getValue()).requestFocus();
                } else {
                    // Editing turns off closing by back press, so a back press can't drop unsaved
                    // text.
                    wnd.SetBackPressToCloseWndDisabled(true);
                    Button positiveButton = (Button) positiveButtonLazy.getValue();
                    positiveButton.setText(android.R.string.ok);
                    positiveButton.setVisibility(View.VISIBLE);
                    Button negativeButton = (Button) negativeButtonLazy.getValue();
                    negativeButton.setText(android.R.string.cancel);
                    negativeButton.setVisibility(View.VISIBLE);

                    View editText = (View) wnd.messageField.getValue();
                    // Focus and the keyboard can be requested only once the field is attached; an
                    // unattached field gets a listener that does this when it attaches.
                    if (editText.isAttachedToWindow()) {
                        if (editText.requestFocus()) {
                            WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(
                                    wnd.getWindow(),
                                    editText
                            );
                            // The keyboard is shown through the insets controller only after focus
                            // was granted.
                            insetsController.show(WindowInsetsCompat.Type.ime());
                        }
                    } else {
                        editText.addOnAttachStateChangeListener(new FocusOnAttachListener(editText, editText, wnd, (byte) 0));
                    }
                }
                return Unit.INSTANCE;
            }
            case 22: {
                ManagePinnedAppsListFrg frg = (ManagePinnedAppsListFrg) this.target;
                Lazy adapterLazy = frg.adapter;
                ViewProperty emptyView = frg.emptyView;
                Boolean isLoading = (Boolean) input;
                KProperty[] refs = ManagePinnedAppsListFrg.viewProperties;
                // A null state leaves the views as they are.
                if (isLoading != null) {
                    ViewProperty progressFinder = frg.progressView;
                    if (isLoading.booleanValue()) {
                        ((ProgressBar) progressFinder.getValue(frg, refs[2])).setVisibility(View.VISIBLE);
                        ((TextView) emptyView.getValue(frg, refs[1])).setVisibility(View.GONE);
                    } else {
                        ((ProgressBar) progressFinder.getValue(frg, refs[2])).setVisibility(View.GONE);
                        TextView emptyText = (TextView) emptyView.getValue(frg, refs[1]);
                        // 8 is GONE and 0 is VISIBLE, so the empty text shows only when the
                        // adapter has no items.
                        int emptyVisibility = ((androidx.recyclerview.widget.RecyclerView.Adapter) adapterLazy.getValue()).getItemCount() > 0 ? 8 : 0;
                        emptyText.setVisibility(emptyVisibility);
                        ((androidx.recyclerview.widget.RecyclerView.Adapter) adapterLazy.getValue()).notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                AppSetupWnd wnd = (AppSetupWnd) this.target;
                LazyRef nextButtonLazy = wnd.nextButton;
                SetupStep step = (SetupStep) input;
                int defaultStep = AppSetupWnd.DEFAULT_VALUE;
                // The step passed in is not read; the current step is taken from the window's
                // state holder.
                SetupStep current = (SetupStep) ((AppSetupWnd.StateHolder) wnd.stateHolder.getValue()).step.current();
                // Ordinals 0, 2, 4 and 6 show the summary; 1, 3 and 5 show their own step
                // fragments; any other ordinal changes nothing.
                switch (current.ordinal()) {
                    case 0:
                    case 2:
                    case 4:
                    case 6: {
                        // getClass here serves as a null check on the fragment's companion value.
                        SetupSummaryFragment.stepCount.getClass();
                        FragmentManager fragmentManager = wnd.getSupportFragmentManager();
                        String tag = SetupSummaryFragment.className;
                        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
                        // A new fragment replaces the panel only when the tagged one is not
                        // already there, so repeated emissions don't recreate it.
                        if (!(targetFragment instanceof SetupSummaryFragment)) {
                            SetupSummaryFragment newFragment = new SetupSummaryFragment();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            transaction.replace(R.id.content_panel, newFragment, tag);
                            AppUtils2.commitSafely(wnd, transaction);
                        }

                        // Ordinal 0 shows the start label, 6 the continue label, and 2 and 4 keep
                        // the next label.
                        int buttonTextRes = R.string.bl_setup_next;
                        switch (current.ordinal()) {
                            case 0: {
                                buttonTextRes = R.string.bl_setup_start;
                                break;
                            }
                            case 6: {
                                buttonTextRes = R.string.bl_continue;
                                break;
                            }
                        }
                        ((Button) nextButtonLazy.getValue()).setText(buttonTextRes);
                        ((Button) nextButtonLazy.getValue()).setEnabled(true);
                        wnd.refreshUi();
                        break;
                    }
                    case 1: {
                        View sharedView = wnd.getView(R.id.step_request_permissions);
                        Object helper = RequestPermissionsFragment.permissionsHelper;
                        helper.getClass();
                        FragmentManager fragmentManager = wnd.getSupportFragmentManager();
                        String tag = RequestPermissionsFragment.TAG;
                        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
                        if (!(targetFragment instanceof RequestPermissionsFragment)) {
                            RequestPermissionsFragment newFragment = new RequestPermissionsFragment();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            String baseTag = BaseSetupFragment.STATE_KEY;
                            // The shared element is added before replace, so the step view can
                            // carry over into the new fragment's transition.
                            AppUtils3.addSharedElement(
                                    transaction,
                                    sharedView,
                                    wnd.getString(R.string.trans_setup_request_permissions),
                                    newFragment
                            );
                            transaction.replace(R.id.content_panel, newFragment, tag);
                            AppUtils2.commitSafely(wnd, transaction);
                        }
                        ((Button) nextButtonLazy.getValue()).setText(R.string.bl_allow);
                        ((Button) nextButtonLazy.getValue()).setEnabled(true);
                        wnd.refreshUi();
                        break;
                    }
                    case 3: {
                        View sharedView = wnd.getView(R.id.step_build_pg_tbl);
                        SocketPlatform helper = BuildPkgTblFragment.buildHelper;
                        helper.getClass();
                        FragmentManager fragmentManager = wnd.getSupportFragmentManager();
                        String tag = BuildPkgTblFragment.TAG;
                        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
                        if (!(targetFragment instanceof BuildPkgTblFragment)) {
                            BuildPkgTblFragment newFragment = new BuildPkgTblFragment();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            String baseTag = BaseSetupFragment.STATE_KEY;
                            AppUtils3.addSharedElement(
                                    transaction,
                                    sharedView,
                                    wnd.getString(R.string.trans_setup_build_pkg_tbl),
                                    newFragment
                            );
                            transaction.replace(R.id.content_panel, newFragment, tag);
                            AppUtils2.commitSafely(wnd, transaction);
                        }
                        ((Button) nextButtonLazy.getValue()).setText(R.string.bl_setup_next);
                        ((Button) nextButtonLazy.getValue()).setEnabled(false);
                        wnd.refreshUi();
                        break;
                    }
                    case 5: {
                        View sharedView = wnd.getView(R.id.step_restore_usage);
                        ActivityTokenHelper helper = RestoreUsageFragment.restoreHelper;
                        helper.getClass();
                        FragmentManager fragmentManager = wnd.getSupportFragmentManager();
                        String tag = RestoreUsageFragment.TAG;
                        Fragment targetFragment = fragmentManager.findFragmentByTag(tag);
                        if (!(targetFragment instanceof RestoreUsageFragment)) {
                            RestoreUsageFragment newFragment = new RestoreUsageFragment();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            String baseTag = BaseSetupFragment.STATE_KEY;
                            AppUtils3.addSharedElement(
                                    transaction,
                                    sharedView,
                                    wnd.getString(R.string.trans_setup_restore_usage),
                                    newFragment
                            );
                            transaction.replace(R.id.content_panel, newFragment, tag);
                            AppUtils2.commitSafely(wnd, transaction);
                        }
                        ((Button) nextButtonLazy.getValue()).setText(R.string.bl_continue);
                        ((Button) nextButtonLazy.getValue()).setEnabled(true);
                        wnd.refreshUi();
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 17: {
                SessionDataSerializer serializer = (SessionDataSerializer) this.target;
                CorruptionException failure = (CorruptionException) input;
                // On corrupted data the stored session is replaced with the serializer's default
                // value; the exception is not inspected.
                return serializer.getDefaultValue();
            }
            case 4: {
                RequestPermissionsFragment frg = (RequestPermissionsFragment) this.target;
                PermissionStep step = (PermissionStep) input;
                Object permissionsHelper = RequestPermissionsFragment.permissionsHelper;
                // A null step maps to -1, which matches no branch; other steps are remapped
                // through the table, and only results 1 to 5 change the fragment.
                int ordinal = step == null ? -1 : PermissionStepMapping.stepOrdinals[step.ordinal()];
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                // Result 5 only refreshes the fragment and leaves the title and
                                // message as they are.
                                if (ordinal == 5) {
                                    frg.refresh();
                                }
                            } else {
                                // Joins the three history labels with ", " and no limit, so labels
                                // A, B and C become "A, B, C".
                                Object[] args = new Object[]{
                                        kotlin.collections.CollectionsKt.joinToString(
                                                ListUtils.asList(
                                                        new String[]{
                                                                frg.getString(R.string.usage_history),
                                                                frg.getString(R.string.checky_history),
                                                                frg.getString(R.string.battery_history)
                                                        }
                                        ), ", ", "", "", -1, "...", null
                                )
                                };
                                // Result 4 builds a two-part message: the background execution
                                // text, then the battery whitelist title and description.
                                frg.getTitleView().setText(frg.getString(R.string.bab_allow_bg_exec_title));
                                TextView msgView = frg.getMsgView();
                                StringBuilder msgBuilder = new StringBuilder();
                                msgBuilder.append(frg.getString(R.string.bab_allow_bg_exec_desc, args)).append("\n\n");
                                msgBuilder.append(frg.getString(R.string.dlg_doze_whitelist_title)).append('\n');
                                Random random = AppBase.random;
                                Object summary = CoroutineUtils.defaultScope().getDisplayName();
                                msgBuilder.append(frg.getString(R.string.dlg_doze_whitelist_desc, summary));
                                msgView.setText(msgBuilder.toString());
                                frg.setPositiveAction(frg.getString(R.string.bl_allow));
                                frg.setNegativeAction(null, false);
                            }
                        } else {
                            // Result 3 explains notifications as a bulleted list of three lines.
                            frg.getTitleView().setText(frg.getString(R.string.bl_show_notifications));
                            frg.getMsgView().setText(
                                    "• " + frg.getString(R.string.pref_high_usage_reminder_desc)
                                            + "\n• " + frg.getString(R.string.pref_today_usage_reminder_desc)
                                            + "\n• " + frg.getString(R.string.bl_show_notifications_desc)
                            );
                            frg.setPositiveAction(frg.getString(R.string.bl_allow));
                            frg.setNegativeAction(frg.getString(R.string.bl_deny), true);
                        }
                    } else {
                        // Result 2 asks for usage access with allow and deny buttons.
                        frg.getTitleView().setText(frg.getString(R.string.bl_grant_permissions));
                        frg.getMsgView().setText(frg.getString(R.string.bl_no_usage_permission));
                        frg.setPositiveAction(frg.getString(R.string.bl_allow));
                        frg.setNegativeAction(frg.getString(R.string.bl_deny), true);
                    }
                } else {
                    // Result 1 asks to query all packages, with agree and disagree buttons.
                    frg.getTitleView().setText(frg.getString(R.string.perm_query_all_package_title));
                    frg.getMsgView().setText(frg.getString(R.string.perm_query_all_package_desc));
                    frg.setPositiveAction(frg.getString(R.string.bl_agree));
                    frg.setNegativeAction(frg.getString(R.string.bl_disagree), true);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AppListWnd wnd = (AppListWnd) this.target;
                SparseIntArray sortMode = (SparseIntArray) input;
                int state = AppListWnd.DEFAULT_COUNT;
                // The sort mode passed in is not read; the window reloads its sort items itself.
                wnd.reloadSortItems();
                return Unit.INSTANCE;
            }
            case 12: {
                DataStoreImpl storage = (DataStoreImpl) this.target;
                Lazy coordinatorLazy = androidx.datastore.core.DataStoreAccess.storageConnectionDelegate(storage);
                Throwable failure = (Throwable) input;
                // A null input means normal completion; only a real failure is stored in the
                // in-memory cache as a final state, so later reads see it.
                if (failure != null) {
                    Final<Object> result = new Final<>(failure);
                    androidx.datastore.core.DataStoreAccess.inMemoryCache(storage).tryUpdate(result);
                }
                // The connection is closed only if it was already created, so closing never
                // creates one just to close it.
                if (coordinatorLazy.isInitialized()) {
                    FileStorageConnection connection = (FileStorageConnection) ((StorageConnection) coordinatorLazy.getValue());
                    connection.close();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                ManageCategoryWnd wnd = (ManageCategoryWnd) this.target;
                SparseIntArray sortMode = (SparseIntArray) input;
                int state = ManageCategoryWnd.INVALID_POSITION;
                // The input array is not read; the list is refreshed from the window's own data.
                wnd.refreshList();
                return Unit.INSTANCE;
            }
            case 27: {
                NativeAdIconView iconView = (NativeAdIconView) this.target;
                View decorView = (View) input;
                iconView.applyPaletteColor();
                // The pending flag is cleared after the palette colour is applied, and the branch
                // always returns true.
                iconView.updatePending = false;
                return Boolean.TRUE;
            }
            case 15: {
                EditAppCategory2Wnd wnd = (EditAppCategory2Wnd) this.target;
                SparseIntArray state = (SparseIntArray) input;
                String packageName = EditAppCategory2Wnd.EXTRA_PACKAGE_NAME;
                // The input array is not read; the categories are reloaded from the window's own
                // data.
                wnd.reloadCategories();
                return Unit.INSTANCE;
            }
            case 19: {
                JavaDataStorage storage = (JavaDataStorage) this.target;
                Context context = (Context) input;
                // Returns one SharedPreferences migration whose name is the storage's name, for
                // the given context.
                return Collections.singletonList(SharedPreferencesMigrationKt.SharedPreferencesMigration(context, storage.getName()));
            }
        }
    }
}
