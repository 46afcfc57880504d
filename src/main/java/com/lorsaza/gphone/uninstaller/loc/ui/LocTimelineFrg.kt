/*
 * Shows places as a single-column grid with sticky day headers, using the timeline mode of
 * CursorSectionAdapter created in onCreate and the window's PlaceListViewModel. onViewCreated sets
 * up the grid and attaches the adapter. It then subscribes to the view model's selectedIndex and
 * place cursor (placeLoader), as the left-out LocTimelineCallback did. A tap goes through selectPosition to
 * updateSelectedRange, which stores the chosen place, a time range and the position in the view
 * model. The adapter's loader is paused, resumed and released as the fragment moves through its
 * lifecycle.
 */
package com.lorsaza.gphone.uninstaller.loc.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView

import android.database.Cursor
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.lorsaza.gphone.uninstaller.R

import unnamed.GridFragment
import unnamed.CoroutineAction
import unnamed.CursorSectionAdapter
import unnamed.ExtraSpace
import unnamed.PageIndex
import unnamed.Pair3
import unnamed.PlaceListViewModel
import unnamed.ScopeHelper
import unnamed.StickyGridView
import unnamed.TimelineViewHolder2
import unnamed.TouchInterceptLayout

/**
 * Timeline list of places
 */
class LocTimelineFrg : GridFragment(), AdapterView.OnItemClickListener {
    /**
     * Assigned in onCreate, so it must not be touched before onCreate runs; onViewCreated and the
     * lifecycle callbacks below rely on it.
     */
    lateinit var adapter: CursorSectionAdapter
    // shared with the window and its other pages
    val viewModel: PlaceListViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = CursorSectionAdapter(requireActivity() as AppCompatActivity, 1.toByte())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ensureGrid()
        val list = gridView
        list.setPadding(0, 0, 0, 0)
        list.clipToPadding = true
        // The cast requires the grid returned by createGridView to be a StickyGridView; any other
        // type throws ClassCastException here.
        val headerGrid = list as StickyGridView
        headerGrid.setHeadersIgnorePadding(true)
        // Insets padding (CoroutineAction 19) applies only on wide or landscape windows; otherwise
        // the padding stays at the zero set above.
        val wim = ExtraSpace(list, 3, true)
        ScopeHelper.launch(viewLifecycleOwner, CoroutineAction(this, wim, null, 19.toByte()))
        headerGrid.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        // Any exception from enabling fast scroll is swallowed, so the rest of the view setup
        // still runs.
        try {
            list.isFastScrollEnabled = true
        } catch (e: Exception) {
        }
        headerGrid.onItemClickListener = this
        list.stretchMode = GridView.STRETCH_COLUMN_WIDTH
        headerGrid.numColumns = 1
        list.requestFocus()
        setTitle(getString(R.string.loc_title_timeline))
        setAdapter(adapter)
        // Restores adapter state after the adapter is attached; this pairs with the save in
        // onSaveInstanceState.
        adapter.stateHelper.restore(savedInstanceState)

        // Both observers use the view's lifecycle owner, so callbacks only reach this fragment
        // while its view exists. Observing the place cursor starts its loading.
        viewModel.selectedIndex.observe(viewLifecycleOwner) { position ->
            // The row shows as activated; only non-negative positions scroll.
            adapter.stateHelper.selectedIds.clear()
            if (position is Int && position >= 0) {
                adapter.stateHelper.selectedIds.add(position)
                gridView?.smoothScrollToPosition(position)
            }
            adapter.notifyDataSetChanged()
        }
        viewModel.placeLoader.observe(viewLifecycleOwner) { cursor -> onCursor(cursor) }
    }

    /** A new place cursor: the rows and their day sections go to the adapter, then a row is selected. */
    private fun onCursor(cur: Cursor?) {
        if (adapter.cursor == cur) return
        val days = PageIndex(false)
        if (cur != null && cur.moveToFirst()) days.aggregateGrouped(cur)
        adapter.changeCursorWithIndex(cur, days.copyItems())
        setGridShown(true, isResumed)
        val count = cur?.count ?: 0
        val selectPos = viewModel.selectedIndex.value as Int?
        // No saved selection, or one out of range, selects the newest place; with no rows the
        // selection is cleared with -1.
        if (selectPos != null && selectPos >= 0 && selectPos < count) {
            selectPosition(selectPos, true)
        } else if (count > 0) {
            selectPosition(0, true)
        } else {
            updateSelectedRange(-1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.isChangingConfigurations
        // Releases the adapter's loader when the fragment is destroyed.
        adapter.controller.onDestroy()
    }

    /**
     * Writes the adapter state that onViewCreated later restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        adapter.stateHelper.save(outState)
    }

    override fun onPause() {
        adapter.controller.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        adapter.controller.onResume()
    }

    fun onRefresh() {
        viewModel.placeLoader.refresh(true)
    }

    override fun createGridView(): GridView {
        return TouchInterceptLayout(requireContext())
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Only rows whose tag is a TimelineItemHolder count as selectable; taps on any other view
        // are ignored.
        if (view.tag !is TimelineViewHolder2) {
            return
        }
        // The tapped row is already on screen, so the selection is recorded without scrolling.
        selectPosition(position, false)
    }

    fun selectPosition(position: Int, scroll: Boolean) {
        updateSelectedRange(position)

        // Scrolls only for a position inside the adapter and only when asked to.
        if (position >= 0 && position < adapter.count && scroll) {
            ensureGrid()
            gridView.setSelection(position)
        }
    }

    /**
     * Out-of-range input becomes -1. With 5 rows, position 7 gives -1, which clears the selected
     * place, sets selectedRange to null and publishes -1.
     */
    fun updateSelectedRange(position0: Int) {
        val position = if (position0 < 0 || position0 >= adapter.count) {
            -1
        } else {
            position0
        }
        val vm = viewModel
        val positionData = vm.selectedIndex
        var selected = position
        // Also checks against the cursor's count; a missing cursor counts as 0, so every position
        // clears the selection.
        val range = if (position < 0 || position >= (vm.placeLoader.value?.count ?: 0)) {
            vm.selectPlace(null, false)
            selected = -1
            null
        } else {
            val e = vm.getPlaceAt(position)
            vm.selectPlace(e, false)
            // time range from the selected place up to the place before it
            e?.let {
                // For a place at 10000 whose previous row is at 50000, the range is (9000, 50000);
                // row 0 ends at Long.MAX_VALUE. If getPlace returns null, the range is null but
                // the position is still published.
                val dayStart = it.timestamp - 1000L
                val previous = if (position - 1 >= 0) vm.getPlaceAt(position - 1) else null
                val dayEnd = previous?.timestamp ?: Long.MAX_VALUE
                Pair3(dayStart, dayEnd)
            }
        }
        // The range is stored before selectedPosition is updated, so observers of the position see
        // the matching range.
        vm.cachedFix = range
        positionData.value = selected
    }
}
