/*
 * Something that can be flushed (SwitchedTask kind 1 flushes its source): java.io.Flushable under
 * the name the callers use.
 */
package unnamed;

public interface Flusher extends java.io.Flushable {
}
