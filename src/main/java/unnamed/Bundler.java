/*
 * Holds the Bundle of saved values a component hands out; copy gives a separate Bundle with the same
 * entries (SwitchedTask kind 28), so the taker can change it without touching the held one.
 */
package unnamed;

import android.os.Bundle;

public final class Bundler {
    public final Bundle bundle;

    public Bundler(Bundle bundle) {
        this.bundle = bundle;
    }

    public static Bundle copy(Bundler bundler) {
        return new Bundle(bundler.bundle);
    }
}
