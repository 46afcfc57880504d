/*
 * Bundles several unrelated helpers in one class, and the constructor's kind decides how the
 * shared interface methods behave: the Message callbacks act only for kind 8, and parse branches
 * on kinds 3 and 5. The Message callbacks take an activity token out of msg.obj, either directly
 * or by reflection. They pass it to finishActivityNative or finishActivityLegacy, which reach the
 * system activity manager through reflection, and any failure there is swallowed by the callback.
 * The rest covers zip-file filtering, reverse geocoding into a Place, a per-instance cipher suite
 * cache, and companion helpers for HTTP headers and responses, a foreground-app broadcast and a
 * dialog.
 */
package unnamed

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.PointF
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Message
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lorsaza.gphone.uninstaller.loc.Place
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import okhttp3.CipherSuite
import okhttp3.Response
import com.airbnb.lottie.parser.moshi.JsonReader

/**
 * kind is fixed at construction, and the companion's KIND_1 to KIND_7 are shared instances for
 * kinds 1 to 7.
 */
class ActivityTokenHelper(val kind: Int) : MessageHandler, IntLabelFormatter, ItemFilter, JsonValueParser, ActivityMessageHandler {

    /**
     * Accepts only regular, readable files whose name ends in lowercase ".zip". The suffix check
     * is case-sensitive, so "a.ZIP" is rejected, and so are directories.
     */
    override fun accept(widget: DocumentInfo): Boolean {
        val file = widget.document
        if (!(file.isFile() && file.canRead())) {
            return false
        }

        val name = file.name
        if (name == null) return false
        return name.endsWith(".zip")
    }

