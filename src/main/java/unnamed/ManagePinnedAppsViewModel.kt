/*
 * Holds two app lists, filled on the Default dispatcher and swapped in under a shared lock. labels
 * holds one row per launcher app, sorted by label, and apps comes from
 * SocketPlatform.LEVEL_5.loadIntents. Each load sets a bit in busyFlags while it runs, and
 * busyState posts true while any bit is set. Construction loads only labels and starts observing
 * the package table, a change there reloads both lists, and onCleared stops observing.
 * refreshAppIcons writes the package names of apps to preferences and notifies the backup agent.
 */
package unnamed

import android.content.Context
import androidx.collection.mutableScatterSetOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsaza.gphone.uninstaller.MyBackupAgent
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ManagePinnedAppsViewModel : ViewModel() {
    private val appContext: AppBase = AppContext.get()

    /**
     * Guards labels, apps and busyFlags; the loaders replace the list contents under it, so
     * readers should hold it too.
     */
    @JvmField val lock = Any()

    @JvmField val labels = ArrayList<Any>()

    @JvmField val apps = ArrayList<PseudoAppObj>()

    /**
     * Bits 1, 2 and 4 are set by loadLabels, loadApps and reloadAll.
     */
    private var busyFlags: Int = 0

    @JvmField val busyState = ObservableValue<Boolean>(false)

    private val observer = ContentChangeObserver(this)

    init {
        val random = AppBase.random
        viewModelScope.launch(Dispatchers2.Default) {
            loadLabels(appContext)
        }
        // notifyForDescendants is false, so only notifications for PACKAGE_URI itself reach the
        // observer.
        appContext.contentResolver.registerContentObserver(UninstallerContract.PACKAGE_URI, false, observer)
    }

    /** ContentChangeObserver kind 5: the package table changed, so both lists are read again. */
    fun onPackagesChanged() {
        viewModelScope.launch(Dispatchers2.Default) {
            reloadAll(this@ManagePinnedAppsViewModel, appContext)
        }
    }

    override fun onCleared() {
        appContext.contentResolver.unregisterContentObserver(observer)
    }

    companion object {
        /**
         * Saves the pinned packages (ManagePinnedAppsListFrg's choice) under "apps" in the
         * "pinned_apps" preferences, through the editor or, across processes, the provider's values
         * (TaskSuspendLambda's pinned-apps save does the same).
         */
        internal fun refreshIconsTask(context: Context, pinned: androidx.collection.MutableScatterSet<String>) {
            // Copies the names into a HashSet, so the stored set is independent of the scatter set
            // passed in.
            val names: Set<String> = HashSet(pinned.asSet())
            val prefs = com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager.getPreferences(context, "pinned_apps")
            val editor = MultiProcessPrefsEditor(prefs)
            val sharedEditor = editor.editor as android.content.SharedPreferences.Editor?
            if (sharedEditor != null) {
                sharedEditor.putStringSet("apps", names)
            } else {
                synchronized(prefs) {
                    (editor.values as android.content.ContentValues).put(
                        "apps", com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager.encodeStringSet(names)
                    )
                }
            }
            editor.commit()
        }

        /**
         * Bit 4 stays set across both loads, so busyState does not drop to false between the
         * labels and the apps.
         */
        suspend fun reloadAll(viewModel: ManagePinnedAppsViewModel, context: Context) {
            viewModel.setBusy(4, true)
            viewModel.loadLabels(context)
            viewModel.loadApps(context)
            viewModel.setBusy(4, false)
        }

        suspend fun refreshAppIcons(viewModel: ManagePinnedAppsViewModel, context: Context) {
            val set = mutableScatterSetOf<String>()
            // Names are copied under the lock, and the slower preferences write then runs on IO
            // without holding it.
            synchronized(viewModel.lock) {

                val iterator = viewModel.apps.iterator()
                while (iterator.hasNext()) {
                    val app = iterator.next()
                    val packageName = app.packageName

                    set.add(packageName)
                }
            }
            withContext(Dispatchers2.IO) {
                    refreshIconsTask(context, set)
                }
            MyBackupAgent.notifyDataChanged(context)
        }
    }

    private suspend fun loadApps(context: Context?) {
        this.setBusy(2, true)
        // The load runs outside the lock and only the swap below holds it, so a reader never sees
        // a half-filled list.
        val newApps = SocketPlatform.LEVEL_5.loadIntents(context)

        synchronized(lock) {
            apps.clear()
            apps.addAll(newApps)
        }

        this.setBusy(2, false)
    }

    suspend fun loadLabels(context: Context?) {
        setBusy(1, true)

        val newLabels = ArrayList<Any>()

        withContext(Dispatchers2.IO) {
            fillLabels(context, newLabels)
        }

        synchronized(lock) {
            labels.clear()
            labels.addAll(newLabels)
        }

        setBusy(1, false)
    }

    /**
     * The rows below the pinned ones: every app with a launcher activity, one row per package,
     * sorted by label (SortByKeyComparator(6)).
     */
    private fun fillLabels(context: Context?, out: ArrayList<Any>) {
        // A null context yields an empty list, which still clears labels.
        val ctx = context ?: return
        val pm = ctx.packageManager
        val launcher = android.content.Intent(android.content.Intent.ACTION_MAIN).addCategory(android.content.Intent.CATEGORY_LAUNCHER)
        val seen = HashSet<String>()
        val rows = ArrayList<PseudoAppObj>()
        for (info in pm.queryIntentActivities(launcher, 0)) {
            val packageName = info.activityInfo?.packageName ?: continue
            // A package with several launcher activities gets one row, built from the first
            // activity returned.
            if (!seen.add(packageName)) {
                continue
            }
            val app = PseudoAppObj(packageName, info.activityInfo.applicationInfo.loadLabel(pm).toString())
            app.installed = true
            rows.add(app)
        }
        rows.sortWith(SortByKeyComparator(6))
        out.addAll(rows)
    }

    /**
     * setBusy(4, true) then setBusy(1, true) gives 5; setBusy(1, false) leaves 4, still busy;
     * setBusy(4, false) gives 0 and posts false. postValue lets this be called from any thread.
     */
    fun setBusy(flag: Int, on: Boolean) {
        synchronized(lock) {
            val oldFlags = this.busyFlags
            val newFlags = if (on) {
                oldFlags or flag
            }
            else {
                oldFlags and (flag.inv())
            }

            busyFlags = newFlags

            val newBusy = newFlags != 0
            busyState.postValue(newBusy)
        }
    }
}
