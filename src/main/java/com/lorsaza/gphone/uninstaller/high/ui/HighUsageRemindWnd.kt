/*
 * Shows a reminder window about heavy phone usage that ignores touches outside it, with panels and
 * buttons driven by preferences and an integer remindMode. State comes from a saved bundle or the
 * launch extras through restoreState. Every mode change is followed by refreshView, which switches
 * between the primary, secondary and empty panels. Clicks either finish the window after an
 * action, or move remindMode to a confirm step whose privacy button then saves the choice through
 * applyRemindChoice. A shared visibleCount tracks resumed instances so isIdle can report whether a
 * reminder is up, and a screen-off receiver lives from onCreate to onDestroy.
 */
package com.lorsaza.gphone.uninstaller.high.ui

import unnamed.AppUsageSettings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.lock.SetupPinWnd
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import java.util.concurrent.atomic.AtomicInteger
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.AppUtils2
import unnamed.BackPressedHandler
import unnamed.BlurCompatActivity
import unnamed.UsageDb
import unnamed.ButtonCountdownCoroutine
import unnamed.ComposeUtils
import unnamed.DateUtil
import unnamed.DispatchReceiver
import unnamed.HostActivity
import unnamed.LocaleHelper
import unnamed.PinGuard
import unnamed.AppPrefs
import unnamed.AdManager
import unnamed.ReceiverHelper
import unnamed.ScopeHelper
import unnamed.SelectionListener
import unnamed.UsageReminderManager
import unnamed.ViewFinder2

/**
 * Subclasses must implement onExtraAction for the exit button and may override onFirstAction and
 * onSecondAction, which are empty here, for the primary and dismiss buttons.
 */
abstract class HighUsageRemindWnd : HostActivity(), View.OnClickListener {
    lateinit var secondaryPanel: View
    lateinit var emptyPanel: View
    lateinit var primaryPanel: View
    lateinit var messageView: TextView
    @JvmField
    var iconPath: String? = null
    @JvmField
    var iconResId: Int = 0
    @JvmField
    var screenOffReceiver: DispatchReceiver? = null

    @JvmField
    var remindMode = MODE_NORMAL

    @JvmField
    var htmlText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the launch extras; if both are null, restoreState finishes the
        // window.
        val bundle = savedInstanceState ?: intent.extras
        restoreState(bundle)

        window.setGravity(Gravity.CENTER)

        setContentView(R.layout.activity_high_usage_remind)
        ShowTransparentNavigationBar(null, null)

        BlurCompatActivity.enableBlurBehind(this)
        setFinishOnTouchOutside(false)

        val txtV = requireView(R.id.txtV) as TextView
        if (AppUsageSettings.isHighUsageQuoteEnabled(this)) {
            txtV.text = ComposeUtils.randomMessage(this)
            txtV.visibility = View.VISIBLE
        }

        secondaryPanel = requireView(R.id.secondary_panel)
        emptyPanel = requireView(R.id.empty_panel)
        primaryPanel = requireView(R.id.primary_panel)
        messageView = requireView(R.id.message) as TextView
        val privacyButton = requireView(R.id.privacy) as Button
        val secondaryButton = requireView(R.id.secondary) as Button
        privacyButton.setText(R.string.remind_policy)
        secondaryButton.setText(android.R.string.cancel)
        privacyButton.setOnClickListener(this)
        secondaryButton.setOnClickListener(this)
        val primaryButton = requireView(R.id.primary) as Button
        primaryButton.setOnClickListener(this)
        val dismissButton = requireView(R.id.dismiss) as Button
        dismissButton.setOnClickListener(this)
        val shouldRemind = AppUsageSettings.isShowDontRemindForNext
        requireView<View>(R.id.dismiss_row).visibility =
            if (shouldRemind) View.VISIBLE else View.GONE
        val shouldShowReminder = AppUsageSettings.isShowDontRemindToday
        val btnToday = requireView(R.id.dismiss_today) as Button
        btnToday.setOnClickListener(this)
        btnToday.visibility = if (shouldShowReminder) View.VISIBLE else View.GONE

