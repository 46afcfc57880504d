/*
 * Runs the configuration screen for a category widget: it reads the widget id from the launching
 * intent, loads that widget's stored settings into `conf` and builds a second settings object,
 * `pendingConf`, sized for the on-screen preview. The spinners, color buttons and checkbox edit
 * `conf`. Changes that affect the preview image are also copied into `pendingConf` and re-rendered
 * off the main thread. On pause both objects are saved and an update worker is enqueued for the
 * widget. On destroy the preview image file is deleted in the background, and unlicensed users are
 * pushed back to free choices through a purchase dialog.
 */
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

import unnamed.ActivityAdListener
import unnamed.AdHelper
import unnamed.AppCategories
import unnamed.BaseApplication
import unnamed.BaseWrapper
import unnamed.CategoryHistoryImageRenderer
import unnamed.ColorPickerClickListener
import unnamed.ColorPickerDlg
import unnamed.LicenseState
import unnamed.MenuBarCheckListener
import unnamed.MessageDlg
import unnamed.UninstallerApp

class WidgetCategoryConfWnd : BaseWrapper(),
    ColorPickerDlg.Listener, AdHelper.Listener, MessageDlg.Callback {
    /**
     * A null intent or a missing extra yields 0, which is the value of INVALID_APPWIDGET_ID, so
     * onCreate finishes early in both cases.
     */
    var wid = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Settings used only to render the preview image. Like `conf`, it stays uninitialized when
     * onCreate exits early, which is why onPause and onDestroy check `wid` before touching either
     * one.
     */
    lateinit var pendingConf: WidgetCategoryConf
    lateinit var conf: WidgetCategoryConf
    var adListener: ActivityAdListener? = null
    var showAds = false

    /**
     * Spinner positions index directly into this list, so its order defines what each position
     * means.
     */
    val categories: List<AppCategories.Category> by lazy {
        AppCategories.getList(true)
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
        wid = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0) ?: 0
        if (LicenseState.licenseChanged.get()) {
            LicWnd.checkLicenseChanged(this, null)
        }
        showAds = LicenseState.showsAds(this)
        setContentView(R.layout.widget41_category_conf_wnd)
        if (wid == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }
        SetSupportActionBar(R.id.toolbar_top)
        // Settings are stored in the "widget_category" preferences per widget id. The copy then
        // overrides the sizes with the preview dimensions rounded to whole pixels, so 250.6px
        // becomes 251. Style 0 also selects the image file name that updateCurveView shows.
        conf = WidgetCategoryConf.load(getSharedPreferences("widget_category", Context.MODE_PRIVATE), wid).also {
            pendingConf = WidgetCategoryConf().apply {
                style = 0
                categoryId = it.categoryId
                interval = it.interval
                lightTheme = it.lightTheme
                widthPx = it.widthPx
                heightPx = it.heightPx
                targetWidthPx = it.targetWidthPx
                targetHeightPx = it.targetHeightPx
                bgColor = it.bgColor
                textColor = it.textColor
                showMenuBar = it.showMenuBar
                extraFlags = it.extraFlags
                val width = resources.getDimension(R.dimen.cfg_category_widget_width).roundToInt()
                val height = resources.getDimension(R.dimen.cfg_category_widget_height).roundToInt()
                widthPx = width
                targetWidthPx = width
                heightPx = height
                targetHeightPx = height
                // the preview is always drawn for category 7
                categoryId = 7
            }
        }
        updateCurveView()
        updateTitle()
        categorySpinner.apply {
            val items = categories.map { appCat -> appCat.name }
            adapter = ArrayAdapter(
                this@WidgetCategoryConfWnd,
                android.R.layout.simple_spinner_item,
                items.toTypedArray(),
            ).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
            setSelection(categories.indexOfFirst { appCat ->
                appCat.categoryId == conf.categoryId
            })
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) = Unit
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A position outside the list becomes the sentinel Int.MIN_VALUE, which leaves
                    // `conf` unchanged.
                    val idx = if (position >= 0) {
                        if (position < categories.size) {
                            categories[position].categoryId
                        } else {
                            Int.MIN_VALUE
                        }
                    } else {
                        Int.MIN_VALUE
                    }
                    // When a license is required and missing, only the category with id -1 is
                    // free. Any other choice opens the purchase dialog and snaps the spinner back
                    // to that entry. The sentinel also counts as not free here.
                    if (idx != -1 && LicenseState.requiresLicense(this@WidgetCategoryConfWnd) &&
                        !LicenseState.isLicensed.get()
                    ) {
                        PrefWnd.showPurchaseDialog(this@WidgetCategoryConfWnd)
                        categorySpinner.setSelection(categories.indexOfFirst {
                            it.categoryId == -1
                        })
                        return
                    }
                    // Category changes update only `conf` and the title, because the preview is
                    // always drawn from `pendingConf`'s fixed category.
                    if (idx != Int.MIN_VALUE) {
                        conf.categoryId = idx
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
            // Stored values 0, 1 and 2 match the daily, weekly and monthly positions. Any other
            // stored value shows daily.
            setSelection(
                when (conf.interval) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    else -> 0
                },
            )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) = Unit
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Without a license only daily (position 0) is allowed. Other positions reset
                    // the spinner to daily.
                    if (0 != position && LicenseState.requiresLicense(this@WidgetCategoryConfWnd) &&
                        !LicenseState.isLicensed.get()
                    ) {
                        PrefWnd.showPurchaseDialog(this@WidgetCategoryConfWnd)
                        intervalSpinner.setSelection(0)
                        return
                    }
                    conf.interval = when (position) {
                        1 -> 1
                        2 -> 2
                        else -> 0
                    }
                    // The preview renders from `pendingConf`, so the interval must be mirrored
                    // there before re-rendering.
                    pendingConf.interval = conf.interval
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
            // Position 0 is the light theme and position 1 the dark one, matching the assignment
            // in the listener below.
            setSelection(if (!conf.lightTheme) 1 else 0)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(p0: AdapterView<*>?) = Unit
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    conf.lightTheme = (0 == position)
                    pendingConf.lightTheme = conf.lightTheme
                    updateCurveView()
                }
            }
        }

        bgColorButton.useCircle()
        bgColorButton.setOnClickListener(ColorPickerClickListener(this, 0))
        textColorButton.useCircle()
        textColorButton.setOnClickListener(ColorPickerClickListener(this, 1))
        // The preview's menu bar is shown only when the saved setting enables it.
        menuBarBgView.visibility = if (!conf.showMenuBar) View.GONE else View.VISIBLE
        showMenuBarCheck.isChecked = conf.showMenuBar
        showMenuBarCheck.setOnCheckedChangeListener(MenuBarCheckListener(this, 2))
        applyColors()
        // The OK result with the widget id is set up front, so the host receives it however the
        // activity is left.
        setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, wid))
    }

    /**
     * Only the "show_purchase_dlg" tag leads to the license screen. Other tags are ignored.
     */
    override fun onConfirmed(tag: String?) {
        if ("show_purchase_dlg" == tag) {
            LicWnd.show(this)
        }
    }

    override fun onCancelled(tag: String?) = Unit

    @OptIn(DelicateCoroutinesApi::class)
    override fun onDestroy() {
        if (wid != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // `pendingConf` is captured first and deleted in GlobalScope, so the deletion is not
            // cancelled along with the activity's own scope.
            val conf = pendingConf
            GlobalScope.launch(Dispatchers.IO) {
                conf.deleteImageFile()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Undoes the registration made in onResumeFragments, keeping ad listener add and remove
        // calls paired.
        adListener?.let { (BaseApplication.get() as UninstallerApp).adHelper.removeListener(it) }
        if (wid != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Both settings objects are written before the worker is enqueued, so the update is
            // scheduled only after the current choices are stored.
            conf.save(this)
            pendingConf.save(this)
            WidgetCategoryUpdateWorker.enqueue(this, intArrayOf(wid))
        }
        super.onPause()
    }

    /**
     * Falls back to the "unknown" string when no category matches the stored id.
     */
    fun updateTitle() {
        menuDescView.text = categories.firstOrNull {
            it.categoryId == conf.categoryId
        }?.name ?: getString(R.string.bl_unknown)
    }

    /**
     * Repaints the preview and both color buttons from `conf`. It runs once at startup and again
     * after every color pick.
     */
    fun applyColors() {
        val bgColor = conf.bgColor
        widgetView.setBackgroundColor(bgColor)
        // menu bar: dark gray, 1.3 times the widget's alpha but at most 80
        menuBarBgView.setBackgroundColor(
            (min((Color.alpha(bgColor) * 1.3f).toInt(), 80) shl 24) or 0x303030,
        )
        bgColorButton.setFillColor(bgColor)
        val fontColor = conf.textColor
        menuDescView.setTextColor(fontColor)
        // The icon drawables may be absent, and MULTIPLY tints them toward the text color.
        menuTitleView.drawable?.setColorFilter(fontColor, PorterDuff.Mode.MULTIPLY)
        menuOverflowView.drawable?.setColorFilter(fontColor, PorterDuff.Mode.MULTIPLY)
        textColorButton.setFillColor(fontColor)
    }

    /**
     * The picked color goes to both `conf` and `pendingConf`. A tag that matches neither constant
     * changes nothing, but the views are still repainted.
     */
    override fun onColorPicked(dlg: ColorPickerDlg, color: Int) {
        when (dlg.pickerTag) {
            CPIK_BK -> {
                conf.bgColor = color
                pendingConf.bgColor = color
            }

            CPIK_FN -> {
                conf.textColor = color
                pendingConf.textColor = color
            }
        }
        applyColors()
    }

    override fun onColorPickCancelled() = Unit

    /**
     * Renders the preview image from `pendingConf` on the IO dispatcher, then loads the file
     * through the widget image provider's URI on the main thread. Because it uses lifecycleScope,
     * the work is cancelled once the activity is destroyed.
     */
    fun updateCurveView() {
        lifecycleScope.launch {
            val renderer = CategoryHistoryImageRenderer(this@WidgetCategoryConfWnd, pendingConf)
            withContext(Dispatchers.IO) {
                renderer.render()
            }
            curveView.setImageURI(
                WidgetImageProvider.getUri(
                    this@WidgetCategoryConfWnd,
                    WidgetCategoryConf.getImageFileName(pendingConf.style, this@WidgetCategoryConfWnd, true),
                ),
            )
        }
    }

    override fun getPage() = "/Widget/CategoryConf"

    override fun onAdStateChanged(show: Boolean) = Unit

    override fun onAdClicked() = Unit

    /**
     * One listener is created and reused. It is registered on every resume and removed again in
     * onPause.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        if (showAds) {
            if (null == adListener) {
                adListener = ActivityAdListener(this)
            }
            (BaseApplication.get() as UninstallerApp).adHelper.addListener(adListener!!)
        }
        // The ad page view is logged only on the first call, not on later resumes.
        if (GetResumeFragmentsCalledCount() == 1) {
            logPageView("/Ad/Widget/Category")
        }
    }
}
/**
 * Compared with the color dialog's pickerTag in onColorPicked to decide whether the background or
 * the text color changes.
 */
private const val CPIK_BK = "bg_color_picker"
private const val CPIK_FN = "text_color_picker"
