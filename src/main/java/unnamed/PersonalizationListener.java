/*
 * Wraps the given Firebase Remote Config Personalization as the BiConsumer that
 * ConfigGetParameterHandler calls with each parameter key and the container it was read from.
 */
package unnamed;

import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.Personalization;

public final class PersonalizationListener implements BiConsumer {
    public final Personalization personalization;

    public PersonalizationListener(Personalization personalization) {
        this.personalization = personalization;
    }

    @Override
    public final void accept(Object key, Object container) {
        this.personalization.logArmActive((String) key, (ConfigContainer) container);
    }
}
