/*
 * Stand-in for the holder of a composition (ActionLambda2 kind 19 looks a token up in its composer's
 * slot table).
 */
package unnamed;

public abstract class SlotTableHolder {
    public ComposerInfo composer;
}