    /**
     * Reverse-geocodes the coordinates off the main thread. A Place is returned even when no
     * address was found, and alt and time pass through unchanged.
     */
    suspend fun lookupPlace(context: AppBase, lat: Double, long: Double, alt: Int, time: Long): Place {
        val address = withContext(Dispatchers.IO) {
            val geocoder = Geocoder(context)
            withContext(Dispatchers.IO) {
                // The first address line of the nearest match (as BackgroundWorkCoroutine reads it);
                // no network or no geocoder backend leaves the address null.
                try {
                    geocoder.getFromLocation(lat, long, 1)?.firstOrNull()?.getAddressLine(0)
                } catch (e: IOException) {
                    null
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
        return Place(lat, long, alt, time, address)
    }

    /** The suites this helper has handed out, by Java name (okhttp keeps its own registry private). */
    private val suiteCache = HashMap<String, CipherSuite>()

    @Synchronized
    fun forJavaName(javaName: String): CipherSuite {
        val instances = suiteCache
        var suite = instances[javaName]
        if (suite == null) {
            // The same suite may be registered under the other of the "TLS_" and "SSL_" prefixes
            val secondaryName = if (javaName.startsWith("TLS_")) {
                "SSL_" + javaName.substring(4)
            } else if (javaName.startsWith("SSL_")) {
                "TLS_" + javaName.substring(4)
            } else {
                // A name with neither prefix is simply looked up a second time under the same key.
                javaName
            }
            suite = instances[secondaryName]
            if (suite == null) {
                suite = CipherSuite.forJavaName(javaName)
            }
            // Only the requested name is stored; the twin key is never written here.
            instances[javaName] = suite
        }
        return suite
    }

    /**
     * Only kind 8 acts, and msg.obj itself must be the token. A null message, a wrong type or any
     * reflection failure in finishActivityNative is silently ignored.
     */
    override fun onStart(msg: Message?) {
        when(kind) {
            8 -> {
                try {
                    finishActivityNative(msg!!.obj as IBinder)
                }
                catch(e: Throwable) { }
            }
        }
    }

    /**
     * Plain decimal form whatever the kind, e.g. -42 gives "-42".
     */
    override fun getLabel(value: Int): String {
        return Integer.toString(value)
    }

    /**
     * Same behaviour as onStart: only kind 8 finishes the activity whose token is msg.obj, and
     * errors are dropped.
     */
    override fun onStop(msg: Message?) {
        when(kind) {
            8 -> {
                try {
                    finishActivityNative(msg!!.obj as IBinder)
                }
                catch(e: Throwable) { }
            }
        }
    }

    /**
     * Same behaviour as onStart and onStop for kind 8; every other kind ignores the message.
     */
    override fun onError(msg: Message?) {
        when(kind) {
            8 -> {
                try {
                    finishActivityNative(msg!!.obj as IBinder)
                }
                catch(e: Throwable) { }
            }
        }
    }

    /**
     * Kind 3 reads one scalar multiplied by scale, and kind 5 always reads a point; every other
     * kind picks its path from the peeked token code.
     */
    override fun parse(reader: JsonReader, scale: Float): Any? {
        when (kind) {
            3 -> return JsonUtils.valueFromObject(reader) * scale
            5 -> return JsonUtils.jsonToPoint(reader, scale)
            else -> {
                // Reads a point from whichever kind of token comes next
                val token = JsonTokens.code(reader.peek())
                val point: PointF?
                if (token == 1) {
                    point = JsonUtils.jsonToPoint(reader, scale)
                } else if (token == 3) {
                    point = JsonUtils.jsonToPoint(reader, scale)
                } else if (token == 7) {
                    // Token code 7 is read inline: the next two numbers become x and y, each
                    // multiplied by scale, so 2 and 3 with scale 2 give (4, 6). Any further values
                    // at this level are skipped.
                    point = PointF(reader.nextDouble().toFloat() * scale, reader.nextDouble().toFloat() * scale)
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                } else {
                    // Any other token code is reported through ParseErrors.fail; if that call
                    // returns, the result is null.
                    ParseErrors.fail("Cannot convert json to point. Next token is " + JsonTokens.nameOf(token))
                    point = null
                }
                return point
            }
        }
    }

    /**
     * Kind 8 reads the private "token" field of msg.obj. Other kinds first call its
     * getActivityToken method and hand the result to finishActivityLegacy.
     */
    override fun onDone(msg: Message?) {
        when(kind) {
            8 -> {
                try {
                    val obj = msg!!.obj
                    val field = obj.javaClass.getDeclaredField("token")
                    field.isAccessible = true
                    finishActivityNative(field.get(obj) as IBinder)
                }
                catch(e: Throwable) { }
            }
            else -> {
                try {
                    val obj = msg!!.obj
                    finishActivityLegacy(obj.javaClass.getDeclaredMethod("getActivityToken").invoke(obj) as IBinder)
                }
                catch(e: Throwable) {
                    // If getActivityToken is missing or fails, the private mActivityToken field is
                    // read instead, but only when HiddenApiChecker.isHiddenApiEnabled returns
                    // true. Failures here are swallowed too.
                    try {
                        if (HiddenApiChecker.isHiddenApiEnabled()) {
                            val obj = msg!!.obj
                            val objClass = obj.javaClass
                            HiddenApiChecker.checkDarkApiAccess()
                            val field = objClass.getDeclaredField("mActivityToken")
                            field.isAccessible = true
                            finishActivityLegacy(field.get(obj) as IBinder)
                        }
                    }
                    catch(e1: Throwable) { }
                }
            }
        }
    }

    private fun skipMessage(message: Message) {}

    private fun dropMessage(message: Message) {}

    private fun ignoreMessage(message: Message) {}

    companion object {
        @Volatile
        @JvmField
        var instance: ActivityTokenHelper? = null
        @JvmField
        var cachedFlag: Boolean? = null
        @JvmField
        var cachedValue: String? = null
        /**
         * One shared instance per kind, created when the companion is initialized.
         */
        @JvmField
        val KIND_1 = ActivityTokenHelper(1)
        @JvmField
        val KIND_2 = ActivityTokenHelper(2)
        @JvmField
        val KIND_3 = ActivityTokenHelper(3)
        @JvmField
        val KIND_4 = ActivityTokenHelper(4)
        @JvmField
        val KIND_5 = ActivityTokenHelper(5)
        @JvmField
        val KIND_6 = ActivityTokenHelper(6)
        @JvmField
        val KIND_7 = ActivityTokenHelper(7)

        /**
         * Reports the new foreground package to AppUsageTracker first, and broadcasts only when
         * isMulti is true. Without an app context nothing happens at all. The data URI has the
         * form "package:<pkg>".
         */
        @JvmStatic
        fun sendTopAppChanged(pid: Long, pkg: String, isMulti: Boolean) {
            val app = unnamed.CoroutineUtils.getApp() ?: return
            val uri = Uri.fromParts("package", pkg, null)

            AppUsageTracker.getInstance().onForegroundChanged(app, pkg, pid, false, false)
            if (!isMulti) {
                return
            }

            // Send the broadcast with a permission so that only receivers holding it get it
            val intent = Intent("com.lorsaza.gphone.uninstaller.ActionTopAppChanged", uri)
            // A failure of the implicit broadcast is ignored, so the explicit per-receiver copies
            // are still attempted.
            try {
                app.sendBroadcast(intent, "com.lorsaza.gphone.uninstaller.permission.ReceiveTopAppChangedAction")
            } catch (e: Throwable) {
            }

            // On API 26+, also send an explicit copy to each exported receiver that targets API 26+
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            val pm = PackageManagerHelper.get(app)
            val list = pm.queryBroadcastReceivers(intent, 0)
            if (list.size <= 0) {
                return
            }
            for (rsp in list) {
                if (rsp == null) {
                    continue
                }
                val aInfo = rsp.activityInfo
                // Receivers that target below 26 or are not exported are skipped; for example, an
                // exported receiver targeting 25 gets only the implicit broadcast.
                if (aInfo.applicationInfo.targetSdkVersion < 26 || !aInfo.exported) {
                    continue
                }
                val intentReceiver = Intent(intent)
                val componentName = ComponentName(rsp.activityInfo.packageName, rsp.activityInfo.name)
                intentReceiver.component = componentName
                // Each copy is sent on its own; a failure is logged and the loop moves on to the
                // next receiver.
                try {
                    app.sendBroadcast(intentReceiver, "com.lorsaza.gphone.uninstaller.permission.ReceiveTopAppChangedAction")
                } catch (x: Exception) {
                    DebugLog.logError("sendBroadcast, $intentReceiver", x)
                }
            }
        }

        /**
         * True for any name other than these eight headers, compared ignoring case: "keep-alive"
         * gives false and "Content-Type" gives true.
         */
        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true)
                    && !"Proxy-Authenticate".equals(name, ignoreCase = true) && !"Proxy-Authorization".equals(name, ignoreCase = true)
                    && !"TE".equals(name, ignoreCase = true) && !"Trailers".equals(name, ignoreCase = true)
                    && !"Transfer-Encoding".equals(name, ignoreCase = true) && !"Upgrade".equals(name, ignoreCase = true)
        }

        /**
         * Joins items with ", " and skips null: appending "a", then null, then "b" to an empty
         * builder gives "a, b".
         */
        @JvmStatic
        fun appendWithComma(builder: StringBuilder, text: String?) {
            if (text != null) {
                if (builder.length > 0) {
                    builder.append(", ")
                }
                builder.append(text)
            }
        }

        /**
         * Null stays null, and a response without a body comes back as the same object; otherwise
         * a copy with its body removed is returned.
         */
        @JvmStatic
        fun stripBody(response: Response?): Response? {
            var result = response
            if (response?.body != null) {
                result = response.newBuilder().body(null).build()
            }
            return result
        }

        /**
         * Opens and connects a GET request on the calling thread, so connection errors surface as
         * IOException before any HttpFetchResult exists.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fetchSync(url: String): HttpFetchResult {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return HttpFetchResult(connection)
        }

        /**
         * Returns true without showing anything when a dialog tagged EditCategoryNameDlg.TAG is
         * already present, so repeated calls do not stack dialogs. Otherwise the result comes from
         * AppUtils.showDialogSafely.
         */
        @JvmStatic
        fun showSwitchFragment(activity: FragmentActivity, enabled: String, cid: Int): Boolean {
            val fm = activity.supportFragmentManager
            if (fm.findFragmentByTag(EditCategoryNameDlg.TAG) != null) {
                return true
            }
            val dlg = EditCategoryNameDlg()
            dlg.arguments = bundleOf(
                "cid" to cid,
                "on" to enabled
            )

            return AppUtils.showDialogSafely(activity, dlg, fm, EditCategoryNameDlg.TAG)
        }

        /**
         * Does nothing unless HiddenApiChecker.isHiddenApiEnabled is true. Otherwise it calls
         * finishActivity(token, 0, null, 0) on the object that ActivityManager.getService returns,
         * and reflection exceptions propagate to the caller.
         */
        @JvmStatic
        fun finishActivityLegacy(token: IBinder) {
            if (HiddenApiChecker.isHiddenApiEnabled()) {
                val amServiceM = ActivityManager::class.java.getDeclaredMethod("getService")
                val amServiceObj = amServiceM.invoke(null)
                if (amServiceObj != null) {
                    val amServiceClass = amServiceObj.javaClass
                    HiddenApiChecker.checkDarkApiAccess()
                    val methodFinishAct = amServiceClass.getDeclaredMethod("finishActivity",
                            IBinder::class.java, java.lang.Integer.TYPE, Intent::class.java, java.lang.Integer.TYPE)
                    methodFinishAct.isAccessible = true
                    methodFinishAct.invoke(amServiceObj, token, 0, null, 0)
                }
            }
        }

        /**
         * Calls finishActivity(token, 0, null, false) on ActivityManagerNative.getDefault()
         * through reflection, with no guard. A missing class or method throws, and the Message
         * callbacks above catch it.
         */
        @JvmStatic
        fun finishActivityNative(token: IBinder) {
            val methodGetDefault = Class.forName("android.app.ActivityManagerNative").getDeclaredMethod("getDefault")
            val amnDefaultObj = methodGetDefault.invoke(null)

            val methodFinishAct = amnDefaultObj.javaClass.getDeclaredMethod("finishActivity",
                    IBinder::class.java, java.lang.Integer.TYPE, Intent::class.java, java.lang.Boolean.TYPE)
            methodFinishAct.invoke(amnDefaultObj, token, 0, null, false)
        }

        @JvmStatic
        fun registerCipherSuite(owner: ActivityTokenHelper, javaName: String): CipherSuite {
            // Replaces any suite already registered under javaName, without taking a lock.
            // okhttp's registry is private: forJavaName registers the suite under javaName.
            return CipherSuite.forJavaName(javaName)
        }
    }
}
