/*
 * Holds one shared Codec built from a type 4 FactoryProducer.
 * (It is Compose's LocalHostDefaultProvider: FactoryProducer kind 4 throws
 * "CompositionLocal LocalHostDefaultProvider not present".)
 */
package unnamed;

import androidx.compose.runtime.HostDefaultProviderKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultTransitions {
    public static final ProvidableCompositionLocal DEFAULT_CODEC = HostDefaultProviderKt.getLocalHostDefaultProvider();
}
