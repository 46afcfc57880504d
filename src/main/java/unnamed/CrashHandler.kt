/*
 * Gathers UTF-8 codec routines and process-wide crash recovery. An instance's mode chooses between
 * hand-written byte loops (mode 0) and the JDK charset for decoding and encoding, and
 * encodedLength sizes output ahead of encodeUtf8. The companion's install picks a platform helper
 * by SDK level, hooks the main handler's callback by reflection and sets the default
 * uncaught-exception handler, keeping the dispatcher in static fields that the crash paths read.
 * After a main-looper crash, onMainLooperCrash notifies the application and loopMainLooperForever
 * re-enters Looper.loop endlessly, passing each escaping throwable to forwardFrameCrash. Other
 * companion methods start usage monitoring and read a preference as remembered composer state.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.lorsaza.gphone.uninstaller.bg.BgRecv
import com.lorsaza.gphone.uninstaller.job.UpdateMostUsedAppsWorker
import com.lorsaza.gphone.uninstaller.prefs.PrefsWnd
import java.lang.reflect.InvocationTargetException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import kotlin.reflect.typeOf
import androidx.compose.runtime.Composer
import com.google.protobuf.InvalidProtocolBufferException

/**
 * mode is fixed at construction: 0 selects the manual loops in decodeUtf8 and encodeUtf8, and any
 * other value selects the JDK charset paths.
 */
class Utf8Codec(@JvmField val mode: Byte) {

