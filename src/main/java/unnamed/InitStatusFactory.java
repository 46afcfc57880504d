/*
 * Builds a y8 from an adapter initialization state and a description, and a bit mask can replace
 * either one with a default.
 */
package unnamed;

import dramerex.y8;

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterStatus;

public abstract class InitStatusFactory {
    // bit 0 of defaults selects the default state, bit 1 the default description
    public static y8 create(AdapterStatus.InitializationState initializationState, String description, int defaults) {
        // For example, defaults 3 yields NOT_STARTED and an empty description whatever was passed,
        // while defaults 0 keeps both arguments.
        AdapterStatus.InitializationState state = (defaults & 1) != 0 ? AdapterStatus.InitializationState.NOT_STARTED : initializationState;
        String desc = (defaults & 2) != 0 ? "" : description;
        return new y8(state, desc, 0);
    }
}
