/*
 * Bundles several unrelated helpers in one class: the constructor fixes kind, and kind decides
 * what the six generic fields hold. A JSON lexer (kind 2) walks a source string by advancing
 * position, keeps a JsonStack for error paths and uses a StringBuilder for escaped text; every
 * error goes through fail, which always throws. Home-screen usage widgets lazily load WidgetData
 * and a snapshot under a lock on extra, then render one RemoteViews row per index. A parameter
 * counter (kind 6) aggregates counts until 50 pile up or a 5-second timer fires, then flush
 * uploads them. Other kinds wrap an HTTP response, a sorted position array, and a search panel
 * inside an activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.lorsaza.gphone.uninstaller.comm.PackageHelper;
import com.lorsaza.gphone.uninstaller.mua.MUAppObj;
import com.lorsaza.gphone.uninstaller.widget41.usage.WidgetUsageProvider;
import com.lorsaza.gphone.uninstaller.wnd.NotyCountLogWnd;
import com.google.android.gms.measurement.internal.zzas;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Multi-role holder: the meaning of the generic fields depends on {@link #kind}
 * (HTTP response, sorted curve points, JSON lexer, usage widget rows,
 * search panel controller or parameter counters).
 */
public class CompositeHelper implements ParamSink {
    /**
     * Selects the role. Methods that switch on it treat 3 as the hourly timeline widget and any
     * other value as the app-ranking widget. Each method's field casts assume the field contents
     * its own role's constructor set up.
     */
    public final byte kind;
    /**
     * Holds the Context for widgets, the ServiceHost for counters, the activity for the search
     * panel, and the connection for HTTP. It also holds the JsonStack for the lexer and the float
     * period array for kind 1.
     */
    public Object target;
    /**
     * Holds the widget id for widgets, the running count total for counters, and the response code
     * for HTTP. For the lexer it is the cursor into the source; several readers use -1 to mean end
     * of input.
     */
    public int position;
    /**
     * Holds the lock object for widgets, the set-to-package-to-count map for counters, and the
     * DelegatingHolder2 for the panel. It also holds the response message for HTTP, one
     * already-read string for the lexer, and the sorted double positions for kind 1.
     */
    public Object extra;
    /**
     * Holds loaded WidgetData for widgets and the set-to-package-to-summed-timestamp map for
     * counters. It also holds the panel view, the header names for HTTP, the scratch StringBuilder
     * for the lexer, and a fresh array for kind 1.
     */
    public Object cache;
    /**
     * Holds the usage snapshot for widgets, the pending delayed flush task for counters, and the
     * SearchView for the panel. It also holds the header values for HTTP and the source string for
     * the lexer.
     */
    public Object text;

    /**
     * Widget constructor. Both branches store the same state. The new Object in extra serves only
     * as the monitor shared by buildView, reload and itemHash. Cache and text stay null until
     * buildView or reload fills them.
     */
    public CompositeHelper(Context context, int appWidgetId, byte kind) {
        this.kind = kind;
        switch (kind) {
            case 4:
                target = context;
                position = appWidgetId;
                extra = new Object();
                return;
            default:
                target = context;
                position = appWidgetId;
                extra = new Object();
                return;
        }
    }

    /**
     * Counter constructor. The two maps start empty, the count starts at zero, and text stays null
     * until addCount creates the delayed flush task.
     */
    public CompositeHelper(ServiceHost host) {
        kind = 6;
        extra = new HashMap<>();
        cache = new HashMap<>();
        position = 0;
        target = host;
    }

    /**
     * Search-panel constructor. It binds the panel view, its SearchView and three buttons, then
     * routes query events and button clicks back to this instance.
     */
    public CompositeHelper(NotyCountLogWnd activity, DelegatingHolder2 ehu1) {
        this.kind = 5;
        this.target = activity;
        this.extra = ehu1;
        this.position = Integer.MIN_VALUE;
        this.cache = ViewFinder.findView(activity, 2131297624);
        SearchView searchView = (SearchView) ViewFinder.findView(activity, 2131297621);
        this.text = searchView;
        Button findView = (Button) ViewFinder.findView(activity, 2131297625);
        Button findView1 = (Button) ViewFinder.findView(activity, 2131297623);
        Button findView2 = (Button) ViewFinder.findView(activity, 2131297622);
        // Looks inside the SearchView for its text field. Only when that child is an
        // AutoCompleteTextView is the query capped at 64 characters; otherwise no length filter is
        // added.
        View child = ViewFinder3.findChildView(searchView, 2131297823);
        TextView findView3;
        if (child instanceof AutoCompleteTextView) {
            findView3 = (AutoCompleteTextView) child;
        } else {
            findView3 = null;
        }
        if (findView3 != null) {
            findView3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        }
        // Each button gets a ClickListener carrying its own code 0, 1 or 2, so one listener class
        // can tell the three buttons apart.
        searchView.setOnQueryTextListener(new BackPressCallbackHolder(this, (byte)29));
        findView.setOnClickListener(new ClickListener(this, (byte)0));
        findView1.setOnClickListener(new ClickListener(this, (byte)1));
        findView2.setOnClickListener(new ClickListener(this, (byte)2));
    }

