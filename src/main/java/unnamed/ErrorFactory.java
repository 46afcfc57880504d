/*
 * Builds the error a failed service call reports (PkgDbMaintenance: the AICore "service disconnected"
 * ServiceError).
 */
package unnamed;

public interface ErrorFactory {
    ServiceError createError();
}
