/*
 * The telemetry provider CommonUtils2.getTelemetryProvider builds when the manifest allows telemetry
 * (Cronet's CronetLoggerImpl role, sampling once a second as CronetLoggerFactory makes it): ids come
 * from the library's logger.
 */
package unnamed;

import org.chromium.net.telemetry.CronetLoggerImpl;

public final class CronetTelemetryProvider extends AppOpsCompat {
    public final CronetLoggerImpl logger = new CronetLoggerImpl(1);

    @Override
    public long nextRandomId() {
        return logger.generateId();
    }
}
