package unnamed

import androidx.lifecycle.MutableLiveData
import com.lorsaza.gphone.uninstaller.AppList.AppObj
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Category view model for the apps-by-category screen.
 *
 * Key members:
 *   categoriesData  — LiveData of the rows built from the loaded categories
 *   loadingState    — LiveData of Boolean; true while refreshing
 *   updateStatus    — LiveData of the status computed from the loaded categories
 *   activeCategory  — Int (persisted in the SavedStateHandle)
 */
class CategoryViewModel(handle: SavedStateHandle) : ViewModel() {

    companion object {
        val properties = arrayOf(FieldReference(CategoryViewModel::class.java, "m_nActiveCategory", "getM_nActiveCategory()I"))
    }

    var categories: List<*>? = null
    val loading: AtomicBoolean = AtomicBoolean()
    val loadingState = MutableLiveData<Boolean>()

    init {
        // Ensure m_nActiveCategory defaults to Int.MIN_VALUE
        val prop0 = properties[0]
        val field = prop0.name
        // The default is seeded only when the handle holds no value, so a restored category
        // survives recreation.
        if (!handle.contains(field)) {
            handle[field] = Int.MIN_VALUE
        }
    }

    val `m_nActiveCategory` = SavedStateProperty(handle, properties[0].name)

    val categoriesData = MutableLiveData<Any?>()
    val updateStatus = MutableLiveData<Any?>()

    val observer = CategoryContentObserver(this)

    init {
        // Watch the content URI while the view model lives
        AppBase.random
        CoroutineUtils.defaultScope().contentResolver.registerContentObserver(UninstallerContract.PACKAGE_URI, false, observer)

        // Initial data load
        reload(true)
    }

    // Active category, stored through the saved-state delegate
    var activeCategory: Int
        get() = (`m_nActiveCategory`.getValue(this, properties[0]) as Number).toInt()
        set(value) {
            // Saves and reloads when the value changes, and also before any rows are published, so
            // setting the current category still triggers the first load.
            if (categoriesData.value == null || activeCategory != value) {
                `m_nActiveCategory`.setValue(this, properties[0], value)
                reload(false)
            }
        }

    /**
     * Launched in viewModelScope, so the load is cancelled together with the view model.
     */
    fun reload(force: Boolean) {
        viewModelScope.launch(Dispatchers.Main) { FlagPollingBlock(this@CategoryViewModel, force).poll(this) }
    }

    /**
     * The rows published to categoriesData: the loaded apps of the active category, in the loaded
     * order; Int.MIN_VALUE (the default) stands for every category.
     */
    fun appsOfActiveCategory(apps: List<*>?): ArrayList<AppObj> {
        val active = activeCategory
        val rows = ArrayList<AppObj>()
        apps?.forEach {
            val app = it as AppObj
            if (active == Int.MIN_VALUE || app.category == active) {
                rows.add(app)
            }
        }
        return rows
    }

    /**
     * Loads the categories (always when [force], else only if none are cached) and publishes
     * the derived data; returns false if a refresh is already running.
     */
    suspend fun refreshCategories(scope: CoroutineScope, force: Boolean): Boolean {
        val ld = loadingState
        val at = loading
        // Only one refresh runs at a time; a concurrent call leaves the flag and LiveData
        // untouched.
        if (!at.compareAndSet(false, true)) return false
        at.set(true)
        ld.value = true
        var cats = categories
        // Without force, a cached list is reused and only the derived data is rebuilt.
        if (force || cats == null) {
            cats = withContext(Dispatchers.Default, LoadBlock(2, null, 0) as suspend CoroutineScope.() -> List<*>?)
            categories = cats
        }
        // Nothing more is published once the scope is cancelled.
        if (scope.isActive) {
            val st = withContext(Dispatchers.Main) { appsOfActiveCategory(cats) }
            categoriesData.value = st
        }
        if (scope.isActive) {
            val st = withContext(Dispatchers.IO, UiCoroutineLambda(cats, null, 3) as suspend CoroutineScope.() -> Any?)
            updateStatus.value = st
        }
        at.set(false)
        ld.value = false
        return true
    }

    public override fun onCleared() {
        AppBase.random
        // Pairs with the registration in init so the observer does not outlive the view model.
        CoroutineUtils.defaultScope().contentResolver.unregisterContentObserver(observer)
    }
}
