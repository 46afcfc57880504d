/*
 * The initial value of an animated pane (StatePane, ComposeLambda6 kind 4: UiHelpers2's AnimatedContainer
 * InitialValueSource role): read while composing.
 */
package unnamed;

public interface PaneStyle {
    float getValue();
}
