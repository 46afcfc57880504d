/*
 * The value Composer.rememberedValue() returns while nothing is remembered yet
 * (Composer.Empty, ComposerSentinels.EMPTY), under the name the decompiled composables compare with.
 */
package unnamed;

public final class RememberSentinel {
    public static final Object EMPTY = ComposerSentinels.EMPTY;

    private RememberSentinel() {
    }
}
