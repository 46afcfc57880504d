/*
 * Contract for any item that can supply a label string.
 */
package unnamed;

public interface NamedItem {
    String getLabel();
}
