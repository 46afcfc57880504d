/*
 * Gives every ResultSink method an empty body, so subclasses override only the calls they need.
 */
package unnamed;

public abstract class NoOpListener3 implements ResultSink {
    @Override
    public void close() {
    }

    @Override
    public void detach() {
    }

    @Override
    public void process(Callback4 callback) {
    }

    @Override
    public void attach(Callback4 callback) {
    }

    @Override
    public void update(Callback4 callback) {
    }
}
