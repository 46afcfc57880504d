/*
 * A value a state list or a state holder hands out under the name its users give it
 * (HttpUrlBuilder's state-list entries, DefaultStateValue's marker constant). Marker type.
 */
package unnamed;

public interface StateValue {
}
