/*
 * Reads Android system properties through reflection, resolving the accessor methods once and
 * falling back to fixed defaults whenever a lookup or call fails. It also reads the automatic
 * e-mail preferences during composition. Each reader takes two remembered slots from the composer
 * in turn, first the value stream and then the initial value, fills an empty slot from the
 * preference store, and collects the stream into state that starts from that value. Alongside
 * these are the continuation interception helper and a rule that switches on the daily e-mail.
 */
package unnamed

import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.internal.ComposableLambda
// The captureless composable bodies the holders below wrap: R8's merged lambda class of these settings
// screens, ContentLambda (kinds 17/18 empty bodies, 19 the clear icon, 3/4 summary texts).
import unnamed.ContentLambda as ComposableContent
import unnamed.ContentLambda as ComposableSection
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.typeOf

object AutoEmailPrefs {

    /**
     * These holders are built once, when the object is first used, and every caller shares them;
     * each pairs a fixed key with the flag false and its own content object.
     */
    val lightPolicy = composableLambdaInstance(2126538234, false, ComposableContent(17.toByte()))
    val heavyPolicy = composableLambdaInstance(-1519836292, false, ComposableContent(18.toByte()))
    val fastPolicy = composableLambdaInstance(1758382529, false, ComposableSection(3.toByte()))
    val slowPolicy = composableLambdaInstance(-1254200711, false, ComposableSection(4.toByte()))
    val weekPolicy = composableLambdaInstance(1966495850, false, ComposableContent(19.toByte()))

    /**
     * This flag is set before any lookup is tried, so a missing class or method is looked up only
     * once per process. A Method field left null by a failed lookup makes its getter fall back to
     * its default.
     */
    var initialized = false
    /**
     * getStringMethod ends up holding the two-argument get(key, default), while
     * getStringWithDefaultMethod holds the one-argument get(key).
     */
    var getStringMethod: Method? = null
    var getStringWithDefaultMethod: Method? = null
    var getIntMethod: Method? = null
    var getBooleanMethod: Method? = null

    // Looks up the hidden android.os.SystemProperties accessors once, via reflection.
    @Synchronized
    fun initSystemPropertyMethods() {
        // Together with @Synchronized, this early return means concurrent first callers wait for
        // one initialisation, and a failed lookup is never retried.
        if (initialized) return
        initialized = true
        try {
            // If the class cannot be found, the exception is swallowed and every Method field
            // stays null.
            val spCls = Class.forName("android.os.SystemProperties")
            try {
                // Each lookup has its own try, so a missing overload leaves only its own field
                // null and the other lookups still run.
                getStringWithDefaultMethod = spCls.getMethod("get", String::class.java)
                getStringWithDefaultMethod?.isAccessible = true
            } catch (e: Exception) {}

            try {
                getStringMethod = spCls.getMethod("get", String::class.java, String::class.java)
                getStringMethod?.isAccessible = true
            } catch (e: Exception) {}

            try {
                getIntMethod = spCls.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                getIntMethod?.isAccessible = true
            } catch (e: Exception) {}

            try {
                spCls.getMethod("getLong", String::class.java, Long::class.javaPrimitiveType).isAccessible = true
            } catch (e: Exception) {}

            try {
                getBooleanMethod = spCls.getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
                getBooleanMethod?.isAccessible = true
            } catch (e: Exception) {}

            try {
                spCls.getMethod("set", String::class.java, String::class.java).isAccessible = true
            } catch (e: Exception) {}
        } catch (e: ClassNotFoundException) {}
    }

    @JvmStatic
    fun getSystemPropertyString(key: String, defValue: String?): String? {
        initSystemPropertyMethods()
        // This returns defValue when the accessor is missing or invoke throws. A null returned by
        // the call is passed through, which is why the result is nullable.
        val method = getStringMethod ?: return defValue
        return try { method.invoke(null, key, defValue) as String? } catch (e: Exception) { defValue }
    }

