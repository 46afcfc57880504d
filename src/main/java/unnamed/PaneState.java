/*
 * The target value of an animated pane (StatePane, ComposeLambda6 kind 4: the restart of UiHelpers2's
 * AnimatedContainer, whose TargetValueSource this is): read while composing.
 */
package unnamed;

public interface PaneState {
    float getValue();
}
