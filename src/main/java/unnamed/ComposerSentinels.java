/*
 * Compose's "nothing remembered yet" marker (Composer.Empty) under the name its callers use: a slot
 * read through Composer.rememberedValue() holds EMPTY until something is stored in it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

public final class ComposerSentinels {
    public static final Object EMPTY = Composer.Companion.getEmpty();
    public static final Object Empty = EMPTY;

    private ComposerSentinels() {
    }
}
