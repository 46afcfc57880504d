/*
 * Declares DEFAULT_CONCURRENCY, set to 0 in a static block that also queries
 * kotlinx.coroutines.flow.defaultConcurrency through Trace2.
 */
package unnamed;

public abstract class FlowConcurrencyConfig
{
    public static final int DEFAULT_CONCURRENCY;

    static
    {
        DEFAULT_CONCURRENCY = 0;
        Trace2.getLongSystemProperty("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, Integer.MAX_VALUE);
    }
}
