/*
 * Stands in for androidx.appfunctions' AggregatedAppFunctionInvoker (not served); only passed along.
 */
package androidx.appfunctions.service.internal;

public class AggregatedAppFunctionInvoker {
    /** The ids of the functions its invokers serve (the library's lazy union); the stand-in aggregates no invokers. */
    public java.util.Set<String> getSupportedFunctionIds() {
        return java.util.Collections.emptySet();
    }
}