    // Decodes UTF-8 bytes, either by hand (mode 0) or through the JDK charset with a strictness check.
    @Throws(InvalidUtf8Exception::class)
    fun decodeUtf8(index: Int, bytes: ByteArray, size: Int): String? {
        when (mode.toInt()) {
            0 -> {
                var i = index
                // ORing the start, the size and the bytes left after the range gives a negative
                // result if any one of them is negative, so one test rejects bad ranges. For
                // example, a 10-byte array with index 8 and size 4 gives 10-8-4 = -2 and falls
                // through to the report and the null return.
                if ((i or size or (bytes.size - i - size)) >= 0) {
                    val limit = i + size
                    // Each input byte yields at most one char, and a four-byte sequence yields
                    // two, so size chars always suffice.
                    val chars = CharArray(size)
                    var count = 0
                    // ASCII fast path: bytes are copied straight across until the first byte with
                    // the high bit set, which is negative as a signed Byte.
                    while (i < limit) {
                        val b = bytes[i]
                        if (b < 0) {
                            break
                        }
                        i++
                        chars[count] = b.toInt().toChar()
                        count++
                    }
                    // Each pass consumes one whole sequence, chosen by the signed lead byte.
                    // Non-negative is ASCII, below -32 (0xE0) is a two-byte lead or a stray
                    // continuation byte, below -16 (0xF0) is a three-byte lead, and anything else
                    // is a four-byte lead.
                    while (i < limit) {
                        var next = i + 1
                        val b = bytes[i]
                        // After an ASCII byte, the inner loop keeps copying ASCII bytes so runs of
                        // plain text skip the branch tests.
                        if (b >= 0) {
                            var pos = count + 1
                            chars[count] = b.toInt().toChar()
                            while (next < limit) {
                                val b1 = bytes[next]
                                if (b1 < 0) {
                                    break
                                }
                                next++
                                chars[pos] = b1.toInt().toChar()
                                pos++
                            }
                            count = pos
                            i = next
                            continue
                        }
                        if (b < -32) {
                            if (next >= limit) {
                                throw InvalidUtf8Exception.create()
                            }
                            i += 2
                            val b1 = bytes[next]
                            val pos = count + 1
                            // -62 is 0xC2. Leads below it are continuation bytes or the overlong
                            // 0xC0/0xC1 forms, and all of them are rejected.
                            if (b < -62 || Utf8Bytes.isNotTrailingByte(b1)) {
                                throw InvalidUtf8Exception.create()
                            }
                            chars[count] = ((b1.toInt() and 0x3f) or ((b.toInt() and 0x1f) shl 6)).toChar()
                            count = pos
                            continue
                        }
                        if (b < -16) {
                            // Two more bytes are needed, so next must be at most limit - 2.
                            if (next >= limit - 1) {
                                throw InvalidUtf8Exception.create()
                            }
                            val third = i + 2
                            val b1 = bytes[next]
                            i += 3
                            val b2 = bytes[third]
                            val pos = count + 1
                            // Lead 0xE0 (-32) needs a second byte of at least 0xA0 to avoid
                            // overlong forms. Lead 0xED (-19) needs one below 0xA0 so the result
                            // is not a surrogate.
                            if (Utf8Bytes.isNotTrailingByte(b1) ||
                                b.toInt() == -32 && b1 < -96 ||
                                b.toInt() == -19 && b1 >= -96 ||
                                Utf8Bytes.isNotTrailingByte(b2)
                            ) {
                                throw InvalidUtf8Exception.create()
                            }
                            chars[count] = (((b1.toInt() and 0x3f) shl 6) or ((b.toInt() and 0xf) shl 12) or (b2.toInt() and 0x3f)).toChar()
                            count = pos
                            continue
                        }
                        if (next >= limit - 2) {
                            throw InvalidUtf8Exception.create()
                        }
                        val b1 = bytes[next]
                        val fourth = i + 3
                        val b2 = bytes[i + 2]
                        i += 4
                        val b3 = bytes[fourth]
                        val pos = count + 1
                        // The shifted sum is zero only for allowed lead/second-byte pairs. Lead
                        // 0xF0 with b1 = 0x80 gives -16 >> 30 = -1 (overlong). Lead 0xF4 with b1 =
                        // 0x90 gives 0x40000000 >> 30 = 1 (above U+10FFFF). Leads 0xF5 and up also
                        // give nonzero results.
                        if (Utf8Bytes.isNotTrailingByte(b1) ||
                            ((b1.toInt() + 112) + (b.toInt() shl 28)) shr 30 != 0 ||
                            Utf8Bytes.isNotTrailingByte(b2) ||
                            Utf8Bytes.isNotTrailingByte(b3)
                        ) {
                            throw InvalidUtf8Exception.create()
                        }
                        val codePoint = ((b1.toInt() and 0x3f) shl 12) or ((b.toInt() and 7) shl 18) or
                            ((b2.toInt() and 0x3f) shl 6) or (b3.toInt() and 0x3f)
                        // Split the supplementary code point into a surrogate pair.
                        chars[count] = ((codePoint ushr 10) + 55232).toChar()
                        chars[pos] = ((codePoint and 0x3ff) + 56320).toChar()
                        count += 2
                    }
                    return String(chars, 0, count)
                }
                // Out-of-range arguments throw, as protobuf's Utf8 range check does.
                throw ArrayIndexOutOfBoundsException(String.format("buffer length=%d, index=%d, size=%d", bytes.size, index, size))
                return null
            }
            else -> {
                val charset = StandardCharsets.UTF_8
                // This String constructor does not throw on malformed input, so the check below is
                // the only rejection in this branch. A result without U+FFFD skips the re-encode
                // entirely.
                val s = String(bytes, index, size, charset)
                // A replacement char is only acceptable if it was really in the input.
                if (s.indexOf('\uFFFD') >= 0 &&
                    !Arrays.equals(s.toByteArray(charset), Arrays.copyOfRange(bytes, index, size + index))
                ) {
                    throw InvalidUtf8Exception.create()
                }
                return s
            }
        }
    }

