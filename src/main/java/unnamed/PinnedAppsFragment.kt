/*
 * Shows a dashboard card whose subtitle is a date range ending at an end time kept in the view
 * model's saved state. The start of the range is derived from that end time only once. The view
 * model seeds the saved key when it is created, so the delegated m_lEndTime can be read, and its
 * suspend work posts loaded intents into endTimeLiveData. onViewCreated sets up the add button,
 * fills the subtitle and observes the view model's live data. The manage menu item runs its action
 * through AppUtils.runAfterUnlock.
 */
package unnamed

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.lorsaza.gphone.uninstaller.R

/**
 * Dashboard card showing the pinned apps.
 */
class PinnedAppsFragment : BaseDashboardFrg(R.menu.pinned_apps_frg) {
    companion object {
        private val CLASS_NAME = PinnedAppsFragment::class.java.name
        /**
         * Prefixing the class name keeps this key apart from other keys stored in the same
         * saved-state handle.
         */
        private val STATE_END_TIME_KEY = "$CLASS_NAME.tm"
    }

    private val viewModel: EndTimeViewModel by viewModels()

    private val m_tvCardSubTitle by viewProperty<TextView>(R.id.card_subtitle)
    private val m_vProgress by viewProperty<ProgressBar>(R.id.progress)
    private val m_btnAdd by viewProperty<Button>(R.id.add)

    private val pinnedApps = ArrayList<Any?>()
    /**
     * AndroidX requires result launchers to be registered before the fragment is started, which is
     * why this is done as a field initializer.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this)
    )

    /**
     * View model holding the shown time range and the loaded result.
     */
    class EndTimeViewModel(handle: SavedStateHandle) : ClickHandler() {
        init {
            // Seed the saved state so the delegate below always finds a value.
            if (!handle.contains(STATE_END_TIME_KEY)) {
                handle.孌(0L, STATE_END_TIME_KEY)
            }
        }

        // Reads and writes go through the saved-state handle under STATE_END_TIME_KEY, which the
        // init block seeds with 0L.
        var m_lEndTime: Long by BillingClientHolder(7, handle, STATE_END_TIME_KEY)

        /** Start of the shown range; [Long.MIN_VALUE] until derived from [m_lEndTime]. */
        var startTime = Long.MIN_VALUE

        // Starts with EmptyResult.EMPTY, so observers get a value before loading finishes.
        val endTimeLiveData = MutableLiveData(EmptyResult.EMPTY)
        override suspend fun invokeSuspend() {
            endTimeLiveData.襶(
                SocketPlatform.LEVEL_5.loadIntents(context))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        m_btnAdd.setOnClickListener {
        }

        updateSubtitle()

        // Observers bound to the view's lifecycle stop when the view is destroyed, even while the
        // fragment itself lives on.
        val ownerLifecycleOwner = viewLifecycleOwner

        viewModel.startTimeLiveData.observe(ownerLifecycleOwner) { startTime ->
        }

        viewModel.endTimeLiveData.observe(ownerLifecycleOwner) { endTime ->
        }

        CoordinatorLayoutObserver(this, m_tvCardSubTitle, ActivityResultHandler(this))
    }

    override fun onOptionsItemSelected(itemId: Int): Boolean {
        // The context check keeps requireContext from throwing while the fragment is detached.
        if (itemId == R.id.menu_manage_pinned_apps && context != null) {
            AppUtils.runAfterUnlock(requireContext()) {
            }
            return true
        } else {
            return false
        }
    }

    private fun updateSubtitle() {
        // Without a view the subtitle TextView cannot be reached.
        if (null == view) {
            return
        }
        val model = viewModel
        // The start is derived only once, so later changes to the end time do not move it.
        if (model.startTime == Long.MIN_VALUE) {
            // Default range: the week before the end time.
            model.startTime = AppUtils.addDays(-7, model.m_lEndTime)
        }
        val start = model.startTime
        val end = viewModel.m_lEndTime
        // Shows month and day with the month abbreviated and the year left out.
        val flags = DateUtils.FORMAT_ABBREV_MONTH or
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        m_tvCardSubTitle.text = DateUtils.formatDateRange(context, start,  end, flags)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.dash_pinned_apps_frg, container, false)
    }
}
