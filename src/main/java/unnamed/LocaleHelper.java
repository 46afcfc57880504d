/*
 * Keeps the app's chosen UI locale. A tag stored under the "locale" key of the "MyLocalePicker"
 * preferences is read at construction and applied through updateLocale. Where PlatformCompat2
 * reports per-app locale support, updateLocale hands the locale to the system LocaleManager;
 * otherwise it rewrites the application Resources configuration. The most recently constructed
 * instance is published in currentInstance, and updateConfiguration later reads its overrideLocale
 * to force that locale into incoming configurations. setLocale stores a new choice and restarts
 * the process when that choice changed anything, while static helpers normalize locales to
 * underscore tags and match them against candidate lists.
 */
package unnamed;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Locale;

public abstract class LocaleHelper {
    public final String[] supportedLanguages;
    /**
     * Locale that updateConfiguration forces onto configurations; it is set to null whenever no
     * locale is stored, so the system locale is followed.
     */
    public Locale overrideLocale;
    public static String[] localeTags;
    public static String[] localeNames;
    /**
     * Last constructed helper; written in the constructor and read in updateConfiguration, both
     * under the LocaleHelper class lock.
     */
    public static volatile ContextStringsAdapter currentInstance;
    
    public LocaleHelper(Context context, String[] languages) {
        this.overrideLocale = null;
        synchronized (LocaleHelper.class) {
            // The cast requires every concrete subclass to also be a ContextStringsAdapter,
            // otherwise construction fails with ClassCastException.
            LocaleHelper.currentInstance = (ContextStringsAdapter) this;
            this.supportedLanguages = languages;
            final String storedLocale = getStoredLocale(context);
            if (!TextUtils.isEmpty(storedLocale)) {
                // Reapplies a previously stored choice at startup; with an empty tag the
                // configuration is left untouched here.
                updateLocale(context, storedLocale);
            }
            if (PlatformCompat2.isPerAppLocaleSupported(context)) {
                // One-time hand-over of the stored locale to the system per-app locale setting
                SharedPreferences sharedPreferences = null;
                try {
                    sharedPreferences = context.getSharedPreferences("_bl_locale_picker_migrate", Context.MODE_PRIVATE);
                }
                catch (final Exception ignored) {}
                if (sharedPreferences != null && !sharedPreferences.getBoolean("tiramisu_migrated", false)) {
                    final SharedPreferences.Editor edit = sharedPreferences.edit();
                    // The flag is written before the hand-over, so the migration runs at most
                    // once, even when getSystemService returns null and no locale is passed on.
                    edit.putBoolean("tiramisu_migrated", true);
                    edit.commit();
                    if (!TextUtils.isEmpty(storedLocale)) {
                        final String bcp47Tag = LocaleUtils.toBcp47Tag(storedLocale);
                        final LocaleManager localeManager = context.getSystemService(LocaleManager.class);
                        if (localeManager != null) {
                            localeManager.setApplicationLocales(LocaleList.forLanguageTags(bcp47Tag));
                        }
                    }
                }
            }
            else {
                // Without per-app support, a LocaleChangeListener wrapping this instance is
                // registered with the application instead of migrating.
                BaseApplication.getInstance().addListener(new LocaleChangeListener((ContextStringsAdapter) this));
            }
        }
    }
    
    /**
     * Uses the first locale of the context's current configuration, or the JVM default when the
     * configuration yields none.
     */
    public static Locale getConfiguredLocale(final Context context) {
        final Locale configLocale = getConfigLocale(context.getResources().getConfiguration());
        return (configLocale == null) ? Locale.getDefault() : configLocale;
    }
    
    /** getCurrentLocale under the name ContentLambda calls. */
    public static Locale currentLocale() {
        return getCurrentLocale();
    }

    public static Locale getCurrentLocale() {
        return getConfiguredLocale(BaseApplication.getInstance());
    }
    
