/*
 * Wraps the given Firebase Remote Config Personalization as a BiConsumer, keeping only the
 * reference passed to the constructor.
 */
package unnamed;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationListener implements BiConsumer {
    public final Personalization personalization;

    public PersonalizationListener(Personalization personalization) {
        this.personalization = personalization;
    }
}
