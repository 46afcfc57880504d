/*
 * Lets a type expose a text label through getLabel.
 */
package unnamed;

public interface Labeled {
    String getLabel();
}
