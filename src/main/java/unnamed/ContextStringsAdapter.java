/*
 * LocaleHelper subclass passing its Context and string array straight to the parent.
 */
package unnamed;

import android.content.Context;

public final class ContextStringsAdapter extends LocaleHelper {
    public ContextStringsAdapter(Context context, String[] strArr) {
        super(context, strArr);
    }
}
