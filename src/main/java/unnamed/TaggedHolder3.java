/*
 * Gives one class several unrelated jobs, chosen by the constructor used and recorded in the
 * `kind` byte. The jobs are per-process heart-beat bookkeeping with rolling daily counters, a
 * 128-bit Murmur3 digest, reading and writing an installation record as a JSON file, combining
 * window insets for a pager's children, choosing an object constructor for reflective
 * deserialization, and opening a database connection under locks. The two untyped slots `primary`
 * and `secondary` hold different objects for each job, so an instance should only be used through
 * the methods that match the constructor that built it. For heart beats, the no-argument-style
 * `byte` constructor binds `primary` to the current process's storage. `addHeartBeat` then appends
 * timestamps and bumps the daily counters, and the static readers turn the stored lists and
 * counters into a last time, a ratio or a diagnostic text.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import androidx.core.view.WindowInsetsCompat;

public final class TaggedHolder3 implements ContextProvider {
    /**
     * Selects which job this instance does; `get()` and `toString()` switch on it, and each
     * constructor sets it either from its argument or to a fixed value.
     */
    public final byte kind;
    /**
     * Main slot whose type depends on the constructor, for example heart-beat storage, a lazily
     * resolved file, an insets `Rect`, an int array of stops or a forward enum map.
     */
    public Object primary;
    /**
     * Companion slot whose type also depends on the constructor, for example a registry key, an
     * `AppHandle`, a `ViewPager`, a float array of positions or a reverse map.
     */
    public Object secondary;

    /**
     * Stores the arguments crosswise, with the first going into `secondary` and the second into
     * `primary`, which is the opposite of the four-argument constructor below.
     */
    public TaggedHolder3(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.secondary = obj;
        this.primary = obj2;
    }

    /**
     * `z` is ignored and only selects this overload; the arguments land in `primary` and
     * `secondary` in the order given.
     */
    public TaggedHolder3(Object obj, Object obj2, byte b, boolean z) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    /** The CoroutineScope side of ContextProvider: the context held in primary, if any, else none. */
    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return primary instanceof kotlin.coroutines.CoroutineContext
                ? (kotlin.coroutines.CoroutineContext) primary : kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Leaves both slots null; `z` only selects this overload.
     */
    public TaggedHolder3(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Puts `binding` into the registry held in `primary` under the string key in `secondary`, and
     * returns that same registry so calls can be chained.
     */
    public BindingRegistry attach(Binding binding) {
        BindingRegistry registry = (BindingRegistry) this.primary;
        registry.put((String) this.secondary, binding);
        return registry;
    }

    /**
     * Builds parallel stop arrays from two lists. The first list sets the length, so the second
     * must be at least as long, and a null element fails on unboxing.
     */
    public TaggedHolder3(ArrayList arrayList, ArrayList arrayList2) {
        this.kind = (byte) 8;
        int size = arrayList.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.primary)[i] = ((Integer) arrayList.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) arrayList2.get(i)).floatValue();
        }
    }

    /**
     * Returns the last recorded heart-beat time for a process, or 0 when the process is not
     * tracked or has no beats. A non-empty name reads that process's own storage, while a null or
     * empty name reads the shared `HeartBeatStore` storage.
     */
    public static long getLastHeartBeatTime(Context context, String str) {
        // A null name skips the tracked-process check because `||` short-circuits, but an empty
        // name is still checked.
        if (str == null || DirectBootChecker.isTrackedProcess(context, str)) {
            if (!TextUtils.isEmpty(str)) {
                return getLastHeartBeat(getStorage(str));
            }
            // A null or empty name falls back to the storage bound in `HeartBeatStore.instance`,
            // which may itself be null and then gives 0.
            HeartBeatStorage storage = (HeartBeatStorage) HeartBeatStore.instance.primary;
            if (storage != null) {
                return getLastHeartBeat(storage);
            }
        }
        return 0;
    }

    /**
     * Returns three parallel arrays: the stored dates, their `cnt_` counters and their `hbc_`
     * counters. Dates keep the order in which they are stored, and the method returns null when no
     * dates exist.
     */
    public static synchronized Object[] getDailyCounts(HeartBeatStorage storage) {
        synchronized (TaggedHolder3.class) {
            ArrayList arrayList = new ArrayList();
            JSONArray dates = storage.getJSONArray("date");
            if (dates != null) {
                int length = dates.length();
                for (int i = 0; i < length; i++) {
                    arrayList.add(dates.optString(i));
                }
            }
            int size = arrayList.size();
            if (size == 0) {
                return null;
            }
            int[] iArr = new int[size];
            for (int i2 = 0; i2 < size; i2++) {
                // Counters are keyed by prefix plus date, so date "20240105" reads "cnt_20240105"
                // here and "hbc_20240105" below.
                iArr[i2] = storage.getInt("cnt_" + ((String) arrayList.get(i2)));
            }
            int[] iArr2 = new int[size];
            for (int i3 = 0; i3 < size; i3++) {
                iArr2[i3] = storage.getInt("hbc_" + ((String) arrayList.get(i3)));
            }
            return new Object[]{arrayList.toArray(new String[size]), iArr, iArr2};
        }
    }

    /**
     * Returns a pair: the share of heart-beat days that also reached enough `cnt_` counts, and 1
     * if today is one of those days, else 0. Both values are 0 when the process is not tracked or
     * has no data.
     */
    public static float[] getHeartBeatRatio(Context context, String str) {
        Object[] objArr;
        if (!DirectBootChecker.isTrackedProcess(context, str)) {
            return new float[]{0.0f, 0.0f};
        }
        if (TextUtils.isEmpty(str)) {
            HeartBeatStorage storage = (HeartBeatStorage) HeartBeatStore.instance.primary;
            objArr = storage == null ? null : getDailyCounts(storage);
        } else {
            objArr = getDailyCounts(getStorage(str));
        }
        if (objArr == null) {
            return new float[]{0.0f, 0.0f};
        }
        String[] strArr = (String[]) objArr[0];
        int[] iArr = (int[]) objArr[1];
        int[] iArr2 = (int[]) objArr[2];
        // Today's key uses the same "yyyyMMdd" format and US locale as `updateDailyCount`, so it
        // can match a stored date string exactly.
        String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Long.valueOf(System.currentTimeMillis()));
        int length = strArr.length;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        for (int i4 = 0; i4 < length; i4++) {
            int i5 = iArr[i4];
            int i6 = iArr2[i4];
            // Only days with at least one heart beat count toward the denominator `i`; days with
            // none are ignored entirely.
            if (i6 > 0) {
                // A day qualifies with 3 or more counts, or with 2 counts making up more than half
                // the beats: 2 of 3 gives 0.67 and qualifies, but 2 of 4 gives exactly 0.5 and
                // does not.
                if (i5 >= 3 || (i5 >= 2 && ((float) i5) / ((float) i6) > 0.5f)) {
                    i2++;
                    if (format.equals(strArr[i4])) {
                        i3++;
                    }
                }
                i++;
            }
        }
        if (i == 0) {
            return new float[]{0.0f, 0.0f};
        }
        // The ratio is reported only once at least 3 heart-beat days exist; for example, 4
        // qualifying days out of 5 gives 0.8, while 2 of 2 gives 0.
        return new float[]{i >= 3 ? ((float) i2) / ((float) i) : 0.0f, i3 > 0 ? 1.0f : 0.0f};
    }

    /**
     * Loads the "ihb" list under the class lock into a fresh list, so callers get their own list.
     */
    public static synchronized ArrayList getHeartBeats(HeartBeatStorage storage) {
        ArrayList arrayList;
        synchronized (TaggedHolder3.class) {
            arrayList = new ArrayList();
            storage.loadList("ihb", arrayList);
        }
        return arrayList;
    }

    /**
     * Returns the newest timestamp, preferring the "ihb" list and falling back to "hb"; the nested
     * lock on the same class is reentrant.
     */
    public static long getLastHeartBeat(HeartBeatStorage storage) {
        long longValue;
        synchronized (TaggedHolder3.class) {
            ArrayList heartBeats = getHeartBeats(storage);
            if (heartBeats.isEmpty()) {
                synchronized (TaggedHolder3.class) {
                    heartBeats = new ArrayList();
                    storage.loadList("hb", heartBeats);
                }
            }
            if (heartBeats.isEmpty()) {
                longValue = 0;
            } else {
                // Lists are kept in append order, so the last element is the most recent beat.
                longValue = ((Long) heartBeats.get(heartBeats.size() - 1)).longValue();
            }
        }
        return longValue;
    }

    /**
     * Appends a timestamp to the "hb" list in this process's storage and bumps today's `hbc_`
     * counter, holding the instance lock throughout.
     */
    public synchronized void addHeartBeat(long j) {
        // `primary` is null when the process is untracked or no application instance exists, and
        // then the beat is dropped.
        if (((HeartBeatStorage) this.primary) == null) {
            return;
        }
        ArrayList arrayList = new ArrayList();
        ((HeartBeatStorage) this.primary).loadList("hb", arrayList);
        arrayList.add(Long.valueOf(j));
        // Keeps at most 24 beats: the 25th beat pushes out the oldest one.
        if (arrayList.size() > 24) {
            arrayList.remove(0);
        }
        // The list change is only staged in the writer's map here; it is written out by the
        // `syncPending` call inside `updateDailyCount`.
        PrefsWriter app = new PrefsWriter((HeartBeatStorage) this.primary);
        JSONArray jSONArray = new JSONArray((Collection) arrayList);
        synchronized (app.slot1) {
            ((CacheMapBuilder) app.slot2).put("hb", jSONArray);
        }
        updateDailyCount((HeartBeatStorage) this.primary, app, j, false);
    }

    /**
     * Maps a process name to its storage. A null or empty name counts as "main", and the storage
     * name is "_" followed by the name's `hashCode` as 8 upper-case hex digits, so a hash of -1
     * gives "_FFFFFFFF".
     */
    public static HeartBeatStorage getStorage(String str) {
        if (TextUtils.isEmpty(str)) {
            str = "main";
        }
        String format = String.format(Locale.US, "%s%08X", new Object[]{"_", Integer.valueOf(str.hashCode())});
        return StorageRegistry.instance.obtain(format);
    }

    /**
     * Increments the counter for the day of `j`, under "cnt_" when `z` is true and "hbc_"
     * otherwise. Unseen dates are added to the "date" list, which holds at most 14 dates. All
     * changes go through `app` and are synced at the end.
     */
    public static void updateDailyCount(HeartBeatStorage storage, PrefsWriter app, long j, boolean z) {
        ArrayList arrayList = new ArrayList();
        JSONArray dates = storage.getJSONArray("date");
        if (dates != null) {
            int length = dates.length();
            for (int i = 0; i < length; i++) {
                arrayList.add(dates.optString(i));
            }
        }
        // The date key uses the US locale so the digits and format do not change with the device
        // language.
        String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Long.valueOf(j));
        boolean changed = false;
        if (!arrayList.contains(format)) {
            arrayList.add(format);
            changed = true;
        }
        String prefix = z ? "cnt_" : "hbc_";
        String key = StringUtils3.concat(prefix, format);
        // `putInt` takes the value first and the key second, and the counter starts from whatever
        // `getInt` returns for a missing key.
        app.putInt(storage.getInt(key) + 1, key);
        // only the latest 14 days are kept
        if (arrayList.size() > 14) {
            // "yyyyMMdd" strings sort in date order, so index 0 after sorting is the oldest day;
            // the list is only sorted once it exceeds 14 dates.
            Collections.sort(arrayList);
            // The dropped date's counter under the current prefix is cleared by staging a null
            // value for its key.
            String oldKey = StringUtils3.concat(prefix, (String) arrayList.remove(0));
            synchronized (app.slot1) {
                ((CacheMapBuilder) app.slot2).put(oldKey, null);
                changed = true;
            }
        }
        // The "date" list is rewritten only when a date was added or dropped, not on a plain
        // counter increment.
        if (changed) {
            JSONArray jSONArray = new JSONArray((Collection) arrayList);
            synchronized (app.slot1) {
                ((CacheMapBuilder) app.slot2).put("date", jSONArray);
            }
        }
        // Writes out everything staged in `app`, including entries staged by `addHeartBeat` before
        // this call.
        app.syncPending(true);
    }

    /**
     * Appends three diagnostic lines, each starting with `str` (null counts as empty) and ending
     * in "$\n": the last app-created time, the per-day counts as "date:cnt/hbc", and up to three
     * recent heart beats.
     */
    public static void appendDiagnostics(long j, Object[] objArr, ArrayList arrayList, String str, StringBuilder stringBuilder) {
        if (str == null) {
            str = "";
        }
        stringBuilder.append(str);
        stringBuilder.append("last app created:");
        stringBuilder.append(DateFormatter.format(j));
        stringBuilder.append("$\n");
        stringBuilder.append(str);
        stringBuilder.append("app created cnt:");
        // `objArr` is null when `getDailyCounts` found no dates, and the line then reads "none".
        if (objArr == null) {
            stringBuilder.append("none");
        } else {
            String[] strArr = (String[]) objArr[0];
            int[] iArr = (int[]) objArr[1];
            int[] iArr2 = (int[]) objArr[2];
            for (int i = 0; i < strArr.length; i++) {
                if (i != 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(strArr[i]);
                stringBuilder.append(':');
                stringBuilder.append(iArr[i]);
                stringBuilder.append('/');
                stringBuilder.append(iArr2[i]);
            }
        }
        stringBuilder.append("$\n");
        stringBuilder.append(str);
        stringBuilder.append("last 3 heart beats(");
        stringBuilder.append(10);
        stringBuilder.append("m):");
        if (arrayList.isEmpty()) {
            stringBuilder.append("none");
        } else {
            Format simpleDateFormat = new SimpleDateFormat("MMdd_HH:mm:ss", Locale.US);
            int i2 = 0;
            // Walks from the newest beat backwards and stops after three, so the output is newest
            // first.
            for (int size = arrayList.size() - 1; size >= 0 && i2 < 3; size--) {
                long j3;
                long longValue = ((Long) arrayList.get(size)).longValue();
                // Each beat shows the gap to the beat before it; the oldest stored beat has no
                // predecessor and is measured from 0.
                if (size >= 1) {
                    j3 = ((Long) arrayList.get(size - 1)).longValue();
                } else {
                    j3 = 0;
                }
                j3 = longValue - j3;
                if (i2 != 0) {
                    stringBuilder.append(", ");
                }
                stringBuilder.append(simpleDateFormat.format(Long.valueOf(longValue)));
                stringBuilder.append('/');
                // The gap is shown in minutes with two decimals; for example, 600000 ms becomes
                // "10.00m".
                stringBuilder.append(String.format(Locale.US, "%.2fm", new Object[]{Float.valueOf(((float) j3) / 60000.0f)}));
                i2++;
            }
        }
        stringBuilder.append("$\n");
    }

    /**
     * Kind 13 builds an event store from fixed helpers plus the schema and context taken from the
     * two slot providers. Every other kind hashes the string in `secondary` and turns the digest
     * into a value through the codec of the holder in `primary`.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            case (byte) 13:
                PkgDbMaintenance maintenance = new PkgDbMaintenance((byte) 7);
                ErrorOptions errorOptions = new ErrorOptions((byte) 6);
                return new EventStore(maintenance, errorOptions, EventStoreConfig.DEFAULT, (DbSchema) ((ContextProvider) this.primary).get(), (ContextProvider) this.secondary);
            default: {
                DigestHolder holder = (DigestHolder) this.primary;
                String s = (String) this.secondary;
                int bits = HashSettings.bits;
                int size = ByteSettings.size;
                // 128-bit Murmur3 over the string's bytes followed by a zero byte
                Murmur3Hasher hasher = new Murmur3Hasher().putBytes(s.getBytes());
                // A zero byte is written straight into the hasher's buffer after the string's
                // platform-default-charset bytes, instead of going through `putBytes`.
                ByteBuffer buffer = (ByteBuffer) hasher.buffer;
                buffer.put((byte) 0);
                // With fewer than 8 bytes of room left, `munch` is called first to process the
                // buffered data.
                if (buffer.remaining() < 8) {
                    hasher.munch();
                }
                // Adds no bytes; the following `munch` processes what is buffered before the tail
                // is read.
                Murmur3Hasher hasher2 = hasher.putBytes("".getBytes());
                hasher2.munch();
                ByteBuffer buffer2 = (ByteBuffer) hasher2.buffer;
                // `flip` switches the buffer to reading, so `remaining()` is the count of tail
                // bytes not yet mixed.
                buffer2.flip();
                if (buffer2.remaining() > 0) {
                    // The tail bytes are added to the running length, which is folded into both
                    // halves during finalization.
                    hasher2.length = buffer2.remaining() + hasher2.length;
                    long k1 = 0L;
                    long k2 = 0L;
                    // The cases fall through, so a tail of n bytes folds byte n-1 down to byte 0.
                    // Bytes at index 8 and up go into `k2`, and the first eight are read as one
                    // long into `k1`; for example, 10 bytes set `k2` from bytes 9 and 8 and `k1`
                    // from bytes 0 to 7.
                    switch (buffer2.remaining()) {
                        case 15:
                            k2 ^= (long) (buffer2.get(14) & 0xff) << 48;
                        case 14:
                            k2 ^= (long) (buffer2.get(13) & 0xff) << 40;
                        case 13:
                            k2 ^= (long) (buffer2.get(12) & 0xff) << 32;
                        case 12:
                            k2 ^= (long) (buffer2.get(11) & 0xff) << 24;
                        case 11:
                            k2 ^= (long) (buffer2.get(10) & 0xff) << 16;
                        case 10:
                            k2 ^= (long) (buffer2.get(9) & 0xff) << 8;
                        case 9:
                            k2 ^= (long) (buffer2.get(8) & 0xff);
                        case 8:
                            k1 = buffer2.getLong();
                            break;
                        case 7:
                            k1 ^= (long) (buffer2.get(6) & 0xff) << 48;
                        case 6:
                            k1 ^= (long) (buffer2.get(5) & 0xff) << 40;
                        case 5:
                            k1 ^= (long) (buffer2.get(4) & 0xff) << 32;
                        case 4:
                            k1 ^= (long) (buffer2.get(3) & 0xff) << 24;
                        case 3:
                            k1 ^= (long) (buffer2.get(2) & 0xff) << 16;
                        case 2:
                            k1 ^= (long) (buffer2.get(1) & 0xff) << 8;
                        case 1:
                            k1 ^= buffer2.get(0) & 0xff;
                            break;
                        default:
                            // Any other remaining count is reported as a failure and no value is
                            // returned.
                            TooLargeToGrow.fail("Should never get here.");
                            return null;
                    }
                    long h1 = hasher2.h1;
                    // The tail words are multiplied, rotated and multiplied again before being
                    // XORed into `h1` and `h2`, without the extra block mixing that full blocks
                    // get.
                    hasher2.h1 = Long.rotateLeft(k1 * -8663945395140668459L, 31) * 5545529020109919103L ^ h1;
                    hasher2.h2 ^= Long.rotateLeft(k2 * 5545529020109919103L, 33) * -8663945395140668459L;
                    // Marks the tail as consumed so the buffer holds no unread bytes.
                    buffer2.position(buffer2.limit());
                }
                // Finalization XORs the length into both halves, adds them to each other, runs
                // each through the shift-multiply mix, and then adds them again.
                long h1 = hasher2.h1;
                long length = hasher2.length;
                long h2 = length ^ hasher2.h2;
                long mixed1 = (h1 ^ length) + h2;
                long mixed2 = h2 + mixed1;
                long f1 = (mixed1 ^ mixed1 >>> 33) * -49064778989728563L;
                long f1b = (f1 ^ f1 >>> 33) * -4265267296055464877L;
                long f2 = (mixed2 ^ mixed2 >>> 33) * -49064778989728563L;
                long f2b = (f2 ^ f2 >>> 33) * -4265267296055464877L;
                long h2Final = f2b ^ f2b >>> 33;
                hasher2.h2 = h2Final + (hasher2.h1 = (f1b ^ f1b >>> 33) + h2Final);
                // The 16-byte digest is `h1` followed by `h2`, each written least significant byte
                // first.
                byte[] digest = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(hasher2.h1)
                        .putLong(hasher2.h2).array();
                // The codec receives its own copy of the digest array.
                byte[] copy = digest.clone();
                return ((DigestCodec) holder.codec).fromBytes(copy);
            }
        }
    }

    /**
     * Builds a scoped service from the context held by the adapter in `primary` and the options
     * produced by the factory in `secondary`, calling that factory on every call.
     */
    public Object provide() {
        Context context = ((ContextHolder) ((DelegatingHolder2) this.primary).delegate).context;
        Object created = ((InstanceFactory) this.secondary).provide();
        return new ScopedService(context, (ServiceOptions) created);
    }

    /**
     * Delegates to the source held in `primary`.
     */
    @Override
    public boolean hasConnectionPool() {
        return ((TextSource) this.primary).hasConnectionPool();
    }

    /**
     * Lets the pager apply the insets to itself first, then gives each child the same insets and
     * keeps, per side, the smallest inset any child leaves unconsumed.
     */
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat dt) {
        ViewPager viewPager = (ViewPager) this.secondary;
        WindowInsetsCompat applied = ContentCommitter.onApplyWindowInsets(view, dt);
        // Insets that the pager itself consumed are returned unchanged, and the children are not
        // visited.
        if (applied.isConsumed()) {
            return applied;
        }
        // The `Rect` is allocated once in the constructor and reused on every call, so this method
        // must not run on two threads at once.
        Rect rect = (Rect) this.primary;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = viewPager.getChildCount();
        // Every child receives the same original insets rather than what an earlier child left;
        // for example, top insets left at 24 and 0 by two children give 0.
        for (int i = 0; i < childCount; i++) {
            WindowInsetsCompat childInsets = ContentCommitter.dispatchApplyWindowInsets(viewPager.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
        }
        // The result carries the per-side minimums, so no side reports more inset than any child
        // left unhandled.
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Keeps a forward map in `primary` and a reverse map in `secondary`. Reusing a value points
     * the reverse entry at the newer enum, while the forward map keeps both entries.
     */
    public void addEnum(Enum enumR, Object obj) {
        ((HashMap) this.primary).put(enumR, obj);
        ((HashMap) this.secondary).put(obj, enumR);
    }

    /**
     * Reads the installation record from the persisted JSON file. A missing, unreadable or
     * malformed file counts as an empty object, so every field takes its default: null strings, 0
     * times and status index 0.
     */
    public InstallationEntry readPersistedInstallation() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[16384];
        JSONObject jSONObject;
        // The file is read in 16 KB chunks into memory, and the stream is closed by
        // try-with-resources on every path.
        try (FileInputStream fileInputStream = new FileInputStream(getPersistedInstallationFile())) {
            while (true) {
                int read = fileInputStream.read(bArr, 0, 16384);
                if (read < 0) {
                    jSONObject = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } catch (IOException | JSONException e) {
            jSONObject = new JSONObject();
        }
        String optString = jSONObject.optString("Fid", null);
        int optInt = jSONObject.optInt("Status", 0);
        String optString2 = jSONObject.optString("AuthToken", null);
        String optString3 = jSONObject.optString("RefreshToken", null);
        long optLong = jSONObject.optLong("TokenCreationEpochInSecs", 0);
        long optLong2 = jSONObject.optLong("ExpiresInSecs", 0);
        String optString4 = jSONObject.optString("FisError", null);
        int defaultStatus = InstallationEntry.defaultStatus;
        // bit 0: expiresInSecs set, bit 1: tokenCreationEpochInSecs set
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored index picks one of five status values, so "Status" must lie between 0 and 4.
        int status = EnumSupport.statusValues(5)[optInt];
        // A non-zero status produces an entry whose tokens and error may be null and whose times
        // default to 0.
        if (status != 0) {
            byte flags = (byte) ((byte) (setFlags | 2) | 1);
            if (flags == 3 && status != 0) {
                return new InstallationEntry(optString, status, optString2, optString3, optLong2, optLong, optString4);
            }
            StringBuilder builder = new StringBuilder();
            if (status == 0) {
                builder.append(" registrationStatus");
            }
            if ((flags & 1) == 0) {
                builder.append(" expiresInSecs");
            }
            if ((flags & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }
            Failures.illegalState(EnumSupport.prefixed(builder, "Missing required properties:"));
            return null;
        }
        // The status at index 0, which is also what a missing file or field produces, is reported
        // as a null registration status.
        NullChecks.fail("Null registrationStatus");
        return null;
    }

    /**
     * Serializes the entry to JSON with the same keys `readPersistedInstallation` reads. Any JSON
     * or I/O failure, including a failed rename, is swallowed and leaves the previous file in
     * place.
     */
    public void writePersistedInstallation(InstallationEntry entry) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", entry.fid);
            jSONObject.put("Status", EnumSupport.statusIndex(entry.status));
            jSONObject.put("AuthToken", entry.authToken);
            jSONObject.put("RefreshToken", entry.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", entry.expiresInSecs);
            jSONObject.put("FisError", entry.fisError);
            AppHandle handle = (AppHandle) this.secondary;
            handle.checkNotDeleted();
            // The temporary file is created in the app's files directory and fully written before
            // it replaces the target.
            File createTempFile = File.createTempFile("PersistedInstallation", "tmp", handle.context.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(createTempFile)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            } catch (IOException e) {
                createTempFile.delete();
                throw e;
            }
            // The target is only replaced once the whole record has been written to the temporary
            // file.
            if (!createTempFile.renameTo(getPersistedInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Resolves the record file once, using a double-checked lock on this instance. The file is
     * named "PersistedInstallation.<key>.json" and lives in the no-backup directory, and an older
     * copy found in the files directory is moved there.
     */
    public File getPersistedInstallationFile() {
        if (((File) this.primary) == null) {
            synchronized (this) {
                if (((File) this.primary) == null) {
                    String str = "PersistedInstallation." + ((AppHandle) this.secondary).persistenceKey() + ".json";
                    AppHandle handle = (AppHandle) this.secondary;
                    handle.checkNotDeleted();
                    File file = new File(handle.context.getNoBackupFilesDir(), str);
                    // The no-backup path is cached before any move, so every later call returns
                    // it, even if the move below fails.
                    this.primary = file;
                    // The files-directory copy is only consulted when the no-backup file does not
                    // exist yet.
                    if (!file.exists()) {
                        AppHandle handle2 = (AppHandle) this.secondary;
                        handle2.checkNotDeleted();
                        file = new File(handle2.context.getFilesDir(), str);
                        if (file.exists()) {
                            // If the move fails, only this call returns the old files-directory
                            // copy.
                            if (!file.renameTo((File) this.primary)) {
                                new IOException("Unable to move the file from back up to non back up directory");
                                return file;
                            }
                        }
                    }
                }
            }
        }
        return (File) this.primary;
    }

    /**
     * Status 0 posts a task that delivers the typeface; any other status posts a failure task
     * carrying that status code. Both go to the executor held in `secondary`.
     */
    public void onFontResult(FontResult result) {
        TaskExecutor executor = (TaskExecutor) this.secondary;
        Dispatcher dispatcher = (Dispatcher) this.primary;
        int i = result.status;
        if (i == 0) {
            executor.execute(new DataSetObserver2(dispatcher, result.typeface, (byte) 2));
            return;
        }
        executor.execute(new FontFailureTask(dispatcher, i, (byte) 2));
    }

    /**
     * Returns the animator built by the boolean constructor, adding a dispatch listener only when
     * an indicator drawable is present in `secondary`.
     */
    public ValueAnimator createAnimator() {
        ValueAnimator valueAnimator = (ValueAnimator) this.primary;
        if (((IndicatorDrawable) this.secondary) != null) {
            valueAnimator.addListener(new AnimatorDispatchListener(this, (byte) 9));
        }
        return valueAnimator;
    }

    /**
     * Keeps the codec in `primary` and starts `secondary` as an empty set.
     */
    public TaggedHolder3(JsonCodec2 codec) {
        this.kind = (byte) 9;
        this.secondary = new HashSet();
        this.primary = codec;
    }

    /**
     * Kind 1 captures the calling thread's choreographer and looper, and kind 5 copies a shared
     * template. Every other kind binds `primary` to this process's heart-beat storage, or to null
     * when there is no application instance or the process is not tracked.
     */
    public TaggedHolder3(byte b) {
        this.kind = b;
        switch (b) {
            case (byte) 1:
                // `Choreographer.getInstance()` throws on a thread that has no looper, so kind 1
                // must be built on a looper thread.
                this.primary = Choreographer.getInstance();
                this.secondary = Looper.myLooper();
                return;
            case (byte) 5:
                TaggedHolder3 taggedHolder3 = SnapshotDefaults.template;
                this.primary = new ehu((ehu) taggedHolder3.primary);
                // The long array is copied to exactly 10 entries, truncated or zero-padded as
                // needed, so this instance never shares it with the template.
                this.secondary = Arrays.copyOf((long[]) taggedHolder3.secondary, 10);
                return;
            default:
                BaseApplication o = BaseApplication.instance;
                BaseApplication instance = PlaceUtils.getInstance();
                if (instance == null) {
                    this.primary = null;
                    return;
                }
                String processName = DirectBootChecker.currentProcessName(instance);
                // Untracked processes leave `primary` null, which turns `addHeartBeat` into a
                // no-op.
                if (DirectBootChecker.isTrackedProcess(instance, processName)) {
                    HeartBeatStorage storage = getStorage(processName);
                    this.primary = storage;
                    PrefsBackend backend = storage.backend;
                    boolean hasProcessName = false;
                    // Checks directly in the backing preferences whether the process name "ps" is
                    // already stored, holding the storage lock.
                    if (backend != null) {
                        synchronized (storage.lock) {
                            PrefsBackend current = storage.backend;
                            String key = storage.keyFor("ps");
                            try {
                                hasProcessName = current.prefs.contains(key);
                            } catch (Throwable e) {
                                current.logError("ContainsKey()", e);
                            }
                        }
                    }
                    // The process name is stored only the first time, and also whenever there is
                    // no backend.
                    if (!hasProcessName) {
                        PrefsWriter app = new PrefsWriter(storage);
                        synchronized (app.slot1) {
                            ((CacheMapBuilder) app.slot2).put("ps", processName);
                        }
                        app.syncPending(true);
                    }
                    return;
                }
                this.primary = null;
                return;
        }
    }

    /**
     * The `Rect` here is the scratch area that `onApplyWindowInsets` reuses.
     */
    public TaggedHolder3(ViewPager viewPager) {
        this.kind = (byte) 15;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * Picks how to create instances of a type, trying in order: enum set or enum map creators, the
     * class's own no-argument constructor, a default implementation for collection and map
     * interfaces, an error message for interfaces and abstract classes, and finally a creator
     * built from the raw class. That last step is used only when `z` is true; otherwise a failing
     * constructor with a message is returned.
     */
    public Closeable2 getObjectConstructor(com.google.gson.reflect.TypeToken fa, boolean z) {
        Type type = fa.getType();
        Class cls = fa.getRawType();
        Map map = (Map) this.primary;
        if (map.get(type) != null || map.get(cls) != null) {
            return new InstanceCreatorConstructor(map.get(type) != null ? map.get(type) : map.get(cls), type);
        }
        Closeable2 special;
        // Enum sets and enum maps need the full generic type to know their enum, so they get
        // dedicated creators keyed on `type`.
        if (EnumSet.class.isAssignableFrom(cls)) {
            special = new EnumCollectionConstructor(type, (byte) 0);
        } else if (cls == EnumMap.class) {
            special = new EnumCollectionConstructor(type, (byte) 1);
        } else {
            special = null;
        }
        if (special != null) {
            return special;
        }
        com.google.gson.internal.ReflectionAccessFilterHelper.getFilterResult((List) this.secondary, cls);
        Closeable2 defaultConstructor = null;
        // Abstract classes skip this step, because their constructors cannot build instances.
        if (!Modifier.isAbstract(cls.getModifiers())) {
            Constructor declaredConstructor;
            try {
                declaredConstructor = cls.getDeclaredConstructor((Class[]) null);
            } catch (NoSuchMethodException e) {
                declaredConstructor = null;
            }
            if (declaredConstructor != null) {
                RecordReflection recordReflection = ConstructorNames.recordReflection;
                String str = null;
                try {
                    // If the constructor cannot be made accessible, the error is deferred into a
                    // creator that reports the message when it is used.
                    declaredConstructor.setAccessible(true);
                } catch (Exception e) {
                    String description = ConstructorNames.describe(declaredConstructor);
                    StringBuilder sb = new StringBuilder("Failed making constructor '");
                    sb.append(description);
                    sb.append("' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: ");
                    sb.append(e.getMessage());
                    sb.append(ConstructorNames.troubleshootingHint(e));
                    str = sb.toString();
                }
                if (str != null) {
                    defaultConstructor = new FailingConstructor(str, (byte) 0);
                } else {
                    defaultConstructor = new ClientRequestDispatcher(declaredConstructor, (byte) 11);
                }
            }
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        Closeable2 implementation = null;
        if (Collection.class.isAssignableFrom(cls)) {
            // The first listed implementation that the requested type accepts wins; for example,
            // `List` or `Collection` gets the `ArrayList` creator, and `Set` gets the
            // `LinkedHashSet` one.
            if (cls.isAssignableFrom(ArrayList.class)) {
                implementation = new SmallIntSet((byte) 2);
            } else if (cls.isAssignableFrom(LinkedHashSet.class)) {
                implementation = new SmallIntSet((byte) 3);
            } else if (cls.isAssignableFrom(TreeSet.class)) {
                implementation = new SmallIntSet((byte) 4);
            } else if (cls.isAssignableFrom(ArrayDeque.class)) {
                implementation = new SmallIntSet((byte) 5);
            }
        } else if (Map.class.isAssignableFrom(cls)) {
            // the string-keyed tree map only fits maps whose key type is String
            boolean stringKeyMapFits = false;
            if (cls.isAssignableFrom(com.google.gson.internal.LinkedTreeMap.class)) {
                stringKeyMapFits = true;
                if (type instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    // Raw maps and maps keyed by `String` keep the string-keyed tree map, while
                    // `Map<Integer, X>` falls through to the `LinkedHashMap` creator.
                    if (actualTypeArguments.length == 0 || com.google.gson.internal.GsonTypes.getRawType(actualTypeArguments[0]) != String.class) {
                        stringKeyMapFits = false;
                    }
                }
            }
            if (stringKeyMapFits) {
                implementation = new TooLargeToGrow((byte) 27);
            } else if (cls.isAssignableFrom(LinkedHashMap.class)) {
                implementation = new TooLargeToGrow((byte) 28);
            } else if (cls.isAssignableFrom(TreeMap.class)) {
                implementation = new TooLargeToGrow((byte) 29);
            } else if (cls.isAssignableFrom(ConcurrentHashMap.class)) {
                implementation = new SmallIntSet((byte) 0);
            } else if (cls.isAssignableFrom(ConcurrentSkipListMap.class)) {
                implementation = new SmallIntSet((byte) 1);
            }
        }
        if (implementation != null) {
            return implementation;
        }
        // Reached only when no other creator fit; interfaces and abstract classes get a
        // descriptive error instead of an attempt to build them.
        String instantiationError = getInstantiationError(cls);
        if (instantiationError != null) {
            return new FailingConstructor(instantiationError, (byte) 1);
        }
        if (!z) {
            StringBuilder sb2 = new StringBuilder("Unable to create instance of ");
            sb2.append(cls);
            sb2.append("; Register an InstanceCreator or a TypeAdapter for this type.");
            return new FailingConstructor(sb2.toString(), (byte) 2);
        }
        // With `z` true, the last resort is a creator built from the raw class alone.
        return new ClientRequestDispatcher(cls, (byte) 12);
    }

    /**
     * Opens a connection with a per-path thread lock held throughout. A file lock is taken only
     * for the very first configuration of an on-disk database. The first open runs the schema
     * configuration, and later opens set the journal mode, the sync level and the open callback.
     */
    @Override
    public androidx.sqlite.SQLiteConnection open(String s) {
        try {
            ConnectionManager manager = (ConnectionManager) this.secondary;
            // Names other than ":memory:" are resolved to the app's absolute database path, so the
            // same name always maps to the same lock.
            if (!s.equals(":memory:")) {
                s = ((DatabaseConfig) manager.configuration).context.getDatabasePath(s).getAbsolutePath();
            }
            // The file lock is requested only when the manager is neither configured nor
            // initializing and the database is not in memory.
            ExclusiveFileLock exclusiveLock = new ExclusiveFileLock(s, !manager.isConfigured && !manager.isInitializing && !Equality.areEqual(s, ":memory:"));
            ReentrantLock lock = exclusiveLock.threadLock;
            // The thread lock is taken before the file lock and released after it, in the outer
            // `finally`.
            lock.lock();
            try {
                FileLockHelper fileLock = exclusiveLock.fileLock;
                if (fileLock != null) {
                    try {
                        // Failing to take the file lock becomes an `IllegalStateException` that
                        // names the path.
                        fileLock.lock();
                    } catch (Throwable e) {
                        throw new IllegalStateException("Unable to open database '" + s
                                + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                androidx.sqlite.SQLiteConnection connection;
                try {
                    // Opening again while configuration is already running is refused, because the
                    // flag is only set during `configureDatabase`.
                    if (manager.isInitializing) {
                        throw new IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((TextSource) this.primary).open(s);
                    if (!manager.isConfigured) {
                        try {
                            // The flag is cleared in `finally`, so a failed configuration does not
                            // block later opens.
                            manager.isInitializing = true;
                            manager.configureDatabase(connection);
                        } finally {
                            manager.isInitializing = false;
                        }
                    } else {
                        ConnectionManager.configureJournalMode(connection);
                        // A journal mode of 3 selects NORMAL sync, and any other value selects
                        // FULL.
                        if (((DatabaseConfig) manager.configuration).journalMode == 3) {
                            androidx.sqlite.SQLite.execSQL(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            androidx.sqlite.SQLite.execSQL(connection, "PRAGMA synchronous = FULL");
                        }
                        ((OpenCallbacks) manager.callbacks).onOpen(connection);
                    }
                } finally {
                    // the file lock is released whether opening succeeded or not
                    if (fileLock != null) {
                        AbstractInterruptibleChannel channel = fileLock.lockChannel;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                // Nulling the channel even when `close` throws leaves the helper
                                // ready to lock again.
                                fileLock.lockChannel = null;
                            }
                        }
                    }
                }
                return connection;
            } finally {
                lock.unlock();
            }
        } catch (Throwable undeclared) {
            // Every throwable, checked or not, is rethrown as it is without wrapping.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns an explanation for types that cannot be instantiated, or null otherwise. Interfaces
     * are checked first because they are also abstract and should get their own message.
     */
    public static String getInstantiationError(Class cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + cls.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName() + "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#r8-abstract-class";
        }
        return null;
    }

    /**
     * `primary` stays null until `getPersistedInstallationFile` resolves and caches the file.
     */
    public TaggedHolder3(AppHandle handle) {
        this.kind = (byte) 11;
        this.secondary = handle;
    }

    /**
     * `z` true builds an animator running from 1 to 0, and false one running from 0 to 1.
     */
    public TaggedHolder3(boolean z) {
        this.kind = (byte) 7;
        if (z) {
            this.primary = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        } else {
            this.primary = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        }
    }

    /**
     * Wraps both enum maps in unmodifiable views, so later `addEnum` calls still show through
     * them.
     */
    public ImmutableEnumMaps toImmutable() {
        return new ImmutableEnumMaps(Collections.unmodifiableMap((HashMap) this.primary), Collections.unmodifiableMap((HashMap) this.secondary), (byte) 6);
    }

    /**
     * Only kind 4 prints the map held in `primary`; every other kind uses the default object text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case (byte) 4:
                return ((Map) this.primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Three values placed at evenly spaced positions 0, 0.5 and 1.
     */
    public TaggedHolder3(int i, int i2, int i3) {
        this.kind = (byte) 8;
        this.primary = new int[]{i, i2, i3};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * `primary` starts from the shared bridge defaults, and the bridge is kept in `secondary`.
     */
    public TaggedHolder3(WebMessageBridge bridge) {
        this.kind = (byte) 14;
        this.secondary = bridge;
        this.primary = BridgeDefaults.instance;
    }

    /**
     * Two values placed at positions 0 and 1.
     */
    public TaggedHolder3(int i, int i2) {
        this.kind = (byte) 8;
        this.primary = new int[]{i, i2};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * The unchecked cast to `T` lets a checked throwable leave without being declared. The method
     * never returns, and its return type only lets callers write `throw sneakyThrow(e)`.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
