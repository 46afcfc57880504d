package unnamed;

import dramerex.pd0;

/**
 * Implementations that do not override a get the unit value.
 */
public interface DefaultValueSource {
    // Completes at once with the unit value.
    default Object a(boolean token, pd0 continuation) {
        return des.欞;
    }
}
