/*
 * Exposes in-memory data as a read-only Android Cursor in one of two constructor-chosen modes.
 * Mode 0 loads a string list from a JsonPrefsStore and serves two columns: a 1-based _id and the
 * stored text. Mode 1 serves per-key usage figures from a UsageAggregator under a copied
 * projection, one row per key. Every typed getter goes through getColumnValue, which maps the
 * column and current position to a value and returns null on any failure. The getters then turn
 * null into 0 or null, and convert or parse everything else.
 */
package unnamed;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.CursorIndexOutOfBoundsException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public final class SuggestionCursor
extends AbstractCursor {
    /**
     * Mode 0 column names. getColumnValue's mode 0 branch hardcodes the same count of 2.
     */
    public static final String[] columnNames = new String[]{"_id", "suggest_text_1"};
    /**
     * 0 means the prefs-backed list and 1 means usage data. Any non-zero value behaves like mode
     * 1.
     */
    public final byte mode;
    /**
     * In mode 0 this is the JsonPrefsStore. In mode 1 it is the copied column-name array that
     * getColumnNames returns.
     */
    public final Object data;
    /**
     * In mode 0, the ArrayList of stored strings, always read under its own lock. In mode 1, the
     * UsageAggregator whose keys define the rows.
     */
    public final Cloneable source;

    @Override
    public byte[] getBlob(int n) {
        // Only mode 1 returns the column value cast to byte[]. Mode 0 defers to AbstractCursor.
        switch (this.mode) {
            case 1: {
                return (byte[])this.getColumnValue(n);
            }
            default: {
                return super.getBlob(n);
            }
        }
    }

    public String[] getColumnNames() {
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                return columnNames;
            }
        }
        return (String[])this.data;
    }

    public int getCount() {
        switch (this.mode) {
            default: {
                UsageAggregator usageAggregator = (UsageAggregator)this.source;
                return usageAggregator.keys.size();
            }
            case 0: 
        }
        // Locks on the list, as getColumnValue does, so the size is read under the same monitor as
        // row lookups.
        synchronized ((ArrayList)this.source) {
            return ((ArrayList)this.source).size();
        }
    }

    public double getDouble(int n) {
        double d;
        Object e;
        switch (this.mode) {
            default: {
                // null becomes 0.0 and Numbers are converted. Anything else is parsed from its
                // text, so a stored string such as abc throws NumberFormatException. The mode 0
                // branch is identical, as in the other typed getters.
                e = this.getColumnValue(n);
                double d2 = 0.0;
                if (e == null) {
                    return d2;
                }
                if (e instanceof Number) {
                    d2 = ((Number)e).doubleValue();
                    return d2;
                }
                return Double.parseDouble(e.toString());
            }
            case 0: {
                e = this.getColumnValue(n);
                d = 0.0;
                if (e == null) {
                    return d;
                }
                if (e instanceof Number) {
                    d = ((Number)e).doubleValue();
                    return d;
                }
                return Double.parseDouble(e.toString());
            }
        }
    }

    public float getFloat(int n) {
        float f;
        Object object;
        switch (this.mode) {
            default: {
                object = this.getColumnValue(n);
                f = 0.0f;
                if (object == null) {
                    return f;
                }
                if (object instanceof Number) {
                    f = ((Number)object).floatValue();
                    return f;
                }
                return Float.parseFloat(object.toString());
            }
            case 0: {
                object = this.getColumnValue(n);
                f = 0.0f;
                if (object == null) {
                    return f;
                }
                if (object instanceof Number) {
                    f = ((Number)object).floatValue();
                    return f;
                }
                return Float.parseFloat(object.toString());
            }
        }
    }

    public int getInt(int n) {
        int n2;
        Object object;
        switch (this.mode) {
            default: {
                // Number.intValue narrows, so a Long of 3000000000 reads as -1294967296. getInt(0)
                // on the first row returns 1.
                object = this.getColumnValue(n);
                n2 = 0;
                if (object == null) {
                    return n2;
                }
                if (object instanceof Number) {
                    n2 = ((Number)object).intValue();
                    return n2;
                }
                return Integer.parseInt(object.toString());
            }
            case 0: {
                object = this.getColumnValue(n);
                n2 = 0;
                if (object == null) {
                    return n2;
                }
                if (object instanceof Number) {
                    n2 = ((Number)object).intValue();
                    return n2;
                }
                return Integer.parseInt(object.toString());
            }
        }
    }

    public long getLong(int n) {
        long l;
        Object object;
        switch (this.mode) {
            default: {
                object = this.getColumnValue(n);
                l = 0L;
                if (object == null) {
                    return l;
                }
                if (object instanceof Number) {
                    l = ((Number)object).longValue();
                    return l;
                }
                return Long.parseLong(object.toString());
            }
            case 0: {
                object = this.getColumnValue(n);
                l = 0L;
                if (object == null) {
                    return l;
                }
                if (object instanceof Number) {
                    l = ((Number)object).longValue();
                    return l;
                }
                return Long.parseLong(object.toString());
            }
        }
    }

    public short getShort(int n) {
        short s;
        Object object;
        switch (this.mode) {
            default: {
                object = this.getColumnValue(n);
                s = 0;
                if (object == null) {
                    return s;
                }
                if (object instanceof Number) {
                    s = ((Number)object).shortValue();
                    return s;
                }
                return Short.parseShort(object.toString());
            }
            case 0: {
                object = this.getColumnValue(n);
                s = 0;
                if (object == null) {
                    return s;
                }
                if (object instanceof Number) {
                    s = ((Number)object).shortValue();
                    return s;
                }
                return Short.parseShort(object.toString());
            }
        }
    }

    public String getString(int n) {
        String string;
        Object object;
        switch (this.mode) {
            default: {
                object = this.getColumnValue(n);
                // Non-null values go through toString, so a mode 1 count of 42L comes back as
                // "42". Missing values and failed lookups give null.
                string = null;
                if (object != null) {
                    string = object.toString();
                }
                return string;
            }
            case 0: {
                object = this.getColumnValue(n);
                string = null;
                if (object != null) {
                    string = object.toString();
                }
                return string;
            }
        }
    }

    /**
     * True whenever getColumnValue yields null. That includes bad columns and rows, because that
     * method swallows its exceptions.
     */
    public boolean isNull(int n) {
        switch (this.mode) {
            default: {
                if (this.getColumnValue(n) == null) break;
                return false;
            }
            case 0: {
                if (this.getColumnValue(n) == null) break;
                return false;
            }
        }
        return true;
    }

    public SuggestionCursor(UsageAggregator usageAggregator) {
        super();
        this.mode = (byte)1;
        this.source = usageAggregator;
        // Copies the shared projection before renaming column 0 to _id, so
        // UsageContract.DETAIL_PROJECTION itself keeps its original entry.
        String[] projection = UsageContract.DETAIL_PROJECTION;
        this.data = Arrays.copyOf(projection, projection.length);
        ((String[])this.data)[0] = "_id";
    }

    public SuggestionCursor(Context context) {
        super();
        this.mode = (byte)0;
        // Opens the app_suggestions store and copies the string list stored under key s into a
        // fresh ArrayList that backs the rows.
        this.data = new JsonPrefsStore(context, "app_suggestions");
        this.source = new ArrayList();
        ((JsonPrefsStore)this.data).getStringListInto("s", (Collection)this.source);
    }

    /**
     * Reads mPos directly and throws below 0 or at or beyond the key count. getColumnValue calls
     * it before mapping columns, so off the rows even column 0 reads as null in mode 1.
     */
    public String getCurrentText() {
        UsageAggregator usageAggregator = (UsageAggregator)this.source;
        int position = this.mPos;
        if (position < 0) {
            throw new CursorIndexOutOfBoundsException("Before first row.");
        }
        if (position >= usageAggregator.keys.size()) {
            throw new CursorIndexOutOfBoundsException("After last row.");
        }
        return (String)usageAggregator.keys.get(this.mPos);
    }

    public final Object getColumnValue(int n) {
        Object value = null;
        switch (this.mode) {
            case 0: {
                try {
                    // Columns outside 0..1 throw, but the catch below turns this into a null
                    // result.
                    if (n < 0 || n >= 2) {
                        throw new CursorIndexOutOfBoundsException("Requested nColumn: " + n + ", # of columns: 2");
                    }
                    if (n != 0) {
                        if (n != 1) {
                            throw new IllegalArgumentException("unhandled column idx: " + n);
                        }
                        // Row lookup by cursor position under the list lock. A position outside
                        // the list makes ArrayList.get throw, which is caught and gives null.
                        synchronized ((ArrayList)this.source) {
                            value = ((ArrayList)this.source).get(this.getPosition());
                        }
                    } else {
                        // Column 0 is the 1-based row id, so position 0 reads as 1.
                        value = this.getPosition() + 1;
                    }
                }
                catch (Exception exception) {
                }
                return value;
            }
            default: {
                String[] stringArray = (String[])this.data;
                UsageAggregator usageAggregator = (UsageAggregator)this.source;
                try {
                    // The valid range follows the projection copy's length, but only 0 to 11 are
                    // mapped below. A higher index still inside that length reaches the default
                    // case, and the catch turns it into null.
                    if (n < 0 || n >= stringArray.length) {
                        throw new CursorIndexOutOfBoundsException("Requested nColumn: " + n + ", # of columns: " + stringArray.length);
                    }
                    String string = this.getCurrentText();
                    // Count columns start at 0L, so a key absent from a map reads as 0 rather than
                    // null.
                    long l = 0L;
                    switch (n) {
                        case 0: {
                            return this.mPos + 1;
                        }
                        case 1: {
                            Long stored = (Long)usageAggregator.totalTime.get(string);
                            if (stored == null) {
                                break;
                            }
                            l = stored;
                            break;
                        }
                        // Columns 2, 3 and 11 always return the Integer 0, while column 7 breaks
                        // out to return the Long 0.
                        case 2: 
                        case 3: 
                        case 11: {
                            return 0;
                        }
                        case 4: {
                            return string;
                        }
                        case 5: {
                            return (String)usageAggregator.firstUsed.get(string);
                        }
                        case 6: {
                            // The same for every row: derived from the aggregator's minTime
                            // through DateUtil.dayKey.
                            return DateUtil.dayKey(usageAggregator.minTime);
                        }
                        case 7: {
                            break;
                        }
                        case 8: {
                            return (String)usageAggregator.lastUsed.get(string);
                        }
                        case 9: {
                            Long stored = (Long)usageAggregator.launchCount.get(string);
                            if (stored == null) {
                                break;
                            }
                            l = stored;
                            break;
                        }
                        case 10: {
                            Long stored = (Long)usageAggregator.foregroundCount.get(string);
                            if (stored == null) {
                                break;
                            }
                            l = stored;
                            break;
                        }
                        default: {
                            throw new IllegalArgumentException("unhandled column idx: " + n);
                        }
                    }
                    // Reached only by columns 1, 7, 9 and 10. For example, a key whose launchCount
                    // is 5 gives 5L for column 9.
                    value = l;
                }
                catch (Exception exception) {
                }
                return value;
            }
        }
    }
}
