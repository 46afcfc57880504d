/*
 * Offers settings helpers that bound numbers, map integer codes to e2 values, turn bytes into text
 * and expose the auto_export_enable preference as composable state. The three KeyedLambda encoders
 * and the nullable CategoryWidgetHelper instance are object state shared by every caller. The
 * preference reader reads two remembered composer slots in a fixed order on each composition.
 */
package unnamed

import com.lorsaza.gphone.base.pref.DefaultSharedPreferenceHandler.NativeSharedPreferencesHandler
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.typeOf

object SettingsUtils {
    val zoneAEncoder = KeyedLambda(-549644069, false, ByteSupplier(20.toByte()))
    val zoneBEncoder = KeyedLambda(-150054231, false, ContentLambda(5.toByte()))
    val zoneCEncoder = KeyedLambda(99224170, false, ContentLambda(6.toByte()))
    var instance: CategoryWidgetHelper? = null

    /**
     * Returns i pulled into the range from i2 to 1073741823: clamp(5, 10) gives 10 and clamp(20,
     * 10) gives 20. If i2 is above the upper bound, Failures.fail is called, and 0 is returned if
     * that call comes back.
     */
    fun clamp(i: Int, i2: Int): Int {
        if (i2 <= 1073741823) {
            return min(max(i, i2), 1073741823)
        }
        // The lower bound must not exceed the upper bound
        Failures.fail(LenientFormatter.format("min (%s) must be less than or equal to max (%s)", i2, 1073741823))
        return 0
    }

    /**
     * Looks the code up in e2.c and throws when it is absent, so the result is never null.
     */
    fun fromInt(i: Int): dramerex.e2 {
        val valueOfOrNull = dramerex.e2.c.get(i) as dramerex.e2?
        if (valueOfOrNull != null) {
            return valueOfOrNull
        } else {
            throw Exception("Invalid value for enum " + SettingsUtils::class.java.name + ": " + i)
        }
    }

    fun bytesToUtf8(bArr: ByteArray?): String? {
        // A null array passes through as null.
        if (bArr == null) {
            return null
        }
        try {
            return String(bArr, StandardCharsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            HmacAndroidHelper.throwIllegalState(e, "UTF-8: ")
            return null
        }
    }

    fun readAutoExportSetting(composer: UiComposer): CoroutineAction {
        val handler: NativeSharedPreferencesHandler = PrefsAccess.sharedPrefsHandler
        // The flow is created once and then kept by the composer
        val cachedFlow = composer.rememberedValue()
        val isEnabled: ValueStream = (if (cachedFlow === ComposerSlots.EMPTY) {
            PrefFlows.observeBoolean(Boolean::class.java, "auto_export_enable", false, Boolean::class, composer)
        } else {
            cachedFlow
        }) as ValueStream
        // The second slot holds the preference value, which is read once with a default of false,
        // so later compositions reuse it.
        var initialValue = composer.rememberedValue()
        if (initialValue === ComposerSlots.EMPTY) {
            initialValue = PrefsAccess.readBoolean("auto_export_enable", false, Boolean::class, typeOf<Boolean>()) as Boolean
            composer.updateRememberedValue(initialValue)
        }
        return AutoUpdateHelper.provideState(
            isEnabled, initialValue, composer, 0
        )
    }
}
