/*
 * Marker interface that adds nothing to what Gettable declares.
 */
package unnamed;

public interface ListenerMarker2 extends Gettable{
}
