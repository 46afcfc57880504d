/*
 * Carries one public HashMap field, null until a caller assigns it.
 */
package unnamed;

import java.util.HashMap;

public final class StringMapHolder {
    public HashMap values;
}
