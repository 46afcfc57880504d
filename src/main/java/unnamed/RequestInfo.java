/*
 * The request a failure belongs to (CoroutineAction kinds 2-5 carry it beside the exception; no
 * kind reads it).
 */
package unnamed;

public interface RequestInfo {
}