    /**
     * Reads the response code, message and headers right away, so getResponseCode may block on the
     * network and may throw IOException out of the constructor.
     */
    public CompositeHelper(HttpURLConnection httpURLConnection) throws IOException {
        this.kind = 0;
        ArrayList arrayList = new ArrayList();
        this.cache = arrayList;
        ArrayList arrayList2 = new ArrayList();
        this.text = arrayList2;
        this.target = httpURLConnection;
        int responseCode = httpURLConnection.getResponseCode();
        // getResponseCode returns -1 when no valid code can be read, and that case is stored as 0.
        this.position = responseCode != -1 ? responseCode : 0;
        this.extra = httpURLConnection.getResponseMessage();
        // Flattens the headers into two parallel lists, one entry per value. A header with three
        // values therefore adds its name three times. Entries with a null key and null values are
        // skipped, so both lists always stay the same length.
        for (Map.Entry<String, List<String>> map : httpURLConnection.getHeaderFields().entrySet()) {
            String entry = map.getKey();
            if (entry != null) {
                for (String str : map.getValue()) {
                    if (str != null) {
                        arrayList.add(entry);
                        arrayList2.add(str);
                    }
                }
            }
        }
    }

    /**
     * Lexer constructor. Position starts at the default 0, so reading begins at the first
     * character of source.
     */
    public CompositeHelper(String source) {
        this.kind = 2;
        JsonStack aux1 = new JsonStack((byte)5);
        // The path stack starts with room for 8 levels, every index set to -1 and top at -1,
        // meaning no container has been opened yet.
        aux1.stack = new Object[8];
        int[] iArr = new int[8];
        for (int i = 0; i < 8; i++) {
            iArr[i] = -1;
        }
        aux1.indices = iArr;
        aux1.top = -1;
        this.target = aux1;
        this.cache = new StringBuilder();
        this.text = source;
    }

    /**
     * Point-list constructor. It sets only kind, so target must hold a float array and extra a
     * double array before insertSorted or toString runs.
     */
    public CompositeHelper() {
        this.kind = 1;
    }

    /**
     * Central error helper for the lexer. Flag bit 2 replaces the given offset with the current
     * position. Flag bit 4 drops the special-floating-point hint. For example, flags 6 report at
     * position with no hint, and flags 4 report at i with no hint.
     */
    public static void fail(CompositeHelper helper, String message, int i, int i2) {
        helper.throwWithPath(message, (i2 & 2) != 0 ? helper.position : i,
                (i2 & 4) != 0 ? ""
                : "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'");
        // Never reached at run time, because throwWithPath always throws; the statement only gives
        // callers a definite end.
        throw null;
    }

    @Override
    public String toString() {
        // Kind 1 prints the positions array followed by the periods array, and kind 2 prints the
        // whole source with the cursor. Other kinds use the default Object form.
        switch (this.kind) {
            case 1:
                return "pos =" + Arrays.toString((double[]) this.extra) + " period=" + Arrays.toString((float[]) this.target);
            case 2:
                return "JsonReader(source='" + ((String) this.text) + "', currentPosition=" + this.position + ")";
            default:
                return super.toString();
        }
    }

    /**
     * Converts the hex character at index digit to its value. The ranges end one past '9', 'f' and
     * 'F'. Subtracting 'W' maps 'a' to 10, and subtracting '7' maps 'A' to 10. For example, 'c'
     * (99) minus 87 gives 12. Any other character fails at the current position.
     */
    public int hexDigit(int digit, CharSequence seq) {
        char ch = seq.charAt(digit);
        if ('0' <= ch && ch < ':') {
            return ch - '0';
        }
        if ('a' <= ch && ch < 'g') {
            return ch - 'W';
        }
        if ('A' <= ch && ch < 'G') {
            return ch - '7';
        }
        CompositeHelper.fail(this, "Invalid toHexChar char '" + ch + "' in unicode escape", 0, 6);
        throw null;
    }