    /**
     * Only localeTag is stored and applied; locale is used solely for the onLocaleChanged
     * notification on platforms without per-app support.
     */
    public final void setLocale(final Context context, final Locale locale, final String localeTag) {
        SharedPreferences sharedPreferences = null;
        try {
            sharedPreferences = context.getSharedPreferences("MyLocalePicker", Context.MODE_PRIVATE);
        }
        catch (final Exception ignored) {}
        if (sharedPreferences != null) {
            final SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("locale", localeTag);
            edit.commit();
        }
        // The process is restarted only when updateLocale reports a change, and any failure of the
        // restart is swallowed.
        if (this.updateLocale(context, localeTag)) {
            if (!PlatformCompat2.isPerAppLocaleSupported(context)) {
                BaseApplication.getInstance().onLocaleChanged(locale);
            }
            try {
                ProcessRestarter.restart(context, 0, true, null);
            }
            catch (final Throwable ignored) {}
        }
    }
    
    /**
     * Yields "" when the preferences cannot be opened or read, so callers treat such failures like
     * having no stored choice.
     */
    public static String getStoredLocale(final Context context) {
        SharedPreferences sharedPreferences = null;
        try {
            sharedPreferences = context.getSharedPreferences("MyLocalePicker", Context.MODE_PRIVATE);
        }
        catch (final Exception ignored) {}
        if (sharedPreferences != null) {
            try {
                return sharedPreferences.getString("locale", "");
            }
            catch (final Exception e) {
                return "";
            }
        }
        return "";
    }
    
    /**
     * Returns true when a new locale was applied or requested. Returns false when the
     * configuration already matches, when the tag or configured locale has no language, or when
     * LocaleManager is unavailable. In the matching and applying paths, overrideLocale becomes
     * null if nothing is stored, else the effective locale.
     */
    public final boolean updateLocale(final Context context, String locale) {
        // A bare "zh" is treated as traditional Chinese.
        if (locale.equals("zh")) {
            locale = "zh_TW";
        }
        final Locale configuredLocale = getConfiguredLocale(context);
        final boolean empty = TextUtils.isEmpty(locale);
        String language;
        String country;
        if (empty) {
            // No stored choice: follow the system locale
            Locale systemLocale = getConfigLocale(PlatformCompat2.getAppResources().getConfiguration());
            if (systemLocale == null) {
                systemLocale = Locale.getDefault();
            }
            language = systemLocale.getLanguage();
            country = systemLocale.getCountry();
        }
        else {
            final android.util.Pair<String, String> parts = LocaleUtils.parseLocale(locale, "_");
            language = parts.first;
            country = parts.second;
            if (TextUtils.isEmpty(language) || TextUtils.isEmpty(configuredLocale.getLanguage())) {
                return false;
            }
        }
        // Example: with a configured locale of en_US and a stored "en_US", this matches, so
        // nothing is applied and false is returned.
        if (configuredLocale.getLanguage().equals(language) && configuredLocale.getCountry().equals(country)) {
            if (TextUtils.isEmpty(getStoredLocale(context))) {
                this.overrideLocale = null;
            }
            else {
                this.overrideLocale = configuredLocale;
            }
            return false;
        }
        // An empty country gives a language-only locale, such as Locale("fr").
        final Locale newLocale = TextUtils.isEmpty(country) ? new Locale(language) : new Locale(language, country);
        if (PlatformCompat2.isPerAppLocaleSupported(context)) {
            try {
                Locale.setDefault(newLocale);
            }
            catch (final Throwable ignored) {}
            if (TextUtils.isEmpty(getStoredLocale(context))) {
                this.overrideLocale = null;
            }
            else {
                this.overrideLocale = newLocale;
            }
            final String localeTag = toLocaleTag(configuredLocale);
            String languageTag;
            if (empty) {
                languageTag = null;
            }
            else {
                languageTag = newLocale.toLanguageTag();
            }
            // A system request is made only from an Activity, and only when the configured tag
            // does not already start with the new tag. For example, configured en_US with a chosen
            // fr sends "fr", while configured fr_CA with a chosen fr is skipped. A null tag,
            // meaning follow the system, always reaches LocaleManager. Non-Activity contexts
            // return true after changing only the JVM default.
            if (context instanceof Activity && (languageTag == null || !localeTag.startsWith(languageTag))) {
                final LocaleManager localeManager = context.getSystemService(LocaleManager.class);
                if (localeManager != null) {
                    localeManager.setApplicationLocales(LocaleList.forLanguageTags(languageTag));
                    return true;
                }
                return false;
            }
            else {
                return true;
            }
        }
        else {
            try {
                Locale.setDefault(newLocale);
            }
            catch (final Throwable ignored) {}
            if (TextUtils.isEmpty(getStoredLocale(context))) {
                this.overrideLocale = null;
            }
            else {
                this.overrideLocale = newLocale;
            }
            // Older platforms get the locale pushed straight into the application Resources.
            applyLocale(context, newLocale);
            return true;
        }
    }
    
