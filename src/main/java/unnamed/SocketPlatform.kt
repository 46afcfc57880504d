/*
 * Bundles unrelated helpers in one class with seven shared level instances: a JSON color reader,
 * Conscrypt socket matching and OkHttp adapter lookup, message callbacks that finish an activity
 * through reflection, a pinned-apps loader, and URL percent-encoding, decoding and query-splitting
 * helpers. The instances differ only by level, which only toString reads. The message callbacks
 * pull an IBinder from a field of message.obj and pass it to finishActivity, and they swallow
 * every failure. The companion helpers keep no state apart from initialized.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import android.os.Message
import com.airbnb.lottie.parser.moshi.JsonReader
import kotlinx.coroutines.withContext
import okhttp3.Protocol
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okio.Buffer
import java.io.EOFException
import java.lang.reflect.InvocationTargetException
import javax.net.ssl.SSLSocket

class SocketPlatform(val level: Int) : ValueReader, ContextKey, MessageHandler,
    DeferredSocketAdapterFactory {

    /**
     * Only level 29 gets the fixed name; every other level, including the seven companion
     * instances, falls back to super.toString().
     */
    override fun toString(): String = when(level) {
        29 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    suspend fun queryItems(context: Context): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        // withContext suspends until ItemQueryBlock finishes on the IO dispatcher, so whatever it
        // adds to list is in place when list is returned.
        withContext(AppDispatchers.IO, ItemQueryBlock(context, list, 1))
        return list
    }

    override fun onStart(message: Message) = finishActivityFromArg1(message)

    override fun matches(socket: SSLSocket): Boolean {
        // Matching is by class-name prefix only; the trailing dot limits it to classes inside that
        // package or its subpackages.
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt" + ".")
    }

    override fun onStop(message: Message) = finishActivityFromArg1(message)

    override fun onError(message: Message) = finishActivityFromArg1(message)

    override fun readColor(reader: JsonReader, scale: Float): Any {
        // Accepts three or four numbers either bare or wrapped in an array; alpha is optional and
        // defaults to 1.0.
        val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if (isArray) reader.beginArray()
        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        var a = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextDouble() else 1.0
        if (isArray) reader.endArray()
        // Scaling from 0–1 to 0–255 happens only when all three colour channels are at most 1, and
        // alpha is scaled only if it is also at most 1; e.g. [1, 0.5, 0] becomes argb(255, 255,
        // 127, 0) after toInt truncation, while [255, 128, 0] stays unscaled and gives argb(1,
        // 255, 128, 0).
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255
            g *= 255
            b *= 255
            if (a <= 1) a *= 255
        }
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    @Throws(NoSuchMethodException::class)
    override fun createAdapter(socket: SSLSocket): SocketAdapter? {
        // First let's find in the actual class:
        var klass: Class<in SSLSocket> = socket.javaClass
        // Walks up from the socket's own class, so a subclass of OpenSSLSocketImpl resolves to
        // that base class, and the adapter is built for the matched class rather than the socket's
        // class.
        do {
            if (klass.simpleName == "OpenSSLSocketImpl") return AndroidSocketAdapter(klass)
            // Reaching a class with no superclass ends the walk, and the method logs and returns
            // null.
            klass = klass.superclass ?: run {
                DebugLog.d(null, "No OpenSSLSocketImpl superclass of socket of type " + socket.javaClass)
                return null
            }
        } while (true)
    }

    /**
     * Unlike the other three callbacks, this one reads a field named token; a reflection or cast
     * failure, or a null obj, ends silently with nothing finished.
     */
    override fun onDone(message: Message) {
        try {
            val obj = message.obj
            val field = obj.javaClass.getDeclaredField("token")
            field.isAccessible = true
            val binder = field.get(obj) as IBinder
            finishActivity(binder)
        } catch (e: Throwable) {
        }
    }

    /**
     * LEVEL_5's role for ManagePinnedAppsViewModel (the pinned-apps manager): the pinned packages ("apps" in
     * the "pinned_apps" preferences) that are still installed, as PseudoAppObj rows with their
     * current labels, sorted like the pinned list (SortByKeyComparator(6): by label).
     */
    fun loadIntents(context: Context?): ArrayList<com.lorsaza.gphone.uninstaller.comm.PseudoAppObj> {
        val result = ArrayList<com.lorsaza.gphone.uninstaller.comm.PseudoAppObj>()
        // A null context gives an empty list rather than an error.
        val ctx = context ?: return result
        @Suppress("UNCHECKED_CAST")
        val pinned = com.lorsaza.gphone.uninstaller.pref.MultiProcessPreferencesManager.getPreferences(ctx, "pinned_apps")
            .getStringSet("apps", emptySet<String>()) as Set<String>? ?: emptySet()
        val pm = ctx.packageManager
        for (packageName in pinned) {
            val info = try {
                // A package that is no longer installed makes this throw, so it is skipped and
                // never reaches the result.
                pm.getApplicationInfo(packageName, 0)
            } catch (e: Exception) {
                continue
            }
            val app = com.lorsaza.gphone.uninstaller.comm.PseudoAppObj(packageName, info.loadLabel(pm).toString())
            app.installed = true
            result.add(app)
        }
        // Zero or one row needs no ordering, so the comparator is not built.
        if (result.size > 1) {
            result.sortWith(SortByKeyComparator(6))
        }
        return result
    }

    companion object {
        /**
         * Seven shared instances that differ only in level.
         */
        val LEVEL_1: SocketPlatform = SocketPlatform(1)
        val LEVEL_2: SocketPlatform = SocketPlatform(2)
        val LEVEL_3: SocketPlatform = SocketPlatform(3)
        val LEVEL_4: SocketPlatform = SocketPlatform(4)
        val LEVEL_5: SocketPlatform = SocketPlatform(5)
        val LEVEL_6: SocketPlatform = SocketPlatform(6)
        val LEVEL_7: SocketPlatform = SocketPlatform(7)

        val isDalvik: Boolean
            get() = "Dalvik" == System.getProperty("java.vm.name")

        @Throws(EOFException::class)
        fun encodeStrings(protocols: List<Protocol>): ByteArray {
            val result: Buffer = Buffer()
            for (protocol in toProtocolStrings(protocols)) {
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            // Passing the full size drains the whole buffer into the array.
            return result.readByteArray(result.size)
        }

        /**
         * spaceAsPlus is a bit set: 1 moves the start to 0, 2 moves the end to the full length,
         * and setting 8, 16, 32 or 64 turns off replaceSpaceWithPlus, approveBackslashes,
         * prohibitPlus or approveUnicode; with 0 all four are on.
         */
        fun percentEncode(
            beginInclusive: Int, endExclusive: Int, spaceAsPlus: Int,
            encoded: String, allowedChars: String
        ): String {
            var beginInclusive = beginInclusive
            var endExclusive = endExclusive
            if ((spaceAsPlus and 1) != 0) {
                beginInclusive = 0
            }
            if ((spaceAsPlus and 2) != 0) {
                endExclusive = encoded.length
            }
            val replaceSpaceWithPlus = (spaceAsPlus and 8) == 0
            val approveBackslashes = (spaceAsPlus and 16) == 0
            val prohibitPlus = (spaceAsPlus and 32) == 0
            val approveUnicode = (spaceAsPlus and 64) == 0
            var p = beginInclusive
            // The fast path looks for the first code point that needs a change; if it finds none,
            // the range is returned as a substring and no buffer is built.
            while (p < endExclusive) {
                val codePoint = encoded.codePointAt(p)
                // A code point is kept unless it is a control character, DEL, non-ASCII while
                // approveUnicode is off, or listed in allowedChars; a '%' is also changed unless
                // replaceSpaceWithPlus is on and either approveBackslashes is off or a valid %XX
                // starts there, and a '+' is changed while prohibitPlus is on.
                if (codePoint >= 0x20 && codePoint != 0x7f && (codePoint < 0x80 || approveUnicode) && !allowedChars.contains(
                        codePoint.toChar()
                    ) && (codePoint != '%'.code || replaceSpaceWithPlus && (!approveBackslashes || isPercentEncodedAt(
                        p,
                        endExclusive,
                        encoded
                    ))) && (codePoint != '+'.code || !prohibitPlus)
                ) {
                    p += Character.charCount(codePoint)
                } else {
                    // Example: "a b" with allowedChars " " and flags 3 keeps 'a', turns the listed
                    // space into %20 here and gives "a%20b".
                    val out = Buffer()
                    // Everything before the first change is copied verbatim, and the loop below
                    // starts again at that same code point.
                    out.writeUtf8(encoded, beginInclusive, p)
                    var codePointBuffer: Buffer? = null
                    while (p < endExclusive) {
                        val codePoint = encoded.codePointAt(p)
                        // With replaceSpaceWithPlus on, tab, LF, FF and CR are dropped rather than
                        // encoded.
                        if (replaceSpaceWithPlus && (codePoint == 0x9 || codePoint == 0xa || codePoint == 0xc || codePoint == 0xd)) {
                            // Skip this character.
                        } else if (codePoint == '+'.code && prohibitPlus) {
                            out.writeUtf8(if (replaceSpaceWithPlus) "+" else "%2B")
                        } else if (codePoint < 0x20 || codePoint == 0x7f || (codePoint >= 0x80 && !approveUnicode) || allowedChars.contains(
                                codePoint.toChar()
                            )
                            || (codePoint == '%'.code && (!replaceSpaceWithPlus || approveBackslashes && !isPercentEncodedAt(
                                p,
                                endExclusive,
                                encoded
                            )))
                        ) {
                            // Percent encode this character.
                            if (codePointBuffer == null) {
                                codePointBuffer = Buffer()
                            }

                            // Encoding works per UTF-8 byte: U+00E9 gives bytes C3 A9, written as
                            // %C3%A9.
                            codePointBuffer.writeUtf8CodePoint(codePoint)

                            while (!codePointBuffer.exhausted()) {
                                val b = codePointBuffer.readByte().toInt()
                                out.writeByte('%'.code)
                                // Masking with 0xff before the shift gives the high nibble of the
                                // signed byte, so 0xC3, read as -61, still indexes 12.
                                out.writeByte(HexDigits.UPPER[(b and 0xff shr 4) and 0xf].code)
                                out.writeByte(HexDigits.UPPER[b and 0xf].code)
                            }
                        } else {
                            out.writeUtf8CodePoint(codePoint)
                        }
                        p += Character.charCount(codePoint)
                    }
                    return out.readUtf8()
                }
            }
            // This is reached only when every code point in the range passed the fast-path test.
            return encoded.substring(beginInclusive, endExclusive)
        }

        fun isPercentEncodedAt(p: Int, limit: Int, encoded: String): Boolean {
            // True only when a '%' has two hex digits after it and both lie before limit; hexDigit
            // returning -1 marks a non-hex character, so "%4G", or a "%4" cut off by limit, gives
            // false.
            return p + 2 < limit && encoded[p] == '%' && (HeaderParser.hexDigit(encoded[p + 1]) != -1 && HeaderParser.hexDigit(
                encoded[p + 2]
            ) != -1)
        }

        /**
         * Returns a flat list that alternates name and value, with null as the value of a name
         * that has no '='; e.g. "a=1&b" gives [a, 1, b, null], and "a&b=2" gives [a, null, b, 2].
         */
        fun parseQueryString(queryString: String): List<String?> {
            val result: MutableList<String?> = ArrayList<String?>()
            var pos = 0
            val limit = queryString.length
            // Using <= lets an empty string or a trailing '&' still add one empty name with a null
            // value.
            while (pos <= limit) {
                var ampersandOffset: Int = queryString.indexOf('&', pos)
                if (ampersandOffset == -1) ampersandOffset = limit

                // indexOf searches the whole remainder, so an '=' that lies past the next '&'
                // belongs to a later pair.
                val equalsOffset: Int = queryString.indexOf('=', pos)
                if (equalsOffset == -1 || equalsOffset > ampersandOffset) {
                    // No '=' or found after '&': name only.
                    result.add(queryString.substring(pos, ampersandOffset))
                    result.add(null)
                } else {
                    // Name and value.
                    result.add(queryString.substring(pos, equalsOffset))
                    result.add(queryString.substring(equalsOffset + 1, ampersandOffset))
                }
                pos = ampersandOffset + 1
            }
            return result
        }

        /**
         * plusIsSpace is a bit set: 1 moves the start to 0, 2 moves the end to the full length,
         * and 4 stops '+' from becoming a space.
         */
        fun percentDecode(encoded: String, beginInclusive: Int, endExclusive: Int, plusIsSpace: Int): String {
            var beginInclusive = beginInclusive
            var endExclusive = endExclusive
            if ((plusIsSpace and 1) != 0) {
                beginInclusive = 0
            }
            if ((plusIsSpace and 2) != 0) {
                endExclusive = encoded.length
            }
            val convertPlus = (plusIsSpace and 4) == 0

            // Finds the first percent encoded character.
            var i = beginInclusive
            // The fast path returns a plain substring when the range holds no '%' and no '+' that
            // needs conversion.
            while (i < endExclusive) {
                val c = encoded[i]
                if (c == '%' || (c == '+' && convertPlus)) {
                    // Slow path: the character at i requires decoding!
                    val out = Buffer()
                    out.writeUtf8(encoded, beginInclusive, i)
                    var codePoint: Int
                    while (i < endExclusive) {
                        codePoint = encoded.codePointAt(i)
                        // Only a '%' followed by two hex digits inside the range is decoded; a
                        // trailing "%4" or a "%zz" is copied as typed.
                        if (codePoint == '%'.code && i + 2 < endExclusive) {
                            val d1 = HeaderParser.hexDigit(encoded[i + 1])
                            val d2 = HeaderParser.hexDigit(encoded[i + 2])
                            if (d1 != -1 && d2 != -1) {
                                // Decoded bytes go into the buffer raw and readUtf8 decodes them
                                // together, so "a%C3%A9+b" with flags 0 yields "aé b".
                                out.writeByte((d1 shl 4) + d2)
                                i += Character.charCount(codePoint)
                                i += 2
                                continue
                            }
                        } else if (codePoint == '+'.code && convertPlus) {
                            out.writeByte(' '.code)
                            i++
                            continue
                        }
                        out.writeUtf8CodePoint(codePoint)
                        i += Character.charCount(codePoint)
                    }
                    return out.readUtf8()
                }
                i++
            }
            return encoded.substring(beginInclusive, endExclusive)
        }

        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        /**
         * Calls ActivityManagerNative.getDefault().finishActivity(binder, 0, null, 0) by
         * reflection; getDeclaredMethod searches only the runtime class of the returned object, so
         * the method must be declared there and not only inherited.
         */
        fun finishActivity(binder: IBinder) {
            val activityMgrClass = Class.forName("android.app.ActivityManagerNative")

            val getDefaultMethod = activityMgrClass.getDeclaredMethod("getDefault", *arrayOfNulls(0))
            val activityMgr = getDefaultMethod.invoke(null, *arrayOfNulls(0))
            val finishActivity = activityMgr.javaClass.getDeclaredMethod(
                "finishActivity",
                *arrayOf<Class<*>>(
                    IBinder::class.java,
                    Int::class.javaPrimitiveType!!,
                    Intent::class.java,
                    Int::class.javaPrimitiveType!!
                )
            )

            finishActivity.invoke(activityMgr, binder, 0, null, 0)
        }

        fun finishActivityFromArg1(message: Message) {
            try {
                val obj = message.obj
                // The binder comes from a field named arg1 declared on obj's own class, not from
                // Message.arg1; every failure, including a null obj, is swallowed.
                val field = obj.javaClass.getDeclaredField("arg1")
                field.isAccessible = true
                val binder = field.get(obj) as IBinder
                finishActivity(binder)
            } catch (e: Throwable) {
            }
        }

        fun toProtocolStrings(protocols: List<Protocol>): List<String> {
            val result = ArrayList<String>()
            for (protocol in protocols) {
                // The other protocols keep their order, each written as its toString value.
                if (protocol === Protocol.HTTP_1_0) continue  // No HTTP/1.0 in protocols.
                result.add(protocol.toString())
            }
            return result
        }

        @Volatile
        var initialized: Boolean =
            false
    }
}
