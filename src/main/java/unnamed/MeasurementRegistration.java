/*
 * Binds a MeasurementListener to a holder's session and, on updateRegistration, registers or
 * unregisters it according to the mode byte. The holder goes to the base class with true and is
 * kept here for its session.
 */
package unnamed;

import java.util.Objects;

public final class MeasurementRegistration extends MeasurementBase {
    public final MeasurementHolder holder;
    public final MeasurementListener listener;
    public final byte mode;

    /**
     * Both branches store the same fields; holder must be non-null, though it has already been
     * passed to super.
     */
    public MeasurementRegistration(final MeasurementHolder holder, final MeasurementListener listener, final byte mode) {
        super(holder, true);
        this.mode = mode;
        switch (mode) {
            default: {
                this.listener = listener;
                Objects.requireNonNull(holder);
                this.holder = holder;
                break;
            }
            case 1: {
                this.listener = listener;
                Objects.requireNonNull(holder);
                this.holder = holder;
                break;
            }
        }
    }

    // Mode 0 registers the listener, any other mode unregisters it.
    @Override
    public final void updateRegistration() {
        switch (this.mode) {
            case 0: {
                MeasurementSession measurementSession = this.holder.session;
                // The session is validated before every register or unregister call.
                InstanceValidator.validate(measurementSession);
                measurementSession.registerOnMeasurementEventListener(this.listener);
                break;
            }
            default: {
                MeasurementSession measurementSession = this.holder.session;
                InstanceValidator.validate(measurementSession);
                measurementSession.unregisterOnMeasurementEventListener(this.listener);
                break;
            }
        }
    }
}
