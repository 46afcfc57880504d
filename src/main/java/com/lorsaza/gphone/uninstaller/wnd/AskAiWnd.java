/*
 * Screen where the user picks a date range, runs an action over it, and then picks one of the
 * fixed suggestion prompts or types a prompt to submit. The nested AskAiViewModel keeps the date
 * range, an idle flag, the result flags and a status message. It receives ProgressEvent from the
 * event bus on the main thread and republishes each one through resultEvent. The activity observes
 * resultEvent and idle and redraws itself in updateViews. Page callbacks are forwarded to the
 * AskAiExportHandler built in onCreate, so they rely on onCreate having run first.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.RewardedAdListener;
import unnamed.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaza.gphone.base.gab.widget.blLinearLayoutManager;
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd;
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager;
import com.google.android.material.textfield.TextInputLayout;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;

import unnamed.AppListAdapter2;
import unnamed.AppUsageSettings;
import unnamed.AskAiClickListener;
import unnamed.DocumentNode;
import unnamed.ClientRequestDispatcher;
import androidx.lifecycle.MutableLiveData;
import unnamed.DateUtil;
import unnamed.DetailFragment;
import unnamed.DeviceFeatures2;
import unnamed.ExportHelper;
import unnamed.HostActivity;
import unnamed.IndexedProvider;
import unnamed.InterstitialAdController;
import androidx.lifecycle.ViewModelLazy;
import unnamed.LocaleHelper;
import unnamed.ObjectUtils;
import unnamed.ObserverWrapper;
import unnamed.ProgressEvent;
import unnamed.ValueProvider;
import unnamed.InterstitialListener;
import androidx.appcompat.app.ActionBar;
import kotlin.jvm.internal.Reflection;

public final class AskAiWnd extends HostActivity implements InterstitialListener, RewardedAdListener {

    public static final int INITIAL_INDEX = 0;

    /**
     * Read only through getViewModel, which casts its value to AskAiViewModel.
     */
    public final ViewModelLazy viewModelLazy = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AskAiViewModel.class),
            this::getViewModelStore,
            this::getDefaultViewModelProviderFactory,
            this::getDefaultViewModelCreationExtras);
    /**
     * Set in onCreate. Every RewardedAdListener method forwards to it (the window is the rewarded
     * ad fragment's host), so none of them may run before onCreate.
     */
    public AskAiExportHandler callbacks;
    /**
     * Long date style in the current locale, used by updateDateButtons to label the two date
     * buttons.
     */
    public final DateFormat dateFormat =
            DateFormat.getDateInstance(DateFormat.LONG, LocaleHelper.getCurrentLocale());

    /**
     * Widget references: each getValue result is cast to its widget type where it is used.
     */
    public final ValueProvider startDateButton = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 0));
    public final ValueProvider endDateButton = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 1));
    public final ValueProvider resultText = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 2));
    public final ValueProvider progressBar = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 3));
    public final ValueProvider runButton = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 4));
    public final ValueProvider suggestionList = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 5));
    public final ValueProvider promptLayout = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 6));
    public final ValueProvider promptInput = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 7));
    public final ValueProvider submitButton = ImageUtils.createStrategy(3, new IndexedProvider(this, (byte) 8));

    @Override
    public final void onActivityResultFragments(
            final int requestId, final int resultCode, final Intent data) {
        // A result for request 10 that carries the storage flag closes the screen unless it is
        // RESULT_OK.
        if (requestId == 10) {
            if (RuntimePermissionsWnd.hasStorageFlag(data)) {
                if (resultCode != RESULT_OK) {
                    finish();
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492934);
        ShowTransparentNavigationBar(requireView(2131297957), requireView(2131296645));
        SetSupportActionBar(2131297958);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Created before any listener or observer is registered, so forwarded callbacks find it
        // set.
        callbacks = new AskAiExportHandler(this);

        getSupportFragmentManager().setFragmentResultListener(
                DetailFragment.class.getName(), this, new ClientRequestDispatcher(this, (byte) 4));

        // Each ProgressEvent the view model publishes, and each change of its idle flag, reach
        // this activity through these observers, with the activity as lifecycle owner.
        getViewModel().resultEvent.observe(this,
                new ObserverWrapper(new unnamed.AskAiCallback(this, 0), (byte) 0));

        getViewModel().idle.observe(this,
                new ObserverWrapper(new unnamed.AskAiCallback(this, 1), (byte) 0));

        ((Button) startDateButton.getValue()).setOnClickListener(new AskAiClickListener(this, (byte) 0));
        ((Button) endDateButton.getValue()).setOnClickListener(new AskAiClickListener(this, (byte) 1));
        ((Button) runButton.getValue()).setOnClickListener(new AskAiClickListener(this, (byte) 2));

        final RecyclerView suggestionList = (RecyclerView) this.suggestionList.getValue();
        suggestionList.setHasFixedSize(true);
        // Fixed suggestions for the list. The adapter gets the list view, these strings and an
        // AskAiCallback (kind 2: the picked suggestion becomes the prompt) on this activity.
        final String[] suggestions = new String[]{
                "Summarize the overall app usage data. What are the key metrics?",
                "Analyze my personal traits.",
                "Analyze my app usage habits.",
                "What is the average session length for each app?",
                "Identify any trends in app usage over time.",
                "Are there any patterns in app usage based on the day of the week or time of day?",
                "What are the most common app usage behaviors?",
                "Which apps are frequently used together?"};
        suggestionList.setAdapter(new AppListAdapter2(
                (RecyclerView) this.suggestionList.getValue(), suggestions,
                new unnamed.AskAiCallback(this, 2)));
        suggestionList.setLayoutManager(new blLinearLayoutManager(
                RecyclerView.VERTICAL));

        ((TextInputLayout) this.promptLayout.getValue()).setHint(
                getString(2131886164));
        ((Button) submitButton.getValue()).setOnClickListener(
                new AskAiClickListener(this, (byte) 3));

        // Draws the first state before any event arrives: a fresh view model is idle with
        // hasResult false, so all inputs start enabled.
        updateViews();

        final AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
        // Storage permission is requested only below Android Q. On Q and later no runtime request
        // is made here.
        if (!DeviceFeatures2.isQOrLater()) {
            RuntimePermissionsWnd.requestStoragePermissions(this);
        }
        AdInterstitialManager.GetInstance().loadAd(this);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(2131623957, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        InterstitialAdController.removeListener(this);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // While the screen is not visible, menu selections are consumed without any action.
        if (!IsVisible()) {
            return true;
        }

        if (item.getItemId() == 2131297543) {
            final AppUsageSettings prefsHelper = PrefsWnd.prefsHelper;
            AppUsageSettings.ensureExportDir(this);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();

        // An ad display is posted only on the first call of onResumeFragments, not on later
        // resumes.
        if (GetResumeFragmentsCalledCount() == 1) {
            AdInterstitialManager.Companion.postAdDisplay(this);
        }

        // Closing by back press is disabled while ExportHelper reports a recent working file, and
        // this is re-evaluated on every resume.
        SetBackPressToCloseWndDisabled(ExportHelper.isWorkingFileRecent(this));
    }

    @Override
    public final void onAdError(int resultCode, String action) {
        this.callbacks.onAdError(resultCode, action);
    }

    public final AskAiViewModel getViewModel() {
        return (AskAiViewModel) viewModelLazy.getValue();
    }

    /**
     * Picks one of three layouts. When busy (idle false), every input is disabled and the progress
     * bar and a fixed string are shown. When idle with a result, the run button is hidden and
     * disabled and the dates are locked, while the prompt controls stay usable and statusMessage
     * is shown. When idle without a result, everything is enabled and the text is cleared. For
     * example, after a type 1 event hasResult is true and finished is false, so the progress bar
     * stays visible until a type 3 event sets finished.
     */
    public final void updateViews() {
        boolean idle = ((Boolean) getViewModel().idle.getValue()).booleanValue();
        boolean resultList = getViewModel().hasResult;
        boolean terminate = getViewModel().finished;
        if (idle) {
            if (resultList) {
                ((ProgressBar) this.progressBar.getValue()).setVisibility(
                        terminate ? View.GONE : View.VISIBLE);
                ((Button) runButton.getValue()).setVisibility(View.GONE);
                ((Button) runButton.getValue()).setEnabled(false);
                ((Button) startDateButton.getValue()).setEnabled(false);
                ((Button) endDateButton.getValue()).setEnabled(false);
                ((RecyclerView) suggestionList.getValue()).setEnabled(true);
                ((EditText) promptInput.getValue()).setEnabled(true);
                ((Button) submitButton.getValue()).setEnabled(true);
                ((TextView) resultText.getValue()).setText(getViewModel().statusMessage);
            } else {
                ((ProgressBar) progressBar.getValue()).setVisibility(View.GONE);
                ((Button) runButton.getValue()).setEnabled(true);
                ((Button) startDateButton.getValue()).setEnabled(true);
                ((Button) endDateButton.getValue()).setEnabled(true);
                ((RecyclerView) suggestionList.getValue()).setEnabled(true);
                ((EditText) promptInput.getValue()).setEnabled(true);
                ((Button) submitButton.getValue()).setEnabled(true);
                ((TextView) resultText.getValue()).setText(null);
            }
        } else {
            ((ProgressBar) progressBar.getValue()).setVisibility(View.VISIBLE);
            ((Button) runButton.getValue()).setEnabled(false);
            ((Button) startDateButton.getValue()).setEnabled(false);
            ((Button) endDateButton.getValue()).setEnabled(false);
            ((RecyclerView) suggestionList.getValue()).setEnabled(false);
            ((EditText) promptInput.getValue()).setEnabled(false);
            ((Button) submitButton.getValue()).setEnabled(false);
            ((TextView) resultText.getValue()).setText(2131886347);
        }
        // The date labels are refreshed in all three states.
        updateDateButtons();
    }

    /**
     * Both times are boxed to Long and go through DateFormat.format(Object), which treats a Number
     * as epoch milliseconds.
     */
    public final void updateDateButtons() {
        ((Button) startDateButton.getValue()).setText(
                this.dateFormat.format(getViewModel().startTime));
        ((Button) endDateButton.getValue()).setText(
                this.dateFormat.format(Long.valueOf(getViewModel().endTime)));
    }

    @Override
    public final void onAdLoadStarted() {
        this.callbacks.onAdLoadStarted();
    }

    @Override
    public final void onCheckChanged(boolean check) {

    }

    @Override
    public final void onAdShown() {
        this.callbacks.onAdShown();
    }

    @Override
    public final void onAdLoaded() {
        this.callbacks.onAdLoaded();
    }

    @Override
    public final void onAdDismissed() {
        this.callbacks.onAdDismissed();
    }

    public final String getScreenPath() {
        return "/AskAi";
    }

    @Override
    public final void onUserEarnedReward() {
        this.callbacks.onUserEarnedReward();
    }

    @Override
    public final void onAdLoadFailed() {
        this.callbacks.onAdLoadFailed();
    }

    /**
     * Holds the selected range in epoch milliseconds, idle and resultEvent as observable values,
     * hasResult once a type 1 event has arrived, finished once a type 3 event has arrived, and the
     * status text built for that end.
     */
    public static final class AskAiViewModel extends androidx.lifecycle.ViewModel {
        public long endTime;
        public boolean finished;
        public boolean hasResult;
        public final MutableLiveData idle;
        public long startTime;
        public String statusMessage;
        public final MutableLiveData resultEvent;

        public AskAiViewModel() {
            // Starts idle and without a result. finished starts true, so no progress is shown for
            // a run until a type 1 event clears it.
            this.idle = new MutableLiveData(Boolean.TRUE);
            this.resultEvent = new MutableLiveData(null);
            this.finished = true;
            // endTime is the current time shifted back one day by DateUtil.addDays, then passed
            // through endOfDayFor. startTime is endTime shifted back seven days. For a run on day
            // D, the range ends at the end of D-1 and starts seven days before that.
            this.endTime = DateUtil.endOfDayFor(
                    DateUtil.addDays(-1, System.currentTimeMillis()));
            this.startTime = DateUtil.addDays(-7, this.endTime);
            final EventBus eventBus = unnamed.EventBus2.DEFAULT_BUS;

            // An already registered model is left as it is.
            if (eventBus.isRegistered(this)) {
                return;
            }
            eventBus.register(this);
        }

        /**
         * A type 1 event sets hasResult and clears finished. A type 3 event sets finished and
         * builds statusMessage from the ExportHelper log, or from the event file's name when there
         * is no log, using an empty name when the event has no file. Other types change no fields.
         * Every event is then published through resultEvent, so observers see all types.
         */
        public final void onEventMainThread(final ProgressEvent event) {
            int eventType = event.type;
            if (eventType != 1) {
                if (eventType == 3) {
                    this.finished = true;
                    final Context context = ObjectUtils.createDefault();

                    final String log = ExportHelper.getLog();
                    if (log == null) {
                        final DocumentNode file = event.file;
                        this.statusMessage = context.getString(
                                2131886951,
                                file == null ? "" : file.getName());
                    } else {
                        this.statusMessage = context.getString(2131886950, log);
                    }
                }
            } else {
                this.hasResult = true;
                this.finished = false;
            }

            this.resultEvent.setValue(event);
        }

        @Override
        protected void onCleared() {
            unnamed.EventBus2.DEFAULT_BUS.unregister(this);
            super.onCleared();
        }
    }
}
