/*
 * Static helpers that read the package table through the uninstaller content provider, plus theme
 * checks for Material views and a few pass-through utilities. queryPkgCursor opens a cursor
 * already on its first row, and fillAppRow copies one row by column position. countByCategory
 * walks the rows with both to tally categories. The single-package lookups query with "pkg=?" and
 * return null or -1 when there is no row or an exception occurs; the exception is logged through
 * DebugLog. obtainValidatedAttrs and obtainAttrsWrapper run checkThemeAttrs and then
 * checkTextAppearance before returning styled attributes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

import com.lorsaza.gphone.uninstaller.AppList.AppObj;

import java.util.ArrayList;
import java.util.List;

public abstract class AppHelper {
    public static final int[] materialAttrs = {2130968933};
    public static final int[] appCompatAttrs = {2130968926};

    /**
     * Subclasses fill this in. The other instance methods below are empty or throw by default.
     */
    public abstract void bind(Object item);

    /** True only for a non-null TRUE (Kotlin's `flag == true` on a Boolean?). */
    public static boolean isTrue(Boolean flag) {
        return flag != null && flag;
    }

    /**
     * Counts rows of type 1 or 3 per category. A row is counted under its AppObj's sortOrder, or
     * under its category when sortOrder is -1. Rows with an empty package name are skipped. For
     * example, objects (sortOrder -1, category 5), (sortOrder 2) and (sortOrder 2) give {5:1,
     * 2:2}. With no rows or a failed query the array is empty.
     */
    public static SparseIntArray countByCategory(Context ctx) {
        final List<AppObj> list = new ArrayList<>();
        AppCursorFactory cursor = queryPkgCursor(ctx, 1);
        if (cursor != null) {
            AppRowHolderB row = new AppRowHolderB();
            // This is do-while rather than while because queryPkgCursor hands back a cursor
            // already moved to its first row. Checking moveToNext first would skip that row.
            do {
                fillAppRow(cursor, row, false);
                String name = row.pkgName;
                if (!TextUtils.isEmpty(name)) {
                    AppObj it = new AppObj(name, row.appName, 0, 0L, row.category, row.userCategory);
                    list.add(it);
                }
            } while (cursor.moveToNext());
            cursor.close();
        }
        SparseIntArray categories = new SparseIntArray();
        for (AppObj it : list) {
            int cat = it.sortOrder == -1 ? it.category : it.sortOrder;
            // SparseIntArray.get returns 0 for an absent key, so the first hit on a category
            // stores 1.
            categories.put(cat, categories.get(cat) + 1);
        }
        return categories;
    }

    /**
     * Returns column 0 of the first row matching the package. It returns null when there is no
     * row, when the provider returns no cursor, or after a logged exception.
     */
    public static String getAppName(Context ctx, String pkg) {
        try {
            Uri uri = UninstallerContract.PACKAGE_URI;
            String[] proj = UninstallerContract.NAME_COLUMNS;
            String sel = "pkg=?";
            String[] selArgs = {pkg};
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(ctx, uri, proj, sel, selArgs, null, null);
            if (cursor != null) {
                String name = null;
                if (cursor.moveToFirst())
                    name = cursor.getString(0);
                cursor.close();
                return name;
            }
        } catch (Exception e) {
            DebugLog.logError(ctx, "GetAppName", e, false);
        }
        return null;
    }

    /**
     * Builds one row for the package table. The type column is fixed at 3, which is one of the two
     * types queryPkgCursor(ctx, 1) selects.
     */
    public static ContentValues buildContentValues(int aiFlag, int category, long versionCode, long lastUpdateTime, String pkg, String name, String sourceDir) {
        ContentValues cv = new ContentValues(7);
        cv.put("pkg", pkg);
        cv.put("name", name);
        cv.put("", sourceDir);
        cv.put("vcode", versionCode);
        cv.put("time", lastUpdateTime);
        cv.put("type", 3);
        cv.put("aiflag", aiFlag);
        cv.put("", category);

        return cv;
    }

    /**
     * Copies columns 0 to 10 into the holder by position, so the cursor must use the ALL_COLUMNS
     * order. Column 11 goes into note only when the flag is true.
     */
    public static boolean fillAppRow(Cursor cursor, AppRowHolderB row, boolean readUserCategory) {
        try {
            row.pid = cursor.getLong(0);
            row.pkgName = cursor.getString(1);
            row.appName = cursor.getString(2);
            row.versionName = cursor.getString(3);
            row.versionCode = cursor.getLong(4);
            row.updateTime = cursor.getLong(5);
            row.type = cursor.getInt(6);
            row.aiFlag = cursor.getInt(7);
            row.accessTime = cursor.getLong(8);
            row.category = cursor.getInt(9);
            row.userCategory = cursor.getInt(10);
            if (readUserCategory) {
                row.note = cursor.getString(11);
            }
        } catch (Exception e) {
            // Any read failure returns false. The holder may then be partly overwritten, because
            // fields are set one by one before the failing column.
            return false;
        }
        return true;
    }

    /**
     * type 2 selects "type=2", and type 1 selects "(type=1 OR type=3)". Any other value passes a
     * null selection, which returns every row. On success the cursor is positioned on its first
     * row and the caller must close it. An empty result is closed here and null is returned, as it
     * is after a logged exception.
     */
    public static AppCursorFactory queryPkgCursor(Context ctx, int type) {
        final List<String> args = new ArrayList<>();
        String sel = null;
        if (type == 2) {
            sel = "type=" + 2;
        } else if (type == 1) {
            sel = "(type=" + 1 + " OR type=" + 3 + ")";
        }
        try {
            // args is never filled here, so the selection arguments are null.
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(ctx, UninstallerContract.PACKAGE_URI, UninstallerContract.ALL_COLUMNS, sel, args.isEmpty() ? null : args.toArray(new String[0]), null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return cursor;
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.logError(ctx, "_CreatePkgCursor", e, false);
        }
        return null;
    }

    /**
     * Reads column 0 of the UCAT_COLUMNS projection for the package. It stays -1 when there is no
     * row, no cursor, or an exception.
     */
    public static int getUserCategory(AppBase ctx, String pkg) {
        int cat = -1;
        try {
            Uri uri = UninstallerContract.PACKAGE_URI;
            String[] proj = UninstallerContract.UCAT_COLUMNS;
            String sel = "pkg=?";
            String[] selArgs = {pkg};
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(ctx, uri, proj, sel, selArgs, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cat = cursor.getInt(0);
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.logError(ctx, "GetUserCategory", e, false);
        }
        return cat;
    }

    /**
     * Empty by default; subclasses may override it, like onEvent and reset below.
     */
    public void release() {
    }

    /**
     * Reads ThemeEnforcement index 1. When that flag is set, the theme must provide materialAttrs,
     * unless attribute 2130969383 resolves to something other than a boolean false. The AppCompat
     * check then runs in every case.
     */
    public static void checkThemeAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean isMaterialTheme = a.getBoolean(1, false);
        a.recycle();
        if (isMaterialTheme) {
            boolean hasGeneratedRes = false;
            TypedValue value = new TypedValue();
            if (context.getTheme().resolveAttribute(2130969383, value, true)) {
                final int M3 = 18;
                // TypedValue type 18 is TYPE_INT_BOOLEAN, so only a resolved boolean false (data
                // 0) leaves hasGeneratedRes false.
                hasGeneratedRes = value.type != M3 || value.data != 0;
            }

            if (!hasGeneratedRes) {
                checkStyleAttrs(context, materialAttrs, "Theme.MaterialComponents");
            }
        }

        checkStyleAttrs(context, appCompatAttrs, "Theme.AppCompat");
    }

    /**
     * Does nothing unless ThemeEnforcement index 2 is true. When child indices are given, each
     * index must resolve to a resource id in the format array. When none are given,
     * ThemeEnforcement index 0 must resolve instead. Otherwise Preconditions.fail is called.
     */
    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] format, int textAppearanceAttr, int defStyleRes, int... styleableChildIndices) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.ThemeEnforcement, textAppearanceAttr, defStyleRes);
        boolean shouldCheckTextAppearance = a.getBoolean(2, false);
        if (!shouldCheckTextAppearance) {
            a.recycle();
        } else {
            boolean hasValidChildAppearance = true;
            if (styleableChildIndices.length != 0) {
                TypedArray childA = context.obtainStyledAttributes(attrs, format, textAppearanceAttr, defStyleRes);
                int[] indices = styleableChildIndices;
                int count = styleableChildIndices.length;

                for (int i = 0; i < count; ++i) {
                    int index = indices[i];
                    // -1 is the default passed to getResourceId, so it marks an attribute with no
                    // resource. The first such index stops the scan.
                    if (childA.getResourceId(index, -1) == -1) {
                        hasValidChildAppearance = false;
                        break;
                    }
                }

                childA.recycle();
            } else {
                hasValidChildAppearance = a.getResourceId(0, -1) != -1;
            }

            // a is recycled only after the else branch may have read index 0 from it.
            a.recycle();
            if (!hasValidChildAppearance) {
                Preconditions.fail("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
            }

        }
    }

    /**
     * Packs the eight values, in argument order, into one FloatArrayHolder.
     */
    public static final FloatArrayHolder floatsOf(float f0, float f1, float f2, float f3, float f4, float f5, float f6, float f7) {
        return new FloatArrayHolder(new float[]{f0, f1, f2, f3, f4, f5, f6, f7});
    }

    /**
     * Prefers column 0 of UCAT_CAT_COLUMNS and falls back to column 1 when column 0 is -1. For
     * example, a row (-1, 4) gives 4 and (7, 4) gives 7. An empty package, no row, or no cursor
     * gives -1.
     */
    public static int getResolvedCategory(Context ctx, String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return -1;
        }
        int cat = -1;
        int resolved = -1;
        try {
            Uri uri = UninstallerContract.PACKAGE_URI;
            String[] proj = UninstallerContract.UCAT_CAT_COLUMNS;
            String sel = "pkg=?";
            String[] selArgs = {pkg};
            AppCursorFactory cursor = ProviderClientUtils.queryProvider(ctx, uri, proj, sel, selArgs, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    cat = cursor.getInt(0);
                    resolved = cursor.getInt(1);
                }
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.logError(ctx, "GetResolvedCategory", e, false);
            // After an exception this returns whatever column 1 held if the read got that far, and
            // otherwise -1.
            return resolved;
        }
        return cat == -1 ? resolved : cat;
    }

    public Object call(Object... args) {
        throw null;
    }

    public void onEvent(Object... args) {
    }

    public void reset() {
    }

    /**
     * Runs both theme checks, then obtains the attributes. The caller owns the returned TypedArray
     * and must recycle it.
     */
    public static TypedArray obtainValidatedAttrs(Context context, AttributeSet attrs, int[] format, int defStyleAttr, int defStyleRes, int... textAppearanceChildIndices) {
        checkThemeAttrs(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attrs, format, defStyleAttr, defStyleRes, textAppearanceChildIndices);
        return context.obtainStyledAttributes(attrs, format, defStyleAttr, defStyleRes);
    }

    /**
     * Same checks as obtainValidatedAttrs, but the attributes come wrapped as a TintTypedArray.
     */
    public static androidx.appcompat.widget.TintTypedArray obtainAttrsWrapper(Context context, AttributeSet attrs, int[] format, int defStyleAttr, int defStyleRes, int... textAppearanceChildIndices) {
        checkThemeAttrs(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attrs, format, defStyleAttr, defStyleRes, textAppearanceChildIndices);
        return androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(context, attrs, format, defStyleAttr, defStyleRes);
    }

    /**
     * Passes only if the theme has a value for every attribute. The array is recycled before
     * Preconditions.fail is called on the first missing one.
     */
    public static void checkStyleAttrs(Context context, int[] attributes, String themeName) {
        TypedArray a = context.obtainStyledAttributes(attributes);

        for (int i = 0; i < attributes.length; ++i) {
            if (!a.hasValue(i)) {
                a.recycle();
                Preconditions.fail("The style on this component requires your app theme to be " + themeName + " (or a descendant).");
                return;
            }
        }

        a.recycle();
    }

    /** A coroutine scope over the given context (kotlinx CoroutineScope(context)). */
    public static kotlinx.coroutines.CoroutineScope createScope(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    /** Whether the scope's job is still active (kotlinx CoroutineScope.isActive). */
    public static boolean isJobActive(kotlinx.coroutines.CoroutineScope scope) {
        return kotlinx.coroutines.CoroutineScopeKt.isActive(scope);
    }

    /** Whether the package is installed. */
    public static boolean isInstalled(android.content.pm.PackageManager packageManager, String packageName) {
        try {
            // Flags 0 request no extra package details. Only NameNotFoundException, meaning the
            // package is absent, is turned into false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The application context (BaseApplication.instance). */
    public static Context getContext() {
        return CoroutineUtils.getAppContext();
    }

    /** Logs the failure with the message (PlaceUtils.reportError: the app's error log). */
    public static void logError(String message, Throwable error) {
        PlaceUtils.reportError(message, error);
    }

    /** The package's icon (AppIconHelper.loadAppIcon). */
    public static android.graphics.drawable.Drawable loadIcon(android.content.Context context,
            android.content.pm.PackageManager packageManager, String packageName) {
        return com.lorsaza.gphone.uninstaller.comm.AppIconHelper.loadAppIcon(context, packageManager, packageName);
    }

    /** The package's stored high-usage time (h_usage row), or -1 when none: MergedStaticHelpers's reader. */
    public static long getStoredTimestamp(android.content.ContextWrapper context, String pkgName) {
        return MergedStaticHelpers.getStoredTimestamp(context, pkgName);
    }
}
