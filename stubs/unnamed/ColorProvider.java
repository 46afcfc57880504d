/*
 * Stands in for Glance's androidx.glance.unit.ColorProvider as the library copy FixedColorProvider
 * implements it: the real interface's getColor is compiled under a value-class-mangled name that
 * Java can't override, so this form returns the packed Compose color as a long.
 */
package unnamed;

import android.content.Context;

public interface ColorProvider {
    long getColor(Context context);
}
