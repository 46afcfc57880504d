/*
 * Stand-in for the library-internal run state that GmsAvailability.connect hands on (FixedSizeModifier,
 * ObjectArrayAccumulator and TransportEventSender, outside the closure, take the same object):
 * whether the next run starts by itself, and whether the last state was sent.
 */
package unnamed;

public class StateHolder6 {
    public boolean autoRun;
    public Boolean lastSent;
}
