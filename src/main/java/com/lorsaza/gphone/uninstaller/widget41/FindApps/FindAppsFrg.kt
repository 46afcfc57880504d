/*
 * Shows a searchable grid of apps in a fragment. Saved widget settings supply the list type and
 * the last query. Inside one coroutine, onViewCreated loads those settings and then wires the
 * toolbar, the type toggle, the grid and the search view. Only after that does it observe the view
 * model, whose app lists are diffed into FindAppsAdapter. Tapping an item launches the app and
 * long-pressing opens its options, but both are gated on the pro licence. The icon presenter
 * follows onStart and onStop.
 */
package com.lorsaza.gphone.uninstaller.widget41.FindApps

import android.content.Context
import android.database.Cursor
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.AppOpts.AppOpts2Wnd
import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.google.android.material.button.MaterialButtonToggleGroup
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppListViewModel
import unnamed.LicenseState
import unnamed.BaseMenuFragment
import unnamed.NoIconBitmapCache
import unnamed.UsageDb
import unnamed.SearchViewUtils
import unnamed.SuggestionAdapter
import unnamed.SuggestionCursor
import unnamed.DeviceUtils2
import unnamed.ViewUtils
import unnamed.WidgetPrefsStore
import unnamed.bindView

/**
 * Finds apps matching a search query.
 */
class FindAppsFrg : BaseMenuFragment() {
    /**
     * Created lazily and bound to this fragment. onBindViewHolder uses it for icons, and it is
     * resumed in onStart and paused in onStop.
     */
    private val presenter: NoIconBitmapCache by lazy { NoIconBitmapCache(this) }

    private val viewModel by viewModels<AppListViewModel>()
    /**
     * Set during search view setup, and its cursor is released in onDestroyView.
     */
    @JvmField var suggestionsAdapter: SuggestionAdapter? = null
    /**
     * After onViewCreated this is never null, because orEmpty turns a missing extra into "". Empty
     * means the saved filter is restored instead.
     */
    private var initialText: String? = null

    /**
     * Assigned when the grid is built. The list observer dereferences it with !!, which relies on
     * that observer being registered later in the same coroutine.
     */
    private var appAdapter: FindAppsAdapter? = null

    private val m_tbTop: Toolbar by bindView(R.id.toolbar_top)
    private val m_rgType: MaterialButtonToggleGroup by bindView(R.id.type_group)
    private val m_vSearch: SearchView by bindView(R.id.search)
    private val m_vProgress: ProgressBar by bindView(R.id.progress)
    private val m_rvList: RecyclerView by bindView(LIST_ID)
    private val m_vEmpty: View by bindView(R.id.empty)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.find_apps_frg, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initialText = activity?.intent?.getStringExtra("init_txt").orEmpty()
        val context = requireContext()

        with(m_tbTop) {
            inflateMenu(R.menu.find_apps_frg)
            setOnMenuItemClickListener(ToolbarItemClickListener(context))
        }

