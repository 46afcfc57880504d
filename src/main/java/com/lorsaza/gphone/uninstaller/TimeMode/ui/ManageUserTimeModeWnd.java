/*
 * Shows a time mode's weekdays and each day's time ranges, either read-only or, when editMode is
 * true, with editing controls. onCreate sets up the layout, the menu and observers on the cache
 * loader and state model. addDayView builds one row per weekday and calls fillRanges, which adds
 * one row per TimeRange through addRangeView. In edit mode the rows carry TimeWeekdayTag and
 * RangeTag objects, and updateRangeButtons and updateDayButtons find rows by these tags and use
 * counts from the ListViewModel cache to decide which edit, remove and add buttons show.
 * syncSelection copies the loader's current items into SelectionStore on stop and before the ack
 * action, which is offered only while fewer than 10 items are loaded.
 */
package com.lorsaza.gphone.uninstaller.TimeMode.ui;

import unnamed.ImageUtils;

import kotlin.LazyKt;

import kotlin.Lazy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorsaza.gphone.uninstaller.R;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import androidx.appcompat.app.ActionBar;
import unnamed.AdHelper;
import unnamed.AppUsageSettings;
import unnamed.EditTimePeriodDialog;
import unnamed.CollectionBlock;
import unnamed.ListViewModel;
import unnamed.DateUtil;
import unnamed.TimeModeConfig;
import unnamed.WeekdayMapper;
import unnamed.ExtraSpace;
import unnamed.LazyRef;
import unnamed.HostActivity;
import unnamed.InsetsHolder;
import unnamed.InsetsItem;
import unnamed.InterstitialAdController;
import unnamed.RangeButtonListener;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LoadingState;
import unnamed.ModeBundleReceiver;
import unnamed.DeleteConfirmDialog;
import unnamed.ObserverCallback2;
import unnamed.PurchaseManager;
import unnamed.InterstitialListener;
import unnamed.RangeClickListener;
import unnamed.RangeEditClickListener;
import unnamed.RangeTag;
import unnamed.ScopeHelper;
import unnamed.EventViewModel;
import unnamed.SwitchedTask;
import unnamed.TimeModeTag;
import unnamed.TimeRange;
import unnamed.TimeWeekdayTag;
import unnamed.LiveDataState;
import unnamed.UsageState;
import unnamed.UiUpdateHandler;
import unnamed.ValueProvider;
import unnamed.ViewFinder3;
import unnamed.WndProvider;
import kotlin.jvm.internal.Reflection;
import unnamed.UiState;

public final class ManageUserTimeModeWnd extends HostActivity implements InterstitialListener {
    public static final int INITIAL_INDEX = 0;
    /**
     * Each view model is built from a class reference and three WndProvider callbacks, told apart
     * by their byte codes; code reads it through getValue, as getCacheLoader does.
     */
    public final ViewModelLazy cacheModel;
    public final ViewModelLazy stateModel;
    public final Lazy editMode;
    public final ValueProvider primaryProvider;
    public final ValueProvider secondaryProvider;

