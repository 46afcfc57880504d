/*
 * Exposes aq0.a as a shared default constant.
 */
package unnamed;

import dramerex.aq0;

public interface AdConstants {
    aq0 DEFAULT = aq0.a;
}
