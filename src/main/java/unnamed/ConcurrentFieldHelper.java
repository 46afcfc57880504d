/*
 * Groups unrelated helpers: a column lookup that fails with the list of available columns, a
 * cache-key builder, conversion of a flow and a requested capacity into channel options, and
 * updates to FutureCell fields. Each compare-and-set or get-and-clear locks on the cell itself, so
 * updates to the same cell's value, listeners and waiters are serialized. The two setters at the
 * end write link fields without locking.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ConcurrentFieldHelper {
    public static final int findColumnIndexOrThrow(SqliteStatement sqliteStatement, String str) {
        int columnIndex = UiHelpers2.findColumnIndex(sqliteStatement, str);
        // A negative index means the column is missing; the error then lists every column name in
        // statement order.
        if (columnIndex >= 0) {
            return columnIndex;
        }
        int columnCount = sqliteStatement.getColumnCount();
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(sqliteStatement.getColumnName(i));
        }
        throw new IllegalArgumentException("Column '" + str + "' does not exist. Available columns: [" + CollectionUtils.joinToString(arrayList, null, null, null, 0, null, 63) + "]");
    }

    public static String buildCacheKey(dramerex.i2 apiBidInfo, int i, long j, Integer num) {
        int iNegate;
        // A null bid info yields an empty key.
        if (apiBidInfo == null) {
            return "";
        }
        String str = apiBidInfo.n0;
        String str2 = apiBidInfo.n;
        // Codes 1 to 7 map to 0 to 6, while 8 and 9 map to themselves, so 7 is never produced; any
        // other code throws NullPointerException through throw null.
        switch (i) {
            case 1:
                iNegate = 0;
                break;
            case 2:
                iNegate = 1;
                break;
            case 3:
                iNegate = 2;
                break;
            case 4:
                iNegate = 3;
                break;
            case 5:
                iNegate = 4;
                break;
            case 6:
                iNegate = 5;
                break;
            case 7:
                iNegate = 6;
                break;
            case 8:
                iNegate = 8;
                break;
            case 9:
                iNegate = 9;
                break;
            default:
                throw null;
        }
        // The key is built as n, code and converted time, for example n "abc", i 3 gives "abc.2."
        // followed by TimeUnits.convert(j).
        StringBuilder sb = new StringBuilder(str2);
        sb.append(".");
        sb.append(iNegate);
        sb.append(".");
        sb.append(TimeUnits.convert(j));
        String string = sb.toString();
        // n0 and num are appended only when n0 is non-empty, so with n0 "" a given num is ignored.
        if (str.length() > 0) {
            string = StringUtils3.concat(string, ".", str);
            if (num != null) {
                return string + "." + num;
            }
        }
        return string;
    }

    public static final ChannelOption toChannelOptions(Flow flow, int i) {
        CancelReason.INSTANCE.getClass();
        int defaultCapacity = ChannelDefaults.defaultCapacity;
        // The default is max(i, defaultCapacity) - i; for example with defaultCapacity 64, i 10
        // gives 54 and i 100 gives 0.
        int iNegate = (i >= defaultCapacity ? i : defaultCapacity) - i;
        if (flow instanceof ChannelBackedFlow) {
            ChannelBackedFlow channelFlow = (ChannelBackedFlow) flow;
            int i2 = channelFlow.overflowMode;
            Flow upstream = channelFlow.upstream();
            if (upstream != null) {
                int channelCapacityAdjusted = channelFlow.capacity;
                // An explicit channel capacity other than -3, -2 or 0 wins. Otherwise, when
                // overflowMode is not 1, the result is 1 if i is 0 and 0 if not; when overflowMode
                // is 1 and capacity is 0 the result is 0.
                if (channelCapacityAdjusted != -3 && channelCapacityAdjusted != -2 && channelCapacityAdjusted != 0) {
                    iNegate = channelCapacityAdjusted;
                } else if (i2 != 1) {
                    iNegate = i == 0 ? 1 : 0;
                } else if (channelCapacityAdjusted == 0) {
                    iNegate = 0;
                }
                return new ChannelOption(iNegate, i2, channelFlow.context, upstream);
            }
        }
        // A flow that is not channel-backed, or that has no upstream, gets the computed capacity,
        // overflow mode 1, an empty context and itself as source.
        return new ChannelOption(iNegate, 1, EmptyContext.INSTANCE, flow);
    }

    public boolean casValue(FutureCell state, Object obj, Object obj2) {
        // The value is swapped only when the current reference is identical (==) to obj; equal but
        // distinct objects fail.
        synchronized (state) {
            Object current = state.value;
            if (current != obj) {
                return false;
            }
            state.value = obj2;
            return true;
        }
    }

    public boolean casWaiter(FutureCell state, CallbackEntry waiter, CallbackEntry update) {
        synchronized (state) {
            CallbackEntry current = state.listeners;
            if (current != waiter) {
                return false;
            }
            state.listeners = update;
            return true;
        }
    }

    public ThreadLocker getAndClearStatus(FutureCell state) {
        // Returns the previous waiters and leaves EMPTY; when the field is already EMPTY, it is
        // returned without a write.
        ThreadLocker empty = ThreadLocker.EMPTY;
        synchronized (state) {
            ThreadLocker current = state.waiters;
            if (current == empty) {
                return current;
            }
            state.waiters = empty;
            return current;
        }
    }

    public boolean casStatus(FutureCell state, ThreadLocker expected, ThreadLocker newStatus) {
        synchronized (state) {
            if (state.waiters != expected) {
                return false;
            }
            state.waiters = newStatus;
            return true;
        }
    }

    public CallbackEntry getAndClearWaiter(FutureCell state) {
        // Returns the previous listeners and leaves TOMBSTONE, skipping the write when the field
        // is already TOMBSTONE.
        CallbackEntry tombstone = CallbackEntry.TOMBSTONE;
        synchronized (state) {
            CallbackEntry current = state.listeners;
            if (current == tombstone) {
                return current;
            }
            state.listeners = tombstone;
            return current;
        }
    }

    /**
     * These writes take no lock, unlike the cell updates above.
     */
    public void setNext(ThreadLocker next, ThreadLocker next2) {
        next.nextWaiter = next2;
    }

    public void setOwner(ThreadLocker self, Thread owner) {
        self.owner = owner;
    }
}
