/*
 * Locale name helpers of the app's language setting. The app names its languages like its
 * resource folders, language plus "_" plus region ("pt_BR", "zh_TW"; LocaleHelper matches them).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.Locale;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    /**
     * Turns a BCP 47 tag ("pt-BR", "zh-Hant-TW", "en") into the app's name ("pt_BR", "zh_TW",
     * "en"); an empty or undefined tag gives "".
     */
    public static String toAndroidLocaleName(String languageTag) {
        if (languageTag == null || languageTag.isEmpty()) {
            return "";
        }
        Locale locale = Locale.forLanguageTag(languageTag);
        String language = locale.getLanguage();
        if (language.isEmpty()) {
            return "";
        }
        String country = locale.getCountry();
        return country.isEmpty() ? language : language + "_" + country;
    }
    /** The app's name ("pt_BR", "en") as a BCP 47 tag ("pt-BR", "en"). */
    public static String toBcp47Tag(String localeName) {
        return localeName == null ? "" : localeName.replace('_', '-');
    }

    /**
     * Splits a locale name at the first separator into (language, country): ("pt_BR", "_") gives
     * ("pt", "BR"), ("en", "_") gives ("en", "").
     */
    public static android.util.Pair<String, String> parseLocale(String localeName, String separator) {
        int at = localeName.indexOf(separator);
        if (at < 0) {
            return new android.util.Pair<>(localeName, "");
        }
        return new android.util.Pair<>(localeName.substring(0, at), localeName.substring(at + separator.length()));
    }
    /**
     * Opens the system's per-app language screen for this app (API 33+, where the system picker
     * replaces the in-app list); false when no activity handles it.
     */
    public static boolean openSystemLanguageSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_LOCALE_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
