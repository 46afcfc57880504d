/*
 * Gathers several unrelated callbacks and helpers into one class whose two untyped fields, primary
 * and secondary, take a different role in each method. The companion renders a category-usage
 * chart for a widget off-screen and saves it as PNG files. The instance methods handle several
 * cases: app-open ad load results, billing reconnect notices, lazily creating SavedStateHandle
 * LiveData, building billing flow parameters, caching the app signature bytes and routing purchase
 * results. Each method casts primary and secondary to the types it expects, so an instance only
 * works for the methods matching how its constructor filled those fields.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.lorsaza.gphone.uninstaller.R
import com.lorsaza.gphone.uninstaller.comm.MiniCategoryUsageChartView
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd
import com.lorsaza.gphone.uninstaller.wnd.PurchaseResultCallback
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzp
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.cert.Certificate
import java.util.jar.JarFile

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

/**
 * Neither field is typed; each method casts them itself, so a wrong constructor choice only fails
 * at the cast.
 */
class AdAndBillingCallbacks : AdLoadCallback<AppOpenAd>, ReconnectListener {
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Code 6 puts a fresh NotificationHolder in secondary for resolve; any other code puts a plain
     * object in primary, which getSignatureBytes then locks on.
     */
    constructor(i: Int) {
        when (i) {
            6 -> {
                this.secondary = NotificationHolder()
                this.primary = null
            }
            else -> this.primary = Any()
        }
    }

    constructor(v: Any?, v2: Any?) {
        this.primary = v
        this.secondary = v2
    }

    /**
     * The arguments are stored in swapped order compared with the two-argument constructor; the
     * boolean only selects this overload.
     */
    constructor(v: Any?, v2: Any?, z: Boolean) {
        this.secondary = v
        this.primary = v2
    }

    constructor()

