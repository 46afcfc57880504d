/*
 * Shows a date-range card. The fragment inflates its layout, binds the subtitle, progress bar and
 * add button, and formats the subtitle from the view model's start and end times. EndTimeViewModel
 * keeps the end time in its SavedStateHandle under END_TIME_KEY and caches a derived start time
 * only in memory. It publishes loaded ranges through endTimeFlow, which the fragment observes
 * together with running. The save menu item hands an action to TaskRunner only while a context is
 * attached.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.pm.PackageManager
import android.widget.ImageView
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.uninstaller.dash.ManagePinnedAppsWnd
import com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.lorsaza.gphone.uninstaller.R
import unnamed.EndDateSetter as ComposeProvider

class DateCardFragment : BaseFragment4(2131623970) {
    private val viewModelDelegate = viewModels<EndTimeViewModel>()
    @JvmField val items = ArrayList<Any?>()
    private val m_tvCardSubTitle: TextView by bindView(R.id.tv_card_subtitle)
    private val m_vProgress: ProgressBar by bindView(R.id.vProgress)
    private val m_btnAdd: Button by bindView(R.id.btn_add)
    /**
     * registerForActivityResult must be called before the fragment is started, and initializing it
     * as a field meets that rule.
     */
    private val dialogHost = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Back from the pinned-apps manager: the pinned set may have changed.
        viewModel.reload()
    }

    /**
     * Opens the pinned-apps manager (after the app-lock check, when one is set); the result comes
     * back to dialogHost. The add button and the card menu's item both run it.
     */
    fun managePinnedApps() {
        val ctx = requireContext()
        DateSizeUtils.runWithUnlock(ctx) {
            dialogHost.launch(Intent(ctx, ManagePinnedAppsWnd::class.java))
        }
    }

    /** Opens the pinned-apps manager without the lock check (the check already passed; DialogAction kind 28). */
    fun launchPinnedAppsManager() {
        dialogHost.launch(Intent(requireContext(), ManagePinnedAppsWnd::class.java))
    }

    /**
     * Handles a menu item of the card; returns true when it was consumed.
     */
    override fun onOptionsItemSelected(id: Int): Boolean = when (id) {
        R.id.save_btn -> {
            // requireContext would throw when the fragment is detached. The check instead returns
            // false, so the click is left unconsumed.
            if (context != null) {
                managePinnedApps()
                true
            } else {
                false
            }
        }
        else -> false
    }

    val viewModel: EndTimeViewModel
        get() = viewModelDelegate.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_btnAdd.setOnClickListener { managePinnedApps() }

        // The subtitle is filled from the saved end time before the observers attach, so it has
        // text before any update arrives.
        updateEndDate()
        val lifecycleOwner = viewLifecycleOwner
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.running.observe(lifecycleOwner) { running ->
            m_vProgress.visibility = if (running == true) View.VISIBLE else View.GONE
        }
        viewModel.endTimeFlow.observe(lifecycleOwner, ObserverWrapper(PinnedPackagesObserver(this, 1), 22))
        JobsAnrTracer(this, m_tvCardSubTitle, ComposeProvider(this))
    }

    override fun onCreateView(p0: LayoutInflater, p1: ViewGroup?, p2: Bundle?): View? {
        return p0.inflate(R.layout.datecard, p1, false)
    }

    /** Shows the card's entries (items): a row per pinned app, with its icon and label. */
    fun showItems() {
        val group = findView<ViewGroup>(R.id.apps_group) ?: return
        val pm = requireContext().packageManager
        group.removeAllViews()
        for (item in items) {
            val pkg = (item as AppStatItem).packageName ?: continue
            val row = layoutInflater.inflate(R.layout.datecard_item, group, false)
            val info = try { pm.getApplicationInfo(pkg, 0) } catch (e: PackageManager.NameNotFoundException) { null }
            row.findViewById<ImageView>(R.id.icon).setImageDrawable(info?.loadIcon(pm))
            row.findViewById<TextView>(R.id.title).text = info?.loadLabel(pm) ?: pkg
            group.addView(row)
        }
    }

    fun updateEndDate() {
        // The bound views exist only while a view does, so with no view the call does nothing.
        if (view != null) {
            val tv = m_tvCardSubTitle
            val ctx = context
            val model = viewModel
            var start = model.startTime
            // The range starts a week before the end time unless already computed.
            if (start == Long.MIN_VALUE) {
                start = DateUtil.addDays(-7, model.m_lEndTime)
                model.startTime = start
            }
            tv.text = DateUtils.formatDateRange(
                ctx,
                start, viewModel.m_lEndTime,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
                        or DateUtils.FORMAT_ABBREV_MONTH
            )
        }
    }

    class EndTimeViewModel(private val enf: SavedStateHandle) : BaseViewModel(enf) {
        init {
            // Stores the end time in the saved state, seeding it with 0 when missing.
            if (!enf.contains(END_TIME_KEY)) {
                enf.set(END_TIME_KEY, 0L)
            }
        }

        var m_lEndTime: Long
            get() = enf.get<Long>(END_TIME_KEY) ?: 0L
            set(value) = enf.set(END_TIME_KEY, value)

        /** True while the pinned apps are being read. */
        @JvmField val running = MutableLiveData(false)

        /**
         * startTime is not stored in the SavedStateHandle, so after recreation it is back at
         * Long.MIN_VALUE and updateEndDate derives it again.
         */
        @JvmField var startTime: Long = Long.MIN_VALUE

        /** The pinned packages ("apps" in the "pinned_apps" preferences), empty until loaded. */
        @JvmField val endTimeFlow = MutableLiveData<Set<String>>(emptySet())

        init {
            reload()
        }

        /** Reads the pinned set off the main thread and publishes it to endTimeFlow. */
        fun reload() {
            val ctx = appContext ?: return
            running.value = true
            viewModelScope.launch {
                try {
                    // The loaded set is pushed to endTimeFlow, and the fragment's observer for it
                    // is attached in onViewCreated.
                    endTimeFlow.value = withContext(Dispatchers.IO) {
                        @Suppress("UNCHECKED_CAST")
                        (MultiProcessPreferencesManager.getPreferences(ctx, "pinned_apps")
                            .getStringSet("apps", emptySet<String>()) as Set<String>?)?.toSet() ?: emptySet()
                    }
                } finally {
                    running.value = false
                }
            }
        }
    }

    companion object {
        @JvmField val END_TIME_KEY: String
        @JvmField val CLASS_NAME: String

        init {
            // Both constants come from the class's JVM name, and END_TIME_KEY is that name with
            // ".tm" appended.
            val name = DateCardFragment::class.java.name
            END_TIME_KEY = name + ".tm"
            CLASS_NAME = name
        }
    }
}
