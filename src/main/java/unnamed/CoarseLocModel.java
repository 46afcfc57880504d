/*
 * The per-app usage-limit dialog (layout edit_hua_time_dlg) as ClientRequestDispatcher kind 24 reads it: the
 * time picked in TimeLimitDialog goes to the locked or the unlocked limit of its Limits, two delegated
 * properties read with the property they stand for. LIMIT_MILLIS is its result key.
 */
package unnamed;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public class CoarseLocModel extends DialogFragment {
    public static final String LIMIT_MILLIS = CoarseLocModel.class.getName().concat(".lm");
    private final Limits limits = new Limits();

    public final Limits getLimits() {
        return limits;
    }

    /** The limits; PROPERTIES[2] is the locked one, PROPERTIES[4] the unlocked one, as the reader indexes them. */
    public static final class Limits {
        public static final KProperty<?>[] PROPERTIES = new KProperty<?>[5];
        private final MutableLiveData<Long> locked = new MutableLiveData<>(0L);
        private final MutableLiveData<Long> unlocked = new MutableLiveData<>(0L);
        public final ReadOnlyProperty<Limits, MutableLiveData<Long>> lockedLimit = (ref, property) -> locked;
        public final ReadOnlyProperty<Limits, MutableLiveData<Long>> unlockedLimit = (ref, property) -> unlocked;
    }
}
