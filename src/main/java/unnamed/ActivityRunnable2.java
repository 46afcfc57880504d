/*
 * Runnable that performs one of two actions on a ComponentActivity, picked by kind.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityRunnable2 implements Runnable {

    public final int kind;
    public final ComponentActivity activity;

    public ActivityRunnable2(ComponentActivity obj, int i) {
        this.kind = i;
        this.activity = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ComponentActivity componentActivity = this.activity;
        // Kind 0 calls invalidateMenu on the activity; any other kind passes the activity to the
        // static ComponentActivity.韇.
        switch (i) {
            case 0:
                int i2 = ComponentActivity.灚;
                componentActivity.invalidateMenu();
                return;
            default:
                ComponentActivity.韇(componentActivity);
                return;
        }
    }
}
