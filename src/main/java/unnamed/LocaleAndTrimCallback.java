/*
 * One callback type whose behaviour depends on kind, fixed by the constructor used. Kind 0 holds a
 * MonitoredLruCache through a WeakReference and reacts to onTrimMemory and onDestroy; it removes
 * itself from the application's callback list once the cache has been collected. Kind 1 holds a
 * LanguageCodesPref and, in applyLocale, pushes its selected locale into the default Locale and
 * the application resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.collection.LruCache;

import java.lang.ref.WeakReference;
import java.util.Locale;

public final class LocaleAndTrimCallback extends BaseCallbacks {
    /**
     * Chooses the branch in each callback: 0 for the cache, 1 for the language preference.
     */
    public final int kind;
    /**
     * A WeakReference for kind 0 and a LanguageCodesPref for kind 1; each method casts it to
     * match.
     */
    public final Object target;

    public LocaleAndTrimCallback(MonitoredLruCache lruCache) {
        super();
        this.kind = 0;
        this.target = new WeakReference<>(lruCache);
    }

    public LocaleAndTrimCallback(LanguageCodesPref languageCodesPref) {
        super();
        this.kind = 1;
        this.target = languageCodesPref;
    }

    @Override
    public void onTrimMemory(int level) {
        switch (this.kind) {
            case 0:
                LocaleAndTrimCallback self = this;
                LruCache lruCache = (MonitoredLruCache) ((WeakReference) this.target).get();
                if (lruCache != null) {
                    // Only levels 10 and 15 do anything. Any Throwable from 靋(-1) is ignored, so
                    // storage2SdMap still runs.
                    if (level == 10 || level == 15) {
                        try {
                            lruCache.trimToSize(-1);
                        } catch (Throwable th) {
                        }
                        UiThread.runOnMainThread(self::unregister);
                        return;
                    }
                    return;
                }
                // Reached only when the cache has been collected.
                self.unregister();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.kind) {
            case 0:
                unregister();
                return;
            default:
                return;
        }
    }

    @Override
    public void applyLocale() {
        switch (this.kind) {
            case 1:
                LanguageCodesPref self = (LanguageCodesPref) this.target;
                Context sharedInstance = CoroutineUtils.getAppContext();
                Locale locale = self.getSelectedLocale();
                // A null selected locale does nothing. If the selected and current tags share a
                // language, for example "en" against "en", it returns early.
                if (locale != null) {
                    Locale currentLocale = LocaleHelper.getConfiguredLocale(sharedInstance);
                    if (LocaleHelper.isSameLanguage(LocaleHelper.toLocaleTag(locale), LocaleHelper.toLocaleTag(currentLocale))) {
                        return;
                    }
                    // Works on a copy, so the live configuration stays unchanged until
                    // updateConfiguration.
                    Configuration configuration = new Configuration(sharedInstance.getResources().getConfiguration());
                    try {
                        Locale.setDefault(locale);
                    } catch (Throwable th) {
                    }
                    LocaleHelper.setConfigLocales(configuration, locale);
                    // currentLocale is recorded only when the stored language code is non-empty;
                    // otherwise it is cleared to null.
                    if (TextUtils.isEmpty(LocaleHelper.getStoredLocale(sharedInstance))) {
                        self.currentLocale = null;
                    } else {
                        self.currentLocale = locale;
                    }
                    Context applicationContext = sharedInstance.getApplicationContext();
                    if (applicationContext != null) {
                        Resources resources = applicationContext.getResources();
                        if (resources != null) {
                            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    public void unregister() {
        // Removes this callback only after the referent is gone, and does so under the lock of the
        // callbacks collection.
        if (((WeakReference) this.target).get() == null) {
            BaseApplication sharedInstance = BaseApplication.instance;
            if (sharedInstance != null) {
                BaseApplication baseApplication = sharedInstance;
                synchronized (baseApplication.listeners) {
                    baseApplication.listeners.remove(this);
                }
                return;
            }
        }
    }
}
