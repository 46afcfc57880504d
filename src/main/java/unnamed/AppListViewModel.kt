package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

import java.util.ArrayList

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppListViewModel : Refresher() {
  var loadedAppsData: AppFilterSettings? = null
  val mutableAppsLiveData = MutableLiveData<List<Any>>(emptyList())
  var mutableAppList = emptyList<Any>()

  val sortByUsage: Boolean = PrefWnd.isAppUsageV2Enabled()

  init {
    viewModelScope.launch(AppDispatchers.startup, block = ViewModelLaunchBlock(this, null, 5))
  }

  override suspend fun updateFilteredApps() {
    var isAppsDataChanged = false
    var newAppsData = FavoritePrefs.WIDGET_FIND_APPS.loadWidgetSettings()
    var oldAppsData = loadedAppsData
    // The full list is rebuilt only on first load or when the settings type changes; a filter-only
    // change reuses mutableAppList.
    if (oldAppsData == null || oldAppsData.type != newAppsData.type) {
      val newList = ArrayList<Any>()
      withContext(AppDispatchers.background, CollectBlock(this, newAppsData, newList, null, 5))
      mutableAppList = newList
      isAppsDataChanged = true
    }
    // Filtering reruns when the list was rebuilt or the filter text changed; otherwise the live
    // data is left as is.
    if (isAppsDataChanged || oldAppsData == null || oldAppsData.filter != newAppsData.filter) {
      val filterLocale = AppLocale.current()
      val filter = newAppsData.filter.lowercase(filterLocale)
      if (filter.isEmpty()) {
        // With an empty filter the whole list is published, unless the live data already holds an
        // equal list.
        if (mutableAppsLiveData.value != mutableAppList) {
          mutableAppsLiveData.襶(mutableAppList)
        }
      } else {
        val appList = ArrayList<Any>()
        withContext(AppDispatchers.background, FilterBlock(filter, this, filterLocale, appList, null, 0))
        mutableAppsLiveData.襶(appList)
      }
    }
    // Stored last so the next call compares against these settings.
    loadedAppsData = newAppsData
  }
}
