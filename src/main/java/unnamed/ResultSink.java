/*
 * Contract for a sink driven by Callback4 values, which it attaches, processes, updates and
 * detaches, and which can be closed.
 */
package unnamed;

public interface ResultSink
{
    public abstract void attach(Callback4 callback4);

    public abstract void close();

    public abstract void detach();

    public abstract void process(Callback4 callback4);

    public abstract void update(Callback4 callback4);

    /**
     * By default, handling a callback is the same as processing it.
     */
    public default void handle(Callback4 callback4)
    {
        process(callback4);
    }
}
