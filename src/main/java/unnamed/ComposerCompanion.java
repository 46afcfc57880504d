/*
 * The composer's empty-slot marker (ComposerSentinels.EMPTY = Composer.Empty) under the name
 * ComposableDispatcher compares remembered values with.
 */
package unnamed;

public final class ComposerCompanion {
    public static final Object empty = ComposerSentinels.EMPTY;
    public static final Object EMPTY = ComposerSentinels.EMPTY;

    private ComposerCompanion() {
    }
}
