/*
 * Builds and refreshes the home-screen category widget, and also works as a small dispatcher keyed
 * by the kind byte. Each instance's kind picks the branch that getEnumForIndex and getFlagValue
 * take, and the companion keeps one shared instance for each flag kind from 15 to 29. updateWidget
 * loads the widget's saved category record and fills in a size if none is stored. It can also
 * render images on the IO dispatcher, then pushes a RemoteViews to AppWidgetManager and saves the
 * update time. The companion also starts background refreshes, decides from preferences whether
 * widgets are supported, and writes a text dump of every placed category widget.
 */
package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.RemoteViews

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import com.lorsaza.gphone.uninstaller.widget41.WidgetImageProvider
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryConfWnd
import com.lorsaza.gphone.uninstaller.widget41.cat.WidgetCategoryProvider

class CategoryWidgetHelper(val kind: Byte) : EnumByNumber, FlagSupplier, HelperFactory, TextMatcher {

    /**
     * Always builds kind 1, and neither host nor options is read. Kind 1 has no branch of its own,
     * so both lookups take their default paths for it.
     */
    constructor(host: HelperHost, options: HelperOptions) : this(1)

    fun isSpanned(sequence: CharSequence): Boolean = sequence is Spanned

    /**
     * Kind 11 knows only index 0. Every other kind maps indexes 0 to 5 to the constants in the
     * order listed. An index outside the range never yields null: kind 11 falls back to
     * UNRECOGNIZED and the other kinds fall back to UNSPECIFIED, so index 9 on kind 3 returns
     * UNSPECIFIED.
     */
    override fun getEnumForIndex(index: Int): Any {
        return when (kind.toInt()) {
            11 -> when (index) {
                0 -> dramerex.z11.TAG_UNKNOWN
                else -> null
            } ?: dramerex.z11.UNRECOGNIZED
            else -> when (index) {
                0 -> dramerex.c80.UNSPECIFIED
                1 -> dramerex.c80.TAILORED_WARNING_CT_BASE
                2 -> dramerex.c80.TAILORED_WARNING_CT
                3 -> dramerex.c80.TAILORED_WARNING_CT_ACCOUNT_INFO
                4 -> dramerex.c80.TAILORED_WARNING_SUSPICIOUS_BASE
                5 -> dramerex.c80.TAILORED_WARNING_SUSPICIOUS
                else -> null
            } ?: dramerex.c80.UNSPECIFIED
        }
    }

