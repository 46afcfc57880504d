/*
 * Stand-in for the state ComposerImpl shares with its recompose passes, as SwitchTask kind 10 reads it: the
 * client the pass runs for and the flag the pass forces to false while it runs.
 */
package unnamed;

public final class ComposerState {
    public GmsAvailability client;
    public boolean flag;
}
