/*
 * Page factory of a log window's pager (TabPagerAdapter's factory form): newFragment() makes a
 * page, hasExtraPage() tells whether the pager shows a second page (the background log). type is
 * the pager kind the window passes, delegate the object it hands over (the window).
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class BarDataSource {
    public final int type;
    public final Object delegate;

    public BarDataSource(int type, Object delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    public abstract Fragment newFragment();

    public boolean hasExtraPage() {
        return false;
    }
}
