/*
 * Wraps Android context calls (broadcast, receiver registration, service start and stop) so that a
 * failure is reported and becomes a null, false or silent return instead of an exception. When a
 * foreground-service start fails on a device with doze while the app is not whitelisted, it
 * retries with a plain startService, resets BgSrvc.serviceState to 0 and may schedule an error
 * notification. It also holds a key/value codec. serialize writes a header, then each entry
 * through writeEntry. deserialize reads that format, or a Java-serialized stream, through
 * readValue, with a 10240-byte cap in both directions. The view-tree helper disposes the items
 * that getViewState keeps on each view's tag.
 */
package unnamed;

import java.util.ArrayList;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.Logger;

import com.lorsaza.gphone.uninstaller.bg.BgSrvc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class ReceiverHelper {

    /**
     * Returns true only when sendBroadcast returned normally. Any Exception is reported together
     * with the intent's text and gives false, so callers can branch on the result without their
     * own try/catch.
     */
    public static boolean sendBroadcastSafely(Context context, Intent intent) {
        try {
            context.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError("sendBroadcast, " + intent, e);
            return false;
        }
    }

    /**
     * Passes back what registerReceiver returns, which is null when no sticky broadcast matches,
     * or null when the call throws. A null result alone therefore does not tell a failure apart
     * from the absence of a sticky intent.
     */
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError("registerReceiver", e);
            return null;
        }
    }

    /**
     * On API 26 and later the start goes through PermissionChecker.startForegroundService; below
     * that it is a plain startService. Success returns intent.getComponent(), not the platform's
     * own result, so an implicit intent yields null even when the start worked. enabler.value must
     * hold a Context, because the notification path casts it.
     */
    public static ComponentName startForegroundServiceSafely(Context context, Intent intent, PrefixCache enabler) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PermissionChecker.startForegroundService(context, intent);
            } else {
                context.startService(intent);
            }
            return intent.getComponent();
        } catch (Throwable error) {
            String msg = "startForegroundService, " + intent;
            boolean logError;
            String extra;
            // The fallback and the notification apply only when the device supports doze and the
            // app is not whitelisted. Every other failure is only passed to
            // PlaceUtils.reportError.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PowerUtils.isIgnoringBatteryOptimizations(context)) {
                logError = true;
                extra = ", app is not in the doze whitelist";
            } else {
                logError = false;
                extra = "";
            }
            if (logError) {
                // Fall back to a plain service start when the app is not exempt from doze
                try {
                    context.startService(intent);
                    // The original error is logged even when the retry succeeds, so the record
                    // shows why the first start failed.
                    DebugLog.logError(context, msg + extra + ". Success by changing to call startService", error, true);
                    return intent.getComponent();
                } catch (Throwable retryError) {
                    // The retry's own exception is not logged; only the first error goes into the
                    // message.
                    DebugLog.logError(
                            context,
                            StringUtils3.concatThree(msg, extra, ". Still fail by changing to call startService"),
                            error,
                            true
                    );
                }
            } else {
                BaseApplication app = BaseApplication.instance;
                PlaceUtils.reportError(msg, error);
            }
            // Reached whenever no fallback succeeded, in both branches, so the background service
            // state is cleared before any notification is considered.
            BgSrvc.serviceState.set(0);
            // A notification is built only in the doze case, and only when notifications are
            // enabled for the context taken from enabler.
            if (logError) {
                Context appCtx = (Context) enabler.value;
                if (PermissionChecker.areNotificationsEnabled(appCtx)) {
                    Notification notification = null;

                    try {
                        Class<?> mailClz = ObjectUtils.createDefault().mainWndClass;
                        if (mailClz == null) {
                            mailClz = null;
                        }

                        Intent settingIntent = new Intent(appCtx, mailClz);
                        settingIntent.putExtra(Constants.EXTRA_KEY, 0);
                        // The data URI is the intent's own URI form, extras included. Intent
                        // matching compares data but not extras, so intents that differ only in
                        // extras stay distinct for PendingIntent lookup.
                        settingIntent.setData(Uri.parse(settingIntent.toUri(Intent.URI_INTENT_SCHEME)));

                        // Request code 0 and flags 0 are passed to the factory. The same
                        // PendingIntent serves both as the tap target and as the action button.
                        PendingIntent pIntent = AppUtils.getActivityIntent(appCtx, 0, settingIntent, 0);

                        // The returned value is used as the channel id for the builder.
                        String generalChn = UiCompat.ensureChannel(appCtx, "general_error");

                        NotificationCompatBuilder builder = new NotificationCompatBuilder(appCtx, generalChn);
                        builder.color = ColorMath.getAccentColor(appCtx);
                        builder.notification.icon = 2131231227;
                        builder.contentText = NotificationCompatBuilder.truncate(appCtx.getString(2131886253));
                        builder.contentTitle = NotificationCompatBuilder.truncate(appCtx.getString(2131886979));
                        builder.contentIntent = pIntent;
                        builder.number = 1;
                        builder.setDefaults(0);

                        // The notification's timestamp is the moment of the failure, not the time
                        // it is shown after the delay.
                        long now = System.currentTimeMillis();
                        builder.notification.when = now;
                        builder.showWhen = true;

                        builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true);
                        builder.setFlag(Notification.FLAG_AUTO_CANCEL, true);

                        String actionText = appCtx.getString(2131886289);
                        NotificationCompat.Action action = new NotificationCompat.Action(2131231008, actionText, pIntent);
                        builder.actions.add(action);
                        PermissionChecker.setImportance(builder, NotificationCompat.VISIBILITY_PUBLIC);
                        // Any throw while building leaves notification null, so nothing is
                        // scheduled and the failure goes unlogged.
                        notification = builder.build();
                    } catch (Throwable ignored) {
                        notification = null;
                    }
                    if (notification != null) {
                        // The notification is not posted directly. It is handed to the scheduler
                        // as Pair(106, notification) for AlarmController.TASK, with a 1000 ms
                        // delay.
                        final Notification posted = notification;
                        UiThread.handler.postDelayed(() -> AlarmController.post(appCtx, 106, posted), 1000L);
                    }
                }
            }
            // null is returned in every failure path except a successful fallback start.
            return null;
        }
    }

    /**
     * No result is returned, so callers cannot tell a reported failure from success.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        try {
            context.startService(intent);
        } catch (Exception e) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError("startService, " + intent, e);
        }
    }

    /**
     * Walks the views yielded by the sequence built from ViewTreeSequence (mode byte 2) and
     * disposes every item held in each view's ViewState. Because getViewState creates and attaches
     * an empty state when none exists, views without items are left with a new tag.
     */
    public static final void disposeViewTree(View view) {
        java.util.Iterator<View> iterator = androidx.core.view.ViewKt.getAllViews(view).iterator();

        while (iterator.hasNext()) {
            View current = iterator.next();

            ArrayList<ViewItem> children = getViewState(current).items;

            // Counts down from the last index to 0, so items are disposed in the reverse of their
            // list order.
            for (int index = ArrayUtils.lastIndex(children); -1 < index; index--) {
                children.get(index).disposable.dispose();
            }
        }

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
     * Here that, like any other Exception, is reported instead of propagated.
     */
    public static void unregisterReceiverSafely(Context context, BroadcastReceiver receiver) {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError("UnregisterReceiver", e);
        }
    }

    /**
     * Returns null for inputs over 10240 bytes and BundleData.DEFAULT for an empty array, the
     * value that serialize returns on IOException. Otherwise the first two bytes choose between
     * the Java-serialization reader and the tagged binary reader.
     */
    public static Data deserialize(byte[] bytes) {
        if (bytes.length > 10240) {
            ContinuationHelper.logError("Data cannot occupy more than 10240 bytes when serialized");
            return null;
        } else if (bytes.length == 0) {
            return Data.EMPTY;
        } else {
            // A LinkedHashMap keeps entries in stream order, which for the binary format is the
            // order serialize wrote them.
            Map<String, Object> linkedHashMap = new LinkedHashMap();

            int index;
            byte[] marker;
            try {
                ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
                marker = new byte[2];
                // Only peeks at the header. For a one-byte input, marker[1] stays 0, so the binary
                // path is chosen.
                byteStream.read(marker);
                index = 0;
                int markerStart = marker[0];
                // Java serialization stream header
                boolean endIdx;
                // For example, leading bytes -84, -19 select ObjectInputStream; any other pair,
                // such as the -21521 magic that serialize writes, selects DataInputStream.
                if (markerStart == -84 && marker[1] == -19) {
                    endIdx = true;
                } else {
                    endIdx = false;
                }

                // ByteArrayInputStream's mark defaults to position 0, so reset rewinds and the
                // chosen reader sees the header bytes again.
                byteStream.reset();
                int totalPairs;
                if (endIdx) {
                    // Here each pair is an int count, then a UTF key followed by an object. The
                    // key comes before the value, the reverse of the binary format.
                    ObjectInputStream inputStream = new ObjectInputStream(byteStream);

                    try {
                        totalPairs = inputStream.readInt();

                        for (; index < totalPairs; ++index) {
                            String keyStr = inputStream.readUTF();
                            linkedHashMap.put(keyStr, inputStream.readObject());
                        }
                    } catch (Throwable t) {
                        // Closes the stream before rethrowing, so it is closed on both the error
                        // and the normal path.
                        CloseableKt.closeFinally(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                } else {
                    DataInputStream inputStream = new DataInputStream(byteStream);

                    try {
                        // readShort sign-extends, so the stored magic is compared as the same
                        // negative short that serialize writes. The version that follows must be
                        // 1.
                        int magic = inputStream.readShort();
                        if (magic == -21521) {
                            int version = inputStream.readShort();
                            if (version != 1) {
                                Failures.illegalState(StringUtils3.formatMessage(version, "Unsupported version number: "));
                            }
                        } else {
                            Failures.illegalState(StringUtils3.formatMessage(magic, "Magic number doesn't match: "));
                        }
                        totalPairs = inputStream.readInt();
                        for (; index < totalPairs; ++index) {
                            // Each entry is a type tag byte, the value, then the key, the order
                            // writeEntry uses.
                            int valueType = inputStream.readByte();
                            Object value = readValue(inputStream, (byte) valueType);
                            String valueKey = inputStream.readUTF();
                            linkedHashMap.put(valueKey, value);
                        }
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(inputStream, t);
                        throw t;
                    }
                    inputStream.close();
                }
            } catch (IOException e) {
                // IOException and ClassNotFoundException fall through to the return with the map
                // as filled so far. For example, a stream cut off after 2 of 3 pairs yields a
                // BundleData with 2 entries.
                Logger.get().error(Logger.tagWithPrefix("Data"), "Error in Data: ", e);
            } catch (ClassNotFoundException e) {
                Logger.get().error(Logger.tagWithPrefix("Data"), "Error in Data: ", e);
            }

            return new Data(linkedHashMap);
        }
    }

    /**
     * On Android 14 or later with target SDK 34 or above, registration goes through
     * BackgroundWorker.registerReceiverFlags with flag value 4 and null permission and scheduler.
     * Otherwise it calls plain registerReceiver. A failure is reported and returns null.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (DeviceFeatures2.isAndroid14OrLater() && context.getApplicationInfo().targetSdkVersion >= 34) {
                return ContextCompat.registerReceiver(context, receiver, filter, null, null, ContextCompat.RECEIVER_NOT_EXPORTED);
            }

            if (DeviceFeatures2.isOreoOrLater()) {
                return context.registerReceiver(receiver, filter);
            }

            return context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError("registerReceiver", e);
            return null;
        }
    }

    /**
     * A failure is reported together with the intent and not rethrown; the caller gets no result.
     */
    public static void stopServiceSafely(Context context, Intent intent) {
        try {
            context.stopService(intent);
        } catch (Exception e) {
            BaseApplication app = BaseApplication.instance;
            PlaceUtils.reportError("stopService, " + intent, e);
        }
    }

    /**
     * Writes magic -21521, version 1 and the entry count, then each entry through writeEntry. Only
     * IOException is caught, giving an empty array. The size-limit IllegalStateException and any
     * error raised by writeEntry propagate to the caller.
     */
    public static byte[] serialize(Data data) {
        Map<String, Object> values = data.getKeyValueMap();

        byte[] bytes;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            DataOutputStream outputStream = new DataOutputStream(baos);

            try {
                outputStream.writeShort(-21521);
                outputStream.writeShort(1);
                outputStream.writeInt(values.size());

                for (Map.Entry<String, Object> entry : values.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    writeEntry(outputStream, key, value);
                }

                outputStream.flush();
                // The size includes the 8-byte header. For example, one Integer under key "a"
                // costs 8 + 1 tag + 4 value + 2 length + 1 char = 16 bytes.
                if (outputStream.size() > 10240) {
                    throw new IllegalStateException("Data cannot occupy more than 10240 bytes when serialized");
                }

                bytes = baos.toByteArray();
            } catch (Throwable t) {
                CloseableKt.closeFinally(outputStream, t);
                throw t;
            }
            outputStream.close();
        } catch (IOException e) {
            Logger.get().error(Logger.tagWithPrefix("Data"), "Error in Data: ", e);
            return new byte[0];
        }
        return bytes;
    }

    /**
     * Tag 0 is null, tags 1 to 7 are single boxed primitives or a String, and tags 8 to 14 are
     * arrays preceded by an int length. Any other tag logs an error and returns null.
     */
    public static final Serializable readValue(DataInputStream inputStream, byte typeTag) throws IOException {
        if (typeTag == 0) {
            return null;
        } else if (typeTag == 1) {
            return Boolean.valueOf(inputStream.readBoolean());
        } else if (typeTag == 2) {
            return Byte.valueOf(inputStream.readByte());
        } else if (typeTag == 3) {
            return Integer.valueOf(inputStream.readInt());
        } else if (typeTag == 4) {
            return Long.valueOf(inputStream.readLong());
        } else if (typeTag == 5) {
            return Float.valueOf(inputStream.readFloat());
        } else if (typeTag == 6) {
            return Double.valueOf(inputStream.readDouble());
        } else if (typeTag == 7) {
            return inputStream.readUTF();
        } else {
            int length;
            int index;
            if (typeTag == 8) {
                length = inputStream.readInt();

                // Arrays come back boxed (Boolean[] and so on), the array classes that writeEntry
                // accepts.
                Boolean[] boolArray = new Boolean[length];
                for (index = 0; index < length; ++index) {
                    boolArray[index] = inputStream.readBoolean();
                }

                return boolArray;
            } else if (typeTag == 9) {
                length = inputStream.readInt();

                Byte[] byteArray = new Byte[length];
                for (index = 0; index < length; ++index) {
                    byteArray[index] = inputStream.readByte();
                }

                return byteArray;
            } else if (typeTag == 10) {
                length = inputStream.readInt();

                Integer[] intArray = new Integer[length];
                for (index = 0; index < length; ++index) {
                    intArray[index] = inputStream.readInt();
                }

                return intArray;
            } else if (typeTag == 11) {
                length = inputStream.readInt();

                Long[] longArray = new Long[length];
                for (index = 0; index < length; ++index) {
                    longArray[index] = inputStream.readLong();
                }

                return longArray;
            } else if (typeTag == 12) {
                length = inputStream.readInt();

                Float[] floatArray = new Float[length];
                for (index = 0; index < length; ++index) {
                    floatArray[index] = inputStream.readFloat();
                }

                return floatArray;
            } else if (typeTag == 13) {
                length = inputStream.readInt();

                Double[] doubleArray = new Double[length];
                for (index = 0; index < length; ++index) {
                    doubleArray[index] = inputStream.readDouble();
                }

                return doubleArray;
            } else if (typeTag == 14) {
                length = inputStream.readInt();

                String[] stringArray = new String[length];
                for (index = 0; index < length; ++index) {
                    String value = inputStream.readUTF();
                    // Sentinel marks a null entry
                    if (DebugLog.isSentinel(
                            value,
                            "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                    )) {
                        value = null;
                    }

                    stringArray[index] = value;
                }

                return stringArray;
            } else {
                ContinuationHelper.logError(StringUtils3.formatMessage(typeTag, "Unsupported type "));
                return null;
            }
        }
    }

    /**
     * Writes a type tag, then the value, then the key last. The type is chosen by the first
     * matching runtime check in the order shown. For an unsupported value the key is not written
     * after ArgumentErrors.raise.
     */
    public static final void writeEntry(DataOutputStream outputStream, String key, Object value) throws IOException {
        if (value == null) {
            outputStream.writeByte(0);
        } else if (value instanceof Boolean) {
            outputStream.writeByte(1);
            outputStream.writeBoolean(((Boolean) value).booleanValue());
        } else if (value instanceof Byte) {
            outputStream.writeByte(2);
            // Byte, Integer, Long, Float and Double take the matching fixed-width write, so
            // readValue returns the same boxed type.
            byte numValue = ((Number) value).byteValue();
            outputStream.writeByte(numValue);
        } else if (value instanceof Integer) {
            outputStream.writeByte(3);
            int numValue = ((Number) value).intValue();
            outputStream.writeInt(numValue);
        } else if (value instanceof Long) {
            outputStream.writeByte(4);
            long numValue = ((Number) value).longValue();
            outputStream.writeLong(numValue);
        } else if (value instanceof Float) {
            outputStream.writeByte(5);
            float numValue = ((Number) value).floatValue();
            outputStream.writeFloat(numValue);
        } else if (value instanceof Double) {
            outputStream.writeByte(6);
            double numValue = ((Number) value).doubleValue();
            outputStream.writeDouble(numValue);
        } else if (value instanceof String) {
            outputStream.writeByte(7);
            outputStream.writeUTF((String) value);
        } else {
            if (!(value instanceof Object[])) {
                Checks.throwIllegalArgument(StringUtils3.concat("Unsupported value type ", Reflection.getOrCreateKotlinClass(value.getClass()).getQualifiedName()));
                return;
            }

            Object[] items = (Object[]) value;
            // The exact runtime class of the array decides the tag. An Object[] or Number[]
            // holding Integers is therefore rejected rather than written as tag 10.
            KClass cls = Reflection.getOrCreateKotlinClass(items.getClass());
            int typeTag;
            if (cls.equals(Reflection.getOrCreateKotlinClass(Boolean[].class))) {
                typeTag = 8;
            } else if (cls.equals(Reflection.getOrCreateKotlinClass(Byte[].class))) {
                typeTag = 9;
            } else if (cls.equals(Reflection.getOrCreateKotlinClass(Integer[].class))) {
                typeTag = 10;
            } else if (cls.equals(Reflection.getOrCreateKotlinClass(Long[].class))) {
                typeTag = 11;
            } else if (cls.equals(Reflection.getOrCreateKotlinClass(Float[].class))) {
                typeTag = 12;
            } else if (cls.equals(Reflection.getOrCreateKotlinClass(Double[].class))) {
                typeTag = 13;
            } else {
                if (!cls.equals(Reflection.getOrCreateKotlinClass(String[].class))) {
                    Checks.throwIllegalArgument(StringUtils3.concat("Unsupported value type ", Reflection.getOrCreateKotlinClass(items.getClass()).getSimpleName()));
                    return;
                }

                typeTag = 14;
            }

            outputStream.writeByte(typeTag);
            int arraySize = items.length;
            outputStream.writeInt(arraySize);

            // Elements that are null are written as false, 0 or 0.0, so they come back as values.
            // For example, Integer[]{1, null} reads back as {1, 0}.
            for (Object item : items) {
                if (typeTag == 8) {
                    Boolean itemValue;
                    if (item instanceof Boolean) {
                        itemValue = (Boolean) item;
                    } else {
                        itemValue = null;
                    }
                    boolean boolValue = itemValue != null ? itemValue.booleanValue() : false;
                    outputStream.writeBoolean(boolValue);
                } else if (typeTag == 9) {
                    Byte itemValue;
                    if (item instanceof Byte) {
                        itemValue = (Byte) item;
                    } else {
                        itemValue = null;
                    }
                    // The byte value widens to int only because writeByte takes an int; just the
                    // low 8 bits are written.
                    int shortValue = itemValue != null ? (int) itemValue.byteValue() : 0;
                    outputStream.writeByte(shortValue);
                } else if (typeTag == 10) {
                    Integer itemValue;
                    if (item instanceof Integer) {
                        itemValue = (Integer) item;
                    } else {
                        itemValue = null;
                    }
                    int intValue = itemValue != null ? itemValue.intValue() : 0;
                    outputStream.writeInt(intValue);
                } else if (typeTag == 11) {
                    Long itemValue;
                    if (item instanceof Long) {
                        itemValue = (Long) item;
                    } else {
                        itemValue = null;
                    }
                    long longValue = itemValue != null ? itemValue.longValue() : 0L;
                    outputStream.writeLong(longValue);
                } else if (typeTag == 12) {
                    Float itemValue;
                    if (item instanceof Float) {
                        itemValue = (Float) item;
                    } else {
                        itemValue = null;
                    }
                    float floatValue = itemValue != null ? itemValue.floatValue() : 0.0f;
                    outputStream.writeFloat(floatValue);
                } else if (typeTag == 13) {
                    Double itemValue;
                    if (item instanceof Double) {
                        itemValue = (Double) item;
                    } else {
                        itemValue = null;
                    }
                    double doubleValue = itemValue != null ? itemValue.doubleValue() : 0.0;
                    outputStream.writeDouble(doubleValue);
                } else if (typeTag == 14) {
                    String itemValue;
                    if (item instanceof String) {
                        itemValue = (String) item;
                    } else {
                        itemValue = null;
                    }
                    // Null entries are written as a sentinel
                    if (itemValue == null) {
                        itemValue = "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d";
                    }
                    outputStream.writeUTF(itemValue);
                }
            }
        }

        // The key goes after the value, matching the read order in deserialize.
        outputStream.writeUTF(key);
    }

    /**
     * Lazily attaches a ViewState under a fixed tag id, so repeated calls on the same view return
     * the same object that disposeViewTree later drains.
     */
    public static final ViewState getViewState(View view) {
        Object state = view.getTag(2131297741);
        if (state == null) {
            state = new ViewState();
            view.setTag(2131297741, state);
        }

        return (ViewState) state;
    }
}
