package com.lorsaza.gphone.uninstaller.widget41.cat

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.lorsaza.gphone.base.widget.blColorBtn
import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider
import com.lorsaza.gphone.uninstaller.wnd.LicWnd
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.min
import kotlin.math.roundToInt

import unnamed.AdAndBillingCallbacks
import unnamed.BaseActivity
import unnamed.CategoryRegistry
import unnamed.ColorPickerLauncher
import unnamed.ColorPickerListener
import unnamed.InterstitialAdController
import unnamed.InterstitialListener
import unnamed.LicenseState
import unnamed.PackageSelectionListener
import unnamed.SortableItem
import unnamed.WidgetConfig
import unnamed.WidgetUtils

class WidgetCategoryConfWnd : BaseActivity(),
    ColorPickerListener, InterstitialListener, PackageSelectionListener {
    var wid = AppWidgetManager.INVALID_APPWIDGET_ID
    lateinit var pendingConf: WidgetConfig
    lateinit var conf: WidgetConfig
    var adListener: InterstitialListener? = null
    var showAds = false

    @Suppress("UNCHECKED_CAST")
    val categories: List<SortableItem> by lazy {
        CategoryRegistry.getCategories(true) as List<SortableItem>
    }

    val widgetView by lazy { requireView<View>(R.id.widget) }
    val curveView by lazy { requireView<ImageView>(R.id.curve) }
    val menuBarBgView by lazy { requireView<View>(R.id.menu_bar_bg) }
    val menuTitleView by lazy { requireView<ImageView>(R.id.menu_title) }
    val menuDescView by lazy { requireView<TextView>(R.id.menu_desc) }
    val menuOverflowView by lazy { requireView<ImageView>(R.id.menu_overflow) }

    val categorySpinner by lazy { requireView<Spinner>(R.id.category) }
    val intervalSpinner by lazy { requireView<Spinner>(R.id.interval) }
    val themeSpinner by lazy { requireView<Spinner>(R.id.theme) }
    val bgColorButton by lazy { requireView<blColorBtn>(R.id.bg_color) }
    val textColorButton by lazy { requireView<blColorBtn>(R.id.text_color) }
    val showMenuBarCheck by lazy { requireView<CheckBox>(R.id.show_menu_bar) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A missing extra falls back to 0, which is INVALID_APPWIDGET_ID, so such a launch
        // finishes below.
        wid = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
        if (LicenseState.INSTANCE.checkNeeded.get()) {
            LicWnd.refreshLicenseState(this, null)
        }
        showAds = LicenseState.INSTANCE.shouldShowAds(this)
        setContentView(R.layout.widget41_category_conf_wnd)
        if (wid == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        SetSupportActionBar(R.id.toolbar_top)
        conf = WidgetUtils.loadCategory(WidgetUtils.getCategoryPrefs(this), wid).also {
            // The preview config copies the saved one but is drawn at the fixed preview size from
            // resources, so the preview image never depends on the widget's real size. Its id 0
            // names the preview image files.
            pendingConf = WidgetConfig().apply {
                widgetId = 0
                imageType = it.imageType
                loadingTransparent = it.loadingTransparent
                backgroundColor = it.backgroundColor
                textColor = it.textColor
                showMiniBorder = it.showMiniBorder
                visibilityType = it.visibilityType
                val width = resources.getDimension(R.dimen.cfg_category_widget_width).roundToInt()
                val height = resources.getDimension(R.dimen.cfg_category_widget_height).roundToInt()
                newWidth = width
                xWidth = width
                newHeight = height
                xHeight = height
                // the preview is always drawn for category 7
                cornerIndex = 7
            }
        }
        updateCurveView()
        updateTitle()
        categorySpinner.apply {
            val items = categories.map { appCat -> appCat.label.toString() }
            adapter = ArrayAdapter(
                this@WidgetCategoryConfWnd,
                android.R.layout.simple_spinner_item,
                items.toTypedArray(),
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            setSelection(categories.indexOfFirst { appCat ->
                appCat.id == conf.cornerIndex
            })
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) = Unit
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A position outside the list becomes Int.MIN_VALUE, which leaves
                    // conf.categoryId unchanged.
                    val idx = if (position >= 0) {
                        if (position < categories.size) {
                            categories[position].id
                        } else {
                            Int.MIN_VALUE
                        }
                    } else {
                        Int.MIN_VALUE
                    }
                    // Category -1 is the only free choice when a license is required. Any other
                    // pick opens the purchase dialog and moves the spinner back to the -1 entry.
                    if (idx != -1 && LicenseState.INSTANCE.needsLicense(this@WidgetCategoryConfWnd) &&
                        !LicenseState.INSTANCE.proFlag.get()
                    ) {
                        PrefWnd.showPurchaseDialog(this@WidgetCategoryConfWnd)
                        categorySpinner.setSelection(categories.indexOfFirst {
                            it.id == -1
                        })
                        return
                    }
                    if (idx != Int.MIN_VALUE) {
                        // Only conf changes here. The preview stays on its fixed category, so
                        // updateCurveView is not called.
                        conf.cornerIndex = idx
                        updateTitle()
                    }
                }
            }
        }
        intervalSpinner.apply {
            adapter = ArrayAdapter(
                this@WidgetCategoryConfWnd,
                android.R.layout.simple_spinner_item,
                arrayOf(getString(R.string.daily), getString(R.string.weekly), getString(R.string.monthly)),
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            // Stored intervals 0, 1 and 2 match the spinner positions for daily, weekly and
            // monthly. Any other stored value shows daily.
            setSelection(
                when (conf.imageType) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 0
                },
            )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) = Unit
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Only daily (position 0) is free when a license is required. Other picks are
                    // reset to daily before anything is stored.
                    if (0 != position && LicenseState.INSTANCE.needsLicense(this@WidgetCategoryConfWnd) &&
                        !LicenseState.INSTANCE.proFlag.get()
                    ) {
                        PrefWnd.showPurchaseDialog(this@WidgetCategoryConfWnd)
                        intervalSpinner.setSelection(0)
                        return
                    }
                    conf.imageType = when (position) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                    // pendingConf is updated as well, so the re-rendered preview shows the new
                    // interval.
                    pendingConf.imageType = conf.imageType
                    updateCurveView()
                }
            }
        }
        themeSpinner.apply {
            adapter = ArrayAdapter(
                this@WidgetCategoryConfWnd,
                android.R.layout.simple_spinner_item,
                arrayOf(
                    resources.getStringArray(R.array.pref_bu_app_themes)[0],
                    resources.getStringArray(R.array.pref_bu_app_themes)[1],
                ),
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            // Position 0 is the light theme and position 1 is the dark theme.
            setSelection(if (!conf.loadingTransparent) 1 else 0)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) = Unit
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    conf.loadingTransparent = (0 == position)
                    pendingConf.loadingTransparent = conf.loadingTransparent
                    updateCurveView()
                }
            }
        }

        bgColorButton.useCircleShape()
        bgColorButton.setOnClickListener {
            if (!IsWndInvalid()) ColorPickerLauncher.show(conf.backgroundColor, this, CPIK_BK)
        }
        textColorButton.useCircleShape()
        textColorButton.setOnClickListener {
            if (!IsWndInvalid()) ColorPickerLauncher.show(conf.textColor, this, CPIK_FN)
        }
        menuBarBgView.visibility = if (!conf.showMiniBorder) View.GONE else View.VISIBLE
        showMenuBarCheck.isChecked = conf.showMiniBorder
        showMenuBarCheck.setOnCheckedChangeListener { _, checked ->
            // The preview's menu bar follows the checkbox, and both configs take the choice.
            conf.showMiniBorder = checked
            pendingConf.showMiniBorder = checked
            menuBarBgView.visibility = if (checked) View.VISIBLE else View.GONE
        }
        applyColors()
        // The result is set to OK with the widget id as soon as setup succeeds, so the host keeps
        // the widget even if the user leaves with Back without changing anything.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid))
    }

    override fun onPackageSelected(packageName: String?) {
        // The confirm dialog reports its tag here: "show_purchase_dlg" opens the licence window.
        if ("show_purchase_dlg" == packageName) {
            LicWnd.show(this, null)
        }
    }

    override fun onPackageDeselected(packageName: String?) = Unit

    @OptIn(DelicateCoroutinesApi::class)
    override fun onDestroy() {
        // conf and pendingConf are lateinit and stay unset when onCreate finishes early for an
        // invalid id, so this guard prevents an UninitializedPropertyAccessException.
        if (wid != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // pendingConf is copied to a local before launching. GlobalScope keeps the preview
            // image deletion running after the activity's own scope is cancelled.
            val conf = pendingConf
            GlobalScope.launch(Dispatchers.IO) {
                WidgetUtils.getWidgetImageFile(this@WidgetCategoryConfWnd, conf.widgetId, true).delete()
                WidgetUtils.getWidgetImageFile(this@WidgetCategoryConfWnd, conf.widgetId, false).delete()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        InterstitialAdController.removeListener(adListener)
        // The same guard as in onDestroy protects the lateinit configs. Both configs are saved on
        // every pause, and the worker redraws only this widget.
        if (wid != AppWidgetManager.INVALID_APPWIDGET_ID) {
            conf.save(this)
            pendingConf.save(this)
            WidgetCategoryUpdateWorker.enqueueUpdate(this, intArrayOf(wid))
        }
        super.onPause()
    }

    fun updateTitle() {
        menuDescView.text = categories.firstOrNull {
            it.id == conf.cornerIndex
        }?.label ?: getString(R.string.bl_unknown)
    }

    fun applyColors() {
        // For the menu bar below, a background alpha of 40 gives 52, while alpha 255 would give
        // 331 and is capped at 80.
        val bgColor = conf.backgroundColor
        widgetView.setBackgroundColor(bgColor)
        // menu bar: dark gray, 1.3 times the widget's alpha but at most 80
        menuBarBgView.setBackgroundColor(
            (min((Color.alpha(bgColor) * 1.3f).toInt(), 80) shl 24) or 0x303030,
        )
        bgColorButton.setFillColor(bgColor)
        val fontColor = conf.textColor
        menuDescView.setTextColor(fontColor)
        // MULTIPLY tints the icon with the text color. An ImageView without a drawable is skipped.
        menuTitleView.drawable?.setColorFilter(fontColor, PorterDuff.Mode.MULTIPLY)
        menuOverflowView.drawable?.setColorFilter(fontColor, PorterDuff.Mode.MULTIPLY)
        textColorButton.setFillColor(fontColor)
    }

    override fun onColorPicked(picker: ColorPickerLauncher, color: Int) {
        when (picker.key) {
            CPIK_BK -> {
                conf.backgroundColor = color
                // Both configs take the color so the saved widget and the preview stay in step.
                pendingConf.backgroundColor = color
            }

            CPIK_FN -> {
                conf.textColor = color
                pendingConf.textColor = color
            }
        }
        applyColors()
    }

    override fun onPickerDismissed() = Unit

    fun updateCurveView() {
        // Rendering runs on the IO dispatcher, and the result is shown back on the main thread.
        // The job is cancelled with the activity's lifecycle.
        lifecycleScope.launch {
            val conf = pendingConf
            withContext(Dispatchers.IO) {
                AdAndBillingCallbacks.renderCategoryWidget(AdAndBillingCallbacks(conf, this@WidgetCategoryConfWnd))
            }
            curveView.setImageURI(
                WidgetImageProvider.uriFor(
                    this@WidgetCategoryConfWnd,
                    WidgetUtils.getWidgetImageFile(this@WidgetCategoryConfWnd, conf.widgetId, true),
                ),
            )
        }
    }

    fun getPage() = "/Widget/CategoryConf"

    override fun onCheckChanged(shown: Boolean) = Unit

    override fun onExitRequested() = Unit

    override fun onResumeFragments() {
        super.onResumeFragments()
        if (showAds) {
            // The listener is created once and reused on later resumes.
            if (null == adListener) {
                adListener = this
            }
            InterstitialAdController.instance?.register(adListener!!)
        }
        // The ad page is shown only on the first resume of this activity instance.
        if (GetResumeFragmentsCalledCount() == 1) {
            showAd("/Ad/Widget/Category")
        }
    }
}
private const val CPIK_BK = "bg_color_picker"
private const val CPIK_FN = "text_color_picker"