    /**
     * Looks up the locale's normalized tag in two parallel resource string arrays, which are
     * loaded once on first use. When the tag is absent, the locale's display name in its own
     * language is capitalized instead.
     */
    public static String getLocaleDisplayName(final Locale locale) {
        if (LocaleHelper.localeTags == null) {
            final Context context = BaseApplication.getInstance();
            LocaleHelper.localeTags = context.getResources().getStringArray(2130903080);
            LocaleHelper.localeNames = context.getResources().getStringArray(2130903081);
        }
        String displayName = null;
        final String[] localeTags = LocaleHelper.localeTags;
        if (localeTags != null) {
            final String localeTag = toLocaleTag(locale);
            int n = 0;
            while (n < localeTags.length) {
                if (localeTags[n].equals(localeTag)) {
                    displayName = LocaleHelper.localeNames[n];
                    break;
                }
                ++n;
            }
        }
        if (displayName == null) {
            displayName = TextFormatUtils.capitalize(locale.getDisplayName(locale), locale);
        }
        return displayName;
    }
    
    /**
     * Priority is an exact match, then a candidate equal to the bare language, then zh_TW for
     * Chinese, then the first candidate starting with "language_". It returns "" for an empty tag
     * and null when nothing matches. Example: "zh_HK" against ["zh_CN","zh_TW"] gives "zh_TW",
     * because the traditional match beats the earlier prefix match zh_CN.
     */
    public static String findMatchingLocale(final String localeTag, final String[] candidates) {
        if (TextUtils.isEmpty(localeTag)) {
            return "";
        }
        // Splits off the language at the first underscore (char 95); when there is no underscore,
        // or it comes first, the whole tag is kept.
        final int index = localeTag.indexOf(95);
        String language;
        if (index > 0) {
            language = localeTag.substring(0, index);
        }
        else {
            language = localeTag;
        }
        final String languagePrefix = language.concat("_");
        final boolean isChinese = language.equals("zh");
        String prefixMatch = null;
        String languageMatch = null;
        String traditionalChineseMatch = null;
        for (final String candidate : candidates) {
            if (candidate.equals(localeTag)) {
                return candidate;
            }
            // Once a bare-language match exists, later candidates are only checked for an exact
            // match.
            if (languageMatch != null) {
                continue;
            }
            if (candidate.equals(language)) {
                languageMatch = candidate;
            }
            else if (isChinese && traditionalChineseMatch == null && candidate.equals("zh_TW")) {
                traditionalChineseMatch = candidate;
            }
            else {
                if (prefixMatch != null) {
                    continue;
                }
                if (!candidate.startsWith(languagePrefix)) {
                    continue;
                }
                prefixMatch = candidate;
            }
        }
        if (languageMatch != null) {
            return languageMatch;
        }
        if (traditionalChineseMatch != null) {
            return traditionalChineseMatch;
        }
        return prefixMatch;
    }
    
