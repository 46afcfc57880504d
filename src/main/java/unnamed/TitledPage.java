/*
 * One page of a log pager (LogPagerAdapter): its text (the title line) and an optional subtitle,
 * both read when the page is built.
 */
package unnamed;

import android.content.Context;

public abstract class TitledPage {
    public abstract String getTitle(Context context);

    public abstract String getSubtitle(Context context);
}
