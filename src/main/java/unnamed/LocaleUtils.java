/*
 * Locale name helpers of the app's language setting. The app names its languages like its
 * resource folders, language plus "_" plus region ("pt_BR", "zh_TW"; LocaleHelper matches them).
 */
package unnamed;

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
}
