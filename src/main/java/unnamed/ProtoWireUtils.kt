/*
 * Decodes protocol-buffer wire data held in byte arrays, picks and loads Compose resources for the
 * current device configuration, and sets grouped session figures as Firebase Analytics user
 * properties. The parsing functions share one ParseContext: each reader returns the next read
 * position and leaves its decoded value in ctx.intValue, ctx.longValue or ctx.message, so a caller
 * must read that field before the next read overwrites it. Nested and group parsing raise
 * ctx.depth, check it with checkRecursionDepth and lower it afterwards. Errors go through
 * ExceptionThrower.throwChecked, with 0 returned on paths that continue past it.
 * localizedResourceString builds a WidgetSession from locale, night mode and density, and
 * resolveResource uses such a session to pick exactly one resource entry and load it through a
 * cache.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(org.jetbrains.compose.resources.ExperimentalResourceApi::class, org.jetbrains.compose.resources.InternalResourceApi::class)

package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.protobuf.InvalidProtocolBufferException as ProtoParseException
import com.google.protobuf.Internal.IntList
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
// The resource lookup below is the app's copy of Compose Multiplatform resources (stringResource,
// getResourceItemByEnvironment, getStringItem): its names point at the library's classes.
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.platform.LocalConfiguration as LocalDeviceConfiguration
import androidx.compose.ui.platform.LocalDensity as LocalScreenDensity
import kotlinx.coroutines.runBlocking as blockOn
import org.jetbrains.compose.resources.AsyncCache
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.RegionQualifier
import org.jetbrains.compose.resources.ThemeQualifier
import org.jetbrains.compose.resources.StringItem
import org.jetbrains.compose.resources.getStringItem
import org.jetbrains.compose.resources.DensityQualifier as ScreenDensity
import org.jetbrains.compose.resources.LocalComposeEnvironment as LocalResourceEnvironment
import org.jetbrains.compose.resources.LocalResourceReader as LocalSharedConfig
import org.jetbrains.compose.resources.PreviewContextConfigurationEffect as EnsureResourceReader
import org.jetbrains.compose.resources.ResourceEnvironment as WidgetSession
import org.jetbrains.compose.resources.ResourceItem as EntryItem
import org.jetbrains.compose.resources.ResourceReader as ResourceLoader
import org.jetbrains.compose.resources.StringResource as ResourceSet

object ProtoWireUtils {

    /**
     * Finishes a varint whose first byte had its high bit set: firstByte is that byte as a signed
     * Int and pos points just past it. Each later byte adds 7 bits at shifts 7, 14, 21 and 28, and
     * a non-negative byte ends the value. Example: bytes 0xAC 0x02 give 0x2C, then 0x02 shl 7 =
     * 256, so ctx.intValue is 300 and pos + 1 is returned.
     */
    fun readVarint32Fallback(firstByte: Int, pos: Int, ctx: ParseContext, buffer: ByteArray): Int {
        var bytes = pos
        var result = firstByte and 0x7F
        var b: Byte
        b = buffer[bytes++]
        if (b >= 0) {
            // A non-negative byte has its high bit clear, so it is OR-ed in without a mask.
            ctx.intValue = result or (b.toInt() shl 7)
            return bytes
        }
        // Masking with 0x7F drops both the continuation bit and the sign extension of the negative
        // byte.
        result = result or (b.toInt() and 0x7F shl 7)
        b = buffer[bytes++]
        if (b >= 0) {
            ctx.intValue = result or (b.toInt() shl 14)
            return bytes
        }
        result = result or (b.toInt() and 0x7F shl 14)
        b = buffer[bytes++]
        if (b >= 0) {
            ctx.intValue = result or (b.toInt() shl 21)
            return bytes
        }
        result = result or (b.toInt() and 0x7F shl 21)
        b = buffer[bytes++]
        // The fifth byte is stored before its continuation bit is checked, because shl 28 pushes
        // all but its low four bits out of the Int.
        ctx.intValue = result or (b.toInt() shl 28)
        if (b >= 0) {
            return bytes
        }
        // Varints longer than five bytes, such as a sign-extended negative int32, are consumed
        // without changing the value, so the returned position lands after the whole varint.
        while (buffer[bytes++] < 0) { /* skip trailing continuation bytes */ }
        return bytes
    }

    /**
     * Reads a length-delimited field: length holds the position just past the size varint and end
     * holds the payload size. Example: bytes 03 61 62 63 at pos 0 give length 1 and end 3, so the
     * three bytes from index 1 are copied into ctx.message and 4 is returned.
     */
    @Throws(ProtoParseException::class)
    fun readBytes(buffer: ByteArray, pos: Int, ctx: ParseContext): Int {
        val length = readVarint32(buffer, pos, ctx)
        val end = ctx.intValue

        if (end < 0) {
            ExceptionThrower.throwChecked("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            return 0
        }

        // Comparing against buffer.size - length avoids overflowing a length + end sum when end is
        // very large.
        if (end > buffer.size - length) {
            ExceptionThrower.throwChecked("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            return 0
        }

        // A zero size uses the shared ByteChunk.EMPTY instead of copying.
        if (end == 0) {
            ctx.message = ByteChunk.EMPTY
        } else {
            ctx.message = ByteChunk.copyFrom(length, buffer, end)
        }

        return length + end
    }

    /**
     * Builds a Long from eight bytes, least significant first; each byte is masked with 0xFF so
     * its sign does not spread into the higher bits.
     */
    fun readLittleEndianLong(arr: ByteArray, offset: Int): Long {
        return (arr[offset].toLong() and 0xFFL) or
            ((arr[offset + 1].toLong() and 0xFFL) shl 8) or
            ((arr[offset + 2].toLong() and 0xFFL) shl 16) or
            ((arr[offset + 3].toLong() and 0xFFL) shl 24) or
            ((arr[offset + 4].toLong() and 0xFFL) shl 32) or
            ((arr[offset + 5].toLong() and 0xFFL) shl 40) or
            ((arr[offset + 6].toLong() and 0xFFL) shl 48) or
            ((arr[offset + 7].toLong() and 0xFFL) shl 56)
    }

    /**
     * Same as readLittleEndianLong but for four bytes, giving an Int.
     */
    fun readLittleEndianInt(buffer: ByteArray, pos: Int): Int {
        val b1 = buffer[pos].toInt() and 0xFF
        val b2 = buffer[pos + 1].toInt() and 0xFF
        val b3 = buffer[pos + 2].toInt() and 0xFF
        val b4 = buffer[pos + 3].toInt() and 0xFF
        return b1 or (b2 shl 8) or (b3 shl 16) or (b4 shl 24)
    }

    /**
     * Decodes a varint of up to 64 bits into ctx.longValue and returns the position after its last
     * byte. Example: 0x96 0x01 gives 0x16 or (1 shl 7) = 150, returning pos + 2.
     */
    fun readVarint64(b: ByteArray, pos: Int, ctx: ParseContext): Int {
        var p = pos
        val first = b[p++].toLong()
        // Bytes are signed, so a non-negative first byte is a whole one-byte value.
        if (first >= 0L) {
            ctx.longValue = first
            return p
        }
        var current = b[p++]
        var result = (first and 0x7FL) or ((current.toInt() and 0x7F).toLong() shl 7)
        var shift = 7
        // Each further byte adds 7 bits at the next shift until a byte with its high bit clear.
        while (current < 0) {
            current = b[p++]
            shift += 7
            result = result or ((current.toInt() and 0x7F).toLong() shl shift)
        }
        ctx.longValue = result
        return p
    }

    /**
     * Reads a packed repeated int32: a byte-count varint, then varints until that many bytes are
     * consumed, each appended to out, which must be an IntList or the cast throws. Example: 03 01
     * 02 03 at pos 0 appends 1, 2, 3 and returns 4.
     */
    @Throws(ProtoParseException::class)
    fun readPackedVarints(data: ByteArray, pos: Int, out: MessageList, ctx: ParseContext): Int {
        val list = out as IntList
        var p = readVarint32(data, pos, ctx)
        val len = ctx.intValue
        if (len < 0) {
            ExceptionThrower.throwChecked("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
            return 0
        }
        // Written as a subtraction so len + p cannot overflow before the bounds check.
        if (len <= data.size - p) {
            val limit = len + p
            while (p < limit) {
                p = readVarint32(data, p, ctx)
                list.addInt(ctx.intValue)
            }
            // A last varint that runs past limit leaves p beyond it, which is reported as
            // truncated input.
            if (p != limit) {
                ExceptionThrower.throwChecked("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                return 0
            }
            return p
        }
        ExceptionThrower.throwChecked("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
        return 0
    }

    /**
     * Reads a field whose tag was not recognised and stores its value in builder, returning the
     * position after the field. The low three bits of tag give the wire type and the rest the
     * field number; example: tag 26 is field 3, wire type 2.
     */
    @Throws(ProtoParseException::class)
    fun skipField(
        tag: Int,
        buffer: ByteArray,
        pos: Int,
        limit: Int,
        builder: UnknownFieldBuilder,
        ctx: ParseContext,
    ): Int {
        var p = pos
        val fieldNumber = tag ushr 3
        val wireType = tag and 7

        if (fieldNumber == 0) {
            ExceptionThrower.throwChecked("Protocol message contained an invalid tag (zero).")
            return 0
        }

        when (wireType) {
            0 -> {
                p = readVarint64(buffer, p, ctx)
                builder.storeField(tag, ctx.longValue)
                return p
            }
            1 -> {
                builder.storeField(tag, readLittleEndianLong(buffer, p))
                // Fixed64 has no length prefix, so the position simply advances by 8.
                return p + 8
            }
            2 -> {
                val msgLen = readVarint32(buffer, p, ctx)
                val len = ctx.intValue
                if (len < 0) {
                    ExceptionThrower.throwChecked("CodedInputStream encountered an embedded string or message which claimed to have negative size.")
                    return 0
                }
                // Same overflow-avoiding bound as readBytes, with msgLen as the position after the
                // size varint.
                if (len > buffer.size - msgLen) {
                    ExceptionThrower.throwChecked("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
                    return 0
                }
                if (len == 0) {
                    builder.storeField(tag, ByteChunk.EMPTY)
                } else {
                    builder.storeField(tag, ByteChunk.copyFrom(msgLen, buffer, len))
                }
                return msgLen + len
            }
            3 -> {
                // Start group: skip until matching end group
                val endTag = (fieldNumber shl 3) or 4
                // Fields inside the group are collected into a fresh builder and stored as one
                // value under the group tag.
                val sub = UnknownFieldBuilder.newInstance()
                checkRecursionDepth(++ctx.depth)
                var t = 0
                // Tags are read and skipped recursively until the matching end tag; nested groups
                // recurse through skipField again.
                while (p < limit) {
                    p = readVarint32(buffer, p, ctx)
                    t = ctx.intValue
                    if (t == endTag) break
                    p = skipField(t, buffer, p, limit, sub, ctx)
                }
                ctx.depth--
                if (p > limit || t != endTag) {
                    // Raised when the data ran out before the end tag or parsing overshot limit.
                    ExceptionThrower.throwChecked("Failed to parse the message.")
                    return 0
                }
                builder.storeField(tag, sub)
                return p
            }
            5 -> {
                builder.storeField(tag, readLittleEndianInt(buffer, p))
                return p + 4
            }
            else -> {
                // Wire type 4 without an open group, and types 6 and 7, end up here.
                ExceptionThrower.throwChecked("Protocol message contained an invalid tag (zero).")
                return 0
            }
        }
    }

    /**
     * Only the 26 ASCII capitals count; other uppercase letters return false.
     */
    fun isUpperAscii(c: Char): Boolean = c in 'A'..'Z'

    /**
     * Parses an embedded message whose size varint starts at lengthPos; parser fills message from
     * pos up to newEnd, and newEnd is returned with message left in ctx.message. Example: a size
     * byte 5 at index 10 gives pos 11 and returns 16.
     */
    @Throws(ProtoParseException::class)
    fun parseNestedMessage(
        message: Any?,
        parser: FieldParser,
        data: ByteArray,
        lengthPos: Int,
        end: Int,
        ctx: ParseContext,
    ): Int {
        var pos = lengthPos
        // The one-byte size is read inline; a negative byte means more size bytes follow and
        // readVarint32Fallback finishes them.
        val length = data[pos++].toInt()
        val actualLength = if (length < 0) {
            pos = readVarint32Fallback(length, pos, ctx, data)
            ctx.intValue
        } else {
            length
        }

        // The bound is end, the caller's field limit, not the array size, so an embedded message
        // cannot extend past its enclosing one.
        if (actualLength < 0 || actualLength > end - pos) {
            ExceptionThrower.throwChecked("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.")
            return 0
        }

        checkRecursionDepth(++ctx.depth)
        val newEnd = pos + actualLength
        parser.parseInto(message, data, pos, newEnd, ctx)
        ctx.depth--
        ctx.message = message
        return newEnd
    }

    /**
     * Reads an unpacked repeated int32 whose first value starts at start, right after its tag.
     * After each value it reads the next tag and continues only while that tag equals currentTag;
     * otherwise it returns the position of that tag unread, so the caller parses it normally.
     */
    fun readRepeatedInt32(
        currentTag: Int,
        data: ByteArray,
        start: Int,
        end: Int,
        values: MessageList,
        ctx: ParseContext,
    ): Int {
        val list = values as IntList
        var pos = readVarint32(data, start, ctx)
        list.addInt(ctx.intValue)
        while (pos < end) {
            // tagPos is only used when the tag matches; on a mismatch pos still points at the tag.
            val tagPos = readVarint32(data, pos, ctx)
            if (currentTag != ctx.intValue) break
            pos = readVarint32(data, tagPos, ctx)
            list.addInt(ctx.intValue)
        }
        return pos
    }

    /**
     * Same tag-peeking loop as readRepeatedInt32, but each element is a new message from
     * parser.newMessage, filled by parseNestedMessage, passed to finishMessage and appended to
     * out.
     */
    @Throws(ProtoParseException::class)
    fun parseRepeatedMessage(
        parser: FieldParser,
        tag: Int,
        data: ByteArray,
        lengthPos: Int,
        end: Int,
        out: MessageList,
        ctx: ParseContext,
    ): Int {
        val first = parser.newMessage()
        var currentPos = parseNestedMessage(first, parser, data, lengthPos, end, ctx)
        parser.finishMessage(first)
        ctx.message = first
        out.add(first)

        while (currentPos < end) {
            val nextTagPos = readVarint32(data, currentPos, ctx)
            if (tag != ctx.intValue) break
            val next = parser.newMessage()
            currentPos = parseNestedMessage(next, parser, data, nextTagPos, end, ctx)
            parser.finishMessage(next)
            ctx.message = next
            out.add(next)
        }
        return currentPos
    }

    /**
     * Parses a group-encoded message; parser must be a SchemaParser, whose parseGroup reads until
     * endTag, with depth raised around the call.
     */
    @Throws(ProtoParseException::class)
    fun parseMessageWithDepth(
        message: Any?,
        parser: FieldParser,
        data: ByteArray,
        pos: Int,
        limit: Int,
        endTag: Int,
        ctx: ParseContext,
    ): Int {
        val schema = parser as SchemaParser
        checkRecursionDepth(++ctx.depth)
        val newPos = schema.parseGroup(message, data, pos, limit, endTag, ctx)
        ctx.depth--
        ctx.message = message
        return newPos
    }

    /**
     * Values 0 to 127 take one byte and are returned here; longer varints go to
     * readVarint32Fallback.
     */
    fun readVarint32(data: ByteArray, pos: Int, ctx: ParseContext): Int {
        var p = pos
        val b = data[p++]
        if (b >= 0) {
            ctx.intValue = b.toInt()
            return p
        }
        return readVarint32Fallback(b.toInt(), p, ctx, data)
    }

    @Throws(ProtoParseException::class)
    fun checkRecursionDepth(depth: Int) {
        // A depth of 99 passes and 100 throws; callers raise depth before checking, so the limit
        // applies to the level about to be entered.
        if (depth < 100) return
        ExceptionThrower.throwChecked("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.")
    }

    /**
     * Expects list sorted by startIndex and returns the index of the last SliceRange starting at
     * or before offset. Example: starts 0, 10, 20 with offset 15 returns 1 and offset 25 returns
     * 2; an offset before the first start, or an empty list, returns 0.
     */
    fun binarySearchIndex(offset: Int, list: MutableVector<*>): Int {
        var low = 0
        var high = list.size - 1
        while (low < high) {
            val mid = low + (high - low) / 2
            val item = list.array[mid] as SliceRange
            if (item.startIndex == offset) return mid
            if (item.startIndex < offset) {
                low = mid + 1
                val next = list.array[low]
                // After moving low up, this checks whether offset falls before the next range,
                // which makes mid the answer.
                if (offset < (next as SliceRange).startIndex) {
                    return mid
                }
            } else {
                high = mid - 1
            }
        }
        return low
    }

    @Composable
    fun localizedResourceString(resource: ResourceSet): String {
        EnsureResourceReader()
        val sharedConfig = LocalSharedConfig.current

        remember { { "" } }

        // Rebuilt only when resource or sharedConfig changes.
        val resources = remember(resource, sharedConfig) {
            val load: suspend (WidgetSession) -> Any? = { env -> resolveResource(resource, sharedConfig, env) }; load
        }

        LocalResourceEnvironment.current

        // Primary locale, night mode and screen density make up the lookup environment.
        val system = androidx.compose.ui.text.intl.LocaleList.current
        // Only the first entry of the system list is used as the locale.
        val primaryLocale = system.items[0]
        val configuration = LocalDeviceConfiguration.current
        // The bits under mask 48 are Android's night-mode field, and 32 means night mode is on.
        val isDarkMode = (configuration.uiMode and 48) == 32
        val density = LocalScreenDensity.current

        // Rebuilt only when locale, night mode or density changes, so recomposition reuses the
        // same session.
        val widgetSession = remember(primaryLocale, isDarkMode, density) {
            WidgetSession(
                LanguageQualifier(primaryLocale.locale.language),
                RegionQualifier(primaryLocale.locale.country),
                if (isDarkMode) ThemeQualifier.DARK else ThemeQualifier.LIGHT,
                run {
                    val dens = density.density.toDouble()
                    // Ranges are inclusive at the top; example: a density of 2.625 gives XXHDPI
                    // and exactly 2.0 gives XHDPI.
                    when {
                        dens <= 0.75 -> ScreenDensity.LDPI
                        dens <= 1.0 -> ScreenDensity.MDPI
                        dens <= 1.5 -> ScreenDensity.HDPI
                        dens <= 2.0 -> ScreenDensity.XHDPI
                        dens <= 3.0 -> ScreenDensity.XXHDPI
                        else -> ScreenDensity.XXXHDPI
                    }
                },
            )
        }

        val textValue = remember(resource, widgetSession) {
            androidx.compose.runtime.mutableStateOf(
                blockOn(EmptyCoroutineContext) { resources(widgetSession) },
            )
        }

        // The cast throws if the loaded value is not a non-null String.
        return textValue.value as String
    }

    /**
     * Volatile so the double-checked creation in getOrInitAnalytics is seen by other threads.
     */
    @Volatile
    var analyticsInstance: FirebaseAnalytics? = null

    val defaultConfig = composableLambdaInstance(
        -468858490,
        false,
        ContentLambda(1),
    )

    /**
     * Creates the FirebaseAnalytics instance once from the application context, locking on the
     * class object. If creation throws, null is returned and nothing is stored, so a later call
     * tries again. When PlaceUtils.getInstance() is non-null, every call then sets three user
     * properties from rounded-up session figures.
     */
    fun getOrInitAnalytics(context: Context): FirebaseAnalytics? {
        if (analyticsInstance == null) {
            synchronized(ProtoWireUtils::class.java) {
                if (analyticsInstance == null) {
                    try {
                        analyticsInstance = FirebaseAnalytics.getInstance(context.getApplicationContext())
                    } catch (e: Throwable) {
                        return null
                    }
                }
            }
        }

        if (analyticsInstance != null) {
            val manager = PlaceUtils.getInstance()
            if (manager != null) {
                val fa = analyticsInstance!!

                // refresh runs before each figure is read.
                manager.loadSession()
                val avgTime = manager.averageSessionTime
                if (avgTime >= 5000L) {
                    // Example: an average of 65000 gives 65000 / 30000 = 2.17, rounded up to "3".
                    val sessionGroup = java.lang.Long.toString(Math.ceil(avgTime.toDouble() / 30000.0).toLong())
                    fa.setUserProperty("sess_time_30s", sessionGroup)
                }

                manager.loadSession()
                val count = manager.sessionCount
                if (count >= 1) {
                    // Example: 45 sessions give 2.25, rounded up to "3".
                    val countGroup = java.lang.Long.toString(Math.ceil(count.toDouble() / 20.0).toLong())
                    fa.setUserProperty("sess_cnt_20", countGroup)
                }

                val installTime = PackageManagerHelper.installTime(manager)
                // An install time of 0 is skipped.
                if (installTime != 0L) {
                    val now = System.currentTimeMillis()
                    // weeks holds elapsed milliseconds, clamped to 0 if the clock reads earlier
                    // than the install time; example: 1.0E9 / 6.048E8 = 1.65, rounded up to "2".
                    val weeks = if (now > installTime) now - installTime else 0L
                    val weekGroup = java.lang.Long.toString(Math.ceil(weeks.toDouble() / 6.048E8).toLong())
                    fa.setUserProperty("install_weeks", weekGroup)
                }
            }
        }

        return analyticsInstance
    }

    /**
     * Narrows the entries by language, region, theme and then density, stopping as soon as one
     * remains. It throws when none or several remain, then loads the chosen entry through a cache.
     */
    @JvmStatic
    suspend fun resolveResource(
        resource: ResourceSet,
        repository: ResourceLoader,
        session: WidgetSession,
    ): Any? {
        val entries = resource.entries.toList()
        val exactLocale = session.language
        val exactRegion = session.region

        // Filter by locale qualifiers that match exactly.
        val localeMatches = entries.filter { entry ->
            entry.items.any { qualifier -> qualifier == exactLocale }
        }

        // Filter by region qualifiers that match exactly, falling back to entries without a region,
        // then to entries without language and region.
        val regionMatches = localeMatches.filter { entry ->
            entry.items.any { qualifier -> qualifier == exactRegion }
        }.ifEmpty {
            val langOnly = localeMatches.filter { entry ->
                !entry.items.any { it is RegionQualifier }
            }
            langOnly.ifEmpty {
                // Used when no entry has the language, or when all language matches name another
                // region.
                entries.filter { entry ->
                    entry.items.none { it is LanguageQualifier || it is RegionQualifier }
                }
            }
        }

        // A single match skips the theme and density steps.
        val selected = if (regionMatches.size == 1) {
            regionMatches.first()
        } else {
            val themeSession = session.theme
            val themeExact = regionMatches.filter { entry ->
                entry.items.any { qualifier -> qualifier == themeSession }
            }
            val narrowed = themeExact.ifEmpty {
                // Keeps entries with no theme qualifier at all, compared by exact class.
                regionMatches.filter { entry ->
                    entry.items.none { qualifier -> qualifier.javaClass == ThemeQualifier::class.java }
                }
            }

            if (narrowed.size == 1) {
                narrowed.first()
            } else {
                val dpi = session.screen.dpi
                val candidatesByDensity = ScreenDensity.entries

                // Densities at or above the screen's are tried first, then lower ones other than LDPI.
                var matches: List<EntryItem> = emptyList()
                // Densities with dpi at or above the screen's are tried in the order
                // ScreenOrder(0) gives; the first that any entry carries wins.
                for (density in candidatesByDensity.filter { it.dpi >= dpi }.sortedWith(ScreenOrder(0))) {
                    matches = narrowed.filter {
                        it.items.any { item -> item === density }
                    }
                    if (matches.isNotEmpty()) break
                }

                if (matches.isEmpty()) {
                    // LDPI is left out of the lower search, so it is tried only after entries with
                    // no density qualifier.
                    val sortedLower = (candidatesByDensity - ScreenDensity.LDPI)
                        .filter { it.dpi < dpi }
                        .sortedWith(ScreenOrder(1))
                    for (density in sortedLower) {
                        matches = narrowed.filter {
                            it.items.any { item -> item === density }
                        }
                        if (matches.isNotEmpty()) break
                    }

                    if (matches.isEmpty()) {
                        matches = narrowed.filter { entry ->
                            entry.items.none { it is ScreenDensity }
                        }
                        if (matches.isEmpty()) {
                            matches = narrowed.filter { entry ->
                                entry.items.any { it === ScreenDensity.LDPI }
                            }
                        }
                    }
                }

                // Zero or several remaining entries both throw, with different messages.
                if (matches.size != 1) {
                    if (matches.isEmpty()) {
                        throw IllegalStateException("Resource with ID='${resource.id}' not found")
                    }
                    throw IllegalStateException(
                        "Resource with ID='${resource.id}' has more than one file: " +
                            matches.joinToString(transform = { it.path }),
                    )
                }
                matches.first()
            }
        }

        val cache = ResourceLoaderHolder.instance
        // Example: id "strings" with start 10 and end 42 gives "strings/10-42", so entries sharing
        // an id but covering different spans get different keys.
        val key = "${selected.id}/${selected.start}-${selected.end}"
        val loader = ResourceCall(repository, selected, null, 4)
        val result = runScope(CachedLoadTask(cache, key, loader, null))
        // The cast requires the task's result to be a LoadResult.
        return (result as StringItem.Value).text
    }
}

// Names the copied lookup reads, on the library's classes.
private val MutableVector<*>.array: Array<out Any?> get() = content
private val androidx.compose.ui.text.intl.LocaleList.items: List<androidx.compose.ui.text.intl.Locale> get() = localeList
private val androidx.compose.ui.text.intl.Locale.locale: java.util.Locale get() = platformLocale
private val ResourceSet.entries: Set<EntryItem> get() = items
private val EntryItem.items: Set<org.jetbrains.compose.resources.Qualifier> get() = qualifiers
private val EntryItem.id: String get() = path
private val EntryItem.start: Long get() = offset
private val EntryItem.end: Long get() = size
private val WidgetSession.screen: ScreenDensity get() = density

/** Orders densities by dpi: kind 0 ascending (the densities at or above the screen's), else descending. */
private class ScreenOrder(private val kind: Int) : Comparator<ScreenDensity> {
    override fun compare(a: ScreenDensity, b: ScreenDensity): Int =
        if (kind == 0) a.dpi.compareTo(b.dpi) else b.dpi.compareTo(a.dpi)
}

/** The string-item cache of the lookup (the library's stringItemsCache role), keyed "path/offset-size". */
private object ResourceLoaderHolder {
    val instance = AsyncCache<String, StringItem>()
}

/** Loads one entry's string item through the library (ResourceCall kind 4). */
private fun ResourceCall(reader: ResourceLoader, item: EntryItem, unused: Any?, kind: Int): suspend () -> StringItem =
    { getStringItem(item, reader) }

/** Reads key from cache, loading it with loader on a miss. */
private fun CachedLoadTask(cache: AsyncCache<String, StringItem>, key: String, loader: suspend () -> StringItem, unused: Any?): suspend () -> StringItem =
    { cache.getOrLoad(key, loader) }

private suspend fun runScope(task: suspend () -> StringItem): StringItem = task()
