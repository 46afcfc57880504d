/*
 * Sets up the AI daily summary screen. On first creation for a view model, it picks a start date,
 * stores it once, starts loading the summary, and forwards date-picker results to the view model
 * before handing the UI to Compose. Each resume refreshes the licence state and reloads when AI
 * availability changes after a load. It also reruns SummaryLoad and resets jobs after a failed
 * load; the first resume logs the screen and posts the interstitial ad. DailySummaryContent
 * receives the activity itself, so its public methods and callbacks are reachable from the UI.
 */
package com.lorsaza.gphone.uninstaller.AiSummary.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.util.AdInterstitialManager
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import kotlin.reflect.typeOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AiModelUsageTracker
import unnamed.Analytics
import unnamed.AppContexts
import unnamed.BaseWnd
import unnamed.DailySummaryContent
import unnamed.DatePickerFragment
import unnamed.DetailFragment
import unnamed.FeedbackIssues
import unnamed.FeedbackType
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.LoadFailed
import unnamed.Loaded
import unnamed.PrefsAccess
import unnamed.SummaryCallbacks
import unnamed.SummaryLoad
import unnamed.SummaryViewModel
import unnamed.TimeFormatter
import unnamed.ToastHelper
import unnamed.get
import unnamed.setDate
import unnamed.isAiAvailable

/**
 * Activity that shows the AI daily summary; its content is built with Jetpack Compose and its
 * state is kept in a [SummaryViewModel].
 */
class AiDailySummaryWnd : BaseWnd(), InterstitialListener, SummaryCallbacks {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Time of the last busy toast; showDatePicker uses it to show at most one toast every 2000 ms.
     */
    @JvmField
    var lastToastMillis: Long = 0L

    val viewModel: SummaryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LicWnd.refreshLicenseState(this, null)

        // Defaults to one day before now; an intent extra "d" overrides it.
        var startDate = TimeFormatter.addDays(-1, System.currentTimeMillis())
        startDate = intent.getLongExtra("d", startDate)

        val vm = viewModel
        val loadedDate = vm.pendingReload
        val currentDate = vm.currentDate
        val prefsStore = vm.preferences

        // pendingReload lives in the view model, so this block runs once per view model rather
        // than on every re-creation such as a rotation.
        if (!loadedDate) {
            vm.pendingReload = true
            val minRequestedDate = TimeFormatter.addDays(-1, System.currentTimeMillis())
            // A date whose day starts after this moment yesterday is clamped. For example, a "d"
            // of today starts after that moment and becomes minRequestedDate, while a "d" of
            // yesterday starts before it and is kept.
            if (TimeFormatter.startOfDay(startDate) > minRequestedDate) {
                startDate = minRequestedDate
            }
            // The date is written only when the key is absent, so a date saved earlier wins over
            // the intent extra.
            if (!prefsStore.contains("k_cdt")) {
                prefsStore.set("k_cdt", startDate)
                currentDate.setDate(startDate)
            }
            vm.viewModelScope.launch(Dispatchers.Default) {
                vm.loadSummary()
            }

            // When the intro has already been shown, the current date's summary is also requested
            // directly, with false as the second argument.
            val introShown = PrefsAccess.getValue(
                "pref_ai_daily_summary_intro_shown",
                false,
                Boolean::class,
                typeOf<Boolean>()
            ) as Boolean
            if (introShown) {
                vm.loadSummary(currentDate.get(), false)
            }
        }

        // Results posted under DetailFragment's class name are passed to the view model as the
        // picked date; the listener is tied to this activity's lifecycle.
        supportFragmentManager.setFragmentResultListener(DetailFragment::class.java.name, this) { _, result ->
            viewModel.onDatePicked(result)
        }

        setContent {
            DailySummaryContent(this@AiDailySummaryWnd)
        }

