/*
 * Runs one of several suspend actions chosen by kind, as a function object that takes one
 * argument. Kind 0 tests a number, and kinds 1 to 3 read or refresh the location data kept in
 * LocationRepo. Kind 4 updates the widget categories, and kind 5 starts loading review info. Any
 * other kind runs an empty update on UsageData.
 */
package unnamed

import android.location.Location

import com.lorsaza.gphone.uninstaller.loc.Place
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationCoroutine(private val kind: Int) : suspend (Any?) -> Any? {

    override suspend fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // Any positive value gives true, and an argument that is not a Number throws
                // ClassCastException.
                val result = (arg as Number).toInt() > 0
                return result
            }
            1 -> {
                val location: Location? = LocationRepo.getLocation()
                if (location != null) {
                    // The change handler runs later on main; this call returns Unit without
                    // waiting for it.
                    AppScope.scope.launch(AppDispatchers.main) {
                        LocationRepo.onLocationChanged(location)
                    }
                }
                return Unit
            }
            2 -> {
                val needsRefresh = withContext(AppDispatchers.io) {
                    LocationRepo.needsRefresh()
                }
                if (needsRefresh) {
                    LocationRepo.refresh()
                }
                return Unit
            }
            3 -> {
                val app = App.get()
                val found = withContext(AppDispatchers.io) {
                    LocationRepo.findPlace(app)
                }
                // When no place is found, a fallback Place stamped with the current time is
                // stored, so LocationRepo.place is set either way.
                val place = found ?: Place(500.0, 500.0, -1, System.currentTimeMillis(), null)
                LocationRepo.place = place
                return place
            }
            4 -> {
                val runner = WidgetCategoryProvider.updateRunner
                val block: suspend () -> Unit = { WidgetCategoryProvider.updateAll() }
                // Wait for an update already running, else start a new one
                val running = runner.current.get()
                if (running != null) {
                    running.join()
                } else {
                    // coroutineScope returns only after the coroutines launched in this scope have
                    // finished.
                    coroutineScope {
                        runner.launchOnce(this, block)
                    }
                }
                return Unit
            }
            5 -> {
                // Does nothing while review info is already present or is still loading.
                if (ReviewHelper.reviewInfo != null || ReviewHelper.isLoading) {
                    return Unit
                }
                ReviewHelper.loadReviewInfo()
                return Unit
            }
            else -> {
                UsageData.instance.update { }
                return Unit
            }
        }
    }
}
