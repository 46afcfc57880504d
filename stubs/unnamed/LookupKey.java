/*
 * Stand-in for the key under which Compose's rect-callback dispatcher caches a node's listener set
 * (RectCallbackNode.lookupKey; IndexedFunction kind 2). Compared by identity.
 */
package unnamed;

public final class LookupKey {
}
