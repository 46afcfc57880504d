/*
 * The composer's empty-slot marker (ComposerSentinels.EMPTY = Composer.Empty) under the name
 * ComposeUiHelper and BubbleSettingsComposable compare remembered values with.
 */
package unnamed;

public final class ComposerDefaults {
    public static final Object EMPTY = ComposerSentinels.EMPTY;

    private ComposerDefaults() {
    }
}