    companion object {
        @JvmField
        val emptyBytes = byteArrayOf(0, 0, 0, 0)
        @Volatile
        @JvmField
        var instance: AdAndBillingCallbacks? = null

        @JvmStatic
        fun saveBitmap(file: File, bitmap: Bitmap) {
            var out: OutputStream? = null
            // Write errors are passed on to the caller after the stream is closed.
            try {
                out = BufferedOutputStream(FileOutputStream(file))
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException("compress failed")
                out.close()
            } catch (e: Exception) {
                throw e
            } finally {
                if (out != null) {
                    try { out.close() } catch (e: Throwable) { }
                }
            }
        }

        @JvmStatic
        fun getInstance(): AdAndBillingCallbacks {
            return instance ?: synchronized(AdAndBillingCallbacks::class.java) {
                instance ?: AdAndBillingCallbacks(0).also { instance = it }
            }
        }

        @JvmStatic
        suspend fun renderCategoryWidget(callbacks: AdAndBillingCallbacks): Boolean {
            val config = callbacks.primary as WidgetConfig
            if (config.newWidth == 0 || config.newHeight == 0 ||
                config.xWidth == 0 || config.xHeight == 0) {
                return false
            }

            val isLightTheme = ThemeUtils.getAttrBoolean(R.attr.isLightTheme, callbacks.secondary as Context, true)
            val context = callbacks.secondary as Context
            // Wrap the context in the configured theme when it is the application or its theme differs
            val themedContext = if (context is Application || config.loadingTransparent != isLightTheme)
                ContextThemeWrapper(
                    callbacks.secondary as Context,
                    if (config.loadingTransparent) R.style.Theme_M3_MyWnd_Light else R.style.Theme_M3_MyWnd_Dark
                )
            else context
            val view = LayoutInflater.from(themedContext).inflate(R.layout.widget41_category_history_image, null as ViewGroup?, false)
            // With showMiniBorder the bar keeps its space but stays invisible; otherwise it takes
            // no space.
            ViewUtils.findView<View>(view, R.id.menu_bar).setVisibility(if (config.showMiniBorder) View.INVISIBLE else View.GONE)
            val curve = ViewUtils.findView(view, R.id.curve) as MiniCategoryUsageChartView
            val chartMode: Int = config.imageType
            // The per-period, per-category usage (UsageStatsCache; "UsageAggregator" in this copy).
            var usage: UsageStatsCache
            // A widget id of 0 means a preview, built from seven fixed sample values instead of
            // stored usage.
            if (config.widgetId == 0) {
                // Preview with fixed sample values
                usage = UsageStatsCache(0)
                synchronized(usage.buckets) {
                    usage.reset()
                    val usageData = longArrayOf(4200000, 3120000, 3600000, 2100000, 3300000, 3600000, 4080000)
                    // Fixed calendar fields keep the preview's dates the same on every run.
                    val calendar = DateSizeUtils.newCalendar()
                    calendar.set(2, 9)
                    calendar.set(5, 10)
                    var currentTime = calendar.timeInMillis
                    var dayTimestamp = when (chartMode) {
                        1 -> DateSizeUtils.startOfWeek(currentTime)
                        2 -> DateSizeUtils.getMonthBoundary(currentTime, true)
                        else -> DateSizeUtils.startOfDay(currentTime)
                    }

                    var i = 0
                    while (i < 7) {
                        val dayUsage = usageData[i]
                        // Each period gets the sample under category 7 and the rest of 6000000
                        // under -1; for example 4200000 leaves 1800000.
                        usage.record(7, dayTimestamp, dayUsage)
                        usage.record(-1, dayTimestamp, 6000000 - dayUsage)
                        // Steps back one period: seven days for weekly, one day and then the month
                        // boundary for monthly, one day otherwise.
                        dayTimestamp = when (chartMode) {
                            1 -> DateSizeUtils.addDays(-7, dayTimestamp)
                            2 -> {
                                val dayBefore = DateSizeUtils.addDays(-1, dayTimestamp)
                                DateSizeUtils.getMonthBoundary(dayBefore, true)
                            }
                            else -> DateSizeUtils.addDays(-1, dayTimestamp)
                        }
                        i++
                    }
                    usage.updateAverage()
                    Unit
                }
                // Daily buckets are regrouped into weeks or months to match the chart mode.
                when (chartMode) {
                    1 -> usage = usage.toWeekly()
                    2 -> usage = usage.toMonthly()
                }
            } else {
                usage = UsageStatsCache(0)
                // Number of days to load: 14 for daily, 98 for weekly and 434 for monthly, capped
                // below by the app's configured usage duration.
                val third = when (chartMode) {
                    1 -> 98
                    2 -> 434
                    else -> 14
                }
                val limit = Math.min(third, PrefWnd.getAppUsageDuration(callbacks.secondary as Context))
                val end = DateSizeUtils.startOfDay(System.currentTimeMillis())
                // The range covers limit days including today; for limit 14 it starts 13 days
                // before today's start of day.
                val start = DateSizeUtils.addDays(-(limit - 1), end)
                usage.loadRange(callbacks.secondary as Context, start, end)
                when (chartMode) {
                    1 -> usage = usage.toWeekly()
                    2 -> usage = usage.toMonthly()
                }
            }

            val history = usage.listKeys()
            val entries = history.map { usage.snapshotBucket(it) }
            // The decompiled UsageLoadCoroutine(curve, mode, callbacks, keys, entries) step: the
            // periods and their per-category usage go to the (off-screen) chart.
            withContext(AppDispatchers.shared) {
                curve.setData(history, ArrayList(entries))
            }

            val adView = curve

            try {
            // A preview saves a single image; a real widget saves a second image at the xWidth by
            // xHeight size, with the boolean argument telling the two files apart.
            if (config.widgetId == 0) {
                val wPx = DeviceUtils2.dpToPxInt(config.newWidth.toFloat())
                val hPx = DeviceUtils2.dpToPxInt(config.newHeight.toFloat())
                drawViewToFile(view, adView, wPx, hPx, DeviceUtils.getWidgetImageFile(config.widgetId, callbacks.secondary as Context, true))
            } else {
                val wPx1 = DeviceUtils2.dpToPxInt(config.newWidth.toFloat())
                val hPx1 = DeviceUtils2.dpToPxInt(config.newHeight.toFloat())
                drawViewToFile(view, adView, wPx1, hPx1, DeviceUtils.getWidgetImageFile(config.widgetId, callbacks.secondary as Context, true))

                val wPx2 = DeviceUtils2.dpToPxInt(config.xWidth.toFloat())
                val hPx2 = DeviceUtils2.dpToPxInt(config.xHeight.toFloat())
                drawViewToFile(view, adView, wPx2, hPx2, DeviceUtils.getWidgetImageFile(config.widgetId, callbacks.secondary as Context, false))
            }
            } catch (e: Exception) {
                return false
            }
            return true
        }

        @JvmStatic
        fun drawViewToFile(parent: View, child: MiniCategoryUsageChartView, w: Int, h: Int, file: File) {
            parent.measure(
                android.view.View.MeasureSpec.makeMeasureSpec(w, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(h, android.view.View.MeasureSpec.EXACTLY)
            )
            parent.layout(0, 0, w, h)
            val cw = child.width
            val ch = child.height
            val minSize = DeviceUtils2.dpToPxInt(16.0f)
            // A chart under 16dp on either side is saved as a 1 by 1 bitmap, so a file is still
            // written.
            if (cw < minSize || ch < minSize) {
                val empty = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                saveBitmap(file, empty)
                empty.recycle()
            } else {
                val bmp = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888)
                child.draw(Canvas(bmp))
                saveBitmap(file, bmp)
                bmp.recycle()
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Runs TaskSuspendLambda 27 (the manager records the failed load and answers false) on the
        // app-wide scope; secondary is the AppOpenAdManager, primary its LoadCallback.
        DispatcherHolder.scope.launch(AppDispatchers.shared, block = TaskSuspendLambda(this, loadAdError, null, 27) as suspend CoroutineScope.() -> Unit)
    }

    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        // TaskSuspendLambda 28 keeps the ad and its load time and answers true.
        DispatcherHolder.scope.launch(AppDispatchers.shared, block = TaskSuspendLambda(this, appOpenAd, null, 28) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Returns primary whatever holder is passed.
     */
    fun getDelegate(state: NotificationHolder?): Any? {
        return primary
    }

    /**
     * Stores both values in the NotificationHolder in secondary, so this needs an instance built
     * with code 6, then returns primary.
     */
    fun resolve(o: Any?, o1: Any?): Any? {
        val holder = secondary as NotificationHolder
        holder.first = o
        holder.second = o1
        return getDelegate(holder)
    }

    /**
     * The reconnect callback in secondary gets DISCONNECTED, and any error it throws is only
     * logged, so the state listener step below still runs.
     */
    override fun onReconnectFailed() {
        BillingLogger.verbose("BillingClient", "Reconnection attempt failed.")
        try {
            (secondary as ReconnectCallback).onFailure(BillingEvents.DISCONNECTED)
        } catch (e: Throwable) {
            BillingLogger.warn("BillingClient")
        }
        val cb = (primary as ReconnectingClient)
        if (cb.stateListener != null) {
            val runnable = NotifyTask(17, this)
            // On the main thread the notice runs at once; from any other thread it is posted to
            // the client's UI handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                cb.uiHandler.post(runnable)
            }
        }
    }

    /**
     * Unlike onReconnectFailed, the callback gets the actual result, which may be a success.
     */
    override fun onReconnectFinished(result: BillingResult) {
        BillingLogger.verbose("BillingClient", "Reconnection finished with result: " + result.responseCode)
        try {
            (secondary as ReconnectCallback).onFailure(result)
        } catch (e: Throwable) {
            BillingLogger.warn("BillingClient")
        }
        val cb = (primary as ReconnectingClient)
        if (cb.stateListener != null) {
            val runnable = NotifyResultTask(13, this, result, false)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                cb.uiHandler.post(runnable)
            }
        }
    }

    /**
     * Expects the key string in primary and a SavedStateHandle in secondary; the ViewModel and
     * property arguments are not used beyond a cast.
     */
    fun getLiveData(o: Any?, property: KProperty<*>?): Any? {
        o as ViewModel?
        val key = primary as String
        val handle = secondary as SavedStateHandle
        val impl = androidx.lifecycle.SavedStateHandleAccess.impl(handle)
        val map = impl.mutableFlows
        val liveDataMap = impl.regular
        // A key already backed by a mutable StateFlow is refused: an error is logged and null
        // returned.
        if (!map.containsKey(key)) {
            var liveData = androidx.lifecycle.SavedStateHandleAccess.liveDatas(handle)[key]
            if (liveData == null) {
                // A new LiveData starts from the value already stored for the key, if any, and is
                // cached so later calls with that key return the same object.
                liveData = if (liveDataMap.containsKey(key)) {
                    SavedStateHandle.SavingStateLiveData<Any?>(handle, key, liveDataMap[key]).also {
                        // key: set by the constructor
                        // handle: set by the constructor
                    }
                } else {
                    SavedStateHandle.SavingStateLiveData<Any?>(handle, key).also {
                        // key: set by the constructor
                        // handle: set by the constructor
                    }
                }
                androidx.lifecycle.SavedStateHandleAccess.liveDatas(handle)[key] = liveData
            }
            return liveData
        }

        val sb = StringBuilder()
        sb.append("StateFlow and LiveData are mutually exclusive for the same key. Please use either 'getMutableStateFlow' or 'getLiveData' for key '")
        sb.append(key)
        sb.append("', but not both.")
        Logger3.logError(sb.toString())
        return null
    }

    /**
     * Reads the product details list from secondary; a null or empty list throws
     * IllegalArgumentException, while a null element only logs a warning and returns null.
     */
    fun buildBillingFlowParams(): BillingFlowParams? {
        val list2 = secondary as ArrayList<*>?
        val hasProducts = list2 != null && !list2.isEmpty()
        if (hasProducts) {
            val list = secondary as ArrayList<*>?
            if (list != null) {
                val it = list.iterator()
                while (it.hasNext()) {
                    if (it.next() == null) {
                        Logger3.logWarning("ProductDetailsParams cannot be null.")
                        return null
                    }
                }
            }
            // The real builder makes the copy's checks itself (package names of the products, old
            // purchase token / external transaction id) and sets the default subscription update
            // params that primary's options (enabled) ask for.
            @Suppress("UNCHECKED_CAST")
            val productDetailsParamsList = list2 as List<BillingFlowParams.ProductDetailsParams>
            return BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build()
        }
        throw IllegalArgumentException("Details of the products must be provided.")
    }

    /**
     * Lazily caches the signature bytes in secondary, with double-checked locking on primary, so
     * primary must be non-null; once set, the bytes are returned without locking.
     */
    fun getSignatureBytes(context: Context): ByteArray? {
        if (secondary == null) {
            synchronized(primary as Any) {
                if (secondary == null) {
                    if (android.os.Build.VERSION.SDK_INT >= 24) {
                        val signature = ProcessHelper.getSignature(context)
                        // A null signature is cached as emptyBytes, so the lookup is not repeated.
                        secondary = if (signature == null) emptyBytes else signature.toByteArray()
                    } else {
                        // Older releases: read the certificate from the signed APK
                        var signatureBytes = emptyBytes
                        var jar: JarFile? = null
                        try {
                            // The entry name comes from DeviceUtils.xorWithKey; a null result
                            // skips reading and leaves emptyBytes.
                            val entryName = DeviceUtils.xorWithKey("AgsWBgYPDS4AGgwlAAEARx4EDw", "Certificate")
                            if (entryName != null) {
                                jar = JarFile(context.packageCodePath)
                                val jarEntry = jar.getJarEntry(entryName)
                                if (jarEntry != null) {
                                    val buffer = ByteArray(2048)
                                    var inputStream: InputStream? = null
                                    var certificate: Array<Certificate?>? = null
                                    try {
                                        inputStream = BufferedInputStream(jar.getInputStream(jarEntry), 2048)
                                        // A JarEntry's certificates can only be read once the
                                        // entry's data has been read to the end, hence the loop
                                        // with no body.
                                        while (inputStream.read(buffer, 0, buffer.size) != -1) { }
                                        certificate = jarEntry.certificates
                                        inputStream.close()
                                    } catch (e: Throwable) {
                                    } finally {
                                        try { inputStream?.close() } catch (e: Throwable) { }
                                    }
                                    // Only an entry with exactly one certificate supplies bytes;
                                    // none or several leave emptyBytes.
                                    if (certificate != null && certificate.size == 1) {
                                        val first = certificate[0]
                                        if (first != null) {
                                            signatureBytes = first.encoded
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                        }
                        if (jar != null) {
                            try { jar.close() } catch (e: Throwable) { }
                        }
                        secondary = signatureBytes
                    }
                }
            }
        }
        return secondary as ByteArray?
    }

    fun dispatchRequest(billingEventInfo: BillingResult?, purchase2: Purchase2?) {
        // OK results are posted through the BillingHelper in primary (main thread); others go straight to the callback
        // in secondary, which must be non-null then.
        if (Trace2.isOk(billingEventInfo)) {
            (primary as BillingHelper).post(TaggedHolder(this, billingEventInfo, purchase2, 5))
        } else {
            (secondary as PurchaseResultCallback?)!!.onPurchaseResult(billingEventInfo, purchase2)
        }
    }
}
