/*
 * A container components are read from (Firebase's ComponentContainer: get(Class), setOf(Qualified)...)
 * under the name the component factories of the tree take.
 */
package unnamed;

import com.google.firebase.components.ComponentContainer;

public interface ComponentRequest extends ComponentContainer {
}
