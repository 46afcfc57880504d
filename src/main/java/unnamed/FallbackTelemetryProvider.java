/*
 * The telemetry provider CommonUtils2.getTelemetryProvider falls back to (Cronet's NoOpLogger role):
 * AppOpsCompat's empty hooks, so nothing is recorded.
 */
package unnamed;

public final class FallbackTelemetryProvider extends AppOpsCompat {
}
