/*
 * A prompt dialog's state as DialogClickHandler kind 0 reads it: while enabled, its positive button
 * opens the main window (ScreenOpener, mode 8).
 */
package unnamed;

public final class PromptState {
    public boolean enabled;
}