        // All view wiring waits until the saved settings are loaded, so nothing is set up before
        // this block reaches it.
        lifecycleScope.launchWhenCreated {
            val prefs = WidgetPrefsStore.WIDGET_FIND_APPS.loadWidgetSettings()

            with(m_rgType) {
                val showMua = LicenseState.INSTANCE.isPro()
                // Non-pro users always get ALL_ID. Pro users get MUA_ID only when the saved type
                // is 1, so a saved 1 on a non-pro licence still shows ALL_ID.
                check(
                    when {
                        !showMua -> ALL_ID
                        prefs.type == 1 -> MUA_ID
                        else -> ALL_ID
                    }
                )

                if (!showMua) {
                    view.findViewById<Button>(MUA_ID).isEnabled = false
                }
                // The listener is added after check(), so the initial selection is not written
                // back. Only the newly checked button saves, and uncheck events are ignored.
                addOnButtonCheckedListener { _, checkedId, isChecked ->
                    if (isChecked) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            // MUA_ID is stored as 1 and every other button as 0, written off the
                            // main thread.
                            WidgetPrefsStore.WIDGET_FIND_APPS.saveType(if (checkedId == MUA_ID) 1 else 0)
                        }
                    }
                }
            }


            with(m_vProgress) {
                visibility = View.INVISIBLE
            }

            with(m_rvList) {
                setHasFixedSize(true)

                addItemDecoration(
                    GridSpacingDecoration(DeviceUtils2.dpToPxInt(64f)),
                )

                // 'columns' holds a minimum cell width in pixels, not a count. If the conversion
                // yields 0 or less, 64 px is used instead.
                val min = DeviceUtils2.dpToPxInt(80f)
                layoutManager = AutoSpanLayoutManager(requireContext()).apply {
                    needsSpanUpdate = true
                    columns = if (min > 0) min else 64
                }
                // Assigned as the RecyclerView adapter and also kept in appAdapter for the list
                // observer.
                adapter = FindAppsAdapter(context)
                    .also { appAdapter = it }
            }

            with(m_vSearch) {
                SearchViewUtils.setupSearchView(this)
                // Inside with(m_vSearch), the bare 'suggestionsAdapter' is the SearchView's own
                // property. The also block therefore stores the same adapter in the fragment field
                // too.
                suggestionsAdapter = SuggestionAdapter(context, SuggestionCursor(context))
                    .also { this@FindAppsFrg.suggestionsAdapter = it }

                setOnSuggestionListener(object : SearchView.OnSuggestionListener {
                    override fun onSuggestionClick(position: Int): Boolean {
                        this@FindAppsFrg.suggestionsAdapter?.let {
                            // The clicked position is read as a cursor row. Its queryColumn text
                            // is submitted, which goes through onQueryTextSubmit and so records
                            // the suggestion and the filter. Returning true marks the click as
                            // handled.
                            val item = it.getItem(position) as Cursor?
                            val suggestion = item?.getString(it.queryColumn)
                            setQuery(suggestion, true)
                        }

                        return true
                    }

                    override fun onSuggestionSelect(position: Int): Boolean {
                        // Returning false leaves selection handling to SearchView.
                        return false
                    }
                })
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        // A null query adds a null suggestion and saves an empty filter. Returning
                        // true tells SearchView the submit was handled.
                        lifecycleScope.launch(Dispatchers.IO) {
                            this@FindAppsFrg.suggestionsAdapter?.addSuggestion(query?.toString())
                            WidgetPrefsStore.WIDGET_FIND_APPS.saveFilter(query.orEmpty())
                        }
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean {
                        // Typing alone saves nothing; only a submit stores the query.
                        return false
                    }
                })
            }

            val activity = requireActivity()
            // With no initial text, the saved filter is shown unsubmitted and the keyboard is
            // hidden. Otherwise the initial text is submitted, which also saves it, and the
            // keyboard is shown once focus is gained.
            if (initialText.isNullOrEmpty()) {
                m_vSearch.setQuery(prefs.filter, false)

                // The insets controller is used with an attached view. If the view is not attached
                // yet, the work waits for attachment, and the listener removes itself first so it
                // runs only once.
                if (ViewCompat.isAttachedToWindow(m_vSearch)) {
                    WindowInsetsControllerCompat(activity.window, m_vSearch)
                        .hide(WindowInsetsCompat.Type.ime())
                } else {
                    m_vSearch.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            m_vSearch.removeOnAttachStateChangeListener(this)
                            WindowInsetsControllerCompat(activity.window, m_vSearch)
                                .hide(WindowInsetsCompat.Type.ime())
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    })
                }
            } else {
                m_vSearch.setQuery(initialText, true)

                if (ViewCompat.isAttachedToWindow(m_vSearch)) {
                    if (m_vSearch.requestFocus()) {
                        WindowInsetsControllerCompat(activity.window, m_vSearch)
                            .show(WindowInsetsCompat.Type.ime())
                    }
                } else {
                    m_vSearch.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            m_vSearch.removeOnAttachStateChangeListener(this)
                            if (m_vSearch.requestFocus()) {
                                WindowInsetsControllerCompat(activity.window, m_vSearch)
                                    .show(WindowInsetsCompat.Type.ime())
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    })
                }
            }

            // Observers are bound to the view lifecycle, so updates stop when the view is
            // destroyed.
            viewLifecycleOwner.let {
                viewModel.refreshing.observe(it) { show ->
                    m_vProgress.visibility = if (show) View.VISIBLE else View.INVISIBLE
                }

                viewModel.mutableAppsLiveData.observe(it) { liveItems ->
                    @Suppress("UNCHECKED_CAST")
                    val newItems = liveItems as List<PseudoAppObj>
                    val adapter = appAdapter!!
                    val oldItems = adapter.items
                    // The diff must be computed before oldItems is changed, because oldItems is
                    // the adapter's own backing list. It is refilled before the dispatch so that
                    // the adapter's counts already match the notifications.
                    val diffResult = DiffUtil.calculateDiff(AppDiffCallback(oldItems, newItems))
                    oldItems.clear()
                    oldItems.addAll(newItems)
                    diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(adapter))

                    if(newItems.isNotEmpty()) {
                        m_rvList.visibility = View.VISIBLE
                        m_vEmpty.visibility = View.GONE

                        // A non-empty result always returns the grid to the top.
                        m_rvList.scrollToPosition(0)
                    } else {
                        // INVISIBLE rather than GONE keeps the grid's layout space.
                        m_rvList.visibility = View.INVISIBLE
                        m_vEmpty.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Resumed after super.onStart and paused before super.onStop, so it is only active between
        // the two.
        presenter.resume()
    }

    override fun onStop() {
        presenter.pause()
        super.onStop()
    }

    override fun onDestroyView() {
        suggestionsAdapter?.changeCursor(null)
        super.onDestroyView()
    }

    /**
     * Begins with one span. The real count is set on the first layout that has a measured size.
     */
    class AutoSpanLayoutManager(
        context: Context?,
    ) : GridLayoutManager(context, 1) {
        var needsSpanUpdate: Boolean = false
        var columns: Int = 0
            set(value) {
                if (value > 0 && value != field) {
                    field = value
                    needsSpanUpdate = true
                }
            }

        /**
         * Worked example: width 720, padding 16 on each side and columns 200 give 688 / 200 = 3
         * spans. If the content is narrower than one cell, the result is 0 and max raises it to 1.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            val widthSize = width
            val heightSize = height
            // The span count is recomputed only when flagged and only once the width and height
            // are positive. Until the view is measured, the flag stays set.
            if (needsSpanUpdate && columns > 0 && widthSize > 0 && heightSize > 0) {
                spanCount = max(1, (widthSize - paddingLeft - paddingRight) / columns)
                needsSpanUpdate = false
            }

            super.onLayoutChildren(recycler, state)
        }
    }

    /**
     * Each cell's span width, minus sideGap, is split into left and right insets, and every item
     * gets a fixed top gap.
     */
    class GridSpacingDecoration(private val sideGap: Int) : RecyclerView.ItemDecoration() {
        private val topGap = DeviceUtils2.dpToPxInt(24f)

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Any layout manager other than a grid gets no offsets.
            val layoutManager = parent.layoutManager as? GridLayoutManager ?: return

            val layoutWidth = parent.width - parent.paddingLeft - parent.paddingRight
            if (layoutWidth <= 0) {
                return
            }

            // Worked example: layoutWidth 1000 and 4 spans give 250. With sideGap 175 the inset is
            // 75, split as left 37 and right 38. When the inset is 0 or less, left and right are
            // not set.
            val spanWidth = layoutWidth / layoutManager.spanCount
            val horizontalInset = spanWidth - sideGap
            if (horizontalInset > 0) {
                outRect.left = horizontalInset / 2
                outRect.right = horizontalInset - outRect.left
            }

            outRect.top = topGap
            outRect.bottom = 0
        }
    }

    /**
     * An inner class, so it can reach presenter, m_rvList and the fragment's activity.
     */
    inner class FindAppsAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        View.OnClickListener,
        View.OnLongClickListener {
        private val inflater = LayoutInflater.from(context)
        private val packageManager = context.applicationContext.packageManager
        val items: ArrayList<PseudoAppObj> = ArrayList()

        init {
            // Stable ids let RecyclerView keep views across updates; they come from getItemId
            // below.
            setHasStableIds(true)
        }

        /**
         * An out-of-range position gets 0. Otherwise the package name's hash is computed once
         * under the item's lock and cached in item.cachedSize.
         */
        override fun getItemId(position: Int): Long {
            val item = getItem(position) ?: return 0L
            return item.cachedSize ?: synchronized(item) {
                item.packageName.hashCode().toLong()
                    .also { item.cachedSize = it }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val rv = inflater.inflate(R.layout.find_apps_list_item, parent, false)
            val vh = AppViewHolder(rv)

            // One listener serves all item views. The item is looked up at click time through
            // getItemForView, so binding attaches no per-item state.
            rv.setOnClickListener(this)
            rv.setOnLongClickListener(this)
            return vh
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val holder = holder as AppViewHolder
            val item = getItem(position)
            item?.let {
                // The icon comes from the presenter using the application's PackageManager, and
                // the label is set directly. A null item leaves the holder unchanged.
                presenter.loadIcon(it.packageName, holder.icon, packageManager)
                holder.title.text = it.label
            }
        }

        /**
         * Returns null instead of throwing for any position outside the list.
         */
        fun getItem(position: Int) = if (position in 0 until items.size) {
            items[position]
        } else {
            null
        }

        override fun onClick(v: View) {
            if (!checkAccess()) return

            getItemForView(v)?.let {
                UsageDb.launchApp(requireActivity(), it.packageName)
            }
        }

        override fun onLongClick(v: View): Boolean {
            // On denial it returns false, so the long press is not consumed.
            if (!checkAccess()) return false

            getItemForView(v)?.let {
                val activity = requireActivity()

                AppOpts2Wnd.launchByPackage(
                    activity,
                    it.packageName,
                    it.label,
                    v,
                    false,
                )
            }

            return true
        }

        /**
         * With no activity attached it denies silently. A non-pro licence opens the purchase
         * dialog and denies.
         */
        fun checkAccess(): Boolean {
            val activity = activity ?: return false
            if (!LicenseState.INSTANCE.isPro()) {
                PrefWnd.showPurchaseDialog(activity)
                return false
            }

            return true
        }

        /**
         * bindingAdapterPosition can be out of range, for example while updates are pending. The
         * range check turns that case into null.
         */
        fun getItemForView(view: View): PseudoAppObj? {
            val rv = with(m_rvList) {
                findContainingViewHolder(view)
            }
            if (rv is AppViewHolder) {
                val pos = rv.bindingAdapterPosition
                if (pos in 0 until items.size) {
                    return getItem(pos)
                }
            }
            return null
        }
    }

    class AppDiffCallback(
        private val oldList: List<PseudoAppObj>,
        private val newList: List<PseudoAppObj>,
    ) : DiffUtil.Callback() {
        /**
         * Items are matched by package name alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].packageName == newList[newItemPosition].packageName
        }

        /**
         * Every kept item is dispatched as changed and rebound, so its icon and label reload.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always force refresh.
            return false
        }

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size
    }

    class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder rather than on every bind.
         */
        val icon: ImageView = ViewUtils.findView<ImageView>(itemView, R.id.icon)
        val title: TextView = ViewUtils.findView<TextView>(itemView, R.id.title)
    }

    /**
     * Layout ids used for the list and for the two toggle buttons.
     */
    private companion object {
        private val LIST_ID = R.id.list
        private val ALL_ID = R.id.all
        private val MUA_ID = R.id.mua
    }
}
