/*
 * Static helpers that share little state beyond two color scratch buffers. Map builders size their
 * LinkedHashMaps through capacityFor and return Kotlin's empty map or an immutable singleton for
 * zero or one entry. Color helpers lighten, darken, raise contrast or search for a target tone in
 * Lab and CAM space; lightenColor and darkenColor reuse labBuffer and hsvBuffer under the class
 * lock. Usage ranking runs getWeekTimeWindows, EventLogHelper.queryEventsForRanges, countByKey,
 * sortedKeys and mergeRecentKeywords in that order. The rest merges coroutine contexts, parses
 * OkHttp cache headers and wraps PendingIntent and Kotlin range calls.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.CoroutineContext;
import java.util.NoSuchElementException;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.collection.ArrayMap;
import androidx.collection.MutableScatterSet;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import kotlin.collections.MapsKt;

public abstract class AppUtils {
	/** The enabled state of the install notifications' light / vibrate / ringtone rows (DispatchLambda 23-25): InstallNotySettings.enabled. */
	public static boolean defaultConfig(androidx.compose.runtime.Composer composer) {
		return InstallNotySettings.enabled(composer);
	}


	/**
	 * Lazily allocated scratch arrays reused by lightenColor and darkenColor; those methods are
	 * static synchronized, so calls through them serialize on AppUtils.class.
	 */
	public static double[] labBuffer;
	public static float[] hsvBuffer;
	public static final SizedBuffer DEFAULT_BUFFER = new SizedBuffer(19);
	public static final SizedBuffer emptyPool = new SizedBuffer(0);

	// Initial capacity for a hash map that holds the given number of entries without resizing.
	public static int capacityFor(int expectedSize) {
		// A negative size comes back unchanged, and sizes 0 to 2 get one extra slot.
		if(expectedSize < 0) {
			return expectedSize;
		}
		if(expectedSize < 3) {
			return expectedSize + 1;
		}
		if(expectedSize < 1073741824) {
			// Dividing by the default load factor 0.75 keeps the map under its resize threshold;
			// for example, 10 gives 10 / 0.75 + 1 = 14.33, which truncates to 14.
			return (int) (expectedSize / 0.75F + 1.0F);
		}
		// From 2^30 on, the float result would pass the int range, so the cap is
		// Integer.MAX_VALUE.
		return Integer.MAX_VALUE;
	}

	// Weighted perceived brightness at or below 130 counts as dark.
	public static boolean isDarkColor(int color) {
		int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
		// The weights add up to 100, so the result stays in 0..255; mid-gray 128 counts as dark,
		// and white at 255 does not.
		return (r * 30 + g * 59 + b * 11) / 100 <= 130;
	}

	public static Map toMap(Iterable iterable) {
		// Every element must be a KeyValuePair or a ClassCastException follows. A later pair with
		// the same key overwrites the earlier value. The zero- and one-entry results are
		// immutable, so callers must not modify the returned map.
		if(iterable instanceof Collection) {
			Collection cUC = (Collection) iterable;
			switch(cUC.size()) {
			case 0:
				return MapsKt.emptyMap();
			case 1:
				KeyValuePair sf;
				if(iterable instanceof List) {
					// A List is read by index, which skips creating an iterator.
					sf = (KeyValuePair) ((List) iterable).get(0);
				}else {
					sf = (KeyValuePair) cUC.iterator().next();
				}
				return Collections.singletonMap(sf.key, sf.value);
			default:
				LinkedHashMap s = new LinkedHashMap(capacityFor(cUC.size()));
				for(KeyValuePair pair : (Iterable<KeyValuePair>) iterable) {
					s.put(pair.key, pair.value);
				}
				return s;
			}
		}else {
			// With no size known up front, pairs go into a default-sized map first, and the small
			// results are swapped for the compact forms afterwards.
			LinkedHashMap s = new LinkedHashMap();
			for(KeyValuePair pair : (Iterable<KeyValuePair>) iterable) {
				s.put(pair.key, pair.value);
			}
			switch(s.size()) {
			case 0:
				return MapsKt.emptyMap();
			case 1:
				Map.Entry sf = (Map.Entry) s.entrySet().iterator().next();
				return Collections.singletonMap(sf.getKey(), sf.getValue());
			default:
				return s;
			}
		}
	}

	public static Map mapOf(KeyValuePair... keyValuePairs) {
		// Unlike toMap, a single pair still yields a mutable LinkedHashMap; only an empty argument
		// list gives the shared empty map.
		if(keyValuePairs.length > 0) {
			Map s = new LinkedHashMap(capacityFor(keyValuePairs.length));
			for(KeyValuePair pair : keyValuePairs) {
				s.put(pair.key, pair.value);
			}
			return s;
		}else {
			return MapsKt.emptyMap();
		}
	}

	public static boolean showDialogSafely(Object activityOrFragment, androidx.fragment.app.DialogFragment dialog, FragmentManager manager, String tag) {
		FragmentActivity activity;
		if(activityOrFragment instanceof FragmentActivity) {
			activity = (FragmentActivity) activityOrFragment;
		}else {
			// Only a FragmentActivity or a Fragment is accepted; anything else is reported and
			// yields false without showing anything.
			if(!(activityOrFragment instanceof Fragment)) {
				String message = "blBaseGgDlgFrg.show error, oActivityOrFragment=".concat(activityOrFragment.getClass().getName());
				PlaceUtils.reportError(message, new IllegalStateException(message));
				return false;
			}
			// getActivity() is null for a detached fragment, and the check below catches that
			// case.
			activity = ((Fragment) activityOrFragment).getActivity();
		}
		// DialogFragment.show commits a fragment transaction, and committing after the activity's
		// state is saved throws IllegalStateException, so those cases are logged and skipped. The
		// check reads the activity's own manager, while the dialog is shown on the manager that
		// was passed in.
		if(activity != null && !WindowUtil.IsWndInvalid(activity) && !activity.getSupportFragmentManager().isStateSaved()) {
			dialog.show(manager, tag);
			return true;
		}
		DebugLog.warn(activity, "CanCommit() return false for " + dialog.getClass().getName() + " tag=" + tag);
		return false;
	}

	// Resolves a theme attribute looked up by its name; -1 if it cannot be found.
	public static int resolveThemeAttr(Context context, String attrName) {
		Resources.Theme theme = context.getTheme();
		if(theme != null) {
			TypedValue value = new TypedValue();
			// getIdentifier returns 0 when the app package has no attribute with that name.
			int identifier = context.getResources().getIdentifier(attrName, "attr", context.getPackageName());
			if(identifier != 0) {
				// With resolveRefs set to true, references are followed to the final value. Note
				// that the -1 returned on failure has the same bits as opaque white, 0xFFFFFFFF.
				theme.resolveAttribute(identifier, value, true);
				return value.data;
			}
		}
		return -1;
	}

	public static synchronized int darkenColor(int color, float factor) {
		if(hsvBuffer == null) {
			hsvBuffer = new float[3];
		}
		// The factor is clamped to [0.1, 0.95], so HSV value ends up between 10% and 95% of the
		// original. A factor of 2 acts as 0.95, and 0.5 turns V = 1.0 into 0.5.
		factor = Math.max(.1f, Math.min(.95f, factor));
		Color.colorToHSV(color, hsvBuffer);
		hsvBuffer[2] *= factor;
		color = Color.HSVToColor(hsvBuffer);
		// The result is always opaque, and the input's alpha is dropped.
		return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
	}

	public static final PendingIntent getActivityIntent(Context context, int reqId, Intent intent, int flags) {
		// FLAG_IMMUTABLE is always added, since Android requires an explicit mutability flag for
		// apps targeting Android 12 and later.
		return PendingIntent.getActivity(context, reqId, intent, flags | PendingIntent.FLAG_IMMUTABLE);
	}

	// Lowers the L* of the color until it has a contrast ratio of at least 4.5 against the other color.
	public static int ensureContrast(int color, int otherColor) {
		// Here color is the background argument of calculateContrast, which throws for a
		// translucent background, so color must be opaque.
		if(ColorUtils.calculateContrast(otherColor, color) >= 4.5) {
			return color;
		}
		double[] lab = new double[3];
		ColorUtils.colorToLAB(color, lab);
		double high = lab[0];
		double a = lab[1];
		double b = lab[2];
		double low = 0.0;
		// Binary search on L* between 0 and the original lightness, keeping a* and b*. low only
		// moves up to a lightness that passed 4.5, so it always holds a passing value or 0.
		// Starting at L* = 60, fifteen halvings narrow the gap to about 0.0018.
		for(int i = 0; i < 15 && high - low > 1e-05; i++) {
			double mid = (low + high) / 2.0;
			if(ColorUtils.calculateContrast(otherColor, ColorUtils.LABToColor(mid, a, b)) > 4.5) {
				low = mid;
			}else {
				high = mid;
			}
		}
		// When otherColor is itself dark, no lightness passes, and the result is the L* = 0 color.
		// LABToColor output is opaque.
		return ColorUtils.LABToColor(low, a, b);
	}

	public static final CoroutineContext addDefaultDispatcher(ContextProvider provider, CoroutineContext context) {
		CoroutineContext combined = mergeContexts(provider.getCoroutineContext(), context, true);
		// The combined context gets Dispatchers.Default only when it has no
		// ContinuationInterceptor; the identity check skips the plus when the result already is
		// Default.
		return (combined != kotlinx.coroutines.Dispatchers.getDefault() && combined.get(kotlin.coroutines.ContinuationInterceptor.Key) == null) ? combined.plus(kotlinx.coroutines.Dispatchers.getDefault()) : combined;
	}

	public static ArrayList sortedKeys(ArrayMap hashMap) {
		ArrayList arrayList = new ArrayList(hashMap.keySet());
		// Largest value first, a missing value counting as 0 (the order of UsageStatsHelper.sortedKeys).
		Collections.sort(arrayList, (left, right) -> {
			Long leftValue = (Long) hashMap.get(left);
			Long rightValue = (Long) hashMap.get(right);
			// Long.compare returns only -1, 0 or 1, so negating it safely gives descending order.
			// Collections.sort is stable, so ties keep the keySet order. Values must be Long.
			return -Long.compare(leftValue == null ? 0L : leftValue, rightValue == null ? 0L : rightValue);
		});
		return arrayList;
	}

	public static int setAlpha(int argb, int alpha) {
		// Only the low 8 bits of alpha survive the shift; for example, setAlpha(0xFF112233, 0x80)
		// gives 0x80112233.
		return (alpha << 24) | (argb & 0x00FFFFFF);
	}

	public static int dpToPx(Context c, int dpValue) {
		// The cast truncates toward zero: 3 dp at density 2.625 is 7.875 px, which becomes 7.
		return (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dpValue, c.getResources().getDisplayMetrics());
	}

	public static Map copyMap(Map map) {
		// Zero or one entry gives an immutable result. Larger maps are copied into a mutable
		// LinkedHashMap in the source's iteration order.
		switch(map.size()) {
		case 0:
			return MapsKt.emptyMap();
		case 1:
			Map.Entry sf = (Map.Entry) map.entrySet().iterator().next();
			return Collections.singletonMap(sf.getKey(), sf.getValue());
		default:
			return new LinkedHashMap(map);
		}
	}

	// True unless the byte is a UTF-8 continuation byte.
	public static boolean isNotUtf8Continuation(byte byteVar) {
		// (byte) -65 is 0xBF. Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes,
		// while ASCII (0 to 127) and lead bytes 0xC0 to 0xFF (-64 to -1) are all greater.
		return byteVar > (byte) (-65);
	}

	public static PositionalList grow(PositionalList jsonValues) {
		return jsonValues.slice(jsonValues.size() * 2);
	}

	public static final UndispatchedHolder updateUndispatchedCompletion(kotlin.coroutines.Continuation continuation, CoroutineContext coroutineContext, Object oldValue) {
		boolean isStackFrame = continuation instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame;
		UndispatchedHolder holder = null;
		// Only runs when the continuation is a stack frame and the context carries a RecoveryFlag
		// element; otherwise the result is null.
		if(isStackFrame && coroutineContext.get(RecoveryFlag.Key) != null) {
			kotlin.coroutines.jvm.internal.CoroutineStackFrame frame = (kotlin.coroutines.jvm.internal.CoroutineStackFrame) continuation;
			// The walk starts at the caller of the given frame, so the starting frame is never
			// taken as the holder. It stops at the first UndispatchedHolder, at a DispatchedFrame,
			// or at the end of the caller chain.
			while(!(frame instanceof DispatchedFrame)) {
				frame = frame.getCallerFrame();
				if(frame == null) {
					break;
				}
				if(frame instanceof UndispatchedHolder) {
					holder = (UndispatchedHolder) frame;
					break;
				}
			}
			if(holder != null) {
				// The found holder records the context and the old value; the same holder is
				// returned, or null if none was found.
				holder.setThreadContext(coroutineContext, oldValue);
			}
			return holder;
		}
		return holder;
	}

	// For each of the last four weeks, a [start, end) window around the current hour spanning hourCount hours.
	public static ArrayList getWeekTimeWindows(int hourCount, long timeMillis) {
		Calendar calendar = DateSizeUtils.newCalendar();
		calendar.setTimeInMillis(timeMillis);
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		// Truncating to the hour makes every window start on a whole hour.
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		long currentWeekTime = calendar.getTimeInMillis();
		ArrayList weekTimeWindows = new ArrayList();
		int weekBackCount = 0;
		while(weekBackCount < 4){
			calendar.setTimeInMillis(currentWeekTime);
			weekBackCount++;
			// Steps back 7, 14, 21 and 28 days from the current hour; the current week itself is
			// not included.
			calendar.add(Calendar.DAY_OF_YEAR, - weekBackCount * 7);
			// The wall-clock hour is pinned again after the day shift, so each window is centered
			// on the same hour of day.
			calendar.set(Calendar.HOUR_OF_DAY, currentHour);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			calendar.set(Calendar.MILLISECOND, 0);
			long currentWeekDayRefTime = calendar.getTimeInMillis();
			// hourCount is split around the reference hour. For 3, front = 1 and back = 1, giving
			// [ref − 1h, ref + 2h). For 4, front = 1 and back = 2, giving [ref − 2h, ref + 2h).
			// Each window spans hourCount hours.
			int frontSpanCount = (hourCount - 1) / 2;
			int backSpanCount = hourCount - frontSpanCount - 1;
			Pair range = new Pair(
				Long.valueOf(currentWeekDayRefTime - backSpanCount * 3600000L),
				Long.valueOf((frontSpanCount + 1) * 3600000L + currentWeekDayRefTime)
			);
			weekTimeWindows.add(range);
		}
		return weekTimeWindows;
	}

	public static final CoroutineContext mergeContexts(CoroutineContext context, CoroutineContext addedContext, boolean isNewCoroutine) {
		Boolean initial = Boolean.FALSE;
		// Both contexts are folded from FALSE with CopyableContextFold. When neither fold gives
		// true, plain plus suffices, and elements of addedContext replace same-key elements of
		// context.
		boolean hasCopyable = context.fold(initial, new CopyableContextFold(14, (byte) 0));
		boolean addedHasCopyable = addedContext.fold(initial, new CopyableContextFold(14, (byte) 0));
		if(!hasCopyable && !addedHasCopyable) {
			return context.plus(addedContext);
		}
		// The cell's time_t holds what remains of addedContext; ContextFoldOperation can replace
		// it while folding the left context, and the result is appended last.
		ObjectRefCell localSo = new ObjectRefCell(0);
		localSo.time_t = addedContext;
		CoroutineContext folded = (CoroutineContext) context.fold(EmptyCoroutineContext.INSTANCE, new ContextFoldOperation(localSo, isNewCoroutine));
		if(addedHasCopyable) {
			localSo.time_t = ((CoroutineContext) localSo.time_t).fold(EmptyCoroutineContext.INSTANCE, new CopyableContextFold(15, (byte) 0));
		}
		return folded.plus((CoroutineContext) localSo.time_t);
	}

	public static Object concurrentHashMap_get(Object obj, Map map) {
		// DefaultValueMap maps return their default value for any key.
		if(map instanceof DefaultValueMap) {
			return ((DefaultValueMap) map).getDefaultValue();
		}
		Object obj2 = map.get(obj);
		// containsKey tells a key mapped to null (returns null) from a missing key (throws).
		if(obj2 != null || map.containsKey(obj)) {
			return obj2;
		}
		throw new NoSuchElementException("Key " + obj + " is missing in the map.");
	}

	// Per key, the summed durations (byDuration) or the number of rows; the cursor is consumed and closed.
	public static ArrayMap countByKey(Cursor cursor, boolean byDuration) {
		// A null cursor gives null rather than an empty map.
		if(cursor == null) {
			return null;
		}
		ArrayMap arrayMap = new ArrayMap(0);
		AppUsageRecord ead = new AppUsageRecord();
		// The do-while reads the current row before moving on, so the cursor must already sit on a
		// valid row. The single AppUsageRecord is overwritten for each row.
		do {
			EventLogHelper.readEventRow(cursor, ead);
			String str = ead.packageName;
			Long l = (Long) arrayMap.get(str);
			if(byDuration) {
				long j = ead.duration;
				if(l != null) {
					j += l.longValue();
				}
				// For rows (a, 5), (a, 3), (b, 2), byDuration gives a = 8 and b = 2, while
				// counting gives a = 2 and b = 1.
				l = Long.valueOf(j);
			}else {
				long j = 1;
				if(l != null) {
					j = l.longValue() + 1;
				}
				l = Long.valueOf(j);
			}
			arrayMap.put(str, l);
		}while(cursor.moveToNext());
		// Failures while closing are ignored, and the map built so far is still returned.
		try {
			cursor.close();
		}catch(Exception e) {
		}
		return arrayMap;
	}

	public static final PendingIntent getBroadcastIntent(Context context, Intent intent) {
		// The request code is always 0. FLAG_UPDATE_CURRENT makes a matching existing
		// PendingIntent take the new intent's extras.
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	// Reads the Cache-Control and Pragma headers into their directives.
	public static RequestMetadata parseCacheControl(okhttp3.Headers headers) {
		boolean canUseHeaderValue = true;
		String cacheControl = null;
		boolean nocache = false;
		boolean nostore = false;
		int maxAge = -1;
		int sMaxAge = -1;
		boolean isPrivate = false;
		boolean isPublic = false;
		boolean mustRevalidate = false;
		int maxStale = -1;
		int minFresh = -1;
		boolean onlyIfCached = false;
		boolean noTransform = false;
		boolean immutable = false;

		for(int i = 0, size = headers.size(); i < size; i++) {
			String headerName = headers.name(i);
			String headerValue = headers.value(i);

			if(StringCompare.equals(headerName, "Cache-Control", true)) {
				if(cacheControl == null) {
					cacheControl = headerValue;
				}else {
					canUseHeaderValue = false;
				}
			}else if(StringCompare.equals(headerName, "Pragma", true)) {
				canUseHeaderValue = false;
			}else {
				continue;
			}

			for(int pos = 0; pos < headerValue.length(); ) {
				int tokenStart = pos;
				// A directive name ends at '=', ',' or ';'.
				while(pos < headerValue.length() && !StringUtils3.containsChar("=,;", headerValue.charAt(pos))) {
					pos++;
				}
				String directive = StringUtils3.trimWhitespace(headerValue.substring(tokenStart, pos)).toString();

				String parameter;
				// A directive with no '=' has a null parameter, and pos skips the separator.
				if(pos == headerValue.length() || headerValue.charAt(pos) == ',' || headerValue.charAt(pos) == ';') {
					pos++;
					parameter = null;
				}else {
					pos++;
					byte[] emptyBytes = ByteTable.EMPTY_BYTES;
					while(pos < headerValue.length()) {
						char c = headerValue.charAt(pos);
						if(c != ' ' && c != '\t') {
							break;
						}
						pos++;
					}

					// A quoted value runs to the next double quote, and pos moves past it.
					if(pos < headerValue.length() && headerValue.charAt(pos) == '"') {
						pos++;
						int i1 = StringUtils3.indexOfChar(headerValue, '"', pos, 4);
						parameter = headerValue.substring(pos, i1);
						pos = i1 + 1;
					}else {
						int i2 = pos;
						while(i2 < headerValue.length() && !StringUtils3.containsChar(",;", headerValue.charAt(i2))) {
							i2++;
						}
						parameter = StringUtils3.trimWhitespace(headerValue.substring(pos, i2)).toString();
						// pos stays on the ',' or ';', so the next pass reads an empty directive
						// that matches nothing and skips the separator. For "max-age=60, private",
						// this yields max-age = "60", then an empty token, then "private".
						pos = i2;
					}
				}

				// Names match case-insensitively; unknown directives are ignored, and a repeated
				// directive overwrites the earlier value.
				if("no-cache".equalsIgnoreCase(directive)) {
					nocache = true;
				}else if("no-store".equalsIgnoreCase(directive)) {
					nostore = true;
				}else if("max-age".equalsIgnoreCase(directive)) {
					maxAge = ByteTable.parseSeconds(-1, parameter);
				}else if("s-maxage".equalsIgnoreCase(directive)) {
					sMaxAge = ByteTable.parseSeconds(-1, parameter);
				}else if("private".equalsIgnoreCase(directive)) {
					isPrivate = true;
				}else if("public".equalsIgnoreCase(directive)) {
					isPublic = true;
				}else if("must-revalidate".equalsIgnoreCase(directive)) {
					mustRevalidate = true;
				}else if("max-stale".equalsIgnoreCase(directive)) {
					// max-stale passes Integer.MAX_VALUE, where the other duration directives pass
					// -1, as the first argument to parseSeconds.
					maxStale = ByteTable.parseSeconds(Integer.MAX_VALUE, parameter);
				}else if("min-fresh".equalsIgnoreCase(directive)) {
					minFresh = ByteTable.parseSeconds(-1, parameter);
				}else if("only-if-cached".equalsIgnoreCase(directive)) {
					onlyIfCached = true;
				}else if("no-transform".equalsIgnoreCase(directive)) {
					noTransform = true;
				}else if("immutable".equalsIgnoreCase(directive)) {
					immutable = true;
				}
			}
		}

		return new RequestMetadata(nocache, nostore, maxAge, sMaxAge, isPrivate, isPublic, mustRevalidate,
			maxStale, minFresh, onlyIfCached, noTransform, immutable, canUseHeaderValue ? cacheControl : null);
	}

	public static ArrayList mergeRecentKeywords(int type, long timeMillis, Context c) {
		boolean FS;
		// Type 0 ranks by summed duration; any other type ranks by row count.
		if(type == 0) {
			FS = true;
		}else {
			FS = false;
		}
		// The first ranking uses the 3-hour windows of the past four weeks. The second uses 7-hour
		// windows and also passes the 3-hour windows to the query.
		ArrayMap map_AppName_Usage = countByKey(EventLogHelper.queryEventsForRanges(c, getWeekTimeWindows(3, timeMillis), null), FS);
		ArrayList list_AppName;
		if(map_AppName_Usage == null || map_AppName_Usage.size() == 0) {
			list_AppName = null;
		}else {
			list_AppName = sortedKeys(map_AppName_Usage);
		}
		ArrayMap map_AppName_Usage_2 = countByKey(EventLogHelper.queryEventsForRanges(c, getWeekTimeWindows(7, timeMillis), getWeekTimeWindows(3, timeMillis)), FS);
		ArrayList list_AppName_2;
		if(map_AppName_Usage_2 == null || map_AppName_Usage_2.size() == 0) {
			list_AppName_2 = null;
		}else {
			list_AppName_2 = sortedKeys(map_AppName_Usage_2);
		}
		// When only one ranking exists, it is returned as it is, with no trimming to 8.
		if(list_AppName == null && list_AppName_2 == null) {
			return null;
		}else if(list_AppName != null && list_AppName_2 == null) {
			return list_AppName;
		}else if(list_AppName == null && list_AppName_2 != null) {
			return list_AppName_2;
		}else {
			// The near ranking keeps its top 8, and entries of the wider ranking that are not
			// already present are appended in rank order. For example, a..j and [c, x, y] give
			// a..h, x, y.
			while(list_AppName.size() > 8) {
				list_AppName.remove(8);
			}

			int i = 0;
			while(i < list_AppName_2.size()) {
				String currentName = (String) list_AppName_2.get(i);

				if(!list_AppName.contains(currentName)) {
					list_AppName.add(currentName);
				}
				i++;
			}
			return list_AppName;
		}
	}

	// Finds a color with the requested L* tone that keeps the hue and as much chroma as possible.
	public static int findToneColor(int originalColor, float targetTone) {
		// A target outside 0..100 returns the original color unchanged.
		if(targetTone >= 0.0F && targetTone <= 100.0F) {
			int alpha = Color.alpha(originalColor);
			CamColor cam16 = CamColor.fromColor(originalColor);
			float hue = cam16.hue;
			float chroma = cam16.chroma;
			ViewingEnvironment conditions = ViewingEnvironment.DEFAULT;
			int result;
			// A near-gray source (chroma below 1), or a tone that rounds to 0 or 100, goes
			// straight to a gray of that L*.
			if(!(chroma < 1.0) && !(Math.round(targetTone) <= 0.0) && !(Math.round(targetTone) >= 100.0)) {
				float clampedHue;
				if(hue < 0.0F) {
					clampedHue = 0.0F;
				}else {
					clampedHue = Math.min(360.0F, hue);
				}
				float lowChroma = 0.0F;
				float midChroma = chroma;
				boolean isFirstLoop = true;
				CamColor answer = null;
				// The outer loop searches chroma. The first pass tries the full chroma. Later
				// passes halve the gap between the highest chroma that worked (lowChroma) and the
				// lowest that failed (chroma) until it is under 0.4. For example, 40 fails, 20
				// works, 30 fails, then 25 is tried.
				while(Math.abs(lowChroma - chroma) >= 0.4F) {
					float bestDeltaL = 1000.0F;
					float lowJ = 0.0F;
					float highJ = 100.0F;
					float bestDeltaE = 1000.0F;
					CamColor bestCam = null;
					// The inner loop binary-searches CAM lightness J in 0..100 until the
					// candidate's L* comes close to the target.
					while(Math.abs(lowJ - highJ) > 0.01F) {
						float midJ = (highJ - lowJ) / 2.0F + lowJ;
						int candidate = CamColor.fromJch(midJ, midChroma, clampedHue).toColor(ViewingEnvironment.DEFAULT);
						float red = ColorMath.linearized(Color.red(candidate));
						float green = ColorMath.linearized(Color.green(candidate));
						float blue = ColorMath.linearized(Color.blue(candidate));
						// Y is the dot product of linear RGB with the second row of the
						// sRGB-to-XYZ matrix. It is scaled to 0..1 and then converted to L* with
						// the CIE formula, which uses a linear segment below 0.008856.
						float[] yRow = ColorMath.SRGB_TO_XYZ[1];
						float redPart = red * yRow[0];
						float greenPart = green * yRow[1] + redPart;
						float y = (blue * yRow[2] + greenPart) / 100.0F;
						float lstar;
						if(y <= 0.008856452F) {
							lstar = y * 903.2963F;
						}else {
							lstar = (float) Math.cbrt(y) * 116.0F - 16.0F;
						}
						float deltaL = Math.abs(targetTone - lstar);
						if(deltaL < 0.2F) {
							CamColor candidateCam = CamColor.fromColor(candidate);
							CamColor reference = CamColor.fromJch(candidateCam.lightness, candidateCam.chroma, clampedHue);
							float deltaJ = candidateCam.brightness - reference.brightness;
							float deltaA = candidateCam.opponentA - reference.opponentA;
							float deltaB = candidateCam.opponentB - reference.opponentB;
							// The distance is 1.41 · d^0.63 over the J, a and b differences. Each
							// candidate within 0.2 L* and with a distance of at most 1 replaces
							// the previous one.
							float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)), 0.63) * 1.41);
							if(deltaE <= 1.0F) {
								bestDeltaE = deltaE;
								bestDeltaL = deltaL;
								bestCam = candidateCam;
							}
						}
						if(bestDeltaL == 0.0F && bestDeltaE == 0.0F) {
							break;
						}
						if(lstar < targetTone) {
							lowJ = midJ;
						}else {
							highJ = midJ;
						}
					}
					if(isFirstLoop) {
						if(bestCam != null) {
							result = bestCam.toColor(conditions);
							// & binds tighter than |, so the RGB of the result is combined with
							// the original alpha.
							return result & 0xffffff | alpha << 24;
						}
						midChroma = (chroma - lowChroma) / 2.0F + lowChroma;
						isFirstLoop = false;
					}else {
						if(bestCam == null) {
							chroma = midChroma;
						}else {
							answer = bestCam;
							lowChroma = midChroma;
						}
						midChroma = (chroma - lowChroma) / 2.0F + lowChroma;
					}
				}
				// If no chroma level produced a match, the result falls back to a gray of the
				// target L*.
				result = answer == null ? ColorMath.colorFromLstar(targetTone) : answer.toColor(conditions);
			}else {
				result = ColorMath.colorFromLstar(targetTone);
			}
			return result & 0xffffff | alpha << 24;
		}
		return originalColor;
	}

	public static synchronized int lightenColor(int color, float factor) {
		if(labBuffer == null) {
			labBuffer = new double[3];
		}
		factor = Math.max(.1f, Math.min(.95f, factor));
		ColorUtils.colorToLAB(color, labBuffer);
		double lightness = labBuffer[0] / 100.0;
		// L* moves the given fraction of the way toward white and is capped at 0.99 (the float
		// 0.99 widened to double). L* = 40 with a factor of 0.5 becomes 0.4 + 0.6 · 0.5 = 0.7,
		// that is, L* = 70.
		double newLightness = Math.max(0.0, Math.min(0.9900000095367432, (1.0 - lightness) * factor + lightness));
		double[] lab = labBuffer;
		lab[0] = newLightness * 100.0;
		color = ColorUtils.LABToColor(lab[0], lab[1], lab[2]);
		// The result is always opaque.
		return Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));
	}

	/** The hidden category ids under the name DayCountViewModel reads them (getHiddenCategories). */
	public static Set excludedIds() {
		return getHiddenCategories();
	}

	public static Set getHiddenCategories() {
		JsonPrefsStore store = JsonPrefsRegistry.get(CoroutineUtils.getAppContext(), "hide_categorys");
		Set set = new MutableScatterSet<>().asMutableSet();
		// Reading waits until the store has loaded, and the cache is read under dataLock so
		// concurrent writes cannot change it mid-read.
		store.awaitLoaded();
		synchronized(store.dataLock) {
			JSONArray array = store.cache.optJSONArray("i");
			if(array != null) {
				for(int i = 0; i < array.length(); i++) {
					// Entries of the "i" array that are not ints become 0. Each call returns a new
					// mutable set.
					set.add(array.optInt(i, 0));
				}
			}
			return set;
		}
	}

	/** The application object of the running app. */
	public static AppBase getApp() {
		return CoroutineUtils.getApp();
	}

    /** Whether the permission is among the requested ones (PermissionRequest; = ArraysKt.contains). */
    public static boolean noOwner(String permission, String[] permissions) {
        return kotlin.collections.ArraysKt.contains(permissions, permission);
    }

	/** Whether the array holds the value (Kotlin IntArray.contains). */
	public static boolean contains(int[] array, int value) {
		for (int item : array) {
			if (item == value) {
				return true;
			}
		}
		return false;
	}

	/** The ints from start (inclusive) to end (exclusive) (Kotlin start until end). */
	public static kotlin.ranges.IntRange range(int start, int end) {
		// The range is empty when end ≤ start.
		return kotlin.ranges.RangesKt.until(start, end);
	}

    /** Logs the failure with the message (PlaceUtils.reportError). */
    public static void reportError(String message, Exception error) {
        PlaceUtils.reportError(message, error);
    }

    /** The range first..last (kotlin IntRange), as the chart layers build their hour ticks. */
    public static kotlin.ranges.IntRange intRange(int first, int last) {
        // Unlike range, last is included, so intRange(0, 23) holds 24 values.
        return new kotlin.ranges.IntRange(first, last);
    }

    /** The progression with the given step (kotlin's `step`). */
    public static kotlin.ranges.IntProgression withStep(kotlin.ranges.IntProgression progression, int step) {
        // Kotlin's step throws IllegalArgumentException for a step that is not positive.
        return kotlin.ranges.RangesKt.step(progression, step);
    }

    /** Null-safe equality (Kotlin's `==` on nullable values, as data-class equals uses it). */
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    /** The text followed by the number. */
    public static String concat(int number, String text) {
        // concat(5, "x") gives "x5".
        return text + number;
    }
}