    /**
     * Moves position past spaces, newlines, carriage returns and tabs, and returns the new index.
     * At end of input the result equals the source length, not -1. An incoming -1 is returned
     * unchanged.
     */
    public int skipWhitespace() {
        int a = this.position;
        if (a == -1) {
            return a;
        }
        String source = (String) this.text;
        int i = a;
        while (i < source.length()) {
            char ch = source.charAt(i);
            if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') {
                i++;
            } else {
                break;
            }
        }
        this.position = i;
        return i;
    }

    /**
     * Reports that a given character was expected. By convention the offending character sits at
     * position - 1, because expect has already stepped past it.
     */
    public void unexpectedToken(char expected) {
        String source = (String) this.text;
        int saved = this.position;
        // When a quote was expected, the bare word just before the cursor is re-read. The finally
        // block restores position even if that read throws. This lets a literal null get its own
        // message about coercing nulls.
        if (saved > 0 && expected == '\"') {
            int pos = saved - 1;
            String string;
            try {
                this.position = pos;
                string = readStringValue();
            } finally {
                this.position = saved;
            }
            if (DebugLog.equalsText(string, "null")) {
                throwWithPath("Expected string literal but 'null' literal was found", this.position - 1, "Use 'coerceInputValues = true' in 'Json {}' builder to coerce nulls if property has a default value.");
                throw null;
            }
        }
        // Maps the expected character's class to a readable name. Class 10 means end of input and
        // 127 means an invalid token.
        byte type = CharClass.classOf(expected);
        String charMsg = type == 1 ? "quotation mark '\"'" : type == 2 ? "string escape sequence '\\'" : type == 4 ? "comma ','" : type == 5 ? "colon ':'" : type == 6 ? "start of the object '{'" : type == 7 ? "end of the object '}'" : type == 8 ? "start of the array '['" : type == 9 ? "end of the array ']'" : type == 10 ? "end of the input" : type == (byte)127 ? "invalid token" : "valid token";
        int current = this.position;
        int lastIndex = current - 1;
        // Shows "EOF" instead of a character when the cursor is at the end of the source or before
        // its start.
        String charMsg2 = current != source.length() && lastIndex >= 0 ? String.valueOf(source.charAt(lastIndex)) : "EOF";
        CompositeHelper.fail(this, StringUtils3.buildExpectedMessage("Expected ", charMsg, ", but had '", charMsg2, "' instead"), lastIndex, 4);
        throw null;
    }

    /**
     * Parses an optionally quoted integer, with an optional sign and exponent, starting at the
     * next non-whitespace character. It leaves position just past the literal and, for a quoted
     * literal, past the closing quote.
     */
    public long readLong() {
        int startIndex = indexOrEof(skipWhitespace());
        String snippet = (String) this.text;
        if (startIndex >= snippet.length() || startIndex == -1) {
            CompositeHelper.fail(this, "EOF", 0, 6);
            throw null;
        }
        boolean hasQuote = false;
        // A leading quote is skipped, and the closing quote is then required after the digits.
        if (snippet.charAt(startIndex) == '\"') {
            startIndex++;
            if (startIndex == snippet.length()) {
                CompositeHelper.fail(this, "EOF", 0, 6);
                throw null;
            }
            hasQuote = true;
        }
        boolean positiveExponent = false;
        boolean hasExponent = false;
        boolean isNegative = false;
        long exponent = 0L;
        // accumulated as a negative number so that Long.MIN_VALUE fits
        long accumulator = 0L;
        int offset = startIndex;
        while (offset != snippet.length()) {
            char current = snippet.charAt(offset);
            // Only the first e or E starts the exponent, and it may not be the first character. A
            // later e falls through to the digit check and fails there.
            if ((current == 'e' || current == 'E') && !hasExponent) {
                if (offset == startIndex) {
                    CompositeHelper.fail(this, "Unexpected symbol " + current + " in numeric literal", 0, 6);
                    throw null;
                }
                offset++;
                positiveExponent = true;
                hasExponent = true;
                continue;
            }
            // Once the exponent has started, a minus or plus sign only sets the exponent's sign.
            // Before that, a minus is accepted only as the very first character.
            if (current == '-' && hasExponent) {
                if (offset == startIndex) {
                    CompositeHelper.fail(this, "Unexpected symbol '-' in numeric literal", 0, 6);
                    throw null;
                }
                offset++;
                positiveExponent = false;
                continue;
            }
            if (current == '+' && hasExponent) {
                if (offset == startIndex) {
                    CompositeHelper.fail(this, "Unexpected symbol '+' in numeric literal", 0, 6);
                    throw null;
                }
                offset++;
                positiveExponent = true;
                continue;
            }
            if (current == '-') {
                if (offset != startIndex) {
                    CompositeHelper.fail(this, "Unexpected symbol '-' in numeric literal", 0, 6);
                    throw null;
                }
                offset++;
                isNegative = true;
                continue;
            }
            // Any character whose class is not 0, such as a comma or closing bracket, ends the
            // literal without being consumed. Class-0 characters that are not digits are rejected.
            if (CharClass.classOf(current) != (byte)0) {
                break;
            }
            offset++;
            int digit = current - '0';
            if (digit < 0 || digit >= 10) {
                CompositeHelper.fail(this, "Unexpected symbol '" + current + "' in numeric literal", 0, 6);
                throw null;
            }
            if (hasExponent) {
                exponent = (exponent * 10L) + digit;
                continue;
            }
            // Each digit is subtracted, so the running value stays at or below zero. For "-12":
            // 0*10-1 = -1, then -1*10-2 = -12. A positive result means the multiplication wrapped
            // around.
            accumulator = (accumulator * 10L) - digit;
            if (accumulator > 0L) {
                CompositeHelper.fail(this, "Numeric value overflow", 0, 6);
                throw null;
            }
        }
        boolean consumed = offset != startIndex;
        // Rejects an empty literal and a lone minus sign.
        if (startIndex == offset || (isNegative && startIndex == offset - 1)) {
            CompositeHelper.fail(this, "Expected numeric literal", 0, 6);
            throw null;
        }
        if (hasQuote) {
            if (!consumed || offset == snippet.length()) {
                CompositeHelper.fail(this, "EOF", 0, 6);
                throw null;
            }
            if (snippet.charAt(offset) != '\"') {
                CompositeHelper.fail(this, "Expected closing quotation mark", 0, 6);
                throw null;
            }
            offset++;
        }
        this.position = offset;
        // Scales the negative mantissa by 10 to the exponent in double arithmetic. For "1e2": -1
        // times 100 gives -100, which is cast back to long, and the sign is flipped at the end to
        // give 100. Results beyond the long range, or with a fractional part, such as "1e-1",
        // fail.
        if (hasExponent) {
            double value = accumulator;
            double exp;
            if (!positiveExponent) {
                exp = Math.pow(10.0, -(double) exponent);
            } else {
                exp = Math.pow(10.0, exponent);
            }
            double d = value * exp;
            if (d > 9.223372036854776E18 || d < -9.223372036854776E18) {
                CompositeHelper.fail(this, "Numeric value overflow", 0, 6);
                throw null;
            }
            if (Math.floor(d) != d) {
                CompositeHelper.fail(this, "Can't convert " + d + " to Long", 0, 6);
                throw null;
            }
            accumulator = (long) d;
        }
        // A negative literal is returned as accumulated. For a positive one the sign is flipped,
        // which is impossible for Long.MIN_VALUE, so "9223372036854775808" is reported as an
        // overflow.
        if (isNegative) {
            return accumulator;
        }
        if (accumulator == Long.MIN_VALUE) {
            CompositeHelper.fail(this, "Numeric value overflow", 0, 6);
            throw null;
        }
        return -accumulator;
    }

    /**
     * Consumes a single comma after optional whitespace and returns whether one was there. Any
     * other character, or end of input, leaves position at that character.
     */
    public boolean consumeComma() {
        int a = skipWhitespace();
        String snippet = (String) this.text;
        if (a >= snippet.length()) {
            return false;
        }
        if (a == -1 || snippet.charAt(a) != 44) {
            return false;
        }
        this.position = a + 1;
        return true;
    }

    /**
     * Both branches lazily load the widget's WidgetData once, then build the row. Everything runs
     * under the extra monitor, so reload cannot swap cache or text while a row is being built.
     */
    public RemoteViews buildView(int index) {
        switch (kind) {
            case 3: {
                RemoteViews views;
                synchronized (extra) {
                    WidgetData data = (WidgetData) cache;
                    if (data == null) {
                        data = WidgetData.load((Context) target, position);
                        cache = data;
                    }
                    views = buildRow(data, index);
                }
                return views;
            }
            default: {
                RemoteViews views;
                synchronized (extra) {
                    WidgetData data = (WidgetData) cache;
                    if (data == null) {
                        data = WidgetData.load((Context) target, position);
                        cache = data;
                    }
                    views = buildRow(data, index);
                }
                return views;
            }
        }
    }

    /**
     * Sends the accumulated counts as a single upload. It first asks the host to flush its own
     * pending work. Then, under the instance lock shared with addCount, it cancels any scheduled
     * flush so the same batch is not sent twice.
     */
    public void flush() {
        ((ServiceHost) target).flushPending();
        synchronized (this) {
            MainThreadDelayedTask existing = (DelayedTask3) text;
            if (existing != null) {
                existing.cancel();
            }
            final Map<String, Map<String, Integer>> map = (Map<String, Map<String, Integer>>) extra;
            // With no counts pending there is nothing to upload, but timestamp sums are cleared
            // anyway so they cannot attach to later counts.
            if (map.isEmpty()) {
                ((Map) cache).clear();
                return;
            }
            ServiceHost flushable = (ServiceHost) target;
            // Timestamp sums are attached only while the stats flag is on. Otherwise every record
            // carries 0, which matches addCount skipping timestamps in that case.
            boolean b = ((AppState) flushable.appState).settings.getBoolean(null, FlagKeys.FLAG_STATS);
            ArrayList<zzas> list = new ArrayList<zzas>();
            for (Map.Entry<String, Map<String, Integer>> me : map.entrySet()) {
                final String key = me.getKey();
                Map<String, Long> longMap = null;
                if (b) {
                    longMap = ((Map<String, Map<String, Long>>) cache).get(key);
                }
                for (Map.Entry<String, Integer> me2 : me.getValue().entrySet()) {
                    final String key2 = me2.getKey();
                    final int intValue = me2.getValue();
                    if (b) {
                        long longValue = 0L;
                        if (longMap != null && longMap.containsKey(key2)) {
                            longValue = longMap.get(key2);
                        }
                        list.add(new zzas(longValue, key, key2, intValue));
                    }
                    else {
                        list.add(new zzas(0L, key, key2, intValue));
                    }
                }
            }
            // Both maps and the running total are reset before the upload call. Counts that arrive
            // afterwards therefore start a fresh batch.
            map.clear();
            ((Map) cache).clear();
            position = 0;
            ((AppState) flushable.appState).getStatsService().upload(list);
        }
    }

    /**
     * Returns a stable per-row id from the app object's hashCode. It falls back to 0 when no
     * snapshot is loaded or the slot holds no app.
     */
    public long itemHash(int index) {
        synchronized (extra) {
            AppListSnapshot snapshot = (AppListSnapshot) text;
            if (snapshot == null) {
                return 0L;
            }
            MUAppObj item = snapshot.apps[index];
            if (item == null) {
                return 0L;
            }
            return item.hashCode();
        }
    }

    /**
     * Builds the final lexer exception text as the message, then " at path: " with the JsonStack
     * path, then the hint on a new line if one is given. It always throws, carrying the offset and
     * source for context.
     */
    public void throwWithPath(String message, int offset, String hint) {
        String suffix = hint.length() == 0 ? "" : "\n".concat(hint);
        String combined = new StringBuilder(message).append(" at path: ").append(((JsonStack) target).getPath()).append(suffix).toString();
        throw JsonExceptions.create(offset, (String) text, combined);
    }

    /**
     * Returns 0 until widget data has loaded; otherwise it returns the current hour of day plus
     * one, in the range 1 to 24. For example, at 13:40 it returns 14.
     */
    public int currentHour() {
        WidgetData data = (WidgetData) cache;
        if (data == null) {
            return 0;
        }
        Calendar calendar = DateUtil.getCalendarInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY) + 1;
    }

    /**
     * Renders one widget row. Kind 3 shows an hourly timeline entry from the TaggedValue2 usage
     * cache, and other kinds show a ranked app from AppListSnapshot. With no snapshot loaded, the
     * returned row is left empty.
     */
    public RemoteViews buildRow(WidgetData data, int index) {
        switch (kind) {
            case 3: {
                Context ctx = (Context) target;
                // The compact layout is chosen only when the widget's mode is 1 and its count
                // exceeds 2.
                boolean multi = data.mode == 1 && data.count > 2;
                RemoteViews rv = new RemoteViews(ctx.getPackageName(), multi ? 2131494476 : 2131494480);
                TaggedValue2 cache = (TaggedValue2) text;
                if (cache != null) {
                    // Looks up the stored app time for this hour slot by its start-of-hour key. A
                    // zero key or a missing entry leaves the time at 0.
                    long start = TaggedValue2.getStartOfHoursAgoMillis(index);
                    long span = TaggedValue2.getStartOfHoursAgoMillis(index);
                    long appTime = 0L;
                    if (span != 0L) {
                        Long cached = (Long) ((LongCache) cache.value).map.get(span);
                        if (cached != null) {
                            appTime = cached;
                        }
                    }
                    String timelineAction = WidgetUsageProvider.ACTION_TIMELINE_ITEM_CLICKED;
                    int alpha = EventUtils.reduceAlpha(data.color);

                    rv.setTextViewText(2131297943, start == 0L ? "" : DateUtils.formatDateTime(ctx, start, 524289));
                    rv.setTextColor(2131297943, multi ? data.color : alpha);

                    StateHolder holder = StateHolder.INSTANCE;
                    // When the provider is ENABLED, every row except the first shows a fixed
                    // string instead of a usage time, unless the holder reports locked or its flag
                    // is set.
                    String usageText = (WidgetUsageProvider.ENABLED && ((index != 0 && !holder.isLocked(ctx)) && !holder.flag.get()))
                            ? ctx.getString(2131886654)
                            : DateUtil.formatElapsedSpan(ctx, appTime, 1, 2);
                    rv.setTextViewText(2131298000, usageText);

                    rv.setTextColor(2131298000, data.color);
                    Intent share = new Intent();
                    share.putExtra(WidgetUsageProvider.EXTRA_TIMESTAMP, start);
                    // The fill-in intent carries the row's timestamp, so one click template on the
                    // widget can tell which row was tapped.
                    rv.setOnClickFillInIntent(2131297959, share);
                }
                return rv;
            }
            default: {
                Context ctx = (Context) target;
                // The compact layout is chosen only when the widget's mode is 2 and its count
                // exceeds 2.
                boolean multi = data.mode == 2 && data.count > 2;
                RemoteViews rv = new RemoteViews(ctx.getPackageName(), multi ? 2131494475 : 2131494472);
                AppListSnapshot cache = (AppListSnapshot) text;
                if (cache != null) {
                    long[] times = cache.timestamps;
                    MUAppObj[] apps = cache.apps;
                    long elapsed = times[index];
                    int count = cache.counts[index];
                    String timelineAction = WidgetUsageProvider.ACTION_TIMELINE_ITEM_CLICKED;
                    int alpha = EventUtils.reduceAlpha(data.color);

                    // The rank label is one-based and uses the default locale's digits, so index 0
                    // shows "1".
                    String rank = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{index + 1}, 1));
                    rv.setTextViewText(2131297661, rank);
                    rv.setTextColor(2131297661, data.color);

                    Uri iconUri;
                    // A slot without an app still gets an icon, requested with the placeholder
                    // package name "x".
                    if (apps[index] != null) {
                        String pkg = apps[index].packageName;
                        iconUri = PackageHelper.getAppIconUri(ctx, ctx.getApplicationContext().getPackageManager(), pkg);
                    } else {
                        AppUsageMap cache2 = PackageHelper.darkColorCache;
                        iconUri = PackageHelper.getAppIconUri(ctx, ctx.getApplicationContext().getPackageManager(), "x");
                    }
                    rv.setImageViewUri(2131297373, iconUri);

                    String activity = apps[index] != null ? apps[index].activityName : null;
                    rv.setTextViewText(2131296390, activity);
                    rv.setTextColor(2131296390, alpha);

                    StateHolder holder = StateHolder.INSTANCE;
                    String usageText;
                    // Same gate as the timeline row, but it checks isReady instead of isLocked.
                    // When the gate does not apply, the text is the formatted elapsed time
                    // followed by ", #" and the count, for example "..., #7".
                    if (WidgetUsageProvider.ENABLED && ((index != 0 && holder.isReady(ctx)) && !holder.flag.get())) {
                        usageText = ctx.getString(2131886654);
                    } else {
                        String span = DateUtil.formatElapsedSpan(ctx, elapsed, 1, 2);
                        usageText = new StringBuilder(span).append(", #").append(count).toString();
                    }
                    rv.setTextViewText(2131298000, usageText);
                    rv.setTextColor(2131298000, data.color);

                    // The click fill-in carries the row's package name, or null for an empty slot.
                    Intent share = new Intent();
                    String pkg = WidgetUsageProvider.EXTRA_PACKAGE_NAME;
                    String value = apps[index] == null ? null : apps[index].packageName;
                    share.putExtra(pkg, value);
                    rv.setOnClickFillInIntent(2131297959, share);
                }
                return rv;
            }
        }
    }

    /**
     * Forces a fresh load of WidgetData and a new usage snapshot taken at the current time. This
     * replaces anything buildView cached, under the same monitor.
     */
    public void reload() {
        switch (kind) {
            case 3: {
                synchronized (extra) {
                    cache = WidgetData.load((Context) target, position);
                    text = new TaggedValue2((Context) target, System.currentTimeMillis());
                    return;
                }
            }
            default: {
                synchronized (extra) {
                    cache = WidgetData.load((Context) target, position);
                    text = new AppListSnapshot((Context) target, System.currentTimeMillis());
                    return;
                }
            }
        }
    }

    /**
     * Turns an index at or past the end of the source into -1; other indexes are returned
     * unchanged.
     */
    public int indexOrEof(int pos) {
        return pos < ((String) text).length() ? pos : -1;
    }

    /**
     * Matches a lowercase literal starting at start and moves position past it. Too few characters
     * remaining fails before any comparison is made.
     */
    public void consumeLiteral(int start, String literal) {
        String source = (String) text;
        if (source.length() - start < literal.length()) {
            CompositeHelper.fail(this, "Unexpected end of boolean literal", 0, 6);
            throw null;
        }
        for (int i = 0; i < literal.length(); i++) {
            // ORing with a space sets ASCII bit 0x20, which lowercases letters, so "TRUE" matches
            // "true". For example, 'T' (0x54) becomes 't' (0x74). The literal passed in must be
            // lowercase for any match to succeed.
            if (literal.charAt(i) != (source.charAt(start + i) | ' ')) {
                CompositeHelper.fail(this, "Expected valid boolean literal prefix, but had '" + readStringValue() + "'", 0, 6);
                throw null;
            }
        }
        this.position = start + literal.length();
    }

    /**
     * Inserts a point into the positions kept in ascending order in extra, adding a period at the
     * same index in target. Both arrays grow by one, and cache is replaced by a zeroed array of
     * the new length. The parameter position shadows the field and does not touch the cursor.
     */
    public void insertSorted(double position, float period) {
        int n = ((float[]) target).length + 1;
        // A miss returns -(insertion point)-1, which is converted back. For example, inserting 2.0
        // into [1.0, 3.0] returns -2, giving index 1, so after the shift the array is [1.0, 2.0,
        // 3.0]. An equal value is placed at the matching index found.
        int index = Arrays.binarySearch((double[]) extra, position);
        if (index < 0) {
            index = -index - 1;
        }
        extra = Arrays.copyOf((double[]) extra, n);
        target = Arrays.copyOf((float[]) target, n);
        cache = new double[n];
        System.arraycopy((double[]) extra, index, (double[]) extra, index + 1, (n - index) - 1);
        System.arraycopy((float[]) target, index, (float[]) target, index + 1, (n - index) - 1);
        ((double[]) extra)[index] = position;
        ((float[]) target)[index] = period;
    }

    /**
     * Returns the string already read and stored in extra, clearing it so it is used only once.
     * Otherwise it reads a quoted string from the source.
     */
    public String takeBufferedString() {
        String value = (String) extra;
        if (value != null) {
            extra = null;
            return value;
        }
        return readQuotedString();
    }

    /**
     * Decodes the four hex digits at p through p+3 into one char appended to the scratch builder,
     * and returns the index just after them. For example, "0041" gives (4<<4)+1 = 0x41, 'A'.
     */
    public int readUnicodeEscape(int p, CharSequence source) {
        int e = p + 4;
        if (e >= source.length()) {
            position = p;
            if (e >= source.length()) {
                CompositeHelper.fail(this, "Unexpected EOF during unicode escape", 0, 6);
                throw null;
            }
            return readUnicodeEscape(position, source);
        }
        StringBuilder sb = (StringBuilder) cache;
        int high = (hexDigit(p, source) << 12) + (hexDigit(p + 1, source) << 8) + (hexDigit(p + 2, source) << 4);
        sb.append((char) (hexDigit(p + 3, source) + high));
        return e;
    }

    /**
     * Records each dropped parameter as one count under the set "param_dropped_count", keyed by
     * name. The zero timestamp means no time is summed.
     */
    @Override
    public void onDropped(String param, String name) {
        synchronized (this) {
            addCount(0L, "param_dropped_count", name, 1);
        }
    }

    /**
     * Closes the search panel. It hides the input method through a helper chosen by API level,
     * then hides the panel view, disables the back-press callback and re-enables the drawer, page
     * swiping and tab strip.
     */
    public void hideSearchPanel() {
        NotyCountLogWnd activity = (NotyCountLogWnd) target;
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            // A view that is not yet attached to a window cannot act on insets. The hide is
            // therefore deferred to a listener that runs once the view attaches.
            if (!currentFocus.isAttachedToWindow()) {
                currentFocus.addOnAttachStateChangeListener(
                    new WindowInsetsAttachListener(currentFocus, activity, currentFocus, (byte)0)
                );
            } else {
                Window window = activity.getWindow();
                InputContentHolder holder = new InputContentHolder(currentFocus);
                // Helpers are chosen from newest to oldest: level 35 and up, then 30, then 26,
                // then a fallback for anything older.
                int sdkInt = Build.VERSION.SDK_INT;
                ContentBatchHelper lg = sdkInt >= 35
                    ? new ApiInsets35(window, holder)
                    : sdkInt >= 30
                        ? new WindowInsetsHelper(window, holder)
                        : sdkInt >= 26
                            ? new ApiInsets26(window, holder)
                            : new ApiInsetsLegacy(window, holder);
                lg.hide(8);
            }
        } else {
            // With nothing focused, the window's decor view is used instead. If the window or
            // decor view is missing, hiding the keyboard is skipped, but the panel is still closed
            // below.
            Window window = activity.getWindow();
            if (window != null) {
                View decor = window.getDecorView();
                if (decor != null) {
                    if (!decor.isAttachedToWindow()) {
                        decor.addOnAttachStateChangeListener(
                            new WindowInsetsAttachListener(decor, activity, decor, (byte)1)
                        );
                    } else {
                        Window w = activity.getWindow();
                        InputContentHolder holder = new InputContentHolder(decor);
                        int sdkInt = Build.VERSION.SDK_INT;
                        ContentBatchHelper lg = sdkInt >= 35
                            ? new ApiInsets35(w, holder)
                            : sdkInt >= 30
                                ? new WindowInsetsHelper(w, holder)
                                : sdkInt >= 26
                                    ? new ApiInsets26(w, holder)
                                    : new ApiInsetsLegacy(w, holder);
                        lg.hide(8);
                    }
                }
            }
        }
        ((View) cache).setVisibility(8);
        // The panel's state lives in the PanelBinding behind extra. Turning its back callback off
        // means Back no longer closes a panel that is already hidden.
        PanelBinding helper = (PanelBinding) ((DelegatingHolder2) extra).delegate;
        ((BackPressCallback) helper.callback).setEnabled(false);
        NotyCountLogWnd act = (NotyCountLogWnd) ((ActivityRef) helper.holder).value;
        act.setDrawerEnabled(true);
        act.viewPager.enabled = true;
        act.tabStrip.setEnabled(true);
    }

    /**
     * Reads the next string value. A stored string comes first, then a quoted string, then a bare
     * run of class-0 characters. Any other start, or end of input, fails.
     */
    public String readStringValue() {
        StringBuilder sb = (StringBuilder) cache;
        String source = (String) text;
        String buffered = (String) extra;
        if (buffered != null) {
            extra = null;
            return buffered;
        }
        int startPos = skipWhitespace();
        if (startPos >= source.length() || startPos == -1) {
            CompositeHelper.fail(this, "EOF", startPos, 4);
            throw null;
        }
        byte startToken = CharClass.classOf(source.charAt(startPos));
        if (startToken == (byte)1) {
            return takeBufferedString();
        }
        if (startToken != (byte)0) {
            CompositeHelper.fail(this, "Expected beginning of the string, but got " + source.charAt(startPos), 0, 6);
            throw null;
        }
        int i = startPos;
        boolean needsFlush = false;
        // Scans a bare word up to the first character whose class is not 0. When the scan runs off
        // the end, the text so far is flushed from the builder and returned, with position left at
        // the source length.
        while (CharClass.classOf(source.charAt(i)) == (byte)0) {
            i++;
            if (i >= source.length()) {
                sb.append(source, this.position, i);
                int next = indexOrEof(i);
                if (next == -1) {
                    this.position = i;
                    sb.append(source, 0, 0);
                    String flushed = sb.toString();
                    sb.setLength(0);
                    return flushed;
                }
                i = next;
                needsFlush = true;
            }
        }
        // The word starts at position, which skipWhitespace has set to startPos. The word is cut
        // straight from the source unless part of it already went through the builder.
        int start = this.position;
        String result;
        if (!needsFlush) {
            result = source.subSequence(start, i).toString();
        } else {
            sb.append(source, start, i);
            result = sb.toString();
            sb.setLength(0);
        }
        this.position = i;
        return result;
    }

    /**
     * Ignores a query that is empty or only whitespace. Otherwise it starts
     * SearchFocusSuspendLambda through IndexedValue2.launch on AppDispatchers.IO, in the
     * activity's resolved scope.
     */
    public void submitQuery() {
        CharSequence query = ((SearchView) text).getQuery();
        if (TextFunctions.trim(query).toString().length() > 0) {
            IndexedValue2.launch(ContextResolver.resolve((NotyCountLogWnd) target),
                AppDispatchers.IO, 0, new SearchFocusSuspendLambda(this, null, (byte)0), 2);
        }
    }

    /**
     * Consumes a quoted string and leaves position after its closing quote. Text without
     * backslashes is returned as a plain substring. Otherwise the text is rebuilt in the scratch
     * builder with escape sequences decoded. For example, the source text a\nb yields a, a
     * newline, then b.
     */
    public String readQuotedString() {
        StringBuilder sb = (StringBuilder) cache;
        String source = (String) text;
        // expect skips whitespace and consumes the opening quote, so position then points at the
        // first content character.
        expect('\"');
        int a = this.position;
        // Finds the nearest quote after the opening one. If there is none, the string cannot
        // close, so the rest is read only to report the character at the resulting position.
        int b = TextFunctions.indexOfChar(source, '\"', a, 4);
        if (b == -1) {
            readStringValue();
            int pos = this.position;
            CompositeHelper.fail(this, StringUtils3.buildQuotedMessage("Expected quotation mark '\"', but had '", pos != source.length() && pos >= 0 ? String.valueOf(source.charAt(pos)) : "EOF", "' instead"), pos, 4);
            throw null;
        }
        // A backslash before that quote means the quote found may itself be escaped. The slow loop
        // below then rescans from the content start until it reaches an unescaped quote.
        for (int j = a; j < b; j++) {
            if (source.charAt(j) == '\\') {
                int a2 = this.position;
                char ch = source.charAt(j);
                boolean hasEscape = false;
                // The text between escapes is copied in chunks: a2 marks the start of the current
                // chunk and j scans forward. When an escape is reached, the chunk before it is
                // appended, then the decoded character, and the next chunk starts after the
                // escape.
                for (; ch != '\"'; ch = source.charAt(j)) {
                    if (ch == '\\') {
                        sb.append(source, a2, j);
                        j++;
                        int k = indexOrEof(j);
                        if (k == -1) {
                            CompositeHelper.fail(this, "Expected escape sequence to continue, got EOF", 0, 6);
                            throw null;
                        }
                        int next = k + 1;
                        char escaped = source.charAt(k);
                        if (escaped == 'u') {
                            next = readUnicodeEscape(next, source);
                        } else {
                            char c;
                            // Characters below 'u' are looked up in EscapeTable, and a '\0' entry
                            // means the escape is not allowed. Characters at or above 'u', other
                            // than 'u' itself, are always rejected.
                            if (escaped < 'u') {
                                c = EscapeTable.ESCAPES[escaped];
                            } else {
                                c = '\0';
                            }
                            if (c == '\0') {
                                CompositeHelper.fail(this, "Invalid escaped char '" + escaped + "'", 0, 6);
                                throw null;
                            }
                            sb.append(c);
                        }
                        // An escape that ends the source is reported as unexpected end of input,
                        // because a closing quote must still follow.
                        a2 = indexOrEof(next);
                        if (a2 == -1) {
                            CompositeHelper.fail(this, "Unexpected EOF", a2, 4);
                            throw null;
                        }
                    } else {
                        j++;
                        if (j < source.length()) {
                            continue;
                        }
                        sb.append(source, a2, j);
                        a2 = indexOrEof(j);
                        if (a2 == -1) {
                            CompositeHelper.fail(this, "Unexpected EOF", a2, 4);
                            throw null;
                        }
                    }
                    j = a2;
                    hasEscape = true;
                }
                String out;
                if (!hasEscape) {
                    out = source.subSequence(a2, j).toString();
                } else {
                    sb.append(source, a2, j);
                    out = sb.toString();
                    sb.setLength(0);
                }
                this.position = j + 1;
                return out;
            }
        }
        // Fast path: position steps past the closing quote, and the content between the quotes is
        // returned as it is.
        this.position = b + 1;
        return source.substring(a, b);
    }

    /**
     * Adds count to the tally for set and package, and, when the stats flag is on, adds timestamp
     * to that pair's summed time. It runs under the same instance lock as flush, so a flush never
     * sees a half-updated pair.
     */
    public void addCount(long timestamp, String set, String packageName, int count) {
        synchronized (this) {
            Map boolMap = (Map) extra;
            Object map = boolMap.get((Object) set);
            if (map == null) {
                map = new HashMap();
                boolMap.put((Object) set, map);
            }
            // A null package is stored under the empty string, so it still counts and never
            // becomes a null map key.
            String pkg = packageName != null ? packageName : "";
            Integer existing = (Integer) ((Map) map).get((Object) pkg);
            ((Map) map).put((Object) pkg, existing == null ? count : existing + count);

            ServiceHost host = (ServiceHost) target;
            boolean statsOn = ((AppState) host.appState).settings.getBoolean(null, FlagKeys.FLAG_STATS);
            // A zero timestamp, as sent by onDropped, is never summed, even with stats on.
            if (statsOn && timestamp != 0L) {
                Map map2 = (Map) ((Map)cache).get((Object) set);
                if (map2 == null) {
                    map2 = new HashMap();
                    ((Map)cache).put((Object) set, map2);
                }
                Long prevTime = (Long) map2.get((Object) pkg);
                map2.put((Object) pkg, prevTime != null ? prevTime + timestamp : timestamp);
            }

            // The total grows by count, not by calls. For example, 49 pending plus a count of 1
            // reaches 50, cancels the timer and flushes on the host's executor.
            position += count;
            // flush right away after 50 counts, otherwise within 5 seconds
            if (position >= 50) {
                if (text != null) {
                    ((MainThreadDelayedTask) text).cancel();
                }
                host.getExecutor().execute(new PostedRunnable(this, (byte)18));
            } else {
                DelayedTask3 task;
                if (text == null) {
                    task = new DelayedTask3(this, (ServiceHost) target, (byte)0);
                    text = task;
                }
                // The timer is started only when it is not already running, so a burst of small
                // counts is sent 5 seconds after the first one rather than being postponed by each
                // new count.
                if (!((MainThreadDelayedTask) text).isScheduled()) {
                    if (text == null) {
                        task = new DelayedTask3(this, (ServiceHost) target, (byte)0);
                        text = task;
                    }
                    ((MainThreadDelayedTask) text).schedule(5000L);
                }
            }
        }
    }

    /**
     * Returns the class of the next non-whitespace character without consuming it, leaving
     * position on that character. At end of input it returns 10 and sets position to -1.
     */
    public byte peekToken() {
        String source = (String) text;
        int a = indexOrEof(this.position);
        while (a != -1) {
            char ch = source.charAt(a);
            if (ch != '\t' && ch != '\n' && ch != '\r' && ch != ' ') {
                this.position = a;
                return CharClass.classOf(ch);
            }
            a++;
            a = indexOrEof(a);
        }
        this.position = a;
        return (byte)10;
    }

    /**
     * Consumes the next non-whitespace character and requires it to equal c. Running out of input
     * sets position to -1 before the error is reported.
     */
    public void expect(char c) {
        int a = this.position;
        int index = a == -1 ? -1 : a;
        if (index != -1) {
            String source = (String) this.text;
            for (int i = a; i < source.length(); i++) {
                char ch = source.charAt(i);
                if (ch == ' ' || ch == '\n' || ch == '\r' || ch == '\t') continue;
                // Position is moved past the character before the comparison, so unexpectedToken
                // finds the offending character at position - 1.
                this.position = i + 1;
                if (ch != c) {
                    this.unexpectedToken(c);
                    throw null;
                }
                return;
            }
        }
        this.position = -1;
        this.unexpectedToken(c);
        throw null;
    }

    /**
     * Like peekToken, but it consumes the character it classifies. At end of input it returns 10
     * and leaves position at the source length instead of -1.
     */
    public byte peekNonWhitespace() {
        String source = (String) this.text;
        int next;
        for (int p = this.position; p != -1 && p < source.length(); p = next) {
            next = p + 1;
            char ch = source.charAt(p);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                this.position = next;
                return CharClass.classOf(ch);
            }
        }
        this.position = source.length();
        return 10;
    }

    /**
     * Reports whether a value starts at the next non-whitespace character. A comma, colon, closing
     * bracket or brace, end of input or a -1 cursor gives false. Position is left on the character
     * found, without consuming it.
     */
    public boolean hasMoreValues() {
        int i = this.position;
        if (i == -1) {
            return false;
        }
        String source = (String) this.text;
        for (; i < source.length(); i++) {
            char ch = source.charAt(i);
            if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
                this.position = i;
                return ch != ',' && ch != ':' && ch != ']' && ch != '}';
            }
        }
        this.position = i;
        return false;
    }
}
