/*
 * Collects static helpers for working with other installed apps: reading their labels and icons,
 * building grayscale and fixed-size icon bitmaps, finding launcher and home packages, and opening
 * an app's settings page, store page or launch activity. Methods that start activities accept
 * either a FragmentActivity or a Fragment and start the intent through whichever one was given,
 * using startActivityForResult when the request code is positive. Failures are mostly caught and
 * turned into a false return, a default icon, a toast or an error dialog rather than thrown. The
 * class keeps no state of its own; grayscale icons are cached in IconCache.INSTANCE.grayIcons.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 安装器助手
 */
public abstract class InstallerHelper {
    /**
     * True only when every bit of source is set in the event's source, so a combined mask such as
     * two class bits requires both, not just one.
     */
    public static boolean hasSource(MotionEvent ev, int source) {
        return (ev.getSource() & source) == source;
    }

    /**
     * Returns a cached grayscale, half-transparent copy of the app's icon keyed by package name,
     * building and caching it on the first request.
     */
    public static Bitmap getGrayscaleIcon(Context cx, String appPkgName) {
        BitmapCacheSizer iconCache = IconCache.INSTANCE.grayIcons;
        Bitmap icon = (Bitmap) iconCache.get(appPkgName);
        if (icon != null) {
            return icon;
        }

        // only a bitmap loaded for this app is recycled, not the shared default icon
        boolean ownIconBmp = true;
        Drawable d = AppIconCache.loadCachedIcon(cx, appPkgName);
        if (d == null) {
            ownIconBmp = false;
            // With no icon for the package, the resource drawable stands in; the cast below
            // requires whichever drawable is used to be a BitmapDrawable.
            d = AppCompatResources.getDrawable(cx, 2131231198);
        }
        Bitmap iconBmp = ((BitmapDrawable) d).getBitmap();
        Bitmap bmpGrayscale = Bitmap.createBitmap(iconBmp.getWidth(), iconBmp.getHeight(), iconBmp.getConfig());
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all colour, and alpha 128 draws the result at about half opacity.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        paint.setAlpha(128);
        c.drawBitmap(iconBmp, 0, 0, paint);
        // Detaches the canvas from the new bitmap once drawing is done.
        c.setBitmap(null);
        // The new bitmap is cached before the source is recycled; the two are separate bitmaps, so
        // recycling the source leaves the cached copy intact.
        iconCache.put(appPkgName, bmpGrayscale);
        if (ownIconBmp) {
            iconBmp.recycle();
        }

        return bmpGrayscale;
    }

    /**
     * Adds to the set the packages of every activity that answers ACTION_MAIN under the INFO,
     * LAUNCHER or HOME category; the set removes duplicates across the three queries.
     */
    public static void addLaunchablePackages(PackageManager pm, Set<String> launchablePackages) {
        // keep a set of packages which has launcher activities
        try {
            // Each query has its own try block, so a failure in one category still lets the later
            // categories be collected.
            Intent startupIntent = new Intent(Intent.ACTION_MAIN);
            startupIntent.addCategory(Intent.CATEGORY_INFO);
            List<ResolveInfo> applications = pm.queryIntentActivities(startupIntent, 0);
            if (applications != null) {
                for (ResolveInfo resolveInfo : applications) {
                    launchablePackages.add(resolveInfo.activityInfo.packageName);
                }
            }
        } catch (Throwable th) {
            // swallow exception
        }
        try {
            Intent startupIntent = new Intent(Intent.ACTION_MAIN);
            startupIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> applications = pm.queryIntentActivities(startupIntent, 0);
            if (applications != null) {
                for (ResolveInfo resolveInfo : applications) {
                    launchablePackages.add(resolveInfo.activityInfo.packageName);
                }
            }
        } catch (Throwable th) {
            // swallow exception
        }
        try {
            Intent startupIntent = new Intent(Intent.ACTION_MAIN);
            startupIntent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> applications = pm.queryIntentActivities(startupIntent, 0);
            if (applications != null) {
                for (ResolveInfo resolveInfo : applications) {
                    launchablePackages.add(resolveInfo.activityInfo.packageName);
                }
            }
        } catch (Throwable th) {
            // swallow exception
        }
    }