        AdInterstitialManager.GetInstance().register(this)
    }

    /**
     * Detaches this listener from the ad controller before the activity goes away.
     */
    override fun onDestroy() {
        InterstitialAdController.removeListener(this)
        super.onDestroy()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        LicWnd.refreshLicenseState(this, null)
        val vm = viewModel
        val hasAi = AppContexts.getInstance().isAiAvailable()
        // Work happens only when AI availability has changed, and a reload happens only if a
        // summary is already Loaded.
        if (vm.isAiAvailable.value != hasAi) {
            vm.isAiAvailable.value = hasAi
            if (vm.getUiState() is Loaded) {
                vm.viewModelScope.launch(Dispatchers.Default) {
                    vm.loadSummary(hasAi)
                }
            }
        }

        val appContext = vm.appContext
        val context = appContext.applicationContext
        // Runs in the tracker's scope with the application context rather than the activity.
        AiModelUsageTracker.scope.launch {
            SummaryLoad.run(context)
        }

        if (vm.getUiState() is LoadFailed) {
            vm.viewModelScope.launch(Dispatchers.Default) {
                vm.resetJobs()
            }
        }

        // Only the first resume of this instance posts the ad. The screen is logged only when the
        // activity was not re-created, so a rotation does not count as a new view.
        if (GetResumeFragmentsCalledCount() == 1) {
            if (!IsReCreated()) {
                Analytics.logScreen(this, "/AiDailySummar")
            }
            AdInterstitialManager.postAdDisplay(this)
        }
    }

    override fun onTextChanged(text: String?) {
    }

    fun reportFeedback(
        msgType: FeedbackType?,
        issueFlags: FeedbackIssues?,
        text: String?,
    ) {
        when (msgType) {
            null, FeedbackType.OTHER -> {
            }

            FeedbackType.ISSUE -> {
                // Set flags are joined in a fixed order; for example, offensive and harmful give
                // "issue:offensive,harmful", while null or no flags give an empty string without
                // the prefix.
                var issueText = if (issueFlags != null) {
                    val list = ArrayList<String>()
                    if (issueFlags.offensive) {
                        list.add("offensive")
                    }
                    if (issueFlags.inaccurate) {
                        list.add("inaccurate")
                    }
                    if (issueFlags.harmful) {
                        list.add("harmful")
                    }
                    list.joinToString(",")
                } else {
                    ""
                }

                if (issueText.isNotEmpty()) {
                    issueText = "issue:" + issueText
                }
            }

            FeedbackType.HELPFUL -> {
                // Null text stays null through the whole chain; otherwise the result is at most
                // 100 characters on one line.
                val clean = text?.trim()?.replace("\n", " ")?.take(100)
                clean?.length
            }
        }

        // Every feedback type, including null, ends with this same analytics event.
        Analytics.logEvent(this)
    }

    override fun onFullScreenChanged(isFullScreen: Boolean) {
    }

    fun showDatePicker() {
        val vm = viewModel
        // While the view model is busy, the picker is not opened.
        if (vm.isBusy()) {
            val now = System.currentTimeMillis()
            // For example, taps at t, t+1500 and t+2500 ms show toasts only at t and t+2500.
            if (now - lastToastMillis > 2000L) {
                lastToastMillis = now
                ToastHelper.show(this, R.string.loading_in_process, Toast.LENGTH_SHORT)
            }
            return
        }
        val minDate = System.currentTimeMillis()
        // The latest selectable day ends at the end of yesterday, so today cannot be picked; the
        // view model's current date and this bound are passed to the picker.
        val maxDate = TimeFormatter.endOfDayFor(TimeFormatter.addDays(-1, minDate))
        val current = vm.currentDate.get()
        DatePickerFragment.show(this, supportFragmentManager, null, current, maxDate)
    }

    override fun onNavigationEvent(navEvent: String?) {
        // The literal is compared first, so a null event simply falls through without launching
        // anything.
        if ("show_purchase_dlg" == navEvent) {
            LicWnd.launch(this)
        }
    }

    /** This screen puts no items into the app drawer's menu. */
    override fun createDrawerMenu(inflater: MenuInflater, menu: MenuBuilder) {
    }

    override fun prepareDrawerMenu(menu: Menu): Boolean = false
}
