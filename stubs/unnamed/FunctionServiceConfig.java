/*
 * Stands in for androidx.appfunctions' service configuration (not served); only passed along.
 */
package unnamed;

public class FunctionServiceConfig {
}
