/*
 * Runs in one of two modes fixed at construction, and the Object fields change type with the mode.
 * In mode 0, the shared getInstance object, scheme holds the current package and portOrCategory
 * caches its resolved category; the delay methods compute time left before a usage limit, and the
 * schedule methods post a checker broadcast through AlarmManager or through a per-action callback
 * kept in the other fields. In mode 1, parse fills encoded URL parts from an http or https string
 * and an optional base, toString renders them, and build decodes them into a HexDigits. Each
 * method reads the fields with one mode's types, so call it only on an instance of that mode.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.collection.MutableScatterSet;

import com.lorsaza.gphone.uninstaller.bg.BgRecv;
import com.lorsaza.gphone.uninstaller.wnd.PrefWnd;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves two roles depending on {@link #mode}: 0 schedules the high usage checks,
 * 1 builds and parses an http(s) URL.
 */
public final class UrlBuilder {

	/**
	 * Volatile so the double-checked locking in getInstance never hands out a half-built object.
	 */
	public static volatile UrlBuilder instance;
	public final int mode;
	public Object fragmentOrHomePackages;
	public String scheme;
	/**
	 * Mode 1 keeps the port here, with -1 meaning unset; mode 0 keeps the cached category, with
	 * Integer.MIN_VALUE meaning not resolved yet.
	 */
	public int portOrCategory;
	public Object usernameOrDefaultCallback;
	public Object passwordOrAppUsageCallback;
	public Object hostOrCategoryUsageCallback;
	/**
	 * Final, so in mode 1 the path list is only changed in place, never replaced.
	 */
	public final Object pathSegmentsOrTotalUsageCallback;
	public Object queryOrPhoneCheckCallback;

	/**
	 * Mode 1 starts with empty user info, no port and one empty path segment; any other mode value
	 * builds the mode 0 callbacks.
	 */
	public UrlBuilder(int mode) {
		this.mode = mode;
		switch (mode) {
			case 1: {
				usernameOrDefaultCallback = "";
				passwordOrAppUsageCallback = "";
				portOrCategory = -1;
				ArrayList list = new ArrayList<>();
				pathSegmentsOrTotalUsageCallback = list;
				// One empty segment makes toString write "/" for an empty path and gives parse a
				// last segment it can overwrite.
				list.add("");
				return;
			}
			default:
				fragmentOrHomePackages = new MutableScatterSet<>();
				scheme = null;
				// Integer.MIN_VALUE makes getPort resolve the category on first use.
				portOrCategory = Integer.MIN_VALUE;
				usernameOrDefaultCallback = new DefaultCallback();
				// Indexes 0 to 3 match the app, category, total and phone-check actions that
				// scheduleAlarm and cancelAlarm map to these fields.
				passwordOrAppUsageCallback = new CheckerCallback(this, 0);
				hostOrCategoryUsageCallback = new CheckerCallback(this, 1);
				pathSegmentsOrTotalUsageCallback = new CheckerCallback(this, 2);
				queryOrPhoneCheckCallback = new CheckerCallback(this, 3);
				return;
		}
	}

	/**
	 * Always creates a mode 0 object; the lock is taken only while no instance exists.
	 */
	public static UrlBuilder getInstance() {
		if (instance == null) {
			synchronized (UrlBuilder.class) {
				if (instance == null) {
					instance = new UrlBuilder(0);
				}
			}
		}
		return instance;
	}

	/**
	 * Returns the milliseconds left until the stored remind time, 0 once it has passed, and -1
	 * when the feature is off or the stored time is -1. Example: a stored time 5000 ms ahead gives
	 * 5000, one 100 ms ago gives 0, and a missing key (default 0) gives 0.
	 */
	public static long getHighTotalUsageDelay(Context context) {
		if (PrefWnd.isHighTotalUsageEnabled(context)) {
			long time = AppPrefs.getPrefs().getLong("last_high_total_usage_remind_time", 0L);
			if (time == -1L) {
				return -1L;
			}
			time -= System.currentTimeMillis();
			if (time > 0L) {
				return time;
			}
			return 0L;
		}
		return -1L;
	}

