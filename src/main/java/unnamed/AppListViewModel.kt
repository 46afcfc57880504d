package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

import java.util.ArrayList

import kotlinx.coroutines.launch
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class AppListViewModel : Refresher() {
  var loadedAppsData: FilterPrefs? = null
  val mutableAppsLiveData = MutableLiveData<List<Any>>(emptyList())
  var mutableAppList = emptyList<Any>()

  val sortByUsage: Boolean = PrefWnd.isAppUsageV2Enabled()

  /** Read by the loader (ResumableTask kind 5): the app context, and whether the MUA list may be shown (PRO). */
  @JvmField val context: android.content.Context = appContext
  @JvmField val filterEnabled: Boolean = LicenseState.INSTANCE.isPro()

  /** True while a reload is pending or running (FindAppsFrg shows its progress bar). */
  val refreshing = MutableLiveData(false)

  /** Posted (debounced) by PreferenceCollector when the find-apps settings change. */
  val refreshRunnable = Runnable { refresh() }

  init {
    // Each change of the find-apps settings (mapped to FilterPrefs) posts a debounced refresh.
    viewModelScope.launch(AppDispatchers.startup) {
      WidgetPrefsStore.WIDGET_FIND_APPS.store().data.collect(PreferenceCollector(0, PreferenceCollector(1, this@AppListViewModel)))
    }
  }

  override suspend fun load() = updateFilteredApps()

  suspend fun updateFilteredApps() {
    var isAppsDataChanged = false
    var newAppsData = WidgetPrefsStore.WIDGET_FIND_APPS.loadWidgetSettings()
    var oldAppsData = loadedAppsData
    // The full list is rebuilt only on first load or when the settings type changes; a filter-only
    // change reuses mutableAppList.
    if (oldAppsData == null || oldAppsData.type != newAppsData.type) {
      val newList = ArrayList<Any>()
      // ResumableTask kind 5 fills newList: all launchable apps (type 0) or the MUA list (type 1).
      @Suppress("UNCHECKED_CAST")
      withContext(AppDispatchers.background, ResumableTask(this, newAppsData, newList, null, 5) as suspend CoroutineScope.() -> Any?)
      mutableAppList = newList
      isAppsDataChanged = true
    }
    // Filtering reruns when the list was rebuilt or the filter text changed; otherwise the live
    // data is left as is.
    if (isAppsDataChanged || oldAppsData == null || oldAppsData.filter != newAppsData.filter) {
      val filterLocale = Locale.getDefault()
      val filter = newAppsData.filter.lowercase(filterLocale)
      if (filter.isEmpty()) {
        // With an empty filter the whole list is published, unless the live data already holds an
        // equal list.
        if (mutableAppsLiveData.value != mutableAppList) {
          mutableAppsLiveData.postValue(mutableAppList)
        }
      } else {
        val appList = ArrayList<Any>()
        withContext(AppDispatchers.background) {
          // Apps whose label contains the filter text, case-insensitively in the current locale.
          for (app in mutableAppList) {
            if ((app as PseudoAppObj).label.lowercase(filterLocale).contains(filter)) {
              appList.add(app)
            }
          }
        }
        mutableAppsLiveData.postValue(appList)
      }
    }
    // Stored last so the next call compares against these settings.
    loadedAppsData = newAppsData
    refreshing.postValue(false)
  }
}
