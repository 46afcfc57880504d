/*
 * Declares DEFAULT_CONCURRENCY, set in a static block from
 * kotlinx.coroutines.flow.defaultConcurrency queried through Trace2.
 */
package unnamed;

public abstract class FlowConcurrencyConfig
{
    public static final int DEFAULT_CONCURRENCY;

    static
    {
        DEFAULT_CONCURRENCY = (int) Trace2.getLongSystemProperty("kotlinx.coroutines.flow.defaultConcurrency", 16L, 1L, Integer.MAX_VALUE);
    }
}
