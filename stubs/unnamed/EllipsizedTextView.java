/*
 * Stand-in for the copied TapTargetView under the name its closure users give it (the view class itself is lost; see
 * RevealView, the same view as its expand step reads it): whether it is suspended (UsageLogLoaderCallbacks.suspend /
 * resume set it; a suspended target ignores input) and the scale helper Dispatcher.setScale drives (ripple).
 */
package unnamed;

import android.content.Context;

public class EllipsizedTextView extends RevealView {
    public boolean suspended;
    public ScaleShrinkState ripple;

    public EllipsizedTextView(Context context) {
        super(context);
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
