/*
 * A stateless shared INSTANCE serves several callback roles. getStatusCode turns a ModelOptions
 * target's enabled flag and mode, together with bits extracted from a value, into an integer code.
 * getContext casts a cached default to an Android Context. hasFeature and getTypeAdapter advertise
 * no type adapters. create wraps the container's StorageZoneBucketGuard provider in a
 * DelegateHolder.
 */
package unnamed;

import android.content.Context;

public final class StatusCodeMapper implements BundleListener, BiAcceptor, ClassInfoFactory {
    public static final StatusCodeMapper INSTANCE = new StatusCodeMapper();

    /**
     * The result is -1 for modes other than 1 or 2, and -1 for extracted values with no case. When
     * enabled, only extracted values 0 and 3 map to codes. When disabled, values 0 to 4 map, and
     * any other value goes to ErrorReporter.
     */
    public static final int getStatusCode(ModelScope scope, int value) {
        ModelOptions options = (ModelOptions) scope.target;
        boolean enabled = options.enabled;
        int mode = options.mode;
        if (enabled) {
            if (!enabled) {
                return -1;
            }

            if (mode != 1) {
                if (mode != 2) {
                    return -1;
                }

                switch (BitUtils.extractBits(value)) {
                    case 0:
                        return 647;
                    case 3:
                        return 652;
                    default:
                        return -1;
                }
            }

            switch (BitUtils.extractBits(value)) {
                case 0:
                    return 646;
                case 3:
                    return 653;
                default:
                    return -1;
            }
        }

        if (mode == 1) {
            switch (BitUtils.extractBits(value)) {
                case 0:
                    return 645;
                case 1:
                    return 649;
                case 2:
                    return 650;
                case 3:
                    return 651;
                case 4:
                    return 655;
                default:
                    // The 0 is returned only if throwDefaultError returns normally.
                    ErrorReporter.throwDefaultError();
                    return 0;
            }
        }

        if (mode == 2) {
            switch (BitUtils.extractBits(value)) {
                case 0:
                    return 636;
                case 1:
                    return 643;
                case 2:
                    return 644;
                case 3:
                    return 648;
                case 4:
                    return 654;
                default:
                    ErrorReporter.throwDefaultError();
                    return 0;
            }
        }

        return -1;
    }

    public static final Context getContext() {
        // The cast throws ClassCastException if the cached value is not a Context.
        return (Context) GenAiPromptCache.DEFAULT_OPTIONS.getValue();
    }

    @Override
    public void accept(Object first, Object second) {
        ResultHolder holder = (ResultHolder) second;
        SessionInfo session = (SessionInfo) first;
        int flags = AppStatsRepository.DEFAULT_FLAGS;
    }

    @Override
    public boolean hasFeature(Class cls) {
        return false;
    }

    @Override
    public ClassInfo getTypeAdapter(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public Object create(ComponentRequest container) {
        return new DelegateHolder(container.getProvider(StorageZoneBucketGuard.class));
    }
}
