/*
 * Four phases, UNDEFINED through FINISHED, with no data attached to any of them.
 */
package unnamed;

public enum SetupPhase {
    UNDEFINED,
    SETUP,
    MOVING,
    FINISHED;

    SetupPhase() {
    }
}
