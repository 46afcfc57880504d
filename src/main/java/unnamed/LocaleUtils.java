/*
 * The app's own language: instance holds the locale chosen in the settings (null or no locale
 * means follow the system), and the static helpers read and write the locale of a Configuration
 * so windows can apply the chosen one to their resources.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleUtils {
	/** Set by the app once the chosen language is known; null means follow the system. */
	public static volatile LocaleUtils instance;

	private final Locale locale;

	public LocaleUtils(Locale locale) {
		this.locale = locale;
	}

	public Locale getLocale() {
		return locale;
	}

	/** The first locale of the configuration, or null. */
	public static Locale getConfigLocale(Configuration configuration) {
		LocaleList locales = configuration.getLocales();
		return locales.isEmpty() ? null : locales.get(0);
	}

	public static void setConfigLocale(Configuration configuration, Locale locale) {
		configuration.setLocale(locale);
		configuration.setLocales(new LocaleList(locale));
	}

	/** The BCP 47 tag of the locale, the form locales are compared in. */
	public static String toKey(Locale locale) {
		return locale == null ? "" : locale.toLanguageTag();
	}

	public static boolean isSame(String key1, String key2) {
		return key1 == null ? key2 == null : key1.equalsIgnoreCase(key2);
	}
}
