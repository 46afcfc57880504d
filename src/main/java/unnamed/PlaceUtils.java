/*
 * Static helpers around the app singleton and the place table: error reporting through the
 * BaseApplication instance, mapping Place values to and from cursor rows and ContentValues, and
 * time-window queries on the place provider. It also holds a prepare/restore pair for coroutine
 * thread-context elements: the token prepareContext returns must be passed unchanged to
 * restoreContext with the same context, and the four static fields are the sentinel and fold
 * operations they share.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorsaza.gphone.uninstaller.loc.Place;
import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.LifecycleOwner;

public abstract class PlaceUtils {

  public static final OwnerTag noThreadElements = new OwnerTag("NO_THREAD_ELEMENTS", (byte) 2);
  public static final ComposeContentLambda3 countElements = new ComposeContentLambda3((byte) 2);
  public static final ComposeContentLambda3 findElement = new ComposeContentLambda3((byte) 3);
  public static final ComposeContentLambda3 updateState = new ComposeContentLambda3((byte) 4);

  /**
   * Returns BaseApplication.instance, which may be null; reportError checks for that.
   */
  public static BaseApplication getInstance() {
    BaseApplication baseApplication = BaseApplication.instance;
    if (baseApplication == null) {
      synchronized (BaseApplication.class) {
        BaseApplication baseApplication2 = BaseApplication.instance;
        baseApplication = baseApplication2;
        if (baseApplication2 == null) {
          BaseApplication baseApplication3 = BaseApplication.instance;
          baseApplication = BaseApplication.instance;
        }
      }
    }
    return baseApplication;
  }

  public static androidx.lifecycle.LifecycleCoroutineScope getStateFlow() {
    return ContextResolver.resolve((LifecycleOwner) BaseApplication.appScope.getValue());
  }

  public static void reportError(String tag, Throwable th) {
    BaseApplication companion = getInstance();
    if (companion != null) {
      try {
        // A tag wraps the error as the cause of a new Throwable carrying the tag as message and
        // also writes it to DebugLog; without one only the crash reporter sees it. Failures while
        // reporting are swallowed.
        if (tag != null) {
          CrashReporter2.logException(new Throwable(tag, th));
          DebugLog.log(companion, tag, th, true);
        } else {
          CrashReporter2.logException(th);
        }
      } catch (Throwable unused) {
      }
    }
  }

  public static final Place readPlace(Cursor cursor) {
    // Reads columns 1 to 4 in the order readPlaceInto assigns to latitude, longitude, accuracy and
    // timestamp.
    return new Place(cursor.getDouble(1), cursor.getDouble(2), cursor.getInt(3),
        cursor.getLong(4), null);
  }

  public static ContentValues toContentValues(Place place) {
    Pair3[] pairs = new Pair3[4];
    pairs[0] = new Pair3("lat", place.latitude);
    pairs[1] = new Pair3("lng", place.longitude);
    pairs[2] = new Pair3("radius", place.accuracy);
    pairs[3] = new Pair3("time", place.timestamp);
    ContentValues contentValues = new ContentValues(4);
    // Each boxed value goes to the ContentValues overload for its runtime type; null becomes
    // putNull, and any other type is reported and makes the whole method return null.
    for (int i = 0; i < 4; i++) {
      Pair3 pair = pairs[i];
      String str = (String) pair.first;
      Object obj = pair.second;
      if (obj == null) {
        contentValues.putNull(str);
      } else if (obj instanceof String) {
        contentValues.put(str, (String) obj);
      } else if (obj instanceof Integer) {
        contentValues.put(str, (Integer) obj);
      } else if (obj instanceof Long) {
        contentValues.put(str, (Long) obj);
      } else if (obj instanceof Boolean) {
        contentValues.put(str, (Boolean) obj);
      } else if (obj instanceof Float) {
        contentValues.put(str, (Float) obj);
      } else if (obj instanceof Double) {
        contentValues.put(str, (Double) obj);
      } else if (obj instanceof byte[]) {
        contentValues.put(str, (byte[]) obj);
      } else if (obj instanceof Byte) {
        contentValues.put(str, (Byte) obj);
      } else if (obj instanceof Short) {
        contentValues.put(str, (Short) obj);
      } else {
        Preconditions.report(StringUtils3.concat("Illegal value type ", obj.getClass().getCanonicalName(),
            " for key \"", str, "\""));
        return null;
      }
    }
    return contentValues;
  }

  public static boolean isInstanceCreated() {
    return BaseApplication.instance != null;
  }

  public static final boolean containsPoint(FloatRect rect, float f, float f2) {
    // All four edges are inclusive, so a point on the border counts as inside; a NaN coordinate
    // always fails.
    return f <= rect.right && rect.left <= f && f2 <= rect.bottom && rect.top <= f2;
  }

  public static final void restoreContext(CoroutineContext coroutineContext, Object obj) {
    if (obj == noThreadElements) {
      return;
    }
    if (obj instanceof ThreadContextHolder) {
      ThreadContextHolder threadContextHolder = (ThreadContextHolder) obj;
      ThreadContextSaver[] threadContextSaverArr = threadContextHolder.savers;
      // Restores from the last saver to the first, pairing each with the saved value at the same
      // index.
      for (int length = threadContextSaverArr.length - 1; length >= 0; length--) {
        threadContextSaverArr[length].restoreThreadContext(coroutineContext,
            threadContextHolder.values[length]);
      }
      return;
    }
    ((ThreadContextSaver) coroutineContext.fold(null, findElement))
        .restoreThreadContext(coroutineContext, obj);
  }

  // With latest set, the most recent place with a valid radius is included as well.
  public static AppCursorFactory queryPlaces(Context context, long startMillis, long endMillis,
      boolean latest) {
    try {
      AppCursorFactory cursor = ProviderClientUtils.queryProvider(context, PlaceColumns.CONTENT_URI,
          PlaceColumns.COLUMN_NAMES,
          latest
              ? "(time >= ? AND time < ? AND radius >= 0) OR (time = (SELECT MAX(time) from place WHERE radius >= 0))"
              : "time >= ? AND time < ? AND radius >= 0",
          new String[]{String.valueOf(startMillis),
              String.valueOf(endMillis)}, "time DESC", null);
      // The cursor is returned only when it has a row, positioned on the newest one given time
      // DESC, and the caller must close it; an empty cursor is closed, and it and any exception
      // give null.
      if (cursor != null) {
        if (cursor.moveToFirst()) {
          return cursor;
        }
        cursor.close();
      }
    } catch (Exception e) {
      DebugLog.log(context, "", e, false);
    }
    return null;
  }

  public static final void readPlaceInto(Cursor cursor, PlaceRecord placeRecord) {
    cursor.getLong(0);
    placeRecord.getClass();
    placeRecord.latitude = cursor.getDouble(1);
    placeRecord.longitude = cursor.getDouble(2);
    placeRecord.accuracy = cursor.getInt(3);
    placeRecord.timestamp = cursor.getLong(4);
  }

  public static final Object prepareContext(CoroutineContext coroutineContext, Object obj) {
    Integer zero = 0;
    if (obj == null) {
      // With no token, fold counts elements starting from the boxed zero; getting that same object
      // back means nothing needs saving.
      obj = coroutineContext.fold(zero, countElements);
    }
    if (obj == zero) {
      return noThreadElements;
    }
    if (obj instanceof Integer) {
      // A count builds a holder sized for that many elements, filled by fold with updateState;
      // otherwise obj is a single saver whose updateThreadContext result becomes the token.
      return coroutineContext.fold(new ThreadContextHolder(((Integer) obj).intValue(), coroutineContext), updateState);
    }
    return ((ThreadContextSaver) obj).updateThreadContext(coroutineContext);
  }

  /** Whether the app's debug log is on (DebugLog.isLoggingEnabled; the billing listener logs then). */
  public static boolean isLoggingEnabled() {
    return DebugLog.isLoggingEnabled();
  }
}