        val shouldShowDismissAll = AppUsageSettings.isShowDontRemindAnymore
        val btnDismissAll = requireView(R.id.dismiss_all) as Button
        btnDismissAll.setOnClickListener(this)
        btnDismissAll.visibility = if (shouldShowDismissAll) View.VISIBLE else View.GONE
        // only shown when both dismiss choices are shown
        val btnPolicy = getView<View>(R.id.policy)
        btnPolicy?.visibility =
            if (shouldShowReminder && shouldShowDismissAll) View.VISIBLE else View.GONE

        requireView<View>(R.id.exit).setOnClickListener(this)

        val allButtons = arrayOf(primaryButton, dismissButton, btnToday, btnDismissAll)
        val pauseValue = AppPrefs.get("high_usage_pause_enable_time", 3) as Int
        // Yields whole seconds from the stored value: the default 3 gives 3, and 0 or a negative
        // value skips the countdown below.
        val autoCancelSeconds = (pauseValue * 1000L / 1000L).toInt()

        if (autoCancelSeconds > 0) {
            val locale = LocaleHelper.getCurrentLocale()
            // Launched in this activity's scope, handing all four action buttons and the seconds
            // count to ButtonCountdownCoroutine.
            lifecycleScope.launch {
                ButtonCountdownCoroutine(allButtons, autoCancelSeconds, locale, this@HighUsageRemindWnd)()
            }
        }

        val btnOpenHome = requireView(R.id.open_home) as Button
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // The home button is enabled only when some activity answers the home intent; onClick
        // checks again before launching.
        btnOpenHome.isEnabled = packageManager.resolveActivity(intent, 0) != null
        btnOpenHome.setOnClickListener(this)
        val btnEnterPin = requireView<View>(R.id.enter_pin)
        btnEnterPin.setOnClickListener(this)
        val intervalSpinner: Spinner = findViewById(R.id.interval)
        // The interval is read in milliseconds and compared as whole seconds against the array
        // strings, e.g. 1,800,000 ms becomes "1800".
        val intervalSec = (getRemindInterval() / 1_000).toString()
        val intervals = resources.getStringArray(R.array.high_remind_intervals)
        var index = 0
        var i = 0
        // Linear search for the matching entry; when none matches, index stays 0 and the first
        // entry is selected.
        while (true) {
            if (i >= intervals.size) {
                break
            }
            if (intervals[i] == intervalSec) {
                index = i
                break
            }
            ++i
        }
        intervalSpinner.setSelection(index)
        intervalSpinner.onItemSelectedListener = SelectionListener(this, 1.toByte())
        // Runs only after every lateinit panel above is assigned, since refreshView reads them.
        refreshView()

