/*
 * Groups small helpers: three Feature descriptors, two composable readers that load a value tied
 * to the stored io_path preference, recursive delete, byte writing, directory creation and a
 * record of pin-widget requests. readBooleanState and showTextIfAny share one pattern.
 * rememberIoPath supplies the path, a slotted IntHolder updated by a launched effect supplies a
 * version, and PrefLoaders.loadValue gets both with a per-context loader. Remembered values are
 * read with nextSlot in a fixed order on every composition, so the sequence of slot reads inside
 * each function must not be reordered.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.text.TextUtils

import com.google.android.gms.common.Feature

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object TelemetryFileUtils {
    @JvmField
    val telemetryFeature = Feature(1L, "CLIENT_TELEMETRY", true, -1)
    @JvmField
    val notificationTelemetryFeature = Feature(1L, "CLIENT_NOTIFICATION_TELEMETRY", true, -1)
    @JvmField
    val throttlingTelemetryFeature = Feature(1L, "CLIENT_THROTTLING_TELEMETRY", true, -1)
    @JvmField
    val allFeatures = arrayOf(telemetryFeature, notificationTelemetryFeature, throttlingTelemetryFeature)

    @JvmStatic
    fun readBooleanState(context: Context, composer: UiComposer): Boolean {
        val rememberIoPathValue: ValueHolder = rememberIoPath(composer)
        var counterSlot: Any? = composer.nextSlot()
        val empty: SlotSentinel = Slots.EMPTY
        if (counterSlot === empty) {
            counterSlot = androidx.compose.runtime.sd.碁(0)
            composer.storeSlot(counterSlot)
        }
        val interpolatorState = counterSlot as IntHolder
        var effectSlot: Any? = composer.nextSlot()
        if (effectSlot === empty) {
            effectSlot = IntHolderUpdater(interpolatorState, 3.toByte())
            composer.storeSlot(effectSlot)
        }
        val effect = effectSlot as EffectCallback
        // The constant UNIT key means the effect's key never changes between compositions.
        Effects.launchEffect(EffectKey.UNIT, null, effect, composer, 390)
        val path = rememberIoPathValue.value as String
        val version = interpolatorState.currentValue()
        val contextChanged = composer.changedInstance(context)
        var loaderSlot: Any? = composer.nextSlot()
        if (contextChanged || loaderSlot === empty) {
            loaderSlot = ContextValueLoader(context, null, 5.toByte())
            composer.storeSlot(loaderSlot)
        }
        val result = PrefLoaders.loadValue(false, path, version, context, loaderSlot as ValueCallback, composer)
        return result.value as Boolean
    }

    @JvmStatic
    fun showTextIfAny(context: Context, composer: UiComposer, changedFlags: Int) {
        composer.startRestartGroup(1240516495)
        val dirty: Int
        // Bits masked by 6 carry the context's change state. When the caller left them unset, they
        // are filled with 4 (changed) or 2 (unchanged) from changedInstance.
        if ((changedFlags and 6) == 0) {
            dirty = changedFlags or (if (composer.changedInstance(context)) 4 else 2)
        } else {
            dirty = changedFlags
        }
        // When skipping is allowed, the body is skipped only if the masked bits equal 2, meaning
        // an unchanged context. skipToGroupEnd then keeps the previous output.
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val rememberIoPathValue: ValueHolder = rememberIoPath(composer)
            var counterSlot: Any? = composer.nextSlot()
            val empty: SlotSentinel = Slots.EMPTY
            if (counterSlot === empty) {
                counterSlot = androidx.compose.runtime.sd.碁(0)
                composer.storeSlot(counterSlot)
            }
            val interpolatorState = counterSlot as IntHolder
            var effectSlot: Any? = composer.nextSlot()
            if (effectSlot === empty) {
                effectSlot = IntHolderUpdater(interpolatorState, 4.toByte())
                composer.storeSlot(effectSlot)
            }
            val effect = effectSlot as EffectCallback
            Effects.launchEffect(EffectKey.UNIT, null, effect, composer, 390)
            val path = rememberIoPathValue.value as String
            val version = interpolatorState.currentValue()
            val contextChanged = composer.changedInstance(context)
            var loaderSlot: Any? = composer.nextSlot()
            if (contextChanged || loaderSlot === empty) {
                loaderSlot = ContextValueLoader(context, null, 4.toByte())
                composer.storeSlot(loaderSlot)
            }
            val result = PrefLoaders.loadValue("", path, version, context, loaderSlot as ValueCallback, composer)

            // Text is shown only for a non-empty loaded string. Both branches open a replace group
            // with distinct keys, so their slots never mix.
            if ((result.value as String).length > 0) {
                composer.startReplaceGroup(-1966018737)
                TextViews.showText(
                    result.value as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 262142
                )
                composer.endGroup(false)
            } else {
                composer.startReplaceGroup(-1965984141)
                composer.endGroup(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        // The restart block captures the caller's original changedFlags, so a recomposition of
        // this scope alone re-enters with the same context and flags.
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = ContentRestarter(context, changedFlags, 1.toByte())
        }
    }

    @JvmStatic
    fun deleteRecursively(目录: File): Boolean {
        if (!目录.exists()) {
            return true
        }
        var discoveredChild = true
        val dirList = 目录.listFiles()
        if (dirList != null) {
            for (todo in dirList) {
                discoveredChild = todo != null && deleteRecursively(todo) && discoveredChild
            }
        }
        if (目录.delete()) {
            if (discoveredChild) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun recordPinRequestTime(serviceClass: Class<*>) {
        val lPrefHelper: PrefFile = PrefFileManager.instance.open("_RequestPinAppWidget")
        val edit = PrefEditor(lPrefHelper)
        val clsName: String = serviceClass.getName()
        edit.putBoolean(clsName, true)

        val clsName2 = clsName + "_lrt"
        edit.putLong(System.currentTimeMillis(), clsName2)
        edit.save(false)
    }

    @JvmStatic
    fun writeBytesToFile(file: File, data: ByteArray): Boolean {
        var fout: FileOutputStream? = null
        try {
            fout = FileOutputStream(file)
            if (Build.VERSION.SDK_INT >= 34) {
                file.setReadOnly()
            }
            fout.write(data)
            fout.flush()
        } catch (e: IOException) {
            return false
        } finally {
            StreamUtils.closeQuietly(fout)
        }
        return true
    }

    @JvmStatic
    fun ensureDirectory(path: File, requireWriting: Boolean) {
        if (requireWriting && path.exists() && !path.isDirectory) {
            path.delete()
        }
        if (!path.exists()) {
            path.mkdirs()
        }
    }

    @JvmStatic
    fun rememberIoPath(composer: UiComposer): StateValue {
        val sourceSlot: Any? = composer.nextSlot()
        val empty: SlotSentinel = Slots.EMPTY
        val source = (if (sourceSlot === empty) {
            PrefStates.observe(String::class.java, "io_path", "", KotlinTypes.kotlinClass(String::class.java), composer)
        } else {
            sourceSlot
        }) as PrefSource
        var initialSlot: Any? = composer.nextSlot()
        if (initialSlot === empty) {
            initialSlot = AppPrefs.read(
                "io_path",
                "",
                KotlinTypes.kotlinClass(String::class.java),
                KotlinTypes.kotlinType(String::class.java)
            ) as String
            composer.storeSlot(initialSlot)
        }
        return PrefStateCollector.collect(source, initialSlot, composer, 0)
    }

    @JvmStatic
    fun resolveFile(subdirName: String?, parentDir: File?, filename: String?): File? {
        if (TextUtils.isEmpty(subdirName) || TextUtils.isEmpty(filename)) {
            return null
        }
        val resolvedPath: File? = if (!TextUtils.isEmpty(subdirName)) {
            val path = File(parentDir, subdirName)
            ensureDirectory(path, false)
            path
        } else {
            null
        }
        return File(resolvedPath, filename)
    }
}
