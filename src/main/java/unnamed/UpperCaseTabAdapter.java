/*
 * Supplies pager tab titles as upper-cased copies of the given labels, converted once in the
 * constructor using the current locale. getCount is the label count, and getPageTitle indexes the
 * array directly, so a position outside that range throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.app.Activity;

import java.util.Locale;

public abstract class UpperCaseTabAdapter extends BasePagerAdapter {
    public final String[] upperLabels;

    public UpperCaseTabAdapter(Activity activity, androidx.fragment.app.FragmentManager fragmentManager, String[] labels) {
        super(activity, fragmentManager, labels);
        String[] upper = new String[labels.length];
        Locale currentLocale = LocaleHelper.getCurrentLocale();
        for (int i = 0; i < labels.length; i++) {
            upper[i] = labels[i].toUpperCase(currentLocale);
        }
        this.upperLabels = upper;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.upperLabels[position];
    }

    @Override
    public final int getCount() {
        return this.upperLabels.length;
    }
}
