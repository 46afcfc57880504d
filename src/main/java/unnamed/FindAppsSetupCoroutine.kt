/*
 * Wires up a `FindAppsFrg` once its views exist: the type toggle group, the hidden progress bar, a
 * fixed-size grid recycler with its adapter, the search view with suggestions and listeners, and
 * two LiveData observers. Stored widget settings supply the starting toggle button and the
 * starting query when the fragment has no current query. The observers are bound to the view
 * lifecycle owner, so they stop when the fragment's view is destroyed.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget41.FindApps.FindAppsFrg
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

suspend fun setupFindApps(frg: FindAppsFrg, ctx: Context) {
    val vmLazy = frg.appListVMLazy
    val settings = FindAppsHelper.loadWidgetSettings()

    frg.findToggleGroup().apply {
        val usageV2Enabled = PrefWnd.isAppUsageV2Enabled()
        // `USAGE_TYPE` is chosen only when usage v2 is enabled and the saved type is 1; every
        // other case starts on `DEFAULT_TYPE`.
        val btnId = if (usageV2Enabled) {
            if (settings.type == 1) {
                FindAppsFrg.USAGE_TYPE
            } else {
                FindAppsFrg.DEFAULT_TYPE
            }
        } else {
            FindAppsFrg.DEFAULT_TYPE
        }
        躟(btnId, true)

        // With usage v2 off, the usage button is disabled so it cannot be selected.
        if (!usageV2Enabled) {
            frg.findButton(FindAppsFrg.USAGE_TYPE).also {
                it.isEnabled = false
            }
        }

        // The listener is added after the initial check, so setting the starting button does not
        // reach it.
        addOnButtonCheckedListener(FindAppsToggleListener(frg))
    }
    frg.progressBarView().also {
        it.visibility = View.INVISIBLE
    }
    FindAppsFrg.findRecycler(frg).also {
        it.setHasFixedSize(true)

        val hMargin = DeviceUtils2.dpToPxInt(64f)
        SpacingItemDecoration(hMargin).also { itemDecoration ->
            it.addItemDecoration(itemDecoration)
        }

        val minColumnWidth = DeviceUtils2.dpToPxInt(80f)//px
        AutoFitGridLayoutManager().also { grid ->
            grid.columnWidthChanged = true
            // non-positive widths fall back to 64
            var columnWidth = minColumnWidth
            // For example, if the 80 dp conversion returned 0, a width of 64 would be used
            // instead.
            if (columnWidth <= 0) {
                columnWidth = 64
            }
            // A new width is assigned only when it differs from the current one.
            // `columnWidthChanged` is already set to true above, whether or not this branch runs.
            if (columnWidth > 0 && columnWidth != grid.columnWidth) {
                grid.columnWidth = columnWidth
                grid.columnWidthChanged = true
            }
            it.layoutManager = grid
        }

        frg.fiadp = FindAppsAdapter(frg, ctx).also { adapter ->
            it.adapter = adapter
        }
    }
    val sv = frg.findSearchView().also {
        // If the view is missing or is not an `AutoCompleteTextView`, the cast yields null and the
        // threshold is left unchanged.
        val et = ViewFinder2.findView(it, R.id.search_src_text) as? AutoCompleteTextView
        et?.threshold = 0
    }

    //setup search auto complete
    val suggAdapter = sv.context.let {
        val mc = SuggestionCursor(it)
        SuggestionAdapter(it, mc)
    }
    frg.suggestionsAdapter = suggAdapter
    // Set the search suggestions adapter.
    sv.suggestionsAdapter = suggAdapter
    // Listen to search view item on click event.
    sv.setOnSuggestionListener(FindAppsSuggestionListener(frg, sv))
    sv.setOnQueryTextListener(FindAppsQueryListener(frg))
    val frgAct = frg.requireActivity()
    // With no current query, the saved filter is shown without being submitted and the keyboard is
    // hidden. Otherwise the current query is submitted again and the keyboard is shown, but only
    // if the search view takes focus.
    if (frg.currentQuery.isEmpty()) {
        val initQry = settings.filter
        sv.setQuery(initQry, false)

        // Keyboard control needs an attached window, so a detached view defers the work to an
        // attach listener.
        if (sv.isAttachedToWindow) {
            WindowInsetsControllerCompat(frgAct.window, sv).hide(WindowInsetsCompat.Type.ime())
        } else {
            val atchLstnr = FindAppsAttachListener(sv, frgAct, sv)
            sv.addOnAttachStateChangeListener(atchLstnr)
        }
    } else {
        sv.setQuery(frg.currentQuery, true)
        if (sv.isAttachedToWindow) {
            val hasF = sv.requestFocus()
            if (hasF) {
                WindowInsetsControllerCompat(frgAct.window, sv).show(WindowInsetsCompat.Type.ime())
            }
        } else {
            // The listener receives the same three values as in the other branch, but in a
            // different order.
            val atchLstnr = FindAppsAttachListener(sv, sv, frgAct)
            sv.addOnAttachStateChangeListener(atchLstnr)
        }
    }

    val owner = frg.viewLifecycleOwner
    // Both observers use the same wrapper type; only the index passed to `FindAppsCallback`, 0
    // here and 1 below, sets them apart.
    vmLazy.value.appList.observe(
        owner,
        FindAppsObserver(FindAppsCallback(frg, 0), 13)
    )
    vmLazy.value.apps.observe(
        owner,
        FindAppsObserver(FindAppsCallback(frg, 1), 13)
    )
}
