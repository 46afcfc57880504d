/*
 * Base activity that supplies no ad manager and stays open when touched outside its window.
 */
package unnamed;

import android.os.Bundle;

public abstract class AdBaseActivity extends HostActivity {
    @Override
    public final AdManager CreateAdManager() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
    }
}
