/*
 * Orders PseudoAppObj entries by label or TimeModeConfig entries by name, folding case in the given
 * locale so that case differences don't affect the order.
 */
package unnamed;

import com.lorsaza.gphone.uninstaller.comm.PseudoAppObj;

import java.util.Comparator;
import java.util.Locale;

public final class LocaleNameComparator implements Comparator {
    // 0: compare app labels in lower case, otherwise compare names in upper case
    public final byte kind;
    public final Locale locale;

    public LocaleNameComparator(Locale locale, byte b) {
        this.kind = b;
        this.locale = locale;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        byte b = this.kind;
        Locale locale = this.locale;
        switch (b) {
            case 0:
                // Both sides are folded with the same locale, so for example "Banana" and "apple"
                // compare as "banana" and "apple", and apple sorts first.
                return ((PseudoAppObj) obj).label.toLowerCase(locale).compareTo(((PseudoAppObj) obj2).label.toLowerCase(locale));
            default:
                // Any nonzero kind reaches here, and a null name throws NullPointerException.
                return ((TimeModeConfig) obj).getName().toUpperCase(locale).compareTo(((TimeModeConfig) obj2).getName().toUpperCase(locale));
        }
    }
}