    public ManageUserTimeModeWnd() {
        cacheModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ListViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        stateModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EventViewModel.class), this::getViewModelStore,
                this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        editMode = LazyKt.lazy(new SwitchedTask(this, (byte) 15));
        primaryProvider = ImageUtils.createStrategy(3, new WndProvider(this, (byte) 0));
        secondaryProvider = ImageUtils.createStrategy(3, new WndProvider(this, (byte) 1));
    }

    /**
     * The cast and unboxing throw if editMode's value is not a non-null Boolean, so it must hold
     * one before any view is built.
     */
    public final boolean isEditMode() {
        return (Boolean) editMode.getValue();
    }

    public final void onCheckChanged(boolean currentState) {
    }

    @Override
    public final void onDestroy() {
        // Removing this listener before super.onDestroy keeps InterstitialAdController from
        // holding a reference to the destroyed window.
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    public static final void fillRanges(ManageUserTimeModeWnd timeModeWnd, LayoutInflater inflater, Context context, View view, TimeModeConfig eventData, int dayIndex) {
        ViewGroup containerRanges = (ViewGroup) ViewFinder3.findView(view, R.id.containerRanges);
        // Clearing first lets fillRanges rebuild a day's range rows from scratch, without
        // duplicates, when it is called again for the same day view.
        containerRanges.removeAllViews();
        for (TimeRange range : (List<TimeRange>) eventData.getList(dayIndex)) {
            timeModeWnd.addRangeView(context, inflater, containerRanges, eventData, dayIndex,  range);
        }
        // Only in edit mode do rows carry RangeTags, which updateRangeButtons needs to find each
        // row's day, mode and range.
        if (timeModeWnd.isEditMode()) {
            timeModeWnd.updateRangeButtons(containerRanges);
        }

    }

    public final void addRangeView(Context context, LayoutInflater inflater, ViewGroup layoutContainerRanges, TimeModeConfig eventData, int dayIndex, TimeRange range) {
        // The tag records the day, mode id and range serial; it is attached only in edit mode, so
        // findRangeTag returns null for read-only rows.
        RangeTag tag = new RangeTag(dayIndex, eventData.ownerId, range.id);
        View inflate = inflater.inflate(R.layout.item_time_range, layoutContainerRanges, false);
        if (isEditMode()) {
            inflate.setTag(tag);
        }
        MaterialButton btnTime = (MaterialButton) ViewFinder3.findView(inflate, R.id.btnTime);
        bindRangeText(context, btnTime, range);
        if (isEditMode()) {
            btnTime.setOnClickListener(new RangeClickListener(this, (byte) 0));
        } else {
            btnTime.setStrokeWidth(0);
            btnTime.setClickable(false);
            btnTime.setEnabled(eventData.isEnabled());
        }
        Button btnEditRange = (Button) ViewFinder3.findView(inflate, R.id.btnEditRange);
        if (isEditMode()) {
            btnEditRange.setOnClickListener(new RangeEditClickListener(this, context, inflater, layoutContainerRanges, eventData, dayIndex));
        } else {
            btnEditRange.setVisibility(View.GONE);
        }
        Button btnRemoveRange = (Button) ViewFinder3.findView(inflate, R.id.btnRemoveRange);
        if (isEditMode()) {
            btnRemoveRange.setOnClickListener(new RangeButtonListener(this, layoutContainerRanges, inflate, (byte) 1));
        } else {
            btnRemoveRange.setVisibility(View.GONE);
        }
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; rows are appended in the order
        // eventData.getRanges returned them.
        layoutContainerRanges.addView(inflate, -1, -2);
    }

    // The edit button shows only on the last range of a day with fewer than 4 ranges;
    // the remove button only while a day has more than one range.
    public final void updateRangeButtons(ViewGroup containerRanges) {
        // Tags sit on the row view, so findRangeTag walks up from each button to its row. Example:
        // in a day with 3 ranges, the row whose serial is at index 2 gets countItems 3 and indexOf
        // 2 == countItems - 1, and 3 < 4, so edit shows (0 is VISIBLE). With 4 ranges, edit is
        // GONE (8) on every row, and a serial not found in the cache (indexOf -1) also hides it.
        int i = 0;
        while (i < containerRanges.getChildCount()) {
            View view = containerRanges.getChildAt(i);
            if (view != null) {
                Button btnEditRange = (Button) ViewFinder3.findView(view, R.id.btnEditRange);
                RangeTag tag = findRangeTag(btnEditRange);
                if (tag != null) {
                    int dayIndex = tag.dayIndex;
                    long modeId = tag.modeId;
                    long serial = tag.serial;
                    TimeModeConfig eventData = getViewModel().cache.get(modeId);
                    int indexOf = -1;
                    if (eventData != null) {
                        indexOf = eventData.lists[dayIndex].indexOfId(serial);
                    }
                    int countItems = getViewModel().getItemCount(dayIndex, modeId);
                    btnEditRange.setVisibility((countItems >= 4 || indexOf < 0 || indexOf != countItems - 1) ? View.GONE : View.VISIBLE);
                }
                Button btnRemoveRange = (Button) ViewFinder3.findView(view, R.id.btnRemoveRange);
                RangeTag removeRangeTag = findRangeTag(btnRemoveRange);
                if (removeRangeTag != null) {
                    btnRemoveRange.setVisibility(getViewModel().getItemCount(removeRangeTag.dayIndex, removeRangeTag.modeId) > 1 ? View.VISIBLE : View.GONE);
                }

                i++;
            } else {
                // A null child inside the counted range is treated as an index error rather than
                // skipped.
                throw new IndexOutOfBoundsException();
            }
        }

    }

    /**
     * Both ends are formatted with DateUtil.formatUtcDate and joined with " - "; startMillis and
     * endMillis are passed as stored.
     */
    public static void bindRangeText(Context context, TextView btnTime, TimeRange range) {
        btnTime.setText(DateUtil.formatUtcDate(context, range.startTime) + " - " + DateUtil.formatUtcDate(context, range.endTime));
    }

    /**
     * updateRangeButtons and updateDayButtons read this loader's cache, keyed by mode id, and its
     * countItems per day and mode.
     */
    public final ListViewModel getViewModel() {
        return (ListViewModel) cacheModel.getValue();
    }

    /**
     * Runs only in edit mode after the loader has loaded. It replaces SelectionStore's items with
     * the loader's ItemsState items, or with an empty list when the state is any other UiState.
     */
    public final void syncSelection() {
        if (isEditMode() && getViewModel().dirty) {
            UsageState uiState = getViewModel().liveData.getValue();
            WeekdayMapper.setConfigs(uiState instanceof LiveDataState ? (List) ((LiveDataState) uiState).value : java.util.Collections.EMPTY_LIST);
        }
    }

    public final String getScreenPath() {
        return "/ManageUserTimeMode";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wnd_manage_user_time_mode);
        View mainLayout = requireView(R.id.mainLayout);
        // When ShowTransparentNavigationBar returns true, the content layout and the ad container
        // get ExtraSpace items, grouped in one InsetsHolder.
        if (ShowTransparentNavigationBar(mainLayout, null)) {
            View contentLayout = requireView(R.id.contentLayout);
            ExtraSpace contentSpace = new ExtraSpace(contentLayout, 3, false);
            View adViewContainer = requireView(R.id.adViewContainer);
            InsetsItem[] insetsItemArr = {new ExtraSpace(adViewContainer, 3, true)};
            // The scan adds the InsetsHolder only if m_oAddExtraSpaces holds none yet, so this
            // path never registers a second one.
            Iterator<InsetsItem> it = this.m_oAddExtraSpaces.iterator();
            while (true) {
                if (it.hasNext()) {
                    InsetsItem next = it.next();
                    if (next instanceof InsetsHolder) {
                        break;
                    }
                } else {
                    this.m_oAddExtraSpaces.add(new InsetsHolder(contentSpace, Arrays.copyOf(insetsItemArr, 1)));
                    break;
                }
            }
        }
        SetSupportActionBar(R.id.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        // Both observers are registered with this window as owner: one on the loader's state and
        // one on the state model's liveData.
        getViewModel().liveData.observe(this, value -> ((kotlin.jvm.functions.Function1) new ObserverCallback2(this, (byte) 0)).invoke(value));
        ((EventViewModel) this.stateModel.getValue()).observeRefresh(this, new UiUpdateHandler(this, (byte) 7));
        // Fragment result listeners, keyed by the class names of AutoRefreshModel,
        // FragmentRegistry and ModeListFragment, are registered only in edit mode, each routed to
        // ModeBundleReceiver with its own byte code.
        if (this.isEditMode()) {
            getSupportFragmentManager().setFragmentResultListener(EditTimePeriodDialog.class.getName(), this, new ModeBundleReceiver(this, (byte) 0));
            getSupportFragmentManager().setFragmentResultListener(EditModeNameDlgFrg.class.getName(), this, new ModeBundleReceiver(this, (byte) 1));
            getSupportFragmentManager().setFragmentResultListener(DeleteConfirmDialog.class.getName(), this, new ModeBundleReceiver(this, (byte) 2));
        }
        AdInterstitialManager.GetInstance().loadAd(this);
        ScopeHelper.collectIn(this, new CollectionBlock(this, null));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // onPrepareOptionsMenu later decides which of menu_melt and menuAck is visible.
        InflateMenu(R.menu.man_user_time_mode, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_melt) {
            PurchaseManager gate = PurchaseManager.INSTANCE;
            // menu_melt opens another instance of this window with extra "e" set to true when
            // PurchaseGate reports it is unavailable or its flag is set; otherwise the purchase
            // dialog is shown instead.
            if (!gate.canPurchase(this) || gate.pending.get()) {
                Intent intent = new Intent(this, ManageUserTimeModeWnd.class);
                intent.putExtra("e", true);
                startActivity(intent);
            } else {
                AppUsageSettings.showPurchaseDialog(this);
            }
            return true;
        } else if (id == R.id.menuAck) {
            // syncSelection runs first so the count reflects the loader's current items, and the
            // size is read while holding the list's lock. Example: 9 items calls
            // AdHelper.showFragmentOnce, while 10 or more does nothing but still consumes the
            // click.
            syncSelection();
            ArrayList<TimeModeConfig> items = WeekdayMapper.configs;
            int count;
            synchronized (items) {
                count = items.size();
            }
            if (count < 10) {
                AdHelper.showFragmentOnce(this, null, 0L);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Edit mode hides menu_melt and shows menuAck, and read-only mode does the reverse;
        // findItem may return null, hence each check.
        if (this.isEditMode()) {
            MenuItem item = menu.findItem(R.id.menu_melt);
            if (item != null) {
                item.setVisible(false);
            }
            MenuItem item2 = menu.findItem(R.id.menuAck);
            if (item2 != null) {
                item2.setVisible(true);
                // menuAck is enabled only when the state is not LoadingState and the item list,
                // taken as empty for non-ItemsState values, holds fewer than 10 entries, the same
                // limit checked when it is clicked.
                item2.setEnabled(!(getViewModel().liveData.getValue() instanceof LoadingState) && (getViewModel().liveData.getValue() instanceof LiveDataState ? (List) ((LiveDataState) getViewModel().liveData.getValue()).value : java.util.Collections.EMPTY_LIST).size() < 10);
            }
        } else {
            MenuItem item3 = menu.findItem(R.id.menu_melt);
            if (item3 != null) {
                item3.setVisible(true);
            }
            MenuItem item4 = menu.findItem(R.id.menuAck);
            if (item4 != null) {
                item4.setVisible(false);
            }
        }
        return true;
    }

    @Override
    public final void onStop() {
        // Syncing before super.onStop leaves SelectionStore matching the loaded items whenever the
        // window stops in edit mode.
        syncSelection();
        super.onStop();
    }

    // Walks up the view hierarchy to the nearest TimeModeTag.
    public static TimeModeTag findModeTag(View receiver) {
        // Returns null when neither the view nor any ancestor has a TimeModeTag.
        View v = receiver;
        while (v != null) {
            Object tag = v.getTag();
            if (tag instanceof TimeModeTag) {
                return (TimeModeTag) tag;
            }
            v = (View) v.getParent();
        }
        return null;
    }

    // Walks up the view hierarchy to the nearest RangeTag.
    public static RangeTag findRangeTag(View receiver) {
        // Returns null for read-only rows, since addRangeView attaches RangeTags only in edit
        // mode.
        View v = receiver;
        while (v != null) {
            Object tag = v.getTag();
            if (tag instanceof RangeTag) {
                return (RangeTag) tag;
            }
            v = (View) v.getParent();
        }
        return null;
    }

    public final void addDayView(LayoutInflater inflater, ViewGroup listContaner, TimeModeConfig eventData, int dayIndex, int viewIndex) {
        View view = inflater.inflate(R.layout.item_day_time_mode, listContaner, false);
        // The weekday tag is attached only in edit mode; updateDayButtons finds this row through
        // it with findViewWithTag.
        if (isEditMode()) {
            view.setTag(new TimeWeekdayTag(dayIndex, eventData.ownerId));
        }
        TextView btnDay = (TextView) ViewFinder3.findView(view, R.id.btnDay);
        // getWeekdayName receives dayIndex + 1, so day index 0 is passed as 1.
        btnDay.setText(DateUtil.getWeekdayName(dayIndex + 1));
        if (!isEditMode()) {
            btnDay.setEnabled(eventData.isEnabled());
        }
        Button btnAddRange = (Button) ViewFinder3.findView(view, R.id.btnAddRange);
        // The add button always starts INVISIBLE, and updateDayButtons later makes at most one
        // visible.
        btnAddRange.setVisibility(View.INVISIBLE);
        if (isEditMode()) {
            btnAddRange.setOnClickListener(new RangeButtonListener(this, this, inflater, (byte) 0));
        }
        // The window is passed both as the owner and as the Context used to format range times.
        fillRanges(this, inflater, this, view, eventData, dayIndex);
        // viewIndex sets the row's position in the list, with width MATCH_PARENT and height
        // WRAP_CONTENT.
        listContaner.addView(view, viewIndex, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    // Shows the add button only on the first inactive day, and only while more than one day is inactive.
    public static final void updateDayButtons(ManageUserTimeModeWnd manageUserTimeModeWnd, View convertView, long modeId) {
        // t is the first inactive day, or -1 when all 7 are active, and inactiveDays counts the inactive
        // days. Example: with days 0 and 1 active, t = 2 and inactiveDays = 5, so only day 2's add button
        // becomes VISIBLE (0) and the rest INVISIBLE (4). With only day 6 inactive, inactiveDays = 1 and
        // every add button stays invisible. A mode missing from the cache leaves all buttons
        // unchanged.
        int t;
        TimeModeConfig modeConfig = manageUserTimeModeWnd.getViewModel().cache.get(modeId);
        if (modeConfig != null) {
            int i = 0;
            while (true) {
                if (i >= 7) {
                    t = -1;
                    break;
                } else if (modeConfig.isListEmpty(i)) {
                    t = i;
                    break;
                } else {
                    i++;
                }
            }
            int inactiveDays = 0;
            for (int i3 = 0; i3 < 7; i3++) {
                if (modeConfig.isListEmpty(i3)) {
                    inactiveDays++;
                }
            }
            for (int i4 = 0; i4 < 7; i4++) {
                // findViewWithTag matches with equals, so a fresh TimeWeekdayTag finds the row
                // only if that class compares day and mode id by value.
                ViewGroup layoutDay = (ViewGroup) convertView.findViewWithTag(new TimeWeekdayTag(i4, modeId));
                if (layoutDay == null) {
                    layoutDay = null;
                }
                if (layoutDay != null) {
                    Button btnAddRange = (Button) ViewFinder3.findView(layoutDay, R.id.btnAddRange);
                    btnAddRange.setVisibility(inactiveDays > 1 && i4 == t ? View.VISIBLE : View.INVISIBLE);
                }
            }
        }
    }

    // ---- The same members under the names the mode-list helpers call them by (ActionDispatcher kind 23,
    // WeekdayToggleListener, ModeBundleReceiver) ----

    /** The container of the mode rows and the progress bar (primaryProvider / secondaryProvider). */
    public final LazyRef modesContainer = () -> ManageUserTimeModeWnd.this.primaryProvider.getValue();
    public final LazyRef progressBar = () -> ManageUserTimeModeWnd.this.secondaryProvider.getValue();

    /** The model the dialog results change: the window's ListViewModel. */
    public final ListViewModel getStore() {
        return getViewModel();
    }

    /** A weekday row of a mode: addDayView. */
    public final void bindWeekday(LayoutInflater inflater, ViewGroup container, TimeModeConfig config, int dayIndex, int viewIndex) {
        addDayView(inflater, container, config, dayIndex, viewIndex);
    }

    /** A weekday row added when its toggle is checked: addDayView. */
    public final void addWeekdayView(LayoutInflater inflater, ViewGroup container, TimeModeConfig config, int dayIndex, int viewIndex) {
        addDayView(inflater, container, config, dayIndex, viewIndex);
    }

    /** The add buttons of a mode's weekday rows in edit mode: updateDayButtons. */
    public static void applyEditMode(ManageUserTimeModeWnd wnd, View modeView, long modeId) {
        updateDayButtons(wnd, modeView, modeId);
    }

    /** The add buttons after a weekday toggle changed: updateDayButtons. */
    public static void refreshWeekdays(ManageUserTimeModeWnd wnd, View modeView, long modeId) {
        updateDayButtons(wnd, modeView, modeId);
    }

    /** A range's text on its button after an edit: bindRangeText. */
    public static void showTimeRange(ManageUserTimeModeWnd wnd, TextView view, TimeRange range) {
        bindRangeText(wnd, view, range);
    }
}
