/*
 * A color source for one color resource id. resolve looks up the color in the given Context and
 * converts the ARGB int into a long through AlarmController.fromArgb. equals, hashCode and
 * toString depend only on the id.
 */
package unnamed;

import android.content.Context;

public final class ResourceColorProvider implements ColorSource {
    public final int resId;

    /**
     * Provides a color resolved from a color resource id.
     */
    public ResourceColorProvider(int resId) {
        super();
        this.resId = resId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ResourceColorProvider)) {
            return false;
        } else {
            ResourceColorProvider provider = (ResourceColorProvider)other;
            return this.resId == provider.resId;
        }
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.resId);
    }
    @Override
    public final long resolve(Context context) {
        // The color is looked up again on every call against the Context passed in, so the result
        // follows that Context's current configuration and theme.
        return androidx.compose.ui.graphics.ColorKt.Color(context.getColor(resId));
    }

    @Override
    public final String toString() {
        return "ResourceColorProvider(resId=" + this.resId + ")";
    }
}