    fun getSystemPropertyInt(key: String): Int {
        initSystemPropertyMethods()
        // The default 0 is also passed to getInt, so an unset key and a reflection failure both
        // come back as 0 and the caller cannot tell them apart.
        return getIntMethod?.let {
            try { it.invoke(null, key, 0) as Int } catch (e: Exception) { 0 }
        } ?: 0
    }

    fun getSystemPropertyBoolean(key: String): Boolean {
        initSystemPropertyMethods()
        // The same applies here: a missing accessor, a thrown call and an unset key all give
        // false.
        return getBooleanMethod?.let {
            try { it.invoke(null, key, false) as Boolean } catch (e: Exception) { false }
        } ?: false
    }

    // Zigzag decoding: maps 0, 1, 2, 3, ... back to 0, -1, 1, -2, ...
    fun decodeZigZag(n: Int): Int = (n ushr 1) xor -(n and 1)

    // Appends "count" question marks separated by commas.
    fun appendPlaceholders(count: Int, sb: StringBuilder) {
        // A count of 3 appends "?,?,?". The comma is skipped after the last mark, and a count of
        // zero or less appends nothing.
        for (i in 0 until count) {
            sb.append("?")
            if (i < count - 1) sb.append(",")
        }
    }

    fun createUnintercepted(
        receiver: Continuation<Any?>,
        completion: Continuation<Any?>,
        block: Function2<Any?, Any?, Any?>
    ): Continuation<Any?> {
        // kotlin's createCoroutineUnintercepted (the copy re-implemented its private wrappers:
        // a BaseContinuationImpl block builds its own continuation, otherwise the restricted or the
        // context-carrying wrapper by the completion's context).
        @Suppress("UNCHECKED_CAST")
        return (block as (suspend Any?.() -> Any?)).createCoroutineUnintercepted(receiver, completion) as Continuation<Any?>
    }

    fun intercepted(continuation: Continuation<Any?>): Continuation<Any?> {
        // kotlin's intercepted(): a ContinuationImpl asks its interceptor, any other continuation is
        // returned unchanged.
        return continuation.intercepted()
    }

    fun startUnintercepted(
        block: Function2<Any?, Any?, Any?>,
        receiver: Any?,
        completion: Continuation<Any?>
    ): Any? {
        // kotlin's startCoroutineUninterceptedOrReturn: the block runs directly on the calling
        // thread (the copy wrapped the completion the same way) and its result is returned.
        @Suppress("UNCHECKED_CAST")
        return (block as (suspend Any?.() -> Any?)).startCoroutineUninterceptedOrReturn(receiver, completion)
    }

    // Each reader remembers the preference flow and its current value, then collects the flow as state.
    fun readAutoEmailEnabled(composer: Composer): State<*> {
        val defValue = false
        val remembered = composer.rememberedValue()
        val empty = Composer.Empty
        // This is the first slot. When it is empty, PrefsCompose.rememberFlow builds the stream
        // from the key and default; otherwise the stored object is reused as the stream.
        val stream = (if (remembered === empty) {
            PrefFlows.rememberPrefFlow(java.lang.Boolean.TYPE, "auto_email_enable", defValue, Boolean::class, composer)
        } else {
            remembered
        }) as Flow<*>
        // This is the second slot, the starting value. It is read once from the preference store
        // and saved, so later compositions reuse it instead of reading again. The cast fails if
        // the stored value is not a Boolean.
        var initial = composer.rememberedValue()
        if (initial === empty) {
            initial = PrefsAccess.getValue("auto_email_enable", defValue, Boolean::class, typeOf<Boolean>()) as Boolean
            composer.updateRememberedValue(initial)
        }
        // The returned state begins at the initial value and then follows what the stream emits.
        return StateCollector.collectAsState(stream, initial, composer, 0)
    }

