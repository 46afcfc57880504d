/*
 * The language dialog's item listener (ActionLambda2 kind 14): the chosen entry's tag is stored and
 * applied through the app's LocaleHelper (setLocale: saved under "locale", the process restarts
 * when the locale changed); the auto-detect entry has the empty tag and the system locale.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Locale;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final ContextStringsAdapter helper;
    public final Context context;
    public final Locale[] locales;
    public final String[] tags;

    public LanguageSelectListener(ContextStringsAdapter helper, Context context, Locale[] locales, String[] tags) {
        this.helper = helper;
        this.context = context;
        this.locales = locales;
        this.tags = tags;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which >= 0 && which < tags.length) {
            String tag = tags[which] != null ? tags[which] : "";
            helper.setLocale(context, locales[which], tag);
        }
    }
}
