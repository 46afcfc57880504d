/*
 * Stores a colour state list and a configuration, along with a hash of the theme used.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemedResources {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ThemedResources(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
        super();
        this.colors = colors;
        this.configuration = configuration;

        // A null theme is stored as hash 0. A theme whose hashCode is 0 gives the same value, so
        // the two cannot be told apart.
        if(theme == null) {
            this.themeHash = 0;
        }
        else {
            this.themeHash = theme.hashCode();
        }
    }
}
