/*
 * Stand-in for the key SwitchTask kind 14 caches ruler scopes under and passes to the invoker with the scope;
 * an identity key (equal only to itself).
 */
package unnamed;

public class SinkRef {
}
