/*
 * Empty interface; implementing it adds no members or obligations.
 */
package unnamed;

public interface MarkerType {

}
