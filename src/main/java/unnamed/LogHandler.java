/*
 * The handler a LogConfig hands its records to; LogConfig and EmptyDefaults only pass it along,
 * so it declares nothing of its own.
 */
package unnamed;

public interface LogHandler {
}
