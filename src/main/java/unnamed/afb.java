/*
 * Declares one method b taking an fb3 value and an hka continuation.
 */
package unnamed;

import dramerex.fb3;

public interface afb {
    Object b(fb3 value, hka continuation);
}
