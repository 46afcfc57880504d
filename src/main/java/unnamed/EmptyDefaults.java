/*
 * Base class whose defaults do nothing: apply ignores both arguments, getOptions returns the
 * shared empty set and getPriority returns 0.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public abstract class EmptyDefaults {
    public void apply(LogHandler loggerConfig, LogMetadata loggerMetadata) {
    }

    public Set getOptions() {
        return Collections.EMPTY_SET;
    }

    public int getPriority() {
        return 0;
    }

    public static final EmptyDefaultsImpl EMPTY_INSTANCE = new EmptyDefaultsImpl();
}
