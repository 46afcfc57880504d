/*
 * Compose's stringResource(id) for the decompiled preference cards that pass their composer:
 * the string of the id in the composition's resources (StringResources.getString).
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String stringResource(int id, Composer composer) {
        return StringResources.getString(id, composer);
    }
}