        val backPressed = BackPressedHandler(1, this)
        AddOnBackPressedCallback(backPressed)
        val dispatchReceiver = DispatchReceiver(this, 2.toByte())
        this.screenOffReceiver = dispatchReceiver
        // Registered here and unregistered in onDestroy through the screenOffReceiver field.
        ReceiverHelper.registerReceiverSafely(this, dispatchReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF))
    }

    final override fun onActivityResultFragments(requestCode: Int, resultCode: Int, data: Intent?) {
        // 0x64 is the request code used when opening the PIN screen; only a successful result
        // unlocks the window into normal mode.
        if (requestCode == 0x64) {
            if (resultCode == Activity.RESULT_OK) {
                this.remindMode = MODE_NORMAL
                refreshView()
            }
        } else {
            super.onActivityResultFragments(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        // Every branch finishes the window unless it clears this flag, so actions close the
        // reminder while mode switches keep it open.
        var shouldFinish = true
        when (v.id) {
            R.id.primary -> {
                onFirstAction()
            }

            R.id.dismiss -> {
                onSecondAction()
            }

            R.id.dismiss_today -> {
                this.remindMode = MODE_CONFIRM_REMIND_LATER
                refreshView()
                shouldFinish = false
            }

            R.id.dismiss_all -> {
                this.remindMode = MODE_CONFIRM_DISABLE
                refreshView()
                shouldFinish = false
            }

            R.id.exit -> {
                onExtraAction()
            }

            R.id.privacy -> {
                // Serves as the confirm button of the secondary panel: it saves the pending
                // choice, and in any other mode it only closes the window.
                val remindMode = this.remindMode
                if (remindMode == MODE_CONFIRM_REMIND_LATER) {
                    applyRemindChoice(MODE_CONFIRM_REMIND_LATER)
                } else if (remindMode == MODE_CONFIRM_DISABLE) {
                    applyRemindChoice(MODE_CONFIRM_DISABLE)
                }
            }

            R.id.secondary -> {
                this.remindMode = MODE_NORMAL
                refreshView()
                shouldFinish = false
            }

            R.id.open_home -> {
                val startIntent = Intent(Intent.ACTION_MAIN)
                startIntent.addCategory(Intent.CATEGORY_HOME)
                // Rechecked at click time; if no home activity exists, the window stays open
                // instead of finishing.
                if (this.packageManager.resolveActivity(startIntent, 0) != null) {
                    val launchIntent = Intent(Intent.ACTION_MAIN)
                    launchIntent.addCategory(Intent.CATEGORY_HOME)
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(launchIntent)
                } else {
                    shouldFinish = false
                }
            }

            R.id.enter_pin -> {
                // The PIN screen opens only when an over-use PIN exists; either way the reminder
                // stays open, and the result arrives in onActivityResultFragments.
                if (PinGuard.hasOverUsePin(this)) {
                    startActivityForResult(
                        SetupPinWnd.createIntent(
                                this,
                                1
                            ), 0x64
                    )
                }
                shouldFinish = false
            }

            else -> {
                shouldFinish = false
            }
        }
        if (shouldFinish) {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TEXT_KEY, htmlText)
        // Marked silent so that restoreState after recreation does not start the reminder alarm
        // again.
        outState.putBoolean(SILENT_KEY, true)
        outState.putInt(DS_KEY, this.remindMode)
    }

    /**
     * Redraws the icon, HTML text and panels from the current fields; callers invoke it after each
     * remindMode change.
     */
    fun refreshView() {
        val iconView = requireView(R.id.icon) as ImageView
        val iconPath = this.iconPath
        if (iconPath == null) {
            val icon = iconResId.takeIf { it != 0 } ?: R.drawable.ic_name_gray
            iconView.setImageResource(icon)
        } else {
            iconView.setImageDrawable(UsageDb.getAppIcon(this, iconPath))
        }

        val messageView = requireView(R.id.html_text) as TextView
        try {
            // Any exception from parsing is ignored, and the view keeps its previous text.
            messageView.text = Html.fromHtml(htmlText)
        } catch (ignore: Exception) {
        }

        // NORMAL shows only the empty panel and returns early; LOCKED and the confirm modes fall
        // through to hide the empty panel at the end; unknown values change no panel.
        when (this.remindMode) {
            MODE_LOCKED -> {
                primaryPanel.visibility = View.VISIBLE
                secondaryPanel.visibility = View.GONE
            }

            MODE_NORMAL -> {
                primaryPanel.visibility = View.GONE
                secondaryPanel.visibility = View.GONE
                this.emptyPanel.visibility = View.VISIBLE
                return
            }

            MODE_CONFIRM_REMIND_LATER, MODE_CONFIRM_DISABLE -> {
                this.messageView.setText(
                    if (this.remindMode == MODE_CONFIRM_REMIND_LATER) R.string.dlg_still_too_long
                    else R.string.dlg_usage_dont_remind
                )
                primaryPanel.visibility = View.GONE
                secondaryPanel.visibility = View.VISIBLE
            }

            else -> return
        }
        this.emptyPanel.visibility = View.GONE
    }

    open fun onFirstAction() {
    }

    open fun onSecondAction() {
    }

    /**
     * A null bundle finishes the window. Without a stored mode, it defaults to LOCKED when a PIN
     * is required and NORMAL otherwise. The alarm starts only when the silent flag is absent or
     * false, which holds for launch extras that lack it.
     */
    fun restoreState(bundle: Bundle?) {
        if (bundle == null) {
            finish()
        } else {
            val defaultMode =
                if (PinGuard.isPinRequired(this)) MODE_LOCKED else MODE_NORMAL
            this.remindMode = bundle.getInt(DS_KEY, defaultMode)
            htmlText = bundle.getString(TEXT_KEY)
            val silentMode = bundle.getBoolean(SILENT_KEY)
            if (!silentMode) {
                UsageReminderManager.startAlarm(this)
            }
        }
    }

    /**
     * REMIND_LATER stores the current time plus one day, so a click at noon stores noon of the
     * next day; DISABLE turns the high-usage check off. Both notify the backup agent, and other
     * values do nothing.
     */
    open fun applyRemindChoice(remindMode: Int) {
        if (remindMode == MODE_CONFIRM_REMIND_LATER) {
            val nextTime = DateUtil.addDays(1, System.currentTimeMillis())
            AppPrefs.put(nextTime, "last_phone_check_remind_time")
            MyBackupAgent.notifyDataChanged(this)
        } else if (remindMode == MODE_CONFIRM_DISABLE) {
            AppPrefs.put(false, "high_phone_check_enable")
            MyBackupAgent.notifyDataChanged(this)
        }
    }

    final override fun CreateAdManager(): AdManager? {
        return null
    }

    abstract fun onExtraAction()

    /**
     * Saves the given moment and tells the backup agent that data changed.
     */
    open fun setDontRemindTime(dontRemindMoment: Long) {
        AppPrefs.put(dontRemindMoment, "high_usage_dont_remind_time")
        MyBackupAgent.notifyDataChanged(this)
    }

    fun getScreenName(): String? {
        return null
    }

    /**
     * Returns milliseconds, which onCreate divides by 1,000 to match the spinner entries.
     */
    open fun getRemindInterval(): Long {
        return AppUsageSettings.highUsageDontRemindTime
    }


    companion object {
        @JvmField
        val visibleCount = AtomicInteger(0)

        @JvmField
        val TEXT_KEY = "${HighUsageRemindWnd::class.java.name}.txt"
        @JvmField
        val SILENT_KEY = "${HighUsageRemindWnd::class.java.name}.silent"
        @JvmField
        val DS_KEY = "${HighUsageRemindWnd::class.java.name}.ds"

        // values of remindMode
        private const val MODE_NORMAL = 0
        private const val MODE_CONFIRM_REMIND_LATER = 1
        private const val MODE_CONFIRM_DISABLE = 2
        private const val MODE_LOCKED = 3

        @JvmStatic
        fun isIdle(context: Context): Boolean {
            val current = ViewFinder2.getTopActivity(context)
            if (current != null && current == SetupPinWnd::class.java.name) {
                return false
            }
            return visibleCount.get() <= 0
        }
    }

    final override fun onPause() {
        visibleCount.getAndDecrement()
        super.onPause()
    }

    final override fun onResumeFragments() {
        super.onResumeFragments()
        visibleCount.getAndIncrement()
    }

    final override fun onDestroy() {
        screenOffReceiver?.let { ReceiverHelper.unregisterReceiverSafely(this, it) }
        super.onDestroy()
    }

    /**
     * A reused instance reloads mode and text from the new extras, and null extras finish it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val extras = intent.extras
        restoreState(extras)
        refreshView()
    }
}