	/**
	 * Returns only 0 or -1: 0 when the feature is on and the stored time is not -1 and is not in
	 * the future; a future time gives -1.
	 */
	public static long getPhoneCheckRemindDelay(Context context) {
		if (PrefWnd.isHighPhoneCheckEnabled(context)) {
			long time = AppPrefs.getPrefs().getLong("last_phone_check_remind_time", 0L);
			if (time != -1L && time - System.currentTimeMillis() <= 0L) {
				return 0L;
			}
		}
		return -1L;
	}

	/**
	 * The action string both marks the broadcast to BgRecv and chooses the callback in
	 * scheduleAlarm and cancelAlarm.
	 */
	public static PendingAction createCheckerTask(Context context, String action) {
		Intent intent = new Intent(context, BgRecv.class);
		intent.setAction(action);
		PendingIntent pendingIntent = AppUtils.getBroadcastIntent(context, intent);
		return new PendingAction(pendingIntent, action);
	}

	/**
	 * With notification type 1 every package passes; otherwise the package passed in as scheme
	 * must not be in the exclusion set.
	 */
	public static boolean isCheckAllowed(Context context, String scheme) {
		return PrefWnd.getHighUsageNotyType() == 1 || !AppExclusions.forContext(context).contains(scheme);
	}

	@Override
	public String toString() {
		switch (mode) {
			case 1: {
				StringBuilder result = new StringBuilder();
				if (scheme != null) {
					result.append(scheme);
					result.append("://");
				} else {
					// Without a scheme the result is scheme-relative and starts with "//".
					result.append("//");
				}
				// User info is written if either part is non-empty, and the colon only when there
				// is a password; user "a" with an empty password gives "a@".
				if (((String) usernameOrDefaultCallback).length() > 0
						|| ((String) passwordOrAppUsageCallback).length() > 0) {
					result.append((String) usernameOrDefaultCallback);
					if (((String) passwordOrAppUsageCallback).length() > 0) {
						result.append(':');
						result.append((String) passwordOrAppUsageCallback);
					}
					result.append('@');
				}
				String host = (String) hostOrCategoryUsageCallback;
				if (host != null) {
					// A host that contains a colon is put in brackets, so "::1" becomes "[::1]".
					if (StringUtils3.containsChar(host, ':')) {
						result.append('[');
						result.append((String) hostOrCategoryUsageCallback);
						result.append(']');
					} else {
						result.append((String) hostOrCategoryUsageCallback);
					}
				}
				// With a scheme, the port is written only if it differs from that scheme's
				// default: https on 443 writes none, on 8443 writes ":8443". With no scheme, an
				// explicit port is always written.
				if (portOrCategory != -1 || scheme != null) {
					int port = getDefaultPort();
					if (scheme != null) {
						int defaultPort = -1;
						switch (scheme) {
							case "http":
								defaultPort = 80;
								break;
							case "https":
								defaultPort = 443;
								break;
						}
						if (port != defaultPort) {
							result.append(':');
							result.append(port);
						}
					} else {
						result.append(':');
						result.append(port);
					}
				}
				ArrayList pathSegments = (ArrayList) pathSegmentsOrTotalUsageCallback;
				int size = pathSegments.size();
				// Each segment gets a leading '/', so [""] gives "/" and ["a", ""] gives "/a/".
				for (int index = 0; index < size; index++) {
					result.append('/');
					result.append((String) pathSegments.get(index));
				}
				if ((ArrayList) queryOrPhoneCheckCallback != null) {
					result.append('?');
					List query = (ArrayList) queryOrPhoneCheckCallback;
					// Names and values are stored alternately.
					IntStepRange range = Animation0.step(Animation0.range(0, query.size()), 2);
					// Walks the even indexes; the name at index i pairs with the value at i + 1,
					// and a null value writes the name alone.
					int index = range.first;
					int last = range.last;
					int step = range.step;
					if (step > 0 && index <= last || step < 0 && last <= index) {
						while (true) {
							int next = index + step;
							String name = (String) query.get(index);
							String value = (String) query.get(index + 1);
							// '&' goes before every pair except the first.
							if (index > 0) {
								result.append('&');
							}
							result.append(name);
							if (value != null) {
								result.append('=');
								result.append(value);
							}
							if (index == last) {
								break;
							}
							index = next;
						}
					}
				}
				if ((String) fragmentOrHomePackages != null) {
					result.append('#');
					result.append((String) fragmentOrHomePackages);
				}
				return result.toString();
			}
			default:
				// Mode 0 keeps the default Object text.
				return super.toString();
		}
	}

