/*
 * Tink's FIPS compatibility test as the copied key constructors call it: the kind is R8's 1-based
 * ordinal of TinkFipsUtil.AlgorithmFipsCompatibility (1 ALGORITHM_NOT_FIPS, 2
 * ALGORITHM_REQUIRES_BORINGCRYPTO).
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class FipsCheck {
    public static boolean isCompatible(int kind) {
        return TinkFipsUtil.AlgorithmFipsCompatibility.values()[kind - 1].isCompatible();
    }
}
