/*
 * The composer's empty-slot marker (ComposerSentinels.EMPTY = Composer.Empty) under the name the
 * settings composables (ReminderUtils, SettingsUtils, ComposeContentLambda) compare remembered
 * values with.
 */
package unnamed;

public final class ComposerSlots {
    public static final Object EMPTY = ComposerSentinels.EMPTY;

    private ComposerSlots() {
    }
}