    /**
     * Every branch reads its loader's supplier before the factory call, and the first numeric
     * argument is the default value. For example, kind 19 defaults to 86,400,000 ms (one day),
     * kind 17 to one hour, kind 23 to thirty minutes and kind 25 to seven days. Kinds 18, 24 and
     * 27 narrow the Long to an Int, and kind 26 returns a String. Callers must therefore know
     * which type their kind yields.
     */
    override fun getFlagValue(): Any? {
        return when (kind.toInt()) {
            15 -> {
                AdsFlagsLoader.supplier.get()
                AdsFlags.factory.booleanFlag(4, "45816274", false).get() as Boolean
            }
            16 -> {
                AdsFlagsLoader.supplier.get()
                AdsFlags.factory.booleanFlag(17, "45770773", true).get() as Boolean
            }
            17 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.longFlag(3_600_000L, "measurement.app_uninstalled_additional_ad_id_cache_time", 1).get() as Long
            }
            18 -> {
                MeasurementFlagsLoader.supplier.get()
                (MeasurementFlags.factory.longFlag(1000L, "measurement.upload.max_error_events_per_day", 74).get() as Long).toInt()
            }
            19 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.longFlag(86_400_000L, "measurement.monitoring.sample_period_millis", 28).get() as Long
            }
            20 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.longFlag(20_000L, "45786130", 43).get() as Long
            }
            21 -> {
                ExperimentFlagsLoader.supplier.delegate.instance
                ExperimentFlags.factory.booleanFlag(1, "45847121", false).get() as Boolean
            }
            22 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.longFlag(10_000L, "measurement.upload.realtime_upload_interval", 32).get() as Long
            }
            23 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.longFlag(1_800_000L, "measurement.upload.retry_time", 82).get() as Long
            }
            24 -> {
                MeasurementFlagsLoader.supplier.get()
                (MeasurementFlags.factory.longFlag(100L, "measurement.upload.max_bundles", 72).get() as Long).toInt()
            }
            25 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.longFlag(604_800_000L, "measurement.sdk.attribution.cache.ttl", 66).get() as Long
            }
            26 -> {
                MeasurementFlagsLoader.supplier.get()
                MeasurementFlags.factory.stringFlag("measurement.rb.attribution.uri_authority", 61, "google-analytics.com").get() as String
            }
            27 -> {
                MeasurementFlagsLoader.supplier.get()
                (MeasurementFlags.factory.longFlag(90L, "measurement.rb.attribution.client.min_time_after_boot_seconds", 60).get() as Long).toInt()
            }
            28 -> {
                ServiceFlagsLoader.supplier.delegate.instance
                ServiceFlags.enabled.get() as Boolean
            }
            else -> {
                // Kind 29 lands here, and so does any kind without its own branch, including kind
                // 1 from the secondary constructor.
                ClientFlagsLoader.supplier.delegate.instance
                ClientFlags.enabled.get() as Boolean
            }
        }
    }

    /**
     * One preallocated instance per flag kind, so callers can reuse them instead of building new
     * helpers.
     */
    companion object {
        val KIND_15 = CategoryWidgetHelper(15)
        val KIND_16 = CategoryWidgetHelper(16)
        val KIND_17 = CategoryWidgetHelper(17)
        val KIND_18 = CategoryWidgetHelper(18)
        val KIND_19 = CategoryWidgetHelper(19)
        val KIND_20 = CategoryWidgetHelper(20)
        val KIND_21 = CategoryWidgetHelper(21)
        val KIND_22 = CategoryWidgetHelper(22)
        val KIND_23 = CategoryWidgetHelper(23)
        val KIND_24 = CategoryWidgetHelper(24)
        val KIND_25 = CategoryWidgetHelper(25)
        val KIND_26 = CategoryWidgetHelper(26)
        val KIND_27 = CategoryWidgetHelper(27)
        val KIND_28 = CategoryWidgetHelper(28)
        val KIND_29 = CategoryWidgetHelper(29)

        /**
         * Returns without doing anything when the default app object is disabled. Otherwise it
         * starts refreshWidgets on the computation dispatcher in the background scope and returns
         * without waiting for it.
         */
        fun launchRefresh() {
            val app = ObjectUtils.createDefault()
            if (!app.enabled) return
            CoroutineHelper.launch(BackgroundScope.instance, AppDispatchers.computation) {
                app.refreshWidgets()
            }
        }

        /**
         * Returns false at once when app usage V2 is off. Otherwise the context must be premium
         * and at least one of the high app usage or high category usage preferences must be on.
         */
        fun isWidgetSupported(context: Context): Boolean {
            val okAPI = PrefsWnd.isAppUsageV2Enabled()
            if (!okAPI) return false
            val okFeature =
                context.isPremium() && (PrefsWnd.isHighAppUsageEnabled(context) || PrefsWnd.isHighCatUsageEnabled(
                    context
                ))
            return okAPI && okFeature
        }

        /**
         * True only when the calling thread's looper is the main looper, so it is false on threads
         * that have no looper.
         */
        val isMainThread: Boolean
            get() = Looper.getMainLooper() == Looper.myLooper()

        fun dumpCategoryWidgets(context: Context, sb: StringBuilder) {
            val widgetIds = AppWidgetIdsProvider.getWidgetIds(context, WidgetCategoryProvider::class.java)
            // A null id array counts as zero widgets, so the dump still writes its section and a
            // num of 0.
            val widgetNum = widgetIds?.size ?: 0
            DumpUtils.appendSection(sb, "category widgets")
            DumpUtils.appendField(sb, "num", widgetNum, false, null)

            if (widgetNum > 0 && widgetIds != null) {
                for (widgetId in widgetIds) {
                    // Reads each widget's record from the widget_category preferences file, keyed
                    // by its id.
                    val cat = WidgetUtils.loadCategory(
                        context.getSharedPreferences("widget_category", Context.MODE_PRIVATE),
                        widgetId
                    )
                    sb.append("#")
                        .append(widgetId)
                        .append(", category #")
                        .append(cat.cornerIndex)
                        .append("\$\n")
                    // imageType 1 prints weekly and 2 prints monthly; any other value, including
                    // 0, prints daily.
                    sb.append(
                        "  ${when (cat.imageType) {
                            1 -> "weekly"
                            2 -> "monthly"
                            else -> "daily"
                        }}"
                    ).append("\$\n")
                    // grid cells from the widget size in dp
                    sb.append("  ")
                        .append("col=")
                        .append(maxOf(1, (cat.newWidth + 30) / 70))
                        .append(" row=")
                        .append(maxOf(1, (cat.newHeight + 30) / 70))
                        .append("\$\n")
                    // The grid line above rounds each dp size to 70-dp cells with a minimum of
                    // one, so 232×144 gives col=(232+30)/70=3 and row=(144+30)/70=2. This line
                    // prints the min and max width and height.
                    sb.append("  ")
                        .append("w,h=(")
                        .append(cat.newWidth)
                        .append(',')
                        .append(cat.newHeight)
                        .append(")-(")
                        .append(cat.xWidth)
                        .append(',')
                        .append(cat.xHeight)
                        .append(")")
                        .append("\$\n")
                }
            }
        }
    }

    /**
     * Suspends when updateImage is true, because the images are built on the IO dispatcher first.
     * The stored category record supplies colors, name and size, and it is saved back whenever the
     * size is filled in or the images are refreshed.
     */
    suspend fun updateWidget(context: Context, appWidgetManager: AppWidgetManager, widgetId: Int, updateImage: Boolean) {
        // prepare widget info
        val widgetPref = WidgetUtils.getCategoryPrefs(context)
        val cat = WidgetUtils.loadCategory(widgetPref, widgetId)
        // A record without a size takes the launcher's reported min/max dimensions. If no options
        // exist, or they still leave no size, it takes the fixed default.
        if (!cat.hasSize()) {
            val options = appWidgetManager.getAppWidgetOptions(widgetId)
            if (options != null) {
                WidgetSize(options).also {
                    cat.newWidth = it.minWidth
                    cat.xWidth = it.maxWidth
                    cat.newHeight = it.minHeight
                    cat.xHeight = it.maxHeight
                    cat.save(context)
                }
            }

            // fall back to a default size
            if (!cat.hasSize()) {
                // Fallback of 232×144 dp for both min and max, saved so later calls skip this
                // block.
                cat.newWidth = 232
                cat.xWidth = 232
                cat.newHeight = 144
                cat.xHeight = 144
                cat.save(context)
            }
        }

        // The image files must exist before the URIs below point at them, so the build finishes on
        // IO before the views are assembled.
        if (updateImage) {
            val imageBuilder = WidgetImageBuilder(context, cat)
            CoroutineHelper.withContext(AppDispatchers.io) {
                imageBuilder.build()
            }
        }

        // construct the RemoteViews object
        val widgetPackageName = context.packageName
        val views = RemoteViews(widgetPackageName, R.layout.category_widget)
        // setup widget
        views.setInt(
            R.id.viewMiniBorder,
            "setBackgroundColor",
            cat.backgroundColor
        )
        // The border alpha is the background alpha times 1.3, capped at 80, over a fixed dark
        // gray. Alpha 40 gives 52, so the color is 0x34303030; alpha 255 gives 331, which caps at
        // 80 for 0x50303030.
        if (cat.showMiniBorder) {
            // Create scrim border for widget background
            views.setViewVisibility(R.id.viewBorder, View.VISIBLE)
            views.setInt(
                R.id.viewBorder,
                "setBackgroundColor",
                (minOf((Color.alpha(cat.backgroundColor) * 1.3f).toInt(), 80) shl 24) or 0x303030
            )
        } else {
            views.setViewVisibility(R.id.viewBorder, View.GONE)
        }
        RemoteViewsUtils.tintImageView(views, 2131297549, cat.textColor)
        RemoteViewsUtils.tintImageView(views, 2131297531, cat.textColor)
        // widget on click
        val bi = Intent(context, WidgetCategoryConfWnd::class.java)
        bi.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // Sets the intent's own URI as its data. Intent equality ignores extras but compares data,
        // so widgets with different ids get distinct PendingIntents instead of sharing request
        // code 0 and overwriting each other's extras.
        bi.data = Uri.parse(bi.toUri(Intent.URI_INTENT_SCHEME))
        views.setOnClickPendingIntent(
            2131297479,
            PendingIntentFactory.create(
                context,
                0,
                bi,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // The category name comes from the record's cornerIndex, drawn in the record's text color.
        views.setTextViewText(R.id.txtName, CategoryRegistry.getCategoryName(cat.cornerIndex))
        views.setTextColor(R.id.txtName, cat.textColor)

        // set image
        if (updateImage) {
            // true selects the focus image file and false the minor one, each served through the
            // image provider's URI.
            views.setImageViewUri(R.id.imgFocus, WidgetImageProvider.uriFor(context, WidgetUtils.getWidgetImageFile(context, cat.widgetId, true)))
            views.setImageViewUri(R.id.imgMinor, WidgetImageProvider.uriFor(context, WidgetUtils.getWidgetImageFile(context, cat.widgetId, false)))
        } else {
            // Without a fresh render both images show the question-mark placeholder.
            views.setImageViewResource(R.id.imgFocus, R.drawable.ar_img_question)
            views.setImageViewResource(R.id.imgMinor, R.drawable.ar_img_question)
        }

        // Both images open the main window with category extra 10. Unlike the configure intent,
        // this one carries no widget id.
        val intent = Intent(context, ObjectUtils.createDefault().mainWndClass)
        intent.putExtra(Constants.EXTRA_CATEGORY_ID, 10)
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        val pendingIntent = PendingIntentFactory.create(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.imgFocus, pendingIntent)
        views.setOnClickPendingIntent(R.id.imgMinor, pendingIntent)

        // widget update
        appWidgetManager.updateAppWidget(widgetId, views)
        // updateTime is stamped and saved only after a render, and only after updateAppWidget has
        // been called.
        if (updateImage) {
            // update widget image time and store it
            cat.updateTime = System.currentTimeMillis()
            cat.save(context)
        }
    }

    /**
     * Ignores spec and returns a new DefaultHelper on every call.
     */
    override fun createHelper(spec: HelperSpec): Any {
        return DefaultHelper()
    }
}