    // Encodes into out[offset, offset + length) and returns the position after the last written byte.
    fun encodeUtf8(s: String, out: ByteArray, offset: Int, length: Int): Int {
        when (mode.toInt()) {
            0 -> {
                val utf16Length = s.length
                val limit = offset + length
                var i = 0
                // ASCII fast path, one byte per char. If it stops only because the window is full,
                // the general loop meets an ASCII char with pos == limit, misses both room tests
                // and throws from the surrogate branch.
                while (i < utf16Length) {
                    val j = i + offset
                    if (j >= limit) {
                        break
                    }
                    val c = s[i]
                    if (c >= '\u0080') {
                        break
                    }
                    out[j] = c.code.toByte()
                    i++
                }
                var pos: Int
                // When every char was ASCII, the result is simply offset plus the string length.
                if (i == utf16Length) {
                    pos = offset + utf16Length
                } else {
                    pos = offset + i
                    while (i < utf16Length) {
                        val c = s[i]
                        if (c < '\u0080' && pos < limit) {
                            out[pos] = c.code.toByte()
                            pos++
                        } else if (c < '\u0800' && pos <= limit - 2) {
                            val next = pos + 1
                            out[pos] = ((c.code ushr 6) or 0x3c0).toByte()
                            pos += 2
                            out[next] = ((c.code and 0x3f) or 0x80).toByte()
                        } else {
                            // This branch is reached for surrogates, or for a char needing three
                            // bytes when fewer than three remain.
                            if (c >= '\ud800' && '\udfff' >= c || pos > limit - 3) {
                                // With at least four bytes of room, a valid high/low pair becomes
                                // one four-byte sequence and both chars are consumed. A lone or
                                // reversed surrogate hands the whole string to encodeWithJdk,
                                // which re-encodes from offset.
                                if (pos <= limit - 4) {
                                    i++
                                    if (i != s.length) {
                                        val low = s[i]
                                        if (Character.isSurrogatePair(c, low)) {
                                            val codePoint = Character.toCodePoint(c, low)
                                            out[pos] = ((codePoint ushr 18) or 0xf0).toByte()
                                            out[pos + 1] = (((codePoint ushr 12) and 0x3f) or 0x80).toByte()
                                            val last = pos + 3
                                            out[pos + 2] = (((codePoint ushr 6) and 0x3f) or 0x80).toByte()
                                            pos += 4
                                            out[last] = ((codePoint and 0x3f) or 0x80).toByte()
                                            i++
                                            continue
                                        }
                                    }
                                    return encodeWithJdk(s, out, offset, length)
                                }
                                // Without room, an unpaired surrogate still goes to the JDK path;
                                // every other case throws ArrayIndexOutOfBoundsException.
                                if ('\ud800' <= c && c <= '\udfff') {
                                    i++
                                    if (i == s.length || !Character.isSurrogatePair(c, s[i])) {
                                        return encodeWithJdk(s, out, offset, length)
                                    }
                                }
                                throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
                            }
                            // Three-byte form for the rest of the BMP; 0x1e0 truncates to the 0xE0
                            // lead. For example, '€' (U+20AC) becomes 0xE2 0x82 0xAC.
                            out[pos] = ((c.code ushr 12) or 0x1e0).toByte()
                            val last = pos + 2
                            out[pos + 1] = (((c.code ushr 6) and 0x3f) or 0x80).toByte()
                            pos += 3
                            out[last] = ((c.code and 0x3f) or 0x80).toByte()
                        }
                        i++
                    }
                }
                return pos
            }
            else -> return encodeWithJdk(s, out, offset, length)
        }
    }

    // The CharSequence forms ProtoWriter calls through Utf8Utils.UTF8_ENCODER: the same as encodeUtf8 and
    // encodedLength on the sequence's text.
    fun encodeUtf8(sequence: CharSequence, out: ByteArray, offset: Int, length: Int): Int =
        encodeUtf8(sequence.toString(), out, offset, length)

    fun encodedUtf8Length(sequence: CharSequence): Int = encodedLength(sequence.toString())

    // Number of bytes the string takes when encoded as UTF-8.
    fun encodedLength(s: String): Int {
        val utf16Length = s.length
        var i = 0
        // Skips the ASCII prefix. The count starts at the UTF-16 length, and only the extra bytes
        // per char are added.
        while (i < utf16Length && s[i] < '\u0080') {
            i++
        }
        var utf8Length = utf16Length
        while (i < utf16Length) {
            val c = s[i]
            if (c < '\u0800') {
                // (127 - code) ushr 31 is 1 for U+0080..U+07FF and 0 for ASCII, which adds the
                // second byte without a branch. For example, 'é' (233) gives -106, whose sign bit
                // is set.
                utf8Length += (127 - c.code) ushr 31
                i++
                continue
            }
            // From the first char at or above U+0800, the rest is measured by
            // Utf8Utils.utf8Length starting at i, and the loop ends. If that throws
            // UnpairedSurrogateException, the length of the JDK encoding is returned instead.
            try {
                utf8Length += Utf8Utils.utf8Length(i, s)
            } catch (e: UnpairedSurrogateException) {
                return s.toByteArray(StandardCharsets.UTF_8).size
            }
            break
        }
        // A sum smaller than the UTF-16 length is treated as Int overflow. For example, a true
        // length of 2^31 + 5 reads as -2147483643, and adding 2^32 in the report restores it
        // before 0 is returned.
        if (utf8Length >= utf16Length) {
            return utf8Length
        }
        // The length wrapped around past Int.MAX_VALUE.
        throw IllegalArgumentException("UTF-8 length does not fit in int: " + (utf8Length + 4294967296L))
    }

