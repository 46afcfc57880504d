/*
 * Wraps a BatteryRowWriter as a ResultProvider whose getResult returns the wrapper itself, not the
 * writer.
 */
package unnamed;

public final class BatteryRowWriterWrapper implements ResultProvider {

    public final BatteryRowWriter writer;

    public BatteryRowWriterWrapper(BatteryRowWriter writer) {
        this.writer = writer;
    }

    @Override
    public final Object getResult() {
        return this;
    }
}