	/**
	 * Resolves the category of the current package once and caches it in portOrCategory. It stays
	 * Integer.MIN_VALUE while scheme is null or empty, and if resolution itself returns that value
	 * it is tried again on the next call.
	 */
	public int getPort() {
		if (portOrCategory == Integer.MIN_VALUE && !TextUtils.isEmpty(scheme)) {
			portOrCategory = Handler2.getResolvedCategory(CoroutineUtils.defaultScope(), scheme);
		}
		return portOrCategory;
	}

	/**
	 * Cancels any earlier check for the same action first, so each action has at most one pending
	 * check. The system path uses ELAPSED_REALTIME, which does not wake the device, and returns
	 * true even when no alarm service is found; an exception is logged and gives false.
	 */
	public boolean scheduleAlarm(Context context, PendingAction pending, long delay, String alertMessage) {
		cancelAlarm(context, pending, alertMessage);
		if (CoroutineUtils.defaultScope().useSystemAlarm) {
			try {
				AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				if (alarm != null) {
					alarm.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delay,
						pending.pendingIntent);
				}
				return true;
			} catch (Exception of) {
				Diagnostics2.logEvent(context, "failed to start " + alertMessage + " checker alarm");
				return false;
			}
		} else {
			ObjectCallback cb;
			// Same action-to-callback map as cancelAlarm; any other action falls back to the
			// default callback.
			switch (pending.action) {
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck":
					cb = (CheckerCallback) queryOrPhoneCheckCallback;
					break;
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage":
					cb = (CheckerCallback) pathSegmentsOrTotalUsageCallback;
					break;
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage":
					cb = (CheckerCallback) hostOrCategoryUsageCallback;
					break;
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage":
					cb = (CheckerCallback) passwordOrAppUsageCallback;
					break;
				default:
					cb = (DefaultCallback) usernameOrDefaultCallback;
					break;
			}
			return BooleanConstant.DEFAULT_FALSE.scheduleWith(cb, pending, delay);
		}
	}

	/**
	 * Milliseconds until the current package's stored lcTime, or 0 if it has passed. Returns -1
	 * with no current package, with the feature off, or with no row or a stored time of -1.
	 */
	public long getHighAppUsageDelay(Context context) {
		long delay;
		synchronized (this) {
			if (scheme == null) {
				return -1L;
			}
			if (!PrefWnd.isHighAppUsageEnabled(context)) {
				return -1L;
			}
			UsageReminderManager instance = UsageReminderManager.getInstance(context);
			String packageName = scheme;
			long time;
			// Locks this object first, then the manager; any code that takes both must keep that
			// order.
			synchronized (instance) {
				HighUsageReminderRow limit = instance.usageMap.get(packageName);
				if (limit == null) {
					time = -1L;
				} else {
					time = limit.lcTime;
				}
			}
			if (time == -1L) {
				return -1L;
			}
			delay = time - System.currentTimeMillis();
		}
		return delay > 0L ? delay : 0L;
	}

	/**
	 * Sets the current package and clears the category cache, then schedules each of the app,
	 * category and total checks whose delay is not -1. The phone check is not rescheduled here.
	 * Callees lock this object again, which works because Java monitors are re-entrant.
	 */
	public synchronized void reschedule(ContextWrapper ctx, String scheme) {
		Checks.requireArgs(ctx, scheme);
		// An empty package leaves the current package and every scheduled check unchanged.
		if (TextUtils.isEmpty(scheme)) return;
		// Reset cache variable so that following code scheduling correct delay.
		this.scheme = scheme;
		portOrCategory = Integer.MIN_VALUE;
		// Now scheduling check alarms.
		long highAppUsageDelay = getHighAppUsageDelay(ctx);
		if (highAppUsageDelay >= 0) {
			scheduleAppUsageCheck(ctx, highAppUsageDelay);
		}
		long categoryUsageDelay = getCategoryUsageDelay(ctx);
		if (categoryUsageDelay >= 0) {
			scheduleCategoryUsageCheck(ctx, categoryUsageDelay);
		}
		long totalUsageDelay = getHighTotalUsageDelay(ctx);
		if (totalUsageDelay >= 0) {
			scheduleTotalUsageCheck(ctx, totalUsageDelay);
		}
	}

	/**
	 * Works like getHighAppUsageDelay, but looks up the reminder row by the category getPort
	 * resolves. An unresolved category gives -1.
	 */
	public long getCategoryUsageDelay(Context context) {
		long delay;
		synchronized (this) {
			if (scheme == null) {
				return -1L;
			}
			if (!PrefWnd.isHighCatUsageEnabled(context)) {
				return -1L;
			}
			int resolvedCategory = getPort();
			if (resolvedCategory == Integer.MIN_VALUE) {
				return -1L;
			}
			UsageReminderManager instance = UsageReminderManager.getInstance(context);
			long time;
			synchronized (instance) {
				ItemData limit = instance.idEntries.get(resolvedCategory);
				if (limit == null) {
					time = -1L;
				} else {
					time = limit.lcTime;
				}
			}
			if (time == -1L) {
				return -1L;
			}
			delay = time - System.currentTimeMillis();
		}
		return delay > 0L ? delay : 0L;
	}

	/**
	 * Fills the home-package set on first call only. The placeholder keeps an empty result from
	 * querying the package manager again each time. The set is filled even when packageName is
	 * empty, which then returns false.
	 */
	public boolean trackPackage(Context context, String packageName) {
		MutableScatterSet homePackages = (MutableScatterSet) fragmentOrHomePackages;
		if (homePackages.isEmpty()) {
			UsageDb.collectHomePackages(PackageManagerHelper.packageManagerOf(context), homePackages.asMutableSet());
			if (homePackages.isEmpty()) {
				// Make sure that we won't try to resolve home package from package manager every time.
				homePackages.add("__dummy__");
			}
		}
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}
		return homePackages.contains(packageName);
	}

	/**
	 * Needs scheme and host. Decodes each encoded part into a HexDigits value, keeps null query
	 * values as null, and stores the still-encoded text from toString as the URL.
	 */
	public HexDigits build() {
		String scheme = this.scheme;
		String fragment = null;
		if (scheme == null) {
			StateChecks.throwIllegalState("scheme == null");
			return null;
		}

		String username = Bytecode.percentDecode((String) usernameOrDefaultCallback, 0, 0, 7);
		String password = Bytecode.percentDecode((String) passwordOrAppUsageCallback, 0, 0, 7);
		String host = (String) hostOrCategoryUsageCallback;
		if (host == null) {
			StateChecks.throwIllegalState("host == null");
			return null;
		}
		// An unset port becomes 80 for http and 443 for https.
		int port = getDefaultPort();
		ArrayList encodedPathSegments = (ArrayList) pathSegmentsOrTotalUsageCallback;
		ArrayList pathSegments = new ArrayList<>(CollectionUtils.sizeOrDefault(encodedPathSegments, 10));
		int size = encodedPathSegments.size();
		int index = 0;
		while (index < size) {
			Object segment = encodedPathSegments.get(index);
			index++;
			pathSegments.add(Bytecode.percentDecode((String) segment, 0, 0, 7));
		}
		ArrayList encodedQuery = (ArrayList) queryOrPhoneCheckCallback;
		ArrayList queryNamesAndValues;
		if (encodedQuery == null) {
			queryNamesAndValues = null;
		} else {
			queryNamesAndValues = new ArrayList<>(CollectionUtils.sizeOrDefault(encodedQuery, 10));
			int querySize = encodedQuery.size();
			int queryIndex = 0;
			while (queryIndex < querySize) {
				Object item = encodedQuery.get(queryIndex);
				queryIndex++;
				String value = (String) item;
				queryNamesAndValues.add(value == null ? null : Bytecode.percentDecode(value, 0, 0, 3));
			}
		}
		String encodedFragment = (String) fragmentOrHomePackages;
		if (encodedFragment != null) {
			fragment = Bytecode.percentDecode(encodedFragment, 0, 0, 7);
		}
		String url = toString();
		return new HexDigits(scheme, username, password, host, port, pathSegments, queryNamesAndValues, fragment, url);
	}

	/**
	 * A delay of 0 means the remaining time is recomputed as the category limit minus the time
	 * already used today. Example: a 60-minute limit with 45 minutes used gives 15 minutes, plus
	 * padding.
	 */
	public boolean scheduleCategoryUsageCheck(Context context, long delay) {
		synchronized (this) {
			int port = getPort();
			if (delay < 0) return false;
			if (port == Integer.MIN_VALUE) {
				return false;
			}
			if (delay <= 0) {
				long time = ProgressTracker.getInstance().getCategoryUsedTime(context, port);
				UsageReminderManager instance = UsageReminderManager.getInstance(context);
				delay = instance.getTimeForId(port) - time;
			}
			// Padding is 200 ms or 1500 ms, so the check fires just after the limit is crossed.
			long delayPadding = AppIconCache.usesShortDelay(context) ? 200L : 1500L;
			delay += delayPadding;
			// Keeps the delay at least the padding: -3000 + 1500 = -1500 becomes 1500.
			if (delay <= delayPadding) {
				delay = delayPadding;
			}
			PendingAction pending = createCheckerTask(context, "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage");
			return scheduleAlarm(context, pending, delay, "high category usage");
		}
	}

	/**
	 * Returns the explicit port if set, otherwise the scheme default, or -1 for any other scheme.
	 * Scheme must be non-null when the port is -1, because a switch on a null String throws
	 * NullPointerException.
	 */
	public int getDefaultPort() {
		int portSet = portOrCategory;
		if (portSet != -1) return portSet;
		switch (scheme) {
			case "http":
				return 80;
			case "https":
				return 443;
			default:
				return -1;
		}
	}

	/**
	 * Trims whitespace, then reads the scheme, then either the authority or the base's authority,
	 * then the path with dot segments resolved, then the query and the fragment. All parts are
	 * stored percent-encoded.
	 */
	public void parse(HexDigits base, String input) {
		ArrayList ap = (ArrayList) pathSegmentsOrTotalUsageCallback;
		// Skip leading whitespace.
		int pos = ByteTable.skipSpaces(0, input.length(), input);

		// Trim trailing whitespace.
		int limit = ByteTable.skipTrailingSpaces(pos, input.length(), input);
		int schemeDelimiterOffset;
		check1: {
			if (limit - pos >= 2) {
				char c0 = input.charAt(pos);
				if (LangUtils.compareInts(c0, 97) >= 0 && LangUtils.compareInts(c0, 122) <= 0
					|| LangUtils.compareInts(c0, 65) >= 0 && LangUtils.compareInts(c0, 90) <= 0
				) {
					schemeDelimiterOffset = pos + 1;
					while (schemeDelimiterOffset < limit) {
						int next = schemeDelimiterOffset + 1;
						char c1 = input.charAt(schemeDelimiterOffset);
						if ('a' <= c1 && c1 < '{'
							|| 'A' <= c1 && c1 < '['
							|| '0' <= c1 && c1 < ':'
							|| c1 == '+' || c1 == '-' || c1 == '.') {
							schemeDelimiterOffset = next;
							continue;
						}
						if (c1 == ':') {
							break check1;
						}
						break;
					}
				}
			}
			schemeDelimiterOffset = -1;
		}
		if (schemeDelimiterOffset != -1) {
			if (input.regionMatches(true, pos, "https:", 0, 6)) {
				scheme = "https";
				pos += "https:".length();
			} else if (input.regionMatches(true, pos, "http:", 0, 5)) {
				scheme = "http";
				pos += "http:".length();
			} else {
				throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + input.substring(0, schemeDelimiterOffset) + "'");
			}
		} else if (base != null) {
			scheme = base.scheme;
		} else {
			// With no scheme and no base, only a warning is logged and the builder is left
			// unchanged.
			Logger3.warn(LangUtils.concatWith(input.length() > 6 ? LangUtils
				.concatWith("...", StringUtils3.prefixOf(6, input)) : input,
				"Expected URL scheme 'http' or 'https' but no scheme was found for "));
			return;
		}
		// Back and forward slashes both count toward the authority's leading "//".
		int slashCount = 0;
		for (int index = pos; index < limit; index++) {
			char c = input.charAt(index);
			if (c != '\\' && c != '/') {
				break;
			}
			slashCount++;
		}
		// The authority is parsed when there are two or more slashes, no base, or a scheme
		// different from the base's; otherwise the base's authority and path are taken.
		if (slashCount >= 2 || base == null || !LangUtils.objectsEqual(base.scheme, scheme)) {
			int authorityPos = pos + slashCount;
			boolean hasPassword = false;
			boolean hasUsername = false;
			// Find the last byte in the authority.
			while (true) {
				// Each '@' ends a user-info chunk. Before a password is found, a chunk splits at
				// its first ':'; later chunks are joined with "%40". Example: "a@b:c@host" gives
				// username "a%40b" and password "c".
				pos = ByteTable.indexOfAny(authorityPos, limit, input, "@/\\?#");
				int c;
				if (pos != limit) {
					c = input.charAt(pos);
				} else {
					c = -1;
				}
				if (c == -1 || c == '#' || c == '/' || c == '\\' || c == '?') {
					break;
				}
				if (c != '@') {
					continue;
				}
				if (!hasPassword) {
					int passwordColonOffset = ByteTable.indexOfChar(input, ':', authorityPos, pos);
					String canonicalUsername = Bytecode.percentEncode(authorityPos, passwordColonOffset, 240, input,
						" \"':;<=>@[]^`{}|/\\?#");
					if (hasUsername) {
						canonicalUsername = TextJoin.join(new StringBuilder(), (String) usernameOrDefaultCallback,
							"%40", canonicalUsername);
					}
					usernameOrDefaultCallback = canonicalUsername;
					// The colon offset equals pos when the chunk has no colon, and then no
					// password is set.
					if (passwordColonOffset != pos) {
						passwordOrAppUsageCallback = Bytecode.percentEncode(passwordColonOffset + 1, pos, 240, input,
							" \"':;<=>@[]^`{}|/\\?#");
						hasPassword = true;
					}
					hasUsername = true;
				} else {
					passwordOrAppUsageCallback = (String) passwordOrAppUsageCallback + "%40"
						+ Bytecode.percentEncode(authorityPos, pos, 240, input, " \"':;<=>@[]^`{}|/\\?#");
				}
				authorityPos = pos + 1;
			}
			/* Inside the host string, ignore colons that are contained in square brackets. */
			int portColonOffset = authorityPos;
			while (true) {
				if (portColonOffset >= pos) {
					portColonOffset = pos;
					break;
				}
				char c = input.charAt(portColonOffset);
				if (c == '[') {
					// Skip to the closing bracket.
					while (++portColonOffset < pos && input.charAt(portColonOffset) != ']') {}
				} else if (c == ':') {
					break;
				}
				portColonOffset++;
			}
			int portStart = portColonOffset + 1;
			// A port is read only when something follows the colon; "host:" takes the default
			// branch. A value outside 1 to 65535, or one that is not a number, becomes -1 and ends
			// the parse.
			if (portStart < pos) {
				hostOrCategoryUsageCallback = Diagnostics2.normalizeHost(
					Bytecode.percentDecode(input, authorityPos, portColonOffset, 4));
				int parsedPort;
				try {
					parsedPort = Integer.parseInt(Bytecode.percentEncode(portStart, pos, 248, input, ""));
					if (1 > parsedPort || parsedPort >= 65536) {
						parsedPort = -1;
					}
				} catch (NumberFormatException e) {
					parsedPort = -1;
				}
				portOrCategory = parsedPort;
				if (parsedPort == -1) {
					ParseErrors.fail(input.substring(portStart, pos), "Invalid URL port: \"");
					return;
				}
			} else {
				// Without a port, http gets 80 and https gets 443.
				int defaultPort = -1;
				hostOrCategoryUsageCallback = Diagnostics2.normalizeHost(
					Bytecode.percentDecode(input, authorityPos, portColonOffset, 4));
				String currentScheme = scheme;
				if (currentScheme.equals("http")) {
					defaultPort = 80;
				} else if (currentScheme.equals("https")) {
					defaultPort = 443;
				}
				portOrCategory = defaultPort;
			}
			// normalizeHost gives null for a host it rejects, and the parse stops there.
			if ((String) hostOrCategoryUsageCallback == null) {
				ParseErrors.fail(input.substring(authorityPos, portColonOffset), "Invalid URL host: \"");
				return;
			}
		} else {
			// Takes the base's user info, host, port and path. The base's query is kept only if
			// the input is empty or starts with '#'.
			usernameOrDefaultCallback = base.getEncodedUsername();
			passwordOrAppUsageCallback = base.getEncodedPassword();
			hostOrCategoryUsageCallback = base.host;
			portOrCategory = base.port;
			ap.clear();
			ap.addAll(base.getEncodedPathSegments());
			if (pos == limit || input.charAt(pos) == '#') {
				String encodedQuery = base.getEncodedQuery();
				queryOrPhoneCheckCallback = encodedQuery == null ? null
					: Bytecode.toQueryNamesAndValues(Bytecode.percentEncode(0, 0, 211, encodedQuery, " \"'<>#"));
			}
		}
		// The path runs up to the first '?' or '#'.
		int pathDelimiterOffset = ByteTable.indexOfAny(pos, limit, input, "?#");
		if (pos != pathDelimiterOffset) {
			char c = input.charAt(pos);
			// A relative path replaces the base's last segment ("/a/b" with "c" gives "/a/c"); a
			// leading slash starts again from [""].
			if (c != '/' && c != '\\') {
				ap.set(ap.size() - 1, "");
			} else {
				ap.clear();
				ap.add("");
				pos++;
			}
			while (pos < pathDelimiterOffset) {
				int segmentEnd = ByteTable.indexOfAny(pos, pathDelimiterOffset, input, "/\\");
				boolean segmentHasTrailingSlash = segmentEnd < pathDelimiterOffset;
				String segment = Bytecode.percentEncode(pos, segmentEnd, 240, input, " \"<>^`{}|/\\?#");
				// "." segments and their encoded forms are dropped, and ".." forms remove one
				// segment. Trace for "/a/b/../c": ["a", ""], then ["a", "b", ""], then ".." gives
				// ["a", ""], then "c" gives ["a", "c"].
				if (!segment.equals(".") && !segment.equalsIgnoreCase("%2e")) {
					if (!segment.equals("..") && !segment.equalsIgnoreCase("%2e.") && !segment.equalsIgnoreCase(".%2e")
						&& !segment.equalsIgnoreCase("%2e%2e")) {
						if (((CharSequence) ap.get(ap.size() - 1)).length() == 0) {
							ap.set(ap.size() - 1, segment);
						} else {
							ap.add(segment);
						}
						if (segmentHasTrailingSlash) {
							ap.add("");
						}
					} else if (((String) ap.remove(ap.size() - 1)).length() == 0 && !ap.isEmpty()) {
						ap.set(ap.size() - 1, "");
					} else {
						ap.add("");
					}
				}
				// Steps past the separator only when there is one, so the loop ends at the path's
				// end.
				if (segmentHasTrailingSlash) {
					pos = segmentEnd + 1;
					continue;
				}
				pos = segmentEnd;
			}
		}
		// The query runs from after '?' to '#' or the end, stored as alternating names and values.
		if (pathDelimiterOffset < limit && input.charAt(pathDelimiterOffset) == '?') {
			int queryDelimiterOffset = ByteTable.indexOfChar(input, '#', pathDelimiterOffset, limit);
			queryOrPhoneCheckCallback = Bytecode.toQueryNamesAndValues(
				Bytecode.percentEncode(pathDelimiterOffset + 1, queryDelimiterOffset, 208, input, " \"'<>#"));
			pathDelimiterOffset = queryDelimiterOffset;
		}
		if (pathDelimiterOffset < limit && input.charAt(pathDelimiterOffset) == '#') {
			// The fragment is everything after '#'.
			fragmentOrHomePackages = Bytecode.percentEncode(pathDelimiterOffset + 1, limit, 176, input, "");
		}
	}

	/**
	 * A delay of 0 means the delay is recomputed as the daily total threshold minus today's usage,
	 * then padded like the other checks. Unlike the app and category checks, this one does not
	 * lock.
	 */
	public boolean scheduleTotalUsageCheck(Context context, long delay) {
		if (delay < 0) return false;
		if (delay <= 0) {
			long time = UsageHistoryUtil.getTodayUsageTime(context);
			delay = PrefWnd.getHighTotalUsageTimeMillis() - time;
		}
		long delayPadding = AppIconCache.usesShortDelay(context) ? 200L : 1500L;
		delay += delayPadding;
		if (delay <= delayPadding) {
			delay = delayPadding;
		}
		PendingAction pending = createCheckerTask(context, "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage");
		return scheduleAlarm(context, pending, delay, "high total usage");
	}

	/**
	 * Clearing the package and category makes the app and category delay methods return -1 until
	 * reschedule runs again. The phone check is left as it is.
	 */
	public synchronized void cancelAllChecks(ContextWrapper ctx) {
		scheme = null;
		portOrCategory = Integer.MIN_VALUE;
		PendingAction pending = createCheckerTask(ctx, "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage");
		cancelAlarm(ctx, pending, "high app usage");
		pending = createCheckerTask(ctx, "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage");
		cancelAlarm(ctx, pending, "high category usage");
		pending = createCheckerTask(ctx, "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage");
		cancelAlarm(ctx, pending, "high total usage");
	}

	/**
	 * A delay of 0 means the delay is the smaller of two values: daily limit minus time used (if
	 * notify is on) and warn time minus current session length (if alert is on and a start time is
	 * known). Example: 30 minus 20 minutes gives 10, 5 minus 2 gives 3, so 3 minutes is used. If
	 * neither applies, nothing is scheduled.
	 */
	public boolean scheduleAppUsageCheck(Context context, long delay) {
		synchronized (this) {
			if (delay < 0) return false;
			if (scheme == null) return false;
			if (delay <= 0) {
				ProgressTracker tracker = ProgressTracker.getInstance();
				UsageReminderManager instance = UsageReminderManager.getInstance(context);
				long delayInterval = Long.MAX_VALUE;
				if (instance.isNotifyEnabled(scheme)) {
					long time = tracker.getAppUsedTime(context, scheme);
					delayInterval = instance.getLimitMillis(scheme) - time;
				}
				long delayLimit = Long.MAX_VALUE;
				if (instance.isAlertEnabled(scheme)) {
					long time;
					if (tracker.appStartTime == 0L) {
						time = -1L;
					} else {
						time = System.currentTimeMillis() - tracker.appStartTime;
					}
					long limit = instance.getWarnMillis(scheme);
					if (time >= 0) {
						delayLimit = limit - time;
					}
				}
				delay = Math.min(delayInterval, delayLimit);
				// Long.MAX_VALUE here means neither limit applied.
				if (delay == Long.MAX_VALUE) {
					return false;
				}
			}
			long delayPadding = AppIconCache.usesShortDelay(context) ? 200L : 1500L;
			delay += delayPadding;
			if (delay <= delayPadding) {
				delay = delayPadding;
			}
			PendingAction pending = createCheckerTask(context, "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage");
			return scheduleAlarm(context, pending, delay, "high app usage");
		}
	}

	/**
	 * The callback is cancelled only when callbacks are in use, but the AlarmManager alarm is
	 * cancelled in both cases, so changing useSystemAlarm leaves no earlier alarm behind.
	 */
	public void cancelAlarm(Context context, PendingAction pending, String alertMessage) {
		if (!CoroutineUtils.defaultScope().useSystemAlarm) {
			ObjectCallback cb;
			switch (pending.action) {
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighPhoneCheck":
					cb = (CheckerCallback) queryOrPhoneCheckCallback;
					break;
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighTotalUsage":
					cb = (CheckerCallback) pathSegmentsOrTotalUsageCallback;
					break;
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighCategoryUsage":
					cb = (CheckerCallback) hostOrCategoryUsageCallback;
					break;
				case "com.lorsaza.gphone.uninstaller.ActionCheckHighAppUsage":
					cb = (CheckerCallback) passwordOrAppUsageCallback;
					break;
				default:
					cb = (DefaultCallback) usernameOrDefaultCallback;
					break;
			}
			BooleanConstant.DEFAULT_FALSE.cancel(cb);
		}
		try {
			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (alarm != null) {
				alarm.cancel(pending.pendingIntent);
			}
		} catch (Exception of) {
			Diagnostics2.logEvent(context, "failed to stop " + alertMessage + " checker alarm");
		}
	}
}
