/*
 * Shared semaphore settings: spin-cycle and segment-size limits read once through Trace2 from
 * system properties, and four named marker objects for the permit, taken, broken and cancelled
 * states.
 */
package unnamed;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles = Trace2.getIntSystemProperty(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
    public static final BracketedText PERMIT = new BracketedText("PERMIT");
    public static final BracketedText TAKEN = new BracketedText("TAKEN");
    public static final BracketedText BROKEN = new BracketedText("BROKEN");
    public static final BracketedText CANCELLED = new BracketedText("CANCELLED");
    public static final int segmentSize = Trace2.getIntSystemProperty(16, 12, "kotlinx.coroutines.semaphore.segmentSize");
}