    /**
     * Builds a display label from a version name and code. For example, with name "1.2" and code
     * 34: addV true gives "v1.2:34", addV false gives "1.2:34"; a code of 0 drops the ":code"
     * part, giving "v1.2" or "1.2". A null name gives "", and an empty name skips the "v" prefix.
     */
    public static String formatVersionLabel(long verCode, String verName, boolean addV) {
        if (verName == null) {
            return "";
        }

        // The current locale is passed to String.format, so the digits of the version code follow
        // that locale.
        final Locale locale = LocaleHelper.getCurrentLocale();
        if (addV && verName.length() != 0) {
            final String VER_LABEL_FMT = "v%s:%d";
            return verCode != 0 ? String.format(locale, VER_LABEL_FMT, verName, verCode) : "v" + verName;
        }

        final String VER_LABEL_FMT = "%s:%d";
        return verCode != 0 ? String.format(locale, VER_LABEL_FMT, verName, verCode) : verName;
    }

    /**
     * Any exception from the package manager, such as an unknown package, is ignored and the
     * default drawable is returned instead.
     */
    public static Drawable getAppIcon(Context cx, String appPkgName) {
        PackageManager pm = cx.getPackageManager();
        Drawable icon = null;
        try {
            icon = pm.getApplicationIcon(appPkgName);
        } catch (Exception igored) {
            // ignore
        }
        if (icon == null) {
            icon = AppCompatResources.getDrawable(cx, 2131231198);
        }
        return icon;
    }

    /**
     * Returns false when the power service cannot be obtained (this is logged), when it is null,
     * or when isInteractive throws.
     */
    public static boolean isScreenOn(Context cx) {
        boolean screenOn = false;
        PowerManager pm;
        try {
            final Context appCx = cx.getApplicationContext();
            pm = (PowerManager) appCx.getSystemService(Context.POWER_SERVICE);
        } catch (Exception e) {
            DebugLog.logError(cx, "IsScreenOn()", e, false);
            return false;
        }
        if (pm != null) {
            try {
                screenOn = pm.isInteractive();
            } catch (Throwable th) {
                // ignore
            }
        }
        return screenOn;
    }

