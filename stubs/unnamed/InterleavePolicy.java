/*
 * Stand-in for the kotlinx-coroutines-internal ordering policy MultiTypeHolder type 22 keeps (second).
 */
package unnamed;

public interface InterleavePolicy {
}
