/*
 * Reports today's app usage in two ways: a synchronous JSON snapshot of at most ten rows read from
 * a usage cursor, and a coroutine task that runs the usage query on the IO dispatcher and resumes
 * the given continuation with the result.
 */
package com.lorsaza.gphone.uninstaller.AppFuncs;

import android.content.Context;
import android.database.Cursor;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCursor;
import unnamed.AppCursorFactory;
import unnamed.AppInfo;
import unnamed.DateUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class AppFunctions {

    public static JSONArray getUsageArray(Context ctx) throws JSONException {
        JSONArray items = new JSONArray();
        Cursor cursor;
        final long time = System.currentTimeMillis();
        // Queries usage between the start and the end of the current day.
        cursor = AppCursorFactory.queryUsage(ctx, 1, DateUtil.startOfDay(time), DateUtil.endOfDayFor(time));
        // With no cursor, an empty array is returned and nothing needs closing.
        if (null == cursor) {
            return items;
        }

        int count = 0;
        // One AppInfo is reused for every row, and readRow overwrites it before each JSON object
        // is built.
        AppInfo app = new AppInfo();
        // The first row is read before any moveToNext. The loop stops after ten rows, since the
        // tenth pass sets count to 10 and 10 < 10 is false, or sooner when the cursor runs out.
        do {
            AppCursorFactory.readRow(cursor, app);

            JSONObject data = new JSONObject();
            data.put("app_name", app.packageName);
            data.put("app_package", app.versionName);
            data.put("use_time", DateUtil.formatElapsedSpan(ctx, app.dataSize, 0, Integer.MAX_VALUE));
            items.put(data);
        } while (++count < 10 && cursor.moveToNext());
        cursor.close();
        return items;
    }

    /**
     * 异步执行今天的app使用时间采集数据。
     * Runs getUsageArray on the IO dispatcher and resumes callback with its JSON text (the app
     * function's caller context supplies context).
     */
    public final Object getTodayUsage(Context context, Continuation callback) {
        return BuildersKt.withContext(Dispatchers.getIO(), (scope, continuation) -> {
            try {
                return getUsageArray(context).toString();
            } catch (JSONException e) {
                return new JSONArray().toString();
            }
        }, callback);
    }

}