    /**
     * Zero passes; only values below zero throw, with the name and value in the message.
     */
    public static void checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    /**
     * Returns a two-element array: the bitmap, then Boolean.FALSE when it is the drawable's own
     * bitmap or Boolean.TRUE when a new bitmap was drawn. The size is iconSize in dp converted to
     * pixels. A BitmapDrawable is returned as-is when exactSize is false or its intrinsic size
     * already equals that pixel size. Everything else is drawn into a new square ARGB_8888 bitmap,
     * and null is returned if that step throws.
     */
    public static Object[] toBitmapWithSize(Drawable d, boolean exactSize, int iconSize) {
        int size = DisplayUtils2.dpToPxInt(iconSize);
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) d;
            if (!exactSize || bmpDrawable.getIntrinsicWidth() == size && bmpDrawable.getIntrinsicHeight() == size) {
                return new Object[]{bmpDrawable.getBitmap(), Boolean.FALSE};
            }
        }

        try {
            Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bmp);
            // The drawable's bounds are saved and restored because draw() renders into the current
            // bounds, and the caller's bounds must not be left at the temporary square size.
            Rect oldBound = new Rect(d.getBounds());
            d.setBounds(0, 0, size, size);
            d.draw(c);
            c.setBitmap(null);
            d.setBounds(oldBound);
            return new Object[]{bmp, Boolean.TRUE};
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * obj must be a FragmentActivity or a Fragment; a Fragment that has no activity returns false
     * without trying anything. The method first opens the system app-details screen for the
     * package, then falls back to an explicit settings activity with a "pkg" extra. It returns
     * true only when one of the two was started.
     */
    public static boolean openAppSettings(int reqCode, Object obj, String appPkgName) {
        Context cx = null;
        FragmentActivity act = null;
        Fragment frg = null;
        if (obj instanceof FragmentActivity) {
            act = (FragmentActivity) obj;
            cx = act;
        } else {
            frg = (Fragment) obj;
            cx = frg.getActivity();
        }
        if (cx == null) {
            return false;
        }

        PackageManager packageManager = cx.getPackageManager();
        try {
            // Create intent to open Application Settings
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", appPkgName, null);
            intent.setData(uri);
            // Verify that the intent will resolve to an activity
            if (intent.resolveActivityInfo(packageManager, 0) != null) {
                if (reqCode > 0) {
                    if (act != null) {
                        act.startActivityForResult(intent, reqCode);
                    } else {
                        frg.startActivityForResult(intent, reqCode, null);
                    }
                } else {
                    if (act != null) {
                        act.startActivity(intent);
                    } else {
                        frg.startActivity(intent);
                    }
                }
                return true;
            } else {
                // Throwing here sends control to the catch block, so an intent that cannot be
                // resolved takes the same fallback path as one that fails to start.
                throw new Exception();
            }
        } catch (Exception e) {
            // Open Application Settings failed, try Installed Apps settings.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String appDetailPkg;
                String appDetailCls;
                appDetailPkg = "com.android.settings";
                appDetailCls = "com.android.settings.InstalledAppDetails";
                intent.setClassName(appDetailPkg, appDetailCls);
                intent.putExtra("pkg", appPkgName);
                // Verify that the intent will resolve to an activity
                if (intent.resolveActivityInfo(packageManager, 0) != null) {
                    if (reqCode > 0) {
                        if (act != null) {
                            act.startActivityForResult(intent, reqCode);
                        } else {
                            frg.startActivityForResult(intent, reqCode, null);
                        }
                    } else {
                        if (act != null) {
                            act.startActivity(intent);
                        } else {
                            frg.startActivity(intent);
                        }
                    }
                    return true;
                } else {
                    throw new Exception();
                }
            } catch (Exception ignore) {
                // Both attempts failed, so the error is logged and a toast is shown, and the
                // method falls through to return false.
                DebugLog.logError(cx, "OpenAppInfoActivity()", ignore, false);
                ToastHelper.show(Toast.LENGTH_LONG, cx, cx.getString(2131886963));
            }
        }

        return false;
    }

    /**
     * appList must hold two parallel lists: package names at index 0 and display names at index 1.
     * Both are read by the same index, so appNames needs at least as many entries as appPkgNames.
     */
    public static boolean shareAppList(Object obj, ArrayList<ArrayList<String>> appList) {
        Context cx = null;
        FragmentActivity act = null;
        Fragment frag = null;
        if (obj instanceof FragmentActivity) {
            act = (FragmentActivity) obj;
            cx = act;
        } else {
            frag = (Fragment) obj;
            cx = frag.getActivity();
        }

        ArrayList<String> appPkgNames = appList.get(0);
        ArrayList<String> appNames = appList.get(1);
        int cnt = appPkgNames.size();
        StringBuilder appListText = new StringBuilder(256);
        // Each app becomes one line of the form "Name (store details link for the package)" ending
        // in a newline.
        for (int i = 0; i < cnt; ++i) {
            String appPkgName = appPkgNames.get(i);
            appListText.append(appNames.get(i));
            final String PLAY_URL_PREFIX = " (https://play.google.com/store/apps/details?id=";
            appListText.append(PLAY_URL_PREFIX);
            appListText.append(appPkgName);
            appListText.append(")\n");
        }

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            final String TITLE;
            final String CONTENT;
            TITLE = cx.getString(2131887305);
            // The text resource is formatted with three arguments: the app list, the label from
            // ActivityResolver.createDefault(), and a fixed link.
            CONTENT = cx
                    .getString(2131887304,
                            appListText.toString(),
                            ObjectUtils.createDefault().getDisplayName(),
                            "https://link.example/app");
            intent.putExtra(Intent.EXTRA_TEXT, CONTENT);
            intent.putExtra(Intent.EXTRA_SUBJECT, TITLE);
            intent.setType("text/plain");
            if (act != null) {
                // The send intent is wrapped in a chooser so the user picks the target app.
                act.startActivity(Intent.createChooser(intent, cx.getString(2131886279)));
            } else {
                frag.startActivity(Intent.createChooser(intent, cx.getString(2131886279)));
            }
            return true;
        } catch (ActivityNotFoundException e) {
            final String TITLE = cx.getString(2131886314);
            final String MSG = cx.getString(2131886964);
            if (act != null) {
                ErrorDialogFragment.show(act, TITLE, MSG);
            } else {
                DialogUtil.findOrAttach(frag, TITLE, MSG, new ErrorDialogFragment());
            }
        }

        return false;
    }

    public static boolean openInMarket(int reqCode, Object obj, String appPkgName) {
        Context cx = null;
        FragmentActivity act = null;
        Fragment frg = null;
        if (obj instanceof FragmentActivity) {
            act = (FragmentActivity) obj;
        } else {
            frg = (Fragment) obj;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkgName));
        try {
            if (reqCode > 0) {
                if (act != null) {
                    act.startActivityForResult(intent, reqCode);
                } else {
                    frg.startActivityForResult(intent, reqCode, null);
                }
            } else {
                if (act != null) {
                    act.startActivity(intent);
                } else {
                    frg.startActivity(intent);
                }
            }
            return true;
        } catch (ActivityNotFoundException ignored) {
            // The context is resolved only here, because it is needed solely to load the error
            // strings.
            if (act != null) {
                cx = act;
            } else {
                cx = frg.getActivity();
            }

            final String TITLE = cx.getString(2131886977);
            final String MESSAGE = cx.getString(2131886976);
            if (act != null) {
                ErrorDialogFragment.show(act, TITLE, MESSAGE);
            } else {
                DialogUtil.findOrAttach(frg, TITLE, MESSAGE, new ErrorDialogFragment());
            }
        }

        return false;
    }

    /**
     * Unlike addLaunchablePackages, the query result is not null-checked; any throwable is
     * swallowed, which may leave the set only partly filled.
     */
    public static void addHomePackages(PackageManager pm, Set<String> homePackages) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> applications = pm.queryIntentActivities(intent, 0);
            for (ResolveInfo info : applications) {
                homePackages.add(info.activityInfo.packageName);
            }
        } catch (Throwable th) {
            // swallow exception
        }
    }

    /**
     * Falls back to the package name itself when the package is not found or cannot be read
     * because of a SecurityException.
     */
    public static String getAppLabel(Context cx, String appPkgName) {
        PackageManager packageManager = cx.getPackageManager();
        ApplicationInfo app;
        try {
            app = packageManager.getApplicationInfo(appPkgName, 0);
            return app.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException | SecurityException invisible) {
        }
        return appPkgName;
    }

    /**
     * The FragmentActivity branch is tested before the Context branch because a FragmentActivity
     * is also a Context. An object that is neither returns false without any message. A missing
     * launch intent or any exception leads to the "cannot launch" message, shown through Toasts
     * for an activity and through ToastHelper for a plain context.
     */
    public static boolean launchApp(Object o, String appPkgName) {
        Intent intent = null;
        if (o instanceof FragmentActivity) {
            FragmentActivity act = (FragmentActivity) o;
            try {
                PackageManager pm = act.getPackageManager();
                intent = pm.getLaunchIntentForPackage(appPkgName);
                if (intent != null) {
                    act.startActivity(intent);
                    return true;
                }
            } catch (Exception ignore) {
            }
            ToastHelper.show(Toast.LENGTH_LONG, act, act.getText(2131886974));
        } else if (o instanceof Context) {
            Context cx = (Context) o;
            try {
                PackageManager pm = cx.getPackageManager();
                intent = pm.getLaunchIntentForPackage(appPkgName);
                if (intent != null) {
                    // Calling startActivity() from outside of an Activity context
                    // requires the FLAG_ACTIVITY_NEW_TASK flag on this intent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cx.startActivity(intent);
                    return true;
                }
            } catch (Exception ignore) {
            }
            ToastHelper.show(cx, 2131886974, Toast.LENGTH_LONG);
        }

        return false;
    }

    /**
     * A non-null key with a null value throws a NullPointerException naming the key. A null key is
     * reported through Checks.throwNullPointer with a message built from the value.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key != null) {
            if (value == null) {
                throw new NullPointerException("null value in entry: " + key + "=null");
            }
        } else {
            throw new NullPointerException("null key in entry: null=" + value);
        }
    }

    /**
     * colWidth must be non-zero, since the screen width is divided by it. The column count is the
     * number of whole columns that fit, but never less than 1.
     */
    public static void setupGridColumns(GridView view, boolean isLand, int colWidth) {
        int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
        int colCnt = screenWidth / colWidth;
        if (colCnt <= 0) {
            colCnt = 1;
        }
        view.setNumColumns(colCnt);

        view.setVerticalSpacing(0);

        int maxSpace = 0;
        if (isLand || colCnt <= 1) {
            // no horizontal spacing in landscape or with a single column
        } else {
            // In portrait with two or more columns, the spacing is the leftover width shared
            // across the gaps, capped at 8dp and floored at 0. For example, a width of 1080 px
            // with 200 px columns gives 5 columns and 80 px left over; across 4 gaps that is 20 px
            // each, then capped at 8dp in pixels.
            maxSpace = DisplayUtils2.dpToPxInt(8.0F);
            maxSpace = Math.max(0, Math.min(maxSpace, (screenWidth - (colCnt * colWidth)) / (colCnt - 1)));
        }
        view.setHorizontalSpacing(maxSpace);
    }

}
