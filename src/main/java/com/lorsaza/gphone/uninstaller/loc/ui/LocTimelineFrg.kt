/*
 * Shows places as a single-column grid with sticky headers, using a TimelineAdapter created in
 * onCreate and a TimelineViewModel. onViewCreated sets up the grid and attaches the adapter. It
 * then subscribes to the view model's selectedPosition and cursorData through
 * TimelineUpdateCallback and starts loading. A tap goes through selectPosition to
 * updateSelectedRange, which stores the chosen place, a time range and the position in the view
 * model. The adapter's loader is paused, resumed and released as the fragment moves through its
 * lifecycle.
 */
package com.lorsaza.gphone.uninstaller.loc.ui

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.GridView

import com.lorsaza.gphone.uninstaller.R
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView

import unnamed.BaseActivity
import unnamed.BaseGridFragment
import unnamed.CallbackObserver
import unnamed.EdgeToEdge
import unnamed.InsetsUpdateTask
import unnamed.LazyViewModel
import unnamed.LifecycleLaunchers
import unnamed.LifecycleScopes
import unnamed.LifecycleState
import unnamed.RefreshTask
import unnamed.ScopeChecks
import unnamed.TimelineAdapter
import unnamed.TimelineGridView
import unnamed.TimelineItemHolder
import unnamed.TimelineUpdateCallback
import unnamed.TimelineViewModel
import unnamed.ValuePair
import unnamed.ViewModelProducer
import unnamed.WindowInsetsPadding

/**
 * Timeline list of places
 */
class LocTimelineFrg : BaseGridFragment(), AdapterView.OnItemClickListener {
    /**
     * Assigned in onCreate, so it must not be touched before onCreate runs; onViewCreated and the
     * lifecycle callbacks below rely on it.
     */
    lateinit var adapter: TimelineAdapter
    val viewModel: TimelineViewModel by LazyViewModel(
        TimelineViewModel::class,
        ViewModelProducer(this, 0.toByte()),
        ViewModelProducer(this, 2.toByte()),
        ViewModelProducer(this, 1.toByte()),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = TimelineAdapter(hostActivity() as BaseActivity, 1.toByte())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ensureGridView()
        ensureGridView()
        val list = gridView
        list.setPadding(0, 0, 0, 0)
        list.clipToPadding = true
        // The cast requires the grid returned by createGridView to be a StickyGridHeadersGridView;
        // any other type throws ClassCastException here.
        val headerGrid = list as unnamed.StickyGridView
        headerGrid.setHeadersIgnorePadding(true)
        // Insets padding is set up only when edge-to-edge is enabled; otherwise the padding stays
        // at the zero set above.
        val useEdgeToEdgeIfSupport = EdgeToEdge.isEnabled(requireHostContext())
        if (useEdgeToEdgeIfSupport) {
            val wim = WindowInsetsPadding(list, 3, true)
            LifecycleLaunchers.launchWithOwner(viewOwner(), InsetsUpdateTask(this, wim, null, 19.toByte()))
        }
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
        setListAdapter(adapter)
        // Restores adapter state after the adapter is attached; this pairs with the save in
        // onSaveInstanceState.
        adapter.stateSaver.restore(savedInstanceState)

        // Both observers use the view's lifecycle owner, so callbacks only reach this fragment
        // while its view exists.
        viewModel.selectedPosition.observe(
            viewOwner(),
            CallbackObserver(TimelineUpdateCallback(this, 0.toByte()), 17.toByte())
        )
        viewModel.cursorData.observe(
            viewOwner(),
            CallbackObserver(TimelineUpdateCallback(this, 1.toByte()), 17.toByte())
        )

        // Loading starts only after both observers are registered, so results reach them.
        startLoading()
    }

    override fun onDestroy() {
        val act = hostActivity()
        act?.isChangingConfigurations
        // Releases the adapter's loader when the fragment is destroyed.
        adapter.loader.release()
        superCalled = true
    }

    /**
     * Writes the adapter state that onViewCreated later restores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        adapter.stateSaver.save(outState)
    }

    override fun onPause() {
        adapter.loader.pause()
        superCalled = true
    }

    override fun onResume() {
        superCalled = true
        adapter.loader.resume()
    }

    override fun onRefresh() {
        LifecycleLaunchers.launchWithFragment(this, RefreshTask(this, null, 23.toByte()))
    }

    override fun createGridView(): GridView {
        return TimelineGridView(requireHostContext())
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Only rows whose tag is a TimelineItemHolder count as selectable; taps on any other view
        // are ignored.
        if (view.tag !is TimelineItemHolder) {
            return
        }
        // The tapped row is already on screen, so the selection is recorded without scrolling.
        selectPosition(position, false)
    }

    /**
     * Returns at once below STARTED; otherwise it suspends until cursorData has a value. It
     * scrolls to the top only when forced and the fragment's scope is still active after the wait.
     */
    suspend fun awaitAndScroll(force: Boolean) {
        if (!lifecycleRegistry.currentState.isAtLeast(LifecycleState.STARTED)) {
            return
        }
        viewModel.cursorData.awaitValue()
        if (force && ScopeChecks.isActive(LifecycleScopes.scopeOf(this))) {
            scrollToPosition(0)
        }
    }

    fun selectPosition(position: Int, scroll: Boolean) {
        updateSelectedRange(position)

        // Scrolls only for a position inside the adapter and only when asked to.
        if (position >= 0 && position < adapter.count && scroll) {
            ensureGridView()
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
        val positionData = vm.selectedPosition
        var selected = position
        // Also checks against the cursor's count; a missing cursor counts as 0, so every position
        // clears the selection.
        val range = if (position < 0 || position >= (vm.cursorData.currentValue()?.count ?: 0)) {
            vm.selectPlace(null, false)
            selected = -1
            null
        } else {
            val e = vm.getPlace(position)
            vm.selectPlace(e, false)
            // time range from the selected place up to the place before it
            e?.let {
                // For a place at 10000 whose previous row is at 50000, the range is (9000, 50000);
                // row 0 ends at Long.MAX_VALUE. If getPlace returns null, the range is null but
                // the position is still published.
                val dayStart = it.timestamp - 1000L
                val previous = if (position - 1 >= 0) vm.getPlace(position - 1) else null
                val dayEnd = previous?.timestamp ?: Long.MAX_VALUE
                ValuePair(dayStart, dayEnd)
            }
        }
        // The range is stored before selectedPosition is updated, so observers of the position see
        // the matching range.
        vm.selectedRange = range
        positionData.update(selected)
    }
}