    companion object {
        /**
         * Set once by install, with the class chosen by SDK level.
         */
        @JvmField
        var sUncaughtExceptionDispatcherHelper: MessageHandler? = null

        /**
         * Stored by install. forwardFrameCrash and onMainLooperCrash return at once while it is
         * null, and loopMainLooperForever posts its delayed task only when it is set.
         */
        @JvmField
        var sUncaughtExceptionDispatcher: Dispatcher? = null

        /**
         * Set by loopMainLooperForever and never cleared in this class, so onMainLooperCrash
         * enters the endless loop at most once.
         */
        @JvmField
        var sMainLooperTmpCrashing = false

        /**
         * Set at the start of a successful install and never cleared in this class, so install
         * runs its body at most once.
         */
        @JvmField
        var sInstalled = false


        @JvmStatic
        fun startUsageMonitoring(wnd: PrefsWnd, quiet: Boolean) {
            PrefsEditor.loadAppList(wnd, false)
            MostUsedAppsScheduler.scheduleDailyRefresh(wnd)
            // The reminder preference defaults to true. Only when it reads false and quiet is off
            // is it switched to true and the message shown, so later calls skip the message.
            if (!quiet) {
                val reminderOn = AppPrefs.get("today_usage_reminder", true) as Boolean
                if (!reminderOn) {
                    AppPrefs.put(true, "today_usage_reminder")
                    MessageDialogFragment.showMessage(wnd, null, wnd.getString(2131886966))
                }
            }
            // Ask the background receiver to switch its service to foreground mode.
            val intent = Intent(wnd, BgRecv::class.java)
            intent.action = "com.lorsaza.gphone.uninstaller.ActionStartForegroundModeOfBgSrvc"
            intent.putExtra("s", 3)
            ReceiverHelper.sendBroadcastSafely(wnd, intent)
        }

        // Replaces the callback of ActivityThread's main handler through reflection.
        @JvmStatic
        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchFieldException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        fun installMainHandlerCallback() {
            // Each lookup targets hidden members of ActivityThread and Handler. A failure surfaces
            // as one of the declared reflection exceptions, and the handler's callback changes
            // only at the final set.
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val activityThread = activityThreadClass.getDeclaredMethod("currentActivityThread").invoke(null)
            val handlerField = activityThreadClass.getDeclaredField("mH")
            handlerField.isAccessible = true
            val handler = handlerField.get(activityThread) as Handler
            val callbackField = Handler::class.java.getDeclaredField("mCallback")
            callbackField.isAccessible = true
            // The new callback is given the handler it is attached to, and any callback already
            // there is overwritten.
            callbackField.set(handler, MainHandlerCallback(handler, 0.toByte()))
        }

        @JvmStatic
        fun install(dispatcher: Dispatcher?) {
            // Returns at once when the hidden-API check fails or on a repeat call. sInstalled is
            // set before the reflection step, so a failure there still blocks later attempts and
            // leaves the default uncaught-exception handler untouched.
            if (!HiddenApiChecker.isHiddenApiEnabled() || sInstalled) {
                return
            }
            sInstalled = true
            sUncaughtExceptionDispatcher = dispatcher
            // SDK 28 and up, 26–27, 24–25 and all older levels each get their own helper class.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sUncaughtExceptionDispatcherHelper = ActivityTokenHelper(9)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                sUncaughtExceptionDispatcherHelper = ActivityWindowHelper(16.toByte())
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                sUncaughtExceptionDispatcherHelper = SocketPlatform(8)
            } else {
                sUncaughtExceptionDispatcherHelper = ActivityTokenHelper(8)
            }
            try {
                installMainHandlerCallback()
            } catch (th: Throwable) {
                return
            }
            // The default handler is replaced only after the main-handler hook succeeded.
            Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionDispatcherHelper(0.toByte()))
        }

        // Hands crashes thrown from Choreographer.doFrame to the dispatcher's handler.
        @JvmStatic
        fun forwardFrameCrash(th: Throwable?) {
            if (th == null || sUncaughtExceptionDispatcher == null) {
                return
            }
            val stackTrace = th.stackTrace ?: return
            // Scans from the last frame toward the first, checking at most the 20 outermost
            // frames. With 50 frames, it looks at indexes 49 down to 30.
            var index = stackTrace.size - 1
            while (index > -1 && stackTrace.size - index <= 20) {
                val element = stackTrace[index]
                if (("android.view.Choreographer" == element.className) &&
                    ("Choreographer.java" == element.fileName) &&
                    ("doFrame" == element.methodName)
                ) {
                    val dispatcher = sUncaughtExceptionDispatcher!!
                    try {
                        // The dispatcher's default handler runs under the Dispatcher class lock
                        // with the main thread as the crashing thread. Anything it throws is
                        // swallowed, and the scan ends after the first match either way.
                        synchronized(Dispatcher::class.java) {
                            val handler = dispatcher.defaultHandler as Thread.UncaughtExceptionHandler?
                            handler?.uncaughtException(Looper.getMainLooper().thread, th)
                        }
                        return
                    } catch (th2: Throwable) {
                        return
                    }
                }
                index--
            }
        }

        @JvmStatic
        fun onMainLooperCrash(th: Throwable) {
            // Skips when no dispatcher is set or the endless loop is already running, so crashes
            // inside that loop never re-enter here.
            if (sUncaughtExceptionDispatcher == null || sMainLooperTmpCrashing) {
                return
            }
            val thread: Thread = Looper.getMainLooper().thread
            try {
                // The application is told only if its instance exists. Errors from onAppCrash are
                // ignored so the looper restart still happens.
                if (BaseApplication.isInstanceCreated()) {
                    BaseApplication.getInstance().onAppCrash(thread, th)
                }
            } catch (ignored: Throwable) {
            }
            // Never returns; the looper is re-entered on top of the current call stack.
            loopMainLooperForever()
        }

        // Collects the "mua_noty" preference as state, keeping its flow and initial value in the remembered slots.
        @JvmStatic
        fun rememberMuaNotyState(composer: Composer): androidx.compose.runtime.State<*> {
            // The first remembered value is the flow and the second is the initial preference
            // value. When a slot reads as EMPTY, its value is created, and the initial value is
            // stored back with updateRememberedValue, so the preference store is read only while
            // that slot is empty.
            val default = false
            val empty = Composer.Empty
            val cachedFlow = composer.rememberedValue()
            val flow = (if (cachedFlow === empty) {
                PrefFlows.rememberPrefFlow(java.lang.Boolean.TYPE, "mua_noty", default, Boolean::class, composer)
            } else {
                cachedFlow
            }) as kotlinx.coroutines.flow.Flow<*>
            var initial = composer.rememberedValue()
            if (initial === empty) {
                initial = AppPrefs.get("mua_noty", default) as Boolean
                composer.updateRememberedValue(initial)
            }
            return StateCollector.collectAsState(flow, initial, composer, 0)
        }

        @JvmStatic
        fun encodeWithJdk(s: String, out: ByteArray, offset: Int, length: Int): Int {
            // Encodes the whole string first, then copies it to offset. The result is the position
            // after the copy, matching encodeUtf8's contract.
            val bytes = s.toByteArray(StandardCharsets.UTF_8)
            if (bytes.size > length) {
                throw ArrayIndexOutOfBoundsException("Not enough space in output buffer to encode UTF-8 string")
            }
            System.arraycopy(bytes, 0, out, offset, bytes.size)
            return offset + bytes.size
        }

        // Keeps the main thread alive by re-entering the looper after every crash.
        @JvmStatic
        fun loopMainLooperForever(): Nothing {
            // Set first so that onMainLooperCrash ignores crashes from here on.
            sMainLooperTmpCrashing = true
            if (sUncaughtExceptionDispatcher != null) {
                try {
                    // The task is posted with a one-second delay and only when a dispatcher is
                    // set; a failure to post is ignored.
                    AdSdkInit.scheduleDelayed(ExitTask(3), 1000L)
                } catch (th: Throwable) {
                }
            }
            while (true) {
                try {
                    // Whether Looper.loop returns or throws, it is entered again so the main
                    // thread keeps processing messages. Each throwable goes to forwardFrameCrash,
                    // which reaches the handler only for doFrame crashes.
                    Looper.loop()
                } catch (th2: Throwable) {
                    forwardFrameCrash(th2)
                }
            }
        }
    }
}
