/*
 * Callback interface that is handed a ChangeEvent through onChange.
 */
package unnamed;

public interface ChangeListener2 {
    void onChange(ChangeEvent changeEvent);
}
