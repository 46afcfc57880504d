/*
 * The target of LoaderFactory kind 6: a control that brings its shown state up to date when the observed value
 * changes.
 */
package unnamed;

public interface ToggleController {
    void updateState();
}
