/*
 * The process-wide usage checker from getInstance (kind 0; the generic field names are left from
 * an URL-builder copy merged into the class). updateAndReschedule records the foreground package
 * and computes delays, and the schedule methods run them through AlarmManager or the
 * HandlerScheduler, with one CheckerCallback per check action.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.StateSet;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;
import androidx.collection.MutableScatterSet;

public final class HttpUrlBuilder {
    /**
     * Volatile so the double-checked locking in getInstance never sees a half-built instance.
     */
    public static volatile HttpUrlBuilder instance;
    /**
     * Fixed at construction; toString only renders a URL for kind 1, and the other methods assume
     * the field types their own kind sets up.
     */
    public final byte kind;
    /**
     * Kind 1 keeps the encoded fragment or null here; the usage checker keeps the ListenerSet of
     * home packages that tryAcquire fills lazily.
     */
    public Object fragment;
    /**
     * Kind 1 keeps "http", "https" or null; kind 2 keeps the default StateValue; the usage checker
     * keeps the current foreground package or null.
     */
    public Object scheme;
    /**
     * Kind 1 uses -1 for "no explicit port"; kind 2 uses it as the entry count; the usage checker
     * caches the package's category, with Integer.MIN_VALUE meaning not looked up yet.
     */
    public int port;
    public Object username;
    public Object password;
    public Object host;
    /**
     * Kind 1 keeps the encoded path segments, and the list always ends with one element, often ""
     * for a trailing slash; the usage checker keeps the total-usage task.
     */
    public Object pathSegments;
    /**
     * Kind 1 keeps alternating query names and values (null when there is no query); the usage
     * checker keeps the phone-check task.
     */
    public Object queryNamesAndValues;

    // every kind schedules usage checks
    public HttpUrlBuilder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Empty credentials are left out by toString, and the single empty segment renders
                // as "/" and gives relative paths a last segment to replace.
                this.username = "";
                this.password = "";
                this.port = -1;
                ArrayList<String> arrayList = new ArrayList<>();
                this.pathSegments = arrayList;
                arrayList.add("");
                return;
            case 2:
                return;
            default:
                // One task object per check action, so scheduleCheck and cancelCheck always pass
                // the same instance for the same action to the HandlerScheduler.
                this.fragment = new MutableScatterSet();
                this.scheme = null;
                this.port = Integer.MIN_VALUE;
                this.username = new CheckerCallback(this, (byte) -1);
                this.password = new CheckerCallback(this, (byte) 0);
                this.host = new CheckerCallback(this, (byte) 1);
                this.pathSegments = new CheckerCallback(this, (byte) 2);
                this.queryNamesAndValues = new CheckerCallback(this, (byte) 3);
                return;
        }
    }

    /**
     * Despite its name, this gates on the high-total-usage setting and returns the time until the
     * stored next total-usage check. The result is clamped at 0 once that time has passed, or -1
     * when the check is disabled or no time is stored. For example, a stored time 30,000 ms ahead
     * gives 30000.
     */
    public static long getPhoneCheckDelay(Context context) {
        if (!AppUsageSettings.isHighTotalUsageEnabled(context)) {
            return -1L;
        }
        long nextCheckTime = AppUsageSettings.getLastHighTotalUsageRemindTime();
        if (nextCheckTime != -1) {
            long remaining = nextCheckTime - System.currentTimeMillis();
            return remaining > 0 ? remaining : 0L;
        }
        return -1L;
    }

    /**
     * The action string is used twice: it becomes the broadcast action to BgRecv, and it becomes
     * the PendingAction key that scheduleCheck and cancelCheck switch on to pick a handler task.
     */
    public static PendingAction createCheckerIntent(Context context, String str) {
        Intent intent = new Intent(context, BgRecv.class);
        intent.setAction(str);
        return new PendingAction(AppUtils.getBroadcastIntent(context, intent), str);
    }

    /**
     * Ignore mode 1 allows every package; otherwise a package is allowed only if
     * IgnoredAppsManager does not list it.
     */
    public static boolean isActionAllowed(Context context, String str) {
        return PrefWnd.getHighUsageNotyType() == 1 || !IgnoredAppsManager.getInstance(context).isIgnored(str);
    }

    /**
     * Returns 0 only once the stored last phone-check remind time is set and no longer in the
     * future; otherwise it returns -1, including when the setting is off.
     */
    public static long getHighUsageDelay(Context context) {
        if (!AppUsageSettings.isHighPhoneCheckEnabled(context)) {
            return -1L;
        }
        long lastPhoneCheckRemindTime = AppUsageSettings.getLastPhoneCheckRemindTime();
        if (lastPhoneCheckRemindTime != -1 && lastPhoneCheckRemindTime - System.currentTimeMillis() <= 0) {
            return 0L;
        }
        return -1L;
    }

    /**
     * Lazily creates the kind-0 usage checker, with the second null check inside the lock so that
     * two racing callers still share one instance.
     */
    public static HttpUrlBuilder getInstance() {
        if (instance == null) {
            synchronized (HttpUrlBuilder.class) {
                if (instance == null) {
                    instance = new HttpUrlBuilder((byte) 0);
                }
            }
        }
        return instance;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                String schemeName = (String) this.scheme;
                if (schemeName != null) {
                    sb.append(schemeName);
                    sb.append("://");
                } else {
                    sb.append("//");
                }
                // User info and '@' are written only when either part is non-empty. A password
                // alone still yields ":pw@" with an empty user.
                if (((String) this.username).length() > 0 || ((String) this.password).length() > 0) {
                    sb.append((String) this.username);
                    if (((String) this.password).length() > 0) {
                        sb.append(':');
                        sb.append((String) this.password);
                    }
                    sb.append('@');
                }
                String hostName = (String) this.host;
                if (hostName != null) {
                    // IPv6 hosts are wrapped in brackets
                    if (StringUtils.containsChar(hostName, ':')) {
                        sb.append('[');
                        sb.append((String) this.host);
                        sb.append(']');
                    } else {
                        sb.append((String) this.host);
                    }
                }
                // The port is shown only when it differs from the scheme's default. For "https"
                // with port 443 nothing is written, and with 8443 ":8443" is written. Without a
                // scheme, an explicit port is always written.
                if (this.port != -1 || ((String) this.scheme) != null) {
                    int effectivePort = getEffectivePort();
                    String currentScheme = (String) this.scheme;
                    if (currentScheme != null) {
                        int defaultPort = -1;
                        if (currentScheme.equals("http")) {
                            defaultPort = 80;
                        } else if (currentScheme.equals("https")) {
                            defaultPort = 443;
                        }
                        if (effectivePort != defaultPort) {
                            sb.append(':');
                            sb.append(effectivePort);
                        }
                    } else {
                        sb.append(':');
                        sb.append(effectivePort);
                    }
                }
                // Each segment is prefixed with '/', so the initial [""] gives "/", and ["a",""]
                // gives "/a/".
                ArrayList<String> arrayList = (ArrayList) this.pathSegments;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    sb.append('/');
                    sb.append(arrayList.get(i));
                }
                if (((ArrayList) this.queryNamesAndValues) != null) {
                    sb.append('?');
                    List list = (ArrayList) this.queryNamesAndValues;
                    // names and values alternate in the list
                    IntStepRange range = RangeUtils.step(RangeUtils.until(0, list.size()), 2);
                    int index = range.first;
                    int last = range.last;
                    int step = range.step;
                    // The range runs over even indexes from 0 to size-1. For [a, 1, b, null] it
                    // visits 0 and 2 and writes "a=1&b", because a null value writes the name
                    // alone. An empty list skips the loop and leaves just "?".
                    if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                        while (true) {
                            String name = (String) list.get(index);
                            String value = (String) list.get(index + 1);
                            if (index > 0) {
                                sb.append('&');
                            }
                            sb.append(name);
                            if (value != null) {
                                sb.append('=');
                                sb.append(value);
                            }
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
                if (((String) this.fragment) != null) {
                    sb.append('#');
                    sb.append((String) this.fragment);
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Sets up kind-2 storage with room for 10 entries. The StateValue placed in scheme is replaced
     * by addEntry when the first entry arrives.
     */
    public void initLists() {
        this.scheme = null;
        this.username = new int[10][];
        this.password = new StateValue[10];
    }

    /**
     * Despite its name, this clears the current package and cached category and then only cancels
     * the app, category and total usage checks. The phone-check action is left alone.
     */
    public synchronized void scheduleChecks(ContextWrapper contextWrapper) {
        this.scheme = null;
        this.port = Integer.MIN_VALUE;
        cancelCheck(contextWrapper, createCheckerIntent(contextWrapper, "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage"), "high app usage");
        cancelCheck(contextWrapper, createCheckerIntent(contextWrapper, "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage"), "high category usage");
        cancelCheck(contextWrapper, createCheckerIntent(contextWrapper, "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage"), "high total usage");
    }

    /**
     * The activity is told about every change, but an empty package name returns before anything
     * is recorded, so the previous package and its checks stay in place. Resetting port to
     * Integer.MIN_VALUE makes lookupPort fetch the new package's category. Each delay of -1 means
     * that check is disabled or has no data, and 0 makes the schedule method compute the delay
     * from usage totals.
     */
    public synchronized void updateAndReschedule(ContextWrapper contextWrapper, String str) {
        UsageDetailsActivity.onForegroundAppChanged(contextWrapper, str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.scheme = str;
        this.port = Integer.MIN_VALUE;
        long remainingBlockMillis = getRemainingBlockMillis(contextWrapper);
        if (remainingBlockMillis >= 0) {
            scheduleAppUsageCheck(contextWrapper, remainingBlockMillis);
        }
        long portRemainingMillis = getPortRemainingMillis(contextWrapper);
        if (portRemainingMillis >= 0) {
            scheduleCategoryUsageCheck(contextWrapper, portRemainingMillis);
        }
        long phoneCheckDelay = getPhoneCheckDelay(contextWrapper);
        if (phoneCheckDelay >= 0) {
            scheduleTotalUsageCheck(contextWrapper, phoneCheckDelay);
        }
    }

    /**
     * A count of zero means addEntry was never called, so there is nothing to build. The
     * constructor taking a StateValue always adds one entry first.
     */
    public StateListSpec build() {
        if (this.port == 0) {
            return null;
        }
        return new StateListSpec(this);
    }

    /**
     * The home-package set is filled on first use. If nothing is found, a placeholder is added so
     * the set is not empty and the lookup is not repeated on every call. An empty package name is
     * never a match.
     */
    public boolean tryAcquire(Context context, String str) {
        MutableScatterSet listenerSet = (MutableScatterSet) this.fragment;
        if (listenerSet.isEmpty()) {
            InstallerHelper.addHomePackages(PackageManagerHelper.get(context), listenerSet.asMutableSet());
            // keeps the set non-empty so it is not filled again
            if (listenerSet.isEmpty()) {
                listenerSet.add("__dummy__");
            }
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return listenerSet.contains(str);
    }

    /**
     * The caller must have a kind-1 builder; base may be null only for absolute input. Whitespace
     * at both ends is ignored by narrowing pos and limit rather than trimming.
     */
    public void parse(ParsedUrl base, String str) {
        ArrayList arrayList = (ArrayList) this.pathSegments;
        int pos = UrlTextUtils.skipLeadingWhitespace(0, str.length(), str);
        int limit = UrlTextUtils.skipTrailingWhitespace(pos, str.length(), str);
        int schemeDelimiter;
        findScheme:
        {
            // A scheme needs at least two characters, a leading ASCII letter, then letters,
            // digits, '+', '-' or '.', ending in ':'. Anything else, such as "1a:" or "host/x",
            // leaves schemeDelimiter at -1 and the input is treated as relative.
            if (limit - pos >= 2) {
                char firstChar = str.charAt(pos);
                if ((DebugLog.compare(firstChar, 97) >= 0 && DebugLog.compare(firstChar, 122) <= 0) || (DebugLog.compare(firstChar, 65) >= 0 && DebugLog.compare(firstChar, 90) <= 0)) {
                    schemeDelimiter = pos + 1;
                    while (schemeDelimiter < limit) {
                        char c = str.charAt(schemeDelimiter);
                        if (('a' <= c && c < '{') || ('A' <= c && c < '[') || ('0' <= c && c < ':') || c == '+' || c == '-' || c == '.') {
                            schemeDelimiter++;
                            continue;
                        }
                        if (c == ':') {
                            break findScheme;
                        }
                        break;
                    }
                }
            }
            schemeDelimiter = -1;
        }
        if (schemeDelimiter != -1) {
            if (str.regionMatches(true, pos, "https:", 0, 6)) {
                this.scheme = "https";
                pos += 6;
            } else {
                if (!str.regionMatches(true, pos, "http:", 0, 5)) {
                    throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + str.substring(0, schemeDelimiter) + "'");
                }
                this.scheme = "http";
                pos += 5;
            }
        } else {
            if (base == null) {
                // Without a scheme and without a base, the input is rejected; inputs longer than 6
                // characters are shown only by their last 6 characters after "...".
                Preconditions.illegalArgument(DebugLog.concat(str.length() > 6 ? DebugLog.concat("...", StringUtils.takeLast(6, str)) : str, "Expected URL scheme 'http' or 'https' but no scheme was found for "));
                return;
            }
            this.scheme = base.scheme;
        }
        int slashCount = 0;
        // Backslashes count as slashes here, so "\\\\host" is read as an authority just like
        // "//host".
        for (int i = pos; i < limit; i++) {
            char c = str.charAt(i);
            if (c != '\\' && c != '/') {
                break;
            }
            slashCount++;
        }
        // The authority is parsed when there are two or more slashes, when there is no base, or
        // when the scheme differs from the base's. Otherwise the input is relative to the base and
        // reuses its authority.
        if (slashCount >= 2 || base == null || !DebugLog.areEqual(base.scheme, (String) this.scheme)) {
            int authorityStart = pos + slashCount;
            boolean hasPassword = false;
            boolean hasUsername = false;
            while (true) {
                pos = UrlTextUtils.indexOfAny(authorityStart, limit, str, "@/\\?#");
                int c;
                if (pos != limit) {
                    c = str.charAt(pos);
                } else {
                    c = -1;
                }
                if (c == -1 || c == '#' || c == '/' || c == '\\' || c == '?') {
                    break;
                }
                if (c != '@') {
                    continue;
                }
                // The first '@' splits user and password at the first ':'. Later '@' characters
                // are kept as "%40" in the password once one exists, or else in the username. For
                // example, "a@b@host" gives username "a%40b", and "u:p@q@host" gives password
                // "p%40q".
                if (!hasPassword) {
                    int colon = UrlTextUtils.indexOfChar(str, ':', authorityStart, pos);
                    String user = UrlCodec.canonicalize(authorityStart, colon, 240, str, " \"':;<=>@[]^`{}|/\\?#");
                    if (hasUsername) {
                        user = StringUtils3.appendAndBuild(new StringBuilder((String) this.username), "%40", user);
                    }
                    this.username = user;
                    if (colon != pos) {
                        this.password = UrlCodec.canonicalize(colon + 1, pos, 240, str, " \"':;<=>@[]^`{}|/\\?#");
                        hasPassword = true;
                    }
                    hasUsername = true;
                } else {
                    this.password = new StringBuilder((String) this.password).append("%40")
                            .append(UrlCodec.canonicalize(authorityStart, pos, 240, str, " \"':;<=>@[]^`{}|/\\?#")).toString();
                }
                authorityStart = pos + 1;
            }
            // find the port colon, skipping over IPv6 brackets
            int portColon = authorityStart;
            while (true) {
                if (portColon >= pos) {
                    portColon = pos;
                    break;
                }
                char c = str.charAt(portColon);
                if (c == '[') {
                    while (++portColon < pos && str.charAt(portColon) != ']') {
                    }
                } else if (c == ':') {
                    break;
                }
                portColon++;
            }
            int portStart = portColon + 1;
            if (portStart < pos) {
                this.host = ExportHelper.toCanonicalHost(UrlCodec.percentDecode(str, authorityStart, portColon, 4));
                int parsedPort;
                try {
                    parsedPort = Integer.parseInt(UrlCodec.canonicalize(portStart, pos, 248, str, ""));
                    // Ports outside 1..65535, or text that does not parse as a number, become -1
                    // and end the parse with an invalid-port failure. For example, ":0" and
                    // ":70000" both fail.
                    if (1 > parsedPort || parsedPort >= 65536) {
                        parsedPort = -1;
                    }
                } catch (NumberFormatException e) {
                    parsedPort = -1;
                }
                this.port = parsedPort;
                if (parsedPort == -1) {
                    HmacAndroidHelper.failWithValue(str.substring(portStart, pos), "Invalid URL port: \"");
                    return;
                }
            } else {
                // With no port given, http gets 80 and https gets 443. Because the port is stored
                // explicitly, toString later omits it as the default.
                int defaultPort = -1;
                this.host = ExportHelper.toCanonicalHost(UrlCodec.percentDecode(str, authorityStart, portColon, 4));
                String currentScheme = (String) this.scheme;
                if (currentScheme.equals("http")) {
                    defaultPort = 80;
                } else if (currentScheme.equals("https")) {
                    defaultPort = 443;
                }
                this.port = defaultPort;
            }
            // toCanonicalHost giving null means the host text was not acceptable, and the raw text
            // between the authority start and the port colon is reported.
            if (((String) this.host) == null) {
                HmacAndroidHelper.failWithValue(str.substring(authorityStart, portColon), "Invalid URL host: \"");
                return;
            }
        } else {
            this.username = base.encodedUsername();
            this.password = base.encodedPassword();
            this.host = base.host;
            this.port = base.port;
            arrayList.clear();
            arrayList.addAll(base.encodedPathSegments());
            // A relative reference that is empty or only a fragment keeps the base's query; any
            // other relative input drops it unless it has its own '?'.
            if (pos == limit || str.charAt(pos) == '#') {
                String query = base.encodedQuery();
                this.queryNamesAndValues = query == null ? null : UrlCodec.parseQuery(UrlCodec.canonicalize(0, 0, 211, query, " \"'<>#"));
            }
        }
        int pathEnd = UrlTextUtils.indexOfAny(pos, limit, str, "?#");
        if (pos != pathEnd) {
            char c = str.charAt(pos);
            // A path not starting with a slash is resolved against the base's directory by
            // blanking its last segment. For example, base ["a","b"] with "c" gives ["a","c"]. A
            // leading slash resets the path to [""] instead.
            if (c != '/' && c != '\\') {
                arrayList.set(arrayList.size() - 1, "");
            } else {
                arrayList.clear();
                arrayList.add("");
                pos++;
            }
            while (pos < pathEnd) {
                int segmentEnd = UrlTextUtils.indexOfAny(pos, pathEnd, str, "/\\");
                boolean hasTrailingSlash = segmentEnd < pathEnd;
                String segment = UrlCodec.canonicalize(pos, segmentEnd, 240, str, " \"<>^`{}|/\\?#");
                // "." and its encoded forms are dropped. A normal segment replaces a trailing ""
                // or is appended, and a following slash adds a new "" so the list always ends in
                // the spot the next segment fills.
                if (!segment.equals(".") && !segment.equalsIgnoreCase("%2e")) {
                    if (!segment.equals("..") && !segment.equalsIgnoreCase("%2e.") && !segment.equalsIgnoreCase(".%2e") && !segment.equalsIgnoreCase("%2e%2e")) {
                        if (((CharSequence) BitUtils.elementFromEnd(1, arrayList)).length() == 0) {
                            arrayList.set(arrayList.size() - 1, segment);
                        } else {
                            arrayList.add(segment);
                        }
                        if (hasTrailingSlash) {
                            arrayList.add("");
                        }
                    } else if (((String) arrayList.remove(arrayList.size() - 1)).length() == 0 && !arrayList.isEmpty()) {
                        arrayList.set(arrayList.size() - 1, "");
                    } else {
                        arrayList.add("");
                    }
                }
                if (hasTrailingSlash) {
                    pos = segmentEnd + 1;
                } else {
                    pos = segmentEnd;
                }
            }
        }
        // The query runs from after '?' to the next '#' or the end, and is split into alternating
        // names and values; pathEnd then moves to the '#' so the fragment check below sees it.
        if (pathEnd < limit && str.charAt(pathEnd) == '?') {
            int queryEnd = UrlTextUtils.indexOfChar(str, '#', pathEnd, limit);
            this.queryNamesAndValues = UrlCodec.parseQuery(UrlCodec.canonicalize(pathEnd + 1, queryEnd, 208, str, " \"'<>#"));
            pathEnd = queryEnd;
        }
        if (pathEnd >= limit || str.charAt(pathEnd) != '#') {
            return;
        }
        this.fragment = UrlCodec.canonicalize(pathEnd + 1, limit, 176, str, "");
    }

    /**
     * An explicit port wins; otherwise http maps to 80, https to 443 and any other scheme to -1.
     * Both toString and toImmutable rely on this.
     */
    public int getEffectivePort() {
        int defaultPort = -1;
        int i = this.port;
        if (i != -1) {
            return i;
        }
        String str = (String) this.scheme;
        if (str.equals("http")) {
            defaultPort = 80;
        } else if (str.equals("https")) {
            defaultPort = 443;
        }
        return defaultPort;
    }

    /**
     * The category of the current package is looked up once and cached in port until the package
     * changes; with no package, Integer.MIN_VALUE is returned.
     */
    public int lookupPort() {
        if (this.port == Integer.MIN_VALUE && !TextUtils.isEmpty((String) this.scheme)) {
            this.port = AppHelper.getResolvedCategory(BaseApplication.getInstance(), (String) this.scheme);
        }
        return this.port;
    }

    /**
     * Any earlier schedule for the same action is cancelled first, so only one pending check per
     * action exists. In alarm mode the delay is added to SystemClock.elapsedRealtime() and set
     * with type 3, which is AlarmManager.ELAPSED_REALTIME. True is returned even when no
     * AlarmManager is available, and false is returned only when setting the alarm throws.
     */
    public boolean scheduleCheck(Context context, PendingAction pendingAction, long j, String str) {
        CheckerCallback task;
        cancelCheck(context, pendingAction, str);
        if (AppConfig.get().useAlarms) {
            try {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
                if (alarmManager != null) {
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + j, pendingAction.pendingIntent);
                }
                return true;
            } catch (Exception e) {
                DebugLog.log(context, "failed to start " + str + " checker alarm");
                return false;
            }
        }
        // In handler mode, the action key picks the task created in the constructor. Unknown
        // actions fall back to the no-op callback.
        HandlerScheduler handlerScheduler = AppGlobals.scheduler;
        String action = pendingAction.key;
        switch (action) {
            case "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage":
                task = (CheckerCallback) this.password;
                break;
            case "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck":
                task = (CheckerCallback) this.queryNamesAndValues;
                break;
            case "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage":
                task = (CheckerCallback) this.host;
                break;
            case "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage":
                task = (CheckerCallback) this.pathSegments;
                break;
            default:
                task = (CheckerCallback) this.username;
                break;
        }
        handlerScheduler.send(task, pendingAction, j);
        return true;
    }

    /**
     * A negative delay means there is nothing to check. A zero delay is replaced by the
     * high-total-usage threshold minus today's total usage. For example, a threshold of 3,600,000
     * with 3,000,000 used gives 600,000. The extra 200 or 1500 ms is added, giving 601,500, and
     * totals already over the threshold are raised to the 200 or 1500 ms minimum.
     */
    public boolean scheduleTotalUsageCheck(Context context, long j) {
        if (j < 0) {
            return false;
        }
        if (j <= 0) {
            long totalUsageTime = UsageHistoryUtil.getTodayUsageTime(context);
            j = AppUsageSettings.getHighTotalUsageTimeMillis() - totalUsageTime;
        }
        long minDelay = PinGuard.isPinRequired(context) ? 200L : 1500L;
        long delay = j + minDelay;
        if (delay <= minDelay) {
            delay = minDelay;
        }
        return scheduleCheck(context, createCheckerIntent(context, "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage"), delay, "high total usage");
    }

    /**
     * The first entry, or any entry with an empty state set such as StateSet.WILD_CARD, also
     * becomes the default value in scheme. When the count reaches the array length, both parallel
     * arrays grow to count + 10. For example, 10 entries in length-10 arrays grow them to 20
     * before entry 10 is stored.
     */
    public void addEntry(int[] states, StateValue value) {
        int i = this.port;
        if (i == 0 || states.length == 0) {
            this.scheme = value;
        }
        int[][] stateSets = (int[][]) this.username;
        if (i >= stateSets.length) {
            int length = i + 10;
            int[][] grownStateSets = new int[length][];
            System.arraycopy(stateSets, 0, grownStateSets, 0, i);
            this.username = grownStateSets;
            StateValue[] grownValues = new StateValue[length];
            System.arraycopy((StateValue[]) this.password, 0, grownValues, 0, i);
            this.password = grownValues;
        }
        int[][] currentStateSets = (int[][]) this.username;
        int count = this.port;
        currentStateSets[count] = states;
        ((StateValue[]) this.password)[count] = value;
        this.port = count + 1;
    }

    /**
     * Nothing is scheduled without a current package. For a zero delay, the next check is the
     * sooner of the time left before the daily limit and the time left before the per-open
     * warning. If neither reminder is enabled, or no open time is recorded, both stay
     * Long.MAX_VALUE and no check is scheduled.
     */
    public boolean scheduleAppUsageCheck(Context context, long j) {
        synchronized (this) {
            if (j < 0 || ((String) this.scheme) == null) {
                return false;
            }
            if (j <= 0) {
                AppUsageTracker appUsageTracker = AppUsageTracker.getInstance();
                UsageReminderManager usageReminderManager = UsageReminderManager.getInstance(context);
                long limitRemaining;
                if (usageReminderManager.isNotifyEnabled((String) this.scheme)) {
                    long totalUsageTime = appUsageTracker.getTotalUsageTime(context, (String) this.scheme);
                    limitRemaining = usageReminderManager.getLimitMillis((String) this.scheme) - totalUsageTime;
                } else {
                    limitRemaining = Long.MAX_VALUE;
                }
                long warnRemaining;
                if (usageReminderManager.isAlertEnabled((String) this.scheme)) {
                    long sinceOpen;
                    if (appUsageTracker.lastOpenTime == 0) {
                        sinceOpen = -1;
                    } else {
                        sinceOpen = System.currentTimeMillis() - appUsageTracker.lastOpenTime;
                    }
                    long warnMillis = usageReminderManager.getWarnMillis((String) this.scheme);
                    if (sinceOpen >= 0) {
                        warnRemaining = warnMillis - sinceOpen;
                    } else {
                        warnRemaining = Long.MAX_VALUE;
                    }
                } else {
                    warnRemaining = Long.MAX_VALUE;
                }
                j = Math.min(limitRemaining, warnRemaining);
                if (j == Long.MAX_VALUE) {
                    return false;
                }
            }
            // The same minimum delay rule applies as in the total-usage check. For example, a
            // limit 5,000 ms away with no PIN required gives a 6,500 ms delay.
            long minDelay = PinGuard.isPinRequired(context) ? 200L : 1500L;
            long delay = j + minDelay;
            if (delay <= minDelay) {
                delay = minDelay;
            }
            return scheduleCheck(context, createCheckerIntent(context, "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage"), delay, "high app usage");
        }
    }

    /**
     * In handler mode the matching task is removed from the HandlerScheduler. The alarm is
     * cancelled in either mode, so switching between modes does not leave a stale alarm behind.
     * Failures are only logged.
     */
    public void cancelCheck(Context context, PendingAction pendingAction, String str) {
        if (!AppConfig.get().useAlarms) {
            HandlerScheduler handlerScheduler = AppGlobals.scheduler;
            String action = pendingAction.key;
            CheckerCallback task;
            switch (action) {
                case "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage":
                    task = (CheckerCallback) this.password;
                    break;
                case "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck":
                    task = (CheckerCallback) this.queryNamesAndValues;
                    break;
                case "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage":
                    task = (CheckerCallback) this.host;
                    break;
                case "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage":
                    task = (CheckerCallback) this.pathSegments;
                    break;
                default:
                    task = (CheckerCallback) this.username;
                    break;
            }
            handlerScheduler.cancel(task);
        }
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService("alarm");
            if (alarmManager != null) {
                alarmManager.cancel(pendingAction.pendingIntent);
            }
        } catch (Exception e) {
            DebugLog.log(context, "failed to stop " + str + " checker alarm");
        }
    }

    /**
     * Scheme and host must both be set; otherwise an illegal-state error is raised with the
     * missing part named. Credentials, path segments, query items and the fragment are
     * percent-decoded, null query values stay null, and the encoded form from toString is passed
     * along as the full URL text.
     */
    public ParsedUrl toImmutable() {
        String schemeName = (String) this.scheme;
        if (schemeName != null) {
            String decodedUsername = UrlCodec.percentDecode((String) this.username, 0, 0, 7);
            String decodedPassword = UrlCodec.percentDecode((String) this.password, 0, 0, 7);
            String hostName = (String) this.host;
            if (hostName != null) {
                int effectivePort = getEffectivePort();
                ArrayList<String> arrayList = (ArrayList) this.pathSegments;
                ArrayList<String> decodedPathSegments = new ArrayList<>(ArrayUtils.sizeOrDefault(arrayList, 10));
                for (String segment : arrayList) {
                    decodedPathSegments.add(UrlCodec.percentDecode(segment, 0, 0, 7));
                }
                ArrayList<String> list = (ArrayList) this.queryNamesAndValues;
                ArrayList<String> decodedQuery = null;
                if (list != null) {
                    decodedQuery = new ArrayList<>(ArrayUtils.sizeOrDefault(list, 10));
                    for (String item : list) {
                        decodedQuery.add(item == null ? null : UrlCodec.percentDecode(item, 0, 0, 3));
                    }
                }
                String fragmentValue = (String) this.fragment;
                String decodedFragment = fragmentValue != null ? UrlCodec.percentDecode(fragmentValue, 0, 0, 7) : null;
                return new ParsedUrl(schemeName, decodedUsername, decodedPassword, hostName, effectivePort, decodedPathSegments, decodedQuery, decodedFragment, toString());
            }
            ContinuationHelper.illegalState("host == null");
            return null;
        }
        ContinuationHelper.illegalState("scheme == null");
        return null;
    }

    /**
     * Returns -1 when there is no current package, the high-app-usage check is off, or the package
     * has no reminder or block time. Otherwise it returns the time until the block time, clamped
     * at 0. The reminder map is read under the UsageReminderManager lock while this object's lock is
     * held, so those locks are taken in that order.
     */
    public long getRemainingBlockMillis(Context context) {
        long remaining;
        synchronized (this) {
            if (((String) this.scheme) == null) {
                return -1L;
            }
            if (!AppUsageSettings.isHighAppUsageEnabled(context)) {
                return -1L;
            }
            UsageReminderManager usageReminderManager = UsageReminderManager.getInstance(context);
            String packageName = (String) this.scheme;
            long blockTimeMillis;
            synchronized (usageReminderManager) {
                HighUsageReminderRow reminder = usageReminderManager.usageMap.get(packageName);
                if (reminder == null) {
                    blockTimeMillis = -1L;
                } else {
                    blockTimeMillis = reminder.lcTime;
                }
            }
            if (blockTimeMillis == -1L) {
                return -1L;
            }
            remaining = blockTimeMillis - System.currentTimeMillis();
        }
        if (remaining > 0) {
            return remaining;
        }
        return 0L;
    }

    /**
     * This is the same calculation as getRemainingBlockMillis, but it is keyed by the cached
     * category from lookupPort. A package without a category (Integer.MIN_VALUE) returns -1.
     */
    public long getPortRemainingMillis(Context context) {
        long remaining;
        synchronized (this) {
            if (((String) this.scheme) == null) {
                return -1L;
            }
            if (!AppUsageSettings.isHighCatUsageEnabled(context)) {
                return -1L;
            }
            int category = lookupPort();
            if (category == Integer.MIN_VALUE) {
                return -1L;
            }
            UsageReminderManager usageReminderManager = UsageReminderManager.getInstance(context);
            long blockTimeMillis;
            synchronized (usageReminderManager) {
                ItemData reminder = usageReminderManager.idEntries.get(category);
                if (reminder == null) {
                    blockTimeMillis = -1L;
                } else {
                    blockTimeMillis = reminder.lcTime;
                }
            }
            if (blockTimeMillis == -1L) {
                return -1L;
            }
            remaining = blockTimeMillis - System.currentTimeMillis();
        }
        if (remaining > 0) {
            return remaining;
        }
        return 0L;
    }

    /**
     * A zero delay is replaced by the category's time allowance minus the category's usage so far.
     * For example, 1,800,000 allowed with 1,200,000 used gives 600,000, which becomes 601,500 or
     * 600,200 after the minimum delay is added.
     */
    public boolean scheduleCategoryUsageCheck(Context context, long j) {
        long delay;
        synchronized (this) {
            int category = lookupPort();
            if (j < 0 || category == Integer.MIN_VALUE) {
                return false;
            }
            if (j <= 0) {
                long usageTime = AppUsageTracker.getInstance().getUsageTime(context, category);
                j = UsageReminderManager.getInstance(context).getTimeForId(category) - usageTime;
            }
            long minDelay = PinGuard.isPinRequired(context) ? 200L : 1500L;
            long total = j + minDelay;
            if (total > minDelay) {
                delay = total;
            } else {
                delay = minDelay;
            }
            return scheduleCheck(context, createCheckerIntent(context, "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage"), delay, "high category usage");
        }
    }

    /**
     * Creates a kind-2 list that starts with one wildcard entry. That entry makes the value the
     * default, and its count of 1 means build never returns null.
     */
    public HttpUrlBuilder(StateValue value) {
        this.kind = (byte) 2;
        initLists();
        addEntry(StateSet.WILD_CARD, value);
    }
}
