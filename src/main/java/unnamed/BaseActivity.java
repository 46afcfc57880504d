/*
 * The app's activity base under its other name (the .java copies of the screens extend
 * BaseActivity, their .kt copies HostActivity): everything lives in HostActivity.
 */
package unnamed;

public abstract class BaseActivity extends HostActivity {
    // Read (unused) by AppListActionModeCallback when an action mode starts.
    public static int defaultFlags;
}
