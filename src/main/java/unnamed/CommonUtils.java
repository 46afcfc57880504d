/*
 * Static helpers for several unrelated jobs: turning CIE lightness and sRGB channels into colours
 * or linear light, building install-history queries, Kotlin-style checked casts, writing and
 * reading package records, building a StaticLayout, reading protobuf wire format, and checking
 * index ranges. The query builders combine buildTypeSelection, toStringArray and combineSelection
 * so that the order of ? placeholders in the selection matches the order of the arguments. The
 * wire-format readers share one ParseContext. Each returns the position just past what it consumed
 * and leaves the decoded value in ctx.intValue, ctx.longValue or ctx.message, while ctx.depth
 * counts nesting up to 100.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class CommonUtils {
    /** A string resource read in a composable (DebugLog.stringResource); BubbleSettingsComposable's name. */
    public static String stringResource(int id, androidx.compose.runtime.Composer composer) {
        return DebugLog.stringResource(id, composer);
    }

    public static final float[][] RGB_TO_LMS = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] LMS_TO_RGB = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * Reference white with Y scaled to 100; lstarToArgb multiplies its relative x, y and z by
     * these to get the absolute XYZ that ColorUtils.XYZToColor takes.
     */
    public static final float[] WHITE_POINT_D65 = {95.047f, 100.0f, 108.883f};
    public static final float[][] RGB_TO_XYZ = {
            {0.41233894f, 0.35762063f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.9503448f}};

    /**
     * Maps a CIE L* lightness to an opaque neutral colour of that lightness. Below 1 it returns
     * opaque black (-16777216 is 0xFF000000), and above 99 it returns opaque white (-1 is
     * 0xFFFFFFFF).
     */
    public static int lstarToArgb(float l_star) {
        if (l_star < 1.0f) {
            return -16777216;
        } else if (l_star > 99.0f) {
            return -1;
        } else {
            // fy inverts the cube-root term of the L* formula; for L*=50, fy = 66/116 ≈ 0.5690.
            float fy = (l_star + 16.0f) / 116.0f;
            float y;
            if (l_star > 8.0f) {
                y = fy * fy * fy;
            } else {
                y = l_star / 903.2963f;
            }

            float cube = fy * fy * fy;
            boolean aboveEpsilon;
            // x and z pick between the cube and the linear segment by comparing fy³ with the
            // cutoff rather than comparing L*; because they use the same fy as y, the three end up
            // equal in both regions and the colour has no tint.
            if (cube > 0.008856452f) {
                aboveEpsilon = true;
            } else {
                aboveEpsilon = false;
            }

            float x;
            if (aboveEpsilon) {
                x = cube;
            } else {
                x = (fy * 116.0f - 16.0f) / 903.2963f;
            }

            float z;
            if (!aboveEpsilon) {
                z = (fy * 116.0f - 16.0f) / 903.2963f;
            } else {
                z = cube;
            }

            float[] whitePoint = WHITE_POINT_D65;
            // Scaling by the white point gives absolute XYZ; L*=50 gives about (17.51, 18.42,
            // 20.06), a mid grey.
            return androidx.core.graphics.ColorUtils.XYZToColor(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
        }
    }

    /**
     * (66/116)³ × 100 ≈ 18.42, the luminance percentage that lstarToArgb derives for L*=50.
     */
    public static float getLabThresholdPercent() {
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0f;
    }

    /**
     * Converts an 8-bit sRGB channel to linear light in percent, 0..100. For example, 255 → 1.0 →
     * 100, and 10 → 0.0392, which is under the 0.04045 knee, so 0.0392/12.92 ≈ 0.30.
     */
    public static float gammaToLinear(int component) {
        float normalized = component / 255.0f;
        if (normalized <= 0.04045f) {
            normalized /= 12.92f;
        } else {
            // Above the knee the gamma curve is inverted: 128 → 0.502 → ((0.502+0.055)/1.055)^2.4
            // ≈ 0.2159, about 21.6 once scaled.
            normalized = (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4000000953674316);
        }

        return normalized * 100.0f;
    }

    /**
     * Emits one ? placeholder per entry, ORed inside parentheses; three types give (i.type=? OR
     * i.type=? OR i.type=?). An empty list gives null, which combineSelection drops, and
     * toStringArray supplies the values in the same order.
     */
    public static String buildTypeSelection(ArrayList<Integer> types) {
        int n = types.size();
        if (n == 0) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('(');
            int i;
            for (i = 0; i < n; ++i) {
                if (i > 0) {
                    sb.append(" OR ");
                }
                sb.append("i.type=?");
            }
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * ANDs two selections, wrapping each in parentheses so ORs inside either keep their grouping.
     * A null postSel returns baseSel unchanged; otherwise the pieces go to
     * StringUtils3.concatParts, so i.time<? with (i.type=?) become ((i.time<?) AND ((i.type=?))).
     */
    public static String combineSelection(String baseSel, String postSel) {
        return postSel == null ? baseSel :
                StringUtils3.concatParts("((", baseSel, ") AND (", postSel, "))");
    }

    /**
     * Turns the type ids into selection arguments in list order, so they line up with
     * buildTypeSelection's placeholders. A null entry becomes "0", and an empty list gives null to
     * pair with a null selection.
     */
    public static String[] toStringArray(ArrayList<Integer> input) {
        int n = input.size();
        if (n == 0) {
            return null;
        }
        String[] output = new String[n];
        for (int i = 0; i < n; ++i) {
            Integer val = input.get(i);
            if (val == null) {
                val = 0;
            }
            final String str = Integer.toString(val);
            output[i] = str;
        }
        return output;
    }

    /**
     * Builds the loader for install-history rows filtered by the saved type list and an optional
     * time window; Long.MIN_VALUE for a bound means that bound is open. sortOrder 1 sorts newest
     * first and breaks ties by case-insensitive name; any other value sorts by name, then newest
     * first.
     */
    public static RecordLoader buildTimeRangeQuery(androidx.fragment.app.FragmentActivity context, long startTime, long endTime,
                                                   int sortOrder) {
        final String[] projection = InstallHistoryProvider.JOIN_PROJECTION;
        String sortBy;
        // With both bounds open, the query goes to CONTENT_URI with only the type filter; setting
        // either bound switches it to TIME_URI.
        if ((startTime == Long.MIN_VALUE) && (endTime == Long.MIN_VALUE)) {
            final ArrayList<Integer> list = AppUsageSettings.getIlFilterList();
            final String selection = buildTypeSelection(list);
            sortBy = (sortOrder == 1) ?
                    "i.time DESC, p.name COLLATE NOCASE ASC" : "p.name COLLATE NOCASE ASC, i.time DESC";
            return new RecordLoader(context, InstallHistoryProvider.CONTENT_URI, projection,
                    selection, toStringArray(list), sortBy, sortOrder);
        } else {
            final String PRP_SORT = "p.name COLLATE NOCASE ASC, i.time DESC";
            String timeSelection;
            String[] timeSelArgs;
            // The window is half-open, start inclusive and end exclusive: start 1000 and end 2000
            // give i.time>=? AND i.time<? with arguments "1000" and "2000".
            if (startTime == Long.MIN_VALUE) {
                timeSelection = "i.time<?";
                timeSelArgs = new String[]{
                        Long.toString(endTime)};
            } else if (endTime == Long.MIN_VALUE) {
                timeSelection = "i.time>=?";
                timeSelArgs = new String[]{
                        Long.toString(startTime)};
            } else {
                timeSelection = "i.time>=? AND i.time<?";
                timeSelArgs = new String[]{
                        Long.toString(startTime),
                        Long.toString(endTime)};
            }

            final ArrayList<Integer> list = AppUsageSettings.getIlFilterList();
            final String typeSel = buildTypeSelection(list);
            final String selection = combineSelection(timeSelection, typeSel);
            final String[] typeSelArgs = toStringArray(list);
            // Time arguments come first because combineSelection places the time clause before the
            // type clause, so the placeholders bind in that order.
            final String[] selectionArgs = kotlin.collections.ArraysKt.plus(timeSelArgs, typeSelArgs);
            sortBy = (sortOrder == 1) ?
                    "i.time DESC, p.name COLLATE NOCASE ASC" : PRP_SORT;

            return new RecordLoader(context, InstallHistoryProvider.TIME_URI,
                    projection, selection, selectionArgs, sortBy, sortOrder);
        }
    }

    /**
     * Same query shape as buildTimeRangeQuery, except that both branches target PKG_URI with the
     * uri argument appended as one path segment.
     */
    public static RecordLoader buildTimeRangeQueryForUri(androidx.fragment.app.FragmentActivity context,
                                                         String uri, long startTime, long endTime, int sortOrder) {
        final String[] projection = InstallHistoryProvider.JOIN_PROJECTION;
        String sortBy;
        if ((startTime == Long.MIN_VALUE) && (endTime == Long.MIN_VALUE)) {
            final ArrayList<Integer> list = AppUsageSettings.getIlFilterList();
            final Uri uri1 = InstallHistoryProvider.PKG_URI.buildUpon().appendPath(uri).build();
            final String selection = buildTypeSelection(list);
            sortBy = (sortOrder == 1) ?
                    "i.time DESC, p.name COLLATE NOCASE ASC" : "p.name COLLATE NOCASE ASC, i.time DESC";
            return new RecordLoader(context, uri1, projection,
                    selection, toStringArray(list), sortBy, sortOrder);
        } else {
            final String PRP_SORT = "p.name COLLATE NOCASE ASC, i.time DESC";
            String timeSelection;
            String[] timeSelArgs;
            if (startTime == Long.MIN_VALUE) {
                timeSelection = "i.time<?";
                timeSelArgs = new String[]{
                        Long.toString(endTime)};
            } else if (endTime == Long.MIN_VALUE) {
                timeSelection = "i.time>=?";
                timeSelArgs = new String[]{
                        Long.toString(startTime)};
            } else {
                timeSelection = "i.time>=? AND i.time<?";
                timeSelArgs = new String[]{
                        Long.toString(startTime),
                        Long.toString(endTime)};
            }

            final ArrayList<Integer> list = AppUsageSettings.getIlFilterList();
            final Uri uri1 = InstallHistoryProvider.PKG_URI.buildUpon().appendPath(uri).build();
            final String typeSel = buildTypeSelection(list);
            final String selection = combineSelection(timeSelection, typeSel);
            final String[] typeSelArgs = toStringArray(list);
            final String[] selectionArgs = kotlin.collections.ArraysKt.plus(timeSelArgs, typeSelArgs);
            sortBy = (sortOrder == 1) ?
                    "i.time DESC, p.name COLLATE NOCASE ASC" : PRP_SORT;

            return new RecordLoader(context, uri1, projection,
                    selection, selectionArgs, sortBy, sortOrder);
        }
    }

    /**
     * Casts obj to a mutable List but refuses Kotlin read-only lists, which carry KMappedMarker
     * without KMutableList, even though the Java cast alone would accept them. Java lists and null
     * pass straight through the cast.
     */
    public static List asMutableList(Object obj) {
        if (obj instanceof kotlin.jvm.internal.markers.KMappedMarker && !(obj instanceof kotlin.jvm.internal.markers.KMutableList)) {
            throwCannotCast(obj, "kotlin.collections.MutableList");
            // Never reached, because throwCannotCast always throws; the statement lets the
            // compiler see that this path ends.
            throw null;
        }

        try {
            return (List) obj;
        } catch (ClassCastException e) {
            DebugLog.error(e, CommonUtils.class.getName());
            throw e;
        }
    }

    /**
     * Always throws. It builds a message such as java.util.HashMap cannot be cast to
     * kotlin.collections.MutableList, using "null" for a null obj, logs it and then throws the
     * ClassCastException.
     */
    public static void throwCannotCast(Object obj, String targetType) {
        String className;
        if (obj == null) {
            className = "null";
        } else {
            className = obj.getClass().getName();
        }

        ClassCastException exception =
                new ClassCastException(StringUtils3.concatThree(className, " cannot be cast to ", targetType));
        DebugLog.error(exception, CommonUtils.class.getName());
        throw exception;
    }

    /** Kotlin's own check (TypeIntrinsics): obj is a Kotlin function of exactly that arity. */
    public static boolean isFunctionOfArity(int arity, Object obj) {
        return kotlin.jvm.internal.TypeIntrinsics.isFunctionOfArity(obj, arity);
    }

    /**
     * Passes for null or for a function with exactly arity parameters; anything else throws a
     * ClassCastException naming kotlin.jvm.functions.Function plus the arity, for example
     * Function2.
     */
    public static void checkFunctionArity(int arity, Object obj) {
        if (obj != null && !isFunctionOfArity(arity, obj)) {
            throwCannotCast(obj, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    /**
     * Writes one package row through ContentBatchHelper.insert and returns whether that call gave
     * a non-null result. A null name or version leaves that column out. hasApk is stored under
     * type and aiFlag2 under cat.
     */
    public static boolean insertPackageRecord(Context context, String pname, String name, String version,
                                              long verCode, int hasApk, int aiflag, int aiFlag2) {
        // install/pkg/<pname>: the provider reads name, ver, vcode, type, aiflag and cat there.
        final Uri uri = InstallHistoryProvider.PKG_URI.buildUpon().appendPath(pname).build();
        final ContentValues values = new ContentValues(5);
        if (name != null)
            values.put("name", name);
        if (version != null)
            values.put("ver", version);
        values.put("vcode", verCode);
        values.put("aiflag", aiflag);
        values.put("cat", aiFlag2);
        values.put("type", hasApk);
        return ContentBatchHelper.insert(context, uri, values) != null;
    }

    /**
     * Builds a StaticLayout over source[0, end) with plain line spacing (no extra space,
     * multiplier 1) and no indents. The arguments are range-checked first through Checks.fail.
     * Setters that exist only on newer Android releases are applied only when SDK_INT reaches
     * those releases.
     */
    public static StaticLayout createStaticLayout(CharSequence source,
                                                  TextPaint paint, int width, int end, TextDirectionHeuristic textDir,
                                                  Layout.Alignment align, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth,
                                                  final int justificationMode, final boolean includePad,
                                                  final int breakStrategy, final int lineBreakWordStyle,
                                                  final int lineBreakStyle, final int hyphenationFrequency) {
        if (end < 0) {
            Checks.fail("invalid start value");
        }
        int length = source.length();
        // end must lie in 0..source.length(), because the layout always starts at index 0.
        if (end < 0 || end > length) {
            Checks.fail("invalid end value");
        }
        if (maxLines < 0) {
            Checks.fail("invalid maxLines value");
        }
        if (width < 0) {
            Checks.fail("invalid width value");
        }
        if (ellipsizedWidth < 0) {
            Checks.fail("invalid ellipsizedWidth value");
        }
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, end, paint, width);
        builder.setTextDirection(textDir);
        builder.setAlignment(align);
        builder.setMaxLines(maxLines);
        builder.setEllipsize(ellipsize);
        builder.setEllipsizedWidth(ellipsizedWidth);
        builder.setLineSpacing(0.0f, 1.0f);
        builder.setIncludePad(includePad);
        builder.setBreakStrategy(breakStrategy);
        builder.setHyphenationFrequency(hyphenationFrequency);
        builder.setIndents(null, null);
        // Each guard matches the release that added the setter it protects; without the guard,
        // older releases would be asked for a method they do not have.
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(justificationMode);
        }
        if (sdk >= Build.VERSION_CODES.P) {
            builder.setUseLineSpacingFromFallbacks(true);
        }
        if (sdk >= Build.VERSION_CODES.TIRAMISU) {
            PlatformCompat2.setLineBreakStyle(builder, lineBreakWordStyle, lineBreakStyle);
        }
        if (sdk >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ProcessDiagnostics.disableBoundsForWidth(builder);
        }
        return builder.build();
    }

    /**
     * Same rule as asMutableList, applied to maps: a Kotlin read-only map (KMappedMarker without
     * KMutableMap) is refused, anything else is cast, and a non-Map is logged and rethrown.
     */
    public static Map asMutableMap(Object obj) {
        if (obj instanceof kotlin.jvm.internal.markers.KMappedMarker && !(obj instanceof kotlin.jvm.internal.markers.KMutableMap)) {
            throwCannotCast(obj, "kotlin.collections.MutableMap");
            throw null;
        }

        try {
            return (Map) obj;
        } catch (ClassCastException e) {
            DebugLog.error(e, CommonUtils.class.getName());
            throw e;
        }
    }

    /**
     * True for any Java Map.Entry and for Kotlin mutable entries. False for Kotlin read-only
     * entries, for non-entries and for null, since instanceof is false on null.
     */
    public static boolean isMapEntry(Object obj) {
        boolean result;
        if (obj instanceof Map.Entry && (!(obj instanceof kotlin.jvm.internal.markers.KMappedMarker) || obj instanceof kotlin.jvm.internal.markers.KMutableMap.Entry)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Reads a length-prefixed byte field at pos: a varint length, then that many bytes copied into
     * ctx.message as a ByteString, returning the position after them. For example, 03 61 62 63 at
     * pos 0 gives length 3 and a three-byte ByteString, and returns 4. A zero length yields
     * ByteString.EMPTY without copying.
     */
    public static int readByteSlice(byte[] bytes, int pos, ParseContext ctx) throws InvalidProtocolException {
        int pos0 = readVarint32(bytes, pos, ctx);
        final int n = ctx.intValue;
        if (n < 0) {
            throw InvalidProtocolException.negativeSize();
        } else if (n > bytes.length - pos0) {
            throw InvalidProtocolException.truncated();
        } else if (n == 0) {
            ctx.message = com.google.protobuf.ByteString.EMPTY;
            return pos0;
        } else {
            ctx.message = com.google.protobuf.ByteString.copyFrom(bytes, pos0, n);
            return pos0 + n;
        }
    }

    /**
     * Decodes a varint32 at pos into ctx.intValue and returns the position after it. Java bytes
     * are signed, so a non-negative first byte has no continuation bit and is the whole value (05
     * → 5); otherwise the slow path reads on.
     */
    public static int readVarint32(byte[] bytes, int pos, ParseContext ctx) {
        final int b0 = bytes[pos], pos0 = pos + 1;
        if (b0 >= 0) {
            ctx.intValue = b0;
            return pos0;
        } else {
            return readRawVarint32(b0, pos0, ctx, bytes);
        }
    }

    /**
     * Continues a varint after its first byte b0, adding 7 bits per byte from the least
     * significant end and stopping at the first byte whose top bit is clear. For example, AC 02 →
     * 0x2C | 2<<7 = 44 + 256 = 300. Shifting the fifth byte by 28 keeps only its low 4 bits in the
     * int.
     */
    public static int readRawVarint32(final int b0, int pos,
                                      ParseContext ctx, byte[] bytes) {
        int acc = b0 & 127;
        int b1 = bytes[pos];
        pos++;
        if (b1 >= 0) {
            ctx.intValue = acc | (b1 << 7);
            return pos;
        } else {
            acc |= (b1 & 127) << 7;
            b1 = bytes[pos];
            pos++;
            if (b1 >= 0) {
                ctx.intValue = acc | (b1 << 14);
                return pos;
            } else {
                acc |= (b1 & 127) << 14;
                b1 = bytes[pos];
                pos++;
                if (b1 >= 0) {
                    ctx.intValue = acc | (b1 << 21);
                    return pos;
                } else {
                    acc |= (b1 & 127) << 21;
                    b1 = bytes[pos];
                    pos++;
                    if (b1 >= 0) {
                        ctx.intValue = acc | (b1 << 28);
                        return pos;
                    } else {
                        // Protobuf writes negative int32 values sign-extended to ten bytes, so the
                        // bytes after the fifth carry nothing an int can hold and are only
                        // consumed.
                        acc |= (b1 & 127) << 28;
                        // skip the remaining continuation bytes
                        while (bytes[pos++] < 0) {
                        }
                        ctx.intValue = acc;
                        return pos;
                    }
                }
            }
        }
    }

    /**
     * Reads a run of repeated message fields that share one tag. The first element starts at pos
     * with its tag already consumed; each later element is read only if the tag at next equals
     * tag. On a different tag the loop stops and returns the position before that tag, so the
     * caller reads it again. ctx.message ends as the last message added.
     */
    public static int readRepeatedMessage(final MessageParser parser,
                                          final int tag, byte[] bytes, int pos, int limit,
                                          RepeatedList list, ParseContext ctx) throws InvalidProtocolException {
        final ParsedLiteMessage msg = parser.newInstance();
        int next = readNestedMessage(msg, parser, bytes, pos, limit, ctx);
        parser.finish(msg);
        ctx.message = msg;
        list.add(msg);

        while (next < limit) {
            int tagEnd = readVarint32(bytes, next, ctx);
            if (tag != ctx.intValue) {
                break;
            }

            final ParsedLiteMessage msg0 = parser.newInstance();
            next = readNestedMessage(msg0, parser, bytes, tagEnd, limit, ctx);
            parser.finish(msg0);
            ctx.message = msg0;
            list.add(msg0);
        }

        return next;
    }

    /**
     * Same tag-run loop for varint values: each decoded ctx.intValue is handed to intList.鑐. The
     * return value points at the first tag that does not match, and list must be a LiteIntList or
     * the cast fails.
     */
    public static int readRepeatedVarint(int tag, byte[] bytes, int pos, int limit, RepeatedList list,
                                         ParseContext ctx) {
        LiteIntList intList = (LiteIntList) list;
        int next = readVarint32(bytes, pos, ctx);
        intList.鑐(ctx.intValue);

        while (next < limit) {
            int tagEnd = readVarint32(bytes, next, ctx);
            if (tag != ctx.intValue) {
                break;
            }

            next = readVarint32(bytes, tagEnd, ctx);
            intList.鑐(ctx.intValue);
        }

        return next;
    }

    /**
     * Reads a length-delimited nested message: a one-byte length when its top bit is clear, else a
     * full varint. parser.parseInto then runs over exactly [start, start+length). A negative
     * length, or one that runs past limit, throws truncated.
     */
    public static int readNestedMessage(Object msg, MessageParser parser, byte[] bytes, int pos, int limit,
                                        ParseContext ctx) throws InvalidProtocolException {
        int start = pos + 1;
        int length = bytes[pos];
        if (length < 0) {
            start = readRawVarint32(length, start, ctx, bytes);
            length = ctx.intValue;
        }

        if (length >= 0 && length <= limit - start) {
            // ctx.depth counts open nested messages and groups across these recursive readers;
            // reaching 100 stops the parse, which bounds recursion on deeply nested input. The
            // count is decremented after parseInto returns.
            if (++ctx.depth >= 100) {
                throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
            } else {
                int end = start + length;
                parser.parseInto(msg, bytes, start, end, ctx);
                ctx.depth--;
                ctx.message = msg;
                return end;
            }
        } else {
            throw InvalidProtocolException.truncated();
        }
    }

    /**
     * Group-style message read with no length prefix: schema.鱘 receives limit and the endGroup
     * tag, and the position it returns becomes the result. It shares the depth limit of 100 with
     * readNestedMessage, and parser must be a LiteMessageSchema.
     */
    public static int readMessageField(Object msg, MessageParser parser, byte[] bytes, int pos, int limit,
                                       int endGroup, ParseContext ctx) throws InvalidProtocolException {
        LiteMessageSchema schema = (LiteMessageSchema) parser;
        if (++ctx.depth >= 100) {
            throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
        } else {
            int end = schema.鱘(msg, bytes, pos, limit, endGroup, ctx);
            ctx.depth--;
            ctx.message = msg;
            return end;
        }
    }

    /**
     * Stores a field the schema does not know. The low 3 bits of tag are the protobuf wire type
     * and the rest is the field number, where 0 is malformed. Each case reads the payload at pos,
     * passes tag and the value to unknownFields.鑏, and returns the position after it. Wire types
     * 4, 6 and 7 fall to default and are rejected.
     */
    public static int readUnknownField(int tag, byte[] bytes, int pos, int limit,
                                       LiteUnknownFields unknownFields, ParseContext ctx)
            throws InvalidProtocolException {
        if ((tag >>> 3) == 0) {
            throw InvalidProtocolException.malformed();
        } else {
            final int varint32Pos;
            LiteUnknownFields groupFields;
            switch (tag & 7) {
                case 0:
                    // Wire type 0: a varint, read as up to 64 bits.
                    varint32Pos = readVarint64(bytes, pos, ctx);
                    unknownFields.鑏(tag, ctx.longValue);
                    return varint32Pos;
                case 1:
                    // Wire type 1: eight little-endian bytes, so the position moves by exactly 8.
                    unknownFields.鑏(tag, readFixed64(bytes, pos));
                    return pos + 8;
                case 2:
                    // Wire type 2: a varint length followed by that many bytes, checked the same
                    // way as in readByteSlice.
                    varint32Pos = readVarint32(bytes, pos, ctx);
                    final int bufSize = ctx.intValue;
                    if (bufSize < 0) {
                        throw InvalidProtocolException.negativeSize();
                    } else if (bufSize > bytes.length - varint32Pos) {
                        throw InvalidProtocolException.truncated();
                    } else if (bufSize == 0) {
                        unknownFields.鑏(tag, com.google.protobuf.ByteString.EMPTY);
                        return varint32Pos;
                    } else {
                        unknownFields.鑏(tag, com.google.protobuf.ByteString.copyFrom(bytes, varint32Pos, bufSize));
                        return varint32Pos + bufSize;
                    }
                case 3:
                    // Wire type 3 opens a group. The end tag has the same field number with wire
                    // type 4; for example, tag 0x1B (field 3, type 3) expects 0x1C.
                    groupFields = LiteUnknownFields.癰();
                    final int endGroupTag = tag & -8 | 4;
                    if (++ctx.depth >= 100) {
                        throw new InvalidProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    } else {
                        int groupTag = 0;
                        int tagCur = pos;
                        // Reads the inner fields recursively into groupFields until the end tag
                        // appears. If limit is reached first, groupTag does not match and
                        // invalidEndGroup is thrown below.
                        while (tagCur < limit) {
                            tagCur = readVarint32(bytes, tagCur, ctx);
                            groupTag = ctx.intValue;
                            if (groupTag == endGroupTag) {
                                break;
                            }
                            tagCur = readUnknownField(groupTag, bytes, tagCur, limit, groupFields, ctx);
                        }

                        ctx.depth--;
                        if (tagCur <= limit && groupTag == endGroupTag) {
                            unknownFields.鑏(tag, groupFields);
                            return tagCur;
                        } else {
                            throw InvalidProtocolException.invalidEndGroup();
                        }
                    }
                // Wire type 5: four little-endian bytes.
                case 5:
                    unknownFields.鑏(tag, readFixed32(bytes, pos));
                    return pos + 4;
                default:
                    throw InvalidProtocolException.malformed();
            }
        }
    }

    /**
     * Decodes a varint of up to 64 bits into ctx.longValue. A non-negative first byte is the whole
     * value; otherwise 7 bits are added per byte, with shift growing by 7, until a byte has its
     * top bit clear. For example, AC 02 → 44 | 2<<7 = 300, returning pos + 2.
     */
    public static int readVarint64(byte[] bytes, int pos, ParseContext ctx) {
        int pos0 = pos + 1;
        long result = bytes[pos];
        if (result >= 0L) {
            ctx.longValue = result;
            return pos0;
        }

        int next = pos + 2;
        byte b = bytes[pos0];
        long value = result & 0x7FL | (long) (b & 0x7F) << 7;
        int shift = 7;
        while (b < 0) {
            b = bytes[next];
            shift += 7;
            value |= (long) (b & 0x7F) << shift;
            next++;
        }

        ctx.longValue = value;
        return next;
    }

    /**
     * Little-endian 32-bit read; the & 255 masks stop signed bytes from sign-extending into the
     * higher bits. For example, 01 00 00 80 → 0x80000001.
     */
    public static int readFixed32(byte[] bytes, int pos) {
        return bytes[pos] & 255
                | (bytes[pos + 1] & 255) << 8
                | (bytes[pos + 2] & 255) << 16
                | (bytes[pos + 3] & 255) << 24;
    }

    /**
     * 64-bit form of readFixed32; each byte is widened to long before shifting, because an int
     * shift by 32 or more would wrap around.
     */
    public static long readFixed64(byte[] bytes, int pos) {
        return (long) bytes[pos] & 255L
                | ((long) bytes[pos + 1] & 255L) << 8
                | ((long) bytes[pos + 2] & 255L) << 16
                | ((long) bytes[pos + 3] & 255L) << 24
                | ((long) bytes[pos + 4] & 255L) << 32
                | ((long) bytes[pos + 5] & 255L) << 40
                | ((long) bytes[pos + 6] & 255L) << 48
                | ((long) bytes[pos + 7] & 255L) << 56;
    }

    /**
     * Checks 0 <= index < size for element access. A negative index is reported first. A
     * non-negative index with a negative size goes to Checks.throwIllegalArgument instead of an
     * index error. Index 5 with size 3 fills the "must be less than size" template with 5 and 3.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String message;
            if (index < 0) {
                message = RangeChecks.format("%s (%s) must not be negative", "index", index);
            } else if (size < 0) {
                Checks.throwIllegalArgument(StringUtils3.concatIntPrefix(size, "negative size: "));
                return;
            } else {
                message = RangeChecks.format("%s (%s) must be less than size (%s)", "index", index, size);
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Builds the message for a position that may equal size: a negative value is reported as
     * negative, anything else as greater than size. A negative size is not a position error and
     * goes to Checks.throwIllegalArgument; the null return follows only if that call returns.
     */
    public static String outOfBoundsMessage(int index, int size, String desc) {
        if (index < 0) {
            return RangeChecks.format("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return RangeChecks.format("%s (%s) must not be greater than size (%s)", desc, index, size);
        }

        Checks.throwIllegalArgument(StringUtils3.concatIntPrefix(size, "negative size: "));
        return null;
    }

    /**
     * Checks 0 <= index <= size, the range of end or insertion positions; index == size passes,
     * unlike in checkElementIndex.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            Checks.throwIndexOutOfBounds(outOfBoundsMessage(index, size, "index"));
        }
    }

    /**
     * Checks 0 <= start <= end <= size. The message names the first bound at fault: start outside
     * 0..size, then end outside 0..size, otherwise end before start. Start 2, end 1 and size 5
     * report end index 1 as less than start index 2.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            String message;
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    message = RangeChecks.format("end index (%s) must not be less than start index (%s)", end, start);
                } else {
                    message = outOfBoundsMessage(end, size, "end index");
                }
            } else {
                message = outOfBoundsMessage(start, size, "start index");
            }

            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Fills packageRecord from the cursor's current row by fixed column positions, so the cursor's
     * projection must list columns in this order. Column 0 is read and ignored, then come pid,
     * version, versionCode, type, updateTime, packageName and appName.
     */
    public static void loadRecord(Cursor cursor, InstallRecord packageRecord) {
        try {
            int index = 0;
            cursor.getLong(index);
            ++index;
            packageRecord.pid = cursor.getLong(index);
            ++index;
            packageRecord.version = cursor.getString(index);
            ++index;
            packageRecord.versionCode = cursor.getLong(index);
            ++index;
            packageRecord.type = cursor.getInt(index);
            ++index;
            packageRecord.updateTime = cursor.getLong(index);
            ++index;
            packageRecord.packageName = cursor.getString(index);
            ++index;
            packageRecord.appName = cursor.getString(index);
        } catch (CursorIndexOutOfBoundsException e) {
            DebugLog.log(CoroutineUtils.getAppContext(),
                    "GetRecord: cur pos=" + cursor.getPosition() + ", cnt=" + cursor.getCount(), e, false);
        }
    }


    /** The label followed by the value ("v" + version name: UninstalledAppsAdapter). */
    public static String formatPair(String label, String value) {
        return label + value;
    }

    /** One step of a data-class hash code: (acc + value) * factor, as BitUtils.hashBoolean does. */
    public static int hashInt(int value, int acc, int factor) {
        // Integer.hashCode returns the int itself, so value 3, acc 0 and factor 31 give (0 + 3) *
        // 31 = 93; overflow wraps silently.
        return (acc + Integer.hashCode(value)) * factor;
    }

    /** first, separator and second joined (an outlined first + separator + second). */
    public static String joinWith(String first, String separator, String second) {
        return first + separator + second;
    }
}
