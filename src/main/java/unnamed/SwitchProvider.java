/*
 * Firebase Provider whose get result depends on the kind given at construction: 0 yields an empty
 * set, 1 the result of ExecutorsRegistrar.欞(), and every other kind null.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.Collections;
import java.util.Random;

public final class SwitchProvider implements Provider {
    public final int kind;

    public SwitchProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return Collections.emptySet();
            case 1:
                return ExecutorsRegistrar.欞();
            case 2:
                // Kind 2 returns null at once; kinds outside 0 to 2, negatives included, touch
                // RemoteConfigComponent first.
                break;
            default:
                {
                    // Reading the field makes sure RemoteConfigComponent is initialized.
                    Random random = RemoteConfigComponent.韡;
                    break;
                }
        }
        return null;
    }
}
