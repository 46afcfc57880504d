/*
 * IndexedPref paired with a fixed table of language codes; the constructor passes its id straight
 * to the base class.
 */
package unnamed;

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
}
