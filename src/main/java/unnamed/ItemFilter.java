/*
 * Decides for each document whether it passes, true meaning accepted.
 */
package unnamed;

public interface ItemFilter {
    boolean accept(DocumentInfo doc);
}