    fun readLastSent(composer: Composer): State<*> {
        val defValue = 0L
        var flow = composer.rememberedValue()
        val primitiveType = java.lang.Long.TYPE
        val empty = Composer.Empty
        // This reader builds its stream with PrefsAccess.flowOf and saves it into the slot itself,
        // whereas the Boolean readers leave that to rememberFlow.
        if (flow === empty) {
            flow = PrefsAccess.createPreference("auto_email_last_sent", defValue, Long::class, typeOf<Long>())
            composer.updateRememberedValue(flow)
        }
        val stream = flow as Flow<*>
        var initial = composer.rememberedValue()
        if (initial === empty) {
            // If nothing has been stored under this key, the value is 0L.
            initial = PrefsAccess.getValue("auto_email_last_sent", defValue, Long::class, typeOf<Long>()) as Long
            composer.updateRememberedValue(initial)
        }
        return StateCollector.collectAsState(stream, initial, composer, 0)
    }

    /**
     * Same two-slot pattern as readAutoEmailEnabled, using the daily-activity key.
     */
    fun readDailyActivityEnabled(composer: Composer): State<*> {
        val defValue = false
        val remembered = composer.rememberedValue()
        val empty = Composer.Empty
        val stream = (if (remembered === empty) {
            PrefFlows.rememberPrefFlow(java.lang.Boolean.TYPE, "auto_email_daily_activity", defValue, Boolean::class, composer)
        } else {
            remembered
        }) as Flow<*>
        var initial = composer.rememberedValue()
        if (initial === empty) {
            initial = PrefsAccess.getValue("auto_email_daily_activity", defValue, Boolean::class, typeOf<Boolean>()) as Boolean
            composer.updateRememberedValue(initial)
        }
        return StateCollector.collectAsState(stream, initial, composer, 0)
    }

    /**
     * Same pattern as readLastSent, using the activity timestamp key.
     */
    fun readLastSentActivity(composer: Composer): State<*> {
        val defValue = 0L
        var flow = composer.rememberedValue()
        val primitiveType = java.lang.Long.TYPE
        val empty = Composer.Empty
        if (flow === empty) {
            flow = PrefsAccess.createPreference("auto_email_last_sent_activity", defValue, Long::class, typeOf<Long>())
            composer.updateRememberedValue(flow)
        }
        val stream = flow as Flow<*>
        var initial = composer.rememberedValue()
        if (initial === empty) {
            initial = PrefsAccess.getValue("auto_email_last_sent_activity", defValue, Long::class, typeOf<Long>()) as Long
            composer.updateRememberedValue(initial)
        }
        return StateCollector.collectAsState(stream, initial, composer, 0)
    }

    /**
     * Same pattern as readLastSent, using the weekly timestamp key.
     */
    fun readLastSentWeekly(composer: Composer): State<*> {
        val defValue = 0L
        var flow = composer.rememberedValue()
        val primitiveType = java.lang.Long.TYPE
        val empty = Composer.Empty
        if (flow === empty) {
            flow = PrefsAccess.createPreference("auto_email_last_sent_weekly", defValue, Long::class, typeOf<Long>())
            composer.updateRememberedValue(flow)
        }
        val stream = flow as Flow<*>
        var initial = composer.rememberedValue()
        if (initial === empty) {
            initial = PrefsAccess.getValue("auto_email_last_sent_weekly", defValue, Long::class, typeOf<Long>()) as Long
            composer.updateRememberedValue(initial)
        }
        return StateCollector.collectAsState(stream, initial, composer, 0)
    }

    // Turns on the daily e-mail when none of the automatic e-mail schedules is active.
    fun enableDailyEmail() {
        // If any of the three schedules is already on, nothing is written. Otherwise only the
        // daily key is set; put takes the value first and the key second.
        if (!AppUsageSettings.isAutoEmailDaily() &&
            !AppUsageSettings.isAutoEmailDailyActivity() &&
            !AppUsageSettings.isAutoEmailWeekly()) {
            PrefsAccess.put(true, "auto_email_daily")
        }
    }
}
