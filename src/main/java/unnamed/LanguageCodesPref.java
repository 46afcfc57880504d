/*
 * IndexedPref paired with a fixed table of language codes; the constructor passes its id straight
 * to the base class.
 */
package unnamed;

import java.util.Locale;

public final class LanguageCodesPref extends IndexedPref {
    /**
     * Codes are picked by position, so inserting an entry shifts every later code; some carry a
     * region after an underscore, as in pt_BR.
     */
    public final static String[] languageCodes = {
            "",
            "bs",
            "da",
            "de",
            "en",
            "es",
            "fa",
            "fr",
            "hu",
            "it",
            "ja",
            "lt",
            "nl",
            "pl",
            "pt_BR",
            "ru",
            "sk",
            "sv",
            "tl",
            "tr",
            "zh",
            "zh_CN",
    };

    public LanguageCodesPref(int id) {
        super(id);
    }

    /**
     * The empty first entry (and an index outside the table) means the system language, so it
     * gives null; "pt_BR" gives the locale pt-BR.
     */
    @Override
    public Locale getSelectedLocale() {
        if (index <= 0 || index >= languageCodes.length) {
            return null;
        }
        String code = languageCodes[index];
        int sep = code.indexOf('_');
        return sep < 0 ? new Locale(code) : new Locale(code.substring(0, sep), code.substring(sep + 1));
    }
}
