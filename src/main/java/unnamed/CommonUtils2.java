/*
 * Holds unrelated static helpers: remember helpers that keep a MutableState state and effect
 * wrappers in a composer, and lenient "%s" templating. (Library copies R8 had merged in here and
 * nothing called — Compose text-layout ellipsis offsets, appfunctions list-value reading, a
 * remember variant, Cronet's telemetry provider — are gone.)
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.content.Context;
import android.graphics.Paint;
import android.os.Build;
import android.os.Parcelable;
import android.text.Layout;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import unnamed.ItemTypeMetadata.*;
import unnamed.ItemTypeMetadata.DefaultValue;
import unnamed.ItemTypeMetadata.ValueSpec;

public abstract class CommonUtils2 {
    /** readListValue's failure for an unknown item type: the message names the value. */
    public static void throwIllegalState(Object value, String prefix) {
        Checks.throwIllegalState(prefix + value);
    }



    public static final AlignmentType primaryAlignmentType = new AlignmentType((byte) 0);
    public static final AlignmentType secondaryAlignmentType = new AlignmentType((byte) 1);
    /** The telemetry provider getTelemetryProvider made (CronetLoggerFactory's cached logger); null until the first call. */
    public static AppOpsCompat telemetryProvider;

    /**
     * Non-zero only for an ellipsized left-to-right line whose left edge is below 0. result first
     * holds the visible width up to the ellipsis plus the ellipsis glyph. Example: left -20,
     * ellipsis start x 180, glyph 10 and width 200 give 210; the default case returns 20 + (200 -
     * 210) = 10, and case 1 halves the gap to 15.
     */
    public static final float endAlignment(Layout layout, int line, Paint paint) {
        float endEdge = layout.getLineLeft(line);
        float result = 0.0f;
        ThreadLocal threadLocal = TextLayoutCache.instance;
        boolean hasEllipsis = layout.getEllipsisCount(line) > 0;
        if (hasEllipsis && layout.getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT && endEdge < 0.0f) {
            result = (layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line)) - endEdge) + paint.measureText("\u2026");
            Layout.Alignment alignment = layout.getParagraphAlignment(line);
            switch (alignment == null ? -1 : (alignment == Layout.Alignment.ALIGN_CENTER ? 1 : 0)) {
                case 1: {
                    result = Math.abs(endEdge) + ((layout.getWidth() - result) / 2.0f);
                    break;
                }
                default: {
                    result = Math.abs(endEdge) + (layout.getWidth() - result);
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Dispatches on the item type of valueSpec. The optional and nullable flags decide whether a
     * missing value may come back as null.
     */
    public static final Object readListValue(FunctionData reader, String str, ValueSpec valueSpec, boolean nullable, boolean optional) throws ParcelableException {
        TypeMetadata type = valueSpec.type;


        // A primitive array that is optional or nullable is returned as read, even when null. A
        // required one gets an empty array in place of null.
        if (type instanceof IntArrayMetadata) {
            if (optional || nullable) {
                return reader.readIntArray(str);
            } else {
                int[] values = reader.readIntArray(str);
                if (values != null) {
                    return values;
                } else {
                    return new int[0];
                }
            }
        } else if (type instanceof LongArrayMetadata) {
            if (optional || nullable) {
                return reader.readLongArray(str);
            } else {
                long[] values = reader.readLongArray(str);
                if (values != null) {
                    return values;
                } else {
                    return new long[0];
                }
            }
        } else if (type instanceof FloatArrayMetadata) {
            if (optional || nullable) {
                return reader.readFloatArray(str);
            } else {
                float[] values = reader.readFloatArray(str);
                if (values != null) {
                    return values;
                } else {
                    return new float[0];
                }
            }
        } else if (type instanceof DoubleArrayMetadata) {
            if (optional || nullable) {
                return reader.readDoubleArray(str);
            } else {
                double[] values = reader.readDoubleArray(str);
                if (values != null) {
                    return values;
                } else {
                    return new double[0];
                }
            }
        } else if (type instanceof BooleanArrayMetadata) {
            if (optional || nullable) {
                return reader.readBooleanArray(str);
            } else {
                boolean[] values = reader.readBooleanArray(str);
                if (values != null) {
                    return values;
                } else {
                    return new boolean[0];
                }
            }
        } else if (type instanceof ByteArrayListMetadata) {
            // Lists of byte arrays are rejected with a logged error and a null result.
            ContinuationHelper.logError("List<ByteArray> is not supported");
            return null;
        } else if (type instanceof AppFunctionStringTypeMetadata) {
            // Unlike arrays, a required object list that the reader returns as null is not
            // replaced by an empty list. Instead it falls through to DefaultValue.DEFAULT; the
            // same holds for the parcelable, list and reference branches.
            if (!optional && !nullable) {
                List itemList = reader.readObjectList(str);
                if (itemList != null) {
                    return itemList;
                }
            } else {
                return reader.readObjectList(str);
            }
        } else {
            if (type instanceof ParcelableTypeMetadata) {
                // loadParcelableClass throws ParcelableException before anything is read if the
                // class cannot load or is not Parcelable.
                Class<?> clazz = loadParcelableClass(((ParcelableTypeMetadata) type).className);
                if (optional || nullable) {
                    return reader.readParcelableList(clazz, str);
                } else {
                    List list = reader.readParcelableList(clazz, str);
                    if (list != null) {
                        return list;
                    }
                }
            } else if (type instanceof ListMetadata) {
                if (optional || nullable) {
                    List list = reader.readParcelList(str);
                    if (list == null) return null;
                    // Each element reader reads the child stored under the type's key. A null key
                    // aborts the whole list with a logged error and null, but only when there is
                    // an element; an empty list comes back empty.
                    List result = new ArrayList(ArrayUtils.capacityFor(list, 10));

                    for (Object aList : list) {
                        FunctionData valueReader = (FunctionData) aList;
                        String key = ((ListMetadata) type).key;
                        if (key == null) {
                            ContinuationHelper.logError("Required value was null.");
                            return null;
                        }

                        result.add(valueReader.readChild(key));
                    }

                    return result;
                } else {
                    List list = reader.readParcelList(str);
                    if (list != null) {
                        List result = new ArrayList(ArrayUtils.capacityFor(list, 10));

                        for (Object aList : list) {
                            FunctionData valueReader = (FunctionData) aList;
                            String key = ((ListMetadata) type).key;
                            if (key == null) {
                                ContinuationHelper.logError("Required value was null.");
                                return null;
                            }

                            result.add(valueReader.readChild(key));
                        }

                        return result;
                    }
                }
            } else {
                // Reference items are read the same way, keyed by referenceDataType.
                if (type instanceof AppFunctionReferenceMetadata) {
                    if (optional || nullable) {
                        List list = reader.readParcelList(str);
                        if (list == null) return null;
                        List result = new ArrayList(ArrayUtils.capacityFor(list, 10));

                        for (Object aList : list) {
                            FunctionData valueReader = (FunctionData) aList;
                            String referenceDataType = ((AppFunctionReferenceMetadata) type).referenceDataType;
                            if (referenceDataType == null) {
                                ContinuationHelper.logError("Required value was null.");
                                return null;
                            }

                            result.add(valueReader.readChild(referenceDataType));
                        }

                        return result;
                    } else {
                        List list = reader.readParcelList(str);
                        if (list != null) {
                            List result = new ArrayList(ArrayUtils.capacityFor(list, 10));

                            for (Object aList : list) {
                                FunctionData valueReader = (FunctionData) aList;
                                String referenceDataType = ((AppFunctionReferenceMetadata) type).referenceDataType;
                                if (referenceDataType == null) {
                                    ContinuationHelper.logError("Required value was null.");
                                    return null;
                                }

                                result.add(valueReader.readChild(referenceDataType));
                            }

                            return result;
                        }
                    }
                } else {
                    // Unknown metadata types are passed to throwIllegalState with their runtime
                    // class; null is returned if that call returns.
                    throwIllegalState(type.getClass(), "Unknown item DataTypeMetadata: ");
                    return null;
                }
            }
            return DefaultValue.DEFAULT;
        }
        return DefaultValue.DEFAULT;
    }

    /**
     * Reads composer.ఈ() twice in a fixed order: first the state holder, then the effect wrapper.
     * When a read returns the EMPTY sentinel, a new object is built and passed to composer.蠯. The
     * wrapper is also rebuilt when composer.changed(observe) is true. Whatever the first read returns
     * must be a MutableState, because it is cast unchecked.
     */
    public static final MutableState rememberStateHolder(Object initialValue, Object key1, Object key2, BinaryInvoker observe, Composer composer, int i) {

        Object remembered;
        final Object composerKt = Composer.Companion.getEmpty();
        if ((remembered = composer.rememberedValue()) == composerKt) {
            remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialValue, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }

        final MutableState state = (MutableState) remembered;
        final boolean changed = composer.changed(observe);
        Object wrapper = composer.rememberedValue();
        if (changed || wrapper == composerKt) {
            wrapper = new EffectBlock(observe, state, null, (byte) 2);
            composer.updateRememberedValue(wrapper);
        }
        SaveableFactory.registerEffect(key1, key2, (BinaryInvoker) wrapper, composer);
        return state;
    }

    /**
     * Non-zero only for an ellipsized right-to-left line whose right edge passes the layout width.
     * Example: width 200, right 220, ellipsis start x 40 and glyph 10 give 190; the default case
     * returns -20 - 10 = -30, and case 1 returns -20 - 5 = -25.
     */
    public static final float getLtrEllipsisOffset(Layout layout, int line, Paint paint) {
        float endEdge = 0.0f;
        ThreadLocal threadLocal = TextLayoutCache.instance;

        boolean hasEllipsis = false;
        if (layout.getEllipsisCount(line) > 0) {
            hasEllipsis = true;
        }

        if (hasEllipsis) {
            // right-to-left paragraph whose line runs past the layout width
            if (layout.getParagraphDirection(line) == Layout.DIR_RIGHT_TO_LEFT) {
                if (layout.getWidth() < layout.getLineRight(line)) {
                    endEdge = (layout.getLineRight(line)
                            - layout.getPrimaryHorizontal(layout.getEllipsisStart(line) + layout.getLineStart(line)))
                            + paint.measureText("\u2026");
                } else {
                    return 0.0f;
                }
                final Layout.Alignment alignment = layout.getParagraphAlignment(line);
                switch (alignment == null ? -1 : (alignment == Layout.Alignment.ALIGN_CENTER ? 1 : 0)) {
                    case 1: {
                        endEdge = (layout.getWidth() - layout.getLineRight(line)) - ((layout.getWidth() - endEdge) / 2.0f);
                        break;
                    }
                    default: {
                        endEdge = (layout.getWidth() - layout.getLineRight(line)) - (layout.getWidth() - endEdge);
                        break;
                    }
                }
                return endEdge;
            }
        }
        return 0.0f;
    }

    /**
     * Follows the same read order as rememberStateHolder, tagging EffectBlock with 3. A third read
     * holds an EffectRunner built from composer.ヂ and the block.
     */
    public static final MutableState rememberBoundState(Object value, String key, Integer version, Object key2, BinaryInvoker effect, Composer composer) {

        Object remembered;
        final Object composerKt = ComposerSentinels.EMPTY;
        if ((remembered = composer.rememberedValue()) == composerKt) {
            remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        final MutableState state = (MutableState) remembered;

        boolean effectChanged = composer.changed(effect);
        Object block = composer.rememberedValue();
        if (effectChanged || block == composerKt) {
            block = new EffectBlock(effect, state, null, (byte) 3);
            composer.updateRememberedValue(block);
        }
        final BinaryInvoker boundBlock = (BinaryInvoker) block;
        final kotlin.coroutines.CoroutineContext coroutineContext = composer.getApplyCoroutineContext();
        // The non-short-circuit | makes all three 騺 calls run every time. With ||, a change in key
        // would skip the calls for version and key2.
        boolean keysChanged = composer.changed(key) | composer.changed(version) | composer.changed(key2);
        Object runner = composer.rememberedValue();
        if (keysChanged || runner == composerKt) {
            runner = new androidx.compose.runtime.LaunchedEffectImpl(coroutineContext, boundBlock);
            composer.updateRememberedValue(runner);
        }
        androidx.compose.runtime.LaunchedEffectImpl effectRunner = (androidx.compose.runtime.LaunchedEffectImpl) runner;
        return state;
    }

    /**
     * Same pattern, tagging EffectBlock with 0. The wrapper is registered through
     * registerEffectOnce instead of against keys.
     */
    public static final MutableState rememberEffect(BinaryInvoker content, Composer composer, Object obj) {

        Object remembered;
        final Object composerKt = Composer.Companion.getEmpty();
        if ((remembered = composer.rememberedValue()) == composerKt) {
            remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(obj, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        MutableState state = (MutableState) remembered;

        final boolean changed = composer.changed(content);
        Object wrapper = composer.rememberedValue();
        if (changed || wrapper == composerKt) {
            wrapper = new EffectBlock(content, state, null, (byte) 0);
            composer.updateRememberedValue(wrapper);
        }

        SaveableFactory.registerEffectOnce((BinaryInvoker) wrapper, composer, Unit.INSTANCE);
        return state;
    }

    /**
     * Fills each "%s" with the next argument, converted by toSafeString, and appends unused
     * arguments in brackets. Placeholders beyond the arguments stay verbatim. Example: ("x=%s", 1,
     * 2, 3) gives "x=1 [2, 3]", and ("a %s b %s", 1) gives "a 1 b %s".
     */
    public static String formatTemplate(String template, Object... args) {
        // The capacity is an estimate of 16 characters per argument; the builder still grows if
        // needed.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int i = 0;  // arg index
        int j = 0;  // template index
        while (i < args.length) {
            int index = template.indexOf("%s", j);
            if (index == -1) {
                break;
            }
            builder.append(template, j, index);
            builder.append(toSafeString(args[i++]));
            j = index + 2;
        }

        builder.append(template, j, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(toSafeString(args[i++]));
            while (i < args.length) {
                builder.append(", ");
                builder.append(toSafeString(args[i++]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Never throws for a failing toString(). The exception is logged as a warning, and a marker
     * built from the class name, identity hash in hex and exception class is returned.
     */
    public static String toSafeString(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            String objectToString = StringUtils3.formatTemplate(o.getClass().getName(), "@", Integer.toHexString(System.identityHashCode(o)));
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
            return StringUtils3.concat("<", objectToString, " threw ", e.getClass().getName(), ">");
        }
    }

    /**
     * The provider is created once and cached for the process. On API 30 and up, the manifest
     * meta-data flag decides whether to try CronetTelemetryProvider; it defaults to true only for
     * the platform or Play Services source. Below API 30, when the flag is off, or when
     * construction fails, the fallback provider is cached, and later calls never retry.
     */
    public static AppOpsCompat getTelemetryProvider(Context context, org.chromium.net.impl.CronetLogger.CronetSource cronetSource) {
        synchronized (CommonUtils2.class) {

            AppOpsCompat telemetryProvider = CommonUtils2.telemetryProvider;
            if (telemetryProvider == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean defaultValue = false;
                if (cronetSource != org.chromium.net.impl.CronetLogger.CronetSource.CRONET_SOURCE_PLATFORM) {
                    if (cronetSource == org.chromium.net.impl.CronetLogger.CronetSource.CRONET_SOURCE_PLAY_SERVICES) {
                        defaultValue = true;
                    }
                } else {
                    defaultValue = true;
                }
                if (NetworkHelper.getMetaData(context).getBoolean("android.net.http.EnableTelemetry", defaultValue)) {
                    try {
                        CommonUtils2.telemetryProvider = new CronetTelemetryProvider();
                    } catch (Exception e) {
                        // telemetry is optional; the fallback provider is used instead
                    }
                }
            }
            telemetryProvider = CommonUtils2.telemetryProvider;
            if (telemetryProvider == null) {
                CommonUtils2.telemetryProvider = (telemetryProvider = new FallbackTelemetryProvider());
            }
            return telemetryProvider;
        }
    }

    /**
     * Both a missing class and a non-Parcelable class become a ParcelableException; other errors
     * from Class.forName propagate unchanged.
     */
    public static final Class loadParcelableClass(String className) throws ParcelableException {
        try {
            Class<?> clazz = Class.forName(className);
            if (Parcelable.class.isAssignableFrom(clazz)) {
                return clazz;
            }
            throw new ParcelableException(StringUtils3.formatTemplate("Class '", className, "' is not a Parcelable."), (byte) 0);
        } catch (ClassNotFoundException e) {
            throw new ParcelableException(StringUtils3.formatTemplate("Class '", className, "' could not be found."), (byte) 0);
        }
    }
}