    /**
     * Called with configurations that are about to be used; it does nothing when no helper exists
     * yet or no override is set.
     */
    public static void updateConfiguration(final Configuration configuration) {
        if (configuration == null) {
            return;
        }
        synchronized (LocaleHelper.class) {
            final LocaleHelper currentInstance = LocaleHelper.currentInstance;
            if (currentInstance == null) {
                return;
            }
            final Locale overrideLocale = currentInstance.overrideLocale;
            final Locale configLocale = getConfigLocale(configuration);
            // Example: an override of zh_TW against a configuration whose first locale is plain zh
            // counts as the same language, so the configuration is left as it is.
            if (overrideLocale != null && (configLocale == null || !isSameLanguage(toLocaleTag(configLocale), toLocaleTag(overrideLocale)))) {
                setConfigLocales(configuration, overrideLocale);
            }
        }
    }
    
    /**
     * Produces "language" alone when there is no country, otherwise passes language, "_" and
     * country to StringUtils3.join.
     */
    public static String toLocaleTag(final Locale locale) {
        final String language = locale.getLanguage();
        final String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        if (language.equals("zh")) {
            // Chinese is reduced to simplified (zh_CN) or traditional (zh_TW)
            if (!locale.getScript().toLowerCase(Locale.US).equals("hans") && !country.equals("CN") && !country.equals("SG")) {
                return language.concat("_TW");
            }
            return language.concat("_CN");
        }
        else {
            return StringUtils3.join(language, "_", country);
        }
    }
    
    /**
     * Puts the locale first, then the system default list in order, skipping duplicates by equals.
     * Example: a chosen fr with defaults [en_US, fr] gives [fr, en_US].
     */
    public static void setConfigLocales(final Configuration configuration, final Locale locale) {
        final ArrayList list = new ArrayList();
        list.add(locale);
        final LocaleList defaultLocales = LocaleList.getDefault();
        for (int i = 0; i < defaultLocales.size(); ++i) {
            final Locale defaultLocale = defaultLocales.get(i);
            if (defaultLocale != null && !list.contains(defaultLocale)) {
                list.add(defaultLocale);
            }
        }
        configuration.setLocales(new LocaleList((Locale[]) list.toArray(new Locale[0])));
    }
    
    /**
     * Besides equal tags, only the pair "zh" and "zh_TW" (in either order) counts as the same.
     */
    public static boolean isSameLanguage(final String first, final String second) {
        return first.equals(second) || ((first.equals("zh") || second.equals("zh")) && (first.equals("zh_TW") || second.equals("zh_TW")));
    }
    
    /**
     * Prefers the first entry of the LocaleList and falls back to the legacy locale field when the
     * list is empty or its first entry is null.
     */
    public static Locale getConfigLocale(final Configuration configuration) {
        final LocaleList locales = configuration.getLocales();
        if (!locales.isEmpty()) {
            final Locale firstLocale = locales.get(0);
            if (firstLocale != null) {
                return firstLocale;
            }
        }
        return configuration.locale;
    }
    
    /**
     * The base context with the stored locale put first in its configuration, for
     * attachBaseContext on platforms without per-app locales; null when no locale is stored (the
     * system locale is followed then). A bare "zh" means traditional Chinese, as in updateLocale.
     */
    public static Context wrapContext(final Context base) {
        String tag = getStoredLocale(base);
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        if (tag.equals("zh")) {
            tag = "zh_TW";
        }
        final int sep = tag.indexOf('_');
        final Locale locale = sep > 0 ? new Locale(tag.substring(0, sep), tag.substring(sep + 1)) : new Locale(tag);
        final Configuration configuration = new Configuration(base.getResources().getConfiguration());
        setConfigLocales(configuration, locale);
        return base.createConfigurationContext(configuration);
    }

    public static void applyLocale(final Context context, final Locale locale) {
        // Works on a copy, so the context's own Configuration object is not modified before the
        // application Resources are updated.
        final Configuration configuration = new Configuration(context.getResources().getConfiguration());
        setConfigLocales(configuration, locale);
        final Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            final Resources resources = applicationContext.getResources();
            if (resources != null) {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        }
    }
}
