/*
 * Builds the DiffHost request for a consent-information query from the builder's state: the
 * manifest application ID, debug features, values read from the consent store, locale, OS details,
 * screen size with display cutouts, and the package name, label and version. buildRequestParams
 * only reads the builder's fields. Any Throwable raised while gathering data leaves unwrapped
 * through rethrow.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ConsentRequestBuilder {
    /**
     * first must be the Application and second the ConsentStore, because buildRequestParams casts
     * both.
     */
    public final TaggedHolder2 contextHolder;

    public final Activity activity;

    /**
     * When enabled, the request lists PREVIEWING_DEBUG_MESSAGES as a debug feature; otherwise the
     * list is empty.
     */
    public final FlagHolder debugSettings;

    public final RequestExtras requestConfig;

    public ConsentRequestBuilder(
            TaggedHolder2 contextHolder,
            Activity activity,
            FlagHolder debugSettings,
            RequestExtras requestConfig) {
        this.contextHolder = contextHolder;
        this.activity = activity;
        this.debugSettings = debugSettings;
        this.requestConfig = requestConfig;
    }

    public static DiffHost buildRequestParams(ConsentRequestBuilder consentRequestBuilder) {
        try {
            DisplayCutout displayCutout;
            List<DebugFeature> list;
            List arrayList;
            List collections;
            DiffHost diffHost = new DiffHost((byte) 3);
            diffHost.debugFeatures = Collections.EMPTY_LIST;
            diffHost.storedInfo = Collections.EMPTY_MAP;
            RequestExtras requestExtras = consentRequestBuilder.requestConfig;
            TaggedHolder2 taggedHolder2 = consentRequestBuilder.contextHolder;
            Application application = (Application) taggedHolder2.first;
            String str = null;
            String appId;

            if (!TextUtils.isEmpty(null)) {
                appId = null;
            } else {
                String string = null;
                // The application ID comes from manifest meta-data. A missing package or an absent
                // metadata bundle leaves it null, and the check below turns that into
                // ConsentException code 3.
                try {
                    PackageManager packageManager = application.getPackageManager();
                    String packageName = application.getPackageName();
                    BaseBundle bundle = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
                    if (bundle != null) {
                        string = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                }
                appId = string;
                if (TextUtils.isEmpty(appId)) {
                    throw new ConsentException(3, "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
                }
            }
            diffHost.appId = appId;
            if (consentRequestBuilder.debugSettings.enabled) {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(DebugFeature.PREVIEWING_DEBUG_MESSAGES);
                list = arrayList2;
            } else {
                list = Collections.EMPTY_LIST;
            }

            diffHost.debugFeatures = list;
            // Values already saved by the ConsentStore are sent back with the request.
            diffHost.storedInfo = ((ConsentStore) taggedHolder2.second).readAll();
            diffHost.flag = Boolean.FALSE;
            // The default locale's BCP 47 tag, such as en-US, is sent as the language.
            diffHost.languageTag = Locale.getDefault().toLanguageTag();
            OsInfo osInfo = new OsInfo();
            osInfo.osType = 1;
            int i = Build.VERSION.SDK_INT;
            osInfo.apiLevel = i;
            osInfo.model = Build.MODEL;
            osInfo.osType = 2;
            diffHost.osInfo = osInfo;
            Resources resources = application.getResources();
            Configuration configuration = resources.getConfiguration();
            application.getResources().getConfiguration();
            // Width and height come from the configuration in dp, while the cutout rectangles
            // below are copied in pixels; density is sent alongside both.
            ScreenInfo screenInfo = new ScreenInfo((byte) 7);
            screenInfo.cutoutRects = Collections.EMPTY_LIST;
            screenInfo.widthDp = configuration.screenWidthDp;
            screenInfo.heightDp = configuration.screenHeightDp;
            screenInfo.density = application.getResources().getDisplayMetrics().density;
            // DisplayCutout exists only from API 28. Below that level, and whenever the activity
            // has no window, decor view, insets or cutout, the list stays empty.
            if (i >= 28) {
                Activity activity = consentRequestBuilder.activity;
                Window window = activity.getWindow();
                View decorView = window == null ? null : window.getDecorView();
                WindowInsets rootWindowInsets = decorView == null ? null : decorView.getRootWindowInsets();
                displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    displayCutout.getSafeInsetBottom();
                    ArrayList arrayList3 = new ArrayList();
                    collections = arrayList3;
                    for (Rect rect : displayCutout.getBoundingRects()) {
                        // Null rectangles are skipped, so the list can be shorter than
                        // getBoundingRects.
                        if (rect != null) {
                            CutoutRect cutoutRect = new CutoutRect();
                            cutoutRect.left = rect.left;
                            cutoutRect.right = rect.right;
                            cutoutRect.top = rect.top;
                            cutoutRect.bottom = rect.bottom;
                            arrayList3.add(cutoutRect);
                        }
                    }
                } else {
                    collections = Collections.EMPTY_LIST;
                }
                arrayList = collections;
            } else {
                arrayList = Collections.EMPTY_LIST;
            }
            screenInfo.cutoutRects = arrayList;
            diffHost.screenInfo = screenInfo;
            PackageInfo packageInfo = null;
            // A package that cannot be found leaves packageInfo null and versionCode unset; the
            // name and label are still filled in.
            try {
                packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException unused2) {
            }
            PrefsEditor prefsEditor = new PrefsEditor((byte) 24, false);
            prefsEditor.packageName = application.getPackageName();
            CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
            if (applicationLabel != null) {
                str = applicationLabel.toString();
            }
            prefsEditor.appLabel = str;
            if (packageInfo != null) {
                int i2 = Build.VERSION.SDK_INT;
                // getLongVersionCode is available from API 28 and includes the major version;
                // older releases only have the int versionCode.
                prefsEditor.versionCode = Long.toString(i2 >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            }
            diffHost.appInfo = prefsEditor;
            AppUsageSettings appUsageSettings = new AppUsageSettings((byte) 18);
            diffHost.usageSettings = appUsageSettings;
            diffHost.extras = requestExtras.value;
            return diffHost;
        } catch (Throwable thrown) {
            // Every Throwable, including the checked ConsentException, propagates unchanged.
            // rethrow only lets it pass the compiler without a throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is. The
        // RuntimeException return value is never produced; it only lets callers write throw
        // rethrow(...).
        throw (T) thrown;
    }
}
